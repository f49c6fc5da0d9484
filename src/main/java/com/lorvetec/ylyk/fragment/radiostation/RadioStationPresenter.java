package com.lorvetec.ylyk.fragment.radiostation;

import com.google.gson.Gson;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.RadioStationHomePageBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;

/**
 * Presenter of RadioStationFragment: answer 0 is the radio home page, from the cache (loadCache,
 * only when one is kept) or from the server (loadData, which keeps it in the cache under
 * "RADIO_STATION_HOME"); 1 is a failed load.
 */
public class RadioStationPresenter extends BasePresenter {

    private static final String CACHE_KEY = "RADIO_STATION_HOME";

    public void loadCache(ApiResult request) {
        CacheDaoBean cached = CacheDaoUtil.INSTANCE.queryByFrom(CACHE_KEY);
        if (cached != null && cached.getData() != null) {
            deliver(request, 0, new Gson().fromJson(cached.getData(), RadioStationHomePageBean.class));
        }
    }

    public void loadData(ApiResult request) {
        send(ApiUrls.OLD_RADIO_HOME, new HashMap<>(), true, (ok, data) -> {
            if (ok && data != null) {
                CacheDaoBean cached = CacheDaoUtil.INSTANCE.queryByFrom(CACHE_KEY);
                if (cached == null) {
                    CacheDaoUtil.INSTANCE.add(new CacheDaoBean(null, CACHE_KEY, data));
                } else {
                    cached.setData(data);
                    CacheDaoUtil.INSTANCE.update(cached);
                }
                deliver(request, 0, new Gson().fromJson(data, RadioStationHomePageBean.class));
            } else {
                deliver(request, 1, data);
            }
        });
    }
}
