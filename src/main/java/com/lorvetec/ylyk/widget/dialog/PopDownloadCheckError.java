/*
 * Error popup that ignores taps outside it, so the user must pick one of its two buttons. The
 * action button calls the caller's listener, then dismisses and tracks the click. The retry button
 * calls MediaPlayManager.setDownloadBreak(true, false) and dismisses only when SystemUtils reports
 * a network. Without a network it shows a toast and leaves the popup open for another try.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import razerdp.basepopup.BasePopupWindow;

public class PopDownloadCheckError extends BasePopupWindow {

    private View.OnClickListener clickListener;

    public PopDownloadCheckError(Context context, @NonNull View.OnClickListener listener) {
        super(context);
        setContentView(onCreateContentView());
        this.clickListener = listener;
        // Outside taps do not close the popup, so one of the two buttons has to be used.
        this.setOutSideDismiss(false);
    }

    public View onCreateContentView() {
        return  createPopupById(2131559060);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        TextView tvAction = ((TextView) findViewById(2131364600));
        tvAction.setOnClickListener(v -> {
            onActionClick(v);
        });
        TextView tvRetry = ((TextView) (findViewById(2131364634)));
        tvRetry.setOnClickListener(v -> {
            onRetryClick(v);
        });
    }

    @SensorsDataInstrumented
    private void onActionClick(View v){
        // The caller's listener runs while the popup is still showing, and dismiss follows.
        clickListener.onClick(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v){
        // With no network the popup stays open, so retry can be tapped again.
        if(SystemUtils.isNetworkAvailable()){
            MediaPlayManager.INSTANCE.setDownloadBreak(true,false);
            dismiss();
        }else {
            ToastUtils2.show(getContext(),"网络不给力，校验失败");
        }
        // The click is tracked on both branches, whether or not the retry went ahead.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
