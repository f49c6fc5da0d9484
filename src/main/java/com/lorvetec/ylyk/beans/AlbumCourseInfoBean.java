/*
 * Holds an API response as plain data: an envelope with an int code, a message and a nested
 * DataBean. DataBean carries the album's own values plus nested types for guide videos, a camp
 * guide, a second buy button, a filter config and an activity with its share images. Every member
 * is a private field reached through getters and setters with no logic, so unset objects read
 * null, unset ints read 0 and unset booleans read false, except albumActivityStatus, which starts
 * at -1. DataBean and every type nested in it implement Serializable while the envelope does not,
 * so only the data part can go through Java serialization.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.homepage.HomeFamousTeacherBean;

import java.io.Serializable;
import java.util.List;

/**
 * 专辑详情
 */

public class AlbumCourseInfoBean {

    /**
     * Payload of the response; it is null until setData is called, so callers must check it before
     * reading any DataBean value.
     */
    private DataBean data;
    /**
     * A primitive int, so an envelope whose code was never set reads 0, the same as one explicitly
     * set to 0.
     */
    private int code;
    /**
     * Stays null when no message was supplied; nothing here relates it to the code value.
     */
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unlike the envelope, this is Serializable, but writing it succeeds only when the runtime
     * object of every non-null field is serializable too, including each list and every element in
     * it. No serialVersionUID is declared, so the JVM derives one from the class shape, and adding
     * or removing members makes earlier serialized copies fail to load with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        /**
         * The element type is declared elsewhere, so whether these entries survive Java
         * serialization depends on that type, not on this class.
         */
        private List<HomeFamousTeacherBean> mainTeachers;
        /**
         * Nested button data with a name, a target and an enabled flag; null when the response
         * carries none.
         */
        private OtherBuyInfoBean otherBuyInfo;
        /**
         * Ids are kept as Strings, so comparing them with the int albumGoodsId inside
         * AlbumActivityInfoBean needs a conversion first.
         */
        private String albumId;
        private String albumGoodsId;
        private String albumGoodsName;
        /**
         * Both prices, this one and salePrice below, are Strings, so arithmetic or comparison
         * needs a parse, and parsing null or non-numeric text throws NumberFormatException.
         */
        private String scribingPrice;
        private String albumCoverUrl;
        private String albumDifficulty;
        /**
         * Like the other fields here whose names start with is or can, this is a String rather
         * than a boolean, so tests must compare its content with equals, and an absent value is
         * null, not false.
         */
        private String canDownload;
        private String salePrice;
        private String guideContent;
        private String buyButtonStatus;
        /**
         * A String, not an int, so any numeric use of it needs a parse by the caller.
         */
        private String courseNumChar;
        private String albumOrderUrl;
        private String albumDescription;
        private String isCopyRight;
        private String isAddDesk;
        /**
         * The image and the three share text fields below are independent, so any of them may be
         * null while the others are set.
         */
        private String shareImg;
        private String shareMainTitle;
        private String shareSecondTitle;
        private String shareGuidePage;
        private String isFinish;
        /**
         * Has a getter but no setter, so code outside this class can assign it only by reflection.
         */
        private String albumFlag;
        private String isTryComplete;

        /**
         * Ordered entries kept in the order they were supplied; null, not empty, when never set.
         */
        private List<GoodsGuideVideoBean> goodsGuideVideos;
        /**
         * Nested camp data; null when absent, so a caller must check it before calling isCampShow.
         */
        private CampGuideInfoBean campGuideInfo;
        /**
         * Plain text tags; the list is stored and returned by reference, never copied.
         */
        private List<String> albumTags;

        /**
         * isFilter and filterCfg are set independently, so a non-null filterCfg implies no
         * particular isFilter value.
         */
        private String isFilter;
        private FilterCfg filterCfg;

        /**
         * Nested activity data, kept separate from albumActivityStatus below; setting one never
         * updates the other.
         */
        private AlbumActivityInfoBean albumActivityInfo;
        /**
         * Starts at -1 instead of Java's default 0, so a bean whose status was never set can be
         * told apart from one explicitly set to 0.
         */
        private int albumActivityStatus = -1;
        public String getAlbumFlag() {
            return albumFlag;
        }
        public String getIsFinish() {
            return isFinish;
        }
        public String getShareMainTitle() {
            return shareMainTitle;
        }
        public String getShareSecondTitle() {
            return shareSecondTitle;
        }
        public String getShareGuidePage() {
            return shareGuidePage;
        }
        public void setShareMainTitle(String shareMainTitle) {
            this.shareMainTitle = shareMainTitle;
        }

        public void setShareSecondTitle(String shareSecondTitle) {
            this.shareSecondTitle = shareSecondTitle;
        }


        public void setIsFinish(String isFinish) {
            this.isFinish = isFinish;
        }
        public String getIsAddDesk() {
            return isAddDesk;
        }

        public void setIsAddDesk(String isAddDesk) {
            this.isAddDesk = isAddDesk;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }
        public void setShareGuidePage(String shareGuidePage) {
            this.shareGuidePage = shareGuidePage;
        }


        /**
         * Returns the stored list itself, so callers that add or remove tags through it change
         * this bean.
         */
        public List<String> getAlbumTags() {
            return albumTags;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show through
         * getAlbumTags.
         */
        public void setAlbumTags(List<String> albumTags) {
            this.albumTags = albumTags;
        }

        public OtherBuyInfoBean getOtherBuyInfo() {
            return otherBuyInfo;
        }

        public void setOtherBuyInfo(OtherBuyInfoBean otherBuyInfo) {
            this.otherBuyInfo = otherBuyInfo;
        }

        public String getCourseNumChar() {
            return courseNumChar;
        }

        public void setCourseNumChar(String courseNumChar) {
            this.courseNumChar = courseNumChar;
        }

        public String getCanDownload() {
            return canDownload;
        }

        public void setCanDownload(String canDownload) {
            this.canDownload = canDownload;
        }

        public String getBuyButtonStatus() {
            return buyButtonStatus;
        }

        public void setBuyButtonStatus(String buyButtonStatus) {
            this.buyButtonStatus = buyButtonStatus;
        }

        public String getGuideContent() {
            return guideContent;
        }

        public void setGuideContent(String guideContent) {
            this.guideContent = guideContent;
        }

        public List<HomeFamousTeacherBean> getMainTeachers() {
            return mainTeachers;
        }

        public void setMainTeachers(List<HomeFamousTeacherBean> mainTeachers) {
            this.mainTeachers = mainTeachers;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getAlbumGoodsId() {
            return albumGoodsId;
        }

        public void setAlbumGoodsId(String albumGoodsId) {
            this.albumGoodsId = albumGoodsId;
        }

        public String getAlbumGoodsName() {
            return albumGoodsName;
        }

        public void setAlbumGoodsName(String albumGoodsName) {
            this.albumGoodsName = albumGoodsName;
        }

        public String getScribingPrice() {
            return scribingPrice;
        }

        public void setScribingPrice(String scribingPrice) {
            this.scribingPrice = scribingPrice;
        }

        public String getAlbumCoverUrl() {
            return albumCoverUrl;
        }

        public void setAlbumCoverUrl(String albumCoverUrl) {
            this.albumCoverUrl = albumCoverUrl;
        }

        public String getAlbumDifficulty() {
            return albumDifficulty;
        }

        public void setAlbumDifficulty(String albumDifficulty) {
            this.albumDifficulty = albumDifficulty;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }


        public String getAlbumOrderUrl() {
            return albumOrderUrl;
        }

        public void setAlbumOrderUrl(String albumOrderUrl) {
            this.albumOrderUrl = albumOrderUrl;
        }

        public String getAlbumDescription() {
            return albumDescription;
        }

        public void setAlbumDescription(String albumDescription) {
            this.albumDescription = albumDescription;
        }

        public String getIsCopyRight() {
            return isCopyRight;
        }

        public void setIsCopyRight(String isCopyRight) {
            this.isCopyRight = isCopyRight;
        }

        public List<GoodsGuideVideoBean> getGoodsGuideVideos() {
            return goodsGuideVideos;
        }

        public void setGoodsGuideVideos(List<GoodsGuideVideoBean> goodsGuideVideos) {
            this.goodsGuideVideos = goodsGuideVideos;
        }

        public CampGuideInfoBean getCampGuideInfo() {
            return campGuideInfo;
        }

        public void setCampGuideInfo(CampGuideInfoBean campGuideInfo) {
            this.campGuideInfo = campGuideInfo;
        }

        public String getIsFilter() {
            return isFilter;
        }

        public void setIsFilter(String isFilter) {
            this.isFilter = isFilter;
        }

        public FilterCfg getFilterCfg() {
            return filterCfg;
        }

        public void setFilterCfg(FilterCfg filterCfg) {
            this.filterCfg = filterCfg;
        }

        public String getIsTryComplete() {
            return isTryComplete;
        }

        public void setIsTryComplete(String isTryComplete) {
            this.isTryComplete = isTryComplete;
        }

        public AlbumActivityInfoBean getAlbumActivityInfo() {
            return albumActivityInfo;
        }

        public void setAlbumActivityInfo(AlbumActivityInfoBean albumActivityInfo) {
            this.albumActivityInfo = albumActivityInfo;
        }

        /**
         * Returns -1 when setAlbumActivityStatus was never called, because of the field's
         * initializer.
         */
        public int getAlbumActivityStatus() {
            return albumActivityStatus;
        }

        public void setAlbumActivityStatus(int albumActivityStatus) {
            this.albumActivityStatus = albumActivityStatus;
        }

        /**
         * One guide-video entry in which every value is a String. Sorting on itemSeq as text puts
         * "10" before "9", so numeric order needs a parse first.
         */
        public static class GoodsGuideVideoBean implements Serializable{
            /**
             * A String, so adding durations together needs each one parsed; a null or non-numeric
             * value makes that parse throw.
             */
            private String duration;
            private String goodsId;
            private String itemSeq;
            private String listCover;
            private String videoUrl;

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getItemSeq() {
                return itemSeq;
            }

            public void setItemSeq(String itemSeq) {
                this.itemSeq = itemSeq;
            }

            public String getListCover() {
                return listCover;
            }

            public void setListCover(String listCover) {
                this.listCover = listCover;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }

        /**
         * campShow is the only primitive here and defaults to false, so a bean built without
         * setCampShow reads as not shown; the String fields stay null until set.
         */
        public static class CampGuideInfoBean implements Serializable{
            private boolean campShow;
            private String type;
            private String operate;
            private String desc;
            private String operateUrl;
            private String campPopText;

            public String getCampPopText() {
                return campPopText;
            }

            public void setCampPopText(String campPopText) {
                this.campPopText = campPopText;
            }

            public boolean isCampShow() {
                return campShow;
            }

            public void setCampShow(boolean campShow) {
                this.campShow = campShow;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getOperate() {
                return operate;
            }

            public void setOperate(String operate) {
                this.operate = operate;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getOperateUrl() {
                return operateUrl;
            }

            public void setOperateUrl(String operateUrl) {
                this.operateUrl = operateUrl;
            }
        }

        /**
         * Holds the label, target and enabled state of a button; each is set on its own, so a
         * label may be present while goUrl is null.
         */
        public static class OtherBuyInfoBean implements Serializable {
            private String buttonName;
            private String goUrl;
            /**
             * Defaults to false, so a bean on which setBtnEnable was never called reports the
             * button as disabled.
             */
            private boolean btnEnable;
            public String getButtonName() {
                return buttonName;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public String getGoUrl() {
                return goUrl;
            }

            public void setGoUrl(String goUrl) {
                this.goUrl = goUrl;
            }

            public boolean isBtnEnable() {
                return btnEnable;
            }

            public void setBtnEnable(boolean btnEnable) {
                this.btnEnable = btnEnable;
            }
        }

        /**
         * Wraps one list of Strings; an unset list is null rather than empty, and the getter hands
         * back the stored list, not a copy.
         */
        public static class FilterCfg implements Serializable{
            private List<String> onlineDate;

            public List<String> getOnlineDate() {
                return onlineDate;
            }

            public void setOnlineDate(List<String> onlineDate) {
                this.onlineDate = onlineDate;
            }
        }

        /**
         * Its ids and counts are primitive ints that default to 0, so an absent value cannot be
         * told apart from 0, unlike the outer albumActivityStatus, which starts at -1.
         */
        public static class AlbumActivityInfoBean implements Serializable{

            /**
             * An int here but a String in the outer DataBean, so matching the two needs a
             * conversion; for example, String.valueOf(12) equals "12".
             */
            private int albumGoodsId;
            private int activityId;
            /**
             * Separate from DataBean.albumActivityStatus; neither setter touches the other field.
             */
            private int activityStatus;
            private int activityProcess;
            /**
             * Two independent counters; nothing here keeps inviteSuccessUserNum at or below
             * inviteUserNum.
             */
            private int inviteUserNum;
            private int inviteSuccessUserNum;
            /**
             * Declared as Number, so it holds whatever subtype was assigned and may be null,
             * unlike the int fields. For a stored 19.9, intValue gives 19 and doubleValue gives
             * 19.9, and calling either on null throws NullPointerException.
             */
            private Number activityGoodsPrice;
            private int unlockCourseNum;
            private String shareCode;
            /**
             * Share-image entries in the order supplied; null when never set.
             */
            private List<ShareImgUrlListBean> shareImgUrlList;

            public int getActivityStatus() {
                return activityStatus;
            }

            public void setActivityStatus(int activityStatus) {
                this.activityStatus = activityStatus;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public int getActivityProcess() {
                return activityProcess;
            }

            public void setActivityProcess(int activityProcess) {
                this.activityProcess = activityProcess;
            }

            public int getInviteUserNum() {
                return inviteUserNum;
            }

            public void setInviteUserNum(int inviteUserNum) {
                this.inviteUserNum = inviteUserNum;
            }

            public int getAlbumGoodsId() {
                return albumGoodsId;
            }

            public void setAlbumGoodsId(int albumGoodsId) {
                this.albumGoodsId = albumGoodsId;
            }

            public int getInviteSuccessUserNum() {
                return inviteSuccessUserNum;
            }

            public void setInviteSuccessUserNum(int inviteSuccessUserNum) {
                this.inviteSuccessUserNum = inviteSuccessUserNum;
            }

            public Number getActivityGoodsPrice() {
                return activityGoodsPrice;
            }

            public void setActivityGoodsPrice(Number activityGoodsPrice) {
                this.activityGoodsPrice = activityGoodsPrice;
            }

            public int getUnlockCourseNum() {
                return unlockCourseNum;
            }

            public void setUnlockCourseNum(int unlockCourseNum) {
                this.unlockCourseNum = unlockCourseNum;
            }

            public String getShareCode() {
                return shareCode;
            }

            public void setShareCode(String shareCode) {
                this.shareCode = shareCode;
            }

            public List<ShareImgUrlListBean> getShareImgUrlList() {
                return shareImgUrlList;
            }

            public void setShareImgUrlList(List<ShareImgUrlListBean> shareImgUrlList) {
                this.shareImgUrlList = shareImgUrlList;
            }

            /**
             * One share-image entry; its URLs and name are independent Strings that stay null
             * until set.
             */
            public static class ShareImgUrlListBean implements Serializable{

                /**
                 * A primitive int, so an entry without an id reads 0.
                 */
                private int picId;
                private String shareUrl;
                private String picUrl;
                private String picName;

                public int getPicId() {
                    return picId;
                }

                public void setPicId(int picId) {
                    this.picId = picId;
                }

                public String getShareUrl() {
                    return shareUrl;
                }

                public void setShareUrl(String shareUrl) {
                    this.shareUrl = shareUrl;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getPicName() {
                    return picName;
                }

                public void setPicName(String picName) {
                    this.picName = picName;
                }
            }
        }
    }
}
