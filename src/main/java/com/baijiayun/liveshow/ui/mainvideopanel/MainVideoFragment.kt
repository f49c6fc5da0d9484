/*
 * Runs the main video area of a live-show room: a placeholder with a status tip, and above it a
 * layer of video containers for the local user and for remote media users. Once the router view
 * model signals navigation to main, initSuccess subscribes to class state, teacher presence and
 * the speak-queue streams. Each media event goes through notifyRemoteVideo, which adds, updates or
 * drops a VideoContainer in videoList and then lays the views out again. videoList is the shared
 * state: sortVideoView orders it and layoutVideoView rebuilds the VideoLayer from it. Local
 * capture starts only while class is started and after runtime permissions are requested, and
 * onStop/onResume pause and restore it.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

import com.baijiahulian.common.permission.AppPermissions
import com.bumptech.glide.Glide
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.getMediaUserCount
import com.baijiayun.liveshow.ui.isPPTMode
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.PermissionTipBuilderFactory
import com.baijiayun.liveuibase.utils.shouldRequestBluetoothConnectPermission

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class MainVideoFragment : BasePadFragment() {
    override fun getLayoutId() = R.layout.bjy_show_main_video

    /**
     * Containers in display order, rebuilt into the VideoLayer by layoutVideoView. startLocalVideo
     * reuses the existing local container, so it never adds a second one.
     */
    private val videoList = mutableListOf<VideoContainer>()

    /**
     * Written in onStop as whether the local container had video attached, and read in onResume to
     * decide whether to restart capture.
     */
    private var isAttached = false

    /**
     * Kept as one lazy instance so that onDestroyView can remove exactly the observer that
     * observeForever registered; observeForever is not tied to the view lifecycle.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            if (it == true) {
                initSuccess()
            }
        }
    }

    override fun init(view: View) {
        super.init(view)
        // Clearing first keeps a repeated init from stacking a second placeholder on top of the
        // first.
        requireView().findViewById<FrameLayout>(R.id.placeHolderContainer).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.placeHolderContainer).addView(View.inflate(context, R.layout.bjy_show_layout_placeholder, null))
    }

    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    private fun initSuccess() {
        // In PPT mode the tip is pinned to the parent's bottom: -1 is ConstraintLayout's UNSET and
        // 0 its PARENT_ID.
        if (isPPTMode(routerViewModel)) {
            val params = requireView().findViewById<TextView>(R.id.tvTip).layoutParams as ConstraintLayout.LayoutParams
            params.bottomToTop = -1
            params.bottomToBottom = 0
            params.topMargin = 0
        }
        
        // getBgImg falls back to an empty string when the room has no custom decoration, so Glide
        // only runs for a configured image.
        if (!TextUtils.isEmpty(getBgImg())) {
            Glide.with(requireView().findViewById<AppCompatImageView>(R.id.ivBg).context).load(getBgImg()).into(requireView().findViewById<AppCompatImageView>(R.id.ivBg))
        }
        
        // Class started: a teacher starts local capture, and the tip reads "anchor not live" only
        // when teacherIn is known and its first value is false. Class not started: capture stops
        // and the tip resets.
        routerViewModel.isClassStarted().observe(this) {
            if (it == true) {
                if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) {
                    startLocalVideo()
                }

                val teacherInStatus = routerViewModel.teacherIn.value

                if (teacherInStatus != null && teacherInStatus.first == false) {
                    requireView().findViewById<TextView>(R.id.tvTip).text = getString(R.string.bjy_show_anchor_not_live)
                }
            } else {
                stopLocalVideo()
                requireView().findViewById<TextView>(R.id.tvTip).text = getString(R.string.bjy_base_live_not_start)
            }
        }
        routerViewModel.classEnd.observe(this) {
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tvTip).text = getString(R.string.bjy_base_live_end)
            }
        }
        // The placeholder icon depends on whether class has started, not on teacherIn. The
        // presence flag only switches the tip text.
        routerViewModel.teacherIn.observe(this) {
            val hasStartClass = routerViewModel.isClassStarted().value ?: false
            if (hasStartClass) {
                updatePlaceholder(true)
                if (it != null && it.first == false) {
                    requireView().findViewById<TextView>(R.id.tvTip).text = getString(R.string.bjy_show_anchor_not_live)
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvTip).text = getString(R.string.bjy_base_live_not_start)
                updatePlaceholder(false)
            }
        }
        // throttleLast passes on only the last presenter id of each 500 ms window. doOnNext asks
        // for a mix template when that id is the current user.
        routerViewModel.liveRoom.speakQueueVM.observableOfPresenterChange
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { presenterId ->
                    requestMixTemplateWhenPresenter(presenterId)
                }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { presenterId ->
                    if (routerViewModel.liveRoom.currentUser.userId == presenterId && !routerViewModel.isVideoOn && !routerViewModel.isAudioOn) {
                        routerViewModel.setVideoOn(true)
                        routerViewModel.setAudioOn(true)
                        startLocalVideo()

                        routerViewModel.settingCameraAndMicStatus.value = Unit
                    } else {
                        layoutVideoView()
                    }
                }

        // Each active-users list first asks for the mix template if this user presents, then
        // resets the own media flags, then hands every model to notifyRemoteVideo.
        routerViewModel.liveRoom.speakQueueVM.observableOfActiveUsers
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val presenterId = routerViewModel.liveRoom.presenterUser?.userId
                    requestMixTemplateWhenPresenter(presenterId)
                }
                .map {
                    // Defaults follow the role: a teacher starts with both flags on, anyone else
                    // with both off. A student missing from the list therefore ends with video and
                    // audio off.
                    routerViewModel.setVideoOn(routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher)
                    routerViewModel.setAudioOn(routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher)

                    // The first entry for the current user overrides those defaults with its
                    // published video and audio state.
                    for (model in it) {
                        if (model.user != null && model.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                            routerViewModel.setVideoOn(model.isVideoOn)
                            routerViewModel.setAudioOn(model.isAudioOn)
                            break
                        }
                    }

                    it
                }
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    it.forEach { item: IMediaModel -> notifyRemoteVideo(item) }
                }

        routerViewModel.liveRoom.speakQueueVM.observableOfMediaPublish
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    notifyRemoteVideo(it)
                }

        routerViewModel.liveRoom.speakQueueVM.observableOfMixModeMediaPublish
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { mediaUser ->
                    if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
                        routerViewModel.updateTeacherSpeakButton.value = Unit
                    }
                    // With exactly one container, the empty branch leaves it untouched while
                    // warm-up applies. Otherwise its current model is played again after a
                    // mix-mode publish.
                    if (videoList.size == 1 && enableWarmingUp()) {
                    } else if (videoList.size == 1) {
                        (videoList[0].getMediaModel())?.also { videoList[0].setMediaModelAndPlay(it) }
                    }
                    // Example: mix mode on, two media users, template "3x3" gives true. The layout
                    // is rebuilt only when this differs from the value the last layoutVideoView
                    // stored.
                    val isMixStreamMultiStage = routerViewModel.liveRoom.speakQueueVM.isMixModeOn && getMediaUserCount(routerViewModel.liveRoom) > 1 && "3x3" == routerViewModel.liveRoom.speakQueueVM.mixTemplate
                    if (this@MainVideoFragment.isMixStreamMultiStage != isMixStreamMultiStage) {
                        layoutVideoView()
                    }
                }

        routerViewModel.liveRoom.speakQueueVM.observableOfSpeakResponse
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { event ->
                    if (event.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                        if (event.isApplyAgreed) {
                            routerViewModel.speakMessage.value = contextReference.getString(R.string.bjy_show_speak_apply_speaking)
                            // 2：发言中
                            routerViewModel.speakStatus.value = 2
                            startLocalVideo()
                        } else {
                            routerViewModel.speakMessage.value = contextReference.getString(R.string.bjy_show_speak_apply_refuse)
                            // 0 is the same value stopLocalVideo writes when capture ends.
                            routerViewModel.speakStatus.value = 0
                        }
                    }

                    routerViewModel.updateTeacherSpeakButton.value = Unit
                }

        routerViewModel.liveRoom.speakQueueVM.observableOfMediaControl
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { control ->
                    if (control.user.userId == routerViewModel.liveRoom.currentUser.userId) {
                        routerViewModel.setVideoOn(control.isVideoOn)
                        routerViewModel.setAudioOn(control.isAudioOn)

                        if (!control.isAudioOn && !control.isVideoOn) {
                            stopLocalVideo()
                        } else {
                            // With at least one track left on, each track switched off is detached
                            // from the recorder before capture restarts with the remaining ones.
                            val recorder = routerViewModel.liveRoom.recorder
                            if (!routerViewModel.isVideoOn) {
                                recorder.detachVideo()
                            }
                            if (!routerViewModel.isAudioOn) {
                                recorder.detachAudio()
                            }
                            startLocalVideo()
                        }

                        routerViewModel.settingCameraAndMicStatus.value = Unit
                    }
                }

        routerViewModel.notifyLocalVideoChanged.observe(this, Observer {
            // A null value is ignored. true starts local capture and false stops it.
            it?.let {
                if (it) {
                    startLocalVideo()
                } else {
                    stopLocalVideo()
                }
            }
        })
    }

    /**
     * Result of the last layoutVideoView, compared by the mix-mode publish handler to skip layouts
     * that would not change.
     */
    private var isMixStreamMultiStage = false

    private fun layoutVideoView() {
        sortVideoView()
        // Views are removed before the empty check, so an empty list leaves the layer blank.
        requireView().findViewById<VideoLayer>(R.id.videoLayer).removeAllViews()

        if (videoList.isEmpty()) {
            return
        }

        isMixStreamMultiStage = routerViewModel.liveRoom.speakQueueVM.isMixModeOn && getMediaUserCount(routerViewModel.liveRoom) > 1 && "3x3" == routerViewModel.liveRoom.speakQueueVM.mixTemplate
        // A 4:3 box is used for a 3x3 mix with several users, or for several containers without
        // mix mode. Otherwise the layer fills the view.
        val params = if (isMixStreamMultiStage || videoList.size > 1 && !(routerViewModel.liveRoom.speakQueueVM.isMixModeOn)) {
            val p = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
            // Example: a 1600x900 view has ratio 1.78, above 1.33, so the height also fills. A
            // 900x1600 view instead gets the height from the width at 4:3, which is 675.
            if ((view!!.measuredWidth * 1.0) / view!!.measuredHeight > (4.0 / 3))
                p.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            else
                p.dimensionRatio = "H,4:3"
            p
        } else {
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
        requireView().findViewById<VideoLayer>(R.id.videoLayer).layoutParams = params

        for (i in videoList.indices) {
            // User names are shown only when two or more containers are on screen.
            videoList[i].showUserName(videoList.size >= 2)
            requireView().findViewById<VideoLayer>(R.id.videoLayer).addView(videoList[i])
        }
    }

    private fun getBgImg() = routerViewModel.liveRoom.roomInfo.customDecorate?.bgImg
            ?: ""

    /**
     * Decides whether this user gets a tile. In mix mode only the mixed stream (mediaId "-1") with
     * video on is shown. Otherwise any user with audio, video, keep-alive or the presenter role is
     * shown.
     */
    private fun notifyRemoteVideo(mediaUser: IMediaModel) {
        var isShow = false
        if (routerViewModel.liveRoom.speakQueueVM.isMixModeOn) {
            isShow = "-1" == mediaUser.mediaId && mediaUser.isVideoOn
        } else {
            if (mediaUser.isAudioOn || mediaUser.isVideoOn || mediaUser.isKeepAlive || routerViewModel.liveRoom.speakQueueVM.isPresenterUser(mediaUser.user)) {
                isShow = true
            }
        }
        val videoContainer = findVideoContainer(mediaUser.user.userId)
        // A user without a container gets a new one only when shown. A hidden mixed stream has its
        // playback closed, and its audio is played again if audio is on.
        if (videoContainer == null) {
            if (isShow) {
                val newVideoContainer = VideoContainer(contextReference, routerViewModel)
                newVideoContainer.setMediaModelAndPlay(mediaUser)
                videoList.add(newVideoContainer)
            } else {
                if (routerViewModel.liveRoom.speakQueueVM.isMixModeOn && "-1" == mediaUser.mediaId) {
                    routerViewModel.liveRoom.player.playAVClose(mediaUser.mediaId)
                    if (mediaUser.isAudioOn) {
                        routerViewModel.liveRoom.player.playAudio(mediaUser.mediaId)
                    }
                }
            }
        } else {
            // An existing container always receives the new model first, then leaves the list if
            // the user is no longer shown.
            videoContainer.setMediaModelAndPlay(mediaUser)
            if (!isShow) {
                videoList.remove(videoContainer)
            }
        }

        // 启用预热时，只在预热视频流变化时重新布局
        if (!enableWarmingUp() || mediaUser.isWarmingUpVideo) {
            layoutVideoView()
        }
        // The teacher speak button is refreshed after every media update, whether or not a layout
        // ran.
        routerViewModel.updateTeacherSpeakButton.value = Unit
    }

    /**
     * Warm-up counts only before class starts. Once the room reports class started, every media
     * update re-lays out.
     */
    private fun enableWarmingUp(): Boolean = routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo() && !routerViewModel.liveRoom.isClassStarted

    /**
     * Puts the teacher's tile first, then the local tile, then moves the presenter to the front.
     * With teacher T, self S and presenter P all distinct the result is [P, T, S, ...]. If S
     * presents it is [S, T, ...], and if T presents it is [T, S, ...].
     */
    private fun sortVideoView() {
        if (videoList.isEmpty()) {
            return
        }
        val iterator = videoList.iterator()
        var container: VideoContainer? = null
        var selfContainer: VideoContainer? = null
        var chairmanContainer: VideoContainer? = null
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The local tile is never taken as the teacher tile, even for a teacher, because the
            // check is else-if.
            if (item.isLocalVideo) {
                selfContainer = item
            } else if ((routerViewModel.liveRoom.teacherUser?.userId ?: "") == (item.getMediaModel()?.user?.userId
                            ?: "")) {
                container = item
            }
            val presenterUser = routerViewModel.liveRoom.presenterUser
            if (presenterUser != null) {
                if (item.isLocalVideo) {
                    if (presenterUser.userId == routerViewModel.liveRoom.currentUser.userId) {
                        chairmanContainer = item
                        continue
                    }
                } else {
                    if (item.getMediaModel()?.user?.userId == presenterUser.userId) {
                        chairmanContainer = item
                    }
                }

            }
        }
        container?.also {
            videoList.remove(it)
            videoList.add(0, it)
        }
        selfContainer?.also {
            videoList.remove(it)
            // Self goes right after the teacher unless self is the presenter. In that case it
            // takes the front.
            if (container != null && selfContainer != chairmanContainer) {
                videoList.add(1, it)
            } else {
                videoList.add(0, it)
            }
        }
        chairmanContainer?.also {
            // The presenter moves only if it is neither tile placed above, which keeps the earlier
            // placement from being undone.
            if (chairmanContainer !== container && chairmanContainer !== selfContainer) {
                videoList.remove(chairmanContainer)
                videoList.add(0, it)
            }
        }
    }

    /**
     * Returns the first container flagged as local, or null when capture is not set up.
     */
    private fun getLocalVideo(): VideoContainer? {
        for (videoContainer in videoList) {
            if (videoContainer.isLocalVideo) {
                return videoContainer
            }
        }
        return null
    }

    private fun findVideoContainer(id: String): VideoContainer? {
        // Matches by user id, so the first container whose model belongs to that user is returned.
        return if (videoList.isEmpty()) null else videoList.firstOrNull { it.getMediaModel()?.user?.userId == id }
    }

    /**
     * Does nothing while detached (no context) or before class starts. The local container joins
     * the list before permissions are resolved, but it is laid out only after the result arrives.
     */
    private fun startLocalVideo() {
        context?.also { context ->
            if (!routerViewModel.liveRoom.isClassStarted) {
                return
            }
            var video = getLocalVideo()
            if (video == null) {
                video = VideoContainer(contextReference, routerViewModel)
                videoList.add(video)
            }
            // Permissions follow the requested tracks. When both flags are off nothing is
            // requested and capture is not started.
            var permissions: Array<String> = when {
                routerViewModel.isAudioOn && routerViewModel.isVideoOn -> arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                routerViewModel.isAudioOn -> arrayOf(Manifest.permission.RECORD_AUDIO)
                routerViewModel.isVideoOn -> arrayOf(Manifest.permission.CAMERA)
                else -> emptyArray()
            }

            // BLUETOOTH_CONNECT is appended only when the helper says it is needed for this room's
            // WebRTC type.
            if (context.shouldRequestBluetoothConnectPermission(routerViewModel.liveRoom.roomInfo.webRTCType)) {
                permissions += Manifest.permission.BLUETOOTH_CONNECT
            }

            if (permissions.isNotEmpty()) {
                var appPermissions = AppPermissions.newPermissions(activity)
                // The tip view is built for the first permission only, and all of them are
                // requested together.
                appPermissions.request(PermissionTipBuilderFactory.createPermissionTipsView(context, permissions[0]), *permissions)
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe { isOk ->
                            val localVideo = getLocalVideo()
                            if (isOk) {
                                localVideo?.startLocalAVideo(
                                        routerViewModel.isVideoOn,
                                        routerViewModel.isAudioOn
                                )
                                layoutVideoView()
                            } else {
                                // After a refusal, each permission is re-checked on its own. With
                                // neither requested track granted a toast shows; otherwise media
                                // starts with the requested tracks that were granted.
                                appPermissions = AppPermissions.newPermissions(activity)
                                val videoGranted = routerViewModel.isVideoOn && appPermissions.isGranted(Manifest.permission.CAMERA)
                                val audioGranted = routerViewModel.isAudioOn && appPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
                                if (!videoGranted && !audioGranted) {
                                    Toast.makeText(
                                            this@MainVideoFragment.context,
                                            this@MainVideoFragment.context?.resources?.getString(R.string.live_no_camera_mic_permission), Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    localVideo?.startLocalAVideo(
                                            videoGranted,
                                            audioGranted
                                    )
                                    layoutVideoView()
                                }
                            }
                        }
            }
        }
    }

    private fun stopLocalVideo() {
        // Resetting speakStatus to 0 comes before the container is stopped and dropped, so the
        // layout below no longer includes it.
        routerViewModel.speakStatus.value = 0
        getLocalVideo()?.stopLocalAVideo()
        getLocalVideo()?.also {
            videoList.remove(it)
        }
        layoutVideoView()
    }

    override fun onResume() {
        super.onResume()
        // Capture is restored only if onStop found video attached on the local container.
        if (isAttached) {
            startLocalVideo()
        }
    }

    override fun onStop() {
        super.onStop()
        // While the activity is finishing, isAttached keeps its old value and capture is left
        // alone.
        if (activity?.isFinishing == true) {
            return
        }
        // Only the video track is stopped and the container stays in the list, so onResume's
        // startLocalVideo reuses it.
        isAttached = getLocalVideo()?.isVideoAttached == true
        getLocalVideo()?.stopLocalVideo()
    }

    private fun requestMixTemplateWhenPresenter(presenterId: String?) {
        val liveRoom = routerViewModel.liveRoom
        // Only the presenter requests the mix template, passing its own id in both id arguments
        // together with the partner's default template.
        if (liveRoom.currentUser.userId == presenterId) {
            liveRoom.speakQueueVM.requestMixTemplate(
                    presenterId,
                    presenterId,
                    liveRoom.currentUser as LPUserModel,
                    liveRoom.partnerConfig.liveDefaultMixTemplate
            )
        }
    }

    private fun updatePlaceholder(isTeacherIn: Boolean) {
        // The default video icon is shown once class has started, and the "leave" icon before
        // that.
        requireView().findViewById<AppCompatImageView>(R.id.ivEmptyHolderIcon).setImageDrawable(
            ContextCompat.getDrawable(
                contextReference,
                if (isTeacherIn) R.drawable.bjls_ic_video_default else R.drawable.bjls_ic_video_leave
            )
        )
    }

    companion object {
        fun newInstance() = MainVideoFragment()
    }
}
