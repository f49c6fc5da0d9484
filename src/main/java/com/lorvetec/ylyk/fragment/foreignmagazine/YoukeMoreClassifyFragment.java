/*
 * Creates a MoreClassifyPresenter and inflates a layout with one RecyclerView, which it binds.
 * initView builds a LoadingDialog and fills items with ten numeric strings. Paging state lives in
 * page and pageSize, and the load-more callback only advances page. onResult switches on apiName
 * without any case, so no result changes anything here. The String event handler has an empty
 * body.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.presenter.MoreClassifyPresenter;
import com.lorvetec.ylyk.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoukeMoreClassifyFragment extends BaseFragment implements OnLoadMoreListener, MvpView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    LoadingDialog loadingDialog;
    List<String> items = new ArrayList<>();
    Unbinder unbinder;
    private int page = 1;
    /**
     * Up to 100 items per page; page starts at 1.
     */
    private int pageSize = 100;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static YoukeMoreClassifyFragment newInstance() {
        Bundle bundle = new Bundle();
        YoukeMoreClassifyFragment fragment = new YoukeMoreClassifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBusEvent(EventMessage msg) {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_youke_more_classify, container, false);
    }

    @Override
    protected void initView() {
        loadingDialog = LoadingDialog.newInstance();
        // Produces "0" through "9". Because items is a field, each initView call appends ten more.
        for (int i = 0; i < 10; i++) {
            items.add("" + i);
        }

    }

    protected MoreClassifyPresenter newPresenter() {
        return new MoreClassifyPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onResult(ApiResult result) {
        int apiName = result.apiName;
        switch (apiName) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Receives String events on the main thread; the body does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(String str) {
    }

    @Override
    public void onLoadMore() {
        // Goes up by one on each callback, so the first call moves page from 1 to 2.
        page++;

    }
}
