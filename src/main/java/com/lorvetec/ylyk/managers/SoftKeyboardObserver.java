/*
 * Watches a content view's global layouts and tells registered KeyboardListeners when the soft
 * keyboard appears or goes away. The constructor registers the observer on the view tree at once.
 * Each layout compares the root view's height with the visible window frame, and a callback fires
 * only when the shown/hidden state flips.
 */
package com.lorvetec.ylyk.managers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private final List<KeyboardListener> _listeners = new LinkedList<>();
    private final View _contentView;
    private boolean _isVisibility;
    private int _keyboardHeight;

    public SoftKeyboardObserver(View contentView) {
        this(contentView, false);
    }

    /**
     * visibility sets the starting state, so passing true makes the first layout with a small gap
     * report hidden.
     */
    public SoftKeyboardObserver(View contentView, boolean visibility) {
        _contentView = contentView;
        _isVisibility = visibility;

        _contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    ///////////////////////////
    /// Private
    ///////////////////////////

    private void notifyKeyboardHidden() {

        for (KeyboardListener listener : _listeners)
            if (listener != null) listener.onKeyboardHidden();
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        _keyboardHeight = keyboardHeight;

        for (KeyboardListener listener : _listeners)
            if (listener != null) listener.onKeyboardShown(keyboardHeight);
    }



    ///////////////////////////
    /// Public
    ///////////////////////////

    public void addKeyboardListener(KeyboardListener listener) {
        _listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        _contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = _contentView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // If keypad is shown, the r.bottom is smaller than previous.
        int keypadHeight = screenHeight - (r.bottom - r.top);
        // Only a gap above 500 reports shown and only one below 500 reports hidden; exactly 500
        // changes nothing. Example: root height 2000 with a frame from 0 to 1200 gives 800, so
        // listeners get onKeyboardShown(800).
        if (_isVisibility) {
            if (keypadHeight < 500) {
                _isVisibility = false;
                notifyKeyboardHidden();
            }
        } else {
            if (keypadHeight > 500) {
                _isVisibility = true;
                notifyKeyboardShown(keypadHeight);
            }
        }
    }



    /**
     * Event
     */

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

}
