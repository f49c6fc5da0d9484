/*
 * Gives an EditText first claim on vertical drags while its own text can scroll, and hands the
 * drag back to the parent when it cannot. onTouchEvent sets the parent's interception flag for
 * each action, using canScroll, and then leaves normal handling to EditText.
 */
package com.lorvetec.ylyk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class PLEditText extends EditText {
    public PLEditText(Context context) {
        super(context);
    }

    public PLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false when the text fits: layout height 100 in a 160 px visible area gives a range
     * of -60, and scrollY 0 is neither above 0 nor below -61. With layout 500 and visible 160 the
     * range is 340, and scrollY 0 returns true.
     */
    private boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int height = editText.getHeight();
        int scrollRange = editText.getLayout().getHeight()
                - (height - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        return (scrollY > 0 || scrollY < scrollRange - 1);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // On DOWN the parent is always blocked from intercepting, so the first moves reach
                // this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // While the text can scroll the parent stays blocked; otherwise it may take over
                // the drag, for example a scrolling container.
                if (canScroll(this)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On UP the block is lifted so the parent can intercept later gestures again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }
}
