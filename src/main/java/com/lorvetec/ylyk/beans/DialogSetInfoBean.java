/*
 * Holds the body text and two button labels for a two-button dialog, plus an optional colour for
 * each button. Every field is a plain mutable String with no checks. Values go in through one of
 * two constructors or the setters and come out through the getters unchanged.
 */
package com.lorvetec.ylyk.beans;

public class DialogSetInfoBean {
    private String content;
    private String rightBtnContent;
    private String leftBtnContent;

    private String rightBtnColor;
    private String leftBtnColor;

    /**
     * Leaves both colour fields null, so getLeftBtnColor and getRightBtnColor return null until
     * set. The right label comes before the left one in the argument list, so swapping them swaps
     * the buttons' text.
     */
    public DialogSetInfoBean(String content, String rightBtnContent, String leftBtnContent) {
        this.content = content;
        this.rightBtnContent = rightBtnContent;
        this.leftBtnContent = leftBtnContent;
    }

    public String getContent() {
        return content;
    }

    public String getLeftBtnColor() {
        return leftBtnColor;
    }

    public String getLeftBtnContent() {
        return leftBtnContent;
    }

    public String getRightBtnColor() {
        return rightBtnColor;
    }

    public String getRightBtnContent() {
        return rightBtnContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftBtnColor(String leftBtnColor) {
        this.leftBtnColor = leftBtnColor;
    }

    public void setLeftBtnContent(String leftBtnContent) {
        this.leftBtnContent = leftBtnContent;
    }

    public void setRightBtnColor(String rightBtnColor) {
        this.rightBtnColor = rightBtnColor;
    }

    public void setRightBtnContent(String rightBtnContent) {
        this.rightBtnContent = rightBtnContent;
    }

    /**
     * Uses the same order as the shorter constructor, with the right colour again placed before
     * the left.
     */
    public DialogSetInfoBean(String content, String rightBtnContent, String leftBtnContent, String rightBtnColor, String leftBtnColor) {
        this.content = content;
        this.rightBtnContent = rightBtnContent;
        this.leftBtnContent = leftBtnContent;
        this.rightBtnColor = rightBtnColor;
        this.leftBtnColor = leftBtnColor;
    }
}
