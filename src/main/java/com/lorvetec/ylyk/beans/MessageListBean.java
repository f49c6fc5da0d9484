package com.lorvetec.ylyk.beans;

import java.util.List;

/**
 * One page of the user's messages of a type (MESSAGE_LIST).
 */
public class MessageListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MyMessageBean> list;

        public List<MyMessageBean> getList() {
            return list;
        }
    }
}
