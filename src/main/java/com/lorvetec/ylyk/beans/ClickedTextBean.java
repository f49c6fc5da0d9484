package com.lorvetec.ylyk.beans;

import android.graphics.RectF;

/**
 * Where a tappable word of a text was drawn, and whether it is marked as clicked.
 */
public class ClickedTextBean {
    private RectF rectF;
    private boolean clicked;

    public ClickedTextBean(RectF rectF, boolean clicked) {
        this.rectF = rectF;
        this.clicked = clicked;
    }

    public RectF getRectF() {
        return rectF;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
