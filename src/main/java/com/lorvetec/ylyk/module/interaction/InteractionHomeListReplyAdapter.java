/*
 * Binds each reply row with its time, the replier's name followed by a full-width colon, and the
 * reply content. Content that would exceed EllipsisUtils.maxLines at the screen width minus 80dp
 * is shortened and gets a "see more" control, which restores the full text. Expansion is stored on
 * the reply item, so rebinding keeps it. Text size follows the global font level unless the
 * three-argument constructor turns that off. Each time a row attaches, the content view's enabled
 * state is turned off and back on.
 */
package com.lorvetec.ylyk.module.interaction;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.InteractionRepliesBean;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.EllipsisUtils;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.List;

public class InteractionHomeListReplyAdapter extends BaseQuickAdapter<InteractionRepliesBean, BaseViewHolder> {
    private int screenWidth;
    /**
     * Defaults to true, so only the three-argument constructor can skip applying font-level sizes.
     */
    private boolean applyTextSize = true;
    private int replyIndentPx;

    public InteractionHomeListReplyAdapter(int layoutResId, List<InteractionRepliesBean> data) {
        super(layoutResId, data);
        screenWidth = DensityUtils.getScreenWidth(YLYKApplication.getInstance());
        replyIndentPx = DensityUtils.dp2px(80); // 评论缩进
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // The enabled state is turned off and then back on each time the row attaches; any
            // exception is only printed.
            holder.getView(R.id.reply_content).setEnabled(false);
            holder.getView(R.id.reply_content).setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final InteractionRepliesBean item) {
        helper.setText(R.id.reply_time, TimeUtils.formatTime(item.getReplyTime()));
        helper.setText(R.id.reply_target_name, item.getReplyName() + "：");
        final TextView replyContent = helper.getView(R.id.reply_content);
        final TextView seeMore = helper.getView(R.id.reply_see_more);

        replyContent.setText(item.getReplyContent());
        // When false, sizes come from the layout, or from whatever a recycled view already had.
        if (applyTextSize) {
            // Level 6 uses sp units, all other levels use dp
            replyContent.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.replyTextSizes[PlayerState.fontSizeLevel]);
            seeMore.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.replyTextSizes[PlayerState.fontSizeLevel]);
        }
        if (item.isIs_expand()) {
            seeMore.setVisibility(View.GONE);
        } else {
            // Measures with the paint whose size was just set. Example: 1080px minus 80dp at 3x
            // (240px) leaves 840px of measuring width.
            StaticLayout staticLayout = new StaticLayout(item.getReplyContent(), replyContent.getPaint(), screenWidth - replyIndentPx, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            if (staticLayout.getLineCount() > EllipsisUtils.maxLines) {
                seeMore.setVisibility(View.VISIBLE);
                replyContent.setText(EllipsisUtils.ellipsizeText(staticLayout, item.getReplyContent()));
                seeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Marks the reply item so later binds skip measurement and show the full
                        // text.
                        item.setIs_expand(true);
                        replyContent.setText(item.getReplyContent());
                        seeMore.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                // Reset because a recycled row may still show the control from a longer reply.
                seeMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same setup as the two-argument constructor, plus the caller's choice about applying
     * font-level sizes.
     */
    public InteractionHomeListReplyAdapter(int layoutResId, List<InteractionRepliesBean> data, boolean applyTextSize) {
        super(layoutResId, data);
        screenWidth = DensityUtils.getScreenWidth(YLYKApplication.getInstance());
        replyIndentPx = DensityUtils.dp2px(80);
        this.applyTextSize = applyTextSize;
    }
}
