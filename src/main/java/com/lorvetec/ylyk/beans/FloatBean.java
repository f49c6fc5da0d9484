/*
 * Holds a code, a message and a DataBean with four separate lists of HomeBannerListBean, one each
 * for desk, discovery, home and my. The lists share an element type, so any of them can be passed
 * to code that takes a List<HomeBannerListBean>.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;

import java.util.List;

public class FloatBean {
    private int code;
    /**
     * Null until setData is called, and then none of the four lists can be reached.
     */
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

    public static class DataBean{
        /**
         * Each list stays null until its setter runs, so readers need a null check before
         * iterating; the setters store the given reference without copying it.
         */
        private List<HomeBannerListBean> deskFloatList;
        private List<HomeBannerListBean> discoveryFloatList;
        private List<HomeBannerListBean> homeFloatList;
        private List<HomeBannerListBean> myFloatList;

        public List<HomeBannerListBean> getDeskFloatList() {
            return deskFloatList;
        }

        public List<HomeBannerListBean> getDiscoveryFloatList() {
            return discoveryFloatList;
        }

        public List<HomeBannerListBean> getHomeFloatList() {
            return homeFloatList;
        }

        public List<HomeBannerListBean> getMyFloatList() {
            return myFloatList;
        }

        public void setDeskFloatList(List<HomeBannerListBean> deskFloatList) {
            this.deskFloatList = deskFloatList;
        }

        public void setDiscoveryFloatList(List<HomeBannerListBean> discoveryFloatList) {
            this.discoveryFloatList = discoveryFloatList;
        }

        public void setHomeFloatList(List<HomeBannerListBean> homeFloatList) {
            this.homeFloatList = homeFloatList;
        }

        public void setMyFloatList(List<HomeBannerListBean> myFloatList) {
            this.myFloatList = myFloatList;
        }
    }
}
