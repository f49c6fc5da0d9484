/*
 * Turns a tap on a word into a callback. When the finger lifts with single select on and a
 * listener set, onTouchEvent maps the touch point to a character offset in the text layout and
 * widens it both ways over word characters as isWordChar defines them. A non-empty word goes to
 * the listener and ends the event; anything else falls back to normal TextView handling.
 */
package com.lorvetec.ylyk.view.selectabletextview;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose words can be tapped one at a time: with single select on, a tap on a word (a run
 * of letters, digits, apostrophes and hyphens) tells the OnWordClickListener the word and its range.
 */
public class SelectableTextView extends AppCompatTextView {

    private boolean enableSingleSelect;
    private OnWordClickListener onWordClickListener;

    public SelectableTextView(Context context) {
        super(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableSingleSelect(boolean enableSingleSelect) {
        this.enableSingleSelect = enableSingleSelect;
    }

    public void setOnWordClickListener(OnWordClickListener onWordClickListener) {
        this.onWordClickListener = onWordClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is handled, so down and move events still reach the TextView unchanged.
        if (enableSingleSelect && onWordClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            Layout layout = getLayout();
            if (layout != null) {
                // Converts the touch from view coordinates to layout coordinates by removing the
                // top padding and adding the vertical scroll, then finds the line there.
                int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
                int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
                CharSequence text = getText();
                int start = offset;
                int end = offset;
                // The left scan looks at the character before the offset, so a tap just past a
                // word's end still picks that word: in "it's fine" an offset of 4 (the space)
                // gives start 0, end 4, "it's".
                while (start > 0 && isWordChar(text.charAt(start - 1))) {
                    start--;
                }
                while (end < text.length() && isWordChar(text.charAt(end))) {
                    end++;
                }
                // When neither neighbour of the offset is a word character, start equals end and
                // the touch falls through to super.
                if (end > start) {
                    onWordClickListener.onWordClick(text.subSequence(start, end).toString(), start, end);
                    // Returning true keeps this lift from super, so the TextView's own click
                    // handling does not run for a word tap.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '\'' || c == '-';
    }
}
