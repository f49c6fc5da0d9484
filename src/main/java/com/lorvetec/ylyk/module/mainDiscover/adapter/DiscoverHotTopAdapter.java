/*
 * Binds the horizontal row of ranking cards on the discover page. Each card shows a rank name and
 * a nested vertical list of that rank's albums, and tapping the card header opens the full ranking
 * screen. onBindViewHolder first lets BaseQuickAdapter run convert for the item data, then
 * restyles the card by adapter position: each of the first five positions gets its own logo,
 * more-icon, title colour and background. The first card is also given a fixed width with side
 * margins, so each view keeps its original layout params in a tag and gets them back when it is
 * reused at another position. Errors in either step are reported to Bugly and logged instead of
 * thrown.
 */
package com.lorvetec.ylyk.module.mainDiscover.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.module.mainDiscover.HotTopCourseActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;

import java.util.List;

/**
 * Items are RankListDTO entries. The item layout is looked up for ll_top, iv_top_logo,
 * img_more_logo, tv_top_name, recycler and top_layout.
 */
public class DiscoverHotTopAdapter extends BaseQuickAdapter<DiscoverMainBean.DiscoverModuleItem.RankListDTO, BaseViewHolder> {

    public DiscoverHotTopAdapter(int layoutResId, @Nullable List<DiscoverMainBean.DiscoverModuleItem.RankListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions) {
        try {
            // The super call runs convert for this item, so the name and the nested list are set
            // before the position-based styling below.
            super.onBindViewHolder(holder, positions);
            LinearLayout layout = holder.itemView.findViewById(R.id.ll_top);
            AppCompatImageView ivTopLogo = holder.itemView.findViewById(R.id.iv_top_logo);
            AppCompatImageView imgMoreLogo = holder.itemView.findViewById(R.id.img_more_logo);
            AppCompatTextView tvTopName = holder.itemView.findViewById(R.id.tv_top_name);
            // Keep the card's own layout params so a view recycled from the first card gets them back.
            Object originalLp = layout.getTag(R.id.ll_top);
            // The tag is keyed by ll_top's own id and holds the params object the view had on its
            // first bind, whatever position that bind was for. Case 0 assigns a new object, so the
            // stored one is never altered.
            if (originalLp == null) {
                layout.setTag(R.id.ll_top, layout.getLayoutParams());
            } else if (positions != 0) {
                // Position 0 is skipped here because case 0 replaces the params anyway.
                layout.setLayoutParams((ViewGroup.LayoutParams) originalLp);
            }
            // Positions 0 to 4 each get one distinct style set. Larger positions reach the default
            // branch, which applies no styling.
            switch (positions) {
                case 0:
                    ivTopLogo.setImageResource(R.mipmap.ic_top_course_top1);
                    imgMoreLogo.setImageResource(R.mipmap.ic_top_more_course1);
                    tvTopName.setTextColor(getContext().getResources().getColor(R.color.color_hot));
                    layout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_top1));
                    // -2 is WRAP_CONTENT, so the height still follows the content and only the
                    // width and horizontal margins are fixed.
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(DensityUtils.dp2px(306), -2);
                    lp.rightMargin = DensityUtils.dp2px(12);
                    lp.leftMargin = DensityUtils.dp2px(12);
                    layout.setLayoutParams(lp);
                    break;
                case 1:
                    ivTopLogo.setImageResource(R.mipmap.ic_top_course_top2);
                    imgMoreLogo.setImageResource(R.mipmap.ic_top_more_course2);
                    tvTopName.setTextColor(getContext().getResources().getColor(R.color.color_album));
                    layout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_top2));
                    break;
                case 2:
                    ivTopLogo.setImageResource(R.mipmap.ic_top_course_top3);
                    imgMoreLogo.setImageResource(R.mipmap.ic_top_more_course3);
                    tvTopName.setTextColor(getContext().getResources().getColor(R.color.color_live));
                    layout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_top3));
                    break;
                case 3:
                    ivTopLogo.setImageResource(R.mipmap.ic_top_course_top4);
                    imgMoreLogo.setImageResource(R.mipmap.ic_top_more_course4);
                    tvTopName.setTextColor(getContext().getResources().getColor(R.color.color_dialog));
                    layout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_top4));
                    break;
                case 4:
                    ivTopLogo.setImageResource(R.mipmap.ic_top_course_top5);
                    imgMoreLogo.setImageResource(R.mipmap.ic_top_more_course5);
                    tvTopName.setTextColor(getContext().getResources().getColor(R.color.color_beta));
                    layout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_top5));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Because of the catch, a failing bind is reported and the list keeps running instead
            // of crashing.
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>DiscoverHotTopAdapter>>>exception:" + e.toString());
        }

    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, DiscoverMainBean.DiscoverModuleItem.RankListDTO item) {
        try {
            AppCompatTextView tvTopName = holder.itemView.findViewById(R.id.tv_top_name);
            tvTopName.setText(item.getName());
            // A null or empty album list leaves the nested RecyclerView as it is.
            if (item.getAlbumList() != null && item.getAlbumList().size() > 0) {
                RecyclerView hotCourseRecycler = holder.itemView.findViewById(R.id.recycler);
                hotCourseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                HotTopCourseAdapter adapter = new HotTopCourseAdapter(R.layout.adapter_hot_top_item, item.getAlbumList());
                adapter.setDisplayOptions(false,item.getName());
                hotCourseRecycler.setAdapter(adapter);
            }
            RelativeLayout topLayout = holder.itemView.findViewById(R.id.top_layout);
            topLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than captured at
                    // bind, so it is the card's current adapter position. It is passed on with the
                    // rank id and name.
                    HotTopCourseActivity.open(getContext(),holder.getAdapterPosition(),item.getId(),item.getName());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>DiscoverHotTopAdapter>>>>>exception:" + e.toString());
        }
    }
}
