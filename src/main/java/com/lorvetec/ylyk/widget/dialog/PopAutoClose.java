/*
 * Offers sleep-timer choices of 0, 15, 30, 45 and 60 minutes in a screen-wide popup that slides in
 * from the bottom. After binding, onViewCreated reads the current minutes from MediaPlayManager
 * and shows the check icon beside the matching row only. A tap on an option row passes its minutes
 * to OnAutoCloseListener, and every handled tap then dismisses the popup, including the one bound
 * id that maps to no minutes. The listener interface is package-private, so only classes in this
 * package can implement it.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * 时钟对话框
 */

public class PopAutoClose extends BasePopupWindow {
    @BindView(R.id.iv_cancel_auto_close)
    ImageView ivCancelAutoClose;
    @BindView(R.id.iv_fifteen_close)
    ImageView ivFifteenClose;
    @BindView(R.id.iv_forty_five_close)
    ImageView ivFortyFiveClose;
    @BindView(R.id.iv_sixty_close)
    ImageView ivSixtyClose;
    @BindView(R.id.iv_thirty_close)
    ImageView ivThirtyClose;
    /**
     * May be null. Every onClick branch checks it before calling.
     */
    private OnAutoCloseListener listener;

    public PopAutoClose(Context context, OnAutoCloseListener listener) {
        super(context);
        setContentView(onCreateContentView());
        this.listener = listener;
        setWidth(DensityUtils.getScreenWidth(context));
    }

    /**
     * Hides all five check icons and resets each to the theme's loading icon resource, then shows
     * the single icon matching selectedMinutes. A value outside 0, 15, 30, 45 and 60, such as 20,
     * leaves all five hidden. With initiation false the value is also stored as the sleep minutes.
     * The bind-time call passes true, so opening the popup does not write back the value it has
     * just read.
     */
    private void updateSelection(int selectedMinutes, boolean initiation) {
        ivCancelAutoClose.setVisibility(View.GONE);
        ivFifteenClose.setVisibility(View.GONE);
        ivThirtyClose.setVisibility(View.GONE);
        ivFortyFiveClose.setVisibility(View.GONE);
        ivSixtyClose.setVisibility(View.GONE);
        ivCancelAutoClose.setImageResource(ThemeResources.getLoadingIconRes());
        ivFifteenClose.setImageResource(ThemeResources.getLoadingIconRes());
        ivThirtyClose.setImageResource(ThemeResources.getLoadingIconRes());
        ivFortyFiveClose.setImageResource(ThemeResources.getLoadingIconRes());
        ivSixtyClose.setImageResource(ThemeResources.getLoadingIconRes());
        switch (selectedMinutes) {
            case 0:
                ivCancelAutoClose.setVisibility(View.VISIBLE);
                break;
            case 15:
                ivFifteenClose.setVisibility(View.VISIBLE);
                break;
            case 30:
                ivThirtyClose.setVisibility(View.VISIBLE);
                break;
            case 45:
                ivFortyFiveClose.setVisibility(View.VISIBLE);
                break;
            case 60:
                ivSixtyClose.setVisibility(View.VISIBLE);
                break;
        }
        if (!initiation) {
            MediaPlayManager.INSTANCE.setSleepMinutes(selectedMinutes);
        }
    }

    /**
     * Six ids are bound here. Five of them map to minutes, and the sixth reaches default, which
     * only dismisses.
     */
    @OnClick({2131363388, 2131363423, 2131363530,
            2131363427, 2131363517, 2131364624})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131363388:
                if (this.listener != null) {
                    this.listener.onAutoCloseSelected(0);
                }
                break;
            case 2131363423:
                if (this.listener != null) {
                    this.listener.onAutoCloseSelected(15);
                }
                break;
            case 2131363530:
                if (this.listener != null) {
                    this.listener.onAutoCloseSelected(30);
                }
                break;
            case 2131363427:
                if (this.listener != null) {
                    this.listener.onAutoCloseSelected(45);
                }
                break;
            case 2131363517:
                if (this.listener != null) {
                    this.listener.onAutoCloseSelected(60);
                }
                break;
            default:
                break;
        }
        // dismiss follows the listener call, so the listener runs while the popup is still
        // showing.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_auto_close);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        ButterKnife.bind(this, contentView);
        // Runs after ButterKnife.bind because updateSelection uses the bound ImageViews.
        updateSelection(MediaPlayManager.INSTANCE.getSleepMinutes(), true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    interface OnAutoCloseListener {
        void onAutoCloseSelected(int minutes);
    }
}
