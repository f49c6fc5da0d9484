package com.lorvetec.ylyk.presenter.userinfo;

/** The same older user presenter under the package some screens import it from. */
public class UserInfoPresenter extends com.lorvetec.ylyk.presenter.user.UserInfoPresenter {

    public UserInfoPresenter(Object view) {
        super(view);
    }

    public UserInfoPresenter(Object view, Object otherView) {
        super(view, otherView);
    }
}
