// Stand-in for the live-class SDK's com.baijiayun.liveuibase.widgets.chat.BitmapCropTarget: shows a loaded chat
// picture in its ImageView, sized by ChatImageUtil between the given edges (in dp).
package com.baijiayun.liveuibase.widgets.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapCropTarget extends CustomTarget<Bitmap> {
    private final ImageView imageView;
    private final int maxPx;
    private final int minPx;

    public BitmapCropTarget(ImageView imageView, int maxDp, int minDp) {
        this.imageView = imageView;
        float density = imageView.getResources().getDisplayMetrics().density;
        this.maxPx = (int) (maxDp * density);
        this.minPx = (int) (minDp * density);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        int[] size = {resource.getWidth(), resource.getHeight()};
        ChatImageUtil.calculateImageSize(size, maxPx, minPx);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            params.width = size[0];
            params.height = size[1];
            imageView.setLayoutParams(params);
        }
        imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) { imageView.setImageDrawable(placeholder); }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) { imageView.setImageDrawable(errorDrawable); }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) { imageView.setImageDrawable(placeholder); }
}
