/*
 * Binds one album row: cover, live badges, title, up to two teacher names, price and VIP labels,
 * and a horizontal strip of tag chips. Tapping a chip opens the album's course page and records a
 * tracking event. The whole bind runs inside one try block, so an exception is reported to crash
 * reporting and the row is left partly bound.
 */
package com.lorvetec.ylyk.module.album.classify;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.AlbumClassifyItemBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumClassifyInfoAdapter extends BaseQuickAdapter<AlbumClassifyItemBean.DataDTO.GoodsListDTO, BaseViewHolder> {

    public AlbumClassifyInfoAdapter(int layoutResId, @Nullable List<AlbumClassifyItemBean.DataDTO.GoodsListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final AlbumClassifyItemBean.DataDTO.GoodsListDTO item) {
        try {
            ImageView iv = baseViewHolder.getView(R.id.iv_album_image);
            // The cover gets 2dp rounded corners and is decoded at the 75×100 dp size divided by
            // 1.2; at density 2, 150 and 200 px become 125 and 166 px.
            Glide.with(getContext()).load(item.getAlbumCover())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(2)))).error(2131624262)
                    .override((int) (DensityUtils.dpToPx(75) / 1.2F), (int) (DensityUtils.dpToPx(100) / 1.2F)).placeholder(2131624262)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
            ImageView ivRecord0 = baseViewHolder.getView(R.id.iv_album_live0);
            ImageView ivRecord = baseViewHolder.getView(R.id.iv_album_live);
            // Both live icons are shown only when albumFlag is exactly "live", and hidden
            // otherwise so reused rows are reset.
            ivRecord0.setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
            ivRecord.setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
            TextView tvAlbumTitle = baseViewHolder.getView(R.id.tv_item_album_title);
            TextView tvTeacherName = baseViewHolder.getView(R.id.tv_album_teacher_name);
            tvAlbumTitle.setText(item.getAlbumGoodsName());
            StringBuilder sb = new StringBuilder();
            List<String> names = item.getTeacherNames();
            if (names != null && names.size() > 0) {

                // The first two names are each followed by "、", the trailing mark is cut off, and
                // "等" is added when there are more than two; ["A","B","C"] gives "A、B等", and ["A"]
                // gives "A".
                int len = item.getTeacherNames().size();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        String temp = item.getTeacherNames().get(i);
                        if (i < 2) {
                            sb.append(temp);
                            sb.append("、");
                        }
                    }
                }
                String nameText = sb.toString();
                if (len > 0) {
                    nameText = nameText.substring(0, nameText.length() - 1);
                }

                if (len > 2) {
                    nameText += "等";
                }
                tvTeacherName.setText(nameText);
            } else {
                tvTeacherName.setText("");
            }
            TextView tvPriceTag = baseViewHolder.getView(R.id.tv_price_tag);
            TextView tvPirceRightNow = baseViewHolder.getView(R.id.tv_pirce_right_now);
            tvPriceTag.setText(item.getPriceTag());
            // The VIP label is shown only for a non-empty vipTag.
            if (!TextUtils.isEmpty(item.getVipTag())) {
                tvPirceRightNow.setVisibility(View.VISIBLE);
                tvPirceRightNow.setText(item.getVipTag());
            } else {
                tvPirceRightNow.setVisibility(View.GONE);
            }
            // Only "1" strikes the price through; other values clear the strike flag, because row
            // views are reused.
            if ("1".equals(item.getPriceCrossed())) {
                //删除线
                tvPriceTag.setPaintFlags(tvPriceTag.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvPriceTag.setPaintFlags(tvPriceTag.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // These three exact labels are drawn at 12dip, and every other price label at 14dip.
            if (TextUtils.equals(item.getPriceTag(), "会员专享")
                    || TextUtils.equals(item.getPriceTag(), "无限卡专享")
                    || TextUtils.equals(item.getPriceTag(), "全站卡免费")) {
                tvPriceTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                tvPriceTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            // 设置蓝V图标
            LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) tvPirceRightNow.getLayoutParams();
            // The blue V icon and its 6dp margin appear only when both the price and VIP texts are
            // present; otherwise both are reset for reused rows.
            if (!TextUtils.isEmpty(item.getPriceTag()) && !TextUtils.isEmpty(item.getVipTag())) {
                vipParams.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(6.0F);
                tvPirceRightNow.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.blue_v, 0, 0, 0);
            } else {
                vipParams.leftMargin = 0;
                tvPirceRightNow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Each bind gives the inner list a new layout manager and a new adapter.
            RecyclerView rvClassifyTwoLayout = baseViewHolder.getView(R.id.rv_item_album_content_tag);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvClassifyTwoLayout.setLayoutManager(linearLayoutManager);
            //组装标签列表
            List<String> strTag = new ArrayList<>();
            strTag.add(item.getAlbumCourseCountChar());
            List<String> tags = item.getAlbumTags();
            if (tags != null && !tags.isEmpty()) {
                strTag.addAll(tags);
            }
            if (strTag.size() > 3) {
                strTag = strTag.subList(0, 3);
            }
            if (!TextUtils.isEmpty(item.getAlbumDifficulty())) {
                strTag.add(item.getAlbumDifficulty());
            }
            BaseQuickAdapter<String, BaseViewHolder> secondClassNameAdapter = new AlbumClassifyInfoTagAdapter(R.layout.item_album_classify_info_tag, strTag);
            rvClassifyTwoLayout.setAdapter(secondClassNameAdapter);
            //RecycleView ItemClick监听
            secondClassNameAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

                    Bundle bundle = new Bundle();
                    bundle.putString("albumGoodsId", item.getAlbumGoodId());
                    AlbumCourseActivity.open(getContext(), bundle);
                    SensorsTracker.trackAlbumDetail(item.getAlbumGoodId(), item.getAlbumGoodsName(), "专辑分类专辑信息");
                }


            });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }
}
