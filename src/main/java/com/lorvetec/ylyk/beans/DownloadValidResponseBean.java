/*
 * Carries an integer code, a message and a list of DataBean entries. Each DataBean names one album
 * and course by the same four ids as DownloadValidRequestBean.CourseIdBean, plus a lock value and
 * a lock message.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.db.DownloadCourseBean;

import java.util.List;

public class DownloadValidResponseBean {
    private int code;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean{
        private String lockMessage;
        private String albumGoodsId;
        private String albumId;
        private String courseGoodsId;
        private String courseId;
        /**
         * Held as a String rather than a boolean; the constructor sets it to "0", and setLock can
         * overwrite it with any string.
         */
        private String lock;

        /**
         * Builds an entry from a DownloadCourseBean by copying its four ids and setting lock to
         * "0", while lockMessage stays null. A null bean throws NullPointerException at the first
         * getter call.
         */
        public DataBean(DownloadCourseBean bean) {
            this.albumGoodsId = bean.getAlbumGoodsId();
            this.albumId = bean.getAlbumId() ;
            this.courseGoodsId = bean.getCourseGoodsId() ;
            this.courseId = bean.getCourseId() ;
            this.lock = "0";
        }

        public String getAlbumGoodsId() {
            return albumGoodsId;
        }

        public String getAlbumId() {
            return albumId;
        }

        public String getCourseGoodsId() {
            return courseGoodsId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getLock() {
            return lock;
        }

        public String getLockMessage() {
            return lockMessage;
        }

        public void setAlbumGoodsId(String albumGoodsId) {
            this.albumGoodsId = albumGoodsId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setCourseGoodsId(String courseGoodsId) {
            this.courseGoodsId = courseGoodsId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public void setLockMessage(String lockMessage) {
            this.lockMessage = lockMessage;
        }
    }
}
