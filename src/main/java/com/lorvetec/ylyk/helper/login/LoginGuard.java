package com.lorvetec.ylyk.helper.login;

import androidx.fragment.app.Fragment;

import com.lorvetec.ylyk.module.login.LoginActivity;

/**
 * Sends the user of a screen that needs a login to the login screen.
 */
public class LoginGuard {

    private final Fragment fragment;

    public LoginGuard(Fragment fragment) {
        this.fragment = fragment;
    }

    public void guideToLogin() {
        if (fragment.getActivity() != null) {
            LoginActivity.open(fragment.getActivity(), null);
        }
    }
}
