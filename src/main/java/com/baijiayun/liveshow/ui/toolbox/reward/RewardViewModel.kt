package com.baijiayun.liveshow.ui.toolbox.reward

import androidx.lifecycle.MutableLiveData

import b.h.a.z.g_2

import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

import kotlinx.coroutines.CoroutineScope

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


    override fun requestScope(): CoroutineScope = g_2.a(this)

    override fun subscribe() {

    }
}
