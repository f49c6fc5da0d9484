/*
 * Sends the ranking request for HotTopCourseActivity and hands the answer back to it.
 * loadRankTopList posts with a tag, and the callbacks below, keyed by that tag, either pass the
 * data on or end the activity's refresh as failed.
 */
package com.lorvetec.ylyk.module.mainDiscover;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.RankHotTopBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;

import org.json.JSONObject;

public class HotTopCoursePresenter extends BaseRequestPresenter {

    private HotTopCourseActivity activity;

    /**
     * A final field with a constant initializer is a constant variable, which is what lets it
     * serve as a case label in onRequestSuccess.
     */
    private final String rankTopListTag = "get_rank_top_list";

    public HotTopCoursePresenter(HotTopCourseActivity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void onRequestSuccess(String requestTag, Object object) {
        switch (requestTag) {
            case rankTopListTag:// 获取排行榜列表
                if (object instanceof RankHotTopBean) {
                    RankHotTopBean topBean = (RankHotTopBean) object;
                    // Only code 0 with non-null data reaches the activity. Any other result only
                    // ends the refresh.
                    if (topBean.getCode() == 0 && topBean.getData() != null) {
                        activity.setHotTopRankListData(topBean.getData());
                    } else {
                        activity.mSrlRankRefreshLayout.finishRefresh(false);
                    }
                }
                break;
        }
    }

    @Override
    protected void onRequestError(String requestTag, String msg) {
        // The tag and message are ignored, so every failed request just ends the refresh as
        // failed.
        activity.mSrlRankRefreshLayout.finishRefresh(false);
    }

    /**
     * 获取排行榜列表
     *
     * @param id 排行榜ID
     */
    public void loadRankTopList(int id) {
        try {
            JSONObject requestParams = new JSONObject();
            // Always asks for page 1 with 10 entries, sent as strings, and a refresh repeats this
            // same first page.
            requestParams.put("id", id);
            requestParams.put("currentPage", "1");
            requestParams.put("pageSize", "10");
            postJsonWithLoading(ApiUrls.RANK_TOP_LIST_URL, requestParams, RankHotTopBean.class, rankTopListTag);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
