/*
 * Binds one category tile on the home page: it shows the category name and icon. On tap it opens
 * either an album page or a category list, depending on the category type. A "magazine" type opens
 * AlbumCourseActivity with the category id as albumGoodsId and records an album-detail event. Any
 * other type opens AlbumClassifyActivity with the id as classId. Every tap also reports a homepage
 * click.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.homepage.HomeCategoryListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class HomePageClassifyHolder extends VLayoutBaseHolder<HomeCategoryListBean> {

    public HomePageClassifyHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(int position, HomeCategoryListBean data) {
        super.setData(position, data);
        ImageView imageView = (ImageView) get(2131363045);
        TextView tvName = (TextView) get(2131364618);
        tvName.setText(data.getCategoryName());
        // A magazine tile with no icon URL falls back to a bundled drawable, with no placeholder
        // or error image. Other types load the URL as given, with placeholder and error drawables.
        if ("magazine".equals(data.getCategoryType())){
            if (!TextUtils.isEmpty(data.getCategoryIcon())){
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                        .load(data.getCategoryIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .error(2131624266))
                        .placeholder(2131624266))
                        .into(imageView);
            }else{
                ((RequestBuilder) Glide.with(mContext)
                        .load(2131624218)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imageView);
            }
        }else{
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(data.getCategoryIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .error(2131624266))
                    .placeholder(2131624266)).into(imageView);
        }
        LinearLayout llClassify = (LinearLayout) get(2131363381);
        // The listener sits on the inner layout rather than itemView, so only taps inside that
        // layout open a page.
        llClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if ("magazine".equals(data.getCategoryType())){
                    Bundle bundle = new Bundle();
                    bundle.putString("albumGoodsId", data.getCategoryId());
                    AlbumCourseActivity.open(mContext, bundle);
                    // The album name sent for tracking is a fixed label, not taken from data.
                    SensorsTracker.trackAlbumDetail(data.getCategoryId(), "每日外刊精读", "首页");
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", data.getCategoryId());
                    AlbumClassifyActivity.open(mContext, bundle);
                }

                // Runs after either branch, once the target page has been opened.
                SensorsTracker.trackHomepageClick("专辑分类");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
