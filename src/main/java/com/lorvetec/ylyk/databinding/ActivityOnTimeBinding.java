/*
 * Binds the activity_on_time layout to an OnTimeActivity. It looks up the layout's views once and
 * keeps them in public final fields, then routes taps on the back and audio icons and on the six
 * rlNoOpen/rl*Close rows to the activity's click method. A caller gets an instance from inflate or
 * bind and then calls setActivity. setActivity and invalidateAll each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the object's lock and
 * re-attaches one shared listener to the eight clickable views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.OnTimeActivity;

public class ActivityOnTimeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_title_bar, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.imv_no_open, 11);
        sViewsWithIds.put(R.id.imv_ten_close, 12);
        sViewsWithIds.put(R.id.imv_twenty_close, 13);
        sViewsWithIds.put(R.id.imv_thirty_close, 14);
        sViewsWithIds.put(R.id.imv_sixty_close, 15);
        sViewsWithIds.put(R.id.imv_ninety_close, 16);
        sViewsWithIds.put(R.id.rl_play_over, 17);
        sViewsWithIds.put(R.id.cb_play_over, 18);
    }

    @NonNull
    public final CheckBox cbPlayOver;
    @NonNull
    public final ImageView imvAudio;
    @NonNull
    public final ImageView imvBack;
    @NonNull
    public final ImageView imvNinetyClose;
    @NonNull
    public final ImageView imvNoOpen;
    @NonNull
    public final ImageView imvSixtyClose;
    @NonNull
    public final ImageView imvTenClose;
    @NonNull
    public final ImageView imvThirtyClose;
    @NonNull
    public final ImageView imvTwentyClose;
    @NonNull
    public final LinearLayout llTimeOff;
    @NonNull
    public final RelativeLayout rlNinetyClose;
    @NonNull
    public final RelativeLayout rlNoOpen;
    @NonNull
    public final RelativeLayout rlPlayOver;
    @NonNull
    public final RelativeLayout rlSixtyClose;
    @NonNull
    public final RelativeLayout rlTenClose;
    @NonNull
    public final RelativeLayout rlThirtyClose;
    @NonNull
    public final RelativeLayout rlTitleBar;
    @NonNull
    public final RelativeLayout rlTwentyClose;
    @NonNull
    public final TextView tvTime;
    /**
     * One listener shared by all eight clickable views and reused across rebinds; executeBindings
     * only retargets it through setValue.
     */
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a changed activity and bit 0x2 asks for a full rebind. Starting at -1 leaves
     * every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private OnTimeActivity mActivity;

    public ActivityOnTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 is the total slot count, root included. Each view's slot index comes either from its
        // binding tag or from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.cbPlayOver = (CheckBox) bindings[18];
        this.imvAudio = (ImageView) bindings[2];
        // Clearing the tag removes the binding marker the layout put on this view; every view that
        // gets a listener below is cleared the same way.
        this.imvAudio.setTag(null);
        this.imvBack = (ImageView) bindings[1];
        this.imvBack.setTag(null);
        this.imvNinetyClose = (ImageView) bindings[16];
        this.imvNoOpen = (ImageView) bindings[11];
        this.imvSixtyClose = (ImageView) bindings[15];
        this.imvTenClose = (ImageView) bindings[12];
        this.imvThirtyClose = (ImageView) bindings[14];
        this.imvTwentyClose = (ImageView) bindings[13];
        this.llTimeOff = (LinearLayout) bindings[0];
        this.llTimeOff.setTag(null);
        this.rlNinetyClose = (RelativeLayout) bindings[8];
        this.rlNinetyClose.setTag(null);
        this.rlNoOpen = (RelativeLayout) bindings[3];
        this.rlNoOpen.setTag(null);
        this.rlPlayOver = (RelativeLayout) bindings[17];
        this.rlSixtyClose = (RelativeLayout) bindings[7];
        this.rlSixtyClose.setTag(null);
        this.rlTenClose = (RelativeLayout) bindings[4];
        this.rlTenClose.setTag(null);
        this.rlThirtyClose = (RelativeLayout) bindings[6];
        this.rlThirtyClose.setTag(null);
        this.rlTitleBar = (RelativeLayout) bindings[9];
        this.rlTwentyClose = (RelativeLayout) bindings[5];
        this.rlTwentyClose.setTag(null);
        this.tvTime = (TextView) bindings[10];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Makes the first executeBindings pass run every binding, even before any activity has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x2 lies inside the 0x3 mask executeBindings checks, so
            // every binding runs on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings to consume it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable handled here; any other id returns false so the caller knows
        // it was ignored. A value that is not an OnTimeActivity throws ClassCastException at the
        // cast.
        if (1 == variableId) {
            setActivity((OnTimeActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable OnTimeActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made during a rebind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules the rebind; the listeners are attached later, not within this call.
        super.requestRebind();
    }

    @Nullable
    public OnTimeActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field-change callback never schedules a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset in one locked step; any setter call after this point sets its bit
        // again and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl activityClickAndroidViewViewOnClickListener = null;
        OnTimeActivity activity = mActivity;

        // 0x3 covers both an activity change and a full rebind. With a null activity the local
        // listener stays null, so the setOnClickListener calls below detach any listener attached
        // earlier.
        if ((dirtyFlags & 0x3L) != 0) {

            if (activity != null) {
                // read activity::click
                if (mActivityClickAndroidViewViewOnClickListener == null) {
                    // Created on the first non-null activity; later passes reuse the same object
                    // and only swap its target. setValue's return value is not used here.
                    mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mActivityClickAndroidViewViewOnClickListener.setValue(activity);
                } else {
                    mActivityClickAndroidViewViewOnClickListener.setValue(activity);
                }
                activityClickAndroidViewViewOnClickListener = mActivityClickAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All eight views receive the same listener, so the one click method gets every tap,
            // with the tapped view as its argument.
            this.imvAudio.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.imvBack.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlNinetyClose.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlNoOpen.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlSixtyClose.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlTenClose.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlThirtyClose.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlTwentyClose.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityOnTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the view is attached to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOnTimeBinding) DataBindingUtil.<ActivityOnTimeBinding>inflate(inflater, R.layout.activity_on_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOnTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.activity_on_time, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOnTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. A view from any other layout fails here with a
        // RuntimeException that names the tag it had.
        if (!"layout/activity_on_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOnTimeBinding(bindingComponent, view);
    }

    @NBSInstrumented
    public static class OnClickListenerImpl implements View.OnClickListener {
        private OnTimeActivity value;

        public OnClickListenerImpl setValue(OnTimeActivity value) {
            this.value = value;
            // Returns null for a null activity so the result can stand for "no listener"; the
            // field is overwritten either way.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Paired with the exit call at the end of the method. The tracking call after click
            // runs only once click has returned.
            NBSActionInstrumentation.onClickEventEnter(view,this);
            this.value.click(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();

        }
    }
}
