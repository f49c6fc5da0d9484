/*
 * Base type of the loading pad's data binding. It keeps the tech-support row and the backing field
 * of the loadingFragment variable, and leaves the setter to the generated subclass, which also
 * schedules the rebind. The static bind goes through DataBindingUtil's default component and the
 * module mapper, which constructs the concrete BindingImpl.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment;

/**
 * Base binding for the loading pad layout: the tech-support row and the loadingFragment variable.
 */
public abstract class BjyShowFragmentLoadingPadBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tvFragmentLoadingTechSupport;
    /**
     * Written only by the subclass setter; getLoadingFragment returns whatever was set last, or
     * null before the first set.
     */
    @Bindable
    protected LoadingPadFragment mLoadingFragment;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
     */
    protected BjyShowFragmentLoadingPadBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout tvFragmentLoadingTechSupport
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFragmentLoadingTechSupport = tvFragmentLoadingTechSupport;
    }

    /**
     * Binds a view that was already inflated from the loading pad layout.
     */
    public static BjyShowFragmentLoadingPadBinding bind(@NonNull View view) {
        // The cast holds because the mapper builds BjyShowFragmentLoadingPadBindingImpl for this
        // layout id; a root whose tag does not match the layout throws inside the mapper instead.
        return (BjyShowFragmentLoadingPadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bjy_show_fragment_loading_pad);
    }

    public abstract void setLoadingFragment(@Nullable LoadingPadFragment loadingFragment);

    public @Nullable LoadingPadFragment getLoadingFragment() {
        return mLoadingFragment;
    }
}
