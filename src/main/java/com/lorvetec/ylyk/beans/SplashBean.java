/*
 * Stores a status code, a message and one DataBean describing an image. The DataBean holds the
 * image's start and end dates as strings, a go type with a target URL, and goods, video, room and
 * mini-user fields. It only stores values; no date comparison or navigation logic lives here.
 */
package com.lorvetec.ylyk.beans;

/**
 * 闪屏广告Bean
 */
public class SplashBean {

    private int code;
    /**
     * Null until setData runs, so getData() must be null-checked before the nested fields are
     * read.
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

    public static class DataBean {

        /**
         * The int fields default to 0 when not set, so a 0 here cannot be told apart from a value
         * that was never given.
         */
        private int activityId;
        private int daysAppear;
        /**
         * The dates are plain strings; this class neither parses them nor checks that endDate
         * comes after startDate.
         */
        private String endDate;
        /**
         * goType and goUrl are separate fields; nothing here checks that a URL is present for any
         * given goType.
         */
        private int goType;
        private String goUrl;
        /**
         * goodsId, goodsType and isVideo start as empty strings and have getters but no setters.
         * Their getters therefore return "" rather than null when nothing else was written into
         * the field.
         */
        private String goodsId = "";
        private String goodsType = "";
        private String imgId;
        private String imgName;
        private String imgUrl;
        private String isVideo = "";
        private int popPageId;
        private String startDate;
        /**
         * Has no initial value, so it is null until set, unlike the empty-string fields around it.
         */
        private String roomId;
        /**
         * Also starts as an empty string, but unlike goodsId, goodsType and isVideo it has a
         * setter, which can store null.
         */
        private String miniUserName = "";

        public int getActivityId () {
            return activityId;
        }

        public void setActivityId ( int activityId ) {
            this.activityId = activityId;
        }

        public int getDaysAppear () {
            return daysAppear;
        }

        public void setDaysAppear ( int daysAppear ) {
            this.daysAppear = daysAppear;
        }

        public String getEndDate () {
            return endDate;
        }

        public void setEndDate ( String endDate ) {
            this.endDate = endDate;
        }

        public int getGoType () {
            return goType;
        }

        public void setGoType ( int goType ) {
            this.goType = goType;
        }

        public String getGoUrl () {
            return goUrl;
        }

        public void setGoUrl ( String goUrl ) {
            this.goUrl = goUrl;
        }

        public String getGoodsId () {
            return goodsId;
        }

        public String getGoodsType () {
            return goodsType;
        }

        public String getImgId () {
            return imgId;
        }

        public void setImgId ( String imgId ) {
            this.imgId = imgId;
        }

        public String getImgName () {
            return imgName;
        }

        public void setImgName ( String imgName ) {
            this.imgName = imgName;
        }

        public String getImgUrl () {
            return imgUrl;
        }

        public void setImgUrl ( String imgUrl ) {
            this.imgUrl = imgUrl;
        }

        public String getIsVideo () {
            return isVideo;
        }

        public int getPopPageId () {
            return popPageId;
        }

        public void setPopPageId ( int popPageId ) {
            this.popPageId = popPageId;
        }

        public String getStartDate () {
            return startDate;
        }

        public void setStartDate ( String startDate ) {
            this.startDate = startDate;
        }

        public String getRoomId () {
            return roomId;
        }

        public void setRoomId ( String roomId ) {
            this.roomId = roomId;
        }

        public String getMiniUserName () {
            return miniUserName;
        }

        public void setMiniUserName ( String miniUserName ) {
            this.miniUserName = miniUserName;
        }
    }
}
