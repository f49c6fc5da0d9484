package com.lorvetec.ylyk.beans;

/**
 * One subtitle cue: shown from startTime to endTime (milliseconds of the video).
 */
public class SubtitleBean {

    private long startTime;
    private long endTime;
    private String text;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
