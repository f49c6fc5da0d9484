/*
 * Applies the pad error layout's two variables to its views and routes its two clicks back to the
 * error fragment. Each setter records its change as a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views that depend on them. The model's content fills the reason text, and the fragment's
 * showTechSupport result sets the logo's visibility. The back and retry listeners are set on a
 * full refresh, and their clicks come back through _internalCallbackOnClick.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.BR;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;

public class BjyShowFragmentPadErrorBindingImpl extends BjyShowFragmentPadErrorBinding implements com.baijiayun.liveshow.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_error_title, 5);
        sViewsWithIds.put(R.id.fragment_error_suggestion, 6);
    }

    @NonNull
    private final RelativeLayout rootRelativeLayout;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mBackCallback;
    @Nullable
    private final android.view.View.OnClickListener mRetryCallback;
    /**
     * Bit 0x1 marks a new error model, 0x2 a new error fragment and 0x4 a full refresh; the
     * initial -1 is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BjyShowFragmentPadErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 7 slots: 0 is the root RelativeLayout; 1 to 4 are back, reason, retry and logo; 5
        // and 6 are the title and suggestion, which are listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BjyShowFragmentPadErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, so suggestion comes from slot 6 and title from slot 5.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the marker tags used to find these views; title and suggestion were found by id
        // and need no clearing.
        this.fragmentErrorBack.setTag(null);
        this.fragmentErrorReason.setTag(null);
        this.fragmentErrorRetry.setTag(null);
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.tvLogo.setTag(null);
        setRootTag(root);
        // listeners
        mBackCallback = new com.baijiayun.liveshow.ui.generated.callback.OnClickListener(this, 1);
        mRetryCallback = new com.baijiayun.liveshow.ui.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x4 alone passes the 0x5, 0x6 and
            // 0x4 checks in executeBindings, so every view is refreshed.
            mDirtyFlags = 0x4L;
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
        // Any other id leaves both variables untouched and returns false.
        if (BR.errorModel == variableId) {
            setErrorModel((com.baijiayun.liveuibase.error.ErrorFragmentModel) variable);
        } else if (BR.errorFragment == variableId) {
            setErrorFragment((com.baijiayun.liveshow.ui.error.LiveShowErrorFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setErrorModel(@Nullable ErrorFragmentModel errorModel) {
        this.mErrorModel = errorModel;
        synchronized (this) {
            // Only the reason text depends on 0x1, so a new model alone leaves the logo and the
            // listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }

    @Override
    public void setErrorFragment(@Nullable LiveShowErrorFragment errorFragment) {
        this.mErrorFragment = errorFragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no observable fields are tracked, so nothing is ever
        // rebound from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter running during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baijiayun.liveuibase.error.ErrorFragmentModel errorModel = mErrorModel;
        java.lang.String errorModelContent = null;
        com.baijiayun.liveshow.ui.error.LiveShowErrorFragment errorFragment = mErrorFragment;
        int errorFragmentShowTechSupportVisibilityInt4Visible0 = 0;
        boolean errorFragmentShowTechSupport = false;

        // Example: after only setErrorModel, dirtyFlags is 0x1; 0x1 & 0x5 is nonzero, so the
        // content is read, while 0x1 & 0x6 and 0x1 & 0x4 are zero and skip the other blocks.
        if ((dirtyFlags & 0x5L) != 0) {


            if (errorModel != null) {
                // read errorModel.content
                errorModelContent = errorModel.getContent();
            }
        }
        // A null fragment leaves showTechSupport false, so the logo becomes INVISIBLE, hidden but
        // still taking its space.
        if ((dirtyFlags & 0x6L) != 0) {



            if (errorFragment != null) {
                // read errorFragment.showTechSupport()
                errorFragmentShowTechSupport = errorFragment.showTechSupport();
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(errorFragmentShowTechSupport) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read errorFragment.showTechSupport() ? View.VISIBLE : View.INVISIBLE
            errorFragmentShowTechSupportVisibilityInt4Visible0 = (errorFragmentShowTechSupport) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // The listeners read mErrorFragment at click time, so a later fragment change needs no new
        // registration.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fragmentErrorBack.setOnClickListener(mBackCallback);
            this.fragmentErrorRetry.setOnClickListener(mRetryCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentErrorReason, errorModelContent);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvLogo.setVisibility(errorFragmentShowTechSupportVisibilityInt4Visible0);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each branch copies mErrorFragment to a local before its null check, so a concurrent
        // setErrorFragment(null) cannot break the call; a click with no fragment does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // errorFragment
                com.baijiayun.liveshow.ui.error.LiveShowErrorFragment errorFragment = mErrorFragment;
                // errorFragment != null
                boolean errorFragmentJavaLangObjectNull = false;



                errorFragmentJavaLangObjectNull = (errorFragment) != (null);
                if (errorFragmentJavaLangObjectNull) {




                    errorFragment.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // errorFragment
                com.baijiayun.liveshow.ui.error.LiveShowErrorFragment errorFragment = mErrorFragment;
                // errorFragment != null
                boolean errorFragmentJavaLangObjectNull = false;



                errorFragmentJavaLangObjectNull = (errorFragment) != (null);
                if (errorFragmentJavaLangObjectNull) {




                    errorFragment.retry();
                }
                break;
            }
        }
    }
}
