/*
 * Exposes the class's elapsed time and its uplink and downlink packet loss to a top menu as
 * LiveData. subscribe wires everything up: a real start time starts a one-second counter, class
 * end stops the counter and timer, and each loss stream posts a formatted percentage paired with a
 * colour resource. A five-second interval shares two flags with the loss handlers and resets any
 * direction that reported nothing to 0.00%. Every handler runs on the main thread, and AutoDispose
 * ties each subscription to this view model's scope.
 */
package com.baijiayun.liveuibase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class TopMenuViewModel(liveRoom: LiveRoom) : BaseViewModel() {
    val liveRoom: LiveRoom
    /**
     * Holds -1 before a start time arrives, -2 after class end, and otherwise the elapsed seconds.
     */
    val classStartTime: MutableLiveData<Int>
    /**
     * The first value is the percentage text, such as "1.25%", and the second is a colour resource
     * id.
     */
    var upLinkLossRate: MutableLiveData<Pair<String, Int>>

    /**
     * Each loss handler sets its flag, and each five-second tick reads the flags and then clears
     * them.
     */
    private var isUpLinkChanged = false
    private var isDownLinkChanged = false

    var downLinkLossRate: MutableLiveData<Pair<String, Int>>
    private var disposableOfCount: Disposable? = null
    private var disposableOfTimer: Disposable? = null

    /**
     * Assumes ascending thresholds. With levels [1, 5, 10], a loss of 3 gives normal and 12 gives
     * terrible; fewer than three levels always gives normal.
     */
    private fun getNetworkQualityColor(loss: Double): Int =
            with(liveRoom.partnerConfig.packetLossRate.packetLossRateLevel) {
                when {
                    isEmpty() || size < 3 -> R.color.bjy_base_class_net_normal
                    loss < get(0) -> R.color.bjy_base_class_net_good
                    loss < get(1) -> R.color.bjy_base_class_net_normal
                    loss < get(2) -> R.color.bjy_base_class_net_bad
                    else -> R.color.bjy_base_class_net_terrible
                }
            }

    override fun requestScope(): CompletableSource = LifecycleScopes.resolveScopeFromLifecycle(this)

    init {
        this.liveRoom = liveRoom
        classStartTime = MutableLiveData()
        upLinkLossRate = MutableLiveData()
        downLinkLossRate = MutableLiveData()
    }


    override fun subscribe() {

        liveRoom.observableOfRealStartTime
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { startTime -> startCount(startTime) }
        liveRoom.observableOfClassEnd.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    // Ending the class stops both the elapsed counter and the reset timer.
                    RxUtils.dispose(disposableOfCount)
                    RxUtils.dispose(disposableOfTimer)
                    //上课结束，停止录课
                    if (liveRoom.currentUser.type === LPConstants.LPUserType.Teacher
                            || liveRoom.currentUser.type === LPConstants.LPUserType.Assistant) {
                        // Only a teacher or an assistant stops the cloud recording.
                        liveRoom.requestCloudRecord(LPConstants.CloudRecordStatus.Stopped)
                    }


                    classStartTime.value = -2
                }
        // Marks the class as not started until a real start time is emitted.
        classStartTime.value = -1

        liveRoom.recorder.observableOfUpPacketLossRate.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { localStreamStats ->
                    val lossRate = if (liveRoom.recorder.isVideoAttached)
                        // Uses the video send loss while video is attached, and the audio send
                        // loss otherwise.
                        localStreamStats.videoPacketsLostRateSent
                    else
                        localStreamStats.audioPacketsLostRateSent
                    val color = getNetworkQualityColor(lossRate)
                    val lossValue = String.format(Locale.getDefault(), "%.2f", lossRate)

                    upLinkLossRate.value = "$lossValue%" to color
                    isUpLinkChanged = true
                }

        // Collects readings into one-second windows and skips empty ones, so the average below
        // never divides by zero. For example, rates of 2.0 and 4.0 show as "3.00%".
        liveRoom.player.observableOfDownLinkLossRate.buffer(1, TimeUnit.SECONDS).filter { it.isNotEmpty() }
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { remoteStreamStatsList ->
                    var totalLossRate = 0.0
                    for (remoteStreamStats in remoteStreamStatsList) {
                        totalLossRate += remoteStreamStats.receivedVideoLostRate
                    }
                    val lossRate = totalLossRate / remoteStreamStatsList.size

                    val color = getNetworkQualityColor(lossRate)
                    val lossValue = String.format(Locale.getDefault(), "%.2f", lossRate)

                    downLinkLossRate.value = "$lossValue%" to color
                    isDownLinkChanged = true
                }

        /*
         * 两个指标每五秒更新,如果某个值没有变化就改成0
         * */
        RxUtils.dispose(disposableOfTimer)
        // The earlier timer is disposed first, so calling subscribe again does not stack two
        // timers.
        disposableOfTimer = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    if (!isDownLinkChanged) {
                        val value = String.format(Locale.getDefault(), "%.2f", 0.0)
                        downLinkLossRate.value = "$value%" to getNetworkQualityColor(0.0)
                    }
                    if (!isUpLinkChanged) {
                        val value = String.format(Locale.getDefault(), "%.2f", 0.0)
                        upLinkLossRate.value = "$value%" to getNetworkQualityColor(0.0)
                    }
                    // The flags are cleared after the check, so each tick only reflects readings
                    // from the last five seconds.
                    isDownLinkChanged = false
                    isUpLinkChanged = false
                }
    }

    private fun startCount(startTime: Long) {
        // startTime is compared with currentTimeMillis, so it is in milliseconds. A start 90,500
        // ms ago gives 90 seconds.
        val lastTime = (System.currentTimeMillis() - startTime) / 1000
        RxUtils.dispose(disposableOfCount)
        // The tick index keeps rising even while the filter drops ticks, so the shown time stays
        // lastTime plus the seconds since this call. The first tick fires at once, for example
        // showing 90, then 91.
        disposableOfCount = Observable.interval(0, 1, TimeUnit.SECONDS)
                .filter { aLong -> liveRoom.isClassStarted }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    var time = lastTime + it
                    // A start time in the future gives a negative value, which is clamped to 0.
                    if (time < 0) {
                        time = 0
                    }
                    classStartTime.value = time.toInt()
                }
    }
}
