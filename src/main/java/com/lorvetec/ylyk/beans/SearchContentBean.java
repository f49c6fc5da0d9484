/*
 * Holds a search result: a status code, a message and one DataBean that groups per-category counts
 * with a list for each category. Albums, content and courses use the nested AlbumBean, ContentBean
 * and CourseBean, and teachers use TeacherBean. Collect, note and oral reuse element types from
 * other bean classes. No count is derived from its list, so a count and the size of the matching
 * list can differ. Each list stays null until its setter runs.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.desk.DeskSpaceCollectBean;
import com.lorvetec.ylyk.beans.desk.DeskSpaceInteractionBean;

import java.util.List;

public class SearchContentBean {

    /**
     * Status number; reads 0 when never set and is not checked anywhere in this class.
     */
    private int code;
    /**
     * Null until setData is called, so a chain such as getData().getAlbum() needs a null check
     * first.
     */
    private DataBean data;
    private String message;

    public int getCode () {
        return code;
    }

    public void setCode ( int code ) {
        this.code = code;
    }

    public DataBean getData () {
        return data;
    }

    public void setData ( DataBean data ) {
        this.data = data;
    }

    public String getMessage () {
        return message;
    }

    public void setMessage ( String message ) {
        this.message = message;
    }

    /**
     * Groups search hits by category. Each list and its count are separate fields with separate
     * setters, and every list getter returns the stored reference as is.
     */
    public static class DataBean {

        /**
         * The counts are ints set on their own, not computed from the lists. For example,
         * albumCount may be 12 while album holds only 3 entries, since nothing here ties the two
         * together.
         */
        private int albumCount;
        private int contentCount;
        private int courseCount;
        private int discoverCount;
        /**
         * Kept as a String here, while SearchFindBean takes its search type as an int, so a value
         * has to be converted before it moves from one to the other.
         */
        private String searchType;
        private List<AlbumBean> album;
        /**
         * collect and note use element types from the desk package, so their fields are defined
         * outside this class.
         */
        private List<DeskSpaceCollectBean> collect;
        private List<ContentBean> content;
        private List<CourseBean> course;
        private List<DeskSpaceInteractionBean> note;
        /**
         * Reuses the nested ListBean of InteractionRecordBean.DataBean as its element type, rather
         * than a type declared here.
         */
        private List<InteractionRecordBean.DataBean.ListBean> oral;
        /**
         * Holds TeacherBean entries; getTeacher returns the same list reference that setTeacher
         * stored.
         */
        private List<TeacherBean> teacher;

        public int getAlbumCount () {
            return albumCount;
        }

        public void setAlbumCount ( int albumCount ) {
            this.albumCount = albumCount;
        }

        public int getContentCount () {
            return contentCount;
        }

        public void setContentCount ( int contentCount ) {
            this.contentCount = contentCount;
        }

        public int getCourseCount () {
            return courseCount;
        }

        public void setCourseCount ( int courseCount ) {
            this.courseCount = courseCount;
        }

        public int getDiscoverCount () {
            return discoverCount;
        }

        public void setDiscoverCount ( int discoverCount ) {
            this.discoverCount = discoverCount;
        }

        public String getSearchType () {
            return searchType;
        }

        public void setSearchType ( String searchType ) {
            this.searchType = searchType;
        }

        public List<AlbumBean> getAlbum () {
            return album;
        }

        public void setAlbum ( List<AlbumBean> album ) {
            this.album = album;
        }

        public List<DeskSpaceCollectBean> getCollect () {
            return collect;
        }

        public void setCollect ( List<DeskSpaceCollectBean> collect ) {
            this.collect = collect;
        }

        public List<ContentBean> getContent () {
            return content;
        }

        public void setContent ( List<ContentBean> content ) {
            this.content = content;
        }

        public List<CourseBean> getCourse () {
            return course;
        }

        public void setCourse ( List<CourseBean> course ) {
            this.course = course;
        }

        public List<DeskSpaceInteractionBean> getNote () {
            return note;
        }

        public void setNote ( List<DeskSpaceInteractionBean> note ) {
            this.note = note;
        }

        public List<InteractionRecordBean.DataBean.ListBean> getOral () {
            return oral;
        }

        public void setOral ( List<InteractionRecordBean.DataBean.ListBean> oral ) {
            this.oral = oral;
        }

        public List<TeacherBean> getTeacher () {
            return teacher;
        }

        public void setTeacher ( List<TeacherBean> teacher ) {
            this.teacher = teacher;
        }

        /**
         * One album hit. Its ids, name, cover and teacher name are all stored as strings.
         */
        public static class AlbumBean {

            /**
             * Has a getter but no setter, unlike the other AlbumBean fields, so it can be filled
             * only by writing the field directly, for example through reflection.
             */
            private String albumFlag;
            private String albumGoodsId;
            private String albumId;
            private String courseText;
            private String goodsName;
            private String listCover;
            private String teacherName;

            public String getAlbumFlag () {
                return albumFlag;
            }

            public String getAlbumGoodsId () {
                return albumGoodsId;
            }

            public void setAlbumGoodsId ( String albumGoodsId ) {
                this.albumGoodsId = albumGoodsId;
            }

            public String getAlbumId () {
                return albumId;
            }

            public void setAlbumId ( String albumId ) {
                this.albumId = albumId;
            }

            public String getCourseText () {
                return courseText;
            }

            public void setCourseText ( String courseText ) {
                this.courseText = courseText;
            }

            public String getGoodsName () {
                return goodsName;
            }

            public void setGoodsName ( String goodsName ) {
                this.goodsName = goodsName;
            }

            public String getListCover () {
                return listCover;
            }

            public void setListCover ( String listCover ) {
                this.listCover = listCover;
            }

            public String getTeacherName () {
                return teacherName;
            }

            public void setTeacherName ( String teacherName ) {
                this.teacherName = teacherName;
            }
        }

        /**
         * One content hit, linked to a course and its album through goods ids. It carries no
         * teacher or time field.
         */
        public static class ContentBean {

            private String albumGoodsId;
            private String albumName;
            private String courseGoodsId;
            private String courseGoodsType;
            private String courseId;
            private String courseIntroduce;
            private String goodsName;
            /**
             * Video flag kept as text, not boolean, so checks on it must compare string values.
             */
            private String isVideo;
            private String listCover;

            public String getAlbumGoodsId () {
                return albumGoodsId;
            }

            public void setAlbumGoodsId ( String albumGoodsId ) {
                this.albumGoodsId = albumGoodsId;
            }

            public String getAlbumName () {
                return albumName;
            }

            public void setAlbumName ( String albumName ) {
                this.albumName = albumName;
            }

            public String getCourseGoodsId () {
                return courseGoodsId;
            }

            public void setCourseGoodsId ( String courseGoodsId ) {
                this.courseGoodsId = courseGoodsId;
            }

            public String getCourseGoodsType () {
                return courseGoodsType;
            }

            public void setCourseGoodsType ( String courseGoodsType ) {
                this.courseGoodsType = courseGoodsType;
            }

            public String getCourseId () {
                return courseId;
            }

            public void setCourseId ( String courseId ) {
                this.courseId = courseId;
            }

            public String getCourseIntroduce () {
                return courseIntroduce;
            }

            public void setCourseIntroduce ( String courseIntroduce ) {
                this.courseIntroduce = courseIntroduce;
            }

            public String getGoodsName () {
                return goodsName;
            }

            public void setGoodsName ( String goodsName ) {
                this.goodsName = goodsName;
            }

            public String getIsVideo () {
                return isVideo;
            }

            public void setIsVideo ( String isVideo ) {
                this.isVideo = isVideo;
            }

            public String getListCover () {
                return listCover;
            }

            public void setListCover ( String listCover ) {
                this.listCover = listCover;
            }
        }

        /**
         * One course hit. It has every ContentBean field except courseIntroduce and adds
         * albumFlag, albumId, speakTime and teacherName. The two classes share no supertype, so
         * one cannot be passed where the other is expected.
         */
        public static class CourseBean {
            private String albumFlag;
            private String albumGoodsId;
            private String albumId;
            private String albumName;
            private String courseGoodsId;
            private String courseGoodsType;
            private String courseId;
            private String goodsName;
            private String isVideo;
            private String listCover;
            /**
             * Time kept as text, with no parsing or unit handling here.
             */
            private String speakTime;
            private String teacherName;

            public String getAlbumFlag () {
                return albumFlag;
            }

            public void setAlbumFlag ( String albumFlag ) {
                this.albumFlag = albumFlag;
            }

            public String getAlbumGoodsId () {
                return albumGoodsId;
            }

            public void setAlbumGoodsId ( String albumGoodsId ) {
                this.albumGoodsId = albumGoodsId;
            }

            public String getAlbumId () {
                return albumId;
            }

            public void setAlbumId ( String albumId ) {
                this.albumId = albumId;
            }

            public String getAlbumName () {
                return albumName;
            }

            public void setAlbumName ( String albumName ) {
                this.albumName = albumName;
            }

            public String getCourseGoodsId () {
                return courseGoodsId;
            }

            public void setCourseGoodsId ( String courseGoodsId ) {
                this.courseGoodsId = courseGoodsId;
            }

            public String getCourseGoodsType () {
                return courseGoodsType;
            }

            public void setCourseGoodsType ( String courseGoodsType ) {
                this.courseGoodsType = courseGoodsType;
            }

            public String getCourseId () {
                return courseId;
            }

            public void setCourseId ( String courseId ) {
                this.courseId = courseId;
            }

            public String getGoodsName () {
                return goodsName;
            }

            public void setGoodsName ( String goodsName ) {
                this.goodsName = goodsName;
            }

            public String getIsVideo () {
                return isVideo;
            }

            public void setIsVideo ( String isVideo ) {
                this.isVideo = isVideo;
            }

            public String getListCover () {
                return listCover;
            }

            public void setListCover ( String listCover ) {
                this.listCover = listCover;
            }

            public String getSpeakTime () {
                return speakTime;
            }

            public void setSpeakTime ( String speakTime ) {
                this.speakTime = speakTime;
            }

            public String getTeacherName () {
                return teacherName;
            }

            public void setTeacherName ( String teacherName ) {
                this.teacherName = teacherName;
            }
        }


        /**
         * One teacher hit. Its counts and id are ints that default to 0 when not set, so 0 cannot
         * be told apart from a missing value.
         */
        public static class TeacherBean{
            /**
             * Spelled avtarUrl in both the field and the accessors, so any code that refers to it
             * by name must use that spelling.
             */
            private String avtarUrl;
            private int albumCount;
            private int courseCount;
            private String teacherName;
            /**
             * Numeric id, unlike the string ids used in AlbumBean and CourseBean.
             */
            private int id;

            public String getAvtarUrl() {
                return avtarUrl;
            }

            public void setAvtarUrl(String avtarUrl) {
                this.avtarUrl = avtarUrl;
            }

            public int getAlbumCount() {
                return albumCount;
            }

            public void setAlbumCount(int albumCount) {
                this.albumCount = albumCount;
            }

            public int getCourseCount() {
                return courseCount;
            }

            public void setCourseCount(int courseCount) {
                this.courseCount = courseCount;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
