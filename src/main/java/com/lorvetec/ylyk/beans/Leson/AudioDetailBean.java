/*
 * Holds one audio entry of a lesson's explanation list: its file URL, id, title, type and length
 * in milliseconds, plus the list of second-level AudioItemBean entries that belong to it. Every
 * field is reached only through plain getters and setters, which store and return references as
 * given, without copying or checking them.
 */
package com.lorvetec.ylyk.beans.Leson;

import java.util.List;

/**
 * 一、课程讲解列表
 * 用来存储音频信息的类（第一层）
 */
public class AudioDetailBean {
    private String audioFileUrl;
    private String audioId;
    private String audioTitle;
    private String audioType;
    /**
     * Length is kept as an int of milliseconds, and nothing here ties it to the start and end
     * times of the items.
     */
    private int audioMs;
    private List<AudioItemBean> audioItem;//文件简介第二层

    public String getAudioFileUrl() {
        return audioFileUrl;
    }

    public String getAudioId() {
        return audioId;
    }

    public List<AudioItemBean> getAudioItem() {
        return audioItem;
    }

    public int getAudioMs() {
        return audioMs;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioFileUrl(String audioFileUrl) {
        this.audioFileUrl = audioFileUrl;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioItem(List<AudioItemBean> audioItem) {
        this.audioItem = audioItem;
    }

    public void setAudioMs(int audioMs) {
        this.audioMs = audioMs;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }
}
