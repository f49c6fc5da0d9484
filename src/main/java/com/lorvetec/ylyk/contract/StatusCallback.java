package com.lorvetec.ylyk.contract;

import com.lorvetec.ylyk.bean.YkerBean;

import java.util.List;

/**
 * What the older care/square presenter (presenter.care.CarePresenter) answers.
 */
public interface StatusCallback {

    interface StatusListener {
        /** A page of the list; isRefresh is true for the first page. */
        void onListResult(List<YkerBean> dataList, boolean isRefresh);

        void onListError(String msg);
    }
}
