/*
 * A Glide transformation that rounds a bitmap's corners with a radius turned from dp into pixels
 * once, in the constructor. equals, hashCode and the disk cache key all depend on that pixel
 * radius, so instances with the same radius share cached results and different radii never do.
 */
package com.lorvetec.ylyk.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds a picture's corners by the given radius in dp.
 */
public class RoundCornerTransform extends BitmapTransformation {

    private static final String ID = "com.lorvetec.ylyk.glide.RoundCornerTransform";
    private final int radius;

    public RoundCornerTransform(Context context, int radiusDp) {
        // Rounded to whole pixels: 5 dp at density 1.5 is 7.5, which becomes 8.
        radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the bitmap keeps its size and only its corners
        // change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal radii give equal hashes, as Glide's memory cache needs.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID text plus the radius, for 8 px the ID followed by "8", as UTF-8 bytes; a new
        // field that changes output has to go into equals, hashCode and this key together.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
