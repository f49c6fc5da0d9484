package com.baijiayun.liveshow.ui

import androidx.lifecycle.MutableLiveData
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource

/**
 * Room-wide state of the live-show screen: toasts given as string resources, and the end of a
 * gift animation.
 */
class LiveShowRoomViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {
    val showToastMessage = MutableLiveData<Int>()

    override fun subscribe() {
    }

    fun giftAnimationEnd() {
    }

    override fun requestScope(): CompletableSource = LifecycleScopes.resolveScopeFromLifecycle(this)
}
