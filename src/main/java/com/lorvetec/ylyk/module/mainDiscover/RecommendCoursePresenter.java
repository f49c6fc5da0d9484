/*
 * Runs the two course-list requests for RecommendCourseActivity and routes each answer by its tag.
 * loadNewCourseList and loadRecommendList post to different endpoints, each with its own tag and
 * bean class. onRequestSuccess matches the tag and the type, and forwards a code 0 answer with
 * data to the matching activity setter. Otherwise it ends the refresh as failed, and
 * onRequestError does the same for either request.
 */
package com.lorvetec.ylyk.module.mainDiscover;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.RecommendCourseBean;
import com.lorvetec.ylyk.beans.RecommendListBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;

import org.json.JSONObject;

public class RecommendCoursePresenter extends BaseRequestPresenter {

    private RecommendCourseActivity activity;

    /**
     * Both are constant variables, so they can be case labels, and they must differ so each answer
     * reaches the right setter.
     */
    private final String recommendListTag = "get_recommend_list";
    private final String newCourseListTag = "get_new_course_list";

    public RecommendCoursePresenter(RecommendCourseActivity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void onRequestSuccess(String requestTag, Object object) {
        switch (requestTag) {
            case recommendListTag:// 获取推荐列表
                if (object instanceof RecommendListBean) {
                    RecommendListBean recommendBean = (RecommendListBean) object;
                    // Code 0 with a non-null list is forwarded. setRecommendCourseListData still
                    // skips an empty list, so an empty answer ends the refresh as successful but
                    // changes no rows.
                    if (recommendBean.getCode() == 0 && recommendBean.getData() != null) {
                        activity.setRecommendCourseListData(recommendBean.getData());
                    } else {
                        activity.mSrlRecommendRefreshLayout.finishRefresh(false);
                    }
                }
                break;
            case newCourseListTag:// 获取新课精选列表
                if (object instanceof RecommendCourseBean) {
                    RecommendCourseBean topBean = (RecommendCourseBean) object;
                    // Only code 0 with non-null data is forwarded. setDiscoveryNewClassListData
                    // relies on this and does not null-check data; any other answer only ends the
                    // refresh.
                    if (topBean.getCode() == 0 && topBean.getData() != null) {
                        activity.setDiscoveryNewClassListData(topBean.getData());
                    } else {
                        activity.mSrlRecommendRefreshLayout.finishRefresh(false);
                    }
                }
                break;
        }
    }

    @Override
    protected void onRequestError(String requestTag, String msg) {
        // Both requests share one failure path: the tag is not checked and the message is not
        // shown.
        activity.mSrlRecommendRefreshLayout.finishRefresh(false);
    }

    /**
     * 获取新课精选列表
     */
    public void loadNewCourseList() {
        try {
            // Sends an empty JSON body, since no paging parameters are passed for this endpoint.
            postJsonWithLoading(ApiUrls.NEW_COURSE_LIST_URL, new JSONObject(), RecommendCourseBean.class, newCourseListTag);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取推荐列表
     *
     * @param currentPage  当前页
     * @param pageSize 每页显示数量
     */
    public void loadRecommendList(String currentPage, String pageSize) {
        try {
            JSONObject requestParams = new JSONObject();
            // Paging values are sent as strings exactly as given, and the activity always passes
            // "1" and "10".
            requestParams.put("currentPage", currentPage);
            requestParams.put("pageSize", pageSize);
            postJsonWithLoading(ApiUrls.RECOMMEND_LIST_URL, requestParams, RecommendListBean.class, recommendListTag);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
