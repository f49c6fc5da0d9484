/*
 * Holds one reply to a comment plus a local expand flag; the content getter normalizes missing
 * text.
 */
package com.lorvetec.ylyk.beans;

import android.text.TextUtils;

public class InteractionRepliesBean {
    private String replyContent;
    private String replyId;
    private String replyName;
    private String replyTime;

    /**
     * Starts false and changes only through setIs_expand.
     */
    private boolean is_expand = false;


    public String getReplyContent() {
        // TextUtils.isEmpty is true for both null and an empty string, so this writes "" back into
        // the field; after the first call the getter never returns null, while the other getters
        // return their fields untouched.
        if(TextUtils.isEmpty(replyContent)){
            replyContent = "";
        }
        return replyContent;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getReplyTime() {
        return replyTime;
    }


    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public boolean isIs_expand() {
        return is_expand;
    }

    public void setIs_expand(boolean is_expand) {
        this.is_expand = is_expand;
    }
}
