package com.lorvetec.ylyk.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One passage of the listening-reading page: type 1 a sentence drill, type 2 the whole-text drill;
 * whether its text is shown in full, and who resizes its text.
 */
public class ReadListenerTextBean implements MultiItemEntity {

    private int type;
    private String content;
    private boolean expand;
    private AudioContBean.ChangeTextSize changeTextSize;

    public String getContent() {
        return content;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setChangeTextSize(AudioContBean.ChangeTextSize changeTextSize) {
        this.changeTextSize = changeTextSize;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
