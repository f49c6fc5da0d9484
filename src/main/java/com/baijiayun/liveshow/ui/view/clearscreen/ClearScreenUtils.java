/*
 * Gives the screen width in pixels for the clear-screen views by reading the default display
 * through the window service.
 */
package com.baijiayun.liveshow.ui.view.clearscreen;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ClearScreenUtils {

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private ClearScreenUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Callers must handle -1, which means there is no window service.
        if (null == windowManager) {
            return -1;
        }
        Point outSize = new Point();
        // getRealSize includes system decoration areas, while the older getSize excludes them, so
        // the width can differ across API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(outSize);
        } else {
            windowManager.getDefaultDisplay().getSize(outSize);
        }
        return outSize.x;
    }
}
