/*
 * Wires the all-tips screen's inflated layout to its activity so that every tappable control
 * routes taps to the activity's click method. The constructor resolves views into public fields
 * and ends with invalidateAll, which queues a rebind pass. Each pass in executeBindings reads and
 * clears the shared dirty-flag word under a lock, then sets or clears the same click listener on
 * thirteen views. Setting the activity marks it dirty and requests another pass; setting the bean
 * only stores it. The static inflate and bind helpers check the layout's root tag before building
 * the binding.
 */
package com.lorvetec.ylyk.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AudioAllTipsActivity;
import com.lorvetec.ylyk.bean.CourseNoteBean;

/**
 * Binding for the audio all-tips layout; views resolved by the constructor are final, and only the
 * activity variable drives work in executeBindings.
 */
public class ActivityAudioAllTipsBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each resource id to its slot in the bindings array; ids listed here take slots 14
     * through 36, while slots 0 through 13 hold tagged views that the constructor untags.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.rl_title_bar, 14);
        viewsWithIds.put(R.id.tv_bar_course_name, 15);
        viewsWithIds.put(R.id.rl_content, 16);
        viewsWithIds.put(R.id.refresh, 17);
        viewsWithIds.put(R.id.nestedScrollView, 18);
        viewsWithIds.put(R.id.ll_title_info, 19);
        viewsWithIds.put(R.id.imv_course, 20);
        viewsWithIds.put(R.id.tv_course_name, 21);
        viewsWithIds.put(R.id.tv_album_name, 22);
        viewsWithIds.put(R.id.ll_content, 23);
        viewsWithIds.put(R.id.tv_tips_total, 24);
        viewsWithIds.put(R.id.rv_tips, 25);
        viewsWithIds.put(R.id.progressbar_more, 26);
        viewsWithIds.put(R.id.tv_load_more, 27);
        viewsWithIds.put(R.id.rl_no_data, 28);
        viewsWithIds.put(R.id.imv_no_data, 29);
        viewsWithIds.put(R.id.tv_no_data, 30);
        viewsWithIds.put(R.id.rl_include, 31);
        viewsWithIds.put(R.id.iv_edit, 32);
        viewsWithIds.put(R.id.tv_dialog_tips_num, 33);
        viewsWithIds.put(R.id.et_write_tips, 34);
        viewsWithIds.put(R.id.push_tips_card_re, 35);
        viewsWithIds.put(R.id.tv_select_img_size, 36);
    }
    // views
    @NonNull
    public final android.widget.EditText etWriteTips;
    @NonNull
    public final android.widget.ImageView imvAudio;
    @NonNull
    public final android.widget.ImageView imvBack;
    @NonNull
    public final android.widget.ImageView imvChoiceImage;
    @NonNull
    public final android.widget.ImageView imvCourse;
    @NonNull
    public final android.widget.ImageView imvNoData;
    @NonNull
    public final android.widget.ImageView imvOrder;
    @NonNull
    public final android.widget.ImageView imvPause;
    @NonNull
    public final android.widget.ImageView imvPlayBack;
    @NonNull
    public final android.widget.ImageView imvPlayGo;
    @NonNull
    public final android.widget.ImageView ivDialogCancel;
    @NonNull
    public final android.widget.ImageView ivEdit;
    @NonNull
    public final android.widget.LinearLayout llAudio;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.LinearLayout llTitleInfo;
    /**
     * The root view, slot 0, held privately; callers reach it through the base class's root
     * accessor rather than a field.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.widget.ProgressBar progressbarMore;
    @NonNull
    public final android.widget.LinearLayout pushTipsCardRe;
    @NonNull
    public final com.lorvetec.ylyk.uiview.CustomSwipeToRefresh refresh;
    @NonNull
    public final android.widget.RelativeLayout rlContent;
    @NonNull
    public final android.widget.LinearLayout rlInclude;
    @NonNull
    public final android.widget.LinearLayout rlNoData;
    @NonNull
    public final android.widget.RelativeLayout rlTitleBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTips;
    @NonNull
    public final android.widget.TextView tvAlbumName;
    @NonNull
    public final android.widget.TextView tvBarCourseName;
    @NonNull
    public final android.widget.TextView tvCourseName;
    @NonNull
    public final android.widget.TextView tvDialogTipsNum;
    @NonNull
    public final android.widget.TextView tvLoadMore;
    @NonNull
    public final android.widget.TextView tvMyTips;
    @NonNull
    public final android.widget.TextView tvNoData;
    @NonNull
    public final android.widget.TextView tvPushButton;
    @NonNull
    public final android.widget.TextView tvSelectImgSize;
    @NonNull
    public final android.widget.TextView tvTipsOrder;
    @NonNull
    public final android.widget.TextView tvTipsTotal;
    @NonNull
    public final android.widget.TextView tvWriteTips;
    // variables
    @Nullable
    private AudioAllTipsActivity activity;
    /**
     * Stored for callers only: executeBindings never reads it, so changing it queues no rebind
     * pass.
     */
    @Nullable
    private CourseNoteBean bean;
    // listeners
    private OnClickListenerImpl activityClickListener;
    // dirty flags: 0x1 activity, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The third super argument, 0, is the number of observable fields this binding watches, which
     * matches onFieldChange returning false.
     */
    public ActivityAudioAllTipsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates 37 slots (indices 0 to 36) and fills them by walking the view tree, so every
        // index cast below must agree with the layout or a ClassCastException results.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, includes, viewsWithIds);
        this.etWriteTips = (android.widget.EditText) bindings[34];
        this.imvAudio = (android.widget.ImageView) bindings[2];
        // Slots 0 to 13 were located by their binding tags, and clearing the tag here frees the
        // view's tag for other uses; id-found views such as ivEdit keep theirs.
        this.imvAudio.setTag(null);
        this.imvBack = (android.widget.ImageView) bindings[1];
        this.imvBack.setTag(null);
        this.imvChoiceImage = (android.widget.ImageView) bindings[13];
        this.imvChoiceImage.setTag(null);
        this.imvCourse = (android.widget.ImageView) bindings[20];
        this.imvNoData = (android.widget.ImageView) bindings[29];
        this.imvOrder = (android.widget.ImageView) bindings[7];
        this.imvOrder.setTag(null);
        this.imvPause = (android.widget.ImageView) bindings[11];
        this.imvPause.setTag(null);
        this.imvPlayBack = (android.widget.ImageView) bindings[10];
        this.imvPlayBack.setTag(null);
        this.imvPlayGo = (android.widget.ImageView) bindings[12];
        this.imvPlayGo.setTag(null);
        this.ivDialogCancel = (android.widget.ImageView) bindings[8];
        this.ivDialogCancel.setTag(null);
        this.ivEdit = (android.widget.ImageView) bindings[32];
        this.llAudio = (android.widget.LinearLayout) bindings[3];
        this.llAudio.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[23];
        this.llTitleInfo = (android.widget.LinearLayout) bindings[19];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[18];
        this.progressbarMore = (android.widget.ProgressBar) bindings[26];
        this.pushTipsCardRe = (android.widget.LinearLayout) bindings[35];
        this.refresh = (com.lorvetec.ylyk.uiview.CustomSwipeToRefresh) bindings[17];
        this.rlContent = (android.widget.RelativeLayout) bindings[16];
        this.rlInclude = (android.widget.LinearLayout) bindings[31];
        this.rlNoData = (android.widget.LinearLayout) bindings[28];
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[14];
        this.rvTips = (androidx.recyclerview.widget.RecyclerView) bindings[25];
        this.tvAlbumName = (android.widget.TextView) bindings[22];
        this.tvBarCourseName = (android.widget.TextView) bindings[15];
        this.tvCourseName = (android.widget.TextView) bindings[21];
        this.tvDialogTipsNum = (android.widget.TextView) bindings[33];
        this.tvLoadMore = (android.widget.TextView) bindings[27];
        this.tvMyTips = (android.widget.TextView) bindings[4];
        this.tvMyTips.setTag(null);
        this.tvNoData = (android.widget.TextView) bindings[30];
        this.tvPushButton = (android.widget.TextView) bindings[9];
        this.tvPushButton.setTag(null);
        this.tvSelectImgSize = (android.widget.TextView) bindings[36];
        this.tvTipsOrder = (android.widget.TextView) bindings[6];
        this.tvTipsOrder.setTag(null);
        this.tvTipsTotal = (android.widget.TextView) bindings[24];
        this.tvWriteTips = (android.widget.TextView) bindings[5];
        this.tvWriteTips.setTag(null);
        // Attaches this binding to the root so later lookups on the same view return it instead of
        // building a new one.
        setRootTag(root);
        // Forces a first pass even with no activity set, which installs null listeners and so
        // leaves every tappable view inert until setActivity is called.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x4, dropping the all-ones start value; 0x4 still
     * falls inside the 0x5 mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set, for example 0x1 right after setActivity and before the
     * scheduled pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id, 1 for the activity and 2 for the bean; an unknown id returns
     * false, and a wrong object type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((AudioAllTipsActivity) variable);
        }
        else if (2 == variableId) {
            setBean((CourseNoteBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of property 1 and asks for a rebind, so listeners are
     * rewired on the next frame, not immediately.
     */
    public void setActivity(@Nullable AudioAllTipsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AudioAllTipsActivity getActivity() {
        return activity;
    }
    /**
     * Unlike setActivity, sets no dirty bit and requests no rebind.
     */
    public void setBean(@Nullable CourseNoteBean Bean) {
        this.bean = Bean;
    }
    @Nullable
    public CourseNoteBean getBean() {
        return bean;
    }

    /**
     * Always false: there are no observable fields registered, so no field change can mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and zeroing the flags in one locked step means a setter that runs
        // during this pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvetec.ylyk.activity.AudioAllTipsActivity activity = this.activity;
        android.view.View.OnClickListener ActivityClickListener = null;
        // 0x5 is the activity bit 0x1 plus the invalidate bit 0x4; for example, after setActivity
        // the flags are 0x1, 0x1 AND 0x5 is 1, and the listeners are reassigned.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null activity the listener stays null, so the calls below remove clicks
                // from all thirteen views rather than leaving stale ones.
                if (activity != null) {
                    // read activity::click
                    if (activityClickListener == null) {
                        // Created once and reused; later passes just repoint its target, so every
                        // view always shares one listener instance.
                        activityClickListener = new OnClickListenerImpl();
                    }
                    ActivityClickListener = activityClickListener.setValue(activity);
                }

                    // The same listener goes to each view, so the activity's click method must
                    // tell the source apart from the view argument it receives.
                    this.imvAudio.setOnClickListener(ActivityClickListener);
                    this.imvBack.setOnClickListener(ActivityClickListener);
                    this.imvChoiceImage.setOnClickListener(ActivityClickListener);
                    this.imvOrder.setOnClickListener(ActivityClickListener);
                    this.imvPause.setOnClickListener(ActivityClickListener);
                    this.imvPlayBack.setOnClickListener(ActivityClickListener);
                    this.imvPlayGo.setOnClickListener(ActivityClickListener);
                    this.ivDialogCancel.setOnClickListener(ActivityClickListener);
                    this.llAudio.setOnClickListener(ActivityClickListener);
                    this.tvMyTips.setOnClickListener(ActivityClickListener);
                    this.tvPushButton.setOnClickListener(ActivityClickListener);
                    this.tvTipsOrder.setOnClickListener(ActivityClickListener);
                    this.tvWriteTips.setOnClickListener(ActivityClickListener);
        }
    }
    // Listener Stub Implementations
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of every tap; only replaced through setValue, which executeBindings calls with a
         * non-null activity.
         */
        private AudioAllTipsActivity value;
        /**
         * Returns null for a null target, so callers can hand the result directly to
         * setOnClickListener to clear the handler.
         */
        public OnClickListenerImpl setValue(AudioAllTipsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Enter and exit hooks bracket the activity call so the instrumentation times the
            // handler; the activity's handler runs first, then the view click is reported to
            // analytics.
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.click(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Inflates with the default binding component; see the four-argument overload for how root and
     * attachToRoot are applied.
     */
    @NonNull
    public static ActivityAudioAllTipsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAudioAllTipsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The library inflates the layout under the given parent, attaching only when attachToRoot
        // is true, and returns the binding built for it.
        return androidx.databinding.DataBindingUtil.<ActivityAudioAllTipsBinding>inflate(inflater, com.lorvetec.ylyk.R.layout.activity_audio_all_tips, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAudioAllTipsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAudioAllTipsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so layout parameters from a future parent are
        // not applied, then validates and binds the result.
        return bind(inflater.inflate(com.lorvetec.ylyk.R.layout.activity_audio_all_tips, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAudioAllTipsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds a binding for a view inflated elsewhere; a view from any other layout is rejected
     * before the constructor runs its index casts.
     */
    @NonNull
    public static ActivityAudioAllTipsBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string; a missing tag or a different one,
        // as on a view from another layout, throws a RuntimeException that reports the tag found.
        if (!"layout/activity_audio_all_tips_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAudioAllTipsBinding(bindingComponent, view);
    }

}
