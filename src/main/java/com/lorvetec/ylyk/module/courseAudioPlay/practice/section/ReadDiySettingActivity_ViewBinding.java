/*
 * Connects ReadDiySettingActivity's annotated fields to views found by ID under source, and routes
 * clicks on eight views to its onViewClicked. The constructor assigns every field in one pass. For
 * each clickable view it installs a DebouncingOnClickListener and keeps that view in a private
 * field. unbind later uses the kept views to remove the listeners, then nulls the activity's
 * fields and its own, so a second unbind call throws.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.PickerView;

public class ReadDiySettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private ReadDiySettingActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them; five of them have no field
     * on the activity at all.
     */
    private View viewIvLess;
    private View viewIvAdd;
    private View viewRlChooseFraction;
    private View viewIvClose;
    private View viewTvCancel;
    private View viewOpen;
    private View viewCancel;
    private View viewConfirm;

    @UiThread
    public ReadDiySettingActivity_ViewBinding(final ReadDiySettingActivity target, View source) {
        this.target = target;

        View view;
        target.swPlayOriginal = Utils.findRequiredViewAsType(source, R.id.sw_playOriginal, "field 'swPlayOriginal'", ISwitch.class);
        target.swAutoRecord = Utils.findRequiredViewAsType(source, R.id.sw_autoRecord, "field 'swAutoRecord'", ISwitch.class);
        target.swPlayRead = Utils.findRequiredViewAsType(source, R.id.sw_playRead, "field 'swPlayRead'", ISwitch.class);
        target.swAutoNext = Utils.findRequiredViewAsType(source, R.id.sw_autoNext, "field 'swAutoNext'", ISwitch.class);
        target.tvPassFraction = Utils.findRequiredViewAsType(source, R.id.tv_passFraction, "field 'tvPassFraction'", TextView.class);
        target.swReadRepeat = Utils.findRequiredViewAsType(source, R.id.sw_readRepeat, "field 'swReadRepeat'", ISwitch.class);
        // Views that are both fields and click targets are looked up once as a plain View and then
        // cast, so the field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.iv_less, "field 'ivLess' and method 'onViewClicked'");
        target.ivLess = Utils.castView(view, R.id.iv_less, "field 'ivLess'", ImageView.class);
        viewIvLess = view;
        // The debouncing listener ignores further clicks on bound views until the main thread's
        // queue runs again, so a rapid double tap on plus or minus normally gives one step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvReadRepeatCount = Utils.findRequiredViewAsType(source, R.id.tv_readRepeatCount, "field 'tvReadRepeatCount'", TextView.class);
        // These two overlays are declared as plain View on the activity, so no cast is needed.
        target.viewCountEnable = Utils.findRequiredView(source, R.id.view_countEnable, "field 'viewCountEnable'");
        target.viewPassFractionEnable = Utils.findRequiredView(source, R.id.view_passFractionEnable, "field 'viewPassFractionEnable'");
        target.pvChooseFraction = Utils.findRequiredViewAsType(source, R.id.pv_chooseFraction, "field 'pvChooseFraction'", PickerView.class);
        view = Utils.findRequiredView(source, R.id.rl_chooseFraction, "field 'rlChooseFraction' and method 'onViewClicked'");
        target.rlChooseFraction = Utils.castView(view, R.id.rl_chooseFraction, "field 'rlChooseFraction'", RelativeLayout.class);
        viewRlChooseFraction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // iv_close, tv_cancel, open, cancel and confirm have no activity field; they are looked up
        // only to receive a click listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.open, "method 'onViewClicked'");
        viewOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadDiySettingActivity target = this.target;
        // Unbind may be called at most once per binding instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above catches any later call.
        this.target = null;

        // Drops the activity's references to the view tree; after this the activity must not touch
        // these fields.
        target.swPlayOriginal = null;
        target.swAutoRecord = null;
        target.swPlayRead = null;
        target.swAutoNext = null;
        target.tvPassFraction = null;
        target.swReadRepeat = null;
        target.ivLess = null;
        target.ivAdd = null;
        target.tvReadRepeatCount = null;
        target.viewCountEnable = null;
        target.viewPassFractionEnable = null;
        target.pvChooseFraction = null;
        target.rlChooseFraction = null;
        target.rlRoot = null;

        // Each listener is removed before its kept reference is dropped, so none of these views
        // can call back into the activity afterwards.
        viewIvLess.setOnClickListener(null);
        viewIvLess = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewRlChooseFraction.setOnClickListener(null);
        viewRlChooseFraction = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewOpen.setOnClickListener(null);
        viewOpen = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
