/*
 * Models a response of album categories: a code and message around a DataBean whose category list
 * holds the albums of each category. Every class is a plain holder with a no-argument constructor
 * and matching accessors, with no parsing, checks or derived values, so whatever fills it decides
 * what is valid. Getters return the stored list references themselves, so a caller that changes a
 * returned list changes the bean.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class AlbumClassifyBean {
    /**
     * The code is a primitive, so it reads 0 when never set, which cannot be told apart from a 0
     * that was actually sent.
     */
    private int code;
    /**
     * This is null until setData is called, so callers must check it before reaching
     * getCategoryList.
     */
    private DataBean data;
    private String message;

    /**
     * Reports the stored code only; no value is defined as success here, so its meaning rests with
     * the code that reads it.
     */
    public int getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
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
     * Holds a single list of categories in the order they were set; nothing here sorts the list or
     * removes duplicates.
     */
    public static class DataBean {
        private List<CategoryListBean> categoryList;

        /**
         * Returns null rather than an empty list when nothing was set, so iterating the result
         * directly can throw NullPointerException.
         */
        public List<CategoryListBean> getCategoryList() {
            return this.categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        /**
         * Models one category and its albums; each album also stores its own categoryId and
         * categoryName, and nothing here keeps those equal to this category's fields.
         */
        public static class CategoryListBean {
            private List<AlbumListBean> albumList;
            private String categoryId;
            private String categoryName;
            /**
             * This flag defaults to false and is not derived from the albums in the list.
             */
            private boolean is_chosen;

            /**
             * Models one album within a category; prices, counts, flags and states are all kept as
             * strings, so comparing or adding them needs parsing by the caller.
             */
            public static class AlbumListBean {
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
                 * The tag and teacher name lists stay null until set, and the setters store the
                 * caller's list object as is.
                 */
                private List<String> albumTags;
                private String categoryId;
                private String categoryName;
                private String onSaleStatus;
                private String priceTag;
                private List<String> teacherNames;
                /**
                 * This is the only numeric field of an album, and it reads 0 when absent.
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
                 * Returns the price text exactly as stored; for example, a value set as "19.90"
                 * comes back unchanged, with no rounding or currency handling.
                 */
                public String getAlbumSalePrice() {
                    return this.albumSalePrice;
                }

                public String getAlbumShowState() {
                    return this.albumShowState;
                }

                public List<String> getAlbumTags() {
                    return this.albumTags;
                }

                public String getCategoryId() {
                    return this.categoryId;
                }

                public String getCategoryName() {
                    return this.categoryName;
                }

                public String getOnSaleStatus() {
                    return this.onSaleStatus;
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

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setOnSaleStatus(String onSaleStatus) {
                    this.onSaleStatus = onSaleStatus;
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

            public List<AlbumListBean> getAlbumList() {
                return this.albumList;
            }

            public String getCategoryId() {
                return this.categoryId;
            }

            public String getCategoryName() {
                return this.categoryName;
            }

            public boolean isIs_chosen() {
                return this.is_chosen;
            }

            /**
             * Replaces the list reference instead of merging into it, so setting null drops all
             * albums of this category.
             */
            public void setAlbumList(List<AlbumListBean> albumList) {
                this.albumList = albumList;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            /**
             * Changes only this category; clearing the flags of the other categories for a single
             * selection is left to the caller.
             */
            public void setIs_chosen(boolean is_chosen) {
                this.is_chosen = is_chosen;
            }
        }
    }
}
