/*
 * Binds the address screen layout to an AddressActivity. bind() first checks the root's layout
 * tag, then the constructor maps ten views into fields and schedules a first binding pass.
 * setActivity sets a dirty bit and requests a rebind. executeBindings later consumes those bits
 * and installs one shared click listener on the refresh text and the add-address text, which
 * forwards taps to the activity's click method. Every read and write of mDirtyFlags happens under
 * the object's lock.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AddressActivity;

public class ActivityAddressBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id get fixed slots 3 to 9 in the array that mapBindings returns.
        // Slots 0 to 2 hold the root and the two tagged, clickable views, which the constructor
        // reads at indices 0, 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_net, 3);
        sViewsWithIds.put(R.id.no_net_wifi, 4);
        sViewsWithIds.put(R.id.no_text_net, 5);
        sViewsWithIds.put(R.id.no_data, 6);
        sViewsWithIds.put(R.id.empty_img, 7);
        sViewsWithIds.put(R.id.tv_no_address, 8);
        sViewsWithIds.put(R.id.rv_address, 9);
    }
    // views
    @NonNull
    public final ImageView emptyImg;
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout rootLayout;
    @NonNull
    public final RelativeLayout noData;
    @NonNull
    public final RelativeLayout noNet;
    @NonNull
    public final TextView noNetRefresh;
    @NonNull
    public final ImageView noNetWifi;
    @NonNull
    public final TextView noTextNet;
    @NonNull
    public final RecyclerView rvAddress;
    @NonNull
    public final TextView tvAddAddress;
    @NonNull
    public final TextView tvNoAddress;
    // variables
    @Nullable
    private AddressActivity mActivity;
    // listeners
    private OnClickListenerImpl mActivityOnClickListener;

    /**
     * Bit 0x1 marks a changed activity and 0x2 marks a full rebind. Starting at -1 sets every bit,
     * so work counts as pending until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_address, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActivityAddressBinding>inflate(inflater, R.layout.activity_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddressBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact layout tag, including one with no tag at all, makes the method
        // throw instead of casting unrelated views.
        if (!"layout/activity_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressBinding(bindingComponent, view);
    }
    public ActivityAddressBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 10 is one more than the highest slot index read below, and each slot must hold
        // the type it is cast to.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.emptyImg = (ImageView) bindings[7];
        this.rootLayout = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Binding tags are cleared once the views are mapped; setRootTag then ties this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.noData = (RelativeLayout) bindings[6];
        this.noNet = (RelativeLayout) bindings[3];
        this.noNetRefresh = (TextView) bindings[1];
        this.noNetRefresh.setTag(null);
        this.noNetWifi = (ImageView) bindings[4];
        this.noTextNet = (TextView) bindings[5];
        this.rvAddress = (RecyclerView) bindings[9];
        this.tvAddAddress = (TextView) bindings[2];
        this.tvAddAddress.setTag(null);
        this.tvNoAddress = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending activity bit, because 0x2 on its own
                // already passes every mask in executeBindings.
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
        // Variable id 1 is the only one this layout accepts. Any other id changes nothing and
        // returns false.
        if (1 == variableId) {
            setActivity((AddressActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable AddressActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AddressActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the super constructor was given 0, so this
        // never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and zeroed under the lock. A setter that runs during this
            // pass therefore sets fresh bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        AddressActivity activity = mActivity;
        OnClickListenerImpl activityOnClickListener = null;

        // The 0x3 mask fires on an activity change or a full rebind. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listeners are set, to null if
        // no activity has been given yet.
        if ((dirtyFlags & 0x3L) != 0) {

                // read activity::click
            if (activity != null) { if (mActivityOnClickListener == null) {
                    mActivityOnClickListener = new OnClickListenerImpl();
                }
                // The same listener object is reused on every pass and repointed at the current
                // activity. A null activity skips this block and leaves the local variable null.
                activityOnClickListener = mActivityOnClickListener.setValue(activity); }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener, so the activity's click method has to tell them apart
            // by the view passed in.
            this.noNetRefresh.setOnClickListener(activityOnClickListener);
            this.tvAddAddress.setOnClickListener(activityOnClickListener);
        }
    }
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AddressActivity value;
        public OnClickListenerImpl setValue(AddressActivity value) {
            this.value = value;
            // A null activity yields null, so a view gets no listener rather than one that holds
            // null.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The activity's handler runs between instrumentation enter and exit hooks, followed
            // by a click-tracking call on the view.
            NBSActionInstrumentation.onClickEventEnter(arg0,this);
            this.value.click(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
