/*
 * Holds a paged list response: an envelope with an int code, a message and a DataBean. DataBean
 * carries paging numbers, a study flag, two display Strings and the list of AlbumInfoCourseBean
 * entries. All members are plain private fields with getters and setters, so unset ints read 0 and
 * unset objects read null.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class AlbumCourseListBean {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Not Serializable, unlike the AlbumInfoCourseBean entries it lists, so Java serialization can
     * take the entries but not this wrapper.
     */
    public static class DataBean {

        private int isStudyStatus;
        /**
         * currentPage and total are independent ints; nothing here ties total to the size of list.
         */
        private int currentPage;
        private int total;
        private String showCover;
        private String showType;
        private List<AlbumInfoCourseBean> list;
        public int getIsStudyStatus() {
            return isStudyStatus;
        }

        public void setIsStudyStatus(int isStudyStatus) {
            this.isStudyStatus = isStudyStatus;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getShowCover() {
            return showCover;
        }

        public void setShowCover(String showCover) {
            this.showCover = showCover;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        /**
         * Returns the stored list rather than a copy, and null if setList was never called.
         */
        public List<AlbumInfoCourseBean> getList() {
            return list;
        }

        public void setList(List<AlbumInfoCourseBean> list) {
            this.list = list;
        }

    }
}
