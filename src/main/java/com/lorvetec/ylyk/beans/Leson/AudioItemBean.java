/*
 * Holds one second-level entry of a lesson audio: a piece of article text with its type, id, image
 * scale and the millisecond range it covers, together with display state such as whether it is
 * current, its text size and whether Chinese is shown. It also carries a map of tapped words keyed
 * by RectF and a map of marked words keyed by string, plus two int positions that link it back to
 * list indexes. All members are plain getters and setters that store references as passed, so a
 * map handed in stays shared with the caller.
 */
package com.lorvetec.ylyk.beans.Leson;

import android.graphics.RectF;

import com.lorvetec.ylyk.beans.ClickedTextBean;

import java.util.Map;

/**
 * 一、课程讲解列表
 * 用来存储文件简介（第二层）
 */
public class AudioItemBean {
    private String itemArticle;
    private String itemArticleType;
    private String itemId;
    private String itemImgScale;
    /**
     * itemEndMs and itemStartMs are ints in milliseconds; nothing here checks that the start is
     * not after the end.
     */
    private int itemEndMs;
    private int itemStartMs;
    private int proportion;
    private boolean current;
    private int textSize;
    private boolean showChinese;
    /**
     * RectF compares by its four coordinates, so a rectangle changed after being put in as a key
     * is no longer found by lookup.
     */
    private Map<RectF, String> clickWord; //词句播放器中被点击词汇
    private Map<String, ClickedTextBean> gapWords;//单个句子中划词信息
    /**
     * originalPosition and audioPosition default to 0, so an unset position cannot be told apart
     * from index 0.
     */
    private int originalPosition;
    private int audioPosition;//第二层在第一层的Position

    public int getAudioPosition() {
        return audioPosition;
    }

    public Map<RectF, String> getClickWord() {
        return clickWord;
    }

    public Map<String, ClickedTextBean> getGapWords() {
        return gapWords;
    }

    public String getItemArticle() {
        return itemArticle;
    }

    public String getItemArticleType() {
        return itemArticleType;
    }

    public int getItemEndMs() {
        return itemEndMs;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemImgScale() {
        return itemImgScale;
    }

    public int getItemStartMs() {
        return itemStartMs;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public int getProportion() {
        return proportion;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isShowChinese() {
        return showChinese;
    }

    public void setAudioPosition(int audioPosition) {
        this.audioPosition = audioPosition;
    }

    public void setClickWord(Map<RectF, String> clickWord) {
        this.clickWord = clickWord;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setGapWords(Map<String, ClickedTextBean> gapWords) {
        this.gapWords = gapWords;
    }

    public void setItemArticle(String itemArticle) {
        this.itemArticle = itemArticle;
    }

    public void setItemArticleType(String itemArticleType) {
        this.itemArticleType = itemArticleType;
    }

    public void setItemEndMs(int itemEndMs) {
        this.itemEndMs = itemEndMs;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemImgScale(String itemImgScale) {
        this.itemImgScale = itemImgScale;
    }

    public void setItemStartMs(int itemStartMs) {
        this.itemStartMs = itemStartMs;
    }

    public void setOriginalPosition(int originalPosition) {
        this.originalPosition = originalPosition;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public void setShowChinese(boolean showChinese) {
        this.showChinese = showChinese;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
