/*
 * Holds a response made of an int code, a message, a stored hashcode value and a DataBean payload,
 * which groups one teacher profile with lists of albums, courses and live courses. The classes
 * only hold values through getters and setters, so any field never set keeps its Java default of 0
 * or null. Courses and live courses share the TeacherInfoCourseBean element type, which
 * TeacherLiveCourseBean also uses.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class TeacherInfoBean {

    private int code;
    private DataBean data;
    /**
     * A plain stored int that has nothing to do with Object.hashCode(); this class does not
     * override hashCode or equals, so two beans compare by identity.
     */
    private int hashcode;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public int getHashcode() {
        return hashcode;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setHashcode(int hashcode) {
        this.hashcode = hashcode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so a DataBean can be created without an enclosing TeacherInfoBean instance.
     */
    public static class DataBean {

        private List<AlbumsBean> albums;
        private List<TeacherInfoCourseBean> courses;
        /**
         * Same element type as courses, so an item's kind is known only from which of the two
         * lists holds it.
         */
        private List<TeacherInfoCourseBean> liveCourses;
        private TeacherBeam teacher;


        public List<AlbumsBean> getAlbums() {
            return albums;
        }

        public List<TeacherInfoCourseBean> getCourses() {
            return courses;
        }

        public List<TeacherInfoCourseBean> getLiveCourses() {
            return liveCourses;
        }

        public void setAlbums(List<AlbumsBean> albums) {
            this.albums = albums;
        }

        public void setCourses(List<TeacherInfoCourseBean> courses) {
            this.courses = courses;
        }

        public TeacherBeam getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBeam teacher) {
            this.teacher = teacher;
        }

        /**
         * Declared without static, so every TeacherBeam is bound to an enclosing DataBean instance
         * and must be created through one, as in dataBean.new TeacherBeam().
         */
        public class TeacherBeam {

            private String avtarUrl;
            private String brief;
            private String teacherId;
            private String teacherName;

            public String getAvtarUrl() {
                return avtarUrl;
            }

            public String getBrief() {
                return brief;
            }

            public String getTeacherId() {
                return teacherId;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setAvtarUrl(String avtarUrl) {
                this.avtarUrl = avtarUrl;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }
        }

        /**
         * Static, unlike TeacherBeam, so albums can be built without a DataBean instance.
         */
        public static class AlbumsBean {

            private String albumCoverUrl;
            private String albumFlag;
            private String albumGoodsId;
            private String albumId;
            private String albumName;
            /**
             * Kept as a String, not a number, so callers get text and must parse it themselves if
             * they need a count.
             */
            private String courseCountDesc;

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

            public String getAlbumName() {
                return albumName;
            }

            public String getCourseCountDesc() {
                return courseCountDesc;
            }

            public void setAlbumCoverUrl(String albumCoverUrl) {
                this.albumCoverUrl = albumCoverUrl;
            }

            public void setAlbumGoodsId(String albumGoodsId) {
                this.albumGoodsId = albumGoodsId;
            }

            public void setAlbumId(String albumId) {
                this.albumId = albumId;
            }

            public void setAlbumName(String albumName) {
                this.albumName = albumName;
            }

            public void setCourseCountDesc(String courseCountDesc) {
                this.courseCountDesc = courseCountDesc;
            }
        }

    }
}
