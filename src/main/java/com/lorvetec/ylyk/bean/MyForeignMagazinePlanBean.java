package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The days of the user's magazine reading plan, each with whether it was signed.
 */
public class MyForeignMagazinePlanBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String day;
        private String date;
        private boolean is_sign;

        public String getDay() {
            return day;
        }

        public String getDate() {
            return date;
        }

        public boolean isIs_sign() {
            return is_sign;
        }
    }
}
