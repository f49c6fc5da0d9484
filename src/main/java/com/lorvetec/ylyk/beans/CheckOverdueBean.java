package com.lorvetec.ylyk.beans;

/**
 * Whether a course's access has run out (CHECK_OVERDUE): popShow "1" shows OverdueDialog with popInfo, the
 * button text popBtn and the page popUrl. The players also fill a DataBean themselves for "alert" pop infos.
 */
public class CheckOverdueBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String popShow;
        private String popInfo;
        private String popBtn;
        private String popUrl;

        public String getPopShow() {
            return popShow;
        }

        public String getPopInfo() {
            return popInfo;
        }

        public void setPopInfo(String popInfo) {
            this.popInfo = popInfo;
        }

        public String getPopBtn() {
            return popBtn;
        }

        public void setPopBtn(String popBtn) {
            this.popBtn = popBtn;
        }

        public String getPopUrl() {
            return popUrl;
        }

        public void setPopUrl(String popUrl) {
            this.popUrl = popUrl;
        }
    }
}
