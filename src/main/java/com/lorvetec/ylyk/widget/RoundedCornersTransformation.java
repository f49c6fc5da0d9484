/*
 * Glide bitmap transformation that center-crops the source to the output's aspect ratio and draws
 * it into a pooled bitmap with rounded corners. transform picks the largest crop of the source
 * with the target ratio and scales the constructor's radius to the crop's size. It paints the crop
 * as a rounded rectangle through a clamped shader, then paints over the corners chosen with
 * setCorners.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private float radius = 0.0f;
    private boolean roundTopLeft;
    private boolean roundTopRight;
    private boolean roundBottomLeft;
    private boolean roundBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        int width;
        int height;
        Bitmap source = resource.get();
        // Wide target: start from the full source width and derive the height from the target
        // ratio, falling back to the full height if that is too tall. For example, source 1000x500
        // with target 400x300 gives height 750, which exceeds 500, so height 500 and width
        // (int)(500*400/300)=666.
        if (outWidth > outHeight) {
            float h = outHeight;
            float w = outWidth;
            width = source.getWidth();
            height = (int) (source.getWidth() * (h / w));
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * (w / h));
            }
        } else if (outWidth < outHeight) {
            float w = outWidth;
            float h = outHeight;
            height = source.getHeight();
            width = (int) (source.getHeight() * (w / h));
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * (h / w));
            }
        } else {
            // Square output uses the shorter source side for both sides.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }
        // The radius is in output pixels; scaling it by crop height over output height keeps the
        // corner the same size once the crop is shown at outHeight. For example, radius 20, crop
        // height 500 and outHeight 300 give about 33.3.
        float radius = this.radius * ((float) height / outHeight);
        // Reuses a pooled bitmap of the crop size when one is available, otherwise allocates a new
        // one.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Shifting the shader by half the unused width and height centers the crop in the source;
        // for example, source width 1000 and crop width 666 give dx 167.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Each flagged corner is painted over with a square, so that corner stays sharp.
        if (roundTopLeft) {
            canvas.drawRect(0,
                    0,
                    radius,
                    radius,
                    paint);
        }
        if (roundTopRight) {
            canvas.drawRect(canvas.getWidth() - radius,
                    0,
                    canvas.getWidth(),
                    radius,
                    paint);
        }
        if (roundBottomLeft) {
            canvas.drawRect(0,
                    canvas.getHeight() - radius,
                    radius,
                    canvas.getHeight(),
                    paint);
        }
        if (roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius,
                    canvas.getHeight() - radius,
                    canvas.getWidth(),
                    canvas.getHeight(),
                    paint);
        }

        // Wraps the new bitmap in a resource tied to the same pool it may have come from.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    /**
     * Flags are read on every transform call; all start false, so by default every corner is
     * rounded.
     */
    public void setCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    private String getTransformId() {
        return RoundedCornersTransformation.class.getName();
    }

    @Override
    public int hashCode() {
        // Combines the hash of the class name with the radius.
        return Util.hashCode(getTransformId().hashCode(), Util.hashCode(radius));
    }
}
