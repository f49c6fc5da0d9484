/*
 * Handles the result of the phone binding dialog for rewards. A failure shows a fixed retry toast.
 * A success saves the token and phone number in the router view model and then clicks the gift
 * menu icon programmatically, which reopens that menu.
 */
package com.baijiayun.liveshow.ui

import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class RewardPhoneBindCallback(
    private val activity: LiveShowActivity,
    private val viewModel: RouterViewModel,
) : PhoneBindDialog.BindPhoneCallback {
    override fun bindFailed(errMessage: String) {
        viewModel.showToast("绑定失败，请重试")
    }

    override fun bindSucceed(phone: String, token: String) {
        activity.routerViewModel.saveRewardConfig(token, phone)
        activity.findViewById<AppCompatImageView>(R.id.gift_menu_iv).performClick()
    }
}
