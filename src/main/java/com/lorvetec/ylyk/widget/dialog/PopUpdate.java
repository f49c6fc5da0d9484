/*
 * Shows an app update notice with the version description in a popup over an activity's window.
 * The constructor inflates the layout and binds the annotated views and the click handler with
 * Butter Knife. For forced updates it hides the cancel button and its divider, then builds a
 * PopupHelper with outside touches and focus turned off. show places the popup at the top-left
 * corner of the decor view. Cancel dismisses the popup, while the other button opens the app
 * market and leaves it open.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvetec.ylyk.beans.VersionBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.widget.PopupHelper;

public class PopUpdate {

    @BindView(2131364600)
    TextView tvCancel;
    @BindView(2131365259)
    View viewLine;
    @BindView(2131365158)
    TextView tvVersionInfo;

    private final boolean forceUpdate ;
    private BaseActivity activity;
    private PopupHelper dialog;

    @SuppressLint("InflateParams")
    public PopUpdate(BaseActivity activity, VersionBean.DataBean.AndroidBean android) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(2131559086, null);
        ButterKnife.bind(this,view);
        tvVersionInfo.setText(android.getDesc());
        // Read once from the bean and kept in a final field, so an instance never switches between
        // forced and optional.
        forceUpdate = android.isForceUpdate();
        if (forceUpdate){
            viewLine.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
        dialog = new PopupHelper.Builder(activity)
                .setContentView(view)
                .setSize(activity,375,-1)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setClippingEnabled(false)
                .build();
    }
    public void show() {
        // Anchors to the activity's decor view, so the activity must already have a window when
        // show is called.
        showAtLocation(activity.getWindow().getDecorView());
    }

    public boolean isForceUpdate(){
        return forceUpdate;
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    public void showAtLocation(View v){
        dialog.showAtLocation(v, Gravity.START|Gravity.TOP,0,0);
    }

    @OnClick({2131364600, 2131365140})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131364600:
                dialog.dismiss();
                break;
            // Opening the market does not dismiss the popup, so with a forced update, where cancel
            // is hidden, the popup stays up.
            case 2131365140:
                SystemUtils.openAppMarket(activity);
                break;
        }
    }
}
