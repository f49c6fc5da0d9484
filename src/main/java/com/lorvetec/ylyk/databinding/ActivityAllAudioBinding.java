/*
 * Binds the all-audio screen layout to an AllAudioActivity and a course bean taken from
 * PersonalTipsForTimeBean. bind() verifies the root tag, then the constructor maps ten views into
 * fields and schedules a first pass. Each of the two setters sets its own dirty bit and requests a
 * rebind. executeBindings then applies separate masks: an activity change refreshes only the click
 * listeners on the back and audio images, and a bean change refreshes only the album-name text.
 * All access to the flag word is done under the object's lock.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AllAudioActivity;
import com.lorvetec.ylyk.bean.PersonalTipsForTimeBean;

public class ActivityAllAudioBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 9 go to views found by resource id. Slots 0 to 3 are the root and the three
        // tagged views, read as back image at 1, album-name text at 2 and audio image at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 4);
        sViewsWithIds.put(R.id.swipe_tips, 5);
        sViewsWithIds.put(R.id.rv_all_audio, 6);
        sViewsWithIds.put(R.id.rl_no_data, 7);
        sViewsWithIds.put(R.id.imv_no_data, 8);
        sViewsWithIds.put(R.id.tv_no_data, 9);
    }
    // views
    @NonNull
    public final ImageView imvAudio;
    @NonNull
    public final ImageView imvBack;
    @NonNull
    public final ImageView imvNoData;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout rlNoData;
    @NonNull
    public final RelativeLayout rlTitleBar;
    @NonNull
    public final RecyclerView rvAllAudio;
    @NonNull
    public final TwinklingRefreshLayout swipeTips;
    @NonNull
    public final TextView tvAlbumName;
    @NonNull
    public final TextView tvNoData;
    // variables
    @Nullable
    private AllAudioActivity mActivity;
    @Nullable
    private PersonalTipsForTimeBean.InfoListBean.CourseBasicBean mBean;
    // listeners
    private OnClickListenerImpl mActivityOnClickListener;

    /**
     * Bit 0x1 marks a changed activity, 0x2 a changed bean and 0x4 a full rebind. The initial -1
     * keeps all bits set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public static ActivityAllAudioBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAllAudioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_all_audio, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAllAudioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAllAudioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActivityAllAudioBinding>inflate(inflater, R.layout.activity_all_audio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAllAudioBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAllAudioBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a missing or different tag makes the
        // method throw before any view is cast.
        if (!"layout/activity_all_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAllAudioBinding(bindingComponent, view);
    }
    public ActivityAllAudioBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover indices 0 to 9. A view of a different type in any slot would fail its
        // cast here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imvAudio = (ImageView) bindings[3];
        this.imvAudio.setTag(null);
        this.imvBack = (ImageView) bindings[1];
        this.imvBack.setTag(null);
        this.imvNoData = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlNoData = (LinearLayout) bindings[7];
        this.rlTitleBar = (RelativeLayout) bindings[4];
        this.rvAllAudio = (RecyclerView) bindings[6];
        this.swipeTips = (TwinklingRefreshLayout) bindings[5];
        this.tvAlbumName = (TextView) bindings[2];
        this.tvAlbumName.setTag(null);
        this.tvNoData = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With two variables the full-rebind bit is 0x4, which falls inside both masks
                // used later, 0x5 and 0x6, so one pass refreshes listeners and text together.
                mDirtyFlags = 0x4L;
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
        // Id 1 selects the activity and id 2 selects the bean. A value of the wrong type for its
        // id fails the cast with a ClassCastException, and unknown ids return false.
        if (1 == variableId) {
            setActivity((AllAudioActivity) variable);
        }
        else if (2 == variableId) {
            setBean((PersonalTipsForTimeBean.InfoListBean.CourseBasicBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable AllAudioActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AllAudioActivity getActivity() {
        return mActivity;
    }
    public void setBean(@Nullable PersonalTipsForTimeBean.InfoListBean.CourseBasicBean bean) {
        this.mBean = bean;
        synchronized(this) {
            // Only the bean bit is set, so the next pass rewrites the album name but leaves the
            // click listeners untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public PersonalTipsForTimeBean.InfoListBean.CourseBasicBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bean is held as a plain reference and is not observed. Changes made inside it show
        // up only after setBean or invalidateAll runs again; setActivity alone does not refresh
        // the text.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and the flags are zeroed in one locked step, so bits set by a
            // concurrent setter survive for the following pass.
            mDirtyFlags = 0;
        }
        AllAudioActivity activity = mActivity;
        com.lorvetec.ylyk.bean.PersonalTipsForTimeBean.InfoListBean.CourseBasicBean bean = mBean;
        java.lang.String beanAlbumName = null;
        OnClickListenerImpl activityOnClickListener = null;

        // For example, calling setActivity alone leaves the flags at 0x1. Then 0x1 & 0x5 = 1
        // refreshes the listeners, while 0x1 & 0x6 = 0 skips the album name.
        if ((dirtyFlags & 0x5L) != 0) {

                // read activity::click
            if (activity != null) { if (mActivityOnClickListener == null) {
                    mActivityOnClickListener = new OnClickListenerImpl();
                }
                // One listener instance is kept across passes and repointed at the current
                // activity. When the activity is null this block is skipped and both images lose
                // their handler.
                activityOnClickListener = mActivityOnClickListener.setValue(activity); }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read bean::album_name
            if (bean != null) {
                // With a null bean, beanAlbumName stays null, and the text setter below is still
                // called with that null.
                beanAlbumName = bean.getAlbum_name();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The back and audio images share one listener, so the activity's click method must
            // distinguish them by the view argument.
            this.imvAudio.setOnClickListener(activityOnClickListener);
            this.imvBack.setOnClickListener(activityOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The text adapter receives the album name on every bean change or full rebind, never
            // on an activity-only change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumName, beanAlbumName);
        }
    }
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AllAudioActivity value;
        public OnClickListenerImpl setValue(AllAudioActivity value) {
            this.value = value;
            // Returns null for a null activity so that callers clear the view's listener rather
            // than install one holding null.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The activity's click handler runs inside instrumentation enter and exit hooks, with
            // a tracking call on the clicked view before the exit.
            NBSActionInstrumentation.onClickEventEnter(arg0,this);
            this.value.click(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
