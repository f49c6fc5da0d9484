package com.lorvetec.ylyk.activity;

import com.google.gson.Gson;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.beans.MessageOverviewBean;
import com.lorvetec.ylyk.contract.ApiRepository;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * The older mine tabs' presenter: holds the answer slot (ApiResult) of the screen it reports to,
 * and loads the user's unread message count (answered as what 1, an int).
 */
public class PresenterHolder {

    private ApiResult result;

    public void attach(ApiResult result) {
        this.result = result;
    }

    public void loadMessageCount(ApiResult result) {
        attach(result);
        ApiRepository.INSTANCE.postWithParams(ApiUrls.MESSAGE_OVERVIEW, new HashMap<>())
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> {
                    MessageOverviewBean bean = new Gson().fromJson(answer, MessageOverviewBean.class);
                    if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                        this.result.post(1, bean.getData().getUnreadTotal());
                    }
                }, error -> {
                });
    }
}
