/*
 * Binds the settings screen's layout to typed view fields and sends clicks on six of its views to
 * SettingActivity. The constructor maps 26 layout slots into final fields, clears binding tags and
 * marks the binding dirty. setActivity stores the activity and sets a dirty bit. executeBindings
 * later copies and clears the bits under the instance lock and installs one reused
 * OnClickListenerImpl on the six views, or null when no activity is set. The checkboxes and title
 * texts are only exposed as fields and get no listener here.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.SettingActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class ActivitySettingBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number must equal the index the constructor reads; layout is stored at 7 and read
        // as bindings[7].
        sViewsWithIds.put(R.id.layout, 7);
        sViewsWithIds.put(R.id.rl_shark, 8);
        sViewsWithIds.put(R.id.tv_shark_title, 9);
        sViewsWithIds.put(R.id.cb_shark, 10);
        sViewsWithIds.put(R.id.rl_play, 11);
        sViewsWithIds.put(R.id.tv_play_title, 12);
        sViewsWithIds.put(R.id.cb_play, 13);
        sViewsWithIds.put(R.id.rl_play_last, 14);
        sViewsWithIds.put(R.id.tv_play_last_title, 15);
        sViewsWithIds.put(R.id.cb_play_last, 16);
        sViewsWithIds.put(R.id.rl_remind, 17);
        sViewsWithIds.put(R.id.tv_remind_title, 18);
        sViewsWithIds.put(R.id.cb_remind, 19);
        sViewsWithIds.put(R.id.tv_help_title, 20);
        sViewsWithIds.put(R.id.tv_mark_title, 21);
        sViewsWithIds.put(R.id.tv_clear_cache_title, 22);
        sViewsWithIds.put(R.id.imv_arrow_birth, 23);
        sViewsWithIds.put(R.id.tv_cache_size, 24);
        sViewsWithIds.put(R.id.tv_about_me_title, 25);
    }

    @NonNull
    public final CheckBox cbPlay;
    @NonNull
    public final CheckBox cbPlayLast;
    @NonNull
    public final CheckBox cbRemind;
    @NonNull
    public final CheckBox cbShark;
    @NonNull
    public final ImageView imvArrowBirth;
    /**
     * Unlike the other view fields, this one is marked nullable and typed as plain View, so
     * callers cannot assume it exists or is a particular widget.
     */
    @Nullable
    public final View layout;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlAboutMe;
    @NonNull
    public final RelativeLayout rlCheckUpdates;
    @NonNull
    public final RelativeLayout rlClearCache;
    @NonNull
    public final RelativeLayout rlHelp;
    @NonNull
    public final RelativeLayout rlMark;
    @NonNull
    public final RelativeLayout rlPlay;
    @NonNull
    public final RelativeLayout rlPlayLast;
    @NonNull
    public final RelativeLayout rlRemind;
    @NonNull
    public final RelativeLayout rlShark;
    @NonNull
    public final TextView tvAboutMeTitle;
    @NonNull
    public final TextView tvCacheSize;
    @NonNull
    public final TextView tvClearCacheTitle;
    @NonNull
    public final TextView tvHelpTitle;
    @NonNull
    public final TextView tvLoginOut;
    @NonNull
    public final TextView tvMarkTitle;
    @NonNull
    public final TextView tvPlayLastTitle;
    @NonNull
    public final TextView tvPlayTitle;
    @NonNull
    public final TextView tvRemindTitle;
    @NonNull
    public final TextView tvSharkTitle;
    /**
     * Receives every bound click; while it is null, executeBindings detaches the six listeners.
     */
    @Nullable
    private com.lorvetec.ylyk.activity.SettingActivity mActivity;
    /**
     * Created on first need and then reused, with only its target activity changed on later
     * passes.
     */
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 tracks activity changes; the initial -1 sets all bits, so work is reported as
     * pending from the start.
     */
    private long mDirtyFlags = -1;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds the 26-slot array: tagged views go to the slot in their binding tag, and id-only
        // views go to the slot from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.cbPlay = (CheckBox) bindings[13];
        this.cbPlayLast = (CheckBox) bindings[16];
        this.cbRemind = (CheckBox) bindings[19];
        this.cbShark = (CheckBox) bindings[10];
        this.imvArrowBirth = (ImageView) bindings[23];
        this.layout = (View) bindings[7];
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Binding tags are cleared only on the root and the click-bound views, which are the only
        // views that carried them.
        this.mboundView0.setTag(null);
        this.rlAboutMe = (RelativeLayout) bindings[4];
        this.rlAboutMe.setTag(null);
        this.rlCheckUpdates = (RelativeLayout) bindings[5];
        this.rlCheckUpdates.setTag(null);
        this.rlClearCache = (RelativeLayout) bindings[3];
        this.rlClearCache.setTag(null);
        this.rlHelp = (RelativeLayout) bindings[1];
        this.rlHelp.setTag(null);
        this.rlMark = (RelativeLayout) bindings[2];
        this.rlMark.setTag(null);
        this.rlPlay = (RelativeLayout) bindings[11];
        this.rlPlayLast = (RelativeLayout) bindings[14];
        this.rlRemind = (RelativeLayout) bindings[17];
        this.rlShark = (RelativeLayout) bindings[8];
        this.tvAboutMeTitle = (TextView) bindings[25];
        this.tvCacheSize = (TextView) bindings[24];
        this.tvClearCacheTitle = (TextView) bindings[22];
        this.tvHelpTitle = (TextView) bindings[20];
        this.tvLoginOut = (TextView) bindings[6];
        this.tvLoginOut.setTag(null);
        this.tvMarkTitle = (TextView) bindings[21];
        this.tvPlayLastTitle = (TextView) bindings[15];
        this.tvPlayTitle = (TextView) bindings[12];
        this.tvRemindTitle = (TextView) bindings[18];
        this.tvSharkTitle = (TextView) bindings[9];
        // Registers this binding on the root so later lookups through DataBindingUtil find it.
        setRootTag(root);
        // rebind dynamics if necessary
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigning 0x2 is enough, because executeBindings checks 0x1 and 0x2 together
                    // through mask 0x3.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a change has not yet gone through executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 matches the id passed to notifyPropertyChanged in setActivity; any other id
            // returns false and leaves state unchanged.
            if (1 == variableId) {
                setActivity((com.lorvetec.ylyk.activity.SettingActivity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Passing null is allowed and leads to all six click listeners being removed on the next pass.
     */
    public void setActivity(@Nullable com.lorvetec.ylyk.activity.SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // OR preserves a full-rebind bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.lorvetec.ylyk.activity.SettingActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means a concurrent setActivity
        // always leaves a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvetec.ylyk.activity.SettingActivity activity = mActivity;
        OnClickListenerImpl activityClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // When the activity is null the local listener stays null, so the calls below
                // clear any earlier listener.
                if (activity != null) {
                    // read activity::click
                    if (mActivityClickAndroidViewViewOnClickListener == null) {
                        mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // For a non-null activity setValue returns the cached instance, so all six
                    // views share one listener pointing at that activity.
                    activityClickAndroidViewViewOnClickListener = mActivityClickAndroidViewViewOnClickListener.setValue(activity);
                }
        }
        // Runs on the first pass after construction, with flags 0x2, and on every activity change.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rlAboutMe.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlCheckUpdates.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlClearCache.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlHelp.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlMark.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvLoginOut.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Non-null whenever the listener is attached, since setValue hands back null for a null
         * activity.
         */
        private com.lorvetec.ylyk.activity.SettingActivity value;
        public OnClickListenerImpl setValue(com.lorvetec.ylyk.activity.SettingActivity value) {
            this.value = value;
            // Returning null for null lets the caller pass the result straight to
            // setOnClickListener to detach.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // Monitoring calls wrap this click, and analytics tracking follows it; the clicked
            // View is what tells the six sources apart.
            this.value.click(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, com.lorvetec.ylyk.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root through bind.
        return bind(inflater.inflate(com.lorvetec.ylyk.R.layout.activity_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, reporting the tag it found.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
