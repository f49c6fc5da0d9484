/*
 * Holds the reward screen's observable state as LiveData: chosen pay method, phone binding,
 * recharge and dismiss events, and coin balance. It also has a tab title list and a
 * RouterViewModel reference. subscribe sets up nothing.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import androidx.lifecycle.MutableLiveData

import com.uber.autodispose.lifecycle.LifecycleScopes

import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

import io.reactivex.CompletableSource

class RewardViewModel constructor(val routerViewModel: RouterViewModel) : BaseViewModel() {

    enum class PayMethod {
        WE_PAY, NONE
    }

    val notifyPayMethod = MutableLiveData<PayMethod>()
    val tabs = arrayListOf<String>()
    val notifyPhoneBind = MutableLiveData<Unit>()
    val notifyRecharge = MutableLiveData<Unit>()
    val coinBalance = MutableLiveData<Pair<Boolean, Float>>()
    val notifyDismiss = MutableLiveData<Boolean>()


    /**
     * The RxJava subscription scope is derived from this view model's own lifecycle.
     */
    override fun requestScope(): CompletableSource = LifecycleScopes.resolveScopeFromLifecycle(this)

    override fun subscribe() {

    }
}
