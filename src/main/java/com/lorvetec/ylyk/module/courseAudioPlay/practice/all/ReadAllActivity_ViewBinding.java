/*
 * Connects ReadAllActivity to its layout: the constructor looks up each view id under the given
 * root view, stores the views in the activity's fields, and sends clicks on twelve of them to the
 * activity's single onViewClicked method. The click views are also kept in this object so that
 * unbind can later detach their listeners. Binding happens once in the constructor, and unbind
 * clears everything. Calling unbind a second time throws, so a maintainer must keep it to exactly
 * one call per binding.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.all;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.CirclePgBar;
import com.lorvetec.ylyk.widget.CustomTextView;

public class ReadAllActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills; unbind sets it to null, and that null is what marks
     * the binding as already cleared.
     */
    private ReadAllActivity target;

    /**
     * Raw View references to every view that got a click listener, kept only so unbind can remove
     * those listeners; iv_back is bound here alone and has no field on the activity.
     */
    private View ivPlayClick;
    private View lavRecordClick;
    private View tvShareReadClick;
    private View tvSpeedClick;
    private View tvPlayReadClick;
    private View viewSettingClick;
    private View tvSpeed80Click;
    private View tvSpeed100Click;
    private View tvSpeed125Click;
    private View tvSpeed150Click;
    private View tvSpeed200Click;
    private View ivBackClick;

    /**
     * Must run on the main thread; with ButterKnife's Utils, a missing id or a view of the wrong
     * class fails here with an error that quotes the description string passed in.
     */
    @UiThread
    public ReadAllActivity_ViewBinding(ReadAllActivity target, View source) {
        this.target = target;

        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // One local reused for each clickable view, so the uncast View can take the listener while
        // the cast copy goes into the activity field.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayClick = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables them, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method, which therefore has to tell the sources
                // apart by v's id; the anonymous class captures the constructor's target
                // parameter, not the field.
                target.onViewClicked(v);
            }
        });
        target.lavPlay = Utils.findRequiredViewAsType(source, R.id.lav_play, "field 'lavPlay'", LottieAnimationView.class);
        target.ivPlayRead = Utils.findRequiredViewAsType(source, R.id.iv_play_read, "field 'ivPlayRead'", ImageView.class);
        target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lav_record, "field 'lavRecord' and method 'onViewClicked'");
        target.lavRecord = Utils.castView(view, R.id.lav_record, "field 'lavRecord'", LottieAnimationView.class);
        lavRecordClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share_read, "field 'tvShareRead' and method 'onViewClicked'");
        target.tvShareRead = Utils.castView(view, R.id.tv_share_read, "field 'tvShareRead'", TextView.class);
        tvShareReadClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.llRecordTime = Utils.findRequiredViewAsType(source, R.id.ll_record_time, "field 'llRecordTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
        target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        tvSpeedClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlCtrl = Utils.findRequiredViewAsType(source, R.id.rl_ctrl, "field 'rlCtrl'", RelativeLayout.class);
        target.tvReadRepeatCount = Utils.findRequiredViewAsType(source, R.id.tv_read_repeat_count, "field 'tvReadRepeatCount'", TextView.class);
        target.tvHighFraction = Utils.findRequiredViewAsType(source, R.id.tv_high_fraction, "field 'tvHighFraction'", TextView.class);
        target.tvCurrentFraction = Utils.findRequiredViewAsType(source, R.id.tv_current_fraction, "field 'tvCurrentFraction'", TextView.class);
        target.tvHasRead = Utils.findRequiredViewAsType(source, R.id.tv_has_read, "field 'tvHasRead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_play_read, "field 'tvPlayRead' and method 'onViewClicked'");
        target.tvPlayRead = Utils.castView(view, R.id.tv_play_read, "field 'tvPlayRead'", TextView.class);
        tvPlayReadClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIntegrity = Utils.findRequiredViewAsType(source, R.id.tv_integrity, "field 'tvIntegrity'", TextView.class);
        target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
        target.tvFluent = Utils.findRequiredViewAsType(source, R.id.tv_fluent, "field 'tvFluent'", TextView.class);
        target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        target.cpbLoading = Utils.findRequiredViewAsType(source, R.id.cpb_loading, "field 'cpbLoading'", CirclePgBar.class);
        target.ctvEnglishContent = Utils.findRequiredViewAsType(source, R.id.ctv_english_content, "field 'ctvEnglishContent'", CustomTextView.class);
        target.clSpeedSetting = Utils.findRequiredViewAsType(source, R.id.cl_speed_setting, "field 'clSpeedSetting'", ConstraintLayout.class);
        target.flSpeedSetting = Utils.findRequiredViewAsType(source, R.id.fl_speed_setting, "field 'flSpeedSetting'", FrameLayout.class);
        // view_setting is stored as a plain View with no cast, so any widget type in the layout is
        // accepted.
        view = Utils.findRequiredView(source, R.id.view_setting, "field 'viewSetting' and method 'onViewClicked'");
        target.viewSetting = view;
        viewSettingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSpeedIcon = Utils.findRequiredViewAsType(source, R.id.iv_speed_icon, "field 'ivSpeedIcon'", ImageView.class);
        // The five speed choices (tv_speed80 to tv_speed200) share the common click handler, like
        // every other clickable view here.
        view = Utils.findRequiredView(source, R.id.tv_speed80, "field 'tvSpeed80' and method 'onViewClicked'");
        target.tvSpeed80 = Utils.castView(view, R.id.tv_speed80, "field 'tvSpeed80'", TextView.class);
        tvSpeed80Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speed100, "field 'tvSpeed100' and method 'onViewClicked'");
        target.tvSpeed100 = Utils.castView(view, R.id.tv_speed100, "field 'tvSpeed100'", TextView.class);
        tvSpeed100Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speed125, "field 'tvSpeed125' and method 'onViewClicked'");
        target.tvSpeed125 = Utils.castView(view, R.id.tv_speed125, "field 'tvSpeed125'", TextView.class);
        tvSpeed125Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speed150, "field 'tvSpeed150' and method 'onViewClicked'");
        target.tvSpeed150 = Utils.castView(view, R.id.tv_speed150, "field 'tvSpeed150'", TextView.class);
        tvSpeed150Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speed200, "field 'tvSpeed200' and method 'onViewClicked'");
        target.tvSpeed200 = Utils.castView(view, R.id.tv_speed200, "field 'tvSpeed200'", TextView.class);
        tvSpeed200Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for its click; the description names no field, so unbind has no activity
        // field to null for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadAllActivity target = this.target;
        // A second unbind finds target already null and throws, so a caller cannot run cleanup
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work below so the guard above trips on any later call.
        this.target = null;

        // Nulling the activity fields drops its references to the view tree; activity code that
        // reads them after unbind gets null.
        target.rlContent = null;
        target.rlRoot = null;
        target.ivPlay = null;
        target.lavPlay = null;
        target.ivPlayRead = null;
        target.ivGood = null;
        target.lavRecord = null;
        target.tvRecordTime = null;
        target.tvShareRead = null;
        target.tvFirst = null;
        target.tvStatus = null;
        target.llRecordTime = null;
        target.tvSpeed = null;
        target.rlCtrl = null;
        target.tvReadRepeatCount = null;
        target.tvHighFraction = null;
        target.tvCurrentFraction = null;
        target.tvHasRead = null;
        target.tvPlayRead = null;
        target.tvIntegrity = null;
        target.tvAccuracy = null;
        target.tvFluent = null;
        target.tvStandard = null;
        target.flLoading = null;
        target.cpbLoading = null;
        target.ctvEnglishContent = null;
        target.clSpeedSetting = null;
        target.flSpeedSetting = null;
        target.viewSetting = null;
        target.ivSpeedIcon = null;
        target.tvSpeed80 = null;
        target.tvSpeed100 = null;
        target.tvSpeed125 = null;
        target.tvSpeed150 = null;
        target.tvSpeed200 = null;

        // The listeners hold the activity through the captured target parameter, so removing them
        // is what stops these views from still calling into, and referencing, the activity.
        ivPlayClick.setOnClickListener(null);
        ivPlayClick = null;
        lavRecordClick.setOnClickListener(null);
        lavRecordClick = null;
        tvShareReadClick.setOnClickListener(null);
        tvShareReadClick = null;
        tvSpeedClick.setOnClickListener(null);
        tvSpeedClick = null;
        tvPlayReadClick.setOnClickListener(null);
        tvPlayReadClick = null;
        viewSettingClick.setOnClickListener(null);
        viewSettingClick = null;
        tvSpeed80Click.setOnClickListener(null);
        tvSpeed80Click = null;
        tvSpeed100Click.setOnClickListener(null);
        tvSpeed100Click = null;
        tvSpeed125Click.setOnClickListener(null);
        tvSpeed125Click = null;
        tvSpeed150Click.setOnClickListener(null);
        tvSpeed150Click = null;
        tvSpeed200Click.setOnClickListener(null);
        tvSpeed200Click = null;
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
    }
}
