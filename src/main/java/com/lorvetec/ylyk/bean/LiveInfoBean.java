package com.lorvetec.ylyk.bean;

/**
 * A live class as the older live prompts ask for it: whether the user may watch (has_permission 1),
 * the purchase prompt otherwise, and its title and web address.
 */
public class LiveInfoBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int has_permission;
        private String purchase_prompt;
        private String title;
        private String live_url;

        public int getHas_permission() {
            return has_permission;
        }

        public String getPurchase_prompt() {
            return purchase_prompt;
        }

        public String getTitle() {
            return title;
        }

        public String getLive_url() {
            return live_url;
        }
    }
}
