// Stand-in for the live-class SDK's share entry (com.baijiayun.liveuibase.listeners.share.LPShareModel).
package com.baijiayun.liveuibase.listeners.share;

public abstract class LPShareModel {
    public abstract String getShareIconText();
    public abstract int getShareIconRes();
    public abstract int getShareType();
}
