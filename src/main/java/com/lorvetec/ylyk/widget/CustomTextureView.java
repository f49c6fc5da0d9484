/*
 * Measures a TextureView to the largest 16:9 box its layout allows, and once the video size is
 * known, rescales the frame so the video keeps its own aspect ratio, centred and fitted inside
 * that box. setVideoSize stores the size and rebuilds the transform from the current view size.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

public class CustomTextureView extends TextureView {
    private float videoWidth, videoHeight;

    public CustomTextureView(Context context) {
       this(context,null);
    }


    public CustomTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextureView stretches the frame to fill the view; the pre-scale undoes that back to video
     * pixels, the translate centres them, and the post-scale fits them uniformly about the centre.
     * Example: a 720 x 720 video in a 1600 x 900 view gives scale min(2.22, 1.25) = 1.25, a
     * centred 900 x 900 square with bars at the sides.
     */
    private void updateTransform() {
        float scaleX = getWidth() / videoWidth, scaleY = getHeight() / videoHeight;
        Matrix transform = new Matrix();

        float scale = Math.min(scaleX, scaleY);

        float moveX = (getWidth() - videoWidth) / 2.f;
        float moveY = (getHeight() - videoHeight) / 2.f;

        transform.preTranslate(moveX, moveY);
        transform.preScale(videoWidth / getWidth(), videoHeight / getHeight());
        transform.postScale(scale, scale, getWidth() / 2, getHeight() / 2);

        setTransform(transform);
    }

    /**
     * Reads getWidth and getHeight at call time, so call it after layout; the transform is not
     * rebuilt if the view is later resized.
     */
    public void setVideoSize(float width, float height) {
        videoWidth = width;
        videoHeight = height;

        updateTransform();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Keeps the limiting side of the spec and derives the other for 16:9: 1080 x 1080 becomes
        // 1080 x 607, and 2400 x 900 becomes 1600 x 900.
        float ratio = 1f * width / height;
        float videoRatio = 16 / 9.0f;
        if (ratio > videoRatio) {
            width = (int) (16f * height / 9.0f);
        } else {
            height = (int) (9f * width / 16.0f);
        }

        setMeasuredDimension(width, height);
    }
}
