/*
 * Loads the user's certificate list page by page for CertListActivity and reports each result back
 * to it. refresh starts again at page 1 and loadMore moves to the next page; both go through
 * loadPage, which posts currentPage, a page size of 5 and the user id. The shared pageIndex and
 * isLoadingMore fields let both failure paths roll the page counter back, so a failed load-more
 * asks for the same page again next time.
 */
package com.lorvetec.ylyk.module.mainMine.cert

import com.lorvetec.ylyk.beans.CertBean
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.BaseRequestPresenter
import com.lorvetec.ylyk.global.ApiUrls
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.utils.UserSession
import org.json.JSONObject

class CertListPresenter constructor(private val activity: BaseActivity) : BaseRequestPresenter<Any>(activity) {

    /**
     * Set by refresh and loadMore before each request, read by the callbacks, and passed to
     * getCertificateSuccess so the activity can tell a next page from a first page.
     */
    private var isLoadingMore = false;

    private var pageIndex = 1

    private fun loadPage(page:Int) {
        val jsonObject = JSONObject()
        jsonObject.put("currentPage", page)
        jsonObject.put("pageSize", 5)
        jsonObject.put("userId", UserSession.getUserId())
        postJsonWithLoading(ApiUrls.certList, jsonObject, CertBean::class.java, CertBean::class.simpleName)
    }

    override fun onRequestError(tag: String?, errorMsg: String?) {
        // Example: loading page 2 fails, pageIndex drops back to 1, and the next loadMore requests
        // page 2 again.
        if (isLoadingMore) pageIndex--
        (activity as CertListActivity).getCertificateFail()
    }

    override fun onRequestSuccess(tag: String?, bean: Any?) {
        val certBean = bean as? CertBean
        // Any other tag, a missing bean or a non-zero code shows the server message as a toast
        // and reports the failure instead.
        if (tag == CertBean::class.simpleName && certBean != null && certBean.code == 0)
            (activity as CertListActivity).getCertificateSuccess(certBean.data, isLoadingMore)
        else {
            if (isLoadingMore) pageIndex--
            ToastUtils2.showToast(activity, certBean?.message)
            (activity as CertListActivity).getCertificateFail()
        }
    }

    fun refresh() {
        pageIndex = 1
        isLoadingMore = false
        loadPage(pageIndex)
    }

    fun loadMore() {
        isLoadingMore = true
        // Pre-increment, so the request carries the new page number: from page 1 this sends 2.
        loadPage(++pageIndex)
    }

}
