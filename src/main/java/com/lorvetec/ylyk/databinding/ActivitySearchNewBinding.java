/*
 * Binds the search screen's inflated layout to typed view fields and sends clicks on thirteen of
 * its views to the hosting SearchNewActivity. The constructor maps the layout's views into an
 * array, copies them into final fields and marks the binding dirty. setActivity records the
 * activity and sets a dirty bit. executeBindings later takes a snapshot of the dirty bits, clears
 * them, and installs one shared OnClickListenerImpl whose onClick calls the activity's click
 * method. After construction, every read and write of the dirty-flag word happens under the
 * instance lock, and the static inflate and bind helpers are the entry points that create
 * instances.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gcssloop.widget.RCRelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.SearchNewActivity;
import com.lorvetec.ylyk.view.flowlayout.SearchHotLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds one final field per layout view that has an id or a click binding; all of them are fixed
 * once the constructor returns.
 */
public class ActivitySearchNewBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the index the constructor casts; for example et_keyword is
        // stored at 14 and read back as bindings[14] into etKeyword.
        sViewsWithIds.put(R.id.et_keyword, 14);
        sViewsWithIds.put(R.id.ll_search_tab, 15);
        sViewsWithIds.put(R.id.tv_find, 16);
        sViewsWithIds.put(R.id.tv_find_line, 17);
        sViewsWithIds.put(R.id.tv_course, 18);
        sViewsWithIds.put(R.id.tv_course_line, 19);
        sViewsWithIds.put(R.id.ll_course_content, 20);
        sViewsWithIds.put(R.id.rv_course_content, 21);
        sViewsWithIds.put(R.id.nest, 22);
        sViewsWithIds.put(R.id.rl_search, 23);
        sViewsWithIds.put(R.id.ll_search_title, 24);
        sViewsWithIds.put(R.id.search_hot, 25);
        sViewsWithIds.put(R.id.ll_history, 26);
        sViewsWithIds.put(R.id.rv_search_history, 27);
        sViewsWithIds.put(R.id.rl_search_result, 28);
        sViewsWithIds.put(R.id.ll_teacher, 29);
        sViewsWithIds.put(R.id.rv_search_teacher, 30);
        sViewsWithIds.put(R.id.ll_album, 31);
        sViewsWithIds.put(R.id.rv_search_album, 32);
        sViewsWithIds.put(R.id.ll_course, 33);
        sViewsWithIds.put(R.id.rv_search_course, 34);
        sViewsWithIds.put(R.id.rl_no_data, 35);
        sViewsWithIds.put(R.id.imv_no_data, 36);
        sViewsWithIds.put(R.id.tv_no_data, 37);
        sViewsWithIds.put(R.id.no_wifi, 38);
        sViewsWithIds.put(R.id.no_text_net, 39);
    }

    @NonNull
    public final AutoRelativeLayout emptyNet;
    @NonNull
    public final EditText etKeyword;
    @NonNull
    public final ImageView imvBack;
    @NonNull
    public final ImageView imvClear;
    @NonNull
    public final ImageView imvNoData;
    @NonNull
    public final LinearLayout llAlbum;
    @NonNull
    public final LinearLayout llCourse;
    @NonNull
    public final LinearLayout llCourseContent;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final LinearLayout llSearchTab;
    @NonNull
    public final LinearLayout llSearchTitle;
    @NonNull
    public final LinearLayout llTeacher;
    /**
     * Root view of the layout, kept private; the constructor clears its binding tag like those of
     * the other click-bound views.
     */
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final NestedScrollView nest;
    @NonNull
    public final TextView noNetRefresh;
    @NonNull
    public final TextView noTextNet;
    @NonNull
    public final ImageView noWifi;
    @NonNull
    public final RCRelativeLayout rcAlbum;
    @NonNull
    public final RCRelativeLayout rcCourse;
    @NonNull
    public final RCRelativeLayout rcTeacher;
    @NonNull
    public final RelativeLayout rlCourse;
    @NonNull
    public final RelativeLayout rlFind;
    @NonNull
    public final RelativeLayout rlNoData;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RelativeLayout rlSearchResult;
    @NonNull
    public final RecyclerView rvCourseContent;
    @NonNull
    public final RecyclerView rvSearchAlbum;
    @NonNull
    public final RecyclerView rvSearchCourse;
    @NonNull
    public final RecyclerView rvSearchHistory;
    @NonNull
    public final RecyclerView rvSearchTeacher;
    @NonNull
    public final SearchHotLayout searchHot;
    @NonNull
    public final TextView tvAlbumExpand;
    @NonNull
    public final TextView tvClearHistory;
    @NonNull
    public final TextView tvCourse;
    @NonNull
    public final TextView tvCourseExpand;
    @NonNull
    public final TextView tvCourseLine;
    @NonNull
    public final TextView tvFind;
    @NonNull
    public final TextView tvFindLine;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvTeacherExpand;
    /**
     * Activity whose click method receives every bound click; it is null until setActivity is
     * called, and while it is null executeBindings installs no listeners.
     */
    @Nullable
    private com.lorvetec.ylyk.activity.SearchNewActivity mActivity;
    /**
     * A single listener instance is reused across rebinds, and executeBindings only repoints its
     * target activity instead of allocating a new listener each pass.
     */
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks the activity as changed; starting at -1 sets every bit, so hasPendingBindings
     * reports work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivitySearchNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills a 40-slot array: tagged views land in the slot named
        // by their binding tag, and id-only views land in the slot given by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.emptyNet = (com.zhy.autolayout.AutoRelativeLayout) bindings[12];
        // Clears the binding tag on each view that carries a click binding; id-only views such as
        // etKeyword never had one and are left untouched.
        this.emptyNet.setTag(null);
        this.etKeyword = (EditText) bindings[14];
        this.imvBack = (ImageView) bindings[1];
        this.imvBack.setTag(null);
        this.imvClear = (ImageView) bindings[2];
        this.imvClear.setTag(null);
        this.imvNoData = (ImageView) bindings[36];
        this.llAlbum = (LinearLayout) bindings[31];
        this.llCourse = (LinearLayout) bindings[33];
        this.llCourseContent = (LinearLayout) bindings[20];
        this.llHistory = (LinearLayout) bindings[26];
        this.llSearchTab = (LinearLayout) bindings[15];
        this.llSearchTitle = (LinearLayout) bindings[24];
        this.llTeacher = (LinearLayout) bindings[29];
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nest = (NestedScrollView) bindings[22];
        this.noNetRefresh = (TextView) bindings[13];
        this.noNetRefresh.setTag(null);
        this.noTextNet = (TextView) bindings[39];
        this.noWifi = (ImageView) bindings[38];
        this.rcAlbum = (RCRelativeLayout) bindings[8];
        this.rcAlbum.setTag(null);
        this.rcCourse = (RCRelativeLayout) bindings[10];
        this.rcCourse.setTag(null);
        this.rcTeacher = (RCRelativeLayout) bindings[6];
        this.rcTeacher.setTag(null);
        this.rlCourse = (RelativeLayout) bindings[4];
        this.rlCourse.setTag(null);
        this.rlFind = (RelativeLayout) bindings[3];
        this.rlFind.setTag(null);
        this.rlNoData = (RelativeLayout) bindings[35];
        this.rlSearch = (RelativeLayout) bindings[23];
        this.rlSearchResult = (RelativeLayout) bindings[28];
        this.rvCourseContent = (RecyclerView) bindings[21];
        this.rvSearchAlbum = (RecyclerView) bindings[32];
        this.rvSearchCourse = (RecyclerView) bindings[34];
        this.rvSearchHistory = (RecyclerView) bindings[27];
        this.rvSearchTeacher = (RecyclerView) bindings[30];
        this.searchHot = (SearchHotLayout) bindings[25];
        this.tvAlbumExpand = (TextView) bindings[9];
        this.tvAlbumExpand.setTag(null);
        this.tvClearHistory = (TextView) bindings[5];
        this.tvClearHistory.setTag(null);
        this.tvCourse = (TextView) bindings[18];
        this.tvCourseExpand = (TextView) bindings[11];
        this.tvCourseExpand.setTag(null);
        this.tvCourseLine = (TextView) bindings[19];
        this.tvFind = (TextView) bindings[16];
        this.tvFindLine = (TextView) bindings[17];
        this.tvNoData = (TextView) bindings[37];
        this.tvTeacherExpand = (TextView) bindings[7];
        this.tvTeacherExpand.setTag(null);
        // Stores this binding on the root view so that later lookups through DataBindingUtil on
        // that view return it.
        setRootTag(root);
        // rebind dynamics if necessary
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Sets only the full-rebind bit; a pending activity change is still applied
                    // because executeBindings tests both bits together with mask 0x3.
                    mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later pass instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means executeBindings has not yet
            // consumed the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the same id that setActivity passes to notifyPropertyChanged; any other id
            // is ignored and reported as false, so callers can tell the variable does not belong
            // to this layout.
            if (1 == variableId) {
                setActivity((com.lorvetec.ylyk.activity.SearchNewActivity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Null is accepted; the next executeBindings then passes null to every setOnClickListener call
     * and detaches the clicks.
     */
    public void setActivity(@Nullable com.lorvetec.ylyk.activity.SearchNewActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // OR keeps any full-rebind bit that invalidateAll has already set.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that the activity variable changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.lorvetec.ylyk.activity.SearchNewActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout binds no observable fields, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setActivity call that arrives
        // mid-bind sets a fresh bit and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvetec.ylyk.activity.SearchNewActivity activity = mActivity;
        OnClickListenerImpl activityClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null activity the local listener stays null, so the loop below removes
                // clicks instead of leaving them bound to an earlier activity.
                if (activity != null) {
                    // read activity::click
                    if (mActivityClickAndroidViewViewOnClickListener == null) {
                        mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself for a non-null activity; after
                    // setActivity(a), for example, every view below gets the same instance with
                    // value a.
                    activityClickAndroidViewViewOnClickListener = mActivityClickAndroidViewViewOnClickListener.setValue(activity);
                }
        }
        // Same mask as above, so after construction dirtyFlags 0x2 alone still rewires all
        // thirteen views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.emptyNet.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.imvBack.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.imvClear.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.noNetRefresh.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rcAlbum.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rcCourse.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rcTeacher.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlCourse.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.rlFind.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvAlbumExpand.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvClearHistory.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvCourseExpand.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvTeacherExpand.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of forwarded clicks; it is non-null whenever this listener is attached, because
         * setValue returns null when given null.
         */
        private com.lorvetec.ylyk.activity.SearchNewActivity value;
        public OnClickListenerImpl setValue(com.lorvetec.ylyk.activity.SearchNewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Monitoring enter and exit calls bracket the forwarded click, and the analytics
            // tracking call runs after the click returns.
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // One click method serves all thirteen views; the View argument is the only thing that
            // tells the sources apart.
            this.value.click(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NonNull
    public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and builds this
        // binding through the registered mapper.
        return DataBindingUtil.<ActivitySearchNewBinding>inflate(inflater, com.lorvetec.ylyk.R.layout.activity_search_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.lorvetec.ylyk.R.layout.activity_search_new, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root must carry this exact tag; any other view is rejected with its actual
        // tag in the message before the constructor casts array slots.
        if (!"layout/activity_search_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchNewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
