/*
 * Lets the user pick one of two channel values, "WX" or "ZFB", in a bottom sheet and hands the
 * chosen value to a PayChannelListener on confirm. The constructor inflates one of two layouts
 * depending on the static useNewLayout flag. It then finds the close view, the confirm view and
 * the two row views, sends all their clicks to onClick, and starts with "WX" selected. Tapping a
 * row changes selectedChannel, after which refreshChannelIcons redraws both check marks. Confirm
 * notifies and dismisses, while close only dismisses.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class PopSelectPayChannel extends BasePopupWindow implements View.OnClickListener {

    /**
     * Static, so one value applies to every instance. It is read when the constructor inflates the
     * layout and on every icon refresh, so it must be set before the popup is constructed.
     */
    public static boolean useNewLayout;

    private PayChannelListener listener;
    private ImageView wxCheckView;
    private ImageView zfbCheckView;
    /**
     * Holds only "WX" or "ZFB": the constructor sets "WX" and onClick assigns nothing else, so the
     * string switch in refreshChannelIcons never sees null.
     */
    private String selectedChannel;

    public PopSelectPayChannel(Context context, boolean addWatermarkEnabled) {
        super(context);
        setContentView(onCreateContentView());
        setWidth(DensityUtils.getDisplayWidth(context));
        ImageView closeView = findViewById(R.id.iv_close);
        wxCheckView = findViewById(2131363274);
        zfbCheckView = findViewById(2131363014);
        TextView confirmView = findViewById(2131364888);
        LinearLayout wxLayout = findViewById(2131363548);
        LinearLayout zfbLayout = findViewById(2131363379);
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        zfbLayout.setOnClickListener(this);
        // The default must be set before refreshChannelIcons, which switches on this string.
        selectedChannel = "WX";
        refreshChannelIcons();
    }

    public void setListener(PayChannelListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Every click is dispatched here by view id; an id that matches no case does nothing
        // except the tracking call at the end.
        switch (v.getId()) {
            case R.id.iv_close:
                PopSelectPayChannel.this.dismiss();
                break;
            case 2131363548:
                selectedChannel = "WX";
                refreshChannelIcons();
                break;
            case 2131363379:
                selectedChannel = "ZFB";
                refreshChannelIcons();
                break;
            case 2131364888:
                // Sends the current selection: after tapping the "ZFB" row and then confirm, the
                // listener gets "ZFB". Without a listener, confirm just closes the popup.
                if (listener != null) {
                    listener.onChannelSelected(selectedChannel);
                }
                PopSelectPayChannel.this.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void refreshChannelIcons() {
        // The selected row gets the checked drawable and the other row the unchecked one, both
        // from the set chosen by useNewLayout.
        switch (selectedChannel) {
            case "ZFB":
                zfbCheckView.setImageResource(ThemeResources.getCheckDrawableRes(true, useNewLayout));
                wxCheckView.setImageResource(ThemeResources.getCheckDrawableRes(false, useNewLayout));
                break;
            case "WX":
                wxCheckView.setImageResource(ThemeResources.getCheckDrawableRes(true, useNewLayout));
                zfbCheckView.setImageResource(ThemeResources.getCheckDrawableRes(false, useNewLayout));
                break;
        }
    }

    public View onCreateContentView() {
        return createPopupById(useNewLayout ? 2131559080 : 2131559079);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200L))
                .toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
    }

    public interface PayChannelListener {
        void onChannelSelected(String channel);
    }
}
