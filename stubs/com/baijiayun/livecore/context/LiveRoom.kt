// Stand-in for the live-class SDK's room, com.baijiayun.livecore.context.LiveRoom. A live room is a server that
// streams and commands devices and cannot be rebuilt here: this plain in-memory room keeps the state of one
// signed-in user. What the user sends (chat, speak applies, likes) comes back through the room's own observables,
// as the server would echo it; video and audio render nothing; rewards and recharges never get paid; lotteries
// and red packets only arrive when a caller (a test) emits them through the subjects.
package com.baijiayun.livecore.context

import android.content.Context
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.models.LPAnnouncementModel
import com.baijiayun.livecore.models.imodels.IAnnouncementModel
import com.baijiayun.livecore.viewmodels.ChatVM
import com.baijiayun.livecore.viewmodels.LiveShowVM
import com.baijiayun.livecore.viewmodels.SpeakQueueVM
import com.baijiayun.livecore.viewmodels.ToolBoxVM
import com.baijiayun.livecore.wrapper.LPPlayer
import com.baijiayun.livecore.wrapper.LPRecorder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class LiveRoom(val context: Context, val enterModel: LPSignEnterRoomModel) {
    class LPRoomInfo(val roomId: Long) {
        var isPushLive = false
        var isMockLive = false
        var webRTCType = 0
        var customDecorate: LPCustomDecorate? = null
    }

    class LPCustomDecorate(val bgImg: String?)

    class LPPacketLossRate {
        var packetLossRateLevel: List<Double> = listOf(5.0, 10.0, 20.0)
    }

    class LPPartnerConfig {
        var customerDefaultExceptionMessage: String? = null
        var enableLiveSellInteractionGift = true
        var enableLiveSellrecommendProductPopup = true
        var enableSellLiveStudentSpeak = true
        var enableSwitchMirrorMode = false
        var hideBJYSupportMessage = 1
        var liveDefaultMixTemplate: String? = null
        var packetLossRate = LPPacketLossRate()
        var productCustomRename: String? = null
    }

    class LPRoomReloadModel(val eventType: String?)

    val currentUser: IUserModel = LPUserModel(enterModel.userNumber, enterModel.userName, null, enterModel.userType)
    var teacherUser: IUserModel? = null
    var presenterUser: IUserModel? = null
    val roomInfo = LPRoomInfo(enterModel.roomId)
    val partnerConfig = LPPartnerConfig()
    val chatVM = ChatVM(this)
    val speakQueueVM = SpeakQueueVM(this)
    val liveShowVM = LiveShowVM(this)
    val toolBoxVM = ToolBoxVM(this)
    val player = LPPlayer()
    val recorder = LPRecorder()

    var isClassStarted = false
        private set
    val isAllInParentRoom = true
    fun isTeacherOrAssistant(): Boolean = isTeacherOrAssistant
    @get:JvmName("getIsTeacherOrAssistant")
    val isTeacherOrAssistant: Boolean
        get() = currentUser.type == LPConstants.LPUserType.Teacher || currentUser.type == LPConstants.LPUserType.Assistant

    private var announcement: IAnnouncementModel = LPAnnouncementModel(null, null)
    val announcementSubject: BehaviorSubject<IAnnouncementModel> = BehaviorSubject.create()
    val classStartSubject: PublishSubject<Long> = PublishSubject.create()
    val classEndSubject: PublishSubject<Int> = PublishSubject.create()
    val forbidRaiseHandSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val forbidAllAudioSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val roomReloadSubject: PublishSubject<LPRoomReloadModel> = PublishSubject.create()
    val webrtcChangeSubject: PublishSubject<Int> = PublishSubject.create()
    /** Everyone in the room, the signed-in user included. */
    val userCountSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(1)

    val observableOfAnnouncementChange: Observable<IAnnouncementModel> get() = announcementSubject
    val observableOfRealStartTime: Observable<Long> get() = classStartSubject
    val observableOfClassEnd: Observable<Int> get() = classEndSubject
    val observableOfForbidRaiseHand: Observable<Boolean> get() = forbidRaiseHandSubject
    val observableOfForbidAllAudioStatus: Observable<Boolean> get() = forbidAllAudioSubject
    val observableOfRoomReload: Observable<LPRoomReloadModel> get() = roomReloadSubject
    val observableOfWebrtcChange: Observable<Int> get() = webrtcChangeSubject
    val observableOfUserCount: Observable<Int> get() = userCountSubject

    /** The announcement as the room holds it; a teacher's change reaches every listener. */
    fun changeAnnouncement(content: String?, link: String?) {
        announcement = LPAnnouncementModel(content, link)
        announcementSubject.onNext(announcement)
    }

    fun requestAnnouncement(group: Int) = announcementSubject.onNext(announcement)
    fun requestAnnouncement(force: Boolean) = announcementSubject.onNext(announcement)

    fun requestClassStart() {
        if (isClassStarted) return
        isClassStarted = true
        classStartSubject.onNext(System.currentTimeMillis() / 1000)
    }

    fun requestClassEnd() {
        if (!isClassStarted) return
        isClassStarted = false
        classEndSubject.onNext(0)
    }

    fun requestCloudRecord(status: LPConstants.CloudRecordStatus) {}

    fun quitRoom() {
        chatVM.release()
    }
}
