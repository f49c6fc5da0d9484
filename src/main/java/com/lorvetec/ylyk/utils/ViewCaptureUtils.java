package com.lorvetec.ylyk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a view into a bitmap of the given size (share posters, saved cards). */
public final class ViewCaptureUtils {

    private ViewCaptureUtils() {
    }

    public static Bitmap captureView(View view, int width, int height) {
        return capture(view, width, height, Bitmap.Config.RGB_565);
    }

    public static Bitmap captureViewArgb(View view, int width, int height) {
        return capture(view, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Lays the view out at the given size first, for views taller than the screen. */
    public static Bitmap captureViewScaled(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return captureViewArgb(view, width, height);
    }

    private static Bitmap capture(View view, int width, int height, Bitmap.Config config) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
