/*
 * Binds one free-resource entry into a home-page card: name, introduction, and a cover cropped and
 * rounded on its bottom corners, plus a fixed background image at the bottom. A closing spacer
 * shows only on the last item. A tap opens the audio player for the entry's course and album,
 * throttled by ClickUtils.isRapidClick. Every tap is reported to the Sensors auto-tracker.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.homepage.HomeFreeColumnListBean;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomePageOneCalenderHolder extends VLayoutBaseHolder<HomeFreeColumnListBean> {

    public HomePageOneCalenderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void setData(int i, HomeFreeColumnListBean bean) {
        super.setData(i, bean);
        TextView freeResourceName = get(R.id.freeResourceName);
        TextView freeResourceIntroduce = get(R.id.freeResourceIntroduce);
        ImageView freeResourceCoverUrl = get(R.id.freeResourceCoverUrl);
        ImageView iv_calender_bottom = get(R.id.iv_calender_bottom);
        View v_end = get(R.id.v_end);
        // Both branches set the spacer, so a recycled holder does not keep a spacer that belonged
        // to the last row.
        if (mLast) {
            v_end.setVisibility(View.VISIBLE);
        } else {
            v_end.setVisibility(View.GONE);
        }
        // A null bean skips all view binding, but the click listener is still registered below.
        // onCalenderClick checks for null again, so such a tap is only tracked.
        if (bean != null) {
            freeResourceName.setText(bean.getFreeResourceName());
            freeResourceIntroduce.setText(bean.getFreeResourceIntroduce());

            // Bottom-left corner is rounded by 2dp and bottom-right by 3dp, with no margin;
            // MultiTransformation applies CenterCrop first, then these two in order.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(2), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
            RoundedCornersTransformation right = new RoundedCornersTransformation(DensityUtils.dp2px(3), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
            MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), transformation, right);
            // The cover is requested at a square of dp2px(75)/1.2, truncated by the int cast. If
            // dp2px(75) returns 225, the size is 225/1.2 = 187.5, which becomes 187 px.
            // Placeholder and error use the same numeric resource id.
            Glide.with(mContext)
                    .load(bean.getFreeResourceCoverUrl())
                    .override(((int) (DensityUtils.dp2px(75) / 1.2f)), ((int) (DensityUtils.dp2px(75) / 1.2f)))
                    .apply(RequestOptions.bitmapTransform(multi))
                    .error(2131624262)
                    .placeholder(2131624262)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(freeResourceCoverUrl);

            // A local drawable is cropped and rounded only at the bottom right, by 2dp. This
            // request sets no size override and no disk-cache strategy.
            RoundedCornersTransformation singleTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(2), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
            MultiTransformation<Bitmap> multi_single = new MultiTransformation<>(new CenterCrop(), singleTransformation);
            Glide.with(mContext)
                    .load(R.drawable.bg_home_page_single)
                    .apply(RequestOptions.bitmapTransform(multi_single))
                    .into(iv_calender_bottom);
        }
        // The listener goes through the base holder's one-argument setClickListener overload. It
        // captures the bean of this bind, which may be null.
        setClickListener(v -> onCalenderClick(bean, v));
    }

    /**
     * Three outcomes are possible. A null bean only tracks the tap. A rapid click tracks it and
     * returns. Otherwise, the audio player opens with the resource name as title and a fixed
     * source string, and then the tap is tracked. Each path reports exactly once.
     */
    @SensorsDataInstrumented
    private void onCalenderClick(HomeFreeColumnListBean bean, View v) {
        //点击跳转免费日历
        if (bean != null) {
            if (ClickUtils.isRapidClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            //点击事件跳转
            AudioPlayActivity.open(mContext, bean.getCourseGoodsId(), bean.getAlbumGoodsId(), bean.getFreeResourceName(), "首页");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
