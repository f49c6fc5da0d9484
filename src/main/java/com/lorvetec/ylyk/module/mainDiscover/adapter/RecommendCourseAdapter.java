/*
 * Binds recommended course albums into discover-page rows and opens the album screen when one is
 * tapped. convert fills the cover, live markers, a learner-count line from formatLearnerCount,
 * name, teachers, a price with a member label and a tag strip. It then sets a row click that calls
 * openAlbum. The source string given to the constructor is kept only for the tracking event that
 * openAlbum sends. Binding and opening errors are reported and logged, not thrown.
 */
package com.lorvetec.ylyk.module.mainDiscover.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.RecommendCourseBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyInfoTagAdapter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现页-推荐课程
 */
public class RecommendCourseAdapter extends BaseQuickAdapter<RecommendCourseBean.RecommendCourseData.ModuleDataDTO.AllLookListDTO, BaseViewHolder> {
    /**
     * source is stored before any row binds, so every tap's tracking call carries it.
     */
    public RecommendCourseAdapter(String source, int layoutResId, @Nullable List<RecommendCourseBean.RecommendCourseData.ModuleDataDTO.AllLookListDTO> data) {
        super(layoutResId, data);
        this.source = source;
    }
    private String source;

    // 打开课程
    private void openAlbum(RecommendCourseBean.RecommendCourseData.ModuleDataDTO.AllLookListDTO item) {
        if (item != null) {
            // Starting the album screen comes before tracking, so a throw there skips the event.
            // The Bundle carries only the goods id, under albumGoodsId.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("albumGoodsId", item.getLookGoodsAlbumId());
                AlbumCourseActivity.open(getContext(), bundle);
                SensorsTracker.trackAlbumDetailWithZone(item.getLookGoodsAlbumId(), item.getLookAlbumName(), "发现", source);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.error(">>>>>>RecommendCourseAdapter>>>>>>exception:" + e.toString());
            }
        }
    }
    // 十万人及以上按“万”显示，保留一位小数（向下取整）
    private String formatLearnerCount(int rawCount) {
        // Integer division is zero below 100000, so such counts, zero and negatives print as is.
        // Example: 1234567 becomes 123.4567, floored to 123.4; 250000 prints as 25.0 because the
        // text comes from a double.
        int count = rawCount / 100000;
        if (count > 0) {
            double rawShow = rawCount / 10000d;
            BigDecimal bigDecimal = new BigDecimal(rawShow);
            BigDecimal resultBd = bigDecimal.setScale(1, BigDecimal.ROUND_FLOOR);
            return resultBd.doubleValue() + "万人正在学";
        } else {
            return rawCount + "人正在学";
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendCourseBean.RecommendCourseData.ModuleDataDTO.AllLookListDTO item) {
        try {
            ImageView image = helper.itemView.findViewById(R.id.iv_album_poster);
            // The cover is decoded at the 75 by 100 dp box divided by 1.2, with 2 dp corners. If
            // dpToPx gives 225 and 300, the request is 187 by 250 pixels.
            Glide.with(getContext()).load(item.getLookAlbumCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(2))))
                    .override((int)(DensityUtils.dpToPx(75)/1.2f), (int)(DensityUtils.dpToPx(100)/1.2f))
                    .error(R.drawable.shape_album_poster_bg)
                    .placeholder(R.drawable.shape_album_poster_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);
            // Both live markers appear only for the exact flag "live"; a null flag hides them.
            helper.itemView.findViewById(R.id.iv_album_poster_live_flag).setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
            helper.itemView.findViewById(R.id.live_color).setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
            TextView course_order_name = helper.itemView.findViewById(R.id.tv_album_name);
            TextView people = helper.itemView.findViewById(R.id.tv_album_total);
            people.setText(formatLearnerCount(item.getAccessCount()));
            course_order_name.setText(item.getLookAlbumName());
            ((TextView) helper.itemView.findViewById(R.id.tv_album_total_amount)).setText(item.getLookAlbumTeachers());

            TextView price = helper.itemView.findViewById(R.id.tv_album_price);
            TextView vip_price = helper.itemView.findViewById(R.id.tv_vip_price);

            price.setText(item.getPriceTag());
            // This size is temporary; the tag check below always sets 12 or 14 sp.
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            vip_price.setText(item.getVipTag());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vip_price.getLayoutParams();
            // The icon and the 6 dp gap are set only when both the price and member texts exist;
            // otherwise both are reset so recycled rows don't keep them. The margin is changed in
            // place on the view's params.
            if (TextUtils.isEmpty(item.getPriceTag()) || TextUtils.isEmpty(item.getVipTag())) {
                params.leftMargin = 0;
                vip_price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                vip_price.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_vip_label, 0, 0, 0);
                params.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(6.0f);
            }
            //中间线
            if ("1".equals(item.getPriceCrossed())) {
                // Strike-through is applied only when the crossed flag is "1"; clearing it in the
                // else matters for recycled rows.
                price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Only these three member-only tags stay at 12 sp; any other price text, null
            // included, is 14 sp.
            if (TextUtils.equals(item.getPriceTag(),"会员专享")||TextUtils.equals(item.getPriceTag(),"无限卡专享")||TextUtils.equals(item.getPriceTag(),"全站卡免费")){
                price.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }else {
                price.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }

            // 课程标签
            RecyclerView d_info_li = helper.itemView.findViewById(R.id.d_info_li);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            d_info_li.setLayoutManager(layoutManager);
            List<String> tagsList = new ArrayList<>();
            // The course-count text always leads, with a fixed zero-lesson placeholder when it is
            // empty or null.
            if (!TextUtils.isEmpty(item.getLookAlbumCourseNumChar())) {
                tagsList.add(item.getLookAlbumCourseNumChar());
            } else {
                tagsList.add("共0课");
            }
            // If getLookAlbumTags() returns null, no extra tags are added.
            for (int i = 0; item.getLookAlbumTags() != null && i < item.getLookAlbumTags().size(); i++) {
                if (!TextUtils.isEmpty(item.getLookAlbumTags().get(i))) {
                    tagsList.add(item.getLookAlbumTags().get(i));
                }
            }
            // Example: the count plus three tags is four entries, cut to the first three. The
            // result is a subList view, and the add below writes through to its backing ArrayList.
            if (tagsList.size() > 3) {
                tagsList = tagsList.subList(0, 3);
            }
            // Appended past the cap with no display flag here, so a row can show four tags.
            if (!TextUtils.isEmpty(item.getLookAlbumDifficulty())) {
                tagsList.add(item.getLookAlbumDifficulty());
            }
            AlbumClassifyInfoTagAdapter tagAdapter = new AlbumClassifyInfoTagAdapter(R.layout.item_text_tag, tagsList);
            d_info_li.setAdapter(tagAdapter);
            // The listener is replaced on each bind and captures this item, so a recycled row
            // opens the album it now shows; it also makes the row clickable.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAlbum(item);
                }
            });
            // Tag-strip touches are passed to the row and its result is returned. Because the row
            // is clickable, it consumes them, so tapping a chip fires the row click and the
            // strip's own touch handling is skipped.
            d_info_li.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>RecommendCourseAdapter>>>>>>exception:" + e.toString());
        }
    }

}
