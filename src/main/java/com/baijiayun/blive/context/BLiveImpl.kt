/*
 * Puts the BLive API in front of one shared BRTC engine and one BLiveContext. sharedInstance keeps
 * one BLiveImpl per process and runs init on every call, which destroys any live context, builds a
 * new one and subscribes to the room server's conflict-login, room-release and kick-out streams,
 * each of which ends in exitRoom. In pure WebRTC mode enterRoom calls BRTC directly. Otherwise it
 * runs a task queue from the context, retrying failed tasks with a growing delay and reporting how
 * long the join took. Most media calls go straight to BRTC, while mix-stream and role calls go
 * through the context. exitRoom leaves the RTC room if needed and then release tears down the room
 * state, guarded by the released flag.
 */
package com.baijiayun.blive.context

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.baijiayun.blive.listener.BLiveListener
import com.baijiayun.blive.network.ReportManager
import com.baijiayun.blive.player.BLiveRtmpEngine
import com.baijiayun.blive.player.BLiveRtmpEventObserver
import com.baijiayun.blive.player.BLiveView
import com.baijiayun.blive.utils.BLiveLogger
import com.baijiayun.blive.utils.SDKTaskQueue
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.brtc.sdk.BRTC
import org.brtc.sdk.BRTCAudioEffectManager
import org.brtc.sdk.BRTCBeautyManager
import org.brtc.sdk.BRTCDef
import org.brtc.sdk.BRTCDeviceManager
import org.brtc.sdk.BRTCListener
import org.brtc.sdk.BRTCLogListener
import org.brtc.sdk.BRTCVideoView

class BLiveImpl : BLive() {

    /**
     * When true, enterRoom joins BRTC directly as anchor, isAnchor returns true, and setListener
     * hands the listener to BRTC instead of the context. Nothing in init resets it, so set it
     * through setPureWebrtc before enterRoom and setListener.
     */
    private var pureWebrtc = false
    /**
     * Holds the name of a BLiveExitReason constant, because release and exitRoom resolve it with
     * valueOf, which throws on any other string. init resets it, and the room-server subscriptions
     * overwrite it just before they call exitRoom.
     */
    private var exitReason = BLiveDef.BLiveExitReason.SdkCloseSocket.name
    /**
     * Assigned in init, so any call reaching brtc before sharedInstance has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var brtc: BRTC
    private lateinit var sdkContext: BLiveContext
    /**
     * Set only by a non-pure enterRoom; release stops it and sets it back to null.
     */
    private var launchQueue: SDKTaskQueue? = null
    private var disposableOfConflict: Disposable? = null
    private var disposableOfReleaseRoomReason: Disposable? = null
    private var disposableOfKickOut: Disposable? = null
    /**
     * Pending retry delay from the task-queue listener; release disposes it so a queued retry
     * cannot run on a cleared launchQueue.
     */
    private var subscriptionOfPauseTimer: Disposable? = null
    private var bLiveListener: BLiveListener? = null
    /**
     * Start of the current join attempt in epoch milliseconds; both success and failure reports
     * measure joinConsume from it.
     */
    private var enterRoomTime: Long = 0
    /**
     * Counts failed tasks since the last task that succeeded, and is also the retry delay in
     * seconds.
     */
    private var reconnectTimer = 0
    /**
     * Starts true so the first init does not destroy an sdkContext that was never assigned;
     * release sets it true so it runs once per init.
     */
    private var released = true


    /**
     * Kept so setRtmpEngineObserver can look up the RTMP engine; it stays null until init runs.
     */
    private var context: Context? = null

    /**
     * Rebuilds the room state for a (possibly reused) instance. The new context does not get the
     * old listener, so in non-pure mode setListener has to be called again after this.
     */
    private fun init(context: Context) {
        // Old subscriptions are dropped first so events from the previous context cannot exit the
        // room of the new one.
        disposableOfConflict?.dispose()
        disposableOfReleaseRoomReason?.dispose()
        disposableOfKickOut?.dispose()
        // Destroys the previous context only while a room is still active; after release, or on
        // the first call, there is nothing to destroy.
        if (!released) {
            sdkContext.destroy()
        }
        released = false
        exitReason = BLiveDef.BLiveExitReason.SdkCloseSocket.name
        this.context = context
        brtc = BRTC.sharedInstance(context)
        sdkContext = BLiveContextImpl(context)
        // A conflicting login marks the exit as ReJoined and raises error -12 before leaving, so
        // listeners get onError before onExitBLiveRoom.
        disposableOfConflict = sdkContext.roomServer.subjectOfConflictLogin
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = BLiveDef.BLiveExitReason.ReJoined.name
                    bLiveListener?.onError(-12, "登陆冲突", null)
                    exitRoom()
                }
        // The server closing the room ends the session with reason RoomClose.
        disposableOfReleaseRoomReason = sdkContext.roomServer.subjectOfReleaseRoom
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = BLiveDef.BLiveExitReason.RoomClose.name
                    exitRoom()
                }
        // Being kicked out ends the session with reason Evicted.
        disposableOfKickOut = sdkContext.roomServer.subjectOfKickOut
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    it.toString()
                    exitReason = BLiveDef.BLiveExitReason.Evicted.name
                    exitRoom()
                }
    }

    /**
     * A null liveParams (enterRoom not yet called) counts as not anchor, so the anchor-only calls
     * below return error -72.
     */
    private fun isAnchor(): Boolean {
        return if (pureWebrtc) {
            true
        } else {
            sdkContext.liveParams?.type == BLiveDef.BLiveRoleType.BLiveRoleAnchor
        }
    }

    /**
     * These codes stop the join at once with no retry, whatever the value of reconnectTimer.
     */
    private fun isDirectQuitError(e: BLiveError): Boolean {
        return e.code == -41 || e.code == -65 || e.code == -24 || e.code == -23
    }

    /**
     * Order matters: the exit report is built while exitReason is still valid, the listener hears
     * onExitBLiveRoom before the context is destroyed, and ReportManager is torn down last, after
     * its final report.
     */
    private fun release() {
        if (released) {
            return
        }
        released = true
        val exitParams = JsonObject()
        val now = System.currentTimeMillis()
        exitParams.addProperty("reason", BLiveDef.BLiveExitReason.valueOf(exitReason).name)
        ReportManager.getInstance().reportRetrofit("sdkAction", "exitRoom", now, 1, now, now, "",
                200, exitParams, 2)
        // If launchQueue is null the comparison is true, but the safe call makes stop a no-op; a
        // queue that never left Initial is not stopped.
        if (launchQueue?.state != (SDKTaskQueue.TaskQueueState.Initial)) {
            launchQueue?.stop()
        }
        launchQueue = null
        disposableOfConflict?.dispose()
        disposableOfReleaseRoomReason?.dispose()
        disposableOfKickOut?.dispose()
        subscriptionOfPauseTimer?.dispose()
        bLiveListener?.onExitBLiveRoom(BLiveDef.BLiveExitReason.valueOf(exitReason).type)
        sdkContext.destroy()

        ReportManager.destory()
    }

    override fun callExperimentalAPI(jsonStr: String?) {
        brtc.callExperimentalAPI(jsonStr)
    }

    override fun enableAudioVolumeEvaluation(interval: Int) {
        brtc.enableAudioVolumeEvaluation(interval)
    }

    override fun enableEncSmallVideoStream(enable: Boolean, smallVideoEncParam: BRTCDef.BRTCVideoEncParam?): Int {
        return brtc.enableEncSmallVideoStream(enable, smallVideoEncParam)
    }

    /**
     * liveParams is stored first because isAnchor reads it. enterRoomOption is captured by the
     * listener, so every report from this join shares and updates the same object.
     */
    override fun enterRoom(blivePramas: BLiveDef.BLiveParams) {
        val enterRoomOption = JsonObject()
        enterRoomOption.addProperty("version", BLive.getSDKVersion() )
        enterRoomOption.addProperty("roleType",blivePramas.type.type )
        this.sdkContext.liveParams = blivePramas
        if (pureWebrtc) {
            brtc.enterRoom(BRTCDef.BRTCParams(
                    blivePramas.appId,
                    blivePramas.roomId,
                    blivePramas.userId,
                    blivePramas.sig,
                    BRTCDef.BRTCRoleType.BRTCRoleAnchor
            ))
        } else {
            enterRoomTime =System.currentTimeMillis()
            reconnectTimer = 0
            // The context builds the join steps; this listener decides, after each task, whether
            // to pause the queue for a retry and when the join is reported as done.
            launchQueue = sdkContext.createRoomTaskQueue(object : SDKTaskQueue.BTaskQueueListener {
                override fun onTaskQueueShouldStart(taskQueue: SDKTaskQueue?) = Unit

                // Returning true pauses the queue. Example: failures in a row set reconnectTimer
                // to 1, 2 and 3, with retries after 1, 2 and 3 seconds. A fourth failure makes it
                // 4, which is above 3, so the error is reported and the queue stops. Any task
                // without an error resets the count.
                override fun areYouNeedPauseTheTaskQueue(taskQueue: SDKTaskQueue,
                                                         currentTaskItem: SDKTaskQueue.TaskItem<*>): Boolean {
                    val isError = currentTaskItem.error != null
                    if (isError) {
                        reconnectTimer++
                        val enterRoomEndTime=System.currentTimeMillis()
                        val duration = enterRoomEndTime -enterRoomTime
                        enterRoomOption.addProperty("joinConsume",duration)
                        enterRoomOption.addProperty("reconnect",reconnectTimer)
                        // Every failed task sends its own enterRoom report with status 0, its
                        // error code and the retry count so far.
                        ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", enterRoomTime, 0,
                                enterRoomTime, enterRoomEndTime, "", currentTaskItem.error.code, enterRoomOption, 2)

                        if (reconnectTimer >3 || isDirectQuitError(currentTaskItem.error)) {
                            subscriptionOfPauseTimer?.dispose()
                            // The same callback carries the error code here and the elapsed
                            // milliseconds on success.
                            bLiveListener?.onEnterBLiveRoom(currentTaskItem.error.code.toLong())
                            taskQueue.stop()
                        }  else {

                            // The retry runs on the main thread after reconnectTimer seconds. It
                            // uses launchQueue, which release clears only after disposing this
                            // timer.
                            subscriptionOfPauseTimer = Observable.timer(reconnectTimer.toLong(), TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        launchQueue!!.retry()
                                    }
                        }
                    } else {
                        reconnectTimer = 0
                    }
                    return isError
                }

                // Example: a join begun at T that finishes at T+2500 ms calls
                // onEnterBLiveRoom(2500) and reports joinConsume 2500 with status 200.
                override fun onTaskQueueFinished(taskQueue: SDKTaskQueue?) {
                    val enterRoomEndTime=System.currentTimeMillis()
                    taskQueue!!.stop()
                    BLiveLogger.d("BLive enter success")
                    val duration = enterRoomEndTime -enterRoomTime
                    bLiveListener?.onEnterBLiveRoom(enterRoomEndTime - enterRoomTime)
                    enterRoomOption.addProperty("joinConsume",duration)
                    ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", enterRoomTime, 1,
                            enterRoomTime, enterRoomEndTime, "", 200, enterRoomOption, 2)
                }
            })
            launchQueue?.start()
        }
    }

    /**
     * The apiAction report goes out before the reason is added to exitParams. Only the exitRtcRoom
     * report, sent when the context has joined the WebRTC room, includes the reason.
     */
    override fun exitRoom() {
        val exitParams = JsonObject()
        val now = System.currentTimeMillis()
        ReportManager.getInstance().reportRetrofit("apiAction", "exitRoom", now, 1, now, now, "",
                200, exitParams, 2)
        exitParams.addProperty("reason", BLiveDef.BLiveExitReason.valueOf(exitReason).name)
        // In non-pure mode BRTC is left only if the context says it joined the WebRTC room; pure
        // mode always leaves BRTC.
        if (!pureWebrtc) {
            if (sdkContext.isJoinWebRTCRoom) {
                ReportManager.getInstance().reportRetrofit("sdkAction", "exitRtcRoom", now, 1, now, now, "",
                        200, exitParams, 2)
                brtc.exitRoom()
            }
        } else {
            brtc.exitRoom()
        }
        // Safe to reach more than once, since release returns at once when already released.
        release()
    }

    override fun getAudioCaptureVolume(): Int {
        return brtc.audioCaptureVolume
    }

    override fun getAudioEffectManager(): BRTCAudioEffectManager {
        return brtc.audioEffectManager
    }

    override fun getAudioPlayoutVolume(): Int {
        return brtc.audioPlayoutVolume
    }

    override fun getBeautyManager(): BRTCBeautyManager {
        return brtc.beautyManager
    }

    override fun getDeviceManager(): BRTCDeviceManager {
        return brtc.deviceManager
    }

    override fun isPureWebrtc(): Boolean {
        return pureWebrtc
    }

    override fun muteAllRemoteAudio(mute: Boolean) {
        brtc.muteAllRemoteAudio(mute)
    }

    override fun muteAllRemoteVideoStreams(mute: Boolean) {
        brtc.muteAllRemoteVideoStreams(mute)
    }

    /**
     * Anchor-only: returns null after muting, or error -72 without touching BRTC for other roles.
     */
    override fun muteLocalAudio(mute: Boolean): BLiveError? {
        return if (isAnchor()) {
            brtc.muteLocalAudio(mute)
            null
        } else {
            BLiveError.getNewError(-72)
        }
    }

    override fun muteLocalVideo(mute: Boolean): BLiveError? {
        return if (isAnchor()) {
            brtc.muteLocalVideo(mute)
            null
        } else {
            BLiveError.getNewError(-72)
        }
    }

    override fun muteRemoteAudio(userId: String?, mute: Boolean) {
        brtc.muteRemoteAudio(userId, mute)
    }

    override fun muteRemoteVideoStream(userId: String?, mute: Boolean) {
        brtc.muteRemoteVideoStream(userId, mute)
    }

    override fun pauseScreenCapture() {
        brtc.pauseScreenCapture()
    }

    /**
     * Mix playback goes through the context, not BRTC, because it plays server-mixed streams.
     */
    override fun playMixStream(playView: BLiveView?, mixStreamId: String?, playUserId: String?, enableAudio: Boolean, enableVideo: Boolean) {
        sdkContext.playMixStream(playView, mixStreamId, playUserId, enableAudio, enableVideo)

    }

    override fun resumeScreenCapture() {
        brtc.resumeScreenCapture()
    }

    override fun sendCustomCmdMsg(cmdID: Int, data: ByteArray?, reliable: Boolean, ordered: Boolean): Boolean {
        return brtc.sendCustomCmdMsg(cmdID, data, reliable, ordered)
    }

    override fun sendSEIMsg(data: ByteArray?, repeatCount: Int): Boolean {
        return brtc.sendSEIMsg(data, repeatCount)
    }

    override fun setAudioCaptureVolume(volume: Int) {
        brtc.audioCaptureVolume = volume
    }

    override fun setAudioFrameListener(listener: BRTCListener.BRTCAudioFrameListener?) {
        brtc.setAudioFrameListener(listener)
    }

    override fun setAudioPlayoutVolume(volume: Int) {
        brtc.audioPlayoutVolume = volume
    }

    override fun setAudioRoute(route: BRTCDef.BRTCAudioRoute) {
        brtc.setAudioRoute(route)
    }

    override fun setConsoleEnabled(enabled: Boolean) {
        brtc.setConsoleEnabled(enabled)
    }

    override fun setDefaultStreamRecvMode(autoRecvAudio: Boolean, autoRecvVideo: Boolean) {
        brtc.setDefaultStreamRecvMode(autoRecvAudio, autoRecvVideo)
    }

    override fun setGSensorMode(mode: BRTCDef.BRTCGSensorMode?) {
        brtc.setGSensorMode(mode)
    }

    /**
     * The listener is kept here for this class's own callbacks (errors, enter and exit room), and
     * is also routed to BRTC or the context depending on pureWebrtc.
     */
    override fun setListener(listener: BLiveListener?) {
        bLiveListener = listener
        if (pureWebrtc) {
            brtc.setListener(listener)
        } else {
            sdkContext.setBLiveListener(listener)
        }

    }

    override fun setLocalRenderParams(params: BRTCDef.BRTCRenderParams?) {
        brtc.setLocalRenderParams(params)
    }

    override fun setLocalVideoProcessListener(pixelFormat: Int, bufferType: Int, listener: BRTCListener.BRTCVideoFrameListener?): Int {
        return brtc.setLocalVideoProcessListener(pixelFormat, bufferType, listener)
    }

    override fun setLogDirPath(path: String?) {
        brtc.setLogDirPath(path)
    }

    override fun setLogLevel(level: BRTCDef.BRTCLogLevel?) {
        brtc.setLogLevel(level)
    }

    override fun setLogListener(listener: BRTCLogListener?) {
        brtc.setLogListener(listener)
    }

    override fun setNetworkQosParam(param: BRTCDef.BRTCNetworkQosParam?) {
        brtc.setNetworkQosParam(param)
    }

    override fun setPureWebrtc(pureWebrtc: Boolean) {
        this.pureWebrtc = pureWebrtc
    }

    override fun setRemoteAudioVolume(uid: String?, volume: Int) {
        brtc.setRemoteAudioVolume(uid, volume)
    }

    override fun setRemoteRenderParams(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?, params: BRTCDef.BRTCRenderParams?) {
        brtc.setRemoteRenderParams(userId, streamType, params)
    }

    override  fun setRemoteVideoStreamType(uid: String?, streamType: BRTCDef.BRTCVideoStreamType?): Int {
        return brtc.setRemoteVideoStreamType(uid, streamType)
    }

    /**
     * Passes the context saved by init; before init that value is null.
     */
    override  fun setRtmpEngineObserver(observer: BLiveRtmpEventObserver?) {
        BLiveRtmpEngine.getInstance(context).setRtmpEngineObserver(observer)
    }

    override fun setSystemVolumeType(volumeType: BRTCDef.BRTCSystemVolumeType?) {
        brtc.setSystemVolumeType(volumeType)
    }

    override fun setVideoEncoderMirror(mirror: Boolean) {
        brtc.setVideoEncoderMirror(mirror)
    }

    override fun setVideoEncoderParam(params: BRTCDef.BRTCVideoEncParam?) {
        brtc.setVideoEncoderParam(params)
    }

    override fun setVideoEncoderRotation(rotation: BRTCDef.BRTCVideoRotation?) {
        brtc.setVideoEncoderRotation(rotation)
    }

    override fun setVideoMuteImage(image: Bitmap?, fps: Int) {
        brtc.setVideoMuteImage(image, fps)
    }

    override fun setWatermark(watermark: Bitmap?, streamType: Int, xOffset: Float, yOffset: Float, fWidthRatio: Float) {
        brtc.setWatermark(watermark, streamType, xOffset, yOffset, fWidthRatio)
    }

    override fun snapShotVideo(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?, listener: BRTCListener.BRTCSnapShotListener?) {
        brtc.snapShotVideo(userId, streamType, listener)
    }

    override fun startLocalAudio(quality: BRTCDef.BRTCAudioQuality?) {
        brtc.startLocalAudio(quality)
    }

    override fun startLocalPreview(frontCamera: Boolean, view: BRTCVideoView?) {
        brtc.startLocalPreview(frontCamera, view)
    }

    /**
     * Reports the task id and layout mode, then hands the layout to the context.
     */
    override fun startMixTranscode(mixLayoutBean: BLiveDef.MixStreamParams) {
        val mixParams =JsonObject()
        val now = System.currentTimeMillis()
        mixParams.addProperty("taskId",mixLayoutBean.mixStreamId)
        mixParams.addProperty("mode",mixLayoutBean.mode.layout)
        ReportManager.getInstance().reportRetrofit("apiAction", "startMixTranscode", now, 1, now, now, "",
            200, mixParams, 2)
        sdkContext.startMixTranscode(mixLayoutBean)

    }

    /**
     * Same anchor check as muteLocalAudio: returns -72 for non-anchors.
     */
    override fun startRemoteView(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?, view: BRTCVideoView?): BLiveError? {
        return if (isAnchor()) {
            brtc.startRemoteView(userId, streamType, view)
            null
        } else {
            BLiveError.getNewError(-72)
        }
    }

    override fun startScreenCapture(sourceType: Int, view: BRTCVideoView?, param: BRTCDef.BRTCVideoEncParam?, params: BRTCDef.BRTCScreenShareParams?) {
        brtc.startScreenCapture(sourceType, view, param, params)
    }

    override fun stopLocalAudio() {
        brtc.stopLocalAudio()
    }

    override fun stopLocalPreview() {
        brtc.stopLocalPreview()
    }

    override fun stopMixStream(mixStreamId: String?, playUserId: String?) {
        sdkContext.stopMixStream(mixStreamId, playUserId)
    }

    override fun stopMixTranscode(taskId: String?) {
        val mixParams =JsonObject()
        val now = System.currentTimeMillis()
        mixParams.addProperty("taskId",taskId)
        ReportManager.getInstance().reportRetrofit("apiAction", "stopMixTranscode", now, 1, now, now, "",
            200, mixParams, 2)
        sdkContext.stopMixTranscode(taskId)
    }
    override fun stopScreenCapture() {
        brtc.stopScreenCapture()
    }

    override fun stopRemoteView(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?) {
        brtc.stopRemoteView(userId, streamType)
    }

    /**
     * ReportManager gets the new role before the switchRole report is sent; the room server then
     * does the actual switch.
     */
    override fun switchRole(blRole: BLiveDef.BLiveRoleType) {
        ReportManager.getInstance().switchRole(blRole.type)
        val eventParams =JsonObject()
        val now = System.currentTimeMillis()
        eventParams.addProperty("roleType",blRole.type)
        ReportManager.getInstance().reportRetrofit("apiAction", "switchRole", now, 1, now, now, "",
            200, eventParams, 2)
        sdkContext.roomServer.switchRole(blRole)
    }

    /**
     * Reorders the arguments to BRTC's (userId, streamType, view).
     */
    override fun updateRemoteView(userId: String?, view: BRTCVideoView?, streamType: BRTCDef.BRTCVideoStreamType?) {
        brtc.updateRemoteView(userId, streamType, view)
    }

    override fun muteRemoteVideoStream(userId: String?, streamType: BRTCDef.BRTCVideoStreamType?,
            mute: Boolean) {
        brtc.muteRemoteVideoStream(userId, streamType, mute)
    }

    /**
     * Shortcut that passes an empty playUserId to the full overload.
     */
    override fun playMixStream(blivePlayView: BLiveView?, mixStreamId: String?, enableAudio: Boolean,
            enableVideo: Boolean) {
        playMixStream(blivePlayView, mixStreamId, "", enableAudio, enableVideo)
    }

    override fun startScreenCapture(param: BRTCDef.BRTCVideoEncParam?,
            params: BRTCDef.BRTCScreenShareParams?) {
        brtc.startScreenCapture(param, params)
    }

    /**
     * Shortcut that passes an empty playUserId to the full overload.
     */
    override fun stopMixStream(mixStreamId: String?) {
        stopMixStream(mixStreamId, "")
    }

    companion object {
        private const val TAG = "BLive"
        /**
         * The single process-wide instance, created lazily by sharedInstance.
         */
        private var bLive: BLiveImpl? = null

        /**
         * Releases the current room, drops the instance and destroys the BRTC engine, so the next
         * sharedInstance builds a new BLiveImpl and a new engine.
         */
        fun destroySharedInstance() {
            bLive?.release()
            bLive = null
            BRTC.destroySharedInstance()
        }

        /**
         * Synchronized so concurrent first calls create only one instance. init runs on every
         * call, so calling it during a room destroys that room's context and subscriptions.
         */
        @Synchronized
        fun sharedInstance(context: Context): BLive {
            if (bLive == null) {
                bLive = BLiveImpl()
                Log.i(TAG, "init a new blive instance")
            }
            bLive!!.init(context)
            return bLive!!
        }
    }
}
