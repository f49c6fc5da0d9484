/*
 * A purchase dialog with a pay button and a close image, both routed to one optional
 * OnViewClickListener. Callers create it with newInstance, set the click and dismiss listeners,
 * and then show it. onCreateDialog builds a centred window as wide as the screen and as tall as
 * its content, and wires both buttons to this fragment's onClick, which forwards the clicked view.
 * Dismissal is reported to the optional dismissListener, and isShowing reads the stored Dialog.
 * The lifecycle overrides pair each super call with the NBS and Sensors tracking calls.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;

@NBSInstrumented
public class PayPermanentDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Set in onCreateDialog; null until then, which isShowing treats as not showing.
     */
    private Dialog dialog;
    private DialogInterface.OnDismissListener dismissListener;
    private OnViewClickListener clickListener;
    private ImageView closeButton;
    private TextView payButton;

    private int buyType;

    public static PayPermanentDialog newInstance() {
        // Attaches an empty arguments Bundle; nothing is put into it here.
        Bundle args = new Bundle();
        PayPermanentDialog fragment = new PayPermanentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        dialog = new Dialog(activity, R.style.FreeDialog);

        View view = LayoutInflater.from(activity).inflate(R.layout.layout_single_course_buy_dialog, null);
        payButton = (TextView) view.findViewById(R.id.pay);
        closeButton = (ImageView) view.findViewById(R.id.close);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -20;
        // Width is the display width in pixels at creation time, so 1080 on a 1080-pixel-wide
        // screen; height follows the content.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        // Touching outside the content closes the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The listener field is read on each dismiss, so a listener set after creation is
                // still used.
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialogInterface);
                }

            }
        });
        // Both buttons share this fragment as listener; the caller tells them apart by view id,
        // R.id.pay or R.id.close.
        payButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        dialog.setContentView(view);
        return dialog;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Runs the fragment's own dismiss handling first, then notifies dismissListener if one is set.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    public boolean isShowing() {
        // Returns false before onCreateDialog has run, as well as after the dialog has closed.
        return dialog != null ? dialog.isShowing() : false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Forwarding happens between the NBS enter and exit calls; with no clickListener set, a
        // click is only tracked and has no other effect.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (clickListener != null) clickListener.onViewClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Callback that receives clicks on the pay and close buttons.
     */
    public interface OnViewClickListener {
        void onViewClick(View view);
    }

    public void setClickListener(OnViewClickListener onViewClickListener) {
        this.clickListener = onViewClickListener;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the fragment's creation is inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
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
        // The session is closed with the current visibility before the fragment pauses.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), this.isVisible());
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
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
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
