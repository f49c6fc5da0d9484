/*
 * Shows one speaker's stream in a RelativeLayout cell. The stream is either a remote IMediaModel
 * played through the room's LPPlayer into an LPVideoView, or the local camera preview published
 * through the LPRecorder. The init block stacks a loading overlay, a grey camera-off placeholder,
 * a surface container and a bottom name bar, plus a seek/play controller when warming-up video is
 * enabled. setMediaModelAndPlay stores the model and chooses video, audio-only or closed playback.
 * Video playback shows the loading overlay and registers a LoadingListener, whose callbacks are
 * filtered by the current mediaId and drive hideLoading, the progress timer, buffering and
 * completion. ON_DESTROY of the host lifecycle disposes the timer and unregisters the listener.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.getFormatterTime
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.wrapper.LPPlayer
import com.baijiayun.livecore.wrapper.LPRecorder
import com.baijiayun.livecore.wrapper.impl.LPCameraView
import com.baijiayun.livecore.wrapper.impl.LPVideoView
import com.baijiayun.livecore.wrapper.listener.LPRTMPPlayerListener
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.getMediaUserCount
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutCoverPlayerControllerBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * Only this programmatic constructor exists, so the view is built in code with a Context and the
 * shared RouterViewModel rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class VideoContainer(
    private val mContext: Context,
    private val routerViewModel: RouterViewModel,
) : RelativeLayout(mContext), LifecycleEventObserver {

    /**
     * Full-width bar at the bottom of the cell; its text and visibility are set by showUserName
     * and hidden by startLocalAVideo.
     */
    private val tvUserName: TextView by lazy {
        TextView(mContext)
    }
    /**
     * Grey "camera closed" panel, shown whenever there is no video to display (audio-only, closed,
     * or local start with video off).
     */
    private val placeholderContainer: LinearLayout by lazy {
        LinearLayout(mContext)
    }
    private val placeholderImage: ImageView by lazy {
        ImageView(mContext)
    }
    private val placeholderText: TextView by lazy {
        TextView(
            mContext
        )
    }
    /**
     * Overlay with a spinning image, made visible by showLoading and hidden by hideLoading.
     */
    private val loadingContainer: LinearLayout by lazy {
        LinearLayout(mContext)
    }
    private val loadingImage: ImageView by lazy {
        ImageView(mContext)
    }
    private val loadingText: TextView by lazy {
        TextView(
            mContext
        )
    }
    /**
     * Surface for remote streams; it is reused across setMediaModelAndPlay calls and re-added to
     * playerContainer by playVideo each time.
     */
    private val playerView: LPVideoView by lazy {
        LPVideoView(mContext)
    }
    /**
     * Surface for the local camera preview, handed to the recorder in startLocalAVideo.
     */
    private val cameraView: LPCameraView by lazy {
        LPCameraView(mContext)
    }
    /**
     * Holds at most one child at a time: every path that adds playerView or cameraView first calls
     * removeAllViews.
     */
    private val playerContainer: RelativeLayout by lazy {
        RelativeLayout(mContext)
    }
    private val player: LPPlayer by lazy {
        routerViewModel.liveRoom.player
    }
    private val recorder: LPRecorder by lazy {
        routerViewModel.liveRoom.recorder
    }

    /**
     * Created and registered with the player on the first showLoading only, then reused;
     * onStateChanged unregisters it and sets it back to null.
     */
    private var loadingListener: LoadingListener? = null
    /**
     * Loaded once on first showLoading and reused for later starts.
     */
    private var loadingViewAnimation: Animation? = null
    /**
     * Null means this cell shows the local camera (see isLocalVideo); every LoadingListener
     * callback compares its id against this model's mediaId.
     */
    private var mediaModel: IMediaModel? = null
    /**
     * Set by a horizontal gesture scroll and cleared on the next ACTION_UP, which also hides the
     * seek labels shown during the drag.
     */
    private var isGestureScroll = false
    /**
     * Progress timer started by startTimer; at most one runs because startTimer disposes the
     * previous one first.
     */
    private var disposableOfTimer: Disposable? = null
    /**
     * Makes the stopPublishing branch in startLocalAVideo run at most once per container.
     */
    private var isFirstRequestPermission = true
    /**
     * Stays null unless warming-up video was enabled at construction, so every controller access
     * is null-safe and becomes a no-op for ordinary cells.
     */
    private var coverBinding: BjyBaseLayoutCoverPlayerControllerBinding? = null

    /**
     * Only a LiveShowActivity host registers this view as a lifecycle observer, so
     * onStateChanged's cleanup runs only for that host.
     */
    init {
        if (mContext is LiveShowActivity) {
            (mContext as LiveShowActivity).lifecycle.addObserver(this)
        }
        placeholderContainer.apply {
            setBackgroundColor(
                ResourcesCompat.getColor(
                    mContext.resources,
                    R.color.live_pad_grey,
                    null
                )
            )
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
            // With weightSum 5 and the image at weight 3, the image gets 3/5 of the spare height.
            // Example: a 200px cell with 20px of text leaves 180px, so the image is 108px tall.
            weightSum = 5f
            placeholderImage.apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.base_ic_video_camera_mute)
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply {
                    weight = 3f
                }.let {
                    placeholderContainer.addView(this, it)
                }
            }
            placeholderText.apply {
                setTextColor(Color.parseColor("#FF979797"))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    mContext.resources.getDimensionPixelSize(R.dimen.item_video_textsize)
                        .toFloat()
                )
                text = mContext.getString(R.string.pad_camera_closed)
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).let {
                    placeholderContainer.addView(this, it)
                }
            }
            // Inserted at index 0 so the later overlays and the surface container draw above it.
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .also {
                    this@VideoContainer.addView(this, 0, it)
                }
        }
        loadingContainer.apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Bottom padding of 12dp lifts the spinner and label slightly above the cell centre.
            setPadding(0, 0, 0, 12.getDp())
            loadingImage.apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageResource(R.drawable.bjls_ic_live_loading)
                LinearLayout.LayoutParams(30.getDp(), 30.getDp()).also {
                    loadingContainer.addView(this, it)
                }
            }
            loadingText.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    mContext.resources
                        .getDimensionPixelSize(R.dimen.bjy_show_loading_text_size).toFloat()
                )
                setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.base_white, null))
                text = mContext.getString(R.string.bjy_show_speak_loading_text)
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // 4dp gap between the spinner image and the loading label.
                    topMargin = 4f.getDp().toInt()
                }.let {
                    loadingContainer.addView(this, it)
                }
            }
            // Also inserted at index 0, which pushes the placeholder up one slot. The final
            // stacking from back to front is loading, placeholder, playerContainer, name bar, then
            // the optional controller.
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .also {
                    this@VideoContainer.addView(this, 0, it)
                }
        }
        cameraView.apply {
            setAspectRatio(LPConstants.LPAspectRatio.Fill)
        }
        playerView.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        // Added above both overlays, so whichever surface it holds covers them. Placeholder and
        // loading visibility are still toggled separately.
        this@VideoContainer.addView(
            playerContainer,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        tvUserName.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mContext.resources
                    .getDimensionPixelSize(R.dimen.bjy_show_video_name_text_size).toFloat()
            )
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.MIDDLE
            background =
                ResourcesCompat.getDrawable(mContext.resources, R.drawable.bjy_show_bg_video_name, null)
            setTextColor(
                ResourcesCompat.getColor(
                    mContext.resources,
                    R.color.base_white,
                    null
                )
            )
            // Full width, 32dp tall and pinned to the parent's bottom edge.
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                32.getDp()
            ).apply {
                addRule(ALIGN_PARENT_BOTTOM)
            }.let {
                this@VideoContainer.addView(this, it)
            }
        }
        // Only a teacher gets a click listener on the cell; clickStudentVideoMenu re-checks the
        // user type anyway.
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) {
            setOnClickListener {
                clickStudentVideoMenu()
            }
        }
        initWarmingUpVideo()
    }

    private fun clickStudentVideoMenu() {
        // 老师点击
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher) {
            mediaModel?.let {
                // A model whose mediaId is "-1" never opens the menu; any other model is posted to
                // showStudentVideoMenu for observers to react to.
                if (it.mediaId != "-1") {
                    routerViewModel.showStudentVideoMenu.value = it
                }
            }
        }
    }

    /**
     * Counts active speakers whose video is on; playVideo uses the count to choose the
     * mixed-stream aspect ratio.
     */
    private fun getVideoCount(): Int {
        var videoCount = 0
        for (model in routerViewModel.liveRoom.speakQueueVM.activeUserList) {
            if (model.isVideoOn) videoCount++
        }
        return videoCount
    }

    /**
     * Besides hiding the spinner, this promotes the shared speak message from the "applying" text
     * to the "success" text, but only when it currently equals the former exactly.
     */
    private fun hideLoading() {
        loadingContainer.visibility = View.GONE
        loadingViewAnimation?.cancel()
        loadingImage.clearAnimation()
        playerView.setWaterMarkVisibility(View.INVISIBLE)
        if (mContext.getString(R.string.bjy_show_speak_apply_speaking) == routerViewModel.speakMessage.value) {
            routerViewModel.speakMessage.value =
                mContext.getString(R.string.bjy_show_speak_apply_success)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWarmingUpVideo() {
        // The controller overlay and its gesture handling are built only when the speak queue
        // enables warming-up video.
        if (routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {
            // 创建进度条视图
            val view = View.inflate(
                context,
                R.layout.bjy_base_layout_cover_player_controller,
                null
            )
            coverBinding =
                BjyBaseLayoutCoverPlayerControllerBinding.bind(view)
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).let {
                // Bottom margin is 124dp for a teacher or assistant and 86dp otherwise. These are
                // the same values the full-screen observer below restores when leaving full
                // screen.
                if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                    it.bottomMargin =
                        124f.getDp().toInt()
                } else {
                    it.bottomMargin = 86f.getDp().toInt()
                }

                addView(view, it)
            }


            coverBinding?.root?.let {
                val playerListener = PlayerGestureListener(it.context)
                val gestureDetector =
                    GestureDetector(it.context, playerListener)
                playerListener.setPlayerListener(object :
                    PlayerGestureListener.PlayerListener {
                    // Maps a horizontal drag to a seek offset of one tenth of the bar's range per
                    // bar width. Example: width 1000px, max 60000, offsetX 50 gives
                    // 0.1*50/1000*60000 = 300, so a progress of 10000 becomes 10300. The result is
                    // then clamped to 0..max.
                    override fun onScrollX(offsetX: Int) {
                        // Dragging is ignored once class has started.
                        if (routerViewModel.liveRoom.isClassStarted) {
                            return  // 不允许手势拖拽
                        }

                        coverBinding?.let {
                            val progress =
                                it.coverPlayerControllerSeekBar.progress + (0.1f * offsetX / it.coverPlayerControllerSeekBar.width * it.coverPlayerControllerSeekBar.max).toInt()
                            val max =
                                if (progress > it.coverPlayerControllerSeekBar.max) it.coverPlayerControllerSeekBar.max
                                else progress
                            val realProgress =
                                if (max < 0) 0 else max
                            // Seeks the stream and updates the bar and labels immediately instead
                            // of waiting for the next 500ms timer tick.
                            player?.seekRtmpStream(mediaModel?.mediaId, realProgress)
                            onPlayingProgressChange(realProgress)
                            it.coverPlayerControllerSeekValueTv.visibility =
                                View.VISIBLE
                            it.coverPlayerControllerSeekTotalTv.visibility =
                                View.VISIBLE
                            isGestureScroll = true
                        }

                    }

                    // Single tap toggles pause exactly like the play-state button. A selected
                    // play-state button means paused, so a tap on a selected button resumes.
                    override fun onSingleTapConfirmed() {
                        if (routerViewModel.liveRoom.isClassStarted) {
                            return
                        }
                        if (coverBinding?.coverPlayerControllerImageViewPlayState?.isSelected == true) {
                            player?.resumeRtmpStream(mediaModel?.mediaId)
                            coverBinding?.coverPlayerControllerPauseIv?.visibility = View.GONE

                            coverBinding?.coverPlayerControllerImageViewPlayState?.isSelected =
                                false
                        } else {
                            player?.pauseRtmpStream(mediaModel?.mediaId)
                            coverBinding?.coverPlayerControllerPauseIv?.visibility =
                                View.VISIBLE

                            coverBinding?.coverPlayerControllerImageViewPlayState?.isSelected =
                                true
                        }
                    }
                })
                // Touch handling runs in two steps. After a scroll, ACTION_UP resets
                // isGestureScroll and hides the seek labels. Every event, including that one, then
                // goes to the GestureDetector, whose result is returned as the consumed flag.
                it.isClickable = true
                it.setOnTouchListener { _, event ->
                    if (isGestureScroll && event.action == MotionEvent.ACTION_UP) {
                        isGestureScroll = false
                        coverBinding?.coverPlayerControllerSeekValueTv?.visibility =
                            View.GONE

                        coverBinding?.coverPlayerControllerSeekTotalTv?.visibility =
                            View.GONE
                    }
                    gestureDetector.onTouchEvent(event)
                }
            }
        }
        // Wires the controller buttons and seek bar; skipped entirely when no controller was
        // built.
        coverBinding?.let {
            it.coverPlayerControllerImageViewPlayState.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.bjy_live_sel_play_state
                )
            )
            it.coverPlayerControllerImageViewPlayZoom.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.bjy_live_sel_play_zoom
                )
            )

            it.coverPlayerControllerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags seek the stream. Progress set in code by
                    // onPlayingProgressChange arrives with fromUser false, so the timer's updates
                    // do not trigger seeks.
                    if (fromUser) {
                        player?.seekRtmpStream(mediaModel?.mediaId, progress)
                        onPlayingProgressChange(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            // Uses the selected state as "paused": a selected button resumes and hides the pause
            // icon, otherwise it pauses and shows the icon. The state is flipped afterwards.
            it.coverPlayerControllerImageViewPlayState.setOnClickListener { view ->
                if (view.isSelected) {
                    player?.resumeRtmpStream(mediaModel?.mediaId)
                    it.coverPlayerControllerPauseIv.visibility = View.GONE
                } else {
                    player?.pauseRtmpStream(mediaModel?.mediaId)
                    it.coverPlayerControllerPauseIv.visibility = View.VISIBLE
                }
                view.isSelected = !view.isSelected
            }

            // Toggles the shared full-screen flag; other observers and the one below react to it.
            it.coverPlayerControllerImageViewPlayZoom.setOnClickListener { view ->
                view.isSelected = !view.isSelected
                routerViewModel.switchFullScreen.value = view.isSelected
            }
        }
        // Follows full-screen changes while the host is a LifecycleOwner. The controller's bottom
        // margin is set to 10dp in full screen, otherwise back to 124dp or 86dp by role. The
        // layout params are changed in place.
        if (mContext is LifecycleOwner) {
            routerViewModel.switchFullScreen.observe(mContext as LifecycleOwner) {
                it?.let { isFullScreen ->
                    (coverBinding?.root?.layoutParams as? LayoutParams)?.apply {
                        if (isFullScreen) {
                            bottomMargin =
                                10f.getDp().toInt()
                        } else {
                            if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                                bottomMargin =
                                    124f.getDp().toInt()
                            } else {
                                bottomMargin = 86f.getDp().toInt()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scales a buffering percentage onto the bar's range. Example: percent 40 with max 60000 gives
     * 40*60000/100 = 24000 as secondary progress. A missing controller gives max 0.
     */
    private fun onBufferingUpdate(percent: Int) {
        if (mediaModel?.isWarmingUpVideo == true) {
            coverBinding?.coverPlayerControllerSeekBar?.secondaryProgress =
                (percent * 1.0f * (coverBinding?.coverPlayerControllerSeekBar?.max ?: 0) / 100).toInt()
        }
    }

    /**
     * For a warming-up video, marks the controller paused and seeks back to 0, so the next resume
     * starts from the beginning.
     */
    private fun onPlayComplete(mediaId: String?) {
        if (mediaModel?.isWarmingUpVideo == true) {
            coverBinding?.coverPlayerControllerImageViewPlayState?.isSelected = true
            player?.seekRtmpStream(mediaId, 0)
        }
    }

    /**
     * Single sink for progress: the timer, the gesture scroll and the seek-bar drag all route
     * through here to update the bar and both time labels together.
     */
    private fun onPlayingProgressChange(progress: Int) {
        coverBinding?.coverPlayerControllerSeekBar?.progress = progress
        coverBinding?.coverPlayerControllerTextViewCurrTime?.text = progress.getFormatterTime()
        coverBinding?.coverPlayerControllerSeekValueTv?.text = progress.getFormatterTime()
    }

    /**
     * Called once the player reports this stream ready. A warming-up video starts the polling
     * timer, shows the playing state, and takes the bar's max and total labels from the stream
     * duration. Any other stream stops the timer.
     */
    @SuppressLint("SetTextI18n")
    private fun onReadyToPlay(mediaId: String?) {
        if (mediaModel?.isWarmingUpVideo == true) {
            startTimer(mediaId)
            coverBinding?.coverPlayerControllerImageViewPlayState?.isSelected = false
            coverBinding?.coverPlayerControllerSeekBar?.max = player?.getDurationOfRtmpStream(mediaId) ?: 0
            coverBinding?.coverPlayerControllerTextViewCurrTime?.text = (player?.getCurrentPositionOfRtmpStream(mediaId) ?: 0).getFormatterTime()
            coverBinding?.coverPlayerControllerTextViewTotalTime?.text = (player?.getDurationOfRtmpStream(mediaId) ?: 0).getFormatterTime()
            coverBinding?.coverPlayerControllerSeekTotalTv?.text = "/${(player?.getDurationOfRtmpStream(mediaId) ?: 0).getFormatterTime()}"
        } else  {
            RxUtils.dispose(disposableOfTimer)
        }
    }

    /**
     * Swaps playerView into the container, hides the placeholder, chooses the aspect ratio, starts
     * playback and shows the loading overlay.
     */
    private fun playVideo(media: IMediaModel) {
        playerContainer.removeAllViews()
        playerContainer.addView(
            playerView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        placeholderContainer.visibility =
            View.GONE
        playerView.setZOrderMediaOverlay(true)
        // A mixed stream gets Fill when the "3x3" template is active with more than one user, or
        // when at most one active video exists and the stream is not a warming-up video; otherwise
        // Fit. Example: two users, another template and three videos give Fit. Unmixed streams
        // always get Fill.
        if (media.isMixedStream) {
            val userCount = getMediaUserCount(routerViewModel.liveRoom)
            val isVerticalTemplate =
                userCount > 1 && "3x3" == routerViewModel.liveRoom.speakQueueVM.mixTemplate
            playerView.setAspectRatio(if (isVerticalTemplate || getVideoCount() <= 1 && !media.isWarmingUpVideo) LPConstants.LPAspectRatio.Fill else LPConstants.LPAspectRatio.Fit)
        } else {
            playerView.setAspectRatio(LPConstants.LPAspectRatio.Fill)
        }
        // playAVClose is called on the same id before playVideo starts video on playerView.
        player?.playAVClose(media.mediaId)
        player?.playVideo(media.mediaId, playerView)
        playerView.setWaterMarkVisibility(View.INVISIBLE)
        // The overlay stays until LoadingListener.onReadyToPlay arrives for this same mediaId and
        // calls hideLoading.
        showLoading()
    }

    /**
     * Registers the shared LoadingListener on the first call only, so repeated plays do not add
     * duplicate listeners.
     */
    private fun showLoading() {
        if (loadingListener == null) {
            loadingListener = LoadingListener()
            player?.addPlayerListener(loadingListener)
        }
        loadingContainer.visibility = View.VISIBLE
        if (loadingViewAnimation == null) {
            loadingViewAnimation = AnimationUtils.loadAnimation(
                context,
                R.anim.bjls_live_video_loading
            )
            if (loadingViewAnimation != null) {
                loadingViewAnimation!!.interpolator = LinearInterpolator()
            }
        }
        loadingImage.startAnimation(loadingViewAnimation)
    }

    /**
     * Disposes any earlier timer so only one polls. The new one emits every 500ms and, on the main
     * thread, pushes the stream's current position (0 when the player is null) into the
     * controller.
     */
    private fun startTimer(mediaId: String?) {
        RxUtils.dispose(disposableOfTimer)
        disposableOfTimer = Observable.interval(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long? ->
                onPlayingProgressChange(
                    player?.getCurrentPositionOfRtmpStream(mediaId) ?: 0
                )
            }
    }

    /**
     * True until setMediaModelAndPlay is first called; nothing in this class sets mediaModel back
     * to null.
     */
    val isLocalVideo: Boolean
        get() = mediaModel == null

    /**
     * Reports the recorder's attachment state directly.
     */
    val isVideoAttached: Boolean
        get() = recorder.isVideoAttached

    /**
     * Moves the controller's play-state button: 2dp bottom margin in landscape, 36dp otherwise.
     * The params are only changed when they are ConstraintLayout params.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (coverBinding?.coverPlayerControllerImageViewPlayState?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomMargin = 2.getDp()
            }
        } else {
            (coverBinding?.coverPlayerControllerImageViewPlayState?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomMargin = 36.getDp()
            }
        }
    }

    /**
     * On ON_DESTROY, stops the progress timer and unregisters and drops the loading listener, so a
     * later showLoading would register a fresh one.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            RxUtils.dispose(disposableOfTimer)
            player?.removePlayerListener(loadingListener)
            loadingListener = null
        }
    }

    /**
     * Inner class reads mediaModel at callback time. After a switch to another model, events for
     * the old id fail the id checks and are ignored.
     */
    inner class LoadingListener : LPRTMPPlayerListener() {
        override fun onPlayClose(id: String) {}
        override fun onPlayAudioSuccess(id: String) {}
        override fun onReadyToPlay(id: String) {
            if (id != mediaModel?.mediaId) return
            hideLoading()
            this@VideoContainer.onReadyToPlay(id)
        }

        override fun onPlayVideoSuccess(id: String) {}
        override fun onPlayComplete(id: String?) {
            if (id != mediaModel?.mediaId) return
            this@VideoContainer.onPlayComplete(id)
        }

        override fun onBufferingUpdate(mediaId: String?, percent: Int) {
            if (mediaId != this@VideoContainer.mediaModel?.mediaId) return
            this@VideoContainer.onBufferingUpdate(percent)
        }

        override fun onSeekComplete(mediaId: String?) {}
    }

    fun getMediaModel(): IMediaModel? {
        return mediaModel
    }

    /**
     * Entry point for remote playback. It stores the model, shows the controller only for
     * warming-up video (leaving full screen otherwise), and uses a black background for unmixed
     * streams. It then plays video, plays audio only, or just closes the stream, depending on the
     * model's flags.
     */
    fun setMediaModelAndPlay(mediaModel: IMediaModel) {
        this.mediaModel = mediaModel
        if (mediaModel.isWarmingUpVideo) {
            coverBinding?.root?.visibility = View.VISIBLE
        } else {
            coverBinding?.root?.visibility = View.GONE
            // Writes false only when full screen is currently on, so observers see no extra
            // emission otherwise.
            if (routerViewModel.switchFullScreen.value == true) {
                routerViewModel.switchFullScreen.value = false
            }
        }
        playerView.setBackgroundColor(if (mediaModel.isMixedStream) Color.TRANSPARENT else Color.BLACK)
        if (mediaModel.isVideoOn) {
            playVideo(mediaModel)
        } else if (mediaModel.isAudioOn) {
            // Audio-only: the surface is removed and the placeholder shown. Loading is hidden at
            // once because no video-ready callback is awaited here.
            playerContainer.removeAllViews()
            placeholderContainer.visibility = View.VISIBLE
            player.playAVClose(mediaModel.mediaId)
            player.playAudio(mediaModel.mediaId)
            hideLoading()
        } else {
            // Neither audio nor video is on: the stream is closed and the placeholder shown.
            playerContainer.removeAllViews()
            placeholderContainer.visibility = View.VISIBLE
            player.playAVClose(mediaModel.mediaId)
            hideLoading()
        }
    }

    /**
     * A null mediaModel means the local user, so the current user's own name gets a suffix. A
     * teacher's stream shows a fixed label instead of the user's name.
     */
    fun showUserName(show: Boolean) {
        if (show) {
            tvUserName.visibility = View.VISIBLE
            if (mediaModel == null) {
                val name = routerViewModel.liveRoom.currentUser.name + "(我)"
                tvUserName.text = name
            } else {
                // 老师 显示 “主讲”
                if (mediaModel?.user?.getType() == LPConstants.LPUserType.Teacher) {
                    tvUserName.text = "主讲"
                } else {
                    tvUserName.text = mediaModel?.user?.name
                }
            }
        } else {
            tvUserName.visibility = View.GONE
        }
    }

    /**
     * Local counterpart of setMediaModelAndPlay. It swaps cameraView into the container, shows the
     * placeholder when video is off, hides the name bar, then drives the recorder in order:
     * preview, publish, attach.
     */
    fun startLocalAVideo(video: Boolean, audio: Boolean) {
        loadingContainer.visibility = View.GONE
        placeholderContainer.visibility =
            if (video) View.GONE else View.VISIBLE
        playerContainer.removeAllViews()
        playerContainer.addView(
            cameraView,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        tvUserName.visibility = View.GONE
        cameraView.setAspectRatio(LPConstants.LPAspectRatio.Fill)
        // Runs once per container: on the first video start with audio already attached and
        // webRTCType equal to 5, publishing is stopped before being restarted below.
        if (isFirstRequestPermission && video && recorder.isAudioAttached && routerViewModel.liveRoom.roomInfo.webRTCType == 5) {
            isFirstRequestPermission = false
            recorder.stopPublishing()
        }
        cameraView.setZOrderMediaOverlay(true)
        // The preview is set before publishing, and only when video is requested.
        if (video) recorder.setPreview(cameraView)
        if (audio || video) recorder.publish()
        // Attaches audio and video together, or only the one requested; nothing is attached when
        // both flags are false.
        if (video && audio) recorder.attachAVideo() else if (audio) recorder.attachAudio() else if (video) recorder.attachVideo()
    }

    /**
     * Removes the camera surface and stops publishing; placeholder and loading visibility are left
     * as they were.
     */
    fun stopLocalAVideo() {
        playerContainer.removeAllViews()
        recorder.stopPublishing()
    }

    /**
     * Removes the camera surface and detaches video from the recorder; this method does not stop
     * publishing.
     */
    fun stopLocalVideo() {
        playerContainer.removeAllViews()
        recorder.detachVideo()
    }
}
