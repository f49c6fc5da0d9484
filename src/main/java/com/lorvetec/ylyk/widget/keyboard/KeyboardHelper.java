/*
 * Reports the soft keyboard height by watching an invisible popup window. The popup is zero pixels
 * wide and full height with ADJUST_RESIZE, so the input method shrinks it. On each global layout
 * of its view, the bottom of the visible frame is compared with the screen height, and the
 * listener is called when the difference changes. start shows the popup only once the activity
 * content has a window token. close drops the listener and dismisses the popup, and release also
 * detaches the layout listener.
 */
package com.lorvetec.ylyk.widget.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible full-height popup that resizes with the input
 * method: the part of the screen the popup loses at its bottom is the keyboard height. start shows
 * the popup once the activity's window is attached; close and release remove it.
 */
public class KeyboardHelper extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final View popupView;
    private KeyboardHeightListener listener;
    /**
     * -1 so that the first layout always reports, even a height of 0; the value is kept across
     * close and start, so a reopened popup reports only a different height.
     */
    private int lastHeight = -1;

    public KeyboardHelper(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        // ADJUST_RESIZE makes the popup window shrink when the keyboard opens, which is the change
        // the measurement reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width, so the popup takes no visible space.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        // Showing a popup before the parent window has a token fails, so start does nothing until
        // then and can be called again later.
        if (!isShowing() && parent != null && parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void setKeyboardHeightListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the height listener, like setKeyboardHeightListener.
     */
    public void setKeyboardListener(KeyboardHeightListener listener) {
        setKeyboardHeightListener(listener);
    }

    /**
     * Sets the height listener, like setKeyboardHeightListener.
     */
    public void setActivity(KeyboardHeightListener listener) {
        setKeyboardHeightListener(listener);
    }

    public void close() {
        listener = null;
        dismiss();
    }

    public void release() {
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        close();
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // A 2000 px screen whose visible frame ends at 1200 gives 800; a frame that reaches the
        // bottom gives 0, and a frame ending below heightPixels is clamped to 0.
        int height = Math.max(0, screenHeight - visible.bottom);
        if (height != lastHeight) {
            lastHeight = height;
            if (listener != null) {
                listener.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
