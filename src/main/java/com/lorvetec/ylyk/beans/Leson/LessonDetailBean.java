/*
 * Carries a result made of an int code, a String message and a nested DataBean that gathers a
 * lesson's ids, access flags, prices, share texts and nested practice, listening and popup
 * objects. No method computes, checks or converts anything: each getter returns its field and each
 * setter overwrites it. Any rule about which values are valid therefore lives in the code that
 * fills and reads these objects. Until a setter runs, int fields read 0, the boolean reads false,
 * and every reference reads null, including data itself, so readers must check data before
 * dereferencing it.
 */
package com.lorvetec.ylyk.beans.Leson;

import java.util.List;

public class LessonDetailBean {

    /**
     * Status number held as a primitive, so a bean whose code was never set reports 0, and that
     * cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setData runs, and every lesson field lives inside this one nested object, so
     * getData() must be null-checked before any of them is read.
     */
    private DataBean data;
    private String message;


    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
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

    public void setMessage(String message) {
        this.message = message;
    }



    /**
     * Static nested, so it can be created on its own without an enclosing LessonDetailBean. It
     * keeps exactly the references handed to its setters and copies nothing.
     */
    public static class DataBean {
        private String albumId;
        private String courseId;
        private String courseGoodsId;
        private String courseIndex;
        /**
         * Held as an int, whose largest value is 2147483647, while RelationBean keeps a field of
         * the same name as a long. Copying a larger value from there into here needs an explicit
         * cast.
         */
        private int courseMs;
        /**
         * Yes/no style values such as isCollect, canListen, canRead and isClockIn are kept as
         * free-form Strings. Nothing here parses them, so any text or null is accepted and the
         * comparison rules belong to the reader.
         */
        private String isCollect;
        private String teacherName;
        private String isCopyRight;
        private String albumCoverUrl;

        /**
         * canDownload is a String while the download field below is a boolean, and no code in this
         * class keeps the two in step.
         */
        private String canDownload;
        private String canListen;
        private String canRead;
        private String buyUrl;

        private String isClockIn;
        /**
         * Primitive boolean, false until setDownload(true) is called. It is independent of the
         * download flag inside ReadyListenBean.
         */
        private boolean download;
        /**
         * Nested objects such as readyListen and practice start null and are shared by reference,
         * so changing one obtained through its getter changes what this bean holds.
         */
        private ReadyListenBean readyListen;
        private PracticeBean practice;
        /**
         * Both prices are Strings, unlike the float price in ReadyListenBean, so any arithmetic or
         * comparison needs a parse step that fails on text that is not a number.
         */
        private String scribingPrice;
        private String salePrice;

        private String albumGoodsId;
        private String albumGoodsName;
        private String courseBuyInfo;
        private String listCoverImg;
        /**
         * The neighbour ids are plain Strings with no link to any neighbouring object, and a null
         * value is stored as is.
         */
        private String nextCourseGoodsId;
        private String preCourseGoodsId;
        private String shareUrl;

        private String shareImg;
        /**
         * Counter kept as a primitive int, so an unset value reads 0 rather than null.
         */
        private int shareNum;
        private String shareMainTitle;
        private String shareSecondTitle;

        private CampGuideInfoBean campGuideInfo;
        /**
         * The three shareErCode variants are separate fields. Nothing here picks one of them or
         * requires all three to be set.
         */
        private String shareErCodeGolden;
        private String shareErCodeBlack;
        private String shareErCodeWhite;
        private String totalFileSize;
        private UserPopInfoBean userPopInfo;
        private ExplainBean explain;


        /**
         * Both lists are stored and returned by reference with no copy or null check. Callers may
         * get null, and any change made to a returned list shows up in this bean.
         */
        private List<String> shareHigh;
        private List<String> shareLearn;



        public String getAlbumId() {
            return albumId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseGoodsId() {
            return courseGoodsId;
        }

        public String getCourseIndex() {
            return courseIndex;
        }

        public int getCourseMs() {
            return courseMs;
        }



        public String getIsCollect() {
            return isCollect;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getIsCopyRight() {
            return isCopyRight;
        }

        public String getAlbumCoverUrl() {
            return albumCoverUrl;
        }




        public String getCanDownload() {
            return canDownload;
        }

        public String getCanListen() {
            return canListen;
        }

        public String getCanRead() {
            return canRead;
        }

        public String getBuyUrl() {
            return buyUrl;
        }


        public String getIsClockIn() {
            return isClockIn;
        }

        public boolean isDownload() {
            return download;
        }

        public ReadyListenBean getReadyListen() {
            return readyListen;
        }

        public PracticeBean getPractice() {
            return practice;
        }

        public String getScribingPrice() {
            return scribingPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }



        public String getAlbumGoodsId() {
            return albumGoodsId;
        }

        public String getAlbumGoodsName() {
            return albumGoodsName;
        }

        public String getCourseBuyInfo() {
            return courseBuyInfo;
        }

        public String getListCoverImg() {
            return listCoverImg;
        }

        public String getNextCourseGoodsId() {
            return nextCourseGoodsId;
        }

        public String getPreCourseGoodsId() {
            return preCourseGoodsId;
        }

        public String getShareUrl() {
            return shareUrl;
        }



        public String getShareImg() {
            return shareImg;
        }

        public int getShareNum() {
            return shareNum;
        }

        public String getShareMainTitle() {
            return shareMainTitle;
        }

        public String getShareSecondTitle() {
            return shareSecondTitle;
        }

        public CampGuideInfoBean getCampGuideInfo() {
            return campGuideInfo;
        }

        public String getShareErCodeGolden() {
            return shareErCodeGolden;
        }

        public String getShareErCodeBlack() {
            return shareErCodeBlack;
        }

        public String getShareErCodeWhite() {
            return shareErCodeWhite;
        }

        public String getTotalFileSize() {
            return totalFileSize;
        }

        public UserPopInfoBean getUserPopInfo() {
            return userPopInfo;
        }

        public ExplainBean getExplain() {
            return explain;
        }



        /**
         * courseGoodsName is declared below its accessors; Java allows that, and the field starts
         * null like the others.
         */
        public String getCourseGoodsName() {
            return courseGoodsName;
        }

        public void setCourseGoodsName(String courseGoodsName) {
            this.courseGoodsName = courseGoodsName;
        }

        private String courseGoodsName;


        public List<String> getShareHigh() {
            return shareHigh;
        }

        /**
         * Keeps the caller's list itself, so later changes the caller makes to it remain visible
         * through getShareHigh.
         */
        public void setShareHigh(List<String> shareHigh) {
            this.shareHigh = shareHigh;
        }

        public List<String> getShareLearn() {
            return shareLearn;
        }

        public void setShareLearn(List<String> shareLearn) {
            this.shareLearn = shareLearn;
        }




        /**
         * The setters below only overwrite their field, with no validation, trimming or
         * notification, so calling one twice keeps just the last value.
         */
        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseGoodsId(String courseGoodsId) {
            this.courseGoodsId = courseGoodsId;
        }

        public void setCourseIndex(String courseIndex) {
            this.courseIndex = courseIndex;
        }

        /**
         * Takes an int, so a long value from RelationBean.getCourseMs must be cast before it can
         * be passed here.
         */
        public void setCourseMs(int courseMs) {
            this.courseMs = courseMs;
        }



        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setIsCopyRight(String isCopyRight) {
            this.isCopyRight = isCopyRight;
        }

        public void setAlbumCoverUrl(String albumCoverUrl) {
            this.albumCoverUrl = albumCoverUrl;
        }



        public void setCanDownload(String canDownload) {
            this.canDownload = canDownload;
        }

        public void setCanListen(String canListen) {
            this.canListen = canListen;
        }

        public void setCanRead(String canRead) {
            this.canRead = canRead;
        }

        public void setBuyUrl(String buyUrl) {
            this.buyUrl = buyUrl;
        }


        public void setIsClockIn(String isClockIn) {
            this.isClockIn = isClockIn;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }

        /**
         * Stores the given reference; passing null clears the nested listening data.
         */
        public void setReadyListen(ReadyListenBean readyListen) {
            this.readyListen = readyListen;
        }

        public void setPractice(PracticeBean practice) {
            this.practice = practice;
        }

        public void setScribingPrice(String scribingPrice) {
            this.scribingPrice = scribingPrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }



        public void setAlbumGoodsId(String albumGoodsId) {
            this.albumGoodsId = albumGoodsId;
        }

        public void setAlbumGoodsName(String albumGoodsName) {
            this.albumGoodsName = albumGoodsName;
        }

        public void setCourseBuyInfo(String courseBuyInfo) {
            this.courseBuyInfo = courseBuyInfo;
        }

        public void setListCoverImg(String listCoverImg) {
            this.listCoverImg = listCoverImg;
        }

        public void setNextCourseGoodsId(String nextCourseGoodsId) {
            this.nextCourseGoodsId = nextCourseGoodsId;
        }

        public void setPreCourseGoodsId(String preCourseGoodsId) {
            this.preCourseGoodsId = preCourseGoodsId;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }


        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public void setShareMainTitle(String shareMainTitle) {
            this.shareMainTitle = shareMainTitle;
        }

        public void setShareSecondTitle(String shareSecondTitle) {
            this.shareSecondTitle = shareSecondTitle;
        }

        public void setCampGuideInfo(CampGuideInfoBean campGuideInfo) {
            this.campGuideInfo = campGuideInfo;
        }

        public void setShareErCodeGolden(String shareErCodeGolden) {
            this.shareErCodeGolden = shareErCodeGolden;
        }

        public void setShareErCodeBlack(String shareErCodeBlack) {
            this.shareErCodeBlack = shareErCodeBlack;
        }

        public void setShareErCodeWhite(String shareErCodeWhite) {
            this.shareErCodeWhite = shareErCodeWhite;
        }

        public void setTotalFileSize(String totalFileSize) {
            this.totalFileSize = totalFileSize;
        }

        public void setUserPopInfo(UserPopInfoBean userPopInfo) {
            this.userPopInfo = userPopInfo;
        }

        /**
         * As with the other nested-object setters, the ExplainBean is kept by reference rather
         * than copied.
         */
        public void setExplain(ExplainBean explain) {
            this.explain = explain;
        }
    }
}
