/*
 * Describes one album entry: its identifiers, name, introduction, cover, teachers text, a flag, an
 * isMore value and the list of courses it contains, with each course held by the nested
 * AlbumCourseBean. The outer class and the nested class are both plain holders whose getters and
 * setters only read or assign, and every field is a String except the course list. Nothing links
 * the outer albumFlag to the albumFlag inside each course; each is set on its own.
 */
package com.lorvetec.ylyk.beans.homepage;

import java.util.List;

public class HomeAlbumListBean {

    private String albumCoverUrl;
    private String albumGoodsId;
    private String albumId;
    private String albumIntroduce;
    private String albumName;
    private String albumFlag;
    private String albumTeachers;
    /**
     * Null until setAlbumCourse runs; the stored list object is returned as is, so later changes
     * made through it show up in later getAlbumCourse calls.
     */
    private List<AlbumCourseBean> albumCourse;

    /**
     * Stored as text and never interpreted here; callers decide what its values mean.
     */
    private String isMore;

    public String getAlbumCoverUrl() {
        return albumCoverUrl;
    }

    public String getAlbumFlag() {
        return albumFlag;
    }

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumIntroduce() {
        return albumIntroduce;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumTeachers() {
        return albumTeachers;
    }


    public void setAlbumCoverUrl(String albumCoverUrl) {
        this.albumCoverUrl = albumCoverUrl;
    }

    public void setAlbumFlag(String albumFlag) {
        this.albumFlag = albumFlag;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumIntroduce(String albumIntroduce) {
        this.albumIntroduce = albumIntroduce;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumTeachers(String albumTeachers) {
        this.albumTeachers = albumTeachers;
    }

    /**
     * Returns null for an album whose course list was never set, so callers that iterate over it
     * need a null check.
     */
    public List<AlbumCourseBean> getAlbumCourse() {
        return albumCourse;
    }

    public String getIsMore() {
        return isMore;
    }

    public void setAlbumCourse(List<AlbumCourseBean> albumCourse) {
        this.albumCourse = albumCourse;
    }

    public void setIsMore(String isMore) {
        this.isMore = isMore;
    }

    /**
     * A static nested class, so course entries can be created without an outer HomeAlbumListBean
     * instance, and they hold no reference back to the album that lists them.
     */
    public static class AlbumCourseBean {

        /**
         * Set for each course on its own and independent of the outer album's albumFlag field.
         */
        private String albumFlag;
        /**
         * Cover scale is kept as a String and no method here converts it to a number, so any
         * parsing, and any handling of bad text, is up to the caller.
         */
        private String courseCoverScale;
        private String courseCoverUrl;
        private String courseDifficulty;
        private String courseGoodsId;
        private String courseId;
        private String courseMs;
        private String courseName;
        private String courseTeacher;
        private String goodsType;
        /**
         * isVideo and goodsType are free text; nothing here checks or enforces their values.
         */
        private String isVideo;


        public String getAlbumFlag() {
            return albumFlag;
        }

        public String getCourseCoverScale() {
            return courseCoverScale;
        }

        public String getCourseCoverUrl() {
            return courseCoverUrl;
        }

        public String getCourseDifficulty() {
            return courseDifficulty;
        }

        public String getCourseGoodsId() {
            return courseGoodsId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseMs() {
            return courseMs;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseTeacher() {
            return courseTeacher;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getIsVideo() {
            return isVideo;
        }

        public void setAlbumFlag(String albumFlag) {
            this.albumFlag = albumFlag;
        }

        public void setCourseCoverScale(String courseCoverScale) {
            this.courseCoverScale = courseCoverScale;
        }

        public void setCourseCoverUrl(String courseCoverUrl) {
            this.courseCoverUrl = courseCoverUrl;
        }

        public void setCourseDifficulty(String courseDifficulty) {
            this.courseDifficulty = courseDifficulty;
        }

        public void setCourseGoodsId(String courseGoodsId) {
            this.courseGoodsId = courseGoodsId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseMs(String courseMs) {
            this.courseMs = courseMs;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseTeacher(String courseTeacher) {
            this.courseTeacher = courseTeacher;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setIsVideo(String isVideo) {
            this.isVideo = isVideo;
        }
    }
}
