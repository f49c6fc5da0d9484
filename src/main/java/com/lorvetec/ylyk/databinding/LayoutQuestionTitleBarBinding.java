/*
 * Binds the question title bar layout and forwards clicks on imvAudio and imvBack to
 * ThinkTopicActivity's click method. The constructor maps five views by slot, clears the tags of
 * the three matched by tag and calls invalidateAll to schedule the first pass. setActivity, or
 * setVariable id 1, stores the activity, sets dirty bit 0x1 and requests a rebind. executeBindings
 * consumes the bits and assigns one reused listener, or null, to both icons. The inflate and bind
 * factories build instances and check the root's layout tag.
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

public class LayoutQuestionTitleBarBinding extends androidx.databinding.ViewDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * rl_title_bar and tv_album_name occupy slots 3 and 4 and are found by id. Slots 0 to 2 hold
     * the root, imvBack and imvAudio, which are matched by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_title_bar, 3);
        sViewsWithIds.put(R.id.tv_album_name, 4);
    }

    // views
    @NonNull
    public final android.widget.ImageView imvAudio;
    @NonNull
    public final android.widget.ImageView imvBack;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout rlTitleBar;
    @NonNull
    public final android.widget.TextView tvAlbumName;
    // variables
    @Nullable
    private com.lorvetec.ylyk.activity.ThinkTopicActivity mActivity;
    // listeners
    private OnClickListenerImpl mActivityOnClickListener;

    public LayoutQuestionTitleBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 5 covers slots 0 to 4. rlTitleBar and tvAlbumName keep their tags because
        // they were matched by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imvAudio = (android.widget.ImageView) bindings[2];
        this.imvAudio.setTag(null);
        this.imvBack = (android.widget.ImageView) bindings[1];
        this.imvBack.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[3];
        this.tvAlbumName = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // The first pass must run so the two icons get their listener. The dirty bits are 0x2
        // until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2. The mask 0x3 used by executeBindings still
            // matches, so no pending change is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 maps to this binding. Other ids return false and leave the binding
        // unchanged.
        if (1 == variableId) {
            setActivity((com.lorvetec.ylyk.activity.ThinkTopicActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Passing null is accepted and makes the next pass detach both click handlers.
     */
    public void setActivity(@Nullable com.lorvetec.ylyk.activity.ThinkTopicActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public com.lorvetec.ylyk.activity.ThinkTopicActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock lets a concurrent setActivity schedule a
        // further pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvetec.ylyk.activity.ThinkTopicActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickListener = null;

        // Example: with flags 0x1 and a non-null activity, the cached listener is created once,
        // repointed to that activity and returned. With a null activity the listener stays null.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            // read activity::click
            activityOnClickListener = (((mActivityOnClickListener == null) ? (mActivityOnClickListener = new OnClickListenerImpl()) : mActivityOnClickListener).setValue(activity));
        }
        // Applied whenever 0x1 or 0x2 was set, so both icons always end up with the current
        // listener or none.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imvAudio.setOnClickListener(activityOnClickListener);
            this.imvBack.setOnClickListener(activityOnClickListener);
        }
    }

    @NonNull
    public static LayoutQuestionTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutQuestionTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutQuestionTitleBarBinding) DataBindingUtil.inflate(inflater, R.layout.layout_question_title_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutQuestionTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutQuestionTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through bind, which enforces the layout tag check.
        return bind(inflater.inflate(R.layout.layout_question_title_bar, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutQuestionTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutQuestionTitleBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's marker string, including a null tag,
        // throws with the tag it carried.
        if (!"layout/layout_question_title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutQuestionTitleBarBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Target of forwarded clicks, reassigned by setValue on each pass that has an activity.
         */
        private com.lorvetec.ylyk.activity.ThinkTopicActivity value;

        public OnClickListenerImpl setValue(com.lorvetec.ylyk.activity.ThinkTopicActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // The enter and exit calls bracket the activity's click, and the analytics tracker
            // logs the view only after click returns without throwing.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            this.value.click(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
