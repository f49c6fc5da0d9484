/*
 * Models a discovery-page response as a status envelope (code and message) wrapping an ordered
 * list of modules. Each module has a type, two headings and up to four entry lists. Interaction
 * entries carry a note's text, author and like state, plus the course and album it belongs to.
 * Ranking, new and status-purpose entries describe albums with overlapping field sets. Every
 * nested DTO is a mutable holder with no validation or conversion, and unset lists stay null while
 * ints stay 0, so readers must guard each level of the tree.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class DiscoverMainBean {

    /**
     * Defaults to 0 when never set. Nothing in this class checks it before data is read, so a
     * caller deciding success must test it itself.
     */
    private int code;
    /**
     * Text stored alongside code. It is null until setMessage is called, and no code here ties it
     * to any particular code value.
     */
    private String message;
    /**
     * Null until setData is called. getData returns this same list rather than a copy.
     */
    private List<DiscoverModuleItem> data;

    /**
     * Returns the raw stored int, so an unset code and an explicit 0 look the same.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DiscoverModuleItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible through getData.
     */
    public void setData(List<DiscoverModuleItem> data) {
        this.data = data;
    }

    /**
     * One section of the page. No code here ties type to which of the four lists is filled, so any
     * or all of them may be null and a reader should check each one.
     */
    public static class DiscoverModuleItem {

        /**
         * A plain String with no enumeration or check, so any value is accepted.
         */
        private String type;
        private String title;
        private String subTitle;
        /**
         * All four entry lists start null and are independent: setting one never clears or
         * replaces another.
         */
        private List<NewListDTO> newList;
        private List<InteractListDTO> interactList;
        private List<RankListDTO> rankList;
        private List<StatusPurposeListDTO> statusPurposeList;

        public List<InteractListDTO> getInteractList() {
            return interactList;
        }

        /**
         * Returns the stored list or null; no empty list is created on demand.
         */
        public List<RankListDTO> getRankList() {
            return rankList;
        }

        /**
         * Stores the reference as given. Passing null is allowed and makes getInteractList return
         * null again.
         */
        public void setInteractList(List<InteractListDTO> interactList) {
            this.interactList = interactList;
        }

        public void setRankList(List<RankListDTO> rankList) {
            this.rankList = rankList;
        }

        public List<NewListDTO> getNewList() {
            return newList;
        }

        public void setNewList(List<NewListDTO> newList) {
            this.newList = newList;
        }

        public List<StatusPurposeListDTO> getStatusPurposeList() {
            return statusPurposeList;
        }

        public void setStatusPurposeList(List<StatusPurposeListDTO> statusPurposeList) {
            this.statusPurposeList = statusPurposeList;
        }

        /**
         * Returns whatever text was set, or null; nothing trims or normalises it.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A secondary heading that is independent of title, so it may be null while title is set.
         */
        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        /**
         * One user note tied to a course and an album. Compared with DiscoverInteractionBean, it
         * names the text noteContent, the count likeCount and the identifier id. Copying between
         * the two types therefore needs an explicit mapping for each of those fields.
         */
        public static class InteractListDTO {

            private String courseTeacherName;
            private String createTime;
            /**
             * A String id, unlike the int id in RankListDTO.
             */
            private String id;
            private String albumName;
            private String courseName;
            /**
             * courseGoodsId sits beside courseId, and nothing in this class links the two, so each
             * must be set on its own.
             */
            private String courseGoodsId;
            private String userId;
            private String userName;
            /**
             * Kept as a String, so any type test compares text rather than numbers.
             */
            private String courseGoodsType;
            private String noteContent;
            private String userAvtarUrl;
            /**
             * albumId and albumGoodsId are two separate album identifiers. Neither is derived from
             * the other, and nothing checks that the course belongs to this album.
             */
            private String albumId;
            private String albumGoodsId;
            private String courseId;
            private String courseCoverUrl;
            /**
             * like and likeCount are stored independently. Flipping one leaves the other
             * unchanged, so a toggle must update both.
             */
            private boolean like;
            private int likeCount;
            /**
             * Parallel full-size and thumbnail lists with no length check between them; both start
             * null.
             */
            private List<String> imgUrls;
            private List<String> imgThumbUrls;
            /**
             * Starts false and changes only through setIs_expand; no other field reads or sets it.
             */
            private boolean is_expand = false;

            public String getCourseTeacherName() {
                return courseTeacherName;
            }

            public void setCourseTeacherName(String courseTeacherName) {
                this.courseTeacherName = courseTeacherName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the id text unchanged; it is not parsed or checked for emptiness.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAlbumName() {
                return albumName;
            }

            public void setAlbumName(String albumName) {
                this.albumName = albumName;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseGoodsId() {
                return courseGoodsId;
            }

            public void setCourseGoodsId(String courseGoodsId) {
                this.courseGoodsId = courseGoodsId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCourseGoodsType() {
                return courseGoodsType;
            }

            public void setCourseGoodsType(String courseGoodsType) {
                this.courseGoodsType = courseGoodsType;
            }

            public String getNoteContent() {
                return noteContent;
            }

            public void setNoteContent(String noteContent) {
                this.noteContent = noteContent;
            }

            public String getUserAvtarUrl() {
                return userAvtarUrl;
            }

            public void setUserAvtarUrl(String userAvtarUrl) {
                this.userAvtarUrl = userAvtarUrl;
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

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public void setCourseCoverUrl(String courseCoverUrl) {
                this.courseCoverUrl = courseCoverUrl;
            }

            /**
             * Follows the JavaBean boolean naming, so bean introspection sees this as the property
             * like.
             */
            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            /**
             * Returns the stored list itself, so adding to it changes this entry.
             */
            public List<String> getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(List<String> imgUrls) {
                this.imgUrls = imgUrls;
            }

            public List<String> getImgThumbUrls() {
                return imgThumbUrls;
            }

            public void setImgThumbUrls(List<String> imgThumbUrls) {
                this.imgThumbUrls = imgThumbUrls;
            }

            /**
             * Because the getter is named isIs_expand, bean introspection reports the property as
             * is_expand.
             */
            public boolean isIs_expand() {
                return is_expand;
            }

            public void setIs_expand(boolean is_expand) {
                this.is_expand = is_expand;
            }
        }

        /**
         * A named ranking with an explanation and its albums. Its id is an int, so it reads 0
         * rather than null when never set.
         */
        public static class RankListDTO {

            private int id;
            private String name;
            private String explain;
            /**
             * Null until set, so a missing list and an empty list are different states here.
             */
            private List<AlbumListDTO> albumList;

            public int getId() {
                return id;
            }

            /**
             * Accepts any int, and 0 cannot be told apart from an id that was never set.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            /**
             * Returns the stored list itself or null, never a copy.
             */
            public List<AlbumListDTO> getAlbumList() {
                return albumList;
            }

            public void setAlbumList(List<AlbumListDTO> albumList) {
                this.albumList = albumList;
            }

            /**
             * One album in a ranking. It shares its field names with NewListDTO and
             * StatusPurposeListDTO but has neither priceCrossed nor albumDescription. There is no
             * common supertype, so code that handles all three must treat each class separately.
             */
            public static class AlbumListDTO {

                /**
                 * The only numeric field here, defaulting to 0. Every other value, including
                 * prices and course counts, is text.
                 */
                private int accessCount;
                private String lookGoodsAlbumId;
                /**
                 * The price is kept as a String, so arithmetic or comparison needs parsing first.
                 * For example, Double.parseDouble throws NumberFormatException on empty or
                 * non-numeric text.
                 */
                private String lookAlbumSalePrice;
                /**
                 * A String even though it reads as a count. Sorting these values sorts characters
                 * rather than numbers, so "10" comes before "9".
                 */
                private String lookAlbumCourseNumChar;
                private String lookAlbumName;
                /**
                 * The purchase type is held as text, so any test against it is a string
                 * comparison.
                 */
                private String goodsBuyType;
                private String lookAlbumDifficulty;
                private String lookAlbumTeachers;
                /**
                 * priceTag and vipTag are stored as given, and nothing here checks them against a
                 * fixed set of values.
                 */
                private String priceTag;
                private String lookAlbumId;
                private String lookAlbumCoverUrl;
                private String vipTag;
                /**
                 * The scale is held as text, so any use as a ratio needs parsing first.
                 */
                private String lookAlbumCoverScale;
                /**
                 * The show state is text; nothing here maps it to a boolean or enum, so callers
                 * must compare strings.
                 */
                private String lookAlbumShowState;
                private String albumFlag;
                /**
                 * Null until set, and getLookAlbumTags hands back this same list.
                 */
                private List<String> lookAlbumTags;

                public int getAccessCount() {
                    return accessCount;
                }

                public void setAccessCount(int accessCount) {
                    this.accessCount = accessCount;
                }

                public String getLookGoodsAlbumId() {
                    return lookGoodsAlbumId;
                }

                public void setLookGoodsAlbumId(String lookGoodsAlbumId) {
                    this.lookGoodsAlbumId = lookGoodsAlbumId;
                }

                public String getLookAlbumSalePrice() {
                    return lookAlbumSalePrice;
                }

                public void setLookAlbumSalePrice(String lookAlbumSalePrice) {
                    this.lookAlbumSalePrice = lookAlbumSalePrice;
                }

                public String getLookAlbumCourseNumChar() {
                    return lookAlbumCourseNumChar;
                }

                public void setLookAlbumCourseNumChar(String lookAlbumCourseNumChar) {
                    this.lookAlbumCourseNumChar = lookAlbumCourseNumChar;
                }

                public String getLookAlbumName() {
                    return lookAlbumName;
                }

                public void setLookAlbumName(String lookAlbumName) {
                    this.lookAlbumName = lookAlbumName;
                }

                public String getGoodsBuyType() {
                    return goodsBuyType;
                }

                public void setGoodsBuyType(String goodsBuyType) {
                    this.goodsBuyType = goodsBuyType;
                }

                public String getLookAlbumDifficulty() {
                    return lookAlbumDifficulty;
                }

                public void setLookAlbumDifficulty(String lookAlbumDifficulty) {
                    this.lookAlbumDifficulty = lookAlbumDifficulty;
                }

                public String getLookAlbumTeachers() {
                    return lookAlbumTeachers;
                }

                public void setLookAlbumTeachers(String lookAlbumTeachers) {
                    this.lookAlbumTeachers = lookAlbumTeachers;
                }

                public String getPriceTag() {
                    return priceTag;
                }

                public void setPriceTag(String priceTag) {
                    this.priceTag = priceTag;
                }

                public String getLookAlbumId() {
                    return lookAlbumId;
                }

                public void setLookAlbumId(String lookAlbumId) {
                    this.lookAlbumId = lookAlbumId;
                }

                public String getLookAlbumCoverUrl() {
                    return lookAlbumCoverUrl;
                }

                public void setLookAlbumCoverUrl(String lookAlbumCoverUrl) {
                    this.lookAlbumCoverUrl = lookAlbumCoverUrl;
                }

                public String getVipTag() {
                    return vipTag;
                }

                public void setVipTag(String vipTag) {
                    this.vipTag = vipTag;
                }

                public String getLookAlbumCoverScale() {
                    return lookAlbumCoverScale;
                }

                public void setLookAlbumCoverScale(String lookAlbumCoverScale) {
                    this.lookAlbumCoverScale = lookAlbumCoverScale;
                }

                public String getLookAlbumShowState() {
                    return lookAlbumShowState;
                }

                public void setLookAlbumShowState(String lookAlbumShowState) {
                    this.lookAlbumShowState = lookAlbumShowState;
                }

                public String getAlbumFlag() {
                    return albumFlag;
                }

                public void setAlbumFlag(String albumFlag) {
                    this.albumFlag = albumFlag;
                }

                public List<String> getLookAlbumTags() {
                    return lookAlbumTags;
                }

                public void setLookAlbumTags(List<String> lookAlbumTags) {
                    this.lookAlbumTags = lookAlbumTags;
                }
            }
        }

        /**
         * An album entry in a new-items list. Its fields match AlbumListDTO plus priceCrossed and
         * albumDescription, which are the only two fields that class lacks.
         */
        public static class NewListDTO {

            private int accessCount;
            private String lookGoodsAlbumId;
            private String lookAlbumSalePrice;
            private String lookAlbumCourseNumChar;
            private String lookAlbumName;
            private String goodsBuyType;
            private String lookAlbumDifficulty;
            private String lookAlbumTeachers;
            private String priceTag;
            private String lookAlbumId;
            private String lookAlbumCoverUrl;
            private String vipTag;
            private String lookAlbumCoverScale;
            private String lookAlbumShowState;
            private String albumFlag;
            private List<String> lookAlbumTags;
            /**
             * Present here and in StatusPurposeListDTO but not in AlbumListDTO. Like the sale
             * price it is a String, so comparing the two prices needs both parsed.
             */
            private String priceCrossed;
            /**
             * Only this class carries a description; the other album DTOs have no field for it.
             */
            private String albumDescription;

            public int getAccessCount() {
                return accessCount;
            }

            public void setAccessCount(int accessCount) {
                this.accessCount = accessCount;
            }

            public String getLookGoodsAlbumId() {
                return lookGoodsAlbumId;
            }

            public void setLookGoodsAlbumId(String lookGoodsAlbumId) {
                this.lookGoodsAlbumId = lookGoodsAlbumId;
            }

            public String getLookAlbumSalePrice() {
                return lookAlbumSalePrice;
            }

            public void setLookAlbumSalePrice(String lookAlbumSalePrice) {
                this.lookAlbumSalePrice = lookAlbumSalePrice;
            }

            public String getLookAlbumCourseNumChar() {
                return lookAlbumCourseNumChar;
            }

            public void setLookAlbumCourseNumChar(String lookAlbumCourseNumChar) {
                this.lookAlbumCourseNumChar = lookAlbumCourseNumChar;
            }

            public String getLookAlbumName() {
                return lookAlbumName;
            }

            public void setLookAlbumName(String lookAlbumName) {
                this.lookAlbumName = lookAlbumName;
            }

            public String getGoodsBuyType() {
                return goodsBuyType;
            }

            public void setGoodsBuyType(String goodsBuyType) {
                this.goodsBuyType = goodsBuyType;
            }

            public String getLookAlbumDifficulty() {
                return lookAlbumDifficulty;
            }

            public void setLookAlbumDifficulty(String lookAlbumDifficulty) {
                this.lookAlbumDifficulty = lookAlbumDifficulty;
            }

            public String getLookAlbumTeachers() {
                return lookAlbumTeachers;
            }

            public void setLookAlbumTeachers(String lookAlbumTeachers) {
                this.lookAlbumTeachers = lookAlbumTeachers;
            }

            public String getPriceTag() {
                return priceTag;
            }

            public void setPriceTag(String priceTag) {
                this.priceTag = priceTag;
            }

            public String getLookAlbumId() {
                return lookAlbumId;
            }

            public void setLookAlbumId(String lookAlbumId) {
                this.lookAlbumId = lookAlbumId;
            }

            public String getLookAlbumCoverUrl() {
                return lookAlbumCoverUrl;
            }

            public void setLookAlbumCoverUrl(String lookAlbumCoverUrl) {
                this.lookAlbumCoverUrl = lookAlbumCoverUrl;
            }

            public String getVipTag() {
                return vipTag;
            }

            public void setVipTag(String vipTag) {
                this.vipTag = vipTag;
            }

            public String getLookAlbumCoverScale() {
                return lookAlbumCoverScale;
            }

            public void setLookAlbumCoverScale(String lookAlbumCoverScale) {
                this.lookAlbumCoverScale = lookAlbumCoverScale;
            }

            public String getLookAlbumShowState() {
                return lookAlbumShowState;
            }

            public void setLookAlbumShowState(String lookAlbumShowState) {
                this.lookAlbumShowState = lookAlbumShowState;
            }

            public String getAlbumFlag() {
                return albumFlag;
            }

            public void setAlbumFlag(String albumFlag) {
                this.albumFlag = albumFlag;
            }

            public List<String> getLookAlbumTags() {
                return lookAlbumTags;
            }

            public void setLookAlbumTags(List<String> lookAlbumTags) {
                this.lookAlbumTags = lookAlbumTags;
            }

            public String getPriceCrossed() {
                return priceCrossed;
            }

            public void setPriceCrossed(String priceCrossed) {
                this.priceCrossed = priceCrossed;
            }

            public String getAlbumDescription() {
                return albumDescription;
            }

            /**
             * Stores the description as given, including null or empty text.
             */
            public void setAlbumDescription(String albumDescription) {
                this.albumDescription = albumDescription;
            }
        }

        /**
         * An album entry for status-purpose lists. It has every AlbumListDTO field plus
         * priceCrossed but no albumDescription, so copying from NewListDTO drops that text.
         */
        public static class StatusPurposeListDTO {

            private int accessCount;
            private String lookGoodsAlbumId;
            private String lookAlbumSalePrice;
            private String lookAlbumCourseNumChar;
            private String lookAlbumName;
            private String goodsBuyType;
            private String lookAlbumDifficulty;
            private String lookAlbumTeachers;
            private String priceTag;
            private String lookAlbumId;
            /**
             * Declared in a different position than in NewListDTO, but its getter and setter use
             * the same names, so both classes are read with matching calls.
             */
            private String priceCrossed;
            private String lookAlbumCoverUrl;
            private String vipTag;
            private String lookAlbumCoverScale;
            private String lookAlbumShowState;
            private String albumFlag;
            /**
             * Null until set; the getter returns the stored list, so edits made through it alter
             * this entry.
             */
            private List<String> lookAlbumTags;

            public int getAccessCount() {
                return accessCount;
            }

            public void setAccessCount(int accessCount) {
                this.accessCount = accessCount;
            }

            public String getLookGoodsAlbumId() {
                return lookGoodsAlbumId;
            }

            public void setLookGoodsAlbumId(String lookGoodsAlbumId) {
                this.lookGoodsAlbumId = lookGoodsAlbumId;
            }

            public String getLookAlbumSalePrice() {
                return lookAlbumSalePrice;
            }

            public void setLookAlbumSalePrice(String lookAlbumSalePrice) {
                this.lookAlbumSalePrice = lookAlbumSalePrice;
            }

            public String getLookAlbumCourseNumChar() {
                return lookAlbumCourseNumChar;
            }

            public void setLookAlbumCourseNumChar(String lookAlbumCourseNumChar) {
                this.lookAlbumCourseNumChar = lookAlbumCourseNumChar;
            }

            public String getLookAlbumName() {
                return lookAlbumName;
            }

            public void setLookAlbumName(String lookAlbumName) {
                this.lookAlbumName = lookAlbumName;
            }

            public String getGoodsBuyType() {
                return goodsBuyType;
            }

            public void setGoodsBuyType(String goodsBuyType) {
                this.goodsBuyType = goodsBuyType;
            }

            public String getLookAlbumDifficulty() {
                return lookAlbumDifficulty;
            }

            public void setLookAlbumDifficulty(String lookAlbumDifficulty) {
                this.lookAlbumDifficulty = lookAlbumDifficulty;
            }

            public String getLookAlbumTeachers() {
                return lookAlbumTeachers;
            }

            public void setLookAlbumTeachers(String lookAlbumTeachers) {
                this.lookAlbumTeachers = lookAlbumTeachers;
            }

            public String getPriceTag() {
                return priceTag;
            }

            public void setPriceTag(String priceTag) {
                this.priceTag = priceTag;
            }

            public String getLookAlbumId() {
                return lookAlbumId;
            }

            public void setLookAlbumId(String lookAlbumId) {
                this.lookAlbumId = lookAlbumId;
            }

            public String getLookAlbumCoverUrl() {
                return lookAlbumCoverUrl;
            }

            public void setLookAlbumCoverUrl(String lookAlbumCoverUrl) {
                this.lookAlbumCoverUrl = lookAlbumCoverUrl;
            }

            public String getPriceCrossed() {
                return priceCrossed;
            }

            /**
             * Stores the value as given; null or empty text is not rejected.
             */
            public void setPriceCrossed(String priceCrossed) {
                this.priceCrossed = priceCrossed;
            }

            public String getVipTag() {
                return vipTag;
            }

            public void setVipTag(String vipTag) {
                this.vipTag = vipTag;
            }

            public String getLookAlbumCoverScale() {
                return lookAlbumCoverScale;
            }

            public void setLookAlbumCoverScale(String lookAlbumCoverScale) {
                this.lookAlbumCoverScale = lookAlbumCoverScale;
            }

            /**
             * Returns the stored text with no default, so an unset state reads as null.
             */
            public String getLookAlbumShowState() {
                return lookAlbumShowState;
            }

            public void setLookAlbumShowState(String lookAlbumShowState) {
                this.lookAlbumShowState = lookAlbumShowState;
            }

            public String getAlbumFlag() {
                return albumFlag;
            }

            public void setAlbumFlag(String albumFlag) {
                this.albumFlag = albumFlag;
            }

            public List<String> getLookAlbumTags() {
                return lookAlbumTags;
            }

            /**
             * Replaces the list reference, after which the bean shares that list with the caller.
             */
            public void setLookAlbumTags(List<String> lookAlbumTags) {
                this.lookAlbumTags = lookAlbumTags;
            }
        }
    }
}
