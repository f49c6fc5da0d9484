/*
 * Groups a list of child entries with a count, an open flag and lock text, so the list can be
 * shown and toggled as one unit.
 */
package com.lorvetec.ylyk.beans.Leson;

import java.util.List;

public class WordSentenceFatherBean {
    private boolean open;
    private int total;
    private List<WordSentenceChildBean> list;
    private String lockText;

    /**
     * The list must not be null, because size() is called on it at once; total is read only here,
     * so it does not follow later changes to the list.
     */
    public WordSentenceFatherBean(List<WordSentenceChildBean> list) {
        this.list = list;
        this.total = list.size();
    }

    public List<WordSentenceChildBean> getList() {
        return list;
    }

    public String getLockText() {
        return lockText;
    }

    public int getTotal() {
        return total;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Replacing the list leaves total at its old value; call setTotal as well if the count must
     * match.
     */
    public void setList(List<WordSentenceChildBean> list) {
        this.list = list;
    }

    public void setLockText(String lockText) {
        this.lockText = lockText;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
