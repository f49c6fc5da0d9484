/*
 * A non-cancellable preview dialog that shows a word count, an estimated learning time of five
 * units per word and a single confirm button. Callers set the count with setWordCount before the
 * dialog is created, because onCreateDialog writes both texts once from wordCount. They may also
 * set a click listener. The confirm button dismisses the fragment and then forwards the click. The
 * back key instead closes the dialog and finishes the host activity. The other lifecycle overrides
 * wrap their super calls with NBS and Sensors tracking.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;

/**
 * 预览弹层
 */
@NBSInstrumented
public class PreviewShowDialog extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    private TextView yesButton;
    /**
     * Read only in onCreateDialog, so a value set after the dialog is built does not change the
     * shown text.
     */
    private int wordCount;
    private View contentView;
    private TextView wordsSizeText;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Without an attached activity no dialog is built and null is returned.
        if (null == activity) return null;
        dialog = new Dialog(activity, R.style.FreeDialog);
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_preview_dialog, null);
        wordsSizeText = (TextView) contentView.findViewById(R.id.words_size);
        TextView learnTimeText = (TextView) contentView.findViewById(R.id.learn_time);
        yesButton = (TextView) contentView.findViewById(R.id.yes);
        dialog.setContentView(contentView);
        wordsSizeText.setText(wordCount + "");
        // The shown time is five times the count, so 12 words gives 60; both texts are plain
        // numbers.
        learnTimeText.setText((5 * wordCount) + "");
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -20;

        // Width is the full display width in pixels; height follows the content.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        // Neither outside touches nor the back key cancel the dialog; back is handled by the key
        // listener below instead.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        yesButton.setOnClickListener(this);
        // DialogFragment reapplies its own cancelable flag to its dialog, so it is set false here
        // too to keep the dialog non-cancellable.
        this.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Back closes the dialog and finishes the host activity; returning false reports
                // the key as not consumed.
                if (KeyEvent.KEYCODE_BACK == i){
                    dialogInterface.dismiss();
                    getActivity().finish();
                }
                return false;
            }
        });
        return dialog;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the yes button dismisses the fragment; any other id falls through to the shared
        // code after the switch.
        switch (view.getId()) {
            case R.id.yes:
                this.dismiss();
                break;
            default:
                break;
        }
        // The listener runs after dismiss has been requested, for every clicked view.
        if (clickListener != null) clickListener.onViewClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }

    /**
     * Optional; when null, a click on yes only dismisses and is tracked.
     */
    private OnViewClickListener clickListener;

    public void setClickListener(OnViewClickListener onViewClickListener) {
        this.clickListener = onViewClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the creation is inside the traced span.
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
