/*
 * Re-encodes a bitmap as JPEG at falling quality until the bytes fit a size limit, then decodes
 * them into a new Bitmap.
 */
package com.lorvetec.ylyk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class BitmapCompressor {

    public static Bitmap compress(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
//          质量压缩方法, 初始质量为80
        int options = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 以80%质量压缩

        // Quality runs 80, 65, 50, 35, 20, then 5, and the loop stops there. Size is counted in
        // whole KB by integer division, so 1500 bytes counts as 1.
        while (baos.toByteArray().length / 1024 > maxKb && options > 15) { // 循环判断压缩后图片是否超过限制的大小
            baos.reset(); // 重置baos即清空baos
            options -= 15;// 每次都减少15
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩到原来的options%

        }

        byte[] compressedByteArray = baos.toByteArray();
        // Returns null when no JPEG bytes were produced.
        if (compressedByteArray.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(compressedByteArray, 0, compressedByteArray.length);

    }
}
