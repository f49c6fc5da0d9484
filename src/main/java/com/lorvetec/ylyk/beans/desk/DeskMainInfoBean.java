/*
 * Wraps a response as an int code, a message and a DataBean payload. DataBean gathers the desk
 * screen's data: avatar, nickname and user id, focus fields, album lists in DeskBean, user
 * categories, a learning calendar, medals, collected courses, notes and banners. Callers read the
 * nested objects through getters. Most of them hand back the held reference, so a missing part
 * shows up as null. DeskBean is the exception: its getters replace a null list with an empty one.
 */
package com.lorvetec.ylyk.beans.desk;

import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeskMainInfoBean {

    /**
     * Plain int, so it reads 0 when the source gives no value; nothing here interprets it.
     */
    private int code;
    private String message;

    private DataBean data;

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
     * Static nested, so it can be built without a DeskMainInfoBean; the nested types below it
     * differ on this point.
     */
    public static class DataBean {

        private String avtarUrl;
        private DeskBean desk;
        /**
         * Only getDeskCategory reads this field and no setter exists, so it stays null unless
         * filled some other way.
         */
        private DeskCategory deskCategory;
        private String focusFrom;
        /**
         * A boolean between two string fields; nothing here checks it against focusFrom or
         * focusTo.
         */
        private boolean focusTargetUser;
        private String focusTo;
        private LearnCalendarBean learnCalendar;
        private String nickname;
        /**
         * Plain flag with no default, so it starts false.
         */
        private boolean refreshVisibleHint;
        private String userId;
        private List<DeskMedalBean> medal;
        private List<DeskSpaceCollectBean> spaceCollect;
        private List<DeskSpaceInteractionBean> spaceNotes;
        private List<HomeBannerListBean> bannerList;

        public String getAvtarUrl() {
            return avtarUrl;
        }

        public List<HomeBannerListBean> getBannerList() {
            return bannerList;
        }

        public DeskBean getDesk() {
            return desk;
        }

        public DeskCategory getDeskCategory() {
            return deskCategory;
        }

        public String getFocusFrom() {
            return focusFrom;
        }

        public String getFocusTo() {
            return focusTo;
        }

        public LearnCalendarBean getLearnCalendar() {
            return learnCalendar;
        }

        public List<DeskMedalBean> getMedal() {
            return medal;
        }

        /**
         * The accessor pair is named NickName while the field is nickname, so anything that maps
         * by bean property sees nickName and anything that maps by field sees nickname.
         */
        public String getNickName() {
            return nickname;
        }

        public List<DeskSpaceCollectBean> getSpaceCollect() {
            return spaceCollect;
        }

        public List<DeskSpaceInteractionBean> getSpaceNotes() {
            return spaceNotes;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isFocusTargetUser() {
            return focusTargetUser;
        }

        public boolean isRefreshVisibleHint() {
            return refreshVisibleHint;
        }

        public void setAvtarUrl(String avtarUrl) {
            this.avtarUrl = avtarUrl;
        }

        public void setBannerList(List<HomeBannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public void setDesk(DeskBean desk) {
            this.desk = desk;
        }

        public void setFocusFrom(String focusFrom) {
            this.focusFrom = focusFrom;
        }

        public void setFocusTargetUser(boolean focusTargetUser) {
            this.focusTargetUser = focusTargetUser;
        }

        public void setFocusTo(String focusTo) {
            this.focusTo = focusTo;
        }

        public void setLearnCalendar(LearnCalendarBean learnCalendar) {
            this.learnCalendar = learnCalendar;
        }

        public void setMedal(List<DeskMedalBean> medal) {
            this.medal = medal;
        }

        public void setNickName(String nickname) {
            this.nickname = nickname;
        }

        public void setRefreshVisibleHint(boolean refreshVisibleHint) {
            this.refreshVisibleHint = refreshVisibleHint;
        }

        public void setSpaceCollect(List<DeskSpaceCollectBean> spaceCollect) {
            this.spaceCollect = spaceCollect;
        }

        public void setSpaceNotes(List<DeskSpaceInteractionBean> spaceNotes) {
            this.spaceNotes = spaceNotes;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        /**
         * An inner class, not a static one, so each instance needs an enclosing DataBean and is
         * built as data.new DeskBean().
         */
        public class DeskBean {
            /**
             * The three lists have package access, so code in this package can reach them directly
             * and skip the null guard in the getters.
             */
            List<DeskAlbumBean> all;
            List<DeskAlbumBean> complete;
            List<DeskAlbumBean> recent;

            public List<DeskAlbumBean> getAll() {
                // Lazily replaces null with a new empty ArrayList and stores it, so later calls
                // return that same instance and items added to it stay in the bean. Example: after
                // setAll(null), the first getAll() creates the list and the second returns it
                // again.
                if (all == null) {
                    all = new ArrayList<>();
                }
                return all;
            }

            public List<DeskAlbumBean> getComplete() {
                // Same null-to-empty rule as getAll; setComplete(null) is undone on the next get.
                if (complete == null) {
                    complete = new ArrayList<>();
                }
                return complete;
            }

            public List<DeskAlbumBean> getRecent() {
                // Same null-to-empty rule as getAll, kept for each list on its own.
                if (recent == null) {
                    recent = new ArrayList<>();
                }
                return recent;
            }

            public void setAll(List<DeskAlbumBean> all) {
                this.all = all;
            }

            public void setComplete(List<DeskAlbumBean> complete) {
                this.complete = complete;
            }

            public void setRecent(List<DeskAlbumBean> recent) {
                this.recent = recent;
            }

        }

        /**
         * Only a getter exists, and it does not guard against null, unlike DeskBean.getAll, so
         * callers must check for null before iterating.
         */
        public static class DeskCategory implements Serializable {
            private List<DeskAlbumCategory> all;

            public List<DeskAlbumCategory> getAll() {
                return all;
            }
        }

        /**
         * Serializable like DeskCategory. Of its twelve fields only defaultCategory, isSelected
         * and userCategoryName have setters; the others are read-only here. Counts, sort order and
         * times are Strings.
         */
        public static class DeskAlbumCategory implements Serializable {

            private String albumCount;
            private String categoryId;
            private String coverUrl;
            private String createTime;
            private boolean defaultCategory;
            private String deleteStatus;
            private String id;
            /**
             * Starts false and is changed through setSelected with no link to defaultCategory.
             */
            private boolean isSelected;
            private String sort;
            private String updateTime;
            private String userCategoryName;
            private String userId;

            public String getAlbumCount() {
                return albumCount;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDeleteStatus() {
                return deleteStatus;
            }

            public String getId() {
                return id;
            }

            public String getSort() {
                return sort;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserCategoryName() {
                return userCategoryName;
            }

            public String getUserId() {
                return userId;
            }

            public boolean isDefaultCategory() {
                return defaultCategory;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setDefaultCategory(boolean defaultCategory) {
                this.defaultCategory = defaultCategory;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setUserCategoryName(String userCategoryName) {
                this.userCategoryName = userCategoryName;
            }

        }


        /**
         * Groups accumulated learning figures, all kept as Strings, with a selected date and a
         * month of DeskCalendarBean days.
         */
        public static class LearnCalendarBean {

            private String accLearnCount;
            private String accLearnDays;
            private String accLearnTimeToday;
            private String accLearnTimeTotal;
            /**
             * The name is used as spelled; its getter and setter follow it as getSeleteDate and
             * setSeleteDate.
             */
            private String seleteDate;
            private List<DeskCalendarBean> learnCalendarMonth;

            public String getAccLearnCount() {
                return accLearnCount;
            }

            public String getAccLearnDays() {
                return accLearnDays;
            }

            public String getAccLearnTimeToday() {
                return accLearnTimeToday;
            }

            public String getAccLearnTimeTotal() {
                return accLearnTimeTotal;
            }

            public List<DeskCalendarBean> getLearnCalendarMonth() {
                return learnCalendarMonth;
            }

            public String getSeleteDate() {
                return seleteDate;
            }

            public void setAccLearnCount(String accLearnCount) {
                this.accLearnCount = accLearnCount;
            }

            public void setAccLearnDays(String accLearnDays) {
                this.accLearnDays = accLearnDays;
            }

            public void setAccLearnTimeToday(String accLearnTimeToday) {
                this.accLearnTimeToday = accLearnTimeToday;
            }

            public void setAccLearnTimeTotal(String accLearnTimeTotal) {
                this.accLearnTimeTotal = accLearnTimeTotal;
            }

            public void setLearnCalendarMonth(List<DeskCalendarBean> learnCalendarMonth) {
                this.learnCalendarMonth = learnCalendarMonth;
            }

            public void setSeleteDate(String seleteDate) {
                this.seleteDate = seleteDate;
            }


            /**
             * Carries nine course fields with the same names as in DeskCalendarCourseBean, minus
             * the goods and video fields. All nine are Strings with getters and setters.
             * DeskCalendarBean's day list holds DeskCalendarCourseBean, not this type.
             */
            public static class LearnTimeLineDayBean {

                private String courseCoverUrl;
                private String courseId;
                private String courseName;
                private String fullReadScore;
                private String learnStartTime;
                private String learnTimeLength;
                private String noteCount;
                private String questionScore;
                private String segmentReadScore;

                public String getCourseCoverUrl() {
                    return courseCoverUrl;
                }

                public String getCourseId() {
                    return courseId;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getFullReadScore() {
                    return fullReadScore;
                }

                public String getLearnStartTime() {
                    return learnStartTime;
                }

                public String getLearnTimeLength() {
                    return learnTimeLength;
                }

                public String getNoteCount() {
                    return noteCount;
                }

                public String getQuestionScore() {
                    return questionScore;
                }

                public String getSegmentReadScore() {
                    return segmentReadScore;
                }

                public void setCourseCoverUrl(String courseCoverUrl) {
                    this.courseCoverUrl = courseCoverUrl;
                }

                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public void setFullReadScore(String fullReadScore) {
                    this.fullReadScore = fullReadScore;
                }

                public void setLearnStartTime(String learnStartTime) {
                    this.learnStartTime = learnStartTime;
                }

                public void setLearnTimeLength(String learnTimeLength) {
                    this.learnTimeLength = learnTimeLength;
                }

                public void setNoteCount(String noteCount) {
                    this.noteCount = noteCount;
                }

                public void setQuestionScore(String questionScore) {
                    this.questionScore = questionScore;
                }

                public void setSegmentReadScore(String segmentReadScore) {
                    this.segmentReadScore = segmentReadScore;
                }
            }
        }

    }
}
