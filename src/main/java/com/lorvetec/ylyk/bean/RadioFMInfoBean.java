package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The album shown in the older FM info dialog: title, description and cover images.
 */
public class RadioFMInfoBean {

    private String title;
    private String desc;
    private List<ExtCoverUrlBean> ext_cover_url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<ExtCoverUrlBean> getExt_cover_url() {
        return ext_cover_url;
    }

    public static class ExtCoverUrlBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
