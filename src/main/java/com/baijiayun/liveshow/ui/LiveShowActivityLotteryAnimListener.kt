/*
 * When the lottery animation is dismissed, shows the lottery result on the activity and then
 * removes the animation fragment.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment

internal class LiveShowActivityLotteryAnimListener(val activity: LiveShowActivity, val result: LPLotteryResultModel) : LotteryAnimFragment.AnimListener {
    override fun onAnimDismiss() {
        activity.showLotteryInfo(result)
        activity.removeFragment(activity.lotteryAnimFragment)
    }
}
