/*
 * Popup about a download limit, sized to the full screen width. One button closes the popup. The
 * other opens DownloadManageActivity and then closes. In mode 1 the management button is hidden,
 * and the title and close text are replaced with a message that the 1000-lesson course download
 * limit has been reached. Every other mode value keeps the layout's own texts.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baijiayun.livecore.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.module.download.DownloadManageActivity;
import com.lorvetec.ylyk.utils.DensityUtils;

import razerdp.basepopup.BasePopupWindow;

public class PopDownloadCeiling extends BasePopupWindow{

    /**
     * Only the value 1 changes anything, and it is read only in the constructor.
     */
    private int mode;

    public PopDownloadCeiling(Context context,int mode) {
        super(context);
        setContentView(onCreateContentView());
        // The width is set after the content view, so it applies to the inflated layout.
        setWidth(DensityUtils.getScreenWidth(context));
        this.mode = mode;

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvCeilingOk = (TextView) findViewById(2131364600);
        tvCeilingOk.setOnClickListener(this::onCloseClick);
        TextView tvManageDelete = (TextView) findViewById(2131364738);

        // Mode 1: only an acknowledge button, no link to download management
        if (this.mode == 1){
            tvManageDelete.setVisibility(View.GONE);
            // In mode 1 the close button becomes the only action, so its text colour is changed
            // too.
            tvCeilingOk.setTextColor(ContextCompat.getColor(getContext(),2131099845));
            tvTitle.setText("所选课程，已达下载课程数上限(1000节)");
            tvCeilingOk.setText("知道了");
        }
        // The listener is attached in every mode. In mode 1 the view is GONE and cannot be tapped.
        tvManageDelete.setOnClickListener(this::onManageClick);
    }

    public View onCreateContentView() {
        return createPopupById(2131559059);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onManageClick(View v) {
        Intent intent = new Intent(getContext(), DownloadManageActivity.class);
        // The activity receives an extra with key "from" set to "delete".
        intent.putExtra("from","delete");
        getContext().startActivity(intent);
        // The popup is dismissed only after startActivity returns.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
