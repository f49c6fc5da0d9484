/*
 * Wrapper with a numeric code, a message and one page of live album courses. DataBean carries
 * paging and display values and a list of ListBean courses, each with its own list of
 * MainTeacherBean entries. Every class holds values with plain accessors and no checks.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class LiveAlbumListBean {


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
         * currentPage and total are primitive ints, so they read 0 when never set; nothing here
         * compares total to the list size.
         */
        private int currentPage;
        /**
         * showCover and sortType are strings, not flags or enums, so callers compare their text.
         */
        private String showCover;
        private String sortType;
        private int total;
        private List<ListBean> list;

        public int getCurrentPage() {
            return currentPage;
        }

        public String getShowCover() {
            return showCover;
        }

        public String getSortType() {
            return sortType;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setShowCover(String showCover) {
            this.showCover = showCover;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String courseCoverUrl;
            private String courseGoodsId;
            private String courseGoodsName;
            /**
             * courseHeat is a string, while courseMs is an int that defaults to 0.
             */
            private String courseHeat;
            private int courseMs;
            /**
             * isLock, isTry and status are strings rather than booleans, so a locked or trial
             * check must compare text, and each may be null when never set.
             */
            private String isLock;
            private String isTry;
            private String status;
            /**
             * A course may list several main teachers; the list is null until set.
             */
            private List<MainTeacherBean> mainTeacher;

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public String getCourseGoodsId() {
                return courseGoodsId;
            }

            public String getCourseGoodsName() {
                return courseGoodsName;
            }

            public String getCourseHeat() {
                return courseHeat;
            }

            public int getCourseMs() {
                return courseMs;
            }

            public String getIsLock() {
                return isLock;
            }

            public String getIsTry() {
                return isTry;
            }

            public String getStatus() {
                return status;
            }

            public List<MainTeacherBean> getMainTeacher() {
                return mainTeacher;
            }

            public void setCourseCoverUrl(String courseCoverUrl) {
                this.courseCoverUrl = courseCoverUrl;
            }

            public void setCourseGoodsId(String courseGoodsId) {
                this.courseGoodsId = courseGoodsId;
            }

            public void setCourseGoodsName(String courseGoodsName) {
                this.courseGoodsName = courseGoodsName;
            }

            public void setCourseHeat(String courseHeat) {
                this.courseHeat = courseHeat;
            }

            public void setCourseMs(int courseMs) {
                this.courseMs = courseMs;
            }

            public void setIsLock(String isLock) {
                this.isLock = isLock;
            }

            public void setIsTry(String isTry) {
                this.isTry = isTry;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setMainTeacher(List<MainTeacherBean> mainTeacher) {
                this.mainTeacher = mainTeacher;
            }

            public static class MainTeacherBean {

                /**
                 * Primitive int, so it reads 0 when never set.
                 */
                private int teacherId;
                private String teacherName;

                public int getTeacherId() {
                    return teacherId;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherId(int teacherId) {
                    this.teacherId = teacherId;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }
            }
        }
    }
}
