/*
 * Fetches invite-page data for InviteRationalActivity and hands the results back to it. Each
 * public request method posts an empty JSON object through the base presenter and tags the call
 * with a request code. The base class later calls onRequestSuccess with that code, which checks
 * the result's bean type and forwards it to the activity. Failures reach onRequestError, which
 * does nothing, so the activity gets no error callback.
 */
package com.lorvetec.ylyk.module.mainMine;

import com.lorvetec.ylyk.beans.InviteShareBean;
import com.lorvetec.ylyk.beans.NoPermissionBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.json.JSONObject;

public class InviteDataPresenter extends BaseRequestPresenter {
    /**
     * Kept as the concrete activity type so the success callbacks can call its setters directly.
     */
    InviteRationalActivity activity;

    public InviteDataPresenter(InviteRationalActivity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void onRequestError(String requestCode, String message) {
    }

    public void requestPictures() {
        try {
            JSONObject request = new JSONObject();
            postJsonQuiet(ApiUrls.INVITE_PICTURE_LIST_URL, request, InviteShareBean.class, "getInvitePictureList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestUserAuth() {
        try {
            JSONObject request = new JSONObject();
            postJsonWithLoading(ApiUrls.INVITE_USER_AUTH_URL, request, NoPermissionBean.class, "getInviteUserAuth");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onRequestSuccess(String requestCode, Object result) {
        switch (requestCode) {
            case "getInvitePictureList":
                if (result instanceof InviteShareBean) {
                    InviteShareBean bean = (InviteShareBean) result;
                    activity.setInviteViewDates(bean);
                }
                break;
            case "getInviteUserAuth":
                if (result instanceof NoPermissionBean) {
                    NoPermissionBean bean = (NoPermissionBean) result;
                    // Only this exact code passes the bean to the activity's permission handling.
                    // Any other non-zero code shows the server message as a toast, and code 0 does
                    // nothing.
                    if (5261142 == bean.getCode()) {
                        activity.setCheckPermissionData(bean);
                    } else if (bean.getCode() != 0) {
                        ToastUtils2.showToast(activity.getBaseContext(), bean.getMessage());
                    }
                }
                break;
        }
    }
}
