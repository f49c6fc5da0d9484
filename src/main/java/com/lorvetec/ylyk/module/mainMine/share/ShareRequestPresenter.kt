/*
 * Sends the share screens' JSON requests and routes each reply back to the screen that asked for
 * it. Each request method posts with a loading indicator and uses the response bean's class name
 * as its tag, and onRequestSuccess picks the handler by that tag. Each branch casts hostActivity
 * to one activity type, so a presenter should only issue the request matching its activity:
 * requestShareLink for SharePosterActivity, requestShareFuncData for ShareIntroduceActivity,
 * requestRecommendCode for RecommendCodeActivity and requestShareList for ShareListActivity.
 */
package com.lorvetec.ylyk.module.mainMine.share

import com.lorvetec.ylyk.beans.ActivityShareFuncBean
import com.lorvetec.ylyk.beans.ActivityShareLinkBean
import com.lorvetec.ylyk.beans.ActivityShareListBean
import com.lorvetec.ylyk.beans.RecommendCodeBean
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.BaseRequestPresenter
import com.lorvetec.ylyk.global.ApiUrls
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.utils.UserSession
import org.json.JSONObject

class ShareRequestPresenter(
    private val hostActivity: BaseActivity
) : BaseRequestPresenter<Any>(hostActivity) {

    fun requestShareFuncData(activityId: Int?) {
        val p = JSONObject().apply {
            // An id of -1 is left out of the body. A null id is also absent, because org.json's
            // put removes the key when the value is null.
            if (activityId == null || activityId != -1) {
                put("activityId", activityId)
            }
        }
        postJsonWithLoading(ApiUrls.ACTIVITY_SHARE_FUNC, p,
            ActivityShareFuncBean::class.java, ActivityShareFuncBean::class.java.getName())
    }

    fun requestShareLink(activityId: Int?, picId: Int?) {
        // A null activityId or picId is dropped from the body in the same way.
        val p = JSONObject().apply {
            put("activityId", activityId)
            put("shareUserId", UserSession.getUserId())
            put("picId", picId)
        }
        postJsonWithLoading(ApiUrls.ACTIVITY_SHARE_LINK, p,
            ActivityShareLinkBean::class.java, ActivityShareLinkBean::class.java.getName())
    }

    fun requestShareList() {
        postJsonWithLoading(ApiUrls.ACTIVITY_SHARE_LIST, JSONObject(),
            ActivityShareListBean::class.java, ActivityShareListBean::class.java.getName())
    }

    fun requestRecommendCode(activityId: Int?) {
        val p = JSONObject().apply {
            put("activityId", activityId)
        }
        postJsonWithLoading(ApiUrls.RECOMMEND_CODE, p,
            RecommendCodeBean::class.java, RecommendCodeBean::class.java.getName())
    }

    /**
     * A reply counts as a success only when it is the expected bean and its code is 0. Otherwise
     * the bean's message is shown in a toast, and that message is null when the response is not
     * that bean.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag == ActivityShareFuncBean::class.java.getName()) {
            val bean = response as? ActivityShareFuncBean
            if (bean != null && bean.code == 0) {
                (hostActivity as ShareIntroduceActivity).getShareFuncDataSuccess(bean)
            } else {
                ToastUtils2.showFormattedToast(hostActivity, bean?.message)
            }
        } else if (tag == ActivityShareLinkBean::class.java.getName()) {
            val bean = response as? ActivityShareLinkBean
            // Only the first shareUrl of the returned list is used; an empty or missing list
            // passes null.
            if (bean != null && bean.code == 0) {
                (hostActivity as SharePosterActivity).getShareLinkSuccess(
                    bean.data?.shareImgUrlList?.firstOrNull()?.shareUrl)
            } else {
                ToastUtils2.showFormattedToast(hostActivity, bean?.message)
            }
        } else if (tag == RecommendCodeBean::class.java.getName()) {
            val bean = response as? RecommendCodeBean
            if (bean != null && bean.code == 0) {
                (hostActivity as RecommendCodeActivity).getRecommendCodeSuccess(bean)
            } else {
                ToastUtils2.showFormattedToast(hostActivity, bean?.message)
            }
        } else if (tag == ActivityShareListBean::class.java.getName()) {
            val bean = response as? ActivityShareListBean
            if (bean != null && bean.code == 0) {
                (hostActivity as ShareListActivity).getShareListSuccess(bean.data)
            } else {
                ToastUtils2.showFormattedToast(hostActivity, bean?.message)
            }
        }
    }

    /**
     * Request errors have no handling in this presenter.
     */
    override fun onRequestError(tag: String?, msg: String?) {}
}
