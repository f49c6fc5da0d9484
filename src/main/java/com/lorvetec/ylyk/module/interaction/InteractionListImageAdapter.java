/*
 * Binds one image URL into each cell, setting each cell's height to a third of the screen width
 * minus a side margin, and loads the image with Glide. The third cell shows an overlay with a
 * count when moreCount is above 3. Errors during binding are reported to Bugly and logged rather
 * than thrown.
 */
package com.lorvetec.ylyk.module.interaction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;

import java.util.List;

/**
 * Description:互动列表图片adapter
 */

public class InteractionListImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This is the count shown on the overlay; the overlay appears only when it exceeds 3.
     */
    private int moreCount = 0;
    /**
     * The width is read once, when the adapter is created, so it does not change while the adapter
     * lives.
     */
    private int screenWidth = DensityUtils.getScreenWidth(YLYKApplication.getInstance());
    private int imageMargin = 0;

    public InteractionListImageAdapter(int layoutResId, List<String> data, boolean isOther) {
        super(layoutResId, data);
        // When isOther is true, the margin is 60 dp instead of 103 dp, which makes the cells
        // taller.
        imageMargin = DensityUtils.dp2px(isOther ? 60 : 103);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        try {
            ImageView imageView = helper.getView(R.id.iv_image_view);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Only the height is set. For example, a 1080 px screen with a 309 px margin gives
            // (1080 - 309) / 3 = 257 px.
            layoutParams.height = (screenWidth - imageMargin) / 3;
            imageView.setLayoutParams(layoutParams);

            RelativeLayout rlMore = helper.getView(R.id.rl_more);
            TextView tvMoreCount = helper.getView(R.id.tv_more_count);
            // Adapter position 2 is the third image, so only that cell can carry the overlay.
            if (moreCount > 3 && helper.getAdapterPosition() == 2) {
                rlMore.setVisibility(View.VISIBLE);
                tvMoreCount.setText(String.valueOf(moreCount));
            } else {
                // Hiding the overlay in every other case clears it from a recycled holder that
                // showed it before.
                rlMore.setVisibility(View.GONE);
            }
            // The view's current drawable is the placeholder, so a recycled view keeps its
            // previous image until the new one loads. A failed load shows the default icon, and
            // both the memory and disk caches stay in use.
            Glide.with(getContext()).load(item)
                    .error(R.drawable.default_image_user_icon)
                    .dontAnimate()

                    .skipMemoryCache(false)
                    .placeholder(imageView.getDrawable())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>>exception:" + e.toString());
        }
    }
}
