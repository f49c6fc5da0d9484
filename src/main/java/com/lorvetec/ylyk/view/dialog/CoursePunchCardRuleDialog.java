/*
 * A screen-wide dialog, centred on the screen, explains the daily check-in rule and links to a
 * page with more detail. onCreateDialog inflates the layout, sets the rule text as HTML with one
 * phrase in bold black, and routes the info link and the delete icon to onClick. The info link
 * records an analytics click, opens CoursePunchCardRuleActivity from the stored activity and
 * dismisses; the delete icon only dismisses. The activity field is captured in onCreateDialog and
 * read later by onClick, so clicks depend on that method having run with a host present.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.util.DisplayMetrics;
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
import com.lorvetec.ylyk.activity.CoursePunchCardRuleActivity;
import com.lorvetec.ylyk.utils.AnalyticsUtils;

/**
 * 课程打卡规则弹窗
 */
@NBSInstrumented
public class CoursePunchCardRuleDialog extends DialogFragment implements View.OnClickListener {

    private Dialog dialog;
    private View rootView;
    /**
     * Set in onCreateDialog and reused by onClick to start the detail activity; it stays null if
     * no host activity was present.
     */
    Activity activity;
    private TextView contentText;
    private ImageView deleteIcon;
    private TextView punchCardInfo;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        // Without a host activity no dialog is built and the method returns null.
        if (activity != null) {
            dialog = new Dialog(activity, R.style.FreeDialog);
            rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_course_punch_card_rule, null);
            punchCardInfo = (TextView) rootView.findViewById(R.id.tv_punch_card_info);
            contentText = (TextView) rootView.findViewById(R.id.tv_content);
            deleteIcon = (ImageView) rootView.findViewById(R.id.iv_delete);
            dialog.setContentView(rootView);

            // Html.fromHtml turns the font and b tags into spans, so only the phrase inside the
            // corner brackets is shown bold and black.
            contentText.setText(Html.fromHtml("在APP内" + "<font color='#000000'><b>" + "「每日学完任意一节课」" + "</b></font>即可打卡分享到朋友圈，并点亮学习日历"));

            punchCardInfo.setOnClickListener(this);
            deleteIcon.setOnClickListener(this);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.x = 0;
            // With centre gravity, a y offset of -20 moves the window 20 pixels above the centre
            // of the screen.
            lp.y = -20;
            Resources resources = activity.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            int width = dm.widthPixels;
            // Width in raw pixels of the whole display, for example 1080 on a display 1080 pixels
            // wide, so the window spans the full screen.
            lp.width = width;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            lp.alpha = 1.0f;
            win.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(false);
            // Touches outside the dialog stay ignored. DialogFragment applies the fragment-level
            // setCancelable(true) below to the dialog after onCreateDialog returns, which
            // overrides this false, so the back key still closes the dialog.
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            setCancelable(true);//可以使用返回来取消
            return dialog;
        }
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Picks the action from the id of the clicked view; any other id does nothing but the
        // tracking calls still run.
        switch (v.getId()) {
            case R.id.iv_delete:
                dismiss();
                break;
            case R.id.tv_punch_card_info:
                // The analytics click is recorded before the activity is opened and the dialog
                // dismissed.
                AnalyticsUtils.trackClick(v, "common_moreinfo");
                CoursePunchCardRuleActivity.start(activity, null);
                dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the fragment's own creation is included in the
        // trace.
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
