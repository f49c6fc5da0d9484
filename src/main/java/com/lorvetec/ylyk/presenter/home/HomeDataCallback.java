package com.lorvetec.ylyk.presenter.home;

import com.lorvetec.ylyk.bean.HomeBean;

import java.util.List;

/** What HomeDataPresenter answers: the older home page's data, or the failure. */
public interface HomeDataCallback {

    void onHomeLoaded(HomeBean homeBean);

    void onHomeListLoaded(List<HomeBean> homeBeanList);

    void onError(Throwable e);
}
