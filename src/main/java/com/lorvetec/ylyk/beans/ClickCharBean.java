package com.lorvetec.ylyk.beans;

import android.graphics.RectF;

/**
 * A selected word or character of a text view: where it is drawn (rectF), the text, and its
 * [startIndex, endIndex) range in its line.
 */
public class ClickCharBean {

    private RectF rectF;
    private String clickChar;
    private int startIndex;
    private int endIndex;

    public ClickCharBean() {
    }

    public ClickCharBean(RectF rectF, String clickChar, int startIndex, int endIndex) {
        this.rectF = rectF;
        this.clickChar = clickChar;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public String getClickChar() {
        return clickChar;
    }

    public void setClickChar(String clickChar) {
        this.clickChar = clickChar;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
