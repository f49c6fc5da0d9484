package com.lorvetec.ylyk.presenter;

import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.MyGiftCardBean;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the older gift card list: answer 0 is the user's cards, 1 a failure.
 */
public class MyGiftCardPresenter extends BasePresenter {

    public void loadGiftCards(ApiResult request) {
        get(ApiUrls.OLD_GIFT_CARDS, new HashMap<>(), request, 0, 1, new TypeToken<List<MyGiftCardBean>>() {
        }.getType());
    }
}
