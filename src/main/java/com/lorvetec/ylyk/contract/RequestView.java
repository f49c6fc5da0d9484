/*
 * UI hooks a presenter drives: loading and no-network dialogs, toasts, server errors, retry data
 * via noNetwork, and the redirect to login.
 */
package com.lorvetec.ylyk.contract;

import com.lorvetec.ylyk.beans.RequestErrorBean;

public interface RequestView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showNoNetworkDialog(String text);

    void dismissNoNetworkDialog();

    void showToast(String message);

    void serviceError(String tag, String errorMsg);

    void noNetwork(RequestErrorBean bean);

    void jumpToLogin();
}
