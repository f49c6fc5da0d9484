// Stand-in for the live-class SDK's panel fragment base (com.baijiayun.liveuibase.base.BasePadFragment): inflates
// the subclass layout, looks up the activity's RouterViewModel and runs init and observeActions.
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.baijiayun.livebase.base.BaseViewModelFactory;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.Lifecycle;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BasePadFragment extends Fragment {
    private RouterViewModel routerViewModel;
    protected Context contextReference;
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract int getLayoutId();

    public void init(@NonNull View view) { }

    public void observeActions() { }

    public RouterViewModel getRouterViewModel() { return routerViewModel; }

    public ScopeProvider getScopeProvider() { return AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY); }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        routerViewModel = new ViewModelProvider(requireActivity(), new BaseViewModelFactory<>(RouterViewModel::new)).get(RouterViewModel.class);
        init(view);
        observeActions();
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    public void showToastMessage(String message) {
        Toast.makeText(contextReference, message, Toast.LENGTH_SHORT).show();
    }

    public boolean showDialogFragment(DialogFragment dialogFragment) {
        if (dialogFragment == null || dialogFragment.isAdded() || !isAdded()) return false;
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getSimpleName());
        return true;
    }
}
