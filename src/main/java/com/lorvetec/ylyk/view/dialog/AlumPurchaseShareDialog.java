/*
 * Shows a bottom-sheet share dialog with moments and WeChat share targets, a close button and an
 * optional commission banner. setShareInfo must be called before the dialog is created, because
 * onCreateDialog reads the stored price, commission and rate only once. Those values decide
 * whether the banner shows and what amounts it displays. Each of the three buttons dismisses the
 * dialog and passes the tapped view to shareListener, which tells the targets apart by that view.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

@NBSInstrumented
public class AlumPurchaseShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * View references bound in onCreateDialog; they stay null until the dialog has been built.
     */
    LinearLayout momentsShare;
    LinearLayout wechatShare;
    TextView moneyText;
    LinearLayout moneyLayout;
    TextView moneyDescribe;
    TextView closeButton;

    /**
     * Commission rate as a decimal string such as "0.15"; it must parse as a double whenever
     * commission is not "0".
     */
    private String rate;
    private Dialog dialog;
    private View contentView;
    private OnShareSelectListener shareListener;
    private int index = 0;
    /**
     * With these defaults, and no call to setShareInfo, the banner is hidden because commission is
     * "0".
     */
    double orderPrice = 0;
    String commission = "0";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity mainActivity = getActivity();

        // Without a host activity, no dialog is built.
        if(mainActivity == null){
            return null;
        }

        dialog = new Dialog(mainActivity,R.style.FreeDialog);
        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        contentView = inflater.inflate(R.layout.layout_album_purchase_share, null);

        momentsShare = (LinearLayout)contentView.findViewById(R.id.llay_album_share_moments);
        wechatShare = (LinearLayout)contentView.findViewById(R.id.llay_album_share_wechat);
        moneyLayout = (LinearLayout)contentView.findViewById(R.id.ll_album_share_money);
        moneyText = (TextView)contentView.findViewById(R.id.tv_money);
        moneyDescribe = (TextView)contentView.findViewById(R.id.tv_money_describe);

        // Formats amounts with at most two decimals, rounding up, in the default locale's number
        // style. For example, 14.985 becomes "14.99", and 15.00 prints as "15".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setRoundingMode(RoundingMode.UP);

        closeButton = (TextView)contentView.findViewById(R.id.close);

        dialog.setContentView(contentView);

        // Only the exact string "0" hides the banner. Any other value, including "0.00", shows it,
        // and the amounts are computed from orderPrice and rate rather than from commission
        // itself.
        if ("0".equals(commission)){
            moneyLayout.setVisibility(View.GONE);
        }else {
            moneyLayout.setVisibility(View.VISIBLE);
            // Example: orderPrice 99.9 and rate "0.15" give a product of 14.985, shown as
            // 分享赚¥14.99. movePointRight(2) turns 0.15 into 15, so the percentage reads 15%.
            BigDecimal rateValue = BigDecimal.valueOf(Double.parseDouble(rate));
            moneyText.setText("分享赚¥"+numberFormat.format(BigDecimal.valueOf(orderPrice).multiply(rateValue)));
            moneyDescribe.setText("每一位好友通过你分享的链接购买成功，你便可以获得订单金额"+numberFormat.format(rateValue.movePointRight(2)) +"%，即¥"+ numberFormat.format(BigDecimal.valueOf(orderPrice).multiply(rateValue))+"的佣金奖励！");
        }

        momentsShare.setOnClickListener(this);
        wechatShare.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Pins the window to the bottom edge at full screen width and wrap-content height, with a
        // y offset of -20.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = mainActivity.getResources().getDisplayMetrics().widthPixels;
        lp.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {}
        });
        setCancelable(true);

        return dialog;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The dialog is dismissed before the listener runs, and the close button reaches the
        // listener as well, so the listener must check which view it got.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dismiss();
        if(shareListener != null){
            shareListener.onShareSelected(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setShareListener(OnShareSelectListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface OnShareSelectListener{
        void onShareSelected(View view);
    }

    /***
     * 设置分享时所需要的参数
     * @param type
     * @param price
     * @param commission
     * @param commission_rate
     */
    public void setShareInfo(int type, double price, String commission, String commission_rate){
        // Only stores the values; they take effect in the next onCreateDialog, so call this before
        // showing the dialog.
        this.index = type;
        this.orderPrice = price;
        this.commission = commission;
        this.rate = commission_rate;
    }

    /**
     * This and the lifecycle overrides below only forward to the performance-tracing and analytics
     * helpers, keyed by class name, around the normal super calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
