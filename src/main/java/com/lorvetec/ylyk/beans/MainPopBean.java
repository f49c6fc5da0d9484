/*
 * Holds a popup-configuration response: an envelope with code and message around a DataBean that
 * groups PopBean entries into four lists, named desk, discovery, home and my, plus an int
 * perStartMax. Each PopBean carries display and navigation values (image, go URL, goods, room,
 * date range) and a PopConfigBean with three int counters. The beans only store these values; no
 * method here filters by date, counts shows or applies perStartMax, so any such limit rests with
 * the code that reads them. Lists and nested objects stay null until set, and getters hand back
 * the stored references.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class MainPopBean {

    /**
     * Primitive int, unlike the Integer code in LiveVerifySignBean, so an unset code reads 0
     * rather than null.
     */
    private int code;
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

    public static class DataBean {
        /**
         * Each list is stored and returned as the same reference, so adding to getHomePopList()
         * changes this bean; any list may be null, and a null list and an empty list are different
         * cases for callers.
         */
        private List<PopBean> deskPopList;
        private List<PopBean> discoveryPopList;
        private List<PopBean> homePopList;
        private List<PopBean> myPopList;
        /**
         * 0 when never set; nothing here distinguishes that from an explicit 0 or uses it to limit
         * the lists.
         */
        private int perStartMax;

        public List<PopBean> getDeskPopList() {
            return deskPopList;
        }

        public List<PopBean> getDiscoveryPopList() {
            return discoveryPopList;
        }

        public List<PopBean> getHomePopList() {
            return homePopList;
        }

        public List<PopBean> getMyPopList() {
            return myPopList;
        }

        public int getPerStartMax() {
            return perStartMax;
        }

        public void setDeskPopList(List<PopBean> deskPopList) {
            this.deskPopList = deskPopList;
        }

        public void setDiscoveryPopList(List<PopBean> discoveryPopList) {
            this.discoveryPopList = discoveryPopList;
        }

        public void setHomePopList(List<PopBean> homePopList) {
            this.homePopList = homePopList;
        }

        public void setMyPopList(List<PopBean> myPopList) {
            this.myPopList = myPopList;
        }

        public void setPerStartMax(int perStartMax) {
            this.perStartMax = perStartMax;
        }

        /**
         * One popup entry; fields from goUrl through roomId are Strings with their accessors after
         * the others, and all values are held without validation.
         */
        public static class PopBean {

            private int activityId;
            private int daysAppear;
            /**
             * startDate and endDate are unparsed Strings, so nothing here rejects an endDate
             * earlier than startDate or an unexpected format.
             */
            private String endDate;
            /**
             * goType is stored as a bare int; this class attaches no meaning to its values, and
             * goUrl, goodsId and roomId are independent fields that may all be set or unset.
             */
            private int goType;
            /**
             * int here, whereas LiveCourseDetailBean keeps goodsId as a String, so comparing the
             * two needs a conversion.
             */
            private int goodsId;
            private String goodsType;
            /**
             * int here but a String in LiveCourseDetailBean's LiveBean, so the same flag must be
             * read differently in each bean.
             */
            private int isVideo;
            private String miniUserName;
            /**
             * Null until setPopConfig runs, so check it before reading its counters.
             */
            private PopConfigBean popConfig;
            private int popPageId;
            private String position;
            private String startDate;
            private String vips;
            private String goUrl;
            private String imgId;
            private String imgName;
            private String imgUrl;
            private String roomId;

            public int getActivityId() {
                return activityId;
            }

            public int getDaysAppear() {
                return daysAppear;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getGoType() {
                return goType;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public int getIsVideo() {
                return isVideo;
            }

            public String getMiniUserName() {
                return miniUserName;
            }

            public PopConfigBean getPopConfig() {
                return popConfig;
            }

            public int getPopPageId() {
                return popPageId;
            }

            public String getPosition() {
                return position;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getVips() {
                return vips;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setDaysAppear(int daysAppear) {
                this.daysAppear = daysAppear;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setGoType(int goType) {
                this.goType = goType;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public void setIsVideo(int isVideo) {
                this.isVideo = isVideo;
            }

            public void setMiniUserName(String miniUserName) {
                this.miniUserName = miniUserName;
            }

            public void setPopConfig(PopConfigBean popConfig) {
                this.popConfig = popConfig;
            }

            public void setPopPageId(int popPageId) {
                this.popPageId = popPageId;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setVips(String vips) {
                this.vips = vips;
            }

            public String getGoUrl() {
                return goUrl;
            }

            public String getImgId() {
                return imgId;
            }

            public String getImgName() {
                return imgName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setGoUrl(String goUrl) {
                this.goUrl = goUrl;
            }

            public void setImgId(String imgId) {
                this.imgId = imgId;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            /**
             * Three int counters, each 0 when unset; this class only stores them and never
             * compares them with perStartMax or with how often an entry was shown.
             */
            public static class PopConfigBean {

                private int perDayCnt;
                private int perPositionCnt;
                private int perStartCnt;

                public int getPerDayCnt() {
                    return perDayCnt;
                }

                public int getPerPositionCnt() {
                    return perPositionCnt;
                }

                public int getPerStartCnt() {
                    return perStartCnt;
                }

                public void setPerDayCnt(int perDayCnt) {
                    this.perDayCnt = perDayCnt;
                }

                public void setPerPositionCnt(int perPositionCnt) {
                    this.perPositionCnt = perPositionCnt;
                }

                public void setPerStartCnt(int perStartCnt) {
                    this.perStartCnt = perStartCnt;
                }
            }
        }
    }
}
