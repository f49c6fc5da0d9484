/*
 * Models one total block plus a list of album entries, with all counts kept as strings. The outer
 * class and both nested classes implement Serializable, so the whole object graph can go through
 * Java serialization. The outer toString embeds the nested toString results to print the full
 * tree.
 */
package com.lorvetec.ylyk.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalTipsForAlbumBean implements Serializable {

    @Override
    public String toString() {
        return "PersonalTipsForAlbumBean{" +
                "total=" + total +
                ", album_list=" + album_list +
                '}';
    }

    private TotalBean total;
    /**
     * This field is declared as List, so Java serialization only succeeds if the list object set
     * here is itself Serializable (ArrayList is). Its AlbumListBean elements are Serializable too.
     */
    private List<AlbumListBean> album_list;

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public List<AlbumListBean> getAlbum_list() {
        return album_list;
    }

    public void setAlbum_list(List<AlbumListBean> album_list) {
        this.album_list = album_list;
    }

    public static class TotalBean implements Serializable{

        /**
         * The totals are strings, so summing or comparing them requires the caller to parse them.
         */
        private String note_total;
        private String answer_total;

        public String getNote_total() {
            return note_total;
        }

        public void setNote_total(String note_total) {
            this.note_total = note_total;
        }

        public String getAnswer_total() {
            return answer_total;
        }

        public void setAnswer_total(String answer_total) {
            this.answer_total = answer_total;
        }

        @Override
        public String toString() {
            return "TotalBean{" +
                    "note_total='" + note_total + '\'' +
                    ", answer_total='" + answer_total + '\'' +
                    '}';
        }
    }

    public static class AlbumListBean implements Serializable {

        private String album_id;
        private String name;
        private String desc;
        private String cover_url;
        private String course_num;
        private String note_num;
        private String answer_num;

        public String getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getCourse_num() {
            return course_num;
        }

        public void setCourse_num(String course_num) {
            this.course_num = course_num;
        }

        public String getNote_num() {
            return note_num;
        }

        public void setNote_num(String note_num) {
            this.note_num = note_num;
        }

        /**
         * Reads and writes answer_num under the accessor names getNaswer_num/setNaswer_num.
         * toString prints the same value with the label naswer_num.
         */
        public String getNaswer_num() {
            return answer_num;
        }

        public void setNaswer_num(String naswer_num) {
            this.answer_num = naswer_num;
        }

        @Override
        public String toString() {
            return "AlbumListBean{" +
                    "album_id='" + album_id + '\'' +
                    ", name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    ", cover_url='" + cover_url + '\'' +
                    ", course_num='" + course_num + '\'' +
                    ", note_num='" + note_num + '\'' +
                    ", naswer_num='" + answer_num + '\'' +
                    '}';
        }
    }
}
