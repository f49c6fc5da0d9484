/*
 * Relays soft-keyboard open and close events from a KeyBoardObserver to the recharge amount
 * layout, so the layout can react to the keyboard.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import com.baijiayun.liveshow.ui.toolbox.reward.KeyBoardObserver
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout

class RechargeKeyboardListener(private val rlRechargeContainer: MoneyRelativeLayout) : KeyBoardObserver.KeyboardListener {
    override fun onClosed() {
        rlRechargeContainer.notifyKeyBoardClose()
    }

    /**
     * The keyboard height is not passed on; only the fact that the keyboard opened reaches the
     * layout.
     */
    override fun onOpened(height: Int) {
        rlRechargeContainer.notifyKeyBoardOpen()
    }
}
