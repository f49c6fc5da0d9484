/*
 * Fetches launch-screen config and caches it as JSON under "splashData", which SplashActivity
 * reads on a later launch. It also uploads that cached JSON when startup fails. Responses are
 * routed by request key, and only "getSplashImage" is handled.
 */
package com.lorvetec.ylyk.module.login.splash;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.EmptyBean;
import com.lorvetec.ylyk.beans.SplashBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.CacheStore;

import java.util.HashMap;

class SplashPresenter extends BaseRequestPresenter {
    private SplashActivity activity;

    SplashPresenter(SplashActivity baseActivity) {
        super(baseActivity);
        this.activity = baseActivity;
    }

    @Override
    protected void onRequestSuccess(String key, Object data) {
        switch (key) {
            case "getSplashImage":
                try {
                    SplashBean splashBean = (SplashBean) data;
                    // Only code 0 changes the cache, so any other code keeps the previous entry.
                    // Null data stores an empty string, which makes the next launch skip the
                    // image.
                    if(splashBean.getCode() == 0) {
                        if (splashBean.getData() != null) {
                            CacheStore.put("splashData",new Gson().toJson(splashBean));
                        }else {
                            CacheStore.put("splashData","");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                break;
            default:break;
        }
    }

    /**
     * Errors are ignored and leave the cached entry unchanged.
     */
    @Override
    protected void onRequestError(String key, String error) {

    }

    public void loadSplashImage() {
        try {
            // Sent silently with no parameters; the result arrives in onRequestSuccess under
            // "getSplashImage".
            postFormSilent(ApiUrls.SPLASH_IMAGE, null, SplashBean.class, "getSplashImage");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void reportHomeJson(String jsonStr){
        try {
            HashMap<String, Object> body = new HashMap<>();
            // The cached JSON travels as a single "jsonData" string field; the "homeJson" response
            // is not handled in onRequestSuccess.
            body.put("jsonData", jsonStr);
            postJsonWithLoading(ApiUrls.HOME_JSON, body, EmptyBean.class, "homeJson");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
