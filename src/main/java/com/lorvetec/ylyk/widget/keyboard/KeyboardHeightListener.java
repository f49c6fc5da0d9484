package com.lorvetec.ylyk.widget.keyboard;

/**
 * Told the soft keyboard height in pixels (0 when it is hidden) and the screen orientation
 * (Configuration.ORIENTATION_*).
 */
public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int orientation);
}
