/*
 * Builds a centered, full-width dialog that shows a radio program's title, cover image and
 * description, the first teacher's avatar and name, and a subscription button whose look depends
 * on the album's subscription flag. The fields info and program are read only inside
 * onCreateDialog, so they must hold data before the dialog is shown. If either is null or a list
 * is empty, the exception is swallowed and the remaining views keep their layout defaults. Taps on
 * the subscription area go through onClick to an optional ContentClickListener. The lifecycle
 * overrides only forward to the superclass and report to instrumentation hooks.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.RadioFMInfoBean;
import com.lorvetec.ylyk.bean.RadioFreeFMBean;
import com.lorvetec.ylyk.view.MixtureTextView;

@NBSInstrumented
public class RadioFMInfoShowDialog extends DialogFragment implements View.OnClickListener {
    /**
     * A new Dialog is created on each onCreateDialog call, and the view fields below point into
     * its content view.
     */
    private Dialog dialog;
    private View rootView;
    private ContentClickListener listener;
    private TextView titleView;
    private ImageView avatarView;
    private TextView nameView;
    private RelativeLayout subscriptionLayout;
    private TextView subscriptionText;
    private MixtureTextView contentText;
    private ImageView contentImage;
    /**
     * Package-private and assigned by callers before the dialog is shown. It is read only in
     * onCreateDialog, for the title, the first cover URL and the description.
     */
    RadioFMInfoBean info;
    /**
     * Supplies the album's subscription flag and the avatar and name of teacher element 0, so an
     * empty teacher list stops the rest of the view filling.
     */
    RadioFreeFMBean.ProgramListBean program;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity there is no context to inflate with, so null is returned
        // and the fragment gets no dialog.
        Activity parent = getActivity();
        if (parent == null) {
            return null;
        } else {
			//自定义Dialog布局设置居中
			dialog = new Dialog(parent, R.style.FreeDialog);
			// Inflated with a null parent because the dialog window becomes the parent through
			// setContentView below.
			rootView = LayoutInflater.from(parent).inflate(R.layout.dialog_radio_fm_info, null);
			titleView = (TextView) rootView.findViewById(R.id.tv_title);
			avatarView = (ImageView) rootView.findViewById(R.id.iv_user_headimg);
			nameView = (TextView) rootView.findViewById(R.id.tv_name);
			subscriptionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_subscription);
			subscriptionText = (TextView) rootView.findViewById(R.id.tv_subscription);
			contentText = (MixtureTextView) rootView.findViewById(R.id.tv_content);
			contentImage = (ImageView) rootView.findViewById(R.id.iv_content_image);

			dialog.setContentView(rootView);

			// All data binding sits in one try block, so the first exception skips every later
			// binding. For example, an empty cover list leaves the title set but the description,
			// avatar, name and subscription style unset.
			try {
				titleView.setText(info.getTitle());
				Glide.with(this)
						.load(info.getExt_cover_url().get(0).getUrl())
						.into(new ViewTarget<View, Drawable>(contentImage) {
							@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
							@Override
							public void onResourceReady(Drawable resource,
									com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
								contentImage.setImageDrawable(resource.getCurrent());
							}

							@Override
							public void onLoadFailed(Drawable errorDrawable) {
								super.onLoadFailed(errorDrawable);
							}
						});
				contentText.setText(info.getDesc());
				// Uses the application context, so this load follows the application's lifecycle
				// rather than the fragment's, unlike the cover load above, which uses
				// Glide.with(this).
				Glide.with(YLApp.getContext())
						.load(program.getTeacher().get(0).getAvatar())
						.placeholder(R.mipmap.icon_hepburn)
						.into(avatarView);
				nameView.setText(program.getTeacher().get(0).getName());

				// Only the value 1 counts as subscribed; 0 or any other value gets the
				// unsubscribed icon, white text and blue background.
				if (1 == program.getAlbum().getHas_subscribed()) {
					Drawable drawable = getResources().getDrawable(R.mipmap.radio_fm_subscription_ok);
					// setCompoundDrawables draws the icon with whatever bounds it already has, so
					// the bounds are set to the drawable's minimum size first.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					subscriptionText.setCompoundDrawables(drawable, null, null, null);
					subscriptionText.setTextColor(getResources().getColor(R.color.yplan_theme_color));
					subscriptionLayout.setBackgroundResource(R.drawable.radio_fm_grey_circle_corner);
					subscriptionText.setText("已订阅");
				} else {
					Drawable drawable = getResources().getDrawable(R.mipmap.radio_fm_subscription_no);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					subscriptionText.setCompoundDrawables(drawable, null, null, null);
					subscriptionText.setTextColor(getResources().getColor(R.color.white));
					subscriptionLayout.setBackgroundResource(R.drawable.radio_fm_blue_circle_corner);
					subscriptionText.setText("订阅");
				}
			} catch (Exception ignored) {
			}
			// Attached after the try block, so taps still reach onClick even when data binding
			// failed partway.
			subscriptionLayout.setOnClickListener(this);
			subscriptionText.setOnClickListener(this);

			//获取dialog的window
			Window window = dialog.getWindow();
			// With CENTER gravity, y is an offset from the center, so -20 lifts the window 20 px.
			// The window is as wide as the screen and as tall as its content.
			window.setGravity(Gravity.CENTER);//设置居中显示
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;//设置X坐标
			lp.y = -20;//设置Y坐标
			lp.width = parent.getResources().getDisplayMetrics().widthPixels;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.alpha = 1.0f;//设置透明度
			window.setAttributes(lp);

			// DialogFragment applies its own cancelable flag to the dialog it shows, so
			// setCancelable(true) on the fragment below keeps back-press cancelling consistent
			// with these dialog settings.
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
        // Both subscriptionLayout and subscriptionText route here, so the listener receives
        // whichever of the two took the tap. Unlike the share dialog, this handler does not
        // dismiss.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            //回调
            listener.onClicked(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * May stay null, in which case subscription taps do nothing. The field is read at click time.
     */
    public void setListener(ContentClickListener listener) {
        // Storing the listener has no other effect, so it can be set or replaced at any time
        // before a tap.
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This and the lifecycle overrides below add instrumentation calls around the superclass
        // behavior and change no dialog state.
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

    public interface ContentClickListener {
        void onClicked(View v);
    }

}
