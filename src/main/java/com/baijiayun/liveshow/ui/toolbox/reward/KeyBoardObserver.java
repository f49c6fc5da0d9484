/*
 * Detects soft keyboard height by placing a zero-width, full-height invisible popup whose window
 * resizes for the input method, then watching its visible display frame on every global layout
 * pass. Call observe first to build the popup, attach the layout listener and schedule showing it.
 * Call release afterwards to cancel, dismiss and detach. Height changes reach the listener as open
 * or close events.
 */
package com.baijiayun.liveshow.ui.toolbox.reward;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class KeyBoardObserver {

    public interface KeyboardListener {

        void onOpened(int keyboardHeight);

        void onClosed();
    }

    private PopupWindow popupWindow;
    private View contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private int lastKeyboardHeight;
    private View anchorView;
    private Runnable showTask;

    private int lastBottom;

    /**
     * Returns 0 when the dimension cannot be found, so any positive keyboard height then counts as
     * open.
     */
    private int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public void observe(View parentView, KeyboardListener listener) {
        popupWindow = new PopupWindow();
        contentView = new View(parentView.getContext());
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(0);
        popupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        layoutListener = () -> {
            int keyboardHeight = 0;
            boolean opened = false;
            Rect rect = new Rect();
            contentView.getWindowVisibleDisplayFrame(rect);
            int bottom = rect.bottom;
            // lastBottom keeps the largest bottom edge seen, taken as the keyboard-free frame
            // bottom.
            if (bottom > lastBottom) {
                lastBottom = bottom;
            }
            // For example, a peak bottom of 2000 and a current bottom of 1200 give a height of
            // 800, which counts as opened if it exceeds the status bar height.
            keyboardHeight = lastBottom - bottom;
            if (keyboardHeight > getStatusBarHeight(parentView.getContext())) {
                opened = true;
            }
            // A height exactly double the last reported one is ignored without updating state; for
            // example, 800 after 400 is dropped.
            if (lastKeyboardHeight != 0 && lastKeyboardHeight * 2 == keyboardHeight) {
                return;
            }
            // An unchanged height triggers no callback, so the listener only hears about changes.
            if (lastKeyboardHeight == keyboardHeight) {
                return;
            }
            lastKeyboardHeight = keyboardHeight;
            if (opened) {
                listener.onOpened(keyboardHeight);
            } else {
                listener.onClosed();
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        anchorView = parentView;
        // The popup is shown only if the context is an Activity that is not finishing, and only
        // after a 300 ms delay on the parent view.
        showTask = () -> {
            if (parentView.getContext() instanceof Activity && !((Activity) parentView.getContext()).isFinishing()) {
                popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        };
        parentView.postDelayed(showTask, 300);
    }

    /**
     * Each step checks for null, so calling this before observe does nothing.
     */
    public void release() {
        if (anchorView != null && showTask != null) {
            anchorView.removeCallbacks(showTask);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
