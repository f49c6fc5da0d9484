/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.utils.TCImageUtil): saves a
 * snapshot to the device's pictures through MediaStore.
 */
package com.tencent.liteav.demo.play.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class TCImageUtil {

    public static void save2MediaStore(Context context, Bitmap image) {
        if (image != null) {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "snapshot_" + System.currentTimeMillis(), null);
        }
    }
}
