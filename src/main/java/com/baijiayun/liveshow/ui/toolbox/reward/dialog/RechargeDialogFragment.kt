package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import android.widget.RadioGroup

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.KeyBoardObserver
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * DESC:充值页面，充值和支付点了余额更新
 */
class RechargeDialogFragment(val routerViewModel: RouterViewModel) : BaseDialogFragment() {

    private var clickListener: DialogInterface.OnDismissListener? = null
    private lateinit var rewardViewModel: RewardViewModel
    private var keyBoardObserver: KeyBoardObserver? = null
    private var selectedBalance = 0.0f

    private fun getPayMethodById(@IdRes id: Int): RewardViewModel.PayMethod {
        return when (id) {
            R.id.rb_wepay -> RewardViewModel.PayMethod.WE_PAY
            else -> RewardViewModel.PayMethod.NONE
        }
    }

    private fun preRecharge(price: Float) {
        rewardViewModel.routerViewModel.liveRoom.liveShowVM
                .getObservableOfStartRecharge(Math.round(price * 100), routerViewModel.rewardToken)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    dismissAllowingStateLoss()
                    rewardViewModel.routerViewModel.callUpWePay.value = it
                }, {
                    LPLogger.e("wtf", "获取充值订单信息失败 ${it.message}")
                    showToast("获取充值订单信息失败：${it.message}")
                })
    }

    private fun subscribe() {
        rewardViewModel.coinBalance.observe(this) {
            if (it.first) {
                `$`.id(R.id.tv_all_balance).text(getString(R.string.bjy_show_reward_balance_bind, it.second))
            } else {
                dismissAllowingStateLoss()
            }
        }
        rewardViewModel.notifyPayMethod.observe(this) {
            `$`.id(R.id.tv_pay_confirm).text(when (it) {
                RewardViewModel.PayMethod.WE_PAY -> {
                    getString(R.string.bjy_show_recharge_confirm, getString(R.string.bjy_show_recharge_wepay), selectedBalance)
                }
                else -> "请选择一种支付方式"
            })
        }
        updateAccountBalance()
    }

    @SuppressLint("StringFormatMatches")
    override fun init(bundle: Bundle?, savedInstanceState: Bundle?) {
        title(getString(R.string.bjy_show_recharge_title))
        setTitleBackground(ContextCompat.getDrawable(
                contextReference, R.drawable.bjy_base_show_bg_window_dark))
        setTitleTextColor(ContextCompat.getColor(contextReference, R.color.live_white))
        showCross()
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.bjy_base_show_window_bg_dark_color))
        rewardViewModel = ViewModelProvider(this, BaseViewModelFactory {
            RewardViewModel(routerViewModel)
        }).get(RewardViewModel::class.java)
        subscribe()
        val rgPayMethod = `$`.id(R.id.rg_pay_method).view() as RadioGroup
        rgPayMethod.setOnCheckedChangeListener { _, checkedId ->
            rewardViewModel.notifyPayMethod.postValue(getPayMethodById(checkedId))
        }
        rgPayMethod.clearCheck()
        rewardViewModel.notifyPayMethod.postValue(RewardViewModel.PayMethod.NONE)
        selectedBalance = 0.0f
        `$`.id(R.id.tv_pay_confirm).clicked {
            when (rewardViewModel.notifyPayMethod.value) {
                RewardViewModel.PayMethod.WE_PAY -> {
                    if (selectedBalance <= 0) {
                        showToast("请选择或输入有效金额")
                    } else {
                        preRecharge(selectedBalance)
                    }
                }
                else -> {
                }
            }
        }
        val rlRechargeContainer = `$`.id(R.id.rl_recharge_amount).view() as MoneyRelativeLayout
        activity?.let {
            keyBoardObserver = KeyBoardObserver().apply {
                observe(it.findViewById(android.R.id.content), RechargeKeyboardListener(rlRechargeContainer))
            }
        }
        rlRechargeContainer.setItemSelectedListener(object : MoneyRelativeLayout.ItemSelectedListener {
            override fun itemSelected(balance: Float, giftCount: Int) {
                selectedBalance = if (balance > 0) balance else 0.0f
                rewardViewModel.notifyPayMethod.postValue(rewardViewModel.notifyPayMethod.value)
            }
        })
        // 设置默认的余额列表
        val moneyItems = arrayListOf(
                MoneyRelativeLayout.MoneyModel("5.00", 5f, false),
                MoneyRelativeLayout.MoneyModel("10.00", 10f, false),
                MoneyRelativeLayout.MoneyModel("20.00", 20f, false),
                MoneyRelativeLayout.MoneyModel("50.00", 50f, false),
                MoneyRelativeLayout.MoneyModel("100.00", 100f, false),
                MoneyRelativeLayout.MoneyModel("200.00", 200f, true)
        )
        rlRechargeContainer.post { rlRechargeContainer.addMoneyItems(moneyItems, 3) }
    }

    private fun updateAccountBalance() {
        rewardViewModel.routerViewModel.liveRoom.liveShowVM.getAccountBalance(routerViewModel.rewardToken)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe({
                    rewardViewModel.coinBalance.value = true to it / 100.0f
                }, {
                    showToast("验证信息失效，请重新绑定：${it.message}")
                    rewardViewModel.coinBalance.value = false to 0.0f
                })
    }

    override fun getLayoutId() = R.layout.bjy_show_fragment_recharge

    override fun onDestroyView() {
        super.onDestroyView()
        keyBoardObserver?.release()
    }

    fun setOnDismissListener(clickListener: DialogInterface.OnDismissListener) {
        this.clickListener = clickListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clickListener?.onDismiss(dialog)
    }

    override fun setWindowParams(params: WindowManager.LayoutParams?) {
        super.setWindowParams(params)
        params!!.height = params.height / 4 * 5
    }

}
