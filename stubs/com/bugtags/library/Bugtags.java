/*
 * Stand-in for the Bugtags SDK (com.bugtags.library.Bugtags): a bug-report service that is not rebuilt.
 * Nothing is sent; invoke() opens no report screen.
 */
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public class Bugtags {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void invoke() {
    }

    public static void setUserData(String key, String value) {
    }
}
