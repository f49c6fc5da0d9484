// Stand-in for the live-class SDK's shared screen state (com.baijiayun.liveuibase.viewmodel.RouterViewModel): the
// room and the LiveData through which the live-class screens hand actions to each other.
package com.baijiayun.liveuibase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.livecore.models.LPRedPacketModel
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRechargeParamsModel
import com.baijiayun.livecore.models.livereward.LPRewardModel
import com.baijiayun.livecore.ppt.PPTView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RouterViewModel : ViewModel() {
    class LotteryCommand(val command: String?, val beginTime: Long, val duration: Long, val showCommand: Boolean)

    private var room: LiveRoom? = null
    private val roomDisposables = CompositeDisposable()

    /** Setting the room subscribes the screens' LiveData to the room's events, as the room UI does. */
    var liveRoom: LiveRoom
        get() = room ?: throw UninitializedPropertyAccessException("liveRoom has not been set")
        set(value) {
            room = value
            roomDisposables.clear()
            subscribeRoom(value)
        }
    fun isLiveRoomInitialized(): Boolean = room != null
    @get:JvmName("getIsLiveRoomInitialized")
    val isLiveRoomInitialized: Boolean get() = room != null

    private fun subscribeRoom(room: LiveRoom) {
        val main = AndroidSchedulers.mainThread()
        roomDisposables.addAll(
                // a started class tells the screens whether its teacher is in the room
                room.observableOfRealStartTime.observeOn(main).subscribe {
                    teacherIn.value = Pair(room.teacherUser != null, room.teacherUser)
                    isClassStarted.value = true
                },
                room.observableOfClassEnd.observeOn(main).subscribe {
                    isClassStarted.value = false
                    classEnd.value = Unit
                },
                room.observableOfUserCount.observeOn(main).subscribe { userCount.value = it },
                room.speakQueueVM.observableOfSpeakApply.observeOn(main).subscribe {
                    speakApplyCount.value = (speakApplyCount.value ?: 0) + 1
                    updateTeacherSpeakButton.value = Unit
                },
                room.toolBoxVM.lotteryResultSubject.observeOn(main).subscribe { action2Lottery.value = it },
                room.liveShowVM.rewardConfigUpdateSubject.observeOn(main).subscribe {
                    cashModels.clear()
                    cashModels.addAll(room.liveShowVM.rewardCashList)
                    giftModels.clear()
                    giftModels.addAll(room.liveShowVM.rewardGiftList)
                    notifyRewardConfigChange.value = Unit
                }
        )
    }

    override fun onCleared() {
        roomDisposables.dispose()
        super.onCleared()
    }

    @set:JvmName("setVideoOnValue")
    var isVideoOn = false
    @set:JvmName("setAudioOnValue")
    var isAudioOn = false
    fun setVideoOn(on: Boolean) { isVideoOn = on }
    fun setAudioOn(on: Boolean) { isAudioOn = on }

    var rewardToken: String = ""
    var rewardPhone: String = ""
    var lastOrderCode: String = ""
    var lastClickTimeMillis = 0L
    var minSetupMoney = 0f
    var lastGiftSelected = -1
    var lastCashSelected = -1
    val giftModels = ArrayList<LPLiveRewardConfigModel>()
    val cashModels = ArrayList<String>()
    val isShowRewardEntrance: Boolean get() = giftModels.isNotEmpty() || cashModels.isNotEmpty()
    var showSpecialEffects = true
    fun isSupportLiveShow(): Boolean = isLiveRoomInitialized && liveRoom.liveShowVM.isProductVisible

    fun saveRewardConfig(token: String, phone: String) {
        rewardToken = token
        rewardPhone = phone
    }

    fun showToast(message: String?) { actionShowToast.value = message }

    @get:JvmName("getIsClassStartedLiveData")
    val isClassStarted = MutableLiveData<Boolean>()
    fun isClassStarted(): MutableLiveData<Boolean> = isClassStarted

    val actionNavigateToMain = MutableLiveData<Boolean>()
    val classEnd = MutableLiveData<Unit>()
    val actionExit = MutableLiveData<Unit>()
    val actionKickOut = MutableLiveData<Unit>()
    val actionDismissError = MutableLiveData<Unit>()
    val actionReEnterRoom = MutableLiveData<Boolean>()
    val userCount = MutableLiveData<Int>()
    val actionLiveGiftSend = MutableLiveData<LPRewardModel>()
    val actionMessageGift = MutableLiveData<LPRewardModel>()
    val actionProductVisible = MutableLiveData<Boolean>()
    val speakApplyCount = MutableLiveData<Int>()
    val updateTeacherSpeakButton = MutableLiveData<Unit>()
    val speakStatus = MutableLiveData<Int>()
    val speakMessage = MutableLiveData<String>()
    val showStudentVideoMenu = MutableLiveData<IMediaModel>()
    val switchFullScreen = MutableLiveData<Boolean>()
    val switch2FullScreen = MutableLiveData<Pair<Boolean, Boolean>>()
    val showShareFragment = MutableLiveData<Unit>()
    val showRedPacketFragment = MutableLiveData<Pair<Boolean, LPRedPacketModel>>()
    val showRedPacketWindow = MutableLiveData<Unit>()
    val actionCloseShopFragment = MutableLiveData<Unit>()
    val actionShowToast = MutableLiveData<String>()
    val showRechargeFragment = MutableLiveData<Boolean>()
    val showPhoneBindDialog = MutableLiveData<Unit>()
    val notifyRewardConfigChange = MutableLiveData<Unit>()
    val notifyGiftConfigChange = MutableLiveData<Unit>()
    val notifyCashConfigChange = MutableLiveData<Unit>()
    val callUpWePay = MutableLiveData<LPRechargeParamsModel>()
    val clearScreen = MutableLiveData<Boolean>()
    val showSpeakInviteDlg = MutableLiveData<Boolean>()
    val settingCameraAndMicStatus = MutableLiveData<Unit>()
    val action2Report = MutableLiveData<IMessageModel>()
    val actionCommandLotteryStart = MutableLiveData<LotteryCommand>()
    val action2Lottery = MutableLiveData<LPLotteryResultModel>()
    val actionDismissLottery = MutableLiveData<Unit>()
    val teacherIn = MutableLiveData<Pair<Boolean, IUserModel?>>()
    val notifyLocalVideoChanged = MutableLiveData<Boolean>()
    val showSavePicDialog = MutableLiveData<String>()
    val showCardWebViewPreviewDialog = MutableLiveData<LPLiveCardModel>()
    val pptViewData = MutableLiveData<PPTView>()
    val editTextShape = MutableLiveData<String>()
}
