/*
 * Sends the two module requests for ForeignCourseActivity and routes the replies by request code.
 * Both go to the same URL with a moduleFlag parameter. The detail request uses the
 * ForeignDetailBean simple name and shows loading, while the ad request appends "1" to that name
 * and runs silently. onRequestSuccess toasts the server message when the reply is missing or its
 * code is not 0; otherwise it passes data.data.moduleData to the matching activity callback.
 */
package com.lorvetec.ylyk.module.mainHome.foreign

import com.lorvetec.ylyk.beans.ForeignDetailBean
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.BaseRequestPresenter
import com.lorvetec.ylyk.global.ApiUrls
import com.lorvetec.ylyk.utils.ToastUtils2

class ForeignCoursePresenter(private val activity: BaseActivity) : BaseRequestPresenter<Any?>(activity) {
    override fun onRequestSuccess(requestCode: String?, data: Any?) {
        // A reply of any other type becomes null and then takes the toast branch with a null
        // message.
        val data = data as? ForeignDetailBean
        when (requestCode) {
            ForeignDetailBean::class.simpleName -> if (data == null || data.code != 0) {
                ToastUtils2.showToast(activity, data?.message)
            } else {
                (activity as? ForeignCourseActivity)?.getForeignDetailSuccess(data.data.moduleData)
            }
            // This code must match exactly the one loadNewAdDetail sends.
            ForeignDetailBean::class.simpleName + "1" -> if (data == null || data.code != 0) {
                ToastUtils2.showToast(activity, data?.message)
            } else {
                (activity as? ForeignCourseActivity)?.getNewAdDetailSuccess(data.data.moduleData)
            }
            else -> {
                // An unknown request code also just shows a toast.
                ToastUtils2.showToast(activity, data?.message)
            }
        }
    }

    fun loadForeignDetail(moduleFlag: String?) {
        val url: String = ApiUrls.foreignDetailUrl
        val params: MutableMap<String, String?> = LinkedHashMap()
        params["moduleFlag"] = moduleFlag
        postJsonWithLoading(url, params, ForeignDetailBean::class.java, ForeignDetailBean::class.simpleName)
    }

    fun loadNewAdDetail(moduleFlag: String?) {
        val url: String = ApiUrls.foreignDetailUrl
        val params: MutableMap<String, String?> = LinkedHashMap()
        params["moduleFlag"] = moduleFlag
        postJsonSilent(
            url, params, ForeignDetailBean::class.java,
            ForeignDetailBean::class.simpleName + "1"
        )
    }

    /**
     * Failures are dropped silently, so no callback reaches the activity and its views stay as
     * they were.
     */
    override fun onRequestError(requestCode: String?, message: String?) {}

}
