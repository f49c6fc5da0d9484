/*
 * Connects the live room's chat model to the UI. count and getMessage read straight through to
 * liveRoom.chatVM. subscribe fills expressions and turns the chat streams into LiveData events on
 * the main thread. Each received message updates receiveMsgType and receivedNewMsgNum, and may end
 * a pending lottery, before notifyItemInsert is posted. getExpressionList copies the room's
 * expressions for message parsing.
 */
package com.baijiayun.liveshow.ui.chat

import androidx.lifecycle.MutableLiveData
import com.uber.autodispose.lifecycle.LifecycleScopes
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers

class ChatViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {
    enum class MsgType { None, Me, Other }

    /**
     * The room is read from routerViewModel when it is first used, not at construction.
     */
    private val liveRoom: LiveRoom by lazy {
        routerViewModel.liveRoom
    }
    val count: Int
        get() = liveRoom.chatVM.messageCount

    fun getMessage(index: Int): IMessageModel = liveRoom.chatVM.getMessage(index)

    val notifyItemInsert = MutableLiveData<Int>()
    val notifyDataSetChange = MutableLiveData<Unit>()
    val notifyLotteryEnd = MutableLiveData<Unit>()

    /**
     * Each expression is stored under three bracketed keys (its name, key and nameEn), all
     * pointing to the same URL. A later expression with the same key overwrites an earlier one.
     */
    val expressions = HashMap<String, String>()
    var receiveMsgType = MsgType.None
    var receivedNewMsgNum = 0
    var isLotterying = false

    override fun subscribe() {
        liveRoom.chatVM.expressions.forEach {
            expressions["[${it.name}]"] = it.url
            expressions["[${it.key}]"] = it.url
            expressions["[${it.nameEn}]"] = it.url
        }

        // Up to 1000 pending change signals are buffered. RxJava signals an overflow error beyond
        // that.
        compositeDisposable.add(liveRoom.chatVM.observableOfNotifyDataChange
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    notifyDataSetChange.value = Unit
                })

        compositeDisposable.add(liveRoom.chatVM.observableOfReceiveMessage
            .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Only messages from other users increase receivedNewMsgNum. The user's own
                    // messages just set the type to Me.
                    if (it.from.userId != liveRoom.currentUser.userId) {
                        receiveMsgType = MsgType.Other
                        receivedNewMsgNum++
                    } else {
                        receiveMsgType = MsgType.Me
                        if (isLotterying) {
                            // While a lottery is running, sending the lottery start command as a
                            // chat message ends it, posts notifyLotteryEnd and requests the
                            // lottery with the user's number.
                            if (it.content == routerViewModel.actionCommandLotteryStart.value?.command) {
                                isLotterying = false
                                notifyLotteryEnd.value = Unit
                                liveRoom.toolBoxVM.requestCommandLottery(liveRoom.currentUser.number)
                            }
                        }
                    }
                }
                .subscribe {
                    // count - 1 is posted as the inserted index, so 20 messages gives 19.
                    notifyItemInsert.value = count - 1
                })
    }

    /**
     * Null entries are skipped, and a null expression list gives an empty list.
     */
    fun getExpressionList(): List<LPExpressionModel> = arrayListOf<LPExpressionModel>().also {
        liveRoom.chatVM.expressions?.forEach { item -> item?.also { model -> it.add(model) } }
    }

    override fun requestScope(): CompletableSource = LifecycleScopes.resolveScopeFromLifecycle(this)
}
