/*
 * Shows a centred hint dialog whose message has an icon drawn inside the text. onCreateDialog
 * inflates the layout, replaces the four characters "icon" in the message with an image span, and
 * sizes the window to the full screen width. Both buttons simply dismiss the dialog. After each
 * click the view is also passed to the listener registered through setOnActionClickListener. The
 * lifecycle overrides only forward to tracing and analytics hooks.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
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
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.view.CenteredImageSpan;

@NBSInstrumented
public class AudioInitDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    private Dialog dialog;
    private TextView contentText, yesButton, closeButton;
    private OnActionClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Activity activity = getActivity();
        // With no activity attached nothing is built, and the dialog field is returned, which is
        // still null on a first call.
        if (activity != null) {
            dialog = new Dialog(activity, R.style.FreeDialog);
            rootView = LayoutInflater.from(activity).inflate(R.layout.layout_play_init_dialog, null);
            yesButton = (TextView) rootView.findViewById(R.id.yes_dialog);
            closeButton = (TextView) rootView.findViewById(R.id.close_dialog);
            contentText = (TextView) rootView.findViewById(R.id.text_content);
            // The text's line height runs from the font's top to its descent, rounded up. For
            // example, a top of -28.3 and a descent of 7.4 give ceil(35.7) = 36.
            Paint.FontMetrics fontMetrics = contentText.getPaint().getFontMetrics();
            int height = (int) Math.ceil(fontMetrics.descent - fontMetrics.top);
            Drawable imageDrawable = getResources().getDrawable(R.mipmap.course_playlist_loopplay);
            int width = height * imageDrawable.getIntrinsicWidth() / imageDrawable.getIntrinsicHeight();
            // The bounds fix the size at which the span draws the image: an 18 dp square converted
            // to pixels.
            imageDrawable.setBounds(0, 0, DensityUtils.dpToPx(18.0F), DensityUtils.dpToPx(18.0F));
            SpannableStringBuilder sb = new SpannableStringBuilder("也可点击 icon 切换至【单节循环】");

            // 用图标替换文字中的 "icon"
            CenteredImageSpan imageSpan = new CenteredImageSpan(imageDrawable);
            // "也可点击 " is five characters long including the space, so the span covers indices 5 to
            // 9, exactly the word "icon". With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either
            // edge stays outside the span.
            sb.setSpan(imageSpan, "也可点击 ".length(), "也可点击 ".length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            contentText.setText(sb);
            dialog.setContentView(rootView);

            Window dialogWindow = dialog.getWindow();
            // Centres the window, lifts it 20 pixels, uses the full screen width and lets the
            // height follow the content, the same as the other centred dialogs.
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;  //新位置X坐标
            lp.y = -20; //新位置Y坐标
            lp.width = activity.getResources().getDisplayMetrics().widthPixels; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.alpha = 1f; // 透明度
            dialogWindow.setAttributes(lp);

            dialog.setCanceledOnTouchOutside(true); // 外部点击取消
            yesButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

        }
        return dialog;
    }

    /**
     * Throws NullPointerException if onCreateDialog has not yet created the dialog.
     */
    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Both button ids only dismiss the dialog. The caller tells them apart through the view
        // passed to the listener below.
        switch (view.getId()) {
            case R.id.yes_dialog:
                dismiss();
                break;
            case R.id.close_dialog:
                dismiss();
                break;
            default:
                break;
        }

        // Called after dismiss for every clicked view; it is skipped when setOnActionClickListener
        // was never called.
        if (this.listener != null) {
            listener.onViewClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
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

    public interface OnActionClickListener {
        void onViewClick(View view);
    }

}
