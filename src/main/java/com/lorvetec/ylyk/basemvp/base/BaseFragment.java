/*
 * Gives older MVP fragments a presenter, a view and an EventBus subscription, each taken from
 * overridable hooks that default to null or to nothing. The presenter and the subscription are set
 * up in onCreateView and released in onDestroyView. Each time the view is recreated, a new
 * presenter is made and the subscription is renewed.
 */
package com.lorvetec.ylyk.basemvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The older version's MVP fragment base. The presenter and view come from whichever create hook a
 * subclass overrides; initView, initViews and initData run once the subclass has bound its views;
 * EventBus messages go to whichever event hook it overrides.
 */
public abstract class BaseFragment extends Fragment {

    protected BasePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first non-null presenter wins, tried as createPresenter, then createBasePresenter,
        // then getPresenter; if all three are null, onDestroyView skips detachView. The five view
        // hooks fall back the same way.
        presenter = createPresenter();
        if (presenter == null) presenter = createBasePresenter();
        if (presenter == null) presenter = getPresenter();
        View view = createView(inflater, container);
        if (view == null) view = inflateView(inflater, container);
        if (view == null) view = inflateContentView(inflater, container);
        if (view == null) view = createFragmentView(inflater, container);
        if (view == null) view = createContentView(inflater, container);
        // The guard keeps EventBus from being asked to register the same subscriber twice, which
        // it rejects with an exception; this registration is paired with the unregister in
        // onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike in YLBaseFragment, these hooks run after the view exists, and initData comes
        // before initEvents.
        initView();
        initViews();
        initData();
        initEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // detachView marks the presenter detached, so answers still in flight are dropped instead
        // of reaching a view that is gone.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Delivered on the main thread. Each message goes to all seven hooks in this order, so a
     * subclass that overrides two of them handles it twice. This method also gives every subclass
     * a subscriber method, which EventBus requires before register succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage message) {
        onResult(message);
        onEvent(message);
        onBusEvent(message);
        injectComponent(message);
        onEventReceived(message);
        onEventMessage(message);
        handleEvent(message);
    }

    protected void initEvents() {
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    protected BasePresenter createBasePresenter() {
        return null;
    }

    protected BasePresenter getPresenter() {
        return null;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void onResult(EventMessage message) {
    }

    protected void onEvent(EventMessage message) {
    }

    protected void onBusEvent(EventMessage message) {
    }

    protected void injectComponent(EventMessage message) {
    }

    protected void onEventReceived(EventMessage message) {
    }

    protected void onEventMessage(EventMessage message) {
    }

    protected void handleEvent(EventMessage message) {
    }
}
