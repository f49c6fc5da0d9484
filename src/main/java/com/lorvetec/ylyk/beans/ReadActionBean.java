/*
 * Holds the settings for one reading step: page, step, audio URL, start position, pass and high
 * fractions, required repeat count, current attempt count and three auto flags. Only currentCount
 * has a non-default starting value. A new instance therefore counts its first attempt as 1, while
 * repeatCount starts at 0 until it is set. Nothing here compares currentCount with repeatCount or
 * advances either value; callers change both through the setters.
 */
package com.lorvetec.ylyk.beans;

public class ReadActionBean {
    private int currentPage;
    private int currentStep;
    private String readUrl;
    private int startPosition;
    private int passFraction;
    private int highFraction;
    private int repeatCount;                 // 要求练习多少次，比如1,2,3
    /**
     * Starts at 1, so attempts are numbered from 1. With repeatCount 3, the last required attempt
     * has currentCount 3.
     */
    private int currentCount = 1;            // 当前说过的次数（练习到第几次了）
    /**
     * The boolean getters use the is prefix (isAutoRecord, isAutoPlayRead, isAutoPlayOriginal),
     * and all three flags default to false.
     */
    private boolean autoRecord;              // 是否自动开始录音的flag
    private boolean autoPlayRead;            // 是否自动播放跟读的音频的flag
    private boolean autoPlayOriginal;        // 是否自动播放原音的flag

    public int getCurrentCount() {
        return currentCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getHighFraction() {
        return highFraction;
    }

    public int getPassFraction() {
        return passFraction;
    }

    public String getReadUrl() {
        return readUrl;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public boolean isAutoPlayOriginal() {
        return autoPlayOriginal;
    }

    public boolean isAutoPlayRead() {
        return autoPlayRead;
    }

    public boolean isAutoRecord() {
        return autoRecord;
    }

    public void setAutoPlayOriginal(boolean autoPlayOriginal) {
        this.autoPlayOriginal = autoPlayOriginal;
    }

    public void setAutoPlayRead(boolean autoPlayRead) {
        this.autoPlayRead = autoPlayRead;
    }

    public void setAutoRecord(boolean autoRecord) {
        this.autoRecord = autoRecord;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setHighFraction(int highFraction) {
        this.highFraction = highFraction;
    }

    public void setPassFraction(int passFraction) {
        this.passFraction = passFraction;
    }

    public void setReadUrl(String readUrl) {
        this.readUrl = readUrl;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
