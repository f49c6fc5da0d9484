/*
 * Holds one reply to an interaction as two strings, the reply text and the replier's nickname; the
 * class is package-private, so only code in this package can use it.
 */
package com.lorvetec.ylyk.beans.Leson;

/**
 * 用于存储对互动的回复
 */
class InteractReplyBean {
    private String replyContent;
    private String replyNick;

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyNick() {
        return replyNick;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyNick(String replyNick) {
        this.replyNick = replyNick;
    }
}
