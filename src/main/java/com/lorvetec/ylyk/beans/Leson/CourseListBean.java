/*
 * Holds a course catalogue response: an int code, a message and a list of DataBean entries, one
 * per course. Each DataBean carries the album and course goods ids, a name, an index and a
 * readyListen value, all kept as strings. A DataBean can be built empty and filled by setters, or
 * copied field by field from a DownloadCourseBean, so a local download record becomes the same
 * entry type as a listed course.
 */
package com.lorvetec.ylyk.beans.Leson;

import com.lorvetec.ylyk.beans.db.DownloadCourseBean;

import java.util.List;

/**
 * 课程目录列表
 */
public class CourseListBean {
    private int code;
    private String message;
    private List<DataBean> data;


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

    public static class DataBean {
        /**
         * Leaves every field null; it is needed because declaring the copying constructor below
         * removes the implicit no-argument one.
         */
        public DataBean() {
        }

        private String albumGoodsId;

        private String courseGoodsId;

        private String goodsName;

        private String index;

        private String readyListen;

        public String getAlbumGoodsId() {
            return albumGoodsId;
        }

        public String getCourseGoodsId() {
            return courseGoodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getIndex() {
            return index;
        }

        public String getReadyListen() {
            return readyListen;
        }

        public void setAlbumGoodsId(String albumGoodsId) {
            this.albumGoodsId = albumGoodsId;
        }

        public void setCourseGoodsId(String courseGoodsId) {
            this.courseGoodsId = courseGoodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setReadyListen(String readyListen) {
            this.readyListen = readyListen;
        }

        /**
         * Copies five values from the download record, with its course name going into goodsName.
         * A null downloadCourseBean throws NullPointerException on the first getter call.
         */
        public DataBean(DownloadCourseBean downloadCourseBean) {
            this.albumGoodsId = downloadCourseBean.getAlbumGoodsId();
            this.courseGoodsId = downloadCourseBean.getCourseGoodsId();
            this.goodsName = downloadCourseBean.getCourseName();
            this.readyListen = downloadCourseBean.getReadyListen();
            this.index = downloadCourseBean.getIndex();
        }
    }
}
