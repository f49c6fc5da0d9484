/*
 * Pairs one InteractionListBean with an int count for the interaction page list. The getters and
 * setters only store and return these, so count is not worked out from the bean beside it.
 */
package com.lorvetec.ylyk.beans.Leson;

import com.lorvetec.ylyk.beans.InteractionListBean;

/**
 * 互动页面条目
 */
public class InteractItemBean {
    private int count;
    private InteractionListBean interactionBean;

    public int getCount() {
        return count;
    }

    public InteractionListBean getInteractionBean() {
        return interactionBean;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInteractionBean(InteractionListBean interactionBean) {
        this.interactionBean = interactionBean;
    }
}
