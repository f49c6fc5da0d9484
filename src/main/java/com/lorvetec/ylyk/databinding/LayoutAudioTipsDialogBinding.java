/*
 * Binds the audio tips dialog layout and forwards clicks from imvChoiceImage, imvPause,
 * imvPlayBack, imvPlayGo and tvPushButton to AudioAllTipsActivity's click method. Construction
 * maps seven views by slot, clears the tags of the six matched by tag and schedules a first
 * binding pass. Setting the activity through setActivity or setVariable id 1 marks dirty bit 0x1
 * and schedules another pass. executeBindings then installs one shared listener on all five
 * controls, or null when no activity is set. Instances come from the inflate and bind factories,
 * which require the root to carry this layout's tag.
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

public class LayoutAudioTipsDialogBinding extends androidx.databinding.ViewDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tv_select_img_size is found by id, in slot 6. Slots 0 to 5 hold views matched by tag,
     * and the size 7 given to mapBindings must exceed the highest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_select_img_size, 6);
    }

    // views
    @NonNull
    public final android.widget.ImageView imvChoiceImage;
    @NonNull
    public final android.widget.ImageView imvPause;
    @NonNull
    public final android.widget.ImageView imvPlayBack;
    @NonNull
    public final android.widget.ImageView imvPlayGo;
    @NonNull
    public final android.widget.LinearLayout pushTipsCardRe;
    @NonNull
    public final android.widget.TextView tvPushButton;
    @NonNull
    public final android.widget.TextView tvSelectImgSize;
    // variables
    @Nullable
    private com.lorvetec.ylyk.activity.AudioAllTipsActivity mActivity;
    // listeners
    private OnClickListenerImpl mActivityOnClickListener;

    public LayoutAudioTipsDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout. tvSelectImgSize keeps its tag because it was matched by
        // id, while every tag-matched view has its tag cleared after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imvChoiceImage = (android.widget.ImageView) bindings[1];
        this.imvChoiceImage.setTag(null);
        this.imvPause = (android.widget.ImageView) bindings[3];
        this.imvPause.setTag(null);
        this.imvPlayBack = (android.widget.ImageView) bindings[2];
        this.imvPlayBack.setTag(null);
        this.imvPlayGo = (android.widget.ImageView) bindings[4];
        this.imvPlayGo.setTag(null);
        this.pushTipsCardRe = (android.widget.LinearLayout) bindings[0];
        this.pushTipsCardRe.setTag(null);
        this.tvPushButton = (android.widget.TextView) bindings[5];
        this.tvPushButton.setTag(null);
        this.tvSelectImgSize = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // The dirty bits go from all ones to 0x2 here. requestRebind schedules executeBindings
        // rather than running it inline.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first pass has cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 1 is refused with false. A non-null value of another class throws
        // ClassCastException.
        if (1 == variableId) {
            setActivity((com.lorvetec.ylyk.activity.AudioAllTipsActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed and leads the next pass to remove the listener from all five controls.
     */
    public void setActivity(@Nullable com.lorvetec.ylyk.activity.AudioAllTipsActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public com.lorvetec.ylyk.activity.AudioAllTipsActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared atomically, so bits set during the pass trigger a
        // later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvetec.ylyk.activity.AudioAllTipsActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickListener = null;

        // Example: invalidateAll leaves 0x2 and setActivity(a) adds 0x1. The mask 0x3 matches, and
        // the lazily created listener is repointed to a and returned because a is not null.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            // read activity::click
            activityOnClickListener = (((mActivityOnClickListener == null) ? (mActivityOnClickListener = new OnClickListenerImpl()) : mActivityOnClickListener).setValue(activity));
        }
        // The same listener instance goes to every control. The activity's click method must
        // therefore tell the five views apart by the view it receives.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imvChoiceImage.setOnClickListener(activityOnClickListener);
            this.imvPause.setOnClickListener(activityOnClickListener);
            this.imvPlayBack.setOnClickListener(activityOnClickListener);
            this.imvPlayGo.setOnClickListener(activityOnClickListener);
            this.tvPushButton.setOnClickListener(activityOnClickListener);
        }
    }

    @NonNull
    public static LayoutAudioTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAudioTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil handles inflation and binding here, so attachToRoot decides whether the
        // dialog layout is added to root.
        return (LayoutAudioTipsDialogBinding) DataBindingUtil.inflate(inflater, R.layout.layout_audio_tips_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutAudioTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAudioTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so that the tag check applies.
        return bind(inflater.inflate(R.layout.layout_audio_tips_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutAudioTipsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAudioTipsDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag is exactly this layout's marker, for
        // example when a view from another layout is passed.
        if (!"layout/layout_audio_tips_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutAudioTipsDialogBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Set by setValue on each binding pass. Stays unchanged when a pass sees a null activity,
         * because setValue is not called then.
         */
        private com.lorvetec.ylyk.activity.AudioAllTipsActivity value;

        public OnClickListenerImpl setValue(com.lorvetec.ylyk.activity.AudioAllTipsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // The instrumentation enter and exit calls wrap the forwarded click, and the analytics
            // tracking call runs only after click returns normally.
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
