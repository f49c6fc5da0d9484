// Stand-ins for the live-class SDK's media wrappers (com.baijiayun.livecore.wrapper.LPPlayer / LPRecorder): there
// is no stream here, so playing and publishing render nothing; the calls only keep the attached state.
package com.baijiayun.livecore.wrapper

import android.view.View
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.wrapper.listener.LPRTMPPlayerListener
import io.reactivex.Flowable
import io.reactivex.Observable

class LPPlayer {
    class LPRemoteStreamStats(val mediaId: String?, val receivedVideoLostRate: Double)

    private val listeners = ArrayList<LPRTMPPlayerListener>()
    /**
     * Never emits in this stub.
     */
    val observableOfDownLinkLossRate: Flowable<LPRemoteStreamStats> = Flowable.never()

    fun addPlayerListener(listener: LPRTMPPlayerListener?) { if (listener != null) listeners.add(listener) }
    fun removePlayerListener(listener: LPRTMPPlayerListener?) { listeners.remove(listener) }
    /**
     * Play, seek, pause and resume do nothing; added listeners are never called.
     */
    fun playVideo(mediaId: String?, view: View?) {}
    fun playAudio(mediaId: String?) {}
    fun playAVClose(mediaId: String?) {}
    fun seekRtmpStream(mediaId: String?, position: Int) {}
    fun pauseRtmpStream(mediaId: String?) {}
    fun resumeRtmpStream(mediaId: String?) {}
    /**
     * Fixed at 0 here, as no stream plays.
     */
    fun getCurrentPositionOfRtmpStream(mediaId: String?): Int = 0
    fun getDurationOfRtmpStream(mediaId: String?): Int = 0
}

class LPRecorder {
    class LPLocalStreamStats(val videoPacketsLostRateSent: Double, val audioPacketsLostRateSent: Double)

    var isAudioAttached = false
        private set
    var isVideoAttached = false
        private set
    private var publishing = false
    /**
     * Never emits in this stub either.
     */
    val observableOfUpPacketLossRate: Flowable<LPLocalStreamStats> = Flowable.never()

    fun setPreview(view: View?) {}
    fun setCaptureVideoDefinition(type: LPConstants.LPResolutionType) {}
    fun publish() { publishing = true }
    fun stopPublishing() { publishing = false; isAudioOff(); }
    private fun isAudioOff() { isAudioAttached = false; isVideoAttached = false }
    fun attachAVideo() { isAudioAttached = true; isVideoAttached = true }
    fun attachAudio() { isAudioAttached = true }
    fun attachVideo() { isVideoAttached = true }
    fun detachAudio() { isAudioAttached = false }
    fun detachVideo() { isVideoAttached = false }
}
