package com.lorvetec.ylyk.contract;

import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;

/**
 * The older video home: what its presenter tells the screen beside the answers it hands on.
 */
public interface VideoContract {

    interface VideoHomeView extends MvpView {

        void onUserInfoLoaded(IndexUserInfoBean data, boolean success);

        /** The video module refused the user: s is the server's message. */
        void showLogin(String s);
    }
}
