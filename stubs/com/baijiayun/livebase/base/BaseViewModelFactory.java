// Stand-in for the live-class SDK's com.baijiayun.livebase.base.BaseViewModelFactory: builds a view model with
// the given creator.
package com.baijiayun.livebase.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;

public class BaseViewModelFactory<VM extends ViewModel> implements ViewModelProvider.Factory {
    private final Function0<VM> creator;

    public BaseViewModelFactory(Function0<VM> creator) { this.creator = creator; }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) { return (T) creator.invoke(); }
}
