/*
 * Popup with three clickable views. Two of them pass the click to the caller's listener and then
 * dismiss; the third only dismisses. Every click is reported to Sensors Data.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

public class PopEvaluateAPP extends BasePopupWindow {

    private View.OnClickListener clickListener;

    /**
     * clickListener must be non-null before either forwarding view is tapped, since both handlers
     * call it without a check.
     */
    public PopEvaluateAPP(Context context, View.OnClickListener clickListener) {
        super(context);
        setContentView(onCreateContentView());
        this.clickListener = clickListener;
    }

    /* sensor data start */
    @SensorsDataInstrumented
    private void onRateClick(View v) {
        clickListener.onClick(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFeedbackClick(View v) {
        clickListener.onClick(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /* sensor data end */

    public View onCreateContentView() {
        return createPopupById(2131559061);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // The rate and feedback clicks both pass their own view to clickListener, so the caller
        // tells them apart by view id; the third view only closes the popup.
        contentView.findViewById(2131364740).setOnClickListener(v -> onRateClick(v));
        contentView.findViewById(2131364987).setOnClickListener(v -> onFeedbackClick(v));
        contentView.findViewById(2131364600).setOnClickListener(v -> onCloseClick(v));
    }
}
