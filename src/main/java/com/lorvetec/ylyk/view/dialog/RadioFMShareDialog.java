/*
 * Shows a bottom-anchored, full-width share sheet with three share targets and a close button.
 * onCreateDialog inflates the layout and looks up the four views with findViewById. It routes all
 * their clicks to onClick, which dismisses the dialog before passing the tapped view to an
 * optional ShareClickListener, so the caller tells the targets apart by view id. The remaining
 * lifecycle overrides only add instrumentation calls around the superclass behavior.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;

@NBSInstrumented
public class RadioFMShareDialog extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    private View rootView;
    private ShareClickListener listener;
    /**
     * These fields carry binding annotations, but onCreateDialog assigns them itself with
     * findViewById.
     */
    @BindView(R.id.llay_exercise_share_moments)
    LinearLayout llayExerciseShareMoments;
    @BindView(R.id.llay_exercise_share_wechat)
    LinearLayout llayExerciseShareWechat;
    @BindView(R.id.llay_exercise_share_sina)
    LinearLayout llayExerciseShareSina;
    @BindView(R.id.close)
    TextView close;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity parent = getActivity();
        // No activity means no context to inflate with, and returning null leaves the fragment
        // without a dialog.
        if (parent == null) {
            return null;
        } else {
            dialog = new Dialog(parent, R.style.FreeDialog);
            rootView = LayoutInflater.from(parent).inflate(R.layout.layout_radio_fm_share, null);
            llayExerciseShareMoments = (LinearLayout) rootView.findViewById(R.id.llay_exercise_share_moments);
            llayExerciseShareWechat = (LinearLayout) rootView.findViewById(R.id.llay_exercise_share_wechat);
            llayExerciseShareSina = (LinearLayout) rootView.findViewById(R.id.llay_exercise_share_sina);
            close = (TextView) rootView.findViewById(R.id.close);
            dialog.setContentView(rootView);
            // All four views share one handler, including close, so the listener is also told
            // about close taps.
            llayExerciseShareMoments.setOnClickListener(this);
            llayExerciseShareWechat.setOnClickListener(this);
            llayExerciseShareSina.setOnClickListener(this);
            close.setOnClickListener(this);
            //获取dialog的window
            Window window = dialog.getWindow();
            // With BOTTOM gravity, y measures the distance up from the bottom edge, so -20 places
            // the window 20 px lower. Its width spans the screen and its height wraps the content.
            window.setGravity(Gravity.BOTTOM);//设置显示居最下边
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;//设置X坐标
            lp.y = -20;//设置Y坐标
            lp.width = parent.getResources().getDisplayMetrics().widthPixels;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.alpha = 1.0f;//设置透明度
            window.setAttributes(lp);

            // The sheet can be cancelled by an outside touch or back press. The fragment-level
            // setCancelable below keeps DialogFragment from overriding that.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
            setCancelable(true);
            return dialog;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dismissal comes before the callback, so the listener runs while the sheet is already
        // closing. A tap on close is dismissed here even when no listener is set.
        dismiss();
        if (listener != null) {
            //回调
            listener.onClicked(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Read at each click. Null means taps only dismiss the sheet.
     */
    public void setListener(ShareClickListener listener) {
        this.listener = listener;
    }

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

    public interface ShareClickListener {
        void onClicked(View v);
    }

}
