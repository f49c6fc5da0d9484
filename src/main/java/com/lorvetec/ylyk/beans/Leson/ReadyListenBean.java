/*
 * Holds a float price, int counters, two lock flags, a download flag and a list of AudioDetailBean
 * items. Every accessor just sets or reads one field, with no logic.
 */
package com.lorvetec.ylyk.beans.Leson;

import java.util.List;

public class ReadyListenBean {

    /**
     * price is a float, unlike the String prices in LessonDetailBean.DataBean, so moving a value
     * between them needs a conversion.
     */
    private float price;
    private int audioType;
    private String gapLevel;
    private int listenNum;
    /**
     * Both lock flags are primitives that read false until set, and they are independent of each
     * other.
     */
    private boolean contentLocked;
    private boolean playerLocked;
    /**
     * Kept by reference, may be null, and returned by getAudioDetail without a copy, so edits
     * through the returned list change this bean.
     */
    private List<AudioDetailBean> audioDetail;
    private boolean download;

    public float getPrice() {
        return price;
    }

    public int getAudioType() {
        return audioType;
    }

    public String getGapLevel() {
        return gapLevel;
    }

    public int getListenNum() {
        return listenNum;
    }

    public boolean isContentLocked() {
        return contentLocked;
    }

    public boolean isPlayerLocked() {
        return playerLocked;
    }

    public List<AudioDetailBean> getAudioDetail() {
        return audioDetail;
    }

    public boolean isDownload() {
        return download;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setGapLevel(String gapLevel) {
        this.gapLevel = gapLevel;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public void setContentLocked(boolean contentLocked) {
        this.contentLocked = contentLocked;
    }

    public void setPlayerLocked(boolean playerLocked) {
        this.playerLocked = playerLocked;
    }

    public void setAudioDetail(List<AudioDetailBean> audioDetail) {
        this.audioDetail = audioDetail;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
