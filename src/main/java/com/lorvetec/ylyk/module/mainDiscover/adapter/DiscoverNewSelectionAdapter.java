/*
 * Binds vertical rows of newly listed albums on the discover page: cover, live badges, name,
 * teachers, price and membership tags, description and a horizontal strip of course tags. For each
 * conditional style (tag spacing, strike-through, price text size, badge visibility), every bind
 * sets one branch or the other, so a recycled row does not carry over the previous item's look.
 * Tapping a row opens the album detail screen and records a tracking event with the zone text and
 * the source string given to the constructor. Failures are caught per row, reported to Bugly and
 * logged.
 */
package com.lorvetec.ylyk.module.mainDiscover.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyInfoTagAdapter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverNewSelectionAdapter extends BaseQuickAdapter<DiscoverMainBean.DiscoverModuleItem.NewListDTO, BaseViewHolder> {
    /**
     * This source label is passed through to the album-detail tracking call in openAlbum.
     */
    private String source;

    public DiscoverNewSelectionAdapter(String source,int layoutResId, @Nullable List<DiscoverMainBean.DiscoverModuleItem.NewListDTO> data) {
        super(layoutResId, data);
        this.source = source;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DiscoverMainBean.DiscoverModuleItem.NewListDTO item) {
        // A null item binds nothing, and the row's views stay as they were.
        if (item != null) {
            try {
                ImageView ivAlbumLogo = holder.getView(R.id.iv_album_logo);
                // The cover is decoded at 75x100dp, each side divided by 1.2, with 2dp rounded
                // corners. For example, dp2px values of 225 and 300 give 187 by 250 px after the
                // int cast.
                RequestBuilder options = Glide.with(getContext())
                        .load(item.getLookAlbumCoverUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                        .override((int) (DensityUtils.dp2px(75) / 1.2F), (int) (DensityUtils.dp2px(100) / 1.2F))
                        .error(R.mipmap.ic_discover_newcourse_default)
                        .placeholder(R.mipmap.ic_discover_newcourse_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                options.into(ivAlbumLogo);
                ImageView ivLive = holder.getView(R.id.iv_live);
                // Both live badges follow the same rule: they are visible only when the album flag
                // is exactly "live".
                ivLive.setVisibility("live".equals(item.getAlbumFlag())? View.VISIBLE:View.GONE);
                ImageView ivLive2 = holder.getView(R.id.iv_live2);
                ivLive2.setVisibility("live".equals(item.getAlbumFlag())? View.VISIBLE:View.GONE);

                TextView tvName = holder.getView(R.id.tv_album_name);
                tvName.setText(item.getLookAlbumName());
                TextView tvTeacherDesc = holder.getView(R.id.tv_teacher_desc);
                tvTeacherDesc.setText(item.getLookAlbumTeachers());

                TextView priceTag = holder.getView(R.id.price_tag);
                TextView vipTag = holder.getView(R.id.vip_tag);

                priceTag.setText(item.getPriceTag());
                // This 12dp size is overwritten further down by the 12dp or 14dp chosen from the
                // price text.
                priceTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                vipTag.setText(item.getVipTag());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vipTag.getLayoutParams();
                // The spacer drawable and the 6dp margin separate the price and vip tags only when
                // both have text. Otherwise both are cleared, which also resets recycled rows.
                if (!TextUtils.isEmpty(item.getPriceTag()) && !TextUtils.isEmpty(item.getVipTag())){
                    vipTag.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.radius_spacing,0,0,0);
                    layoutParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(6.0F);
                }else {
                    layoutParams.leftMargin = 0;
                    vipTag.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                }
                // Only the exact string "1" strikes the price through. Anything else, including
                // null, clears the strike flag for recycled rows.
                if ("1".equals(item.getPriceCrossed())){
                    priceTag.setPaintFlags(priceTag.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    priceTag.setPaintFlags(priceTag.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // The three membership price labels stay at 12dp. Any other price text uses 14dp.
                if (TextUtils.equals(item.getPriceTag(),"会员专享") || TextUtils.equals(item.getPriceTag(),"无限卡专享") || TextUtils.equals(item.getPriceTag(),"全站卡免费")){
                    priceTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                }else {
                    priceTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                }

                RecyclerView courseTagRecycler = holder.getView(R.id.course_tag_recycler);
                // A new horizontal layout manager and a new tag adapter are created on every bind.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                courseTagRecycler.setLayoutManager(layoutManager);
                List<String> lives = new ArrayList<>();
                // The lesson-count text always comes first in the strip, falling back to a
                // zero-lessons label when it is empty.
                if (!TextUtils.isEmpty(item.getLookAlbumCourseNumChar())){
                    lives.add(item.getLookAlbumCourseNumChar());
                }else {
                    lives.add("共0课");
                }
                // Empty tags are skipped. A null tag list adds none.
                for (int i = 0; item.getLookAlbumTags() != null && i < item.getLookAlbumTags().size(); i++) {
                    if (!TextUtils.isEmpty(item.getLookAlbumTags().get(i))) {
                        lives.add(item.getLookAlbumTags().get(i));
                    }
                }
                // At most three tags, then the difficulty
                if (lives.size()>3) {
                    // Worked example: a count of "共12课" with tags [a, "", b, c] gives [共12课, a, b,
                    // c]. Trimming keeps [共12课, a, b], and a non-empty difficulty d makes four
                    // chips.
                    lives = lives.subList(0,3);
                }
                if (!TextUtils.isEmpty(item.getLookAlbumDifficulty())) {
                    lives.add(item.getLookAlbumDifficulty());
                }
                AlbumClassifyInfoTagAdapter tagAdapter = new AlbumClassifyInfoTagAdapter(R.layout.adapter_album_classify_info_tag2,lives);
                courseTagRecycler.setAdapter(tagAdapter);
                AppCompatTextView desc = holder.getView(R.id.desc);
                desc.setText(item.getAlbumDescription());
                RelativeLayout album_layout = holder.getView(R.id.album_layout);
                album_layout.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // The item is captured at bind, so the click opens the album this row last
                        // displayed.
                        openAlbum(item);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.error(">>>>>>RecommendCourseAdapter>>>>>>exception:" + e.toString());
            }
        }
    }

    /**
     * Opens AlbumCourseActivity with the album goods id under the "albumGoodsId" key, then records
     * the album-detail event with the discover zone and this adapter's source. A null item does
     * nothing.
     */
    private void openAlbum(DiscoverMainBean.DiscoverModuleItem.NewListDTO item) {
        if (item != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("albumGoodsId",item.getLookGoodsAlbumId());
                AlbumCourseActivity.open(getContext(),bundle);
                // Tracking runs after the open call, so if opening throws, the catch skips the
                // tracking.
                SensorsTracker.trackAlbumDetailWithZone(item.getLookGoodsAlbumId(),item.getLookAlbumName(),"发现",source);
            }catch (Exception e){
                CrashReport.postCatchedException(e);
                LogUtils.error(">>>>>>RecommendCourseAdapter>>>>>>exception:" + e.toString());
            }

        }
    }
}
