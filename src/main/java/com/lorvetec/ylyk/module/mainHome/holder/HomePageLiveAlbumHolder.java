/*
 * Binds one live-course album card on the home page and opens that album's course page when
 * tapped. setData stores the section title, read from a tag on itemView, in the title field, and
 * onAlbumClick sends that stored title to tracking. A click therefore reports the heading from the
 * most recent bind.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.homepage.HomeLiveCourseListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.RoundedCornersTransformation;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class HomePageLiveAlbumHolder extends VLayoutBaseHolder<HomeLiveCourseListBean> {

    /**
     * Shared between setData and onAlbumClick; it is null until the first bind.
     */
    private String title;

    public HomePageLiveAlbumHolder(View holderView) {
        super(holderView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(int index, HomeLiveCourseListBean bean) {
        super.setData(index, bean);
        ImageView cardIV = get(R.id.cardIV);
        View lineView = get(R.id.lineView);

        TextView titleTV = get(R.id.tv_title);
        titleTV.setText((title = (String)itemView.getTag(R.id.tv_title)));

        if (mLast) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        if (index == 0){
            titleTV.setVisibility(View.VISIBLE);
        }else{
            titleTV.setVisibility(View.GONE);
        }

        // Only the corners that setCorners flags true are rounded.
        RoundedCornersTransformation rounds = new RoundedCornersTransformation(mContext, DensityUtils.dpToPx(8));
        rounds.setCorners(false, true, false, true);

        RequestOptions options = RequestOptions.bitmapTransform(rounds);
        // The cover is decoded at 75×100dp divided by 1.2. For example, 150×200px becomes 125×166,
        // because 200/1.2 = 166.67 is truncated by the int cast.
        Glide.with(mContext).load(bean.getLiveCourseAlbumCoverUrl()).apply(options)
                .override((int) (DensityUtils.dpToPx(75) / 1.2f), (int) (DensityUtils.dpToPx(100) / 1.2f))
                .error(R.drawable.placeholder_product).placeholder(R.drawable.placeholder_product).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cardIV);
        ImageView albumItemSymbol = get(R.id.album_item_symbol);
        // The symbol and the live badge use the same flag, so they show together and only for
        // "live" albums.
        albumItemSymbol.setVisibility("live".equals(bean.getAlbumFlag()) ? View.VISIBLE:View.GONE);
        ImageView albumItemLive = get(R.id.album_item_live);
        albumItemLive.setVisibility("live".equals(bean.getAlbumFlag()) ? View.VISIBLE:View.GONE);
        TextView albumNameTV = get(R.id.albumNameTV);
        TextView introduceTV = get(R.id.introduceTV);
        TextView courseProgressTV = get(R.id.courseProgressTV);
        albumNameTV.setText(bean.getLiveCourseAlbumName());
        introduceTV.setText(bean.getLiveCourseAlbumIntroduce());
        courseProgressTV.setText(bean.getLiveCourseProgressShow());

        // Each bind installs a listener that captures the current bean.
        setClickListener(v -> onAlbumClick(bean, v));
    }

    @SensorsDataInstrumented
    private void onAlbumClick(HomeLiveCourseListBean bean, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", bean.getLiveCourseAlbumGoodsId());
        // The album page receives only the album goods id, under the key albumGoodsId; tracking
        // uses the stored title rather than a fixed label.
        AlbumCourseActivity.open(mContext, bundle);
        SensorsTracker.trackHomepageClick(title);
        SensorsTracker.trackAlbumDetail(bean.getLiveCourseAlbumGoodsId(), bean
                .getLiveCourseAlbumName(), "首页");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
