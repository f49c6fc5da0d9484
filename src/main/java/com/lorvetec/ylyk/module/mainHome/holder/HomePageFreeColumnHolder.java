/*
 * Binds one free-resource row in the home page list. It fills in the name, introduction and cover,
 * sizes the cover by resource type, builds a horizontal tag strip, and installs a row click
 * listener that opens an audio player, a video or live player, or an album page. setData picks the
 * branch from getFreeResourceType(), and the click handlers read the same bean. The section
 * heading comes from a tag on itemView and shows only on the first row; the divider shows only on
 * the row the base holder marks as last.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.homepage.HomeFreeColumnListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyInfoTagAdapter;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.ArrayList;
import java.util.List;

public class HomePageFreeColumnHolder extends VLayoutBaseHolder<HomeFreeColumnListBean> {

    public HomePageFreeColumnHolder(View holderView) {
        super(holderView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(int index, HomeFreeColumnListBean bean) {
        super.setData(index, bean);
        TextView nameText = get(R.id.courseName);
        TextView introduceText = get(R.id.courseIntroduce);
        ImageView coverIV = get(R.id.courseCover);
        View lineView = get(R.id.lineView);
        TextView titleTV = get(R.id.tv_title);
        // The heading text is read from a tag stored on itemView under R.id.tv_title, not from the
        // bean, so whatever creates the holder must set that tag; a missing tag gives
        // setText(null), which shows empty text.
        titleTV.setText((String) itemView.getTag(R.id.tv_title));

        // mLast comes from the base holder; the divider is hidden in the other case too, so a view
        // bound again does not keep a divider from an earlier bind.
        if (mLast) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        // Only index 0 shows the section heading, so the rows read as one titled block.
        if (index == 0) {
            titleTV.setVisibility(View.VISIBLE);
        } else {
            titleTV.setVisibility(View.GONE);
        }
        ImageView liveIV = get(R.id.album_item_symbol);
        liveIV.setVisibility("live".equals(bean.getAlbumFlag()) ? View.VISIBLE : View.GONE);
        RecyclerView tagRV = get(R.id.tagRV);
        // A new horizontal layout manager, and later a new adapter, is attached on every bind and
        // replaces whatever the previous bind left on tagRV.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRV.setLayoutManager(layoutManager);
        // Tags are gathered in this order: the course count (column rows only), then the bean's
        // non-empty tags, then the difficulty.
        List<String> tagList = new ArrayList<>();
        nameText.setText(bean.getFreeResourceName());
        // The introduction is hidden when it is null or empty, so the name can take the space.
        introduceText.setVisibility(bean.getFreeResourceIntroduce() != null
                && !TextUtils.isEmpty(bean.getFreeResourceIntroduce()) ? View.VISIBLE :
                View.GONE);
        introduceText.setText(bean.getFreeResourceIntroduce());
        // An empty or unmatched type skips cover loading and click wiring in this call, but the
        // name, introduction and tags are still set.
        if (!TextUtils.isEmpty(bean.getFreeResourceType())) {
            switch (bean.getFreeResourceType()) {
                case "10001":
                    //音频
                    nameText.setMaxLines(1);
                    coverIV.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dpToPx(60),
                            DensityUtils.dpToPx(60)));
                    // The image is decoded at the view size divided by 1.2. At a density where
                    // 60dp is 180px, Glide decodes 150×150 and scales it into the 60dp view. The
                    // same logo is shown while loading and on failure.
                    Glide.with(mContext).load(bean.getFreeResourceCoverUrl()).apply(RequestOptions.bitmapTransform(new
                            RoundedCorners(DensityUtils.dpToPx(2)))).override((int) (DensityUtils.dpToPx
                            (60) / 1.2f), (int) (DensityUtils.dpToPx(60) / 1.2f)).error(R.drawable
                            .icon_zly_logo_angel).placeholder(R.drawable.icon_zly_logo_angel).diskCacheStrategy(DiskCacheStrategy.ALL).into(coverIV);
                    // Audio rows send clicks through onAudioClick, which adds a rapid-click guard.
                    setClickListener(v -> onAudioClick(bean, v));
                    break;
                case "10003":
                    //视频/直播
                    nameText.setMaxLines(1);
                    coverIV.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dpToPx(60),
                            DensityUtils.dpToPx(60)));
                    Glide.with(mContext).load(bean.getFreeResourceCoverUrl()).apply(RequestOptions.bitmapTransform(new
                            RoundedCorners(DensityUtils.dpToPx(2)))).override((int) (DensityUtils.dpToPx
                            (60) / 1.2f), (int) (DensityUtils.dpToPx(60) / 1.2f)).error(R.drawable
                            .icon_zly_logo_angel).placeholder(R.drawable.icon_zly_logo_angel).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(coverIV);
                    // Clicks go to onVideoOrLiveClick, which picks the player from getIsVideo().
                    setClickListener(v -> onVideoOrLiveClick(bean, v));
                    break;
                case "20001":
                    //专栏
                    nameText.setMaxLines(2);
                    // Column covers are 75×100dp and allow a two-line name, unlike the 60dp square
                    // used by the other two types.
                    coverIV.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dpToPx(75),
                            DensityUtils.dpToPx(100)));
                    Glide.with(mContext).load(bean.getFreeResourceCoverUrl()).apply(RequestOptions.bitmapTransform(new
                            RoundedCorners(DensityUtils.dpToPx(2)))).override((int) (DensityUtils.dpToPx
                            (75) / 1.2f), (int) (DensityUtils.dpToPx(100) / 1.2f)).error(R.drawable
                            .placeholder_product).placeholder(R.drawable.placeholder_product).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(coverIV);
                    // Only column rows get a leading count tag. Without a count string, a fixed
                    // zero-count label is used so the strip still starts with a count.
                    if (!TextUtils.isEmpty(bean.getFreeResourceCourseCountChar())) {
                        tagList.add(bean.getFreeResourceCourseCountChar());
                    } else {
                        tagList.add("共0课");
                    }
                    setClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The album page receives only the album goods id, under the key
                            // albumGoodsId; tracking runs after the activity has been started.
                            Bundle bundle = new Bundle();
                            bundle.putString("albumGoodsId", bean.getAlbumGoodsId());
                            AlbumCourseActivity.open(mContext, bundle);
                            SensorsTracker.trackHomepageClick("免费专栏");
                            SensorsTracker.trackAlbumDetail(bean.getAlbumGoodsId(), bean
                                    .getFreeResourceName(), "首页");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
            }
        }
        // getFreeResourceTags() must not be null here, because size() is called on it directly;
        // blank entries are dropped.
        for (int i = 0; i < bean.getFreeResourceTags().size(); i++) {
            if (!TextUtils.isEmpty(bean.getFreeResourceTags().get(i))) {
                tagList.add(bean.getFreeResourceTags().get(i));
            }
        }
        // The cap is applied before the difficulty is added, so up to four tags can show. For
        // example, a count plus tags [a, empty, b, c] gives [count, a, b, c], which is trimmed to
        // [count, a, b]; the difficulty then makes four. subList returns a view backed by the
        // original list, and adding to that view grows the backing list.
        if (tagList.size() > 3) {
            tagList = tagList.subList(0, 3);
        }
        if (!TextUtils.isEmpty(bean.getFreeResourceDifficulty())) {
            tagList.add(bean.getFreeResourceDifficulty());
        }
        AlbumClassifyInfoTagAdapter tagAdapter = new AlbumClassifyInfoTagAdapter(R.layout
                .item_album_card_tag, tagList);
        tagRV.setAdapter(tagAdapter);

    }

    @SensorsDataInstrumented
    private void onAudioClick(HomeFreeColumnListBean bean, View view) {
        // A rapid repeat click skips opening the player but is still passed to trackViewOnClick
        // before the method returns.
        if (ClickUtils.isRapidClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The audio player gets the course id, the album id, the resource name and a fixed source
        // label.
        AudioPlayActivity.open(mContext, bean.getCourseGoodsId(), bean.getAlbumGoodsId(), bean
                .getFreeResourceName(), "首页");
        SensorsTracker.trackHomepageClick("免费专栏");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVideoOrLiveClick(HomeFreeColumnListBean bean, View view) {
        // Any value other than "1", including null, opens the live player; unlike audio clicks,
        // there is no rapid-click check here.
        if ("1".equals(bean.getIsVideo())) {
            VideoPlayActivity.open(mContext, bean.getCourseGoodsId(), bean.getAlbumGoodsId(),
                    "other");
        } else {
            LivePlayActivity.open(mContext, bean.getCourseGoodsId(), bean.getAlbumGoodsId(),
                    "other");
        }
        SensorsTracker.trackHomepageClick("免费专栏");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
