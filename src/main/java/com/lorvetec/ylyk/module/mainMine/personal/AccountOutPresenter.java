/*
 * Asks the server to close the current account and hands the reply to AccountOutActivity.
 * requestAccountOut posts an empty JSON body tagged "accountOut". onRequestSuccess matches that
 * same tag, casts the result and calls accountOutDone, while any request error is shown as a toast
 * through the application context.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.json.JSONObject;

public class AccountOutPresenter extends BaseRequestPresenter {

    AccountOutActivity activity;

    public AccountOutPresenter(AccountOutActivity act) {
        super(act);
        this.activity = act;
    }

    @Override
    protected void onRequestError(String tag, String errMess) {
        ToastUtils2.showToast(YLYKApplication.getInstance(),errMess);
    }

    @Override
    protected void onRequestSuccess(String tag, Object dataObject) {
        if(tag.equals("accountOut")){
            activity.accountOutDone((BaseResponseBean)dataObject);
        }
    }

    public void requestAccountOut(){
        JSONObject jsonObject=new JSONObject();
        postJsonWithLoading(ApiUrls.ACCOUNT_OUT,jsonObject,BaseResponseBean.class,"accountOut");

    }
}
