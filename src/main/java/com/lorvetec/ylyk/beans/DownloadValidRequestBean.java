/*
 * Wraps a list of CourseIdBean entries under the field valid; each entry is built from a
 * DownloadCourseBean by copying its album and course ids.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.db.DownloadCourseBean;

import java.util.List;

public class DownloadValidRequestBean {
    /**
     * Null until setValid is called; the getter returns the same list reference that was set.
     */
    private List<CourseIdBean> valid;

    public List<CourseIdBean> getValid() {
        return valid;
    }

    public void setValid(List<CourseIdBean> valid) {
        this.valid = valid;
    }

    public static class CourseIdBean{
        private String albumGoodsId;
        private String albumId;
        private String courseGoodsId;
        private String courseId;

        /**
         * Copies the four ids once at construction, so later changes to the source bean are not
         * reflected here; a null bean throws NullPointerException at the first getter call.
         */
        public CourseIdBean(DownloadCourseBean bean) {
            this.albumGoodsId = bean.getAlbumGoodsId();
            this.albumId = bean.getAlbumId() ;
            this.courseGoodsId = bean.getCourseGoodsId() ;
            this.courseId = bean.getCourseId() ;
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
    }
}
