// Stand-ins for the live-class SDK's room view models (com.baijiayun.livecore.viewmodels.*): chat, speak queue,
// live-sell shop and rewards, and the toolbox, held in memory by the stand-in LiveRoom.
package com.baijiayun.livecore.viewmodels

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.utils.LPChatMessageParser
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.livecore.models.LPMediaModel
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPMirrorModeModel
import com.baijiayun.livecore.models.LPResMall
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRechargeParamsModel
import com.baijiayun.livecore.models.livereward.LPRewardModel
import com.baijiayun.livecore.models.livereward.LPRewardResultModel
import com.baijiayun.livecore.models.roomresponse.LPResRecommendCardModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Logger

class ChatVM(private val room: LiveRoom) {
    class LPForbidChatModel(val type: LPConstants.LPForbidChatType, val isForbid: Boolean)

    private val messages = ArrayList<IMessageModel>()
    val receiveSubject: PublishSubject<IMessageModel> = PublishSubject.create()
    val notifyDataChangeSubject: PublishSubject<List<IMessageModel>> = PublishSubject.create()
    val stickySubject: BehaviorSubject<MutableList<IMessageModel>> = BehaviorSubject.create()
    val forbidAllChatSubject: BehaviorSubject<LPForbidChatModel> =
            BehaviorSubject.createDefault(LPForbidChatModel(LPConstants.LPForbidChatType.TYPE_ALL, false))

    val expressions: List<LPExpressionModel> = ArrayList()
    val messageCount: Int get() = messages.size
    fun getMessage(index: Int): IMessageModel = messages[index]

    val observableOfReceiveMessage: Flowable<IMessageModel> get() = receiveSubject.toFlowable(BackpressureStrategy.BUFFER)
    val observableOfNotifyDataChange: Flowable<List<IMessageModel>> get() = notifyDataChangeSubject.toFlowable(BackpressureStrategy.LATEST)
    val observableOfMsgStickyList: Observable<MutableList<IMessageModel>> get() = stickySubject
    val observableOfForbidAllChatStatus: Observable<LPForbidChatModel> get() = forbidAllChatSubject

    /** A message sent through the room comes back to the room's listeners, the sender's own list included. */
    fun sendMessage(content: String?) {
        if (content.isNullOrEmpty()) return
        receiveMessage(LPMessageModel(room.currentUser, content).apply { parse(LPChatMessageParser(expressions)) })
    }

    fun receiveMessage(message: IMessageModel) {
        messages.add(message)
        receiveSubject.onNext(message)
    }

    fun release() {}
}

class SpeakQueueVM(private val room: LiveRoom) {
    class LPSpeakResponseModel(val user: IUserModel, val isApplyAgreed: Boolean)
    class LPMediaControlModel(val user: IUserModel, val isAudioOn: Boolean, val isVideoOn: Boolean)
    class LPMixedStreamingModel(val user: IUserModel)

    val activeUserList = ArrayList<IMediaModel>()
    val applyList = ArrayList<IUserModel>()
    val speakQueueList: List<IMediaModel> get() = activeUserList
    var isMixModeOn = false
    var isMixStreamClass = false
    var mixTemplate: String? = null
    var mixedStreamingModel = LPMixedStreamingModel(LPUserModel())
    val horizontalMirrorModeSet: Set<String> = HashSet()
    val verticalMirrorModeSet: Set<String> = HashSet()
    private var warmingUpVideo = false

    val activeUsersSubject: BehaviorSubject<List<IMediaModel>> = BehaviorSubject.createDefault(emptyList())
    val presenterChangeSubject: PublishSubject<String> = PublishSubject.create()
    val mediaPublishSubject: PublishSubject<IMediaModel> = PublishSubject.create()
    val mixModeMediaPublishSubject: PublishSubject<IMediaModel> = PublishSubject.create()
    val speakResponseSubject: PublishSubject<LPSpeakResponseModel> = PublishSubject.create()
    val mediaControlSubject: PublishSubject<LPMediaControlModel> = PublishSubject.create()
    val mirrorModeSubject: PublishSubject<LPMirrorModeModel> = PublishSubject.create()
    val warmingUpVideoSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val speakApplySubject: PublishSubject<IUserModel> = PublishSubject.create()
    val observableOfSpeakApply: Observable<IUserModel> get() = speakApplySubject

    val observableOfActiveUsers: Observable<List<IMediaModel>> get() = activeUsersSubject
    val observableOfPresenterChange: Observable<String> get() = presenterChangeSubject
    val observableOfMediaPublish: Observable<IMediaModel> get() = mediaPublishSubject
    val observableOfMixModeMediaPublish: Observable<IMediaModel> get() = mixModeMediaPublishSubject
    val observableOfSpeakResponse: Observable<LPSpeakResponseModel> get() = speakResponseSubject
    val observableOfMediaControl: Observable<LPMediaControlModel> get() = mediaControlSubject
    val observableOfMirrorMode: Observable<LPMirrorModeModel> get() = mirrorModeSubject
    val observableOfEnableWarmingUpVideo: Observable<Boolean> get() = warmingUpVideoSubject

    fun enableWarmingUpVideo(): Boolean = warmingUpVideo
    fun isPresenterUser(user: IUserModel?): Boolean = user != null && user.userId == room.presenterUser?.userId

    /** A raise-hand request joins the room's apply list; the teacher side answers through speakResponseSubject. */
    fun requestSpeakApply(listener: com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener?): Boolean {
        if (applyList.none { it.userId == room.currentUser.userId }) {
            applyList.add(room.currentUser)
            speakApplySubject.onNext(room.currentUser)
        }
        return true
    }

    fun cancelSpeakApply() {
        applyList.removeAll { it.userId == room.currentUser.userId }
    }

    /** Answers the teacher's invite: 1 accepts and puts this user on stage, 0 declines. */
    fun sendSpeakInvite(accept: Int) {
        if (accept == 1) {
            val media = LPMediaModel(room.currentUser).apply { audioOn = true; videoOn = true }
            activeUserList.add(media)
            activeUsersSubject.onNext(ArrayList(activeUserList))
        }
    }

    /** The teacher's answer to a raise-hand request: the user leaves the apply list, and on agree goes on stage. */
    fun replySpeakApply(userId: String?, agree: Boolean) {
        val user = applyList.firstOrNull { it.userId == userId } ?: return
        applyList.remove(user)
        if (agree) {
            activeUserList.add(LPMediaModel(user).apply { audioOn = true; videoOn = true })
            activeUsersSubject.onNext(ArrayList(activeUserList))
        }
        speakResponseSubject.onNext(LPSpeakResponseModel(user, agree))
    }

    fun controlRemoteUser(userId: String?, audioOn: Boolean, videoOn: Boolean) {
        val target = activeUserList.firstOrNull { it.user.userId == userId } ?: return
        mediaControlSubject.onNext(LPMediaControlModel(target.user, audioOn, videoOn))
    }

    fun requestMixTemplate(presenterId: String?, userId: String?, user: LPUserModel, template: String?) {
        mixTemplate = template
    }
}

class LiveShowVM(private val room: LiveRoom) {
    var liveShowType = 1
    var isProductVisible = true
    var isSpeakApplyVisible = true
    val productsOnSale = ArrayList<LPLiveProductModel>()
    var explainProduct = LPLiveProductModel()

    val sellProductsSubject: BehaviorSubject<List<LPLiveProductModel>> = BehaviorSubject.createDefault(emptyList())
    val productExplainSubject: PublishSubject<LPLiveProductModel> = PublishSubject.create()
    val speakApplyVisibleSubject: PublishSubject<Boolean> = PublishSubject.create()
    val recommendCardSubject: PublishSubject<LPResRecommendCardModel> = PublishSubject.create()
    val rewardConfigUpdateSubject: PublishSubject<Int> = PublishSubject.create()
    private var likeCount = 0
    val likeCountSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val observableOfLikeCount: Observable<Int> get() = likeCountSubject

    /** A like sent through the room raises the room's count, which every like listener receives. */
    fun sendLike() {
        likeCount++
        likeCountSubject.onNext(likeCount)
    }

    val observableOfSellProducts: Observable<List<LPLiveProductModel>> get() = sellProductsSubject
    val observableOfProductExplain: Observable<LPLiveProductModel> get() = productExplainSubject
    val observableOfSpeakApplyVisible: Observable<Boolean> get() = speakApplyVisibleSubject
    val observableOfRecommendCard: Observable<LPResRecommendCardModel> get() = recommendCardSubject

    fun getObservableOfSearchResults(keyword: String): Observable<LPResMall> =
            Observable.just(LPResMall(productsOnSale.filter { it.name?.contains(keyword) == true }))

    /** Explains the product with this id; an empty id ends the explanation. */
    fun requestExplainProduct(id: String) {
        explainProduct = productsOnSale.firstOrNull { it.id == id && id.isNotEmpty() } ?: LPLiveProductModel()
        productExplainSubject.onNext(explainProduct)
    }

    fun requestChangeSaleState(id: String, onShelf: Boolean) {
        productsOnSale.firstOrNull { it.id == id }?.isOnShelf = onShelf
        sellProductsSubject.onNext(ArrayList(productsOnSale))
    }

    /** Stores the new order; the numbers follow the list order. */
    fun requestSortOnSellProducts(products: List<LPLiveProductModel>?): Observable<Boolean> {
        if (products == null) return Observable.just(false)
        val sorted = ArrayList(products)
        productsOnSale.clear()
        productsOnSale.addAll(sorted)
        productsOnSale.forEachIndexed { i, p -> p.serialNumber = i + 1 }
        sellProductsSubject.onNext(ArrayList(productsOnSale))
        return Observable.just(true)
    }

    fun requestRecommendCardInfo(cardId: String?): Observable<LPLiveCardModel> =
            Observable.error(IllegalStateException("no card $cardId in this room"))

    /** Gifts and cash rewards are orders the room never gets paid for here: the order fails. */
    fun startReward(model: LPRewardModel): Observable<LPRewardResultModel> =
            Observable.error(IllegalStateException("reward order not paid"))

    fun triggerUpdateRewardConfig() = rewardConfigUpdateSubject.onNext(0)

    /** The room's reward settings (cash amounts and gifts); the room sends none unless a caller sets them. */
    val rewardCashList = ArrayList<String>()
    val rewardGiftList = ArrayList<LPLiveRewardConfigModel>()

    fun updateRewardConfig(cash: List<String>, gifts: List<LPLiveRewardConfigModel>) {
        rewardCashList.clear()
        rewardCashList.addAll(cash)
        rewardGiftList.clear()
        rewardGiftList.addAll(gifts)
        triggerUpdateRewardConfig()
    }

    /**
     * A recharge makes an order for the account of the reward token; nothing ever pays it. Its WeChat
     * pay data are those of an app payment for the host app's WeChat app id, as the backend signs its orders.
     */
    fun getObservableOfStartRecharge(cents: Int, token: String?): Observable<LPRechargeParamsModel> {
        if (token.isNullOrEmpty() || token !in rewardTokens) return Observable.error(IllegalStateException("未绑定手机号"))
        if (cents <= 0) return Observable.error(IllegalStateException("充值金额无效"))
        val order = LPRechargeParamsModel()
        order.code = "R" + UUID.randomUUID().toString().replace("-", "")
        order.appId = "YOUR_WECHAT_APP_ID"
        order.partnerId = "local"
        order.prepayId = order.code
        order.packageField = "Sign=WXPay"
        order.noncestr = UUID.randomUUID().toString().replace("-", "")
        order.timestamp = (System.currentTimeMillis() / 1000).toString()
        order.sign = Integer.toHexString((order.prepayId + order.noncestr + order.timestamp).hashCode())
        return Observable.just(order)
    }

    /** The balance of an unpaid account is zero. */
    fun getAccountBalance(token: String?): Observable<Int> = Observable.just(0)

    /** Orders stay unpaid: the last order is never reported paid. */
    fun checkLastOrderStatus(code: String?, token: String?): Observable<Boolean> = Observable.just(false)

    /** Checks the last code sent to the phone; a used code is spent, and a right one gives a reward token. */
    fun checkPhoneCode(phone: String, code: String): Observable<String> {
        if (smsCodes[phone] != code) return Observable.error(IllegalStateException("验证码错误"))
        smsCodes.remove(phone)
        val token = UUID.randomUUID().toString()
        rewardTokens.add(token)
        return Observable.just(token)
    }

    /** The code is not sent: it is written to the log, and lastSmsCode(phone) reads it. */
    fun getVerificationCode(phone: String): Observable<Boolean> {
        val code = String.format("%04d", random.nextInt(10000))
        smsCodes[phone] = code
        Logger.getLogger("livecore").info("live room SMS code for $phone: $code")
        return Observable.just(true)
    }

    private val rewardTokens = HashSet<String>()

    companion object {
        private val random = SecureRandom()
        /** phone -> last code sent, kept for the whole process like the SDK's SMS server. */
        private val smsCodes = ConcurrentHashMap<String, String>()

        /** The last code sent to a phone, as the log shows it. */
        @JvmStatic
        fun lastSmsCode(phone: String): String? = smsCodes[phone]
    }
}

class ToolBoxVM(private val room: LiveRoom) {
    /** Lottery results arrive only when a caller emits one here. */
    val lotteryResultSubject: PublishSubject<LPLotteryResultModel> = PublishSubject.create()

    fun requestCommandLottery(number: String?) {}
}
