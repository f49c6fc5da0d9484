/*
 * Holds a response made of an int code, a text message and a DataBean payload, with getters and
 * setters only. DataBean carries an unread total, two strings and a list of TypesBean entries.
 * Each TypesBean pairs a type string with its own unread count. Nothing here sums the per-type
 * counts or checks them against unreadTotal.
 */
package com.lorvetec.ylyk.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable, while DataBean and TypesBean do. Java
 * serialization of a whole MessageOverviewBean throws NotSerializableException, but the payload
 * alone can be written.
 */
public class MessageOverviewBean {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {

        private int unreadTotal;
        private String instalmentUrl;
        private String messageShow;
        /**
         * Writing a DataBean with Java serialization succeeds only if the List implementation held
         * here is itself serializable. The TypesBean elements are.
         */
        private List<TypesBean> types;

        public String getInstalmentUrl() {
            return instalmentUrl;
        }

        public String getMessageShow() {
            return messageShow;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public int getUnreadTotal() {
            return unreadTotal;
        }

        public void setInstalmentUrl(String instalmentUrl) {
            this.instalmentUrl = instalmentUrl;
        }

        public void setMessageShow(String messageShow) {
            this.messageShow = messageShow;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        public void setUnreadTotal(int unreadTotal) {
            this.unreadTotal = unreadTotal;
        }

        public static class TypesBean implements Serializable {

            private String type;
            private int unreadTotal;

            public String getType() {
                return type;
            }

            public int getUnreadTotal() {
                return unreadTotal;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUnreadTotal(int unreadTotal) {
                this.unreadTotal = unreadTotal;
            }
        }
    }
}
