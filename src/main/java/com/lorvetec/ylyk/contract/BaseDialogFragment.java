/*
 * Base class for dialogs shown as fragments: a subclass supplies a layout id and a
 * bindData(String) method, and this class inflates the layout, binds views with ButterKnife and
 * passes in the single string stored under the "value" argument. Window setup is split across the
 * lifecycle. onActivityCreated makes the background transparent, applies animations and the
 * optional full-screen size, and onStart then applies gravity, width, height and dimming from the
 * overridable hooks. show and dismiss tolerate state loss and skip duplicates or finishing
 * activities, and most lifecycle failures are reported to Bugly instead of thrown. Lifecycle
 * callbacks are also forwarded to the Sensors analytics tracker.
 */
package com.lorvetec.ylyk.contract;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Callback a subclass can invoke through clickListener to report a tapped view to the host;
     * this class only stores it.
     */
    public interface ViewClickListener {
        void onClick(View view);
    }

    /**
     * Set in onCreateView and released in onDestroyView; null before the first view is created.
     */
    protected Unbinder unbinder;

    protected ViewClickListener clickListener;
    /**
     * Called only from dismiss(), after the dismissal that method performs.
     */
    private PopupWindow.OnDismissListener dismissListener;

    public BaseDialogFragment(){

    }

    /**
     * Stores value as the "value" argument so it reaches bindData; a fragment recreated by the
     * system goes through the no-argument constructor and reads value back from its saved
     * arguments.
     */
    public BaseDialogFragment(String value) {
        setValueArguments(this, value);
    }

    /**
     * Height in pixels of the part of the activity window not covered by system bars or the
     * keyboard; e.g. a frame from top 80 to bottom 2000 gives 1920. onActivityCreated treats a
     * result of 0 as unknown.
     */
    private int getVisibleHeight(Activity a) {
        Rect r = new Rect();
        a.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    @Override
    public void dismiss() {
        try {
            // Dismisses only while the host activity is alive. State loss is tolerated so a call
            // after onSaveInstanceState does not throw, and the listener runs only when this
            // branch is taken.
            if (getActivity() != null && !getActivity().isFinishing()) {
                super.dismissAllowingStateLoss();
                if (this.dismissListener != null)
                    this.dismissListener.onDismiss();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Replaces any existing arguments of fragment with a new bundle that holds only value.
     */
    protected void setValueArguments(BaseDialogFragment fragment, String value){
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", value);
        fragment.setArguments(bundle);
    }

    protected abstract void bindData(String value);

    /**
     * -1 keeps the theme's animations; a subclass returns a style resource id to override them.
     */
    protected int getWindowAnimations(){
        return -1;
    }

    /**
     * When true, onActivityCreated drops the title, stretches the window to full width and the
     * visible height, and removes the dim.
     */
    protected boolean isFullScreen(){
        return false;
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            Window window = getDialog().getWindow();
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (getWindowAnimations() != -1)
                getDialog().getWindow().getAttributes().windowAnimations = getWindowAnimations();
            // requestFeature throws once the dialog has its content (set as the view is created),
            // so it runs only where the theme has not already dropped the title.
            if (isFullScreen() && !window.hasFeature(Window.FEATURE_NO_TITLE)) {
                try {
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
            super.onActivityCreated(savedInstanceState);
            if (isFullScreen()) {
                int height = getVisibleHeight(getActivity());
                // A height of 0 falls back to MATCH_PARENT, so the window is never laid out with
                // zero height.
                if (height == 0)
                    height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
                WindowManager.LayoutParams wl = window.getAttributes();
                // 0 removes the darkening behind the window.
                wl.dimAmount = 0;
                window.setAttributes(wl);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // bindData runs after binding, so bound views are usable there; it receives null when the
        // fragment was created without arguments.
        bindData(getArguments() != null ? getArguments().getString("value") : null);
        return view;
    }

    @Override
    public void onDestroyView() {
        try {
            // unbinder stays null if onCreateView failed before binding.
            if(unbinder != null)
                unbinder.unbind();
            super.onDestroyView();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    protected abstract int getLayoutId();

    @CallSuper
    @Override
    public void onStart() {
        try {
            // super.onStart shows the dialog, so the attributes set below apply to the visible
            // window.
            super.onStart();
            final Window window = getDialog().getWindow();
            if (window == null ) {
                return;
            }
            final WindowManager.LayoutParams params = window.getAttributes();
            // Only non-centred dialogs get full width. A height from getWindowHeight is applied
            // only when positive, otherwise the layout's height stays; e.g. Gravity.BOTTOM with
            // 600 gives a full-width window 600 pixels high.
            if (getGravity() != Gravity.CENTER) {
                params.gravity = getGravity();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                if (getWindowHeight() > 0)
                    params.height = getWindowHeight();
            }
            if (this.isDimDisabled()) {
                params.dimAmount = 0;
                window.setAttributes(params);
            }
            window.setAttributes(params);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    protected boolean isDimDisabled(){
        return false;
    }
    protected int getGravity(){
        return Gravity.CENTER;
    }

    protected int getWindowHeight(){
        return 0;
    }

    /**
     * Needs the dialog to exist; if getDialog() returns null the failure is reported instead of
     * thrown.
     */
    protected void disableCancel() {
        try {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                // Consume the back key so the dialog cannot be closed with it
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        // All other keys pass through to normal handling.
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Ignores the call when this instance is already added or another fragment holds tag,
            // so repeated calls do not stack dialogs. The commit tolerates state loss, so showing
            // after onSaveInstanceState does not throw.
            if(this.isAdded()){
                return;
            }
            if(manager.findFragmentByTag(tag) != null){
                return;
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this,tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    public void setClickListener(ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    /**
     * This and the tracking overrides below call super first, then report the same event to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
