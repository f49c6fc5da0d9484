/*
 * Models a response for one album category view: a code and message around a DataDTO that pairs a
 * list of second-level categories with a list of goods. The two lists sit side by side, with no
 * reference between their elements beyond the ids text each second category carries. Every class
 * is a plain holder whose accessors store and return values unchanged.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class AlbumClassifyItemBean {
    /**
     * The code is a primitive, so an unset code reads 0.
     */
    private int code;
    /**
     * This is null until set, and both lists are reached through it.
     */
    private DataDTO data;
    private String message;

    /**
     * Reports whatever code was stored; this class gives no particular value a meaning.
     */
    public int getCode() {
        return this.code;
    }

    public DataDTO getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {
        private List<GoodsListDTO> goodsList;
        private List<SecondCategoryListDTO> secondCategoryList;

        /**
         * Models one sub-category; its goods ids arrive as one string rather than a list, and they
         * are kept unsplit here.
         */
        public static class SecondCategoryListDTO {
            /**
             * The text is stored as given; this class neither splits nor checks it, so any
             * separator handling falls to the reader.
             */
            private String albumGoodsIds;
            /**
             * This is a primitive int, so a missing id reads 0 and cannot be told apart from a
             * real 0.
             */
            private int secondCategoryId;
            private String secondCategoryName;

            public String getAlbumGoodsIds() {
                return this.albumGoodsIds;
            }

            public int getSecondCategoryId() {
                return this.secondCategoryId;
            }

            public String getSecondCategoryName() {
                return this.secondCategoryName;
            }

            public void setAlbumGoodsIds(String albumGoodsIds) {
                this.albumGoodsIds = albumGoodsIds;
            }

            public void setSecondCategoryId(int secondCategoryId) {
                this.secondCategoryId = secondCategoryId;
            }

            public void setSecondCategoryName(String secondCategoryName) {
                this.secondCategoryName = secondCategoryName;
            }
        }

        /**
         * Models one goods entry; it has the same album fields as AlbumClassifyBean's
         * AlbumListBean minus categoryId and categoryName, plus priceCrossed, and nothing links
         * the two types, so a field change must be made in each.
         */
        public static class GoodsListDTO {
            private String albumCourseCountChar;
            private String albumCover;
            private String albumCoverScale;
            private String albumDifficulty;
            private String albumFlag;
            private String albumGoodId;
            private String albumGoodsBuyType;
            private String albumGoodsName;
            private String albumId;
            private String albumSalePrice;
            private String albumShowState;
            /**
             * This is null until set, and the setter keeps the caller's list object, so later
             * changes to that list show through the getter.
             */
            private List<String> albumTags;
            private String onSaleStatus;
            /**
             * This is text like the other prices; nothing here compares it with albumSalePrice, so
             * an entry can carry any pair of values.
             */
            private String priceCrossed;
            private String priceTag;
            private List<String> teacherNames;
            /**
             * This is the only numeric field in a goods entry, and it reads 0 when absent.
             */
            private int userAlbumPrivilege;
            private String vipTag;

            public String getAlbumCourseCountChar() {
                return this.albumCourseCountChar;
            }

            public String getAlbumCover() {
                return this.albumCover;
            }

            public String getAlbumCoverScale() {
                return this.albumCoverScale;
            }

            public String getAlbumDifficulty() {
                return this.albumDifficulty;
            }

            public String getAlbumFlag() {
                return this.albumFlag;
            }

            public String getAlbumGoodId() {
                return this.albumGoodId;
            }

            public String getAlbumGoodsBuyType() {
                return this.albumGoodsBuyType;
            }

            public String getAlbumGoodsName() {
                return this.albumGoodsName;
            }

            public String getAlbumId() {
                return this.albumId;
            }

            /**
             * Returns the price text unchanged; for example, "0" and "0.00" stay different
             * strings, so equality checks on prices compare text.
             */
            public String getAlbumSalePrice() {
                return this.albumSalePrice;
            }

            /**
             * The show state is free text, and no set of allowed values is checked here.
             */
            public String getAlbumShowState() {
                return this.albumShowState;
            }

            public List<String> getAlbumTags() {
                return this.albumTags;
            }

            public String getOnSaleStatus() {
                return this.onSaleStatus;
            }

            public String getPriceCrossed() {
                return this.priceCrossed;
            }

            public String getPriceTag() {
                return this.priceTag;
            }

            public List<String> getTeacherNames() {
                return this.teacherNames;
            }

            public int getUserAlbumPrivilege() {
                return this.userAlbumPrivilege;
            }

            public String getVipTag() {
                return this.vipTag;
            }

            public void setAlbumCourseCountChar(String albumCourseCountChar) {
                this.albumCourseCountChar = albumCourseCountChar;
            }

            public void setAlbumCover(String albumCover) {
                this.albumCover = albumCover;
            }

            public void setAlbumCoverScale(String albumCoverScale) {
                this.albumCoverScale = albumCoverScale;
            }

            public void setAlbumDifficulty(String albumDifficulty) {
                this.albumDifficulty = albumDifficulty;
            }

            public void setAlbumFlag(String albumFlag) {
                this.albumFlag = albumFlag;
            }

            public void setAlbumGoodId(String albumGoodId) {
                this.albumGoodId = albumGoodId;
            }

            public void setAlbumGoodsBuyType(String albumGoodsBuyType) {
                this.albumGoodsBuyType = albumGoodsBuyType;
            }

            public void setAlbumGoodsName(String albumGoodsName) {
                this.albumGoodsName = albumGoodsName;
            }

            public void setAlbumId(String albumId) {
                this.albumId = albumId;
            }

            public void setAlbumSalePrice(String albumSalePrice) {
                this.albumSalePrice = albumSalePrice;
            }

            public void setAlbumShowState(String albumShowState) {
                this.albumShowState = albumShowState;
            }

            public void setAlbumTags(List<String> albumTags) {
                this.albumTags = albumTags;
            }

            public void setOnSaleStatus(String onSaleStatus) {
                this.onSaleStatus = onSaleStatus;
            }

            public void setPriceCrossed(String priceCrossed) {
                this.priceCrossed = priceCrossed;
            }

            public void setPriceTag(String priceTag) {
                this.priceTag = priceTag;
            }

            public void setTeacherNames(List<String> teacherNames) {
                this.teacherNames = teacherNames;
            }

            public void setUserAlbumPrivilege(int userAlbumPrivilege) {
                this.userAlbumPrivilege = userAlbumPrivilege;
            }

            public void setVipTag(String vipTag) {
                this.vipTag = vipTag;
            }
        }

        /**
         * Returns null rather than an empty list when never set, so loops over the result need a
         * null check.
         */
        public List<GoodsListDTO> getGoodsList() {
            return this.goodsList;
        }

        public List<SecondCategoryListDTO> getSecondCategoryList() {
            return this.secondCategoryList;
        }

        /**
         * Replaces the whole list reference, so the old list is dropped rather than merged.
         */
        public void setGoodsList(List<GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * This replaces the list the same way setGoodsList does; the two lists can be set in any
         * order, and neither setter touches the other.
         */
        public void setSecondCategoryList(List<SecondCategoryListDTO> secondCategoryList) {
            this.secondCategoryList = secondCategoryList;
        }
    }
}
