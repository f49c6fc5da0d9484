/*
 * Draws outlined text by painting a second TextView, whose paint is set to stroke style, beneath
 * this view's own filled text. The delegate has no parent, so this view copies its text, layout
 * params, measure specs and bounds into it as they change. onDraw paints the delegate first, so
 * the fill lands on top of the outline.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    /**
     * Stays null until the constructor body runs, but TextView's own constructor already calls
     * setText, which is why setText checks for null.
     */
    private TextView strokeDelegate = null;

    public StrokeTextView(Context context) {
        super(context);
        strokeDelegate = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeDelegate = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeDelegate = new TextView(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        TextPaint tp = strokeDelegate.getPaint();
        tp.setStrokeWidth(4);
        tp.setStyle(Paint.Style.STROKE);
        strokeDelegate.setTextColor(Color.parseColor("#000000"));//stroke color
        strokeDelegate.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke must be drawn first: the fill then covers the inside of each stroked glyph
        // and only the outline around it shows.
        strokeDelegate.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeDelegate.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence sequence = strokeDelegate.getText();
        if (sequence == null || !sequence.equals(getText())) {
            strokeDelegate.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The delegate gets the same specs so it lays out the same way as this view, keeping the
        // outline and the fill glyphs aligned.
        strokeDelegate.measure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeDelegate.setLayoutParams(params);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (strokeDelegate != null) {
            strokeDelegate.setText(getText());
        }
    }
}
