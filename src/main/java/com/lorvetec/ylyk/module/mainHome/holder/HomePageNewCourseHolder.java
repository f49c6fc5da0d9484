/*
 * Binds one course of an album list into a home-page card. setData fills the cover, name, teacher,
 * duration and difficulty label, and shows a paid marker for goods type "10003". A closing divider
 * and arrow appear only on the last item. Taps on the card body, and on the arrow text of the last
 * item, go to the shared itemChildClickListener with the holder's current position and data, then
 * are reported to the Sensors auto-tracker.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.homepage.HomeAlbumListBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class HomePageNewCourseHolder extends VLayoutBaseHolder<HomeAlbumListBean.AlbumCourseBean> {

    public HomePageNewCourseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void setData(int position, HomeAlbumListBean.AlbumCourseBean data) {
        super.setData(position, data);
        LinearLayout ll_card_content = get(R.id.ll_card_content);
        ImageView iv_course_logo = get(R.id.iv_course_logo);
        View view_last_line = get(R.id.view_last_line);
        TextView tv_arrow = get(R.id.tv_arrow);
        View iv_arrow = get(R.id.iv_arrow);
        // mLast comes from the base holder. Holders are recycled, so both branches set all three
        // views. A holder reused from the last row would otherwise keep its divider and arrow. On
        // non-last rows the arrow listener stays attached, but its view is GONE.
        if (mLast) {
            view_last_line.setVisibility(View.VISIBLE);
            tv_arrow.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.VISIBLE);
            // The handler reads mPosition and mData when the tap happens, not the setData
            // arguments, so it always reports the item most recently bound to this holder.
            setClickListener(R.id.tv_arrow, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    itemChildClickListener.onItemClick(v, mPosition, mData);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            view_last_line.setVisibility(View.GONE);
            tv_arrow.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.GONE);
        }
        ImageView iv_pay = get(R.id.iv_pay);
        // The marker is hidden first, so an empty goods type, or any type other than the two
        // cases, leaves it hidden. For example, "10002" matches no case and falls through.
        iv_pay.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getGoodsType())) {
            switch (data.getGoodsType()) {
                case "10001"://音频课
                    iv_pay.setVisibility(View.GONE);
                    break;
                case "10003"://视频/直播课
                    iv_pay.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The cover is decoded at a square of dp2px(60)/1.2 with 2dp rounded corners. If dp2px(60)
        // returns 180, the request size is 150×150 px. Placeholder and error share one default
        // image. DiskCacheStrategy.ALL caches both the source and the transformed result.
        Glide.with(mContext)
                .load(data.getCourseCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .override(((int) (DensityUtils.dp2px(60) / 1.2f)), ((int) (DensityUtils.dp2px(60) / 1.2f)))
                .error(R.mipmap.ic_img_corner_default)
                .placeholder(R.mipmap.ic_img_corner_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_course_logo);
        TextView tv_name = get(R.id.tv_name);
        TextView tv_teacher = get(R.id.tv_teacher);
        TextView tv_ms = get(R.id.tv_ms);
        TextView tv_label = get(R.id.tv_label);
        // The name is always set. Teacher, duration and label are hidden when empty, so the row
        // collapses instead of showing blank space.
        tv_name.setText(data.getCourseName());
        if (!TextUtils.isEmpty(data.getCourseTeacher())) {
            tv_teacher.setVisibility(View.VISIBLE);
            tv_teacher.setText(data.getCourseTeacher());
        } else {
            tv_teacher.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getCourseMs())) {
            tv_ms.setVisibility(View.VISIBLE);
            // A courseMs that cannot be parsed is logged and hides the duration, so binding goes
            // on to the difficulty label.
            try {
                // The courseMs string is parsed to a long by DurationUtils, then formatted for
                // display by TimeUtils.formatDuration.
                tv_ms.setText(TimeUtils.formatDuration(DurationUtils.parseLong(data.getCourseMs())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tv_ms.setVisibility(View.GONE);
            }
        } else {
            tv_ms.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getCourseDifficulty())) {
            tv_label.setVisibility(View.VISIBLE);
            tv_label.setText(data.getCourseDifficulty());
        } else {
            tv_label.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind. That keeps the card's tap tied to this holder's
        // current data.
        ll_card_content.setOnClickListener(v -> onCourseClick(v));
    }

    /**
     * Does the same as the arrow handler: it passes the current position and data to
     * itemChildClickListener, then records the view click for the Sensors plugin.
     */
    @SensorsDataInstrumented
    private void onCourseClick(View v) {
        itemChildClickListener.onItemClick(v, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
