/*
 * Binds the activity_record layout to an AlbumRecordActivity. The constructor pulls seven views
 * out of the inflated tree, and the static inflate and bind helpers build an instance only after
 * checking the root's layout tag. Setting the activity marks a dirty bit and asks for a rebind.
 * executeBindings then reads and clears those bits under the object's lock and puts one shared
 * click listener on the back and play images. That listener passes each click to the activity's
 * click method, wrapped in click-tracking calls.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumRecordActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActivityRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView allTitle;
    @NonNull
    public final TextView empty;
    @NonNull
    public final ImageView imvBack;
    @NonNull
    public final ImageView imvPlay;
    @NonNull
    private final AutoLinearLayout mboundView0;
    @NonNull
    public final AutoRelativeLayout rlTitleBar;
    @NonNull
    public final RecyclerView rvRecordAlbum;
    /**
     * Created on the first bind that has a non-null activity and reused after that; only its
     * target activity changes.
     */
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;
    @Nullable
    private AlbumRecordActivity mActivity;
    /**
     * Bit value 1 means the activity variable changed and bit value 2 means a full invalidation;
     * the mask 3 in executeBindings tests for either.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rl_title_bar, 3);
        sViewsWithIds.put(R.id.all_title, 4);
        sViewsWithIds.put(R.id.rv_record_album, 5);
        sViewsWithIds.put(R.id.empty, 6);
    }

    public ActivityRecordBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Starting with every bit set makes the binding count as pending until invalidateAll
        // narrows the flags to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Seven slots: the root plus the six child views, indexed as in sViewsWithIds and the
        // binding tags.
        Object[] bindings = mapBindings(component, root, 7, sIncludes, sViewsWithIds);
        this.allTitle = (TextView) bindings[4];
        this.empty = (TextView) bindings[6];
        this.imvBack = (ImageView) bindings[1];
        this.imvBack.setTag(null);
        this.imvPlay = (ImageView) bindings[2];
        this.imvPlay.setTag(null);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlTitleBar = (AutoRelativeLayout) bindings[3];
        this.rvRecordAlbum = (RecyclerView) bindings[5];
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by bit 2. Because 2 lies
            // inside mask 3, the next executeBindings rewires both listeners.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the only variable this layout accepts. Any other id returns false, which tells
        // the caller the variable was not applied here.
        boolean boolReturn = true;
        switch (variableId) {
            case 1:
                this.setActivity((AlbumRecordActivity) variable);
                break;
            default:
                boolReturn = false;
        }

        return boolReturn;
    }

    public void setActivity(@Nullable AlbumRecordActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses, so a rebind running at the
            // same moment cannot lose it.
            this.mDirtyFlags |= 1L;
        }

        // Announces property 1, the same id that setVariable accepts, and then schedules
        // executeBindings.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AlbumRecordActivity getActivity() {
        return this.mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing happen together under the lock. A setActivity that arrives
            // during the rebind therefore sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AlbumRecordActivity Activity = this.mActivity;
        OnClickListenerImpl activityClickAndroidViewViewOnClickListener = null;
        // A listener is prepared only when something changed and an activity is set; with a null
        // activity the local listener stays null.
        if ((dirtyFlags & 3L) != 0L &&
                Activity != null) {
            if (this.mActivityClickAndroidViewViewOnClickListener == null) {
                activityClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mActivityClickAndroidViewViewOnClickListener = activityClickAndroidViewViewOnClickListener;
            } else {
                activityClickAndroidViewViewOnClickListener = this.mActivityClickAndroidViewViewOnClickListener;
            }

            // setValue returns null for a null value, so the listener handed on is null whenever
            // there is no activity.
            activityClickAndroidViewViewOnClickListener = activityClickAndroidViewViewOnClickListener.setValue(Activity);
        }

        // This also runs when the activity is null, so clearing the activity sets null listeners
        // and removes click handling from both images.
        if ((dirtyFlags & 3L) != 0L) {
            this.imvBack.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.imvPlay.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }

    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates the binding for this layout and
        // attaches to root only when attachToRoot is true.
        return (ActivityRecordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_record, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the activity_record layout tag. A view from another layout, or one
        // with no tag, throws.
        if (!"layout/activity_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRecordBinding(bindingComponent, view);
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        /**
         * Both images share this listener, and onClick passes the clicked view on, so the activity
         * can tell which one fired.
         */
        private AlbumRecordActivity value;

        static {
            ajc$preClinit();
        }

        // join point metadata for the click tracking aspect
        private static void ajc$preClinit() {
            Factory factory = new Factory("ActivityRecordBinding.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.lorvetec.ylyk.databinding.ActivityRecordBinding$OnClickListenerImpl",
                            "android.view.View", "arg0", "", "void"), 149);
        }

        public OnClickListenerImpl() {
        }

        public OnClickListenerImpl setValue(AlbumRecordActivity value) {
            this.value = value;
            // Returning null for a null value lets executeBindings clear the listeners instead of
            // attaching one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            try {
                // The enter and exit tracking calls bracket the forwarded click. The finally block
                // runs them even when click throws, and the throwable then passes up unchanged.
                NBSActionInstrumentation.onClickEventEnter(arg0, this);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);

                try {
                    this.value.click(arg0);
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    NBSActionInstrumentation.onClickEventExit();
                }
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }

        }

        // rethrows whatever the tracking aspect throws without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
