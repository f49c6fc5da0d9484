/*
 * Shows one fixed-height, centre-cropped ImageView per picture URL and, on a tap, hands the whole
 * full-size list and the tapped index to the zoom screen. Two parallel lists are kept: images
 * decides the row count and what the zoom screen gets, while thumbs decides only what a cell
 * shows.
 */
package com.lorvetec.ylyk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.ArrayList;

/**
 * A grid of a tip's pictures: each cell shows the thumbnail, and a tap opens the full pictures in
 * ImageZoomListActivity at that one.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

    private final Context context;
    private final ArrayList<String> images;
    private final ArrayList<String> thumbs;

    public ImageGridAdapter(Context context, ArrayList<String> images, ArrayList<String> thumbs) {
        this.context = context;
        this.images = images;
        this.thumbs = thumbs;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell fills the column's width and is 100 dp tall, converted to pixels by
        // DensityUtils.dp2px; CENTER_CROP fills the cell without stretching the picture.
        image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100)));
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Falls back to the full image when thumbs is null or shorter than images: with 3 images
        // and 2 thumbs, position 2 loads images.get(2).
        String thumb = thumbs != null && position < thumbs.size() ? thumbs.get(position) : images.get(position);
        // The cast holds because onCreateViewHolder makes the ImageView itself the row's view.
        Glide.with(context).load(thumb).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ImageZoomListActivity.class);
            intent.putStringArrayListExtra("list", images);
            intent.putExtra("position", holder.getAdapterPosition());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
