/*
 * Wrapper with a numeric code, a message and a payload of recordings grouped by course. DataBean
 * holds two counts and a list of ListBean entries, each describing one course and owning its own
 * list of RecordsBean recordings. Every class is plain accessors, except that RecordsBean also
 * carries a local play flag. Consumers walk data, then list, then records, and each step may be
 * null when the matching value was never set.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class InteractionRecordBean {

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
         * subTotal and total are plain ints that default to 0; nothing here checks one against the
         * other or against the list size.
         */
        private int subTotal;
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getSubTotal() {
            return subTotal;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setSubTotal(int subTotal) {
            this.subTotal = subTotal;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One course: ids, names, titles and image addresses, all kept as strings, so numeric ids
         * must be parsed by the caller.
         */
        public static class ListBean {

            private String albumGoodsId;
            private String albumId;
            private String courseCoverUrl;
            private String courseGoodsId;
            private String courseId;
            private String courseName;
            private String mainTitle;
            private String shareImageUrl;
            private String subTitle;
            /**
             * Recordings belonging to this course; null until set.
             */
            private List<RecordsBean> records;

            public String getAlbumGoodsId() {
                return albumGoodsId;
            }

            public String getAlbumId() {
                return albumId;
            }

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public String getCourseGoodsId() {
                return courseGoodsId;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getMainTitle() {
                return mainTitle;
            }

            public String getShareImageUrl() {
                return shareImageUrl;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setAlbumGoodsId(String albumGoodsId) {
                this.albumGoodsId = albumGoodsId;
            }

            public void setAlbumId(String albumId) {
                this.albumId = albumId;
            }

            public void setCourseCoverUrl(String courseCoverUrl) {
                this.courseCoverUrl = courseCoverUrl;
            }

            public void setCourseGoodsId(String courseGoodsId) {
                this.courseGoodsId = courseGoodsId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setMainTitle(String mainTitle) {
                this.mainTitle = mainTitle;
            }

            public void setShareImageUrl(String shareImageUrl) {
                this.shareImageUrl = shareImageUrl;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            /**
             * One recording with its type, times, score and audio and share addresses.
             */
            public static class RecordsBean {

                private String pronounceType;
                private String recordCurrentTime;
                /**
                 * recordId is a primitive int and reads 0 when never set, while recordMs is a
                 * boxed Integer and reads null, so unboxing it into an int without a check throws
                 * NullPointerException.
                 */
                private int recordId;
                private Integer recordMs;
                /**
                 * Score and times are strings, so any ranking or arithmetic on them needs parsing
                 * first.
                 */
                private String recordScore;
                private String recordTime;
                private String recordUrl;
                private String shareUrl;
                /**
                 * Defaults false and changes only through setNeedPlay; because the accessors are
                 * isNeedPlay and setNeedPlay, bean-style tools see a property called needPlay
                 * while the field itself is named isNeedPlay.
                 */
                private boolean isNeedPlay;

                public String getPronounceType() {
                    return pronounceType;
                }

                public String getRecordCurrentTime() {
                    return recordCurrentTime;
                }

                public int getRecordId() {
                    return recordId;
                }

                public Integer getRecordMs() {
                    return recordMs;
                }

                public String getRecordScore() {
                    return recordScore;
                }

                public String getRecordTime() {
                    return recordTime;
                }

                public String getRecordUrl() {
                    return recordUrl;
                }

                public String getShareUrl() {
                    return shareUrl;
                }

                public void setPronounceType(String pronounceType) {
                    this.pronounceType = pronounceType;
                }

                public void setRecordCurrentTime(String recordCurrentTime) {
                    this.recordCurrentTime = recordCurrentTime;
                }

                public void setRecordId(int recordId) {
                    this.recordId = recordId;
                }

                public void setRecordMs(Integer recordMs) {
                    this.recordMs = recordMs;
                }

                public void setRecordScore(String recordScore) {
                    this.recordScore = recordScore;
                }

                public void setRecordTime(String recordTime) {
                    this.recordTime = recordTime;
                }

                public void setRecordUrl(String recordUrl) {
                    this.recordUrl = recordUrl;
                }

                public void setShareUrl(String shareUrl) {
                    this.shareUrl = shareUrl;
                }

                public boolean isNeedPlay() {
                    return isNeedPlay;
                }

                /**
                 * The parameter name differs from the field, so the plain assignment needs no this
                 * prefix.
                 */
                public void setNeedPlay(boolean needPlay) {
                    isNeedPlay = needPlay;
                }
            }
        }
    }
}
