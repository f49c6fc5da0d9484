package com.lorvetec.ylyk.event;

import com.lorvetec.ylyk.dao.MoreDownloadBean;

import java.util.List;

/**
 * The older download lists' EventBus message: downloads that came into the finished list (a
 * download that completed) or that left it (deleted). The list is the same under both of its names.
 */
public class DownloadChangeEvent {

    private boolean add;
    private List<MoreDownloadBean> list;

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    /** A completed download joins the finished lists. */
    public void setComplete(boolean complete) {
        this.add = complete;
    }

    public List<MoreDownloadBean> getList() {
        return list;
    }

    public void setList(List<MoreDownloadBean> list) {
        this.list = list;
    }

    public List<MoreDownloadBean> getDownloadBeans() {
        return list;
    }

    public void setDownloadBeans(List<MoreDownloadBean> downloadBeans) {
        this.list = downloadBeans;
    }
}
