/*
 * A result receiver that toggles the soft keyboard when the input method reports code 1 or 3, the
 * InputMethodManager "hidden" results.
 */
package com.lorvetec.ylyk.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class KeyboardUtils$1 extends ResultReceiver {
    @Override
    protected void onReceiveResult(final int resultCode, final Bundle resultData) {
        if (resultCode == 1 || resultCode == 3) {
            KeyboardUtils2.toggleSoftInput();
        }
    }

    protected KeyboardUtils$1() {
        super((Handler) null);
    }
}
