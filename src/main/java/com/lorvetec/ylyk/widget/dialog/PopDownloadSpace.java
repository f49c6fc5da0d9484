/*
 * Shows a one-button notice that phone storage is too low to download; PopDownloadSelect opens it
 * when hasEnoughSpace fails. The constructor inflates the layout and onViewCreated fills in the
 * title, while a click on the confirm button only dismisses the popup and reports the click to
 * Sensors Data.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

public class PopDownloadSpace extends BasePopupWindow {
    public PopDownloadSpace(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    /* sensor data start */
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /* sensor data end */

    public View onCreateContentView() {
        return createPopupById(2131559059);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        ((TextView) findViewById(R.id.tv_title)).setText("手机存储空间不足，无法下载课\n程，建议立即清理数据");
        // Hides the content text and one more view and relabels the confirm button, leaving only
        // the title and a single button.
        TextView content = findViewById(2131364600);
        content.setVisibility(View.GONE);
        TextView confirmButton = findViewById(2131364738);
        confirmButton.setText("确定");
        findViewById(2131363324).setVisibility(View.GONE);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }
}
