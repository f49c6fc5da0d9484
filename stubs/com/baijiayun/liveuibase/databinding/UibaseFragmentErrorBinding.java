// Stand-in for the live-class SDK's generated data binding of layout uibase_fragment_error
// (com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBinding): the two bindable variables
// ascamera.error.ErrorFragment sets, the fragment itself and its ErrorViewModel.
package com.baijiayun.liveuibase.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class UibaseFragmentErrorBinding extends ViewDataBinding {
    protected Object mErrorFragment;
    protected Object mErrorModel;

    protected UibaseFragmentErrorBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public Object getErrorFragment() {
        return mErrorFragment;
    }

    public abstract void setErrorFragment(@Nullable Object errorFragment);

    @Nullable
    public Object getErrorModel() {
        return mErrorModel;
    }

    public abstract void setErrorModel(@Nullable Object errorModel);
}
