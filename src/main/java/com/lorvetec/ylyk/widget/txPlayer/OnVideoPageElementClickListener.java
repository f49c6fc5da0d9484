package com.lorvetec.ylyk.widget.txPlayer;

/** Clicks on the video page's own controls (the collect button) that the screen handles. */
public interface OnVideoPageElementClickListener {

    void onCollectClick(boolean isCollect);
}
