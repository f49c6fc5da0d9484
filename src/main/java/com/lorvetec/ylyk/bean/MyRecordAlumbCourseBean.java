package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * One album of the user's recordings: its name and covers (ext_cover_url type "1_1" is square),
 * how many recordings it holds, the recordings, and whether its whole list is shown.
 */
public class MyRecordAlumbCourseBean {

    private String name;
    private String cover_url;
    private List<ExtCoverUrlBean> ext_cover_url;
    private int rec_num;
    private List<RecListBean> rec_list;
    private transient boolean show;

    public String getName() {
        return name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public List<ExtCoverUrlBean> getExt_cover_url() {
        return ext_cover_url;
    }

    public int getRec_num() {
        return rec_num;
    }

    public void setRec_num(int rec_num) {
        this.rec_num = rec_num;
    }

    public List<RecListBean> getRec_list() {
        return rec_list;
    }

    public boolean isShow() {
        return show;
    }

    public static class ExtCoverUrlBean {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    /** One recording: its id, file address, length in seconds and when it was made. */
    public static class RecListBean {
        private String id;
        private String rec_url;
        private int duration;
        private String intime;
        private String icon_url;
        private String course_name;

        public String getId() {
            return id;
        }

        public String getRec_url() {
            return rec_url;
        }

        public int getDuration() {
            return duration;
        }

        public String getIntime() {
            return intime;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }
    }
}
