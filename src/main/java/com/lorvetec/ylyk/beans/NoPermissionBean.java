package com.lorvetec.ylyk.beans;

import java.util.List;

/**
 * The invite-permission check: code 5261142 means no permission, with message for the dialog and the
 * renewal page in the first data entry.
 */
public class NoPermissionBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String renewalLink;

        public String getRenewalLink() {
            return renewalLink;
        }
    }
}
