/*
 * Binds one recommended album card on the home page and opens that album's course page when the
 * card is tapped. setData reads the section title from a tag on itemView and shows it only at
 * position 0. It shows a trailing view only when mLast is set, then loads the rounded cover,
 * toggles live badges, formats the learner count, styles price and VIP tags, and builds a
 * horizontal tag list. A tap puts the album id in a Bundle for AlbumCourseActivity and reports the
 * click with the stored title. Touches on the tag list are forwarded to itemView.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.homepage.HomeAllLookListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyInfoTagAdapter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomePageAllLookHolder extends VLayoutBaseHolder<HomeAllLookListBean> {
    /**
     * Rewritten on every setData from itemView's tag and read later by openAlbum, so click
     * tracking uses the title from the most recent bind.
     */
    private String title;

    public HomePageAllLookHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
    }

    private void openAlbum(HomeAllLookListBean albumRecommend) {
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", albumRecommend.getLookGoodsAlbumId());
        AlbumCourseActivity.open(mContext, bundle);
        SensorsTracker.trackHomepageClick(title);
        SensorsTracker.trackAlbumDetail(albumRecommend.getLookGoodsAlbumId(),
                albumRecommend.getLookAlbumName(), "首页");
    }

    @Override
    public void setData(int position, HomeAllLookListBean lookBean) {
        super.setData(position, lookBean);
        View view = get(2131365246);
        TextView tv_title = (TextView) get(R.id.tv_title);
        // The title comes from a tag set on itemView, not from lookBean; with no tag present,
        // title is null.
        title = (String) itemView.getTag(R.id.tv_title);
        tv_title.setText(title);
        if (mLast) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        if (position == 0) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // The cover is requested at dp(75)/1.2 by dp(100)/1.2, with corners rounded by dp(2). For
        // example, dp values of 225 and 300 px give 187 by 250 px after the int casts.
        ImageView imageView = (ImageView) get(2131363009);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(lookBean.getLookAlbumCoverUrl())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp(2))))
                .override((int) (DensityUtils.dp(75) / 1.2f),
                        (int) (DensityUtils.dp(100) / 1.2f)))
                .error(2131624262))
                .placeholder(2131624262))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
        ImageView iv_professionalworkbook = (ImageView) get(2131363117);
        // Both badges show only when getAlbumFlag is exactly "live". Calling equals on the literal
        // means a null flag simply hides them.
        iv_professionalworkbook.setVisibility("live".equals(lookBean.getAlbumFlag()) ? View.VISIBLE : View.GONE);
        ImageView iv_playing = (ImageView) get(2131363118);
        iv_playing.setVisibility("live".equals(lookBean.getAlbumFlag()) ? View.VISIBLE : View.GONE);
        TextView album_name = (TextView) get(2131364533);
        TextView limitfreeTv = (TextView) get(2131364778);
        String bottomName = formatStudyCount(lookBean.getAccessCount());
        limitfreeTv.setText(bottomName);
        album_name.setText(lookBean.getLookAlbumName());
        TextView teachName = (TextView) get(2131364532);
        teachName.setText(lookBean.getLookAlbumTeachers());
        LinearLayout limitCard = (LinearLayout) get(2131363378);
        TextView tvFree = (TextView) get(2131364529);
        TextView vip = (TextView) get(2131365165);
        tvFree.setText(lookBean.getPriceTag());
        tvFree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        vip.setText(lookBean.getVipTag());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vip.getLayoutParams();

        // The VIP tag gets a leading drawable and a 6dp left margin only when both price and VIP
        // text are non-empty. Otherwise both are reset, so a recycled view does not keep them from
        // an earlier item.
        if (!TextUtils.isEmpty(lookBean.getPriceTag()) && !TextUtils.isEmpty(lookBean.getVipTag())) {
            vip.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231444, 0, 0, 0);
            lp.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(6f);
        } else {
            lp.leftMargin = 0;
            vip.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // These three price labels stay at 12dp. Any other value, including empty, is set to 14dp,
        // replacing the 12dp applied above.
        if (TextUtils.equals(lookBean.getPriceTag(), "会员专享") ||
                TextUtils.equals(lookBean.getPriceTag(), "无限卡专享") ||
                TextUtils.equals(lookBean.getPriceTag(), "全站卡免费")) {
            tvFree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            tvFree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

        // 标签展示
        RecyclerView recyclerView = (RecyclerView) get(2131364040);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Chips are ordered as course count first ("共0课" when empty), then the non-empty album
        // tags, cut to the first three entries, then difficulty. So at most four chips show; for
        // example, count, A, B, C plus difficulty D gives count, A, B, D.
        List<String> sortList = new ArrayList<>();
        if (!TextUtils.isEmpty(lookBean.getLookAlbumCourseNumChar())) {
            sortList.add(lookBean.getLookAlbumCourseNumChar());
        } else {
            sortList.add("共0课");
        }

        for (int loop = 0; lookBean.getLookAlbumTags() != null && loop < lookBean.getLookAlbumTags().size(); loop++) {
            if (!TextUtils.isEmpty(lookBean.getLookAlbumTags().get(loop))) {
                sortList.add(lookBean.getLookAlbumTags().get(loop));
            }
        }

        if (sortList.size() > 3) {
            // ArrayList.subList supports add, so appending difficulty below inserts it into the
            // backing list right after the kept entries.
            sortList = sortList.subList(0, 3);
        }
        if (!TextUtils.isEmpty(lookBean.getLookAlbumDifficulty())) {
            sortList.add(lookBean.getLookAlbumDifficulty());
        }
        AlbumClassifyInfoTagAdapter albumClassifyInfoTagAdapter = new AlbumClassifyInfoTagAdapter(2131558804, sortList);
        recyclerView.setAdapter(albumClassifyInfoTagAdapter);
        setClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openAlbum(lookBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The RecyclerView would otherwise consume touches over the chips; forwarding lets the
        // card's press and click handling see them.
        recyclerView.setOnTouchListener((v, event) -> dispatchTouch(v, event));

    }

    private String formatStudyCount(int accessCount) {
        // Counts of 100000 and above are shown in units of ten thousand, floored to one decimal.
        // For example, 123456 gives 12.3万人正在学, and 100000 gives 10.0万人正在学. Below that the raw
        // count is used, so 99999 gives 99999人正在学.
        if (accessCount / 100000 > 0) {
            return new BigDecimal(accessCount / 10000.0).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue() + "万人正在学";
        } else {
            return accessCount + "人正在学";
        }
    }

    // Forwards touches on the tag list to the item so the whole card stays clickable
    private boolean dispatchTouch(View v, MotionEvent event) {
        return itemView.onTouchEvent(event);
    }

}
