/*
 * Binds the activity_recommend layout and wires its back image to the attached RecommendActivity's
 * click method. Setting the activity marks flag 0x1 and requests a rebind, while the constructor's
 * invalidateAll marks 0x2. On the next pass executeBindings sees either bit and gives imvBack a
 * reused listener wrapping the activity, or null when there is none. Flags are read and cleared
 * under a lock on the binding, and each click is reported to tracing hooks on the way in and out.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.RecommendActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActivityRecommendBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id here; slot 0 is the root and slot 1 is imvBack, giving
        // the three slots passed to mapBindings.
        sViewsWithIds.put(R.id.rl_title_bar, 2);
    }

    // views
    public final ImageView imvBack;
    // variables
    private RecommendActivity mActivity;
    /**
     * Created on first need and reused on later rebinds, with only its wrapped activity replaced.
     */
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlTitleBar;
    private long mDirtyFlags = -1;

    public ActivityRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imvBack = (ImageView) bindings[1];
        this.imvBack.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlTitleBar = (RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRecommendBinding) DataBindingUtil.<ActivityRecommendBinding>inflate(inflater, R.layout.activity_recommend,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecommendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_recommend, null, false), bindingComponent);
    }

    public static ActivityRecommendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecommendBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((RecommendActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(RecommendActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Marks the activity as changed so the next executeBindings rewires the back button's
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public RecommendActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvetec.ylyk.activity.RecommendActivity activity = mActivity;
        android.view.View.OnClickListener activityClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits: after construction the flags are 0x2, after setActivity they
        // include 0x1, and either way the listener is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no activity the local stays null, so the setOnClickListener below removes any
            // earlier listener.
            if (activity != null) {
                // read activity::click
                if (mActivityClickAndroidViewViewOnClickListener == null) {
                    mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue swaps in the current activity on each pass, so a replaced activity
                // stops receiving clicks after the next rebind.
                activityClickAndroidViewViewOnClickListener = mActivityClickAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.imvBack.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }
    }

    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private RecommendActivity value;

        /**
         * Returns null for a null activity so the view ends up with no listener, otherwise this
         * same object.
         */
        public OnClickListenerImpl setValue(RecommendActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            NBSEventTraceEngine.onClickEventEnter(arg0, this);
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            // The finally block keeps the tracing enter and exit paired and the click aspect
            // called even when click throws.
            try {
                this.value.click(arg0);

            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                NBSEventTraceEngine.onClickEventExit();
            }
        }

        static {
            // Runs during class initialization; the ajc$tjp_0 declaration below has no
            // initializer, so the value assigned here is not overwritten.
            ajc$preClinit();
        }

        private static JoinPoint.StaticPart ajc$tjp_0;

        private static void ajc$preClinit() {
            // Builds the static join-point description that onClick passes to Factory.makeJP on
            // every click.
            Factory factory =
                    new Factory("ActivityRecommendBinding.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.lorvetec.ylyk.databinding.ActivityRecommendBinding$OnClickListenerImpl",
                            "android.view.View", "arg0", "", "void"), 132);
        }
    }
}
