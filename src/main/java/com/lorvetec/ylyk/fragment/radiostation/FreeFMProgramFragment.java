/*
 * Supplies the layout for a radio-station screen and a presenter for the shared base fragment, and
 * it shows no data. Every view callback and every presenter or event callback is left empty, so
 * inflating fragment_radio_station is the only visible behaviour.
 */
package com.lorvetec.ylyk.fragment.radiostation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.event.EventMessage;

@NBSInstrumented
public class FreeFMProgramFragment extends BaseFragment implements View.OnClickListener,MvpView {

    @Override
    protected BasePresenter createBasePresenter() {

        // Delegates to createPresenter() so that a subclass can override that typed factory and
        // the base class still gets its presenter.
        return createPresenter();
    }

    @Override
    public void onClick(View v) {
        // No view id has a case yet, so every click falls to default and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onResult(ApiResult apiResult) {

    }

    @Override
    protected void onEventReceived(EventMessage eventMessage) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the inflated view to the fragment machinery rather than
        // adding it to the container here.
        return inflater.inflate(R.layout.fragment_radio_station, container, false);
    }

    @Override
    protected void initView() {}

    protected FreeFMProgramPresenter createPresenter() {
        return new FreeFMProgramPresenter();
    }

}
