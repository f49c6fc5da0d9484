package com.lorvetec.ylyk.beans;

/**
 * The user's study reminder (GET_STUDY_REMIND_ALARM): whether it is on (status 0, off 1) and its time.
 */
public class AlarmSettingBean extends BaseResponseBean<AlarmSettingBean.DataBean> {

    public static class DataBean {

        private int status;
        private String localTime;

        public int getStatus() {
            return status;
        }

        public String getLocalTime() {
            return localTime;
        }
    }
}
