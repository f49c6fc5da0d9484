/*
 * Bundles a FansBean.DataBean.ListBean user entry with a follow flag and a from string. The
 * constructor sets all three, and the entry is stored by reference, so edits made through this
 * object show in the original entry.
 */
package com.lorvetec.ylyk.beans;

public class FollowChangeBean {
    private FansBean.DataBean.ListBean bean ;
    private boolean follow;
    private String from ;

    public FollowChangeBean(FansBean.DataBean.ListBean bean, boolean follow, String from) {
        this.bean = bean;
        this.follow = follow;
        this.from = from;
    }

    public FansBean.DataBean.ListBean getBean() {
        return bean;
    }

    public String getFrom() {
        return from;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setBean(FansBean.DataBean.ListBean bean) {
        this.bean = bean;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
