/*
 * Base class for content fragments. onCreateView inflates the subclass layout, binds views, calls
 * initView, registers with the default EventBus and then calls initData; onDestroyView undoes the
 * binding and the registration. Lifecycle callbacks are forwarded to the analytics tracker, and
 * checkNetworkAndFinish lets list screens end a pull-to-refresh or load-more when offline.
 */
package com.lorvetec.ylyk.contract;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected Unbinder unbinder;
    /**
     * Context of the inflater, set on each view creation; null until the first onCreateView.
     */
    protected Context context;

    protected boolean useEventBus(){
        return true;
    }


    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayoutId();

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.context = inflater.getContext();
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView sees bound views. Registration comes before initData, so events posted
        // synchronously while initData runs are delivered to this fragment.
        initView();
        if (useEventBus())
            EventBus.getDefault().register(this);
        initData();
        return view;
    }


    @CallSuper
    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onCreateView, so a fragment whose view
        // is rebuilt registers again without being registered twice.
        if(unbinder != null)
            unbinder.unbind();
        if (useEventBus())
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Returns true when online. Otherwise shows the network error toast, calls finishRefresh() on
     * refreshLayout if refresh is true or finishLoadMore() if not, and returns false. Requires an attached
     * context.
     */
    public boolean checkNetworkAndFinish(RefreshLayout refreshLayout, boolean refresh) {
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(requireContext(), requireContext().getString(R.string.str_network_error));
            if (refresh)
                refreshLayout.finishRefresh();
            else
                refreshLayout.finishLoadMore();
            return false;
        }
        return true;
    }
}
