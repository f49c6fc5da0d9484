/*
 * Drives an older fragment through fixed hooks, so a subclass overrides only the ones it needs;
 * every hook here is empty or returns null. Context and activity are captured at attach, the view
 * is built and initialised entirely inside onCreateView, and releaseResources runs after the view
 * is destroyed.
 */
package com.lorvetec.ylyk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The older version's fragment base: the view comes from whichever create hook a subclass
 * overrides (initParams runs before it), then bindViews, bindAndRegister, init, initView, initViews,
 * initEvents, initData and loadData run in that order; onLoadPrepared runs once the view is created.
 */
public class YLBaseFragment extends Fragment {

    protected View rootView;
    protected View mRootView;
    protected Context context;
    protected Context mContext;
    protected Activity activity;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each pair of names is set to the same object, so subclasses that use either name see the
        // same value; getActivity here returns the host this fragment was just attached to.
        this.context = context;
        this.mContext = context;
        this.activity = getActivity();
        this.mActivity = this.activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initParams runs first so the create hooks can read what it sets. The four create hooks
        // are tried in order and the first non-null view wins. If all of them return null, the
        // fragment has no view and the framework does not call onViewCreated.
        initParams();
        rootView = createView(inflater, container);
        if (rootView == null) rootView = createContentView(inflater, container);
        // This two-argument onCreateView is a separate overload, not the framework's
        // three-argument method.
        if (rootView == null) rootView = onCreateView(inflater, container);
        if (rootView == null) rootView = inflateView(inflater, container);
        mRootView = rootView;
        // Every init hook runs here, before onCreateView returns, so the view exists but has not
        // yet been handed to the framework.
        bindViews();
        bindAndRegister();
        init();
        initView();
        initViews();
        initEvents();
        initData();
        loadData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadPrepared();
    }

    public void onLoadPrepared() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }

    public void releaseResources() {
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void bindViews() {
    }

    public void bindAndRegister() {
    }

    public void initParams() {
    }

    public void init() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initEvents() {
    }

    public void initData() {
    }

    public void loadData() {
    }
}
