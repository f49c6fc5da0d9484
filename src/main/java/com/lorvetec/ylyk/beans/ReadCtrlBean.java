/*
 * Groups a current page, a timeout and an ordered list of ReadActionBean steps, and renders itself
 * as JSON. Each toString call builds a new Gson and serializes every field, including each nested
 * action, so its output grows with the list of actions.
 */
package com.lorvetec.ylyk.beans;

import com.google.gson.Gson;

import java.util.List;

/**
 * 点读配置的bean
 */
public class ReadCtrlBean {

    private int currentPage;
    private int timeout;
    private List<ReadActionBean> actions;



    public List<ReadActionBean> getActions() {
        return actions;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setActions(List<ReadActionBean> actions) {
        this.actions = actions;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
