package com.lorvetec.ylyk.activity.radiostation;

import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.FMProgramListBean;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the free FM album dialog: answer 11 is the album's programme list (an ArrayList, the
 * dialog hands it on in a Bundle), 12 a failure.
 */
public class FMAlbumPresenter extends BasePresenter {

    public void requestProgramList(ApiResult request, String albumId) {
        Map<String, String> params = new HashMap<>();
        params.put("albumId", albumId);
        get(ApiUrls.OLD_FM_PROGRAMS, params, request, 11, 12, new TypeToken<ArrayList<FMProgramListBean>>() {
        }.getType());
    }
}
