/*
 * Shows a full-screen loading dialog whose image plays an animated GIF through Glide; outside
 * touches don't close it. newInstance creates the fragment, and onCreateDialog builds the Dialog
 * and stores it in the dialog field. dismissDialog then closes that stored Dialog directly. show
 * wraps the fragment transaction so that a call made after the host has saved its state is
 * ignored. The remaining lifecycle overrides call the super method and report the event to the NBS
 * and Sensors tracking helpers. NBS calls come before the super call and Sensors calls after it.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;

/**
 * 加载loading dialog
 */

@NBSInstrumented
public class LoadingDialog extends DialogFragment {
    /**
     * Only set by onCreateDialog, so dismissDialog does nothing before the dialog has been
     * created.
     */
    private Dialog dialog;
    private ImageView loadingImg;
    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        // Without an attached activity no dialog is built, and the dialog field keeps whatever it
        // held before.
        if (context == null) return null;

        dialog = new Dialog(context, R.style.FreeDialog);
        // Inflated with a null parent, so layout params declared on the layout's root are not
        // applied; the window params below set the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.viewstub_loading, null);

        loadingImg = (ImageView) view.findViewById(R.id.loading_img);

        // The GIF comes from an app resource id and is kept out of Glide's disk cache.
        Glide.with(this).asGif()
                .load(Integer.valueOf(R.mipmap.loading))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(loadingImg);

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Moves the centred window 20 pixels upward from the exact centre.
        lp.y = -20;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        // Touches outside do not close the loader, but the back key can, because both the Dialog
        // and the fragment are marked cancellable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

       // DialogFragment applies its own cancelable flag to its dialog when setting it up, so this
       // has to agree with the dialog's setting above.
       setCancelable(true);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits a fragment transaction, which throws IllegalStateException once the
        // host has saved its state; catching it makes show do nothing in that case.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Calls dismiss on the stored Dialog object rather than on the fragment.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the fragment's own creation falls inside the
        // traced span.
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
