package com.lorvetec.ylyk.presenter;

import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.MyCouponsListBean;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the older "more" category list; the list asks it for nothing yet.
 */
public class MoreClassifyPresenter extends BasePresenter {

    /**
     * A page of the user's coupons in state ("not_expired" or "expired"): unexpired pages answer
     * 10000 (10001 on failure), expired ones 10002 (10003).
     */
    public void loadData(ApiResult request, int page, int pageSize, int type, String state, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));
        params.put("state", state);
        params.put("goodsId", goodsId);
        boolean expired = "expired".equals(state);
        get(ApiUrls.OLD_COUPONS, params, request, expired ? 10002 : 10000, expired ? 10003 : 10001,
                new TypeToken<List<MyCouponsListBean>>() {
                }.getType());
    }
}
