/*
 * Concrete binding for the loading pad. The constructor collects the tagged views with
 * mapBindings, clears their tags, and marks a full rebind. The setter sets a dirty bit and
 * requests a rebind, and executeBindings later takes and clears the bits under the lock and sets
 * the tech-support row's visibility from the fragment.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.BR;
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment;

/**
 * Binding for the loading pad layout. The tech-support row (tag "binding_1") is shown when the
 * fragment's showTechSupport() is true and gone otherwise. Dirty bits: 0x1 the fragment changed,
 * 0x2 a full rebind.
 */
public class BjyShowFragmentLoadingPadBindingImpl extends BjyShowFragmentLoadingPadBinding {
    @NonNull
    private final View rootView;
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BjyShowFragmentLoadingPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 is the root, index 1 is the view tagged
        // "binding_1".
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private BjyShowFragmentLoadingPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1]);
        this.rootView = (View) bindings[0];
        // The tags only mark views for mapBindings. Clearing them frees the tag slot, and
        // setRootTag then stores this binding on the root so the root leads back to its binding.
        this.rootView.setTag(null);
        this.tvFragmentLoadingTechSupport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: a pending 0x1 is dropped, but the 0x3 mask in
            // executeBindings still covers the full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the loadingFragment id is accepted. Returning false tells the caller that this
        // layout has no such variable.
        if (BR.loadingFragment == variableId) {
            setLoadingFragment((LoadingPadFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLoadingFragment(@Nullable LoadingPadFragment loadingFragment) {
        this.mLoadingFragment = loadingFragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the bits and zeroing them under the lock means a set that arrives during this
        // pass sets a fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingPadFragment loadingFragment = mLoadingFragment;
        // Either bit runs the update. With a null fragment the row becomes GONE, and with a
        // fragment whose showTechSupport() is true it becomes VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean show = loadingFragment != null && loadingFragment.showTechSupport();
            this.tvFragmentLoadingTechSupport.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
