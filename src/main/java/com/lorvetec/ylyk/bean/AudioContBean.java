/*
 * Wraps one paragraph of course explanation text as a list item for
 * BaseRecyclerViewAdapterHelper's multi-type adapters, together with a text-size callback and an
 * int type. The adapter calls getItemType to choose the layout for each item, and that method
 * returns the same type field as getType.
 */
package com.lorvetec.ylyk.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AudioContBean implements MultiItemEntity {
    CourseDetailsBean.ExplainInfoBean.ParagraphBean paragraphBean;
    ChangeTextSize changeTextSize;
    int type;
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public ChangeTextSize getChangeTextSize() {
        return changeTextSize;
    }
    
    public void setChangeTextSize(ChangeTextSize changeTextSize) {
        this.changeTextSize = changeTextSize;
    }
    
    public CourseDetailsBean.ExplainInfoBean.ParagraphBean getParagraphBean() {
        return paragraphBean;
    }
    
    public void setParagraphBean(CourseDetailsBean.ExplainInfoBean.ParagraphBean paragraphBean) {
        this.paragraphBean = paragraphBean;
    }
    
    @Override
    public int getItemType() {
        return type;
    }
    
    /**
     * A callback taking one int argument. The bean only stores an implementation and never calls
     * it itself.
     */
    public interface ChangeTextSize {
        void onchangeSize(int type);
    }
}
