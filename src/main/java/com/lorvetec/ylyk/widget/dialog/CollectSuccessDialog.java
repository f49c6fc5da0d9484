/*
 * Popup that inflates its layout and gives the root a white rounded background with corner value 8
 * from ShapeDrawables. It closes when the confirm view is tapped and reports that tap to the click
 * tracker.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import razerdp.basepopup.BasePopupWindow;

public class CollectSuccessDialog extends BasePopupWindow {
    public CollectSuccessDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());

        TextView tvConfirm = findViewById(R.id.tv_confirm);
        // The lambda sends the tap through onConfirmClicked, which dismisses first and then
        // reports the click.
        tvConfirm.setOnClickListener(v -> onConfirmClicked(v));
        LinearLayout layoutRoot = findViewById(R.id.layout_root);
        layoutRoot.setBackground(ShapeDrawables.createRoundedDrawable(context, R.color.white, 8));
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public View onCreateContentView() {
        return createPopupById(2131559052);
    }
}
