/*
 * Sends the requests of the collect-and-recommend screen and routes each reply back to
 * CollectRecommendActivity. Each request method passes a tag, and onRequestSuccess switches on
 * that tag to pick a branch. In that branch, a reply with code 0 goes to the matching activity
 * callback, while any other code, or a reply of the wrong type, shows its message as a toast. A
 * successful desk add is not passed to the activity: it is posted on the EventBus as
 * MessageEvent(73811, -1), which RecommendListFragment listens for.
 */
package com.lorvetec.ylyk.module.login.collect

import com.lorvetec.ylyk.beans.BaseResponseBean
import com.lorvetec.ylyk.beans.ClassifyBean
import com.lorvetec.ylyk.beans.CollectBean
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.beans.RecommendListBean
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.BaseRequestPresenter
import com.lorvetec.ylyk.global.ApiUrls
import com.lorvetec.ylyk.utils.UserSession
import com.lorvetec.ylyk.utils.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * CollectRecommendActivity 相关接口
 */
class CollectPresenter(private val activity: BaseActivity) : BaseRequestPresenter<Any>(activity) {

    /**
     * Shows the failure text for a request with any tag, so callers get no error callback of their
     * own.
     */
    override fun onRequestError(apiName: String, error: String?) {
        ToastUtils2.showToast(activity, error)
    }

    override fun onRequestSuccess(apiName: String, response: Any?) {
        // This cast throws ClassCastException unless the presenter was built with a
        // CollectRecommendActivity, so the presenter can only serve that screen.
        val collectActivity = activity as CollectRecommendActivity
        when (apiName) {
            //请求是否收藏过接口
            CollectBean::class.java.simpleName -> {
                // A safe cast turns a reply of another type into null; its code then compares
                // unequal to 0, and the else branch toasts a null message.
                val collectBean = response as? CollectBean
                if (collectBean?.code == 0) {
                    collectActivity.getCollectStatusPurposeSuccess(collectBean.data)
                } else {
                    ToastUtils2.showToast(collectActivity, collectBean?.message)
                }
            }
            //新增用户目的接口
            BaseResponseBean::class.java.simpleName -> {
                // Only addUserPurpose uses this tag. addToDesk parses the same BaseResponseBean
                // class but tags it "addDesk", so the two replies reach different branches.
                val collectBean = response as? BaseResponseBean<*>
                if (collectBean?.code == 0) {
                    collectActivity.addUserPurposeSuccess()
                } else {
                    ToastUtils2.showToast(collectActivity, collectBean?.message)
                }
            }
            //获取推荐列表
            RecommendListBean::class.java.simpleName -> {
                val recommendListBean = response as? RecommendListBean
                if (recommendListBean?.code == 0) {
                    collectActivity.geRecommendListSuccess(recommendListBean.data)
                } else {
                    ToastUtils2.showToast(collectActivity, recommendListBean?.message)
                }
            }
            //获取桌面分类列表
            ClassifyBean::class.java.simpleName -> {
                val classifyData = response as? ClassifyBean
                if (classifyData?.code == 0) {
                    // Only the category list inside data is passed on, and a null data hands the
                    // activity null.
                    collectActivity.getDeskClassifyListSuccess(classifyData.data?.categoryList)
                } else {
                    ToastUtils2.showToast(collectActivity, classifyData?.message)
                }
            }
            //添加桌面
            "addDesk" -> {
                val addDesk = response as? BaseResponseBean<*>
                if (addDesk?.code == 0) {
                    // A message of -1 tells RecommendListFragment.eventBusDo that the add has
                    // finished rather than carrying a category id, so the fragment closes the
                    // activity.
                    EventBus.getDefault().post(MessageEvent(73811, -1))
                } else {
                    ToastUtils2.showToast(collectActivity, addDesk?.message)
                }
            }
        }
    }

    /**
     * 添加桌面
     */
    fun addToDesk(albumGoodsIds: JSONArray?, select_desk_id: Double) {
        // Builds one batch request for all selected albums, and a Double id such as 5.0 goes out
        // as a JSON number. org.json's put removes a key whose value is null, so a null
        // albumGoodsIds leaves that key out of the body.
        val param = JSONObject()
        param.put("albumGoodsIds", albumGoodsIds)
        param.put("categoryId", select_desk_id)
        param.put("option", "addBatch")
        postJsonQuiet(ApiUrls.DESK_OPTION, param, BaseResponseBean::class.java, "addDesk")
    }

    /**
     * 新增用户目的接口
     */
    fun addUserPurpose(statusValue: String?, knownFromValue: String?, ageRangeValue: String?, purposeValue: String?, useInWorkValue: String?, enLevelValue: String?, interestValue: String?) {
        // Any null argument is dropped from the body, because put with a null value removes the
        // key. The user id is read from UserSession at call time.
        val data = JSONObject()
        data.put("userId", UserSession.getUserId())
        data.put("statusId", statusValue)
        data.put("purposeId", purposeValue)
        data.put("interestId", interestValue)
        data.put("knownFromId", knownFromValue)
        data.put("ageRangeId", ageRangeValue)
        data.put("useInWorkId", useInWorkValue)
        data.put("enLevelId", enLevelValue)
        postJsonWithLoading(ApiUrls.ADD_USER_PURPOSE, data, BaseResponseBean::class.java, BaseResponseBean::class.java.simpleName)
    }

    /**
     * 获取推荐列表
     */
    fun getRecommendList(currentPage: String?, pageSize: String?) {
        val data = JSONObject()
        // Both page values are sent as strings as given, for example "1" and "10" from
        // RecommendListFragment.
        data.put("currentPage", currentPage)
        data.put("pageSize", pageSize)
        postJsonWithLoading(ApiUrls.RECOMMEND_LIST, data, RecommendListBean::class.java, RecommendListBean::class.java.simpleName)
    }

    /**
     * 请求是否收藏过接口
     */
    fun getCollectStatus() {
        // Sends an empty parameter map, and the reply is routed by the CollectBean tag to
        // getCollectStatusPurposeSuccess.
        getFormQuiet(ApiUrls.COLLECT_STATUS, mutableMapOf(), CollectBean::class.java, CollectBean::class.java.simpleName)
    }

    /**
     * 获取桌面分类列表
     */
    fun getDeskClassifyList() {
        // The reply goes through the ClassifyBean branch to getDeskClassifyListSuccess, which
        // receives only the category list.
        getFormQuiet(ApiUrls.DESK_CLASSIFY_LIST, mutableMapOf("userId" to UserSession.getUserId()), ClassifyBean::class.java, ClassifyBean::class.java.simpleName)
    }
}
