package com.lorvetec.ylyk.module.mainMine.fans;

import com.lorvetec.ylyk.beans.FansBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class FansPresenter extends BaseRequestPresenter {

    FansPresenter(FansActivity fansActivity) {
        super(fansActivity);
    }

    @Override
    protected void onRequestSuccess(String tag, Object result) {
        switch (tag) {
            case "getFans":
                FansBean fansBean = (FansBean) result;
                if (fansBean.getCode() == 0 && fansBean.getData() != null) {
                    fansBean.setFans(true);
                    for (FansBean.DataBean.ListBean listBean : fansBean.getData().getList()) {
                        listBean.setFollowMe(true);
                    if (listBean.getIsMutually() == 1) {
                        listBean.setFollowHim(true);
                    }
                    }
                    EventBus.getDefault().postSticky(fansBean);
                }
                break;
            case "getFollow":
                FansBean followBean = (FansBean) result;
                followBean.setFans(false);
                if (followBean.getCode() == 0 && followBean.getData() != null) {
                    for (FansBean.DataBean.ListBean listBean : followBean.getData().getList()) {
                        listBean.setFollowHim(true);
                        if (listBean.getIsMutually() == 1) {
                            listBean.setFollowMe(true);
                        }
                    }
                    EventBus.getDefault().postSticky(followBean);
                }
                break;
            case "setFollow":
            default:
                break;
        }
    }

    public void loadFans() {
        JSONObject jsonObject = JsonUtils.build("currentPage", 1, "pageSize", 1000);
        postJsonWithLoading(ApiUrls.FOLLOW_LIST, jsonObject, FansBean.class, "getFollow");
        postJsonWithLoading(ApiUrls.FANS_LIST, jsonObject, FansBean.class, "getFans");
    }

    void setFollow(FansBean.DataBean.ListBean user, boolean isFollow) {
        JSONObject jsonObject = JsonUtils.build("option", isFollow ? "toFocusOn" : "toCancel", "targetUserId", user.getUserId());
        postJsonQuiet(ApiUrls.SET_FOLLOW, jsonObject, FansBean.class, "setFollow");
    }

    @Override
    protected void onRequestError(String tag, String msg) {

    }
}
