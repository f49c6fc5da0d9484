/*
 * Builds a centred dialog directly in onCreateDialog from a layout inflated against the current
 * activity. The dialog is sized to the screen width minus a fixed margin, and a "value" string is
 * read from the fragment arguments. The click handler and each lifecycle override report to the
 * analytics helpers so that clicks and fragment visibility are tracked.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.utils.DensityUtils;

/**
 * 解除绑定弹窗
 */
public class RelieveBindingDialog extends DialogFragment implements View.OnClickListener {
    private String valueText;
    private Dialog dialog;
    private View contentView;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Without an attached activity there is nothing to build the Dialog from, so null is
        // returned.
        if (activity == null) return null;
        dialog = new Dialog(activity, 2131886929);
        contentView = LayoutInflater.from(activity).inflate(2131558718, null);
        dialog.setContentView(contentView);
        // Arguments must be set before the dialog is shown, because a null getArguments() makes
        // this line throw NullPointerException. A missing "value" key only yields null.
        valueText = this.getArguments().getString("value");

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();

        //获取屏幕宽度
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The width is the screen width minus the pixel value DensityUtils gives for 80dp; for
        // example, a 1080-pixel screen where that value is 240 gives an 840-pixel dialog. The
        // height wraps the content.
        lp.width = (dm.widthPixels - DensityUtils.dp2px(getActivity(), 80.0f));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        // A back press still cancels the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // DialogFragment reapplies its own cancelable flag to the dialog when it starts, so
        // setting it here keeps both settings in agreement.
        setCancelable(true);
        return dialog;
    }

    /**
     * Each lifecycle override calls super first and then reports the event to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);

    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

    }
}
