/*
 * Binds the user portrayal screen's layout to typed view fields and sends clicks on three of its
 * views to the activity's click method. The constructor resolves every view once through
 * mapBindings, then invalidateAll marks the binding dirty and schedules executeBindings.
 * setActivity, or setVariable with id 1, stores the activity, sets dirty bit 0x1 and schedules
 * another pass. executeBindings snapshots and clears the dirty bits and, when bit 0x1 or 0x2 was
 * set, installs one shared OnClickListenerImpl on imvClose, rlNext and tvCreateCourse. The static
 * inflate and bind factories create instances, and bind rejects a root whose tag does not name
 * this layout.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;

public class ActivityUserPortrayalBinding extends androidx.databinding.ViewDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that is looked up by id to its slot in the bindings array. Slots 0 to 3
     * are absent because those views are matched by tag instead, and the highest slot, 14, must
     * stay below the array size of 15 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_title, 4);
        sViewsWithIds.put(R.id.videoView, 5);
        sViewsWithIds.put(R.id.play_img_bg, 6);
        sViewsWithIds.put(R.id.tv_study_topic, 7);
        sViewsWithIds.put(R.id.tv_study_topic_rule, 8);
        sViewsWithIds.put(R.id.ll_step1, 9);
        sViewsWithIds.put(R.id.step1_gv, 10);
        sViewsWithIds.put(R.id.ll_step2, 11);
        sViewsWithIds.put(R.id.step2_lv, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.rv_step3, 14);
    }
    // views
    @NonNull
    public final android.widget.ImageView imvClose;
    @NonNull
    public final android.widget.LinearLayout llStep1;
    @NonNull
    public final android.widget.LinearLayout llStep2;
    @NonNull
    public final com.zhy.autolayout.AutoFrameLayout llTitle;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView playImgBg;
    @NonNull
    public final android.widget.RelativeLayout rlNext;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvStep3;
    @NonNull
    public final android.widget.GridView step1Gv;
    @NonNull
    public final android.widget.ListView step2Lv;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvCreateCourse;
    @NonNull
    public final android.widget.TextView tvStudyTopic;
    @NonNull
    public final android.widget.TextView tvStudyTopicRule;
    @NonNull
    public final android.widget.VideoView videoView;
    // variables
    @Nullable
    private com.lorvetec.ylyk.activity.UserPortrayalActivity mActivity;
    // listeners
    private OnClickListenerImpl mActivityOnClickListener1;

    /**
     * Each field takes the slot its view occupies in the mapped array. Changing a slot number
     * without also changing the id table hands the field the wrong view or throws
     * ClassCastException.
     */
    public ActivityUserPortrayalBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.imvClose = (android.widget.ImageView) bindings[1];
        // Views matched by tag have that tag cleared once they are mapped, which frees View.getTag
        // for other uses. Views matched by id, such as llStep1, keep whatever tag they had.
        this.imvClose.setTag(null);
        this.llStep1 = (android.widget.LinearLayout) bindings[9];
        this.llStep2 = (android.widget.LinearLayout) bindings[11];
        this.llTitle = (com.zhy.autolayout.AutoFrameLayout) bindings[4];
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playImgBg = (android.widget.ImageView) bindings[6];
        this.rlNext = (android.widget.RelativeLayout) bindings[3];
        this.rlNext.setTag(null);
        this.rvStep3 = (androidx.recyclerview.widget.RecyclerView) bindings[14];
        this.step1Gv = (android.widget.GridView) bindings[10];
        this.step2Lv = (android.widget.ListView) bindings[12];
        this.title = (android.widget.TextView) bindings[13];
        this.tvCreateCourse = (android.widget.TextView) bindings[2];
        this.tvCreateCourse.setTag(null);
        this.tvStudyTopic = (android.widget.TextView) bindings[7];
        this.tvStudyTopicRule = (android.widget.TextView) bindings[8];
        this.videoView = (android.widget.VideoView) bindings[5];
        // setRootTag stores this binding on the root so it can be looked up from the view later.
        // invalidateAll must follow so that the first pass installs the click listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the invalidate-all bit and executeBindings tests
                // the mask 0x3, so an earlier 0x1 is still covered. The assignment also replaces
                // the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with,
            // until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout declares. Any other id returns false, so the
        // caller can tell the value was not applied. A value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setActivity((com.lorvetec.ylyk.activity.UserPortrayalActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null activity is accepted. The next pass then installs a null listener, which detaches
     * clicks from all three views.
     */
    public void setActivity(@Nullable com.lorvetec.ylyk.activity.UserPortrayalActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 are notified before the rebind is scheduled. The listeners
        // therefore change on the following executeBindings pass, not during this call.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.lorvetec.ylyk.activity.UserPortrayalActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so no field change can
        // ever need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock. A setActivity that arrives while bindings run
        // therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvetec.ylyk.activity.UserPortrayalActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickListener = null;

        // Example: after setActivity(a) the flags are 0x1, and 0x1 & 0x3 is nonzero with a not
        // null. The one cached listener is created on first use, pointed at a and returned.
        // setValue returns null for a null activity.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
                // read activity::click
                activityOnClickListener = (((mActivityOnClickListener1 == null) ? (mActivityOnClickListener1 = new OnClickListenerImpl()) : mActivityOnClickListener1).setValue(activity));
        }
        // Runs whenever the bits are set, even when the listener stayed null. Clearing the
        // activity therefore removes the old click handlers rather than leaving them attached.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imvClose.setOnClickListener(activityOnClickListener);
            this.rlNext.setOnClickListener(activityOnClickListener);
            this.tvCreateCourse.setOnClickListener(activityOnClickListener);
        }
    }

    @NonNull
    public static ActivityUserPortrayalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The four-argument overload lets DataBindingUtil
        // inflate the layout and bind it, attaching to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserPortrayalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUserPortrayalBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_portrayal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserPortrayalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserPortrayalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the new root
        // through bind.
        return bind(inflater.inflate(R.layout.activity_user_portrayal, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserPortrayalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserPortrayalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag string. A view from another layout, or one
        // whose tag was cleared or replaced, throws with the tag it actually had.
        if (!"layout/activity_user_portrayal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserPortrayalBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. One instance per binding is reused across
         * passes and repointed by setValue.
         */
        private com.lorvetec.ylyk.activity.UserPortrayalActivity value;
        public OnClickListenerImpl setValue(com.lorvetec.ylyk.activity.UserPortrayalActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) { 
            // The click is bracketed by the instrumentation agent's enter and exit calls, and the
            // analytics tracker records it after the activity's click returns. If click throws,
            // neither the tracking call nor the exit call runs.
            NBSActionInstrumentation.onClickEventEnter(view,this);
            this.value.click(view); 
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
