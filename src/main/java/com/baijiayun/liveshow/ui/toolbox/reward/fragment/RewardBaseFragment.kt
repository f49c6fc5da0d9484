/*
 * Common reward-sending logic for reward fragments: subclasses decide how price, phone binding and
 * balance are checked, and call startReward to send. startReward turns a config model into an
 * LPRewardModel, sends it through liveShowVM, and reports the outcome via rewardViewModel's
 * LiveData, always ending with a dismiss signal.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.util.Log

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRewardModel
import com.baijiayun.livecore.models.livereward.LPRewardResultModel
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveuibase.base.BasePadFragment
import com.uber.autodispose.AutoDispose

import kotlin.math.roundToInt

abstract class RewardBaseFragment(protected val rewardViewModel: RewardViewModel) : BasePadFragment() {

  /**
   * True when phone or token is empty, the balance pair is absent, or its first flag is false.
   */
  protected fun isNotBindPhone(): Boolean {
    return routerViewModel.rewardPhone.isEmpty() || routerViewModel.rewardToken.isEmpty() ||
      rewardViewModel.coinBalance.value == null || !rewardViewModel.coinBalance.value!!.first
  }

  abstract fun isNotEnoughBalance(needMoney: Float): Boolean

  abstract fun clickToStartReward(price: Float?)


  fun startReward(lpLiveRewardConfigModel: LPLiveRewardConfigModel) {
    val lpRewardModel = LPRewardModel()
    // A config without a name or image is sent as a type-1 cash reward with a fixed name and no
    // image or effects; otherwise as a type-2 gift carrying its image, effects and gift URL.
    if (lpLiveRewardConfigModel.name == null || lpLiveRewardConfigModel.imgUrl == null) {
      lpRewardModel.rewardName = "\u73b0\u91d1"
      // Price converts to integer hundredths, e.g. 12.5 becomes 1250.
      lpRewardModel.money = (lpLiveRewardConfigModel.price * 100).roundToInt()
      lpRewardModel.type = 1
      lpRewardModel.customImg = ""
      lpRewardModel.specialEffects = 0
      lpRewardModel.isFloat = false
      lpRewardModel.token = routerViewModel.rewardToken
    } else {
      lpRewardModel.rewardName = lpLiveRewardConfigModel.name
      lpRewardModel.money = (lpLiveRewardConfigModel.price * 100).roundToInt()
      lpRewardModel.type = 2
      lpRewardModel.customImg = lpLiveRewardConfigModel.imgUrl
      lpRewardModel.specialEffects = lpLiveRewardConfigModel.specialEffects
      lpRewardModel.isFloat = lpLiveRewardConfigModel.isFloat
      lpRewardModel.token = routerViewModel.rewardToken
      lpRewardModel.giftUrl = lpLiveRewardConfigModel.giftUrl
    }
    val lpRewardModelu = routerViewModel.liveRoom.liveShowVM.startReward(lpRewardModel)
      .filter { t: LPRewardResultModel ->
        if (t.isConfigChange) {
          showToastMessage("\u914d\u7f6e\u66f4\u65b0\uff0c\u8bf7\u91cd\u8bd5\u6253\u8d4f")
          rewardViewModel.notifyDismiss.postValue(true);
          routerViewModel.liveRoom.liveShowVM.triggerUpdateRewardConfig()
          return@filter false
        }
        return@filter true
      }
      .`as`(AutoDispose.autoDisposable(rewardViewModel));
    lpRewardModelu
      .subscribe({ lpRewardResultModel: LPRewardResultModel ->
        routerViewModel.lastOrderCode = lpRewardResultModel.code
        rewardViewModel.notifyDismiss.postValue(true)
      } )
      { throwable: Throwable ->
        showToastMessage("\u6253\u8d4f\u5931\u8d25\uff1a" + throwable.message)
        Log.d("RewardBaseFragment", "startReward: " + throwable.message)
        rewardViewModel.notifyDismiss.postValue(true);
      }

  }


}
