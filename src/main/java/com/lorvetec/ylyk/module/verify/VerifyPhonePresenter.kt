/*
 * Sends the verification-code request for VerifyPhoneActivity and turns the reply into either
 * navigation to code entry or a toast. requestVerificationCode builds the JSON body and posts it,
 * and the base class then hands the parsed VerificationCodeGetBean to onRequestSuccess.
 */
package com.lorvetec.ylyk.module.verify

import com.lorvetec.ylyk.beans.VerificationCodeGetBean
import com.lorvetec.ylyk.contract.BaseRequestPresenter
import org.json.JSONObject

class VerifyPhonePresenter(private val activity: VerifyPhoneActivity) :
    BaseRequestPresenter<VerificationCodeGetBean?>(activity) {
    override fun onRequestSuccess(
        tag: String?,
        o: Any?
    ) {
        val bean = o as VerificationCodeGetBean
        // Moves on only when the code is zero and a batch id is present; any other reply shows the
        // server's message instead.
        if (bean.code == 0 && bean.info != null && bean.info.batchID != null) {
            activity.jumpToVerification(bean.info.batchID)
        } else {
            activity.showToast(bean.message)
        }
    }

    override fun onRequestError(tag: String?, msg: String?) {}

    /**
     * A null area code or phone leaves that key out of the body, because JSONObject.put with a
     * null value removes the mapping. The type codes map to the same three cases the activity uses
     * for its titles, and anything else maps to "normal".
     */
    fun requestVerificationCode(areaCode: String?, phone: String?, verifyType: Int?) {
        val params = JSONObject()
        params.put("areaCode", areaCode)
        params.put("mobileNumber", phone)
        params.put(
            "option", when (verifyType) {
                65561 -> "userBindWx"
                65568 -> "userUnBindWx"
                73800 -> "userAccountDestroy"
                else -> "normal"
            }
        )
        postJsonDefault(
            "v1/login/getVerificationCode",
            params,
            "VERIFICATION_CODE_URL"
        )
    }
}
