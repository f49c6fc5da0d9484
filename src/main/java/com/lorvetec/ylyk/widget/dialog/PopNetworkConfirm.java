/*
 * Confirmation popup about downloading over the network, with three click targets. One saves a
 * Wi-Fi-only flag through CacheStore and closes. A checkbox toggles its own selected state and
 * icon and notifies the listener, and a cancel view notifies the listener and closes. Every click
 * is reported to Sensors Data.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.widget.DrawableTextView;

import razerdp.basepopup.BasePopupWindow;

public class PopNetworkConfirm extends BasePopupWindow {
    private View.OnClickListener listener;

    /**
     * listener receives the clicked view from the checkbox and cancel handlers, so callers tell
     * those two apart by view id; the Wi-Fi-only handler never calls it.
     */
    public PopNetworkConfirm(Context context, @NonNull View.OnClickListener listener) {
        super(context);
        setContentView(onCreateContentView());
        this.listener = listener;
    }

    /* sensor data start */
    @SensorsDataInstrumented
    private void onWifiOnlyConfirmClick(View v) {
        // Saves Boolean.TRUE under USE_WIFI_DOWNLOAD through CacheStore.putUserValue, then closes
        // without notifying listener.
        CacheStore.putUserValue("USE_WIFI_DOWNLOAD", Boolean.TRUE);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCheckboxClick(DrawableTextView checkbox, View v) {
        // The selected flag is toggled before the icon swap, so the image shows the new value;
        // this class does not save that flag.
        checkbox.setSelected(!checkbox.isSelected());
        if (checkbox.isSelected()) {
            checkbox.setImageResource(2131624461);
        } else {
            checkbox.setImageResource(2131624237);
        }
        if (listener != null) {
            listener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        // Dismisses only when a listener is set; with none, the tap is reported but the popup
        // stays open.
        if (listener != null) {
            listener.onClick(v);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /* sensor data end */

    public View onCreateContentView() {
        return createPopupById(2131559070);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        ((TextView) findViewById(2131364600)).setOnClickListener(v -> onWifiOnlyConfirmClick(v));
        DrawableTextView checkBox = findViewById(2131362656);
        checkBox.setOnClickListener(v -> onCheckboxClick(checkBox, v));
        ((TextView) findViewById(2131364634)).setOnClickListener(v -> onCancelClick(v));
    }
}
