/*
 * Holds a recommendation module as a code, a message and a data object; the data names the module
 * by flag and name and wraps its content in ModuleDataDTO. That content is a single list,
 * allLookList, of album entries, each with an access count, flags, cover, difficulty, ids, name,
 * price fields, teachers, tags and show state. Every value except accessCount is a String, prices
 * included, so arithmetic or comparison needs parsing first. Accessors store and return references
 * as given, so lists are shared with the caller and stay null until set.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class RecommendCourseBean {

    private int code;
    /**
     * Typed as RecommendCourseData rather than a generic holder, so this class only fits data that
     * has moduleData, moduleFlag and moduleName.
     */
    private RecommendCourseData data;
    private String message;

    public int getCode() {
        return code;
    }

    public RecommendCourseData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(RecommendCourseData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class RecommendCourseData {

        private ModuleDataDTO moduleData;
        /**
         * moduleFlag and moduleName are plain text, and no fixed set of values is checked here, so
         * callers that branch on moduleFlag must compare strings.
         */
        private String moduleFlag;
        private String moduleName;

        public ModuleDataDTO getModuleData() {
            return moduleData;
        }

        public String getModuleFlag() {
            return moduleFlag;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleData(ModuleDataDTO moduleData) {
            this.moduleData = moduleData;
        }

        public void setModuleFlag(String moduleFlag) {
            this.moduleFlag = moduleFlag;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        /**
         * Wraps the list in its own object, so reaching an album takes
         * getData().getModuleData().getAllLookList(), and any step in that chain may return null.
         */
        public static class ModuleDataDTO {
            /**
             * Null until it is set. No empty list is created here, so callers must check for null
             * before iterating.
             */
            private List<AllLookListDTO> allLookList;

            public List<AllLookListDTO> getAllLookList() {
                return allLookList;
            }

            public void setAllLookList(List<AllLookListDTO> allLookList) {
                this.allLookList = allLookList;
            }

            public static class AllLookListDTO {

                /**
                 * The only int in an album entry, so an unset count reads as 0.
                 */
                private int accessCount;
                private String albumFlag;
                private String goodsBuyType;
                private String lookAlbumCourseNumChar;
                /**
                 * Stored as text; nothing here checks its format or parses it into a number.
                 */
                private String lookAlbumCoverScale;
                private String lookAlbumCoverUrl;
                private String lookAlbumDifficulty;
                private String lookAlbumId;
                private String lookAlbumName;
                /**
                 * lookAlbumSalePrice, priceCrossed and priceTag are all Strings, so a value such
                 * as "19.9" stays text and is never rounded or summed here.
                 */
                private String lookAlbumSalePrice;
                private String lookAlbumShowState;
                /**
                 * A single String, unlike the lookAlbumTags list, so it is never iterated here.
                 */
                private String lookAlbumTeachers;
                /**
                 * A separate field from lookAlbumId, and nothing here links the two ids or
                 * compares them.
                 */
                private String lookGoodsAlbumId;
                private String priceCrossed;
                private String priceTag;
                private String vipTag;
                /**
                 * Its accessors come after the other setters. Like allLookList, it holds the
                 * reference as given and stays null until setLookAlbumTags runs.
                 */
                private List<String> lookAlbumTags;

                public int getAccessCount() {
                    return accessCount;
                }

                public String getAlbumFlag() {
                    return albumFlag;
                }

                public String getGoodsBuyType() {
                    return goodsBuyType;
                }

                public String getLookAlbumCourseNumChar() {
                    return lookAlbumCourseNumChar;
                }

                public String getLookAlbumCoverScale() {
                    return lookAlbumCoverScale;
                }

                public String getLookAlbumCoverUrl() {
                    return lookAlbumCoverUrl;
                }

                public String getLookAlbumDifficulty() {
                    return lookAlbumDifficulty;
                }

                public String getLookAlbumId() {
                    return lookAlbumId;
                }

                public String getLookAlbumName() {
                    return lookAlbumName;
                }

                public String getLookAlbumSalePrice() {
                    return lookAlbumSalePrice;
                }

                public String getLookAlbumShowState() {
                    return lookAlbumShowState;
                }

                public String getLookAlbumTeachers() {
                    return lookAlbumTeachers;
                }

                public String getLookGoodsAlbumId() {
                    return lookGoodsAlbumId;
                }

                public String getPriceCrossed() {
                    return priceCrossed;
                }

                public String getPriceTag() {
                    return priceTag;
                }

                public String getVipTag() {
                    return vipTag;
                }

                public void setAccessCount(int accessCount) {
                    this.accessCount = accessCount;
                }

                public void setAlbumFlag(String albumFlag) {
                    this.albumFlag = albumFlag;
                }

                public void setGoodsBuyType(String goodsBuyType) {
                    this.goodsBuyType = goodsBuyType;
                }

                public void setLookAlbumCourseNumChar(String lookAlbumCourseNumChar) {
                    this.lookAlbumCourseNumChar = lookAlbumCourseNumChar;
                }

                public void setLookAlbumCoverScale(String lookAlbumCoverScale) {
                    this.lookAlbumCoverScale = lookAlbumCoverScale;
                }

                public void setLookAlbumCoverUrl(String lookAlbumCoverUrl) {
                    this.lookAlbumCoverUrl = lookAlbumCoverUrl;
                }

                public void setLookAlbumDifficulty(String lookAlbumDifficulty) {
                    this.lookAlbumDifficulty = lookAlbumDifficulty;
                }

                public void setLookAlbumId(String lookAlbumId) {
                    this.lookAlbumId = lookAlbumId;
                }

                public void setLookAlbumName(String lookAlbumName) {
                    this.lookAlbumName = lookAlbumName;
                }

                public void setLookAlbumSalePrice(String lookAlbumSalePrice) {
                    this.lookAlbumSalePrice = lookAlbumSalePrice;
                }

                public void setLookAlbumShowState(String lookAlbumShowState) {
                    this.lookAlbumShowState = lookAlbumShowState;
                }

                public void setLookAlbumTeachers(String lookAlbumTeachers) {
                    this.lookAlbumTeachers = lookAlbumTeachers;
                }

                public void setLookGoodsAlbumId(String lookGoodsAlbumId) {
                    this.lookGoodsAlbumId = lookGoodsAlbumId;
                }

                public void setPriceCrossed(String priceCrossed) {
                    this.priceCrossed = priceCrossed;
                }

                public void setPriceTag(String priceTag) {
                    this.priceTag = priceTag;
                }

                public void setVipTag(String vipTag) {
                    this.vipTag = vipTag;
                }

                public List<String> getLookAlbumTags() {
                    return lookAlbumTags;
                }

                public void setLookAlbumTags(List<String> lookAlbumTags) {
                    this.lookAlbumTags = lookAlbumTags;
                }
            }
        }
    }
}
