/*
 * Holds the interaction page data: a total count and the list of InteractItemBean entries shown.
 * totalInteract is set separately from the list, so it need not equal the list's size.
 */
package com.lorvetec.ylyk.beans.Leson;

import java.util.List;

/**
 * 互动页面数据
 */
public class BeautifulInteractBean {
    private int totalInteract;
    private List<InteractItemBean> interactItem;

    public List<InteractItemBean> getInteractItem() {
        return interactItem;
    }

    public int getTotalInteract() {
        return totalInteract;
    }

    public void setInteractItem(List<InteractItemBean> interactItem) {
        this.interactItem = interactItem;
    }

    public void setTotalInteract(int totalInteract) {
        this.totalInteract = totalInteract;
    }
}
