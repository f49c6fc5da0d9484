/*
 * Shows an album's guide videos as cover cards, at most three of them. Each bind loads the cover
 * with Glide and sets a click listener that asks AlbumCourseActivity to show that video's URL and
 * reports the click to the analytics helper.
 */
package com.lorvetec.ylyk.module.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.AlbumCourseInfoBean;

import java.util.List;

class AlbumVideoAdapter extends RecyclerView.Adapter<AlbumVideoAdapter.ViewHolder> {
    /**
     * Must be non-null, because getItemCount reads its size.
     */
    private List<AlbumCourseInfoBean.DataBean.GoodsGuideVideoBean> videos;
    private AlbumCourseActivity activity;

    public AlbumVideoAdapter(AlbumCourseActivity activity, List<AlbumCourseInfoBean.DataBean.GoodsGuideVideoBean> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.cv_root)
        CardView cvRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int index) {
        AlbumCourseInfoBean.DataBean.GoodsGuideVideoBean bean = videos.get(index);
        // The same square placeholder is shown while the cover loads and when it fails.
        Glide.with(activity).load(bean.getListCover()).placeholder(R.drawable.square_holder).error(R.drawable.square_holder).into(holder.ivIcon);
        // The listener is set again on every bind and captures this position's bean, so a recycled
        // card opens its current video.
        holder.cvRoot.setOnClickListener(v -> onVideoClick(bean,v));
    }

    @SensorsDataInstrumented
    private void onVideoClick(AlbumCourseInfoBean.DataBean.GoodsGuideVideoBean bean, View v) {
        activity.showAlbumVideo(bean.getVideoUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_album_video, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three. For example, five videos give three cards, so onBindViewHolder
        // only reads indexes 0 to 2.
        return Math.min(videos.size(),3);
    }
}
