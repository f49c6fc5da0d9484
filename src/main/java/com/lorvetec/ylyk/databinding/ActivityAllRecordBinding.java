/*
 * Binds the all-record screen layout to an AllRecordActivity. bind() checks the root's layout tag,
 * then the constructor maps seven views into fields and schedules a first binding pass.
 * setActivity marks a dirty bit and asks for a rebind. executeBindings then puts a single shared
 * click listener on the back and play images that forwards taps to the activity's click method.
 * The dirty flags are guarded by the object's lock wherever they are touched.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AllRecordActivity;

public class ActivityAllRecordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 are views located by resource id. Slots 0 to 2 are the root, the back image
        // and the play image, found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 3);
        sViewsWithIds.put(R.id.all_title, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.rv_record_album, 6);
    }
    // views
    @NonNull
    public final TextView allTitle;
    @NonNull
    public final ImageView imvBack;
    @NonNull
    public final ImageView imvPlay;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlTitleBar;
    @NonNull
    public final RecyclerView rvRecordAlbum;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    // variables
    @Nullable
    private AllRecordActivity mActivity;
    // listeners
    private OnClickListenerImpl mActivityOnClickListener;

    /**
     * Bit 0x1 means the activity changed and 0x2 means rebind everything. The starting value -1
     * has all bits set until invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public static ActivityAllRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAllRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_all_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAllRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAllRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActivityAllRecordBinding>inflate(inflater, R.layout.activity_all_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAllRecordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAllRecordBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must match this layout exactly; any other tag, or none, throws before the
        // constructor runs.
        if (!"layout/activity_all_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAllRecordBinding(bindingComponent, view);
    }
    public ActivityAllRecordBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover indices 0 to 6, and every slot read below is cast to the view type
        // stored there.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.allTitle = (TextView) bindings[4];
        this.imvBack = (ImageView) bindings[1];
        this.imvBack.setTag(null);
        this.imvPlay = (ImageView) bindings[2];
        this.imvPlay.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared after mapping, and setRootTag associates this binding with the root
        // view.
        this.rootLayout.setTag(null);
        this.rlTitleBar = (RelativeLayout) bindings[3];
        this.rvRecordAlbum = (RecyclerView) bindings[6];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is assigned outright because it satisfies the only mask executeBindings
                // checks, making a separate activity bit redundant.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the activity, is recognized. Other ids are ignored and reported with false.
        if (1 == variableId) {
            setActivity((AllRecordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable AllRecordActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets just the activity bit before notifying and requesting a rebind, so the
            // listeners change on the next pass, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AllRecordActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist for this layout, since the super constructor was given 0, so
        // field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags together under the lock keeps bits from a setter that
            // runs mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        AllRecordActivity activity = mActivity;
        OnClickListenerImpl activityOnClickListener = null;

        // For example, after setActivity the flags are 0x1, and 0x1 & 0x3 = 1, so both images are
        // rebound. The same holds after construction with 0x2.
        if ((dirtyFlags & 0x3L) != 0) {

                // read activity::click
            if (activity != null) { if (mActivityOnClickListener == null) {
                    mActivityOnClickListener = new OnClickListenerImpl();
                }
                // The cached listener is reused and pointed at the current activity. A null
                // activity skips this block, so the images below get a null listener.
                activityOnClickListener = mActivityOnClickListener.setValue(activity); }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Back and play share one listener, so the activity's click method must branch on the
            // view it receives.
            this.imvBack.setOnClickListener(activityOnClickListener);
            this.imvPlay.setOnClickListener(activityOnClickListener);
        }
    }
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AllRecordActivity value;
        public OnClickListenerImpl setValue(AllRecordActivity value) {
            this.value = value;
            // A null activity returns null instead of this, so no view is left with a listener
            // that holds null.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The click reaches the activity between instrumentation enter and exit hooks, and is
            // tracked on the view just before the exit hook.
            NBSActionInstrumentation.onClickEventEnter(arg0,this);
            this.value.click(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
