package com.lorvetec.ylyk.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns bitmaps into the byte arrays that WeChat share messages carry as thumbData.
 */
public class ThumbUtils {
    /**
     * WeChat rejects a share whose thumbData is larger than 32 KB.
     */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * JPEG at falling quality until the thumbnail fits the 32 KB limit.
     */
    public static byte[] compressToThumb(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > MAX_THUMB_BYTES && quality > 10) {
            quality -= 10;
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static byte[] createThumbData(Bitmap bmp, boolean needRecycle) {
        return compressToThumb(bmp, needRecycle);
    }
}
