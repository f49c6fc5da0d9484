package com.lorvetec.ylyk.view.selectabletextview;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Marks a chosen word: the given background and text colours. The corner radius is kept for the
 * callers that pass one; the background is drawn square.
 */
public class WordHighlightSpan extends CharacterStyle {

    private final int backgroundColor;
    private final int textColor;
    private final int radius;

    public WordHighlightSpan(int backgroundColor, int textColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.bgColor = backgroundColor;
        tp.setColor(textColor);
    }
}
