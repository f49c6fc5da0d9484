package com.lorvetec.ylyk.fragment.deep;

import com.google.gson.Gson;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.IsSetGroupBean;
import com.lorvetec.ylyk.bean.OnlineDeepYPlanBean;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.HashMap;

/**
 * Presenter of DeepHomeFragment: answer 0 is the learner's plan, which is also kept under
 * "DEEP_PROGRESS" for the next start, answer 1 whether the plan has a study group; failures answer
 * 2 and 3, which the screen leaves alone.
 */
public class DeepHomePresenter extends BasePresenter {

    public void loadPlan(ApiResult request) {
        send(ApiUrls.OLD_DEEP_PLAN, new HashMap<>(), true, (ok, data) -> {
            if (ok && data != null) {
                SpUtils.put(YLApp.getContext(), "DEEP_PROGRESS", data);
                deliver(request, 0, new Gson().fromJson(data, OnlineDeepYPlanBean.class));
            } else {
                deliver(request, 2, data);
            }
        });
    }

    public void loadGroupStatus(ApiResult request) {
        get(ApiUrls.OLD_DEEP_GROUP_STATUS, new HashMap<>(), request, 1, 3, IsSetGroupBean.class);
    }
}
