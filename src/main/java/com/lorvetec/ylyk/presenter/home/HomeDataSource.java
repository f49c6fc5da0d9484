package com.lorvetec.ylyk.presenter.home;

/** The older home tab's data: the copy kept from the last answer, and a fresh request. */
public interface HomeDataSource {

    void loadCache();

    void requestHomeData();
}
