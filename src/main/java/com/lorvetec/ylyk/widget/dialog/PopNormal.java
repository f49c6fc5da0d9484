/*
 * Confirmation popup with cancel and confirm views. Cancel just dismisses; confirm runs the
 * caller's listener first and then dismisses. Both report the click to the analytics helper, and
 * taps outside the popup do not close it.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * desc   : 普通的Popupwindow
 */
public class PopNormal extends BasePopupWindow {

    private final View.OnClickListener listener;

    public PopNormal(Context context, @NonNull View.OnClickListener listener) {
        super(context);
        setContentView(onCreateContentView());
        // Assigned after setContentView, which works because the listener is read only when
        // confirm is clicked.
        this.listener = listener;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_normal);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        TextView cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this::dismissOnClick);

        TextView confirmView = findViewById(2131364738);
        //保证点击弹出框外部不消失
        setOutSideDismiss(false);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void dismissOnClick(@NonNull View v) {
        PopNormal.this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @SensorsDataInstrumented
    private void onConfirmClick(@NonNull View v) {
        // The listener runs before dismiss is called.
        if (listener != null) listener.onClick(v);
        PopNormal.this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
