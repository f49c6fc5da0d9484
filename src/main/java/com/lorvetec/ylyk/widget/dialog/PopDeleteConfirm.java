/*
 * Confirmation popup with two buttons. The delete button forwards the click to the caller's
 * listener and records it with Sensors Data, but it does not dismiss the popup itself. The other
 * button only dismisses the popup.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

public class PopDeleteConfirm extends BasePopupWindow{

    public PopDeleteConfirm(Context context, @NonNull View.OnClickListener listener){
        // A null title keeps whatever text the layout's title view already has.
        this(context,null,listener);
    }

    public PopDeleteConfirm(Context context, String title, @NonNull View.OnClickListener listener) {
        super(context);
        // The content is set before any findViewById, because the lookups search the inflated
        // layout.
        setContentView(onCreateContentView());
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // An empty string is treated like null and leaves the default title.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        TextView tvDelete = (TextView) findViewById(2131364738);
        tvDelete.setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public View onCreateContentView() {
        return  createPopupById(2131559057);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        TextView tvCommentDelete = (TextView) findViewById(2131364600);
        tvCommentDelete.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // The popup is dismissed before the click is tracked.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
