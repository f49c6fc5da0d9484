/*
 * Runs a live-selling room screen. onCreate applies a dark theme and edge-to-edge layout, then
 * enterRoom builds the shared RouterViewModel and the room, chat and PPT view models, enters the
 * room through LiveSDK and shows a loading fragment. navigateToMain then sets up the header,
 * likes, announcements and cards, and afterNavigateToMain and initObserver set menu visibility by
 * role and subscribe to room streams. Most later UI changes arrive as LiveData values on
 * RouterViewModel, handled in observeActions, so other screens drive this one by setting those
 * values. A recharge result comes either through the registered payment callback or through intent
 * extras read in onResume, and both lead to an order-status query.
 */
package com.baijiayun.liveshow.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.baijia.bjydialog.MaterialDialog
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.convertLikeCount
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.bjyutils.kt.getTotalMemory
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.kt.startActivityByUrl
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.BarUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.LPRoomStatusListener
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.livecore.models.LPRedPacketModel
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.livecore.models.imodels.IAnnouncementModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.models.livereward.LPRechargeParamsModel
import com.baijiayun.livecore.models.roomresponse.LPResRecommendCardModel
import com.baijiayun.livecore.models.roomresponse.LPLiveCardModelPlaceholder
import com.baijiayun.liveshow.ui.card.LiveShowCardPicturePreviewDialog
import com.baijiayun.liveshow.ui.card.LiveShowCardWebViewPreviewDialog
import com.baijiayun.liveshow.ui.chat.ChatBannerAdapter
import com.baijiayun.liveshow.ui.chat.ChatViewModel
import com.baijiayun.liveshow.ui.chat.LiveShowChatFragment
import com.baijiayun.liveshow.ui.chat.LiveShowMessageSendFragment
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment
import com.baijiayun.liveshow.ui.mainvideopanel.MainVideoFragment
import com.baijiayun.liveshow.ui.mainvideopanel.StudentVideoMenuDialogFragment
import com.baijiayun.liveshow.ui.ppt.LiveShowPPTFragment
import com.baijiayun.liveshow.ui.toolbox.more.redpacket.LiveShowRedPacketPublishWindow
import com.baijiayun.liveshow.ui.toolbox.more.setting.LiveShowSettingDialogFragment
import com.baijiayun.liveshow.ui.toolbox.more.share.ShareDialogFragment
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RechargeDialogFragment
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RewardNavigationDialogFragment
import com.baijiayun.liveshow.ui.toolbox.speak.SpeakListDialogFragment
import com.baijiayun.liveshow.ui.toolbox.speak.StudentSpeakMenuDialogFragment
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout
import com.baijiayun.liveshow.ui.wxapi.LiveShowWePayImpl
import com.baijiayun.liveshow.ui.wxapi.SignModel
import com.baijiayun.liveshow.ui.wxapi.WePayAPI
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.base.LiveRoomActivity
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.liveshow.like.LikeUI
import com.baijiayun.liveuibase.liveshow.shop.ShopContainerFragment
import com.baijiayun.liveuibase.liveshow.shop.ShopExplainFragment
import com.baijiayun.liveuibase.ppt.PPTViewModel
import com.baijiayun.liveuibase.toolbox.lottery.ILotteryAnimListener
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment
import com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment
import com.baijiayun.liveuibase.utils.DatabindingUtils
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.utils.isUserAdmin
import com.baijiayun.liveuibase.utils.showToastMessage
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.bjy_show_activity_live_show.*
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Overrides the LiveRoomActivity hooks for room entry, view setup, window layering and red
 * packets. The view references such as closeIv come from the synthetic layout import, so they can
 * only be used after setContentView in onCreate.
 */
class LiveShowActivity : LiveRoomActivity() {
    /**
     * Latest recommended card shown in the header thumbnail. It is null when the room clears its
     * recommended card, and then clicks on card_cl and the web-preview action do nothing.
     */
    private var cardModel: LPLiveCardModel? = null
    private var cardWebViewPreviewDialog: LiveShowCardWebViewPreviewDialog? = null
    /**
     * Becomes true when the sticky message list has at most one item, which pauses the 8-second
     * auto-advance of the chat banner.
     */
    private var stopChatBanner = false

    /**
     * Set just before the student cancels their own pending speak request. The refusal message
     * that follows is then skipped once instead of being shown, and the flag is reset when that
     * message arrives.
     */
    private var isCancelSpeakSelf = false

    /*带奖励聊天相关*/
    private var rechargeDialogFragment: RechargeDialogFragment? = null
    /**
     * Created on the first gift-menu click and reused after that. Its dismiss listener shows again
     * the containers that were hidden when it opened.
     */
    private var rewardNavigationDialogFragment: RewardNavigationDialogFragment? = null

    /**
     * Tracks whether the announcement body is expanded, so a click on the header switches between
     * showAnnouncement and closeAnnouncement.
     */
    private var isShowAnnouncement = false
    /**
     * Last selected page of the chat banner pager. It is read when scrolling settles, to jump from
     * a padding page back to the matching real page.
     */
    private var chatBannerPosition = 0
    /**
     * Placed in the error container while the room is being entered, and removed by navigateToMain
     * or removeLoading.
     */
    val loadingFragment: LoadingPadFragment by lazy { LoadingPadFragment() }
    /**
     * Host for MainVideoFragment. It is built once and only moved between mainVideoContainer and
     * full_container when full screen is switched, so the fragment inside it is not replaced.
     */
    private val mainContainer: FrameLayout by lazy { FrameLayout(this) }
    /**
     * Created in navigateToMain. Until then like clicks do nothing, and afterNavigateToMain hides
     * the like button if it is still null.
     */
    private var likeUI: LikeUI? = null
    /**
     * True only for non-admin users outside PPT mode. Code that turned dragging off (warm-up
     * video, class start) checks it before turning dragging back on.
     */
    private var isClearScreenDragEnable = false
    private lateinit var liveShowChatViewModel: ChatViewModel

    private var chatBannerAdapter: ChatBannerAdapter? = null
    private var messageSendFragment: LiveShowMessageSendFragment? = null

    /**
     * Each of these single-purpose handles is disposed before it is replaced, so at most one timer
     * or query of each kind runs at a time. All of them are disposed in onDestroy.
     */
    private var disposableOfQueryOrder: Disposable? = null
    private var disposableOfSpeakMessageTimer: Disposable? = null
    /**
     * Holds the room-reload, WebRTC-change, speak-visibility and chat banner subscriptions. It is
     * created at the start of enterRoom, so initObserver and initChatBanner must run after that or
     * their add calls do nothing.
     */
    private var disposables: CompositeDisposable? = null
    private var disposableOfLotteryTimer: Disposable? = null
    private var disposeOfAnnouncementChange: Disposable? = null
    private var disposableOfCheckOrderStatus: Disposable? = null

    /**
     * Kept so that a second invite arriving while the dialog is open is ignored, and a withdrawn
     * invite can close the open dialog.
     */
    private var speakInviteDlg: MaterialDialog? = null
    private var pptViewModel: PPTViewModel? = null

    private var speakListDialogFragment: SpeakListDialogFragment? = null
    private var studentSpeakMenuDialogFragment: StudentSpeakMenuDialogFragment? = null
    private var studentVideoMenuDialogFragment: StudentVideoMenuDialogFragment? = null
    private var settingDialogFragment: LiveShowSettingDialogFragment? = null
    private var shareDialogFragment: ShareDialogFragment? = null
    private var cardPicturePreviewDialog: LiveShowCardPicturePreviewDialog? = null
    /**
     * 10dp converted to pixels, passed to LikeUI.addFavor as the end margin for the floating
     * hearts.
     */
    private val likeButtonEndMargin: Int = 10.getDp()
    var lotteryAnimFragment: LotteryAnimFragment? = null
    private var lotteryFragment: LotteryFragment? = null
    /**
     * Handed to LiveSDK.enterRoom. Being lazy, it is built with this activity on first use inside
     * enterRoom.
     */
    private val roomStatusListener: LiveShowRoomStatusListener by lazy { LiveShowRoomStatusListener(this) }
    /**
     * Cleared and refilled in place on every reward config change, rather than replaced, with
     * "cash" and/or "gift" depending on which model lists are non-empty. The same list object is
     * passed to RewardNavigationDialogFragment.
     */
    private var rewardTabs = ArrayList<String>()
    /**
     * Created on the first payment request, with resultCallback registered on it. onResume treats
     * a non-null value as a sign that a payment may be waiting for a status check.
     */
    private var wePayImpl: LiveShowWePayImpl? = null
    lateinit var liveShowRoomViewModel: LiveShowRoomViewModel
    /**
     * Maps the payment result code. -2 shows the cancelled toast, -1 shows the error toast with
     * errMsg, and 0 queries the order saved in lastOrderCode. Any other code is ignored.
     */
    private val resultCallback: WePayAPI.ResultCallback by lazy {
        WePayAPI.ResultCallback { errorCode, errMsg ->
            when (errorCode) {
                -2 -> {
                    showToastMessage(getString(R.string.bjy_show_recharge_cancel))
                }
                -1 -> {
                    showToastMessage(getString(R.string.bjy_show_recharge_error, errMsg))
                }
                0 -> {
                    queryLastOrderStatus(getRouterViewModel().lastOrderCode)
                }
            }
        }
    }

    /**
     * Decodes an SVGA animation from url and plays it in the effects container. If decoding
     * reports an error, a toast is shown and giftConfigImage is played as a static gift instead. A
     * malformed url only prints the stack trace and plays nothing.
     */
    private fun showSVGAGift(url: String, giftConfigImage: String) {
        try {
            SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    bindGiftSVGAImageView(videoItem)
                }

                override fun onError() {
                    getRouterViewModel().showToast("礼物加载失败")
                    showStaticGift(giftConfigImage)
                }
            }, null)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a new full-size SVGAImageView for each gift and plays it once. If the effects container
     * is not in the layout, the gift is dropped without calling giftAnimationEnd.
     */
    private fun bindGiftSVGAImageView(videoItem: SVGAVideoEntity) {
        val container = findViewById<FrameLayout>(R.id.dynamic_gift_effects_container) ?: return
        with(container) {
            val mSVGAImage = SVGAImageView(context)
            // A single loop lets onFinished fire after one pass, so the view can remove itself.
            mSVGAImage.loops = 1
            mSVGAImage.clearsAfterDetached = true
            addView(mSVGAImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            mSVGAImage.callback = object : SVGACallback {
                override fun onPause() {
                }

                // Removes the finished view from its container, clears the callback so the view no
                // longer holds this listener, and reports the end of the animation to
                // liveShowRoomViewModel.
                override fun onFinished() {
                    (mSVGAImage.parent as? FrameLayout)?.apply {
                        removeView(mSVGAImage)
                    }
                    mSVGAImage.callback = null
                    liveShowRoomViewModel.giftAnimationEnd()
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
            mSVGAImage.setVideoItem(videoItem)
            mSVGAImage.startAnimation()
        }
    }

    /**
     * Order matters here. The CompositeDisposable and RouterViewModel must exist before the other
     * view models, which are built with it. liveRoom must be set before pptViewModel,
     * observeActions and initView, which read it. A join-code model is used before a sign model;
     * with neither, the activity shows a toast and finishes without building the rest.
     */
    override fun enterRoom() {
        disposables = CompositeDisposable()
        // The provider is scoped to this activity, so later lookups of the same class here return
        // this same instance.
        setRouterViewModel(ViewModelProvider(this, BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java))
        liveShowRoomViewModel = ViewModelProvider(this, BaseViewModelFactory { LiveShowRoomViewModel(getRouterViewModel()) }).get(LiveShowRoomViewModel::class.java)
        liveShowChatViewModel = ViewModelProvider(this, BaseViewModelFactory { ChatViewModel(getRouterViewModel()) }).get(ChatViewModel::class.java)
        // The loading fragment sits in the error container until the room reaches its main state.
        replaceFragment(activity_live_room_pad_room_error_container.id, loadingFragment)
        if (joinCodeEnterRoomModel != null) {
            getRouterViewModel().liveRoom = LiveSDK.enterRoom(this, joinCodeEnterRoomModel, roomStatusListener)
        } else if (signEnterRoomModel != null) {
            getRouterViewModel().liveRoom = LiveSDK.enterRoom(this, signEnterRoomModel, roomStatusListener)
        } else {
            showToastMessage("进直播间失败")
            finish()
            return
        }
        pptViewModel = ViewModelProvider(this, BaseViewModelFactory {
            PPTViewModel(getRouterViewModel())
        }).get(PPTViewModel::class.java)
        observeActions()
        initView()
    }

    fun getContentResId(): Int {
        return R.layout.bjy_show_activity_live_show
    }

    /**
     * Checks isLiveRoomInitialized first, so a caller that runs before enterRoom has set the room
     * gets null instead of reading an unset value.
     */
    override fun getLiveRoom(): LiveRoom? {
        return if (getRouterViewModel().isLiveRoomInitialized()) getRouterViewModel().liveRoom else null
    }

    /**
     * Puts mainContainer into mainVideoContainer, emptying it first, and commits the video and
     * chat fragments at once so they exist before the listeners below are used.
     */
    override fun initView() {
        // A fresh unique id lets mainContainer serve as the fragment container for
        // MainVideoFragment wherever it is attached.
        mainContainer.id = View.generateViewId()
        // A view can only have one parent, so mainContainer is detached first in case it was left
        // in full_container or in an earlier layout.
        mainContainer.removeViewFromParent()
        findViewById<FrameLayout>(R.id.mainVideoContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.mainVideoContainer).addView(mainContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // commitNowAllowingStateLoss runs the transaction right away and does not throw if the
        // activity state was already saved.
        supportFragmentManager.beginTransaction()
                .replace(mainContainer.id, MainVideoFragment.newInstance())
                .replace(R.id.chatContainer, LiveShowChatFragment.newInstance())
                .commitNowAllowingStateLoss()

        closeIv.setOnClickListener {
            exitDialog()
        }
        back_background_view.setOnClickListener {
            exitDialog()
        }

        closeIv.run {
            visibility = View.VISIBLE
        }
        shopContainer.visibility = View.VISIBLE
        // Asks the room to start class. The button's visibility is handled by the isClassStarted
        // and switchFullScreen observers.
        btnStartClass.setOnClickListener {
            getRouterViewModel().liveRoom.requestClassStart()
        }

        initBottomMenuView()
    }

    /**
     * The positive button quits the room, calls the static exit listener and then clears it so it
     * is not called again, and finishes the activity.
     */
    private fun exitDialog() {
        showExitDialog().builder.onPositive { _, _ ->
            getRouterViewModel().liveRoom.quitRoom()
            lpRoomStatusListener?.onQuitRoom()
            lpRoomStatusListener = null
            finish()
        }
    }

    /**
     * Styles the bottom bar and sets its click handlers. The dialog buttons (gift, menu) hide the
     * chat, shop and explain containers while their dialog is open and show them again on dismiss.
     */
    private fun initBottomMenuView() {
        // One rounded drawable instance is given to all five icon buttons below.
        val itemBackground = DrawableBuilder().rounded().solidColor(resources.getColor(R.color.bjy_live_show_item_bg_color)).build()

        open_chat_rl.background = DrawableBuilder()
                .cornerRadius(20.getDp())
                .solidColor(resources.getColor(R.color.bjy_live_show_item_bg_color))
                .build()

        open_chat_rl.setOnClickListener {
            openMessageSendFragment(false)
        }

        open_chat_iv.setOnClickListener {
            openMessageSendFragment(true)
        }
        shop_menu_iv.background = itemBackground
        speak_apply_iv.background = itemBackground
        gift_menu_iv.background = itemBackground
        menu_iv.background = itemBackground
        like_menu_iv.background = itemBackground
        like_count_tv.background = DrawableBuilder()
                .cornerRadius(8.getDp())
                .solidColor(resources.getColor(R.color.white))
                .build()
        // Uses the fragment set through setLiveShowShopFragment if there is one, otherwise creates
        // a default ShopContainerFragment. The shop container is replaced on every click.
        shop_menu_iv.setOnClickListener {
            if (shopFragment == null) {
                shopFragment = ShopContainerFragment()
            }
            supportFragmentManager.beginTransaction()
                    .replace(R.id.shopContainer, shopFragment!!)
                    .commitAllowingStateLoss()
        }

        // speakStatus 2 is set after an accepted invite, and a click then turns local video off
        // and resets to 0. Status 1 means an application is pending, and a click cancels it. Any
        // other value opens the student speak menu.
        speak_apply_iv.setOnClickListener {
            when (getRouterViewModel().speakStatus.value) {
                2 -> {
                    getRouterViewModel().notifyLocalVideoChanged.value = false
                    getRouterViewModel().speakStatus.value = 0
                    pptViewModel?.showSpeakApplyCanceled?.value = Unit
                }
                1 -> {
                    // Set before cancelling so that the refusal message caused by this cancel is
                    // not shown.
                    isCancelSpeakSelf = true
                    getRouterViewModel().liveRoom.speakQueueVM.cancelSpeakApply()
                    getRouterViewModel().speakStatus.value = 0
                }
                else -> {
                    if (studentSpeakMenuDialogFragment == null) {
                        studentSpeakMenuDialogFragment = StudentSpeakMenuDialogFragment(getRouterViewModel())
                    }
                    // Skips showing when the menu fragment is already added, so a fast double
                    // click cannot add it twice.
                    studentSpeakMenuDialogFragment?.takeUnless { it.isAdded }?.let {
                        showDialogFragment(studentSpeakMenuDialogFragment)
                    }
                }
            }
        }

        // 连麦列表
        call_manage_ic.setOnClickListener {
            // A new list fragment is created on each click. Opening it resets the application
            // badge count to zero.
            speakListDialogFragment = SpeakListDialogFragment(getRouterViewModel())
            if (speakListDialogFragment?.isAdded == false) {
                showDialogFragment(speakListDialogFragment)
                // 点击查看连麦申请之后，将 badge 置零
                getRouterViewModel().speakApplyCount.value = 0
            }
        }

        gift_menu_iv.setOnClickListener {
            if (rewardNavigationDialogFragment == null) {
                rewardNavigationDialogFragment = RewardNavigationDialogFragment(rewardTabs, getRouterViewModel()).also {
                    it.setOnDismissListener {
                        // Runs pending fragment transactions before the containers are shown
                        // again, so the dialog's removal has finished first.
                        supportFragmentManager.executePendingTransactions()
                        clearScreen(false)
                    }
                }
            }
            if (rewardNavigationDialogFragment?.isAdded != true) {
                // The screen is cleared only if showDialogFragment reports success, so the hidden
                // containers and the open dialog stay in step.
                if (showDialogFragment(rewardNavigationDialogFragment)) {
                    clearScreen(true)
                }
            }
        }

        menu_iv.setOnClickListener {
            if (settingDialogFragment == null) {
                settingDialogFragment = LiveShowSettingDialogFragment(getRouterViewModel()).apply {
                    setOnDismissListener {
                        clearScreen(false)
                    }
                }
            }

            if (settingDialogFragment?.isAdded != true) {
                if (showDialogFragment(settingDialogFragment)) {
                    clearScreen(true)
                }
            }
        }

        // Adds a floating heart inside heartLayout. Nothing happens before navigateToMain has
        // created likeUI.
        like_menu_iv.setOnClickListener {
            if (likeUI != null) {
                likeUI?.addFavor(heartLayout, likeButtonEndMargin)
            }
        }
    }

    /**
     * Links RouterViewModel LiveData to the UI. Most observers are tied to this activity's
     * lifecycle. classEnd and actionKickOut use observeForever, and the classEnd forever observer
     * is removed in removeObservers.
     */
    @SuppressLint("SetTextI18n")
    override fun observeActions() {
        with(getRouterViewModel()) {
            classEnd.observeForever(getClassEndObserver())
            actionExit.observe(this@LiveShowActivity, Observer {
                it?.apply {
                    exitDialog()
                }
            })
            actionKickOut.observeForever(getKickOutObserver())
            actionDismissError.observe(this@LiveShowActivity, Observer {
                it?.apply {
                    removeFragment(errorFragment)
                }
            })
            actionReEnterRoom.observe(this@LiveShowActivity, Observer {
                it?.apply {
                    doReEnterRoom(it)
                }
            })
            userCount.observe(this@LiveShowActivity, Observer {
                it?.apply {
                    // When a teacher or presenter is in the room, one is taken off the count so
                    // that only viewers are shown. For example, 11 with a teacher present shows
                    // 10.
                    val tmp = if (liveRoom.teacherUser != null || liveRoom.presenterUser != null) this - 1 else this
                    tvUserCount.text = "$tmp 人观看"
                }
            })
            // Needs special effects to be on. The SVGA path needs a non-blank giftUrl containing
            // "svga" and more than 2 GiB of device memory; otherwise a non-blank imgUrl is shown
            // as a static gift. When both are blank nothing plays.
            actionLiveGiftSend.observe(this@LiveShowActivity, Observer {
                if (!showSpecialEffects) return@Observer
                when {
                    it?.giftUrl != null && it.giftUrl.isNotBlank() && it.giftUrl.contains("svga") && hasEnoughMemory() ->
                        showSVGAGift(it.giftUrl, it.imgUrl)
                    it?.imgUrl != null && it.imgUrl.isNotBlank() ->
                        showStaticGift(it.imgUrl)
                }
            })
            // Only gifts flagged isFloat add a sliding header row, and only while special effects
            // are on.
            actionMessageGift.observe(this@LiveShowActivity, Observer {
                if (!showSpecialEffects) return@Observer
                if (it != null && it.isFloat) {
                    it.apply {
                        addGiftAnim(sendUserName, imgUrl)
                    }
                }
            })
            // Only students react. The shop icon is hidden for false and shown for true or null.
            actionProductVisible.observe(this@LiveShowActivity, Observer {
                if (liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
                    shop_menu_iv.visibility = if (it == false) View.GONE else View.VISIBLE
                }
            })
            // A second, lifecycle-bound classEnd observer that turns off clear-screen dragging
            // when the room has a warm-up video.
            classEnd.observe(this@LiveShowActivity, Observer {
                if (liveRoom.speakQueueVM.enableWarmingUpVideo()) {
                    clearScreenContainer.enableDrag(false)
                }
            })
            // The start button follows class state only for users allowed to start class. Starting
            // class also turns dragging back on for users who were allowed to drag.
            isClassStarted.observe(this@LiveShowActivity, Observer {
                if (enableStartClass(liveRoom)) {
                    btnStartClass.visibility = if (it == true) View.GONE else View.VISIBLE
                }
                if (isClearScreenDragEnable) {
                    clearScreenContainer.enableDrag(true)
                }
            })
            // Only hosts with student speaking enabled see the badge. It is hidden at 0 and capped
            // as text, so 120 shows "99+" and 7 shows "7".
            speakApplyCount.observe(this@LiveShowActivity, Observer {
                if (liveRoom.isTeacherOrAssistant && getRouterViewModel().liveRoom.partnerConfig.enableSellLiveStudentSpeak) {
                    if (it != 0) {
                        speak_apply_number_tv.visibility = View.VISIBLE
                        speak_apply_number_tv.text = if (it > 99) "99+" else it.toString()
                    } else {
                        speak_apply_number_tv.visibility = View.GONE
                    }
                }
            })
            // For hosts, sets the badge back to zero once the room's apply list is empty.
            updateTeacherSpeakButton.observe(this@LiveShowActivity, Observer {
                if (liveRoom.isTeacherOrAssistant) {
                    var speakCount = 0
                    val speakList = liveRoom.speakQueueVM.speakQueueList
                    val applyCount = liveRoom.speakQueueVM.applyList.size
                    speakList.forEach {
                        if (it.user.type != LPConstants.LPUserType.Teacher && it.user.type != LPConstants.LPUserType.Assistant) {
                            ++speakCount
                        }
                    }
                    if (applyCount <= 0) {
                        // applyCount == 0， 证明没有申请了，将小红点置零
                        getRouterViewModel().speakApplyCount.value = 0
                    }
                }
            })
            // The icon follows the speak state. Setting speakStatus to 1 anywhere also starts an
            // application through requestSpeakApply, so this observer is what sends the request.
            speakStatus.observe(this@LiveShowActivity, Observer {
                when (it) {
                    0 -> {
                        speak_apply_iv.setImageResource(R.drawable.bjy_show_ic_call)
                    }
                    1 -> {
                        speak_apply_iv.setImageResource(R.drawable.bjy_show_ic_speaking)
                        requestSpeakApply()
                    }
                    else -> {
                        speak_apply_iv.setImageResource(R.drawable.bjy_show_ic_speaking)
                    }
                }
            })
            // The refusal text that follows the student's own cancel is skipped once and clears
            // the flag. Any other non-empty message is shown for 3 seconds, and null or empty is
            // ignored.
            speakMessage.observe(this@LiveShowActivity, Observer {
                if (it == this@LiveShowActivity.getString(R.string.bjy_show_speak_apply_refuse) && isCancelSpeakSelf) {
                    // 当取消连麦时，不需要提醒
                    isCancelSpeakSelf = false
                } else if (!it.isNullOrEmpty()) {
                    showSpeakMessage(it)
                }
            })
            // Closes any open student video menu and opens a new one for the emitted value, so
            // only one is shown at a time.
            showStudentVideoMenu.observe(this@LiveShowActivity, Observer {
                if (it == null) return@Observer
                if (studentVideoMenuDialogFragment?.isAdded == true) {
                    studentVideoMenuDialogFragment?.dismissAllowingStateLoss()
                }
                studentVideoMenuDialogFragment = StudentVideoMenuDialogFragment(getRouterViewModel(), it)
                showDialogFragment(studentVideoMenuDialogFragment)
            })
            // Full screen moves the same mainContainer into full_container and switches to
            // landscape. Leaving full screen moves it back and switches to portrait, and the start
            // button returns only when starting is allowed and class has not started.
            switchFullScreen.observe(this@LiveShowActivity, Observer {
                it?.apply {
                    if (this) {
                        mainContainer.removeViewFromParent()
                        full_container.addView(mainContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        btnStartClass.visibility = View.GONE
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        mainContainer.removeViewFromParent()
                        findViewById<FrameLayout>(R.id.mainVideoContainer).addView(mainContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        btnStartClass.visibility = if (!enableStartClass(liveRoom) || liveRoom.isClassStarted) View.GONE else View.VISIBLE
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            })
            // Created once and reused. The containers are hidden only if the dialog actually
            // showed, and shown again when it is dismissed.
            showShareFragment.observe(this@LiveShowActivity, Observer {
                if (shareDialogFragment == null) {
                    shareDialogFragment = ShareDialogFragment().also {
                        it.setOnDismissListener {
                            clearScreen(false)
                        }
                    }
                }
                if (shareDialogFragment?.isAdded != true) {
                    if (showDialogFragment(shareDialogFragment)) {
                        clearScreen(true)
                    }
                }
            })
            // The pair's first value picks the action: true shows the grab UI for the red packet
            // in second, and false closes it.
            showRedPacketFragment.observe(this@LiveShowActivity, Observer {
                if (it != null) {
                    if (it.first) {
                        showRedPacketUI(it.second)
                    } else {
                        dismissRedPacketUI()
                    }
                }
            })
            showRedPacketWindow.observe(this@LiveShowActivity, Observer {
                showRedPacketPublish()
            })
            actionCloseShopFragment.observe(this@LiveShowActivity, Observer {
                removeFragment(shopFragment)
            })
            actionShowToast.observe(this@LiveShowActivity, Observer {
                this@LiveShowActivity.showToastMessage(it)
            })
            // This view model sends string resource ids, which are turned into text here.
            liveShowRoomViewModel.showToastMessage.observe(this@LiveShowActivity, Observer {
                this@LiveShowActivity.showToastMessage(this@LiveShowActivity.getString(it))
            })
            // Inside the enclosing with block, this refers to the RouterViewModel, not the
            // activity, so the recharge dialog is built with the view model.
            showRechargeFragment.observe(this@LiveShowActivity, Observer {
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = RechargeDialogFragment(this)
                    rechargeDialogFragment?.setOnDismissListener {
                        clearScreen(false)
                    }
                }
                if (rechargeDialogFragment?.isAdded != true) {
                    if (showDialogFragment(rechargeDialogFragment)) {
                        clearScreen(true)
                    }
                }
            })
            // A new dialog is built on every request. After show, its window has a decor view, and
            // the system bars are made visible on it: through the insets controller on API 30 and
            // above, through the stable-layout flag before that.
            showPhoneBindDialog.observe(this@LiveShowActivity, Observer {
                val phoneBindDialog = PhoneBindDialog(this@LiveShowActivity, RewardPhoneBindCallback(this@LiveShowActivity, getRouterViewModel()))
                phoneBindDialog.apply {
                    setViewModel(getRouterViewModel().liveRoom.liveShowVM)
                    show()
                    window?.let { dialogWindow ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            dialogWindow.decorView.windowInsetsController?.show(WindowInsets.Type.systemBars())
                        } else {
                            @Suppress("DEPRECATION")
                            dialogWindow.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        }
                    }
                }
            })
            // The gift button shows only when the partner config allows gifts and
            // isShowRewardEntrance is true. The tabs are rebuilt at the same time; for example, no
            // cash models and three gift models give just "gift".
            notifyRewardConfigChange.observe(this@LiveShowActivity, Observer {
                if (getRouterViewModel().liveRoom.partnerConfig.enableLiveSellInteractionGift) {
                    gift_menu_iv.visibility =
                        if (isShowRewardEntrance) {
                            rewardTabs.clear()
                            if (cashModels.size != 0) {
                                rewardTabs.add("cash")
                            }
                            if (giftModels.size != 0) {
                                rewardTabs.add("gift")
                            }
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                } else {
                    gift_menu_iv.visibility = View.GONE
                }
            })
            // The order code is saved before payment starts so that later status queries, from the
            // callback or from onResume, know which order to check. One payment object is created
            // and reused.
            callUpWePay.observe(this@LiveShowActivity, Observer {
                val orderId = it.code
                getRouterViewModel().lastOrderCode = orderId
                if (wePayImpl == null) {
                    wePayImpl = LiveShowWePayImpl()
                    wePayImpl?.registerPayCallback(resultCallback)
                }
                wePayImpl?.startWePay(this@LiveShowActivity, convertToSignModel(it))
            })
            // Hides or shows the overlay containers, then slides clearScreenContainer closed or
            // open. The exit hint is shown only while the screen is cleared.
            clearScreen.observe(this@LiveShowActivity, Observer {
                this@LiveShowActivity.clearScreen(it)
                if (it) {
                    exitClearedTv.visibility = View.VISIBLE
                    clearScreenContainer.close()
                } else {
                    exitClearedTv.visibility = View.GONE
                    clearScreenContainer.open()
                }
            })
            // false closes an open invite dialog. true shows a non-cancelable dialog unless one is
            // already showing. Agree sends 1, sets status 2, turns video and audio on and notifies
            // both media observers; disagree sends 0 and sets status 0.
            showSpeakInviteDlg.observe(this@LiveShowActivity, Observer {
                if (it == false) {
                    if (speakInviteDlg?.isShowing == true) {
                        speakInviteDlg?.dismiss()
                    }
                } else {
                    if (speakInviteDlg?.isShowing == true) return@Observer
                    speakInviteDlg = ThemeMaterialDialogBuilder(this@LiveShowActivity)
                            .content(R.string.live_invite_speak_tip)
                            .positiveText(getString(R.string.live_agree))
                            .negativeText(getString(R.string.live_disagree))
                            .cancelable(false)
                            .onPositive { materialDialog, _ ->
                                liveRoom.speakQueueVM.sendSpeakInvite(1)
                                getRouterViewModel().speakStatus.value = 2
                                getRouterViewModel().isVideoOn = true
                                getRouterViewModel().isAudioOn = true
                                getRouterViewModel().notifyLocalVideoChanged.value = true
                                getRouterViewModel().settingCameraAndMicStatus.value = Unit
                                materialDialog.dismiss()
                            }
                            .onNegative { dialog, _ ->
                                liveRoom.speakQueueVM.sendSpeakInvite(0)
                                getRouterViewModel().speakStatus.value = 0
                                dialog.dismiss()
                            }.build()
                    // The dialog is not shown on an activity that is finishing or destroyed.
                    if (!isFinishing && !isDestroyed) {
                        speakInviteDlg?.show()
                    }
                }
            })
            // The setting dialog's media switches are refreshed only while it is visible.
            settingCameraAndMicStatus.observe(this@LiveShowActivity, Observer {
                if (settingDialogFragment?.isVisible == true) {
                    settingDialogFragment?.updateMediaStatus(isVideoOn, isAudioOn)
                }
            })
            action2Report.observe(this@LiveShowActivity, Observer {
                this@LiveShowActivity.showReportDialog(it)
            })
        }
    }

    /**
     * Copies the recharge parameters into the payment sign model. partnerId becomes mchId and
     * packageField becomes orderExtend; the other fields keep their names.
     */
    private fun convertToSignModel(model: LPRechargeParamsModel): SignModel {
        val signModel = SignModel()
        signModel.appId = model.appId
        signModel.mchId = model.partnerId
        signModel.prepayId = model.prepayId
        signModel.orderExtend = model.packageField
        signModel.noncestr = model.noncestr
        signModel.timestamp = model.timestamp
        signModel.sign = model.sign
        return signModel
    }

    /**
     * Hides or shows only the shop, chat and product-explain containers; open dialogs and the
     * video are not changed.
     */
    private fun clearScreen(clear: Boolean) {
        shopContainer.visibility = if (clear) View.GONE else View.VISIBLE
        chatContainer.visibility = if (clear) View.GONE else View.VISIBLE
        productExplainContainer.visibility = if (clear) View.GONE else View.VISIBLE
    }

    /**
     * Replaces whatever is in the lottery container, usually the draw animation, with a result
     * fragment for this model.
     */
    fun showLotteryInfo(it: LPLotteryResultModel) {
        lotteryFragment = LotteryFragment()
        lotteryFragment?.setResultModel(it)
        replaceFragment(R.id.lottery_anim_container, lotteryFragment)
    }

    /**
     * Ticks every second, starting one second after the call, with values 0, 1, 2 and so on,
     * showing countdown minus the tick. With countdown 5 the text goes 5, 4, 3, 2, 1, 0, and on
     * the tick with value 5, six seconds after start, the lottery panel is hidden and the timer
     * ends.
     */
    private fun startLotteryTimer(countdown: Long) {
        RxUtils.dispose(disposableOfLotteryTimer)
        disposableOfLotteryTimer = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    lottery_container.setCountdownText("${(countdown - it)}")
                    if (it == countdown) {
                        liveShowChatViewModel.isLotterying = false
                        lottery_container.visibility = View.GONE
                        RxUtils.dispose(disposableOfLotteryTimer)
                    }
                }
    }

    /**
     * Shows the image gift and reports the end to the view model when its animation completes, the
     * same as the SVGA path.
     */
    private fun showStaticGift(it: String) {
        giftView.visibility = View.VISIBLE
        giftView.loadImage(it)
        giftView.startAnim {
            liveShowRoomViewModel.giftAnimationEnd()
        }
    }

    /**
     * Called only for non-host users from afterNavigateToMain. Sets up the command lottery panel,
     * its countdown and the draw and result fragments.
     */
    private fun handleLottery() {
        // 不是ppt模式，就上移一个
        if (!isPPTMode(getRouterViewModel())) {
            // Outside PPT mode the panel's top margin is set to 56dp.
            val layoutParams = lottery_container.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 56.getDp()
        }
        // Tapping the command bubble sends its text as a chat message.
        lottery_container.setBubbleClickListener {
            getRouterViewModel().liveRoom.chatVM.sendMessage(it)
        }
        liveShowChatViewModel.notifyLotteryEnd.observe(this@LiveShowActivity, Observer {
            it?.apply {
                lottery_container.setBubbleContainerVisible(false)
                showToastMessage(getString(R.string.live_lottery_command_participated))
            }
        })
        getRouterViewModel().actionCommandLotteryStart.observe(this@LiveShowActivity, Observer {
            if (it != null) {
                // Seconds left, from beginTime plus duration minus the current time in seconds.
                // For example beginTime 1000, duration 60 and now 1030 give 30. A lottery whose
                // time has passed (0 or less) is ignored.
                val countdown = it.beginTime + it.duration - System.currentTimeMillis() / 1000
                if (countdown > 0) {
                    liveShowChatViewModel.isLotterying = true
                    showToastMessage(getString(R.string.live_lottery_command_start))
                    lottery_container.visibility = View.VISIBLE
                    lottery_container.setBubbleContainerVisible(it.showCommand)
                    lottery_container.setCommandText(it.command)
                    lottery_container.setCountdownText("$countdown")
                    startLotteryTimer(countdown)
                }
            }

        })
        // Plays the draw animation and then shows the result fragment for the same model. A
        // lotteryType of 1 also ends any running command countdown.
        getRouterViewModel().action2Lottery.observe(this@LiveShowActivity, Observer {
            if (it != null) {
                lotteryAnimFragment = LotteryAnimFragment()
                replaceFragment(R.id.lottery_anim_container, lotteryAnimFragment)
                lotteryAnimFragment?.setAnimListener(object : ILotteryAnimListener {
                    override fun onAnimationEnd() {
                        showLotteryInfo(it)
                    }
                })
                if (it.lotteryType == 1) {
                    liveShowChatViewModel.isLotterying = false
                    lottery_container.visibility = View.GONE
                    RxUtils.dispose(disposableOfLotteryTimer)
                }
            }
        })
        getRouterViewModel().actionDismissLottery.observe(this@LiveShowActivity, Observer {
            if (it != null) {
                removeFragment(lotteryFragment)
            }
        })
    }

    /**
     * The guideline is hidden when there is no speaker (mix mode on or an empty speak queue),
     * unless mix mode uses the 3x3 template with more than one media user. It is always hidden for
     * push or mock live. Otherwise it is INVISIBLE, which keeps its layout space.
     */
    private fun handlePPTGuidelineVisibility() {
        val noSpeaker = getRouterViewModel().liveRoom.speakQueueVM.isMixModeOn
                || getRouterViewModel().liveRoom.speakQueueVM.speakQueueList.size == 0
        val mixTemplate3x3 = getRouterViewModel().liveRoom.speakQueueVM.isMixModeOn
                && getMediaUserCount(getRouterViewModel().liveRoom) > 1
                && "3x3" == getRouterViewModel().liveRoom.speakQueueVM.mixTemplate
        val hideGuideline = (noSpeaker && !mixTemplate3x3) || getRouterViewModel().liveRoom.roomInfo.isPushLive
                || getRouterViewModel().liveRoom.roomInfo.isMockLive
        pptGuideline.visibility = if (hideGuideline) View.GONE else View.INVISIBLE
    }

    /**
     * Disposing the previous timer first gives every new message a full 3 seconds before it is
     * hidden.
     */
    private fun showSpeakMessage(message: String) {
        RxUtils.dispose(disposableOfSpeakMessageTimer)
        speakMessage.visibility = View.VISIBLE
        speakMessage.text = message
        disposableOfSpeakMessageTimer = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    speakMessage.visibility = View.GONE
                }
    }

    /**
     * Keeps at most three gift header rows: with three present, the oldest is removed before
     * adding. Each row slides in from -300dp to 16dp over 500ms, and after 2 seconds slides back
     * out with the animator's default duration.
     */
    private fun addGiftAnim(sendUserName: String, imgUrl: String?, defaultImg: Int? = null) {
        val childCount = giftContainer.childCount
        val tmpView = View.inflate(this, R.layout.bjy_show_layout_gift_header, null)
        val radius = 20.getDp()
        tmpView.findViewById<ConstraintLayout>(R.id.giftBgContainer).background = DrawableBuilder()
                .gradientType(0)
                .gradient(true)
                .gradientColors(0x4d000000, 0x00000000, null)
                .cornerRadius(radius)
                .build()

        tmpView.findViewById<TextView>(R.id.tvName).text = sendUserName.getEncodePhoneNumber()
        // When no defaultImg is given, the gift image loads from imgUrl with Glide; otherwise the
        // local drawable is used.
        if (defaultImg == null) {
            Glide.with(tmpView.context).load(imgUrl).into(tmpView.findViewById<ImageView>(R.id.ivGift))
        } else {
            tmpView.findViewById<ImageView>(R.id.ivGift).setImageResource(defaultImg)
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (childCount == 3) {
            giftContainer.removeViewAt(0)
        }
        giftContainer.addView(tmpView, params)
        ObjectAnimator.ofFloat(tmpView, "translationX", -300.0f.getDp(), 16.0f.getDp()).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            start()
        }
        tmpView.postDelayed({
            ObjectAnimator.ofFloat(tmpView, "translationX", 16.0f.getDp(), -300.0f.getDp()).apply {
                interpolator = DecelerateInterpolator()
                start()
            }
        }, 2000)
    }

    /**
     * Total memory must be above 2 GiB. The trailing L makes the last multiplication a Long,
     * because 2,147,483,648 does not fit in an Int.
     */
    private fun hasEnoughMemory(): Boolean = getTotalMemory(this) > 2 * 1024 * 1024 * 1024L

    /**
     * Disposes every timer and subscription held by this activity, releases the like UI and
     * unregisters the payment app.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(disposableOfQueryOrder)
        RxUtils.dispose(disposableOfSpeakMessageTimer)
        RxUtils.dispose(disposableOfLotteryTimer)
        RxUtils.dispose(disposables)
        RxUtils.dispose(disposeOfAnnouncementChange)
        RxUtils.dispose(disposableOfCheckOrderStatus)
        likeUI?.release()
        wePayImpl?.unRegisterApp()
    }

    /**
     * Removes the dimmed wrapper (parentViewGroup) that showWindow added around the window, then
     * destroys the window.
     */
    override fun destroyWindow(window: BaseWindow?) {
        window?.apply {
            live_show_toolbox_window_layer.removeView(parentViewGroup)
            onDestroy()
        }
    }

    override fun newErrorFragment(): BasePadFragment {
        return LiveShowErrorFragment()
    }

    /**
     * When an external exit listener is registered, the base class handles back. Otherwise the
     * exit dialog is triggered through actionExit if it has observers, or the activity simply
     * finishes.
     */
    override fun onBackPressed() {
        if (CallbackManager.getInstance().getExitListener() != null) {
            super.onBackPressed()
        } else {
            if (getRouterViewModel().actionExit.hasObservers()) {
                getRouterViewModel().actionExit.value = Unit
            } else {
                finish()
            }
        }
    }

    /**
     * Sends the request through RouterViewModel so that the observer in observeActions opens the
     * publish window.
     */
    override fun onRepublishRedPacket() {
        getRouterViewModel().showRedPacketWindow.value = Unit
    }

    /**
     * Wraps the arguments in a pair for the showRedPacketFragment observer: true means grab, false
     * means close.
     */
    override fun switchRedPacketUI(isGrab: Boolean, redPacketModel: LPRedPacketModel) {
        getRouterViewModel().showRedPacketFragment.value = Pair(isGrab, redPacketModel)
    }

    /**
     * A new publish window is made only when none exists or the last one was destroyed, so
     * repeated calls do not stack windows. It is 380dp tall in portrait.
     */
    override fun showRedPacketPublish() {
        if (redPacketPublishWindow == null || redPacketPublishWindow!!.isDestroy) {
            redPacketPublishWindow = LiveShowRedPacketPublishWindow(this)
            redPacketPublishWindow?.setAllowTouch(false)
            showWindow(redPacketPublishWindow, 0, 380.getDp())
        }
    }

    /**
     * Wraps the window view in a full-screen, half-black RelativeLayout on the toolbox layer. In
     * landscape the window takes the right half at full height; in portrait it sits at the bottom
     * with the given height.
     */
    override fun showWindow(window: BaseWindow?, gravity: Int, height: Int, fullScreenTouch: Boolean) {
        val contextView = RelativeLayout(this)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            params.width = DisplayUtils.getScreenWidthPixels(this) / 2
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        // A tap on the dimmed backdrop closes and destroys the window.
        contextView.setOnClickListener {
            destroyWindow(window)
        }
        contextView.addView(window?.view, params)
        contextView.setBackgroundColor(ContextCompat.getColor(this, R.color.base_half_black))
        val containerParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        live_show_toolbox_window_layer.addView(contextView, containerParams)
    }

    /**
     * Removes the loading fragment only if it is still added, so a second call does nothing.
     */
    override fun removeLoading() {
        if (loadingFragment.isAdded) {
            removeFragment(loadingFragment)
        }
    }

    override fun removeObservers() {
        super.removeObservers()
        getRouterViewModel().classEnd.removeObserver(getClassEndObserver())
    }

    /**
     * Sets up the main UI by role. Later checks override earlier ones: for example, speak apply is
     * hidden when the partner config turns it off or for mock or push live, whatever was set
     * above. The room subscriptions are ended at ON_DESTROY.
     */
    @SuppressLint("SetTextI18n")
    override fun afterNavigateToMain() {
        val liveRoom = getRouterViewModel().liveRoom
        // Students and visitors see the shop icon only when products are visible; other roles
        // always see it.
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student || liveRoom.currentUser.type == LPConstants.LPUserType.Visitor) {
            shop_menu_iv.visibility = if (liveRoom.liveShowVM.isProductVisible) View.VISIBLE else View.GONE
        } else {
            shop_menu_iv.visibility = View.VISIBLE
        }
        if (liveRoom.isTeacherOrAssistant && liveRoom.partnerConfig.enableSellLiveStudentSpeak) {
            call_manage_ic.visibility = View.VISIBLE
        }
        if (liveRoom.isTeacherOrAssistant) {
            gift_menu_iv.visibility = View.GONE
            speak_apply_iv.visibility = View.GONE
        } else {
            handleLottery()
            speak_apply_iv.visibility = if (liveRoom.liveShowVM.isSpeakApplyVisible) View.VISIBLE else View.GONE
        }
        if (!liveRoom.partnerConfig.enableSellLiveStudentSpeak) {
            speak_apply_iv.visibility = View.GONE
        }
        if (liveRoom.roomInfo.isMockLive || liveRoom.roomInfo.isPushLive) {
            speak_apply_iv.visibility = View.GONE
            call_manage_ic.visibility = View.GONE
        }
        // The like button and count are hidden when likeUI is missing or does not support likes.
        // This relies on navigateToMain creating likeUI before calling this method.
        if (likeUI == null || !likeUI!!.isSupportLiveLike) {
            like_menu_iv.visibility = View.GONE
            like_count_tv.visibility = View.GONE
        }
        if (liveRoom.isTeacherOrAssistant) {
            like_menu_iv.isEnabled = false
        }
        // Local capture is set to 720 definition.
        liveRoom.recorder.setCaptureVideoDefinition(LPConstants.LPResolutionType._720)
        if (!liveRoom.isTeacherOrAssistant) {
            // Only the audience gets the product explain fragment.
            supportFragmentManager.beginTransaction().replace(R.id.productExplainContainer, ShopExplainFragment.newInstance()).commitNowAllowingStateLoss()
        }
        // A warm-up video turns off clear-screen dragging. When it ends, dragging comes back only
        // for users who were allowed to drag.
        liveRoom.speakQueueVM.observableOfEnableWarmingUpVideo
                .`as`(AutoDispose.autoDisposable<Boolean>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        clearScreenContainer.enableDrag(false)
                    } else if (isClearScreenDragEnable) {
                        clearScreenContainer.enableDrag(true)
                    }
                }
        // Publish events, both normal and mixed-mode, update the guideline, but only outside PPT
        // mode.
        liveRoom.speakQueueVM.observableOfMediaPublish.mergeWith(liveRoom.speakQueueVM.observableOfMixModeMediaPublish)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !isPPTMode(getRouterViewModel()) }
                .`as`(AutoDispose.autoDisposable<IMediaModel>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { handlePPTGuidelineVisibility() }
        // The filter always refreshes the avatar, even in PPT mode, before letting only non-PPT
        // events through to update the guideline.
        liveRoom.speakQueueVM.observableOfActiveUsers.observeOn(AndroidSchedulers.mainThread()).filter {
            updateAvatar()
            !isPPTMode(getRouterViewModel())
        }.`as`(AutoDispose.autoDisposable<List<IMediaModel>>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { handlePPTGuidelineVisibility() }
        liveRoom.speakQueueVM.observableOfPresenterChange.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<String>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { updateAvatar() }
        // Dragging starts off and is turned on only in the non-admin, non-PPT branch below.
        clearScreenContainer.enableDrag(false)
        if (isPPTMode(getRouterViewModel())) {
            immersiveStatusBar(true)
            initPPTContainer()
        } else {
            if (!isUserAdmin(getRouterViewModel().liveRoom.currentUser)) {
                exitClearedTv.background = DrawableBuilder()
                        .solidColor(ContextCompat.getColor(this, R.color.bjy_live_show_item_bg_color))
                        .cornerRadius(16.getDp())
                        .build()
                val drawable = AppCompatResources.getDrawable(this, R.drawable.bjy_show_ic_exit_clear_screen)
                // setCompoundDrawablesRelative uses the bounds the drawable already has, so they
                // are set here first: 14dp wide starting 5dp in, and 14dp tall.
                drawable?.setBounds(5.getDp(), 0, 19.getDp(), 14.getDp())
                exitClearedTv.setCompoundDrawablesRelative(drawable, null, null, null)
                exitClearedTv.setOnClickListener {
                    getRouterViewModel().clearScreen.value = false
                }
                clearScreenContainer.enableDrag(true)
                isClearScreenDragEnable = true
                // The exit hint hides while dragging and when the panel returns, and shows once it
                // is dragged out. bringToFront keeps the dragged view above its siblings.
                clearScreenContainer.addDragListener(object : ClearScreenLayout.DragListener {
                    override fun onDragStateChanged(newState: Int) {
                    }

                    override fun onDragging(dragView: View, normalizedOffset: Float) {
                        dragView.bringToFront()
                        exitClearedTv.visibility = View.GONE
                    }

                    override fun onDragToOut(dragView: View) {
                        exitClearedTv.visibility = View.VISIBLE
                    }

                    override fun onDragToIn(dragView: View) {
                        exitClearedTv.visibility = View.GONE
                    }
                })
            }
        }
    }

    /**
     * Finishes this instance and starts a new one carrying the same enter-room models under the
     * extras "code" and "sign".
     */
    override fun doReEnterRoom(isFirstTime: Boolean) {
        super.doReEnterRoom(isFirstTime)
        finish()
        val intent = Intent(this, LiveShowActivity::class.java)
        intent.putExtra("code", joinCodeEnterRoomModel)
        intent.putExtra("sign", signEnterRoomModel)
        startActivity(intent)
    }

    /**
     * Order matters: likeUI is created before afterNavigateToMain checks it, the loading fragment
     * is removed before the main UI is set up, and the chat banner starts only outside PPT mode.
     */
    override fun navigateToMain() {
        updateAvatar()
        likeUI = LikeUI(getRouterViewModel().liveRoom)
        likeUI?.setCountChangeListener {
            showRealLikeCount(it)
        }
        liveShowRoomViewModel.subscribe()
        // Gives isClassStarted the room's current state so that the start button and drag
        // observers run once right away.
        getRouterViewModel().isClassStarted.value = getRouterViewModel().liveRoom.isClassStarted
        initHeaderContainer()

        // Each change in active users re-sends teacherIn when a teacher is present.
        getRouterViewModel().liveRoom.speakQueueVM.observableOfActiveUsers.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<List<IMediaModel>>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    if (getRouterViewModel().liveRoom.teacherUser != null) {
                        getRouterViewModel().teacherIn.value = Pair(true, getRouterViewModel().liveRoom.teacherUser)
                    }
                }
        handleLoginConflict()

        removeFragment(loadingFragment)
        afterNavigateToMain()
        initObserver()
        if (!isPPTMode(getRouterViewModel())) {
            initChatBanner()
        }
    }

    /**
     * Adds room-level subscriptions to disposables. A reload event of type "webrtc_type_change" or
     * a WebRTC change shows a toast and re-enters the room.
     */
    private fun initObserver() {
        disposables?.add(getRouterViewModel().liveRoom.observableOfRoomReload
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    if (t.eventType == "webrtc_type_change") {
                        ToastCompat.showToast(this, getString(com.baijiayun.liveuibase.R.string.switch_webrtc_type), Toast.LENGTH_SHORT)
                        doReEnterRoom(true)
                    }
                })
        disposables?.add(getRouterViewModel().liveRoom.observableOfWebrtcChange
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ToastCompat.showToast(this, getString(com.baijiayun.liveuibase.R.string.switch_webrtc_type), Toast.LENGTH_SHORT)
                    doReEnterRoom(true)
                })
        // The speak-apply visibility stream is followed only when student speaking is enabled and
        // the room is not mock or push live.
        if (getRouterViewModel().liveRoom.partnerConfig.enableSellLiveStudentSpeak && !getRouterViewModel().liveRoom.roomInfo.isMockLive && !getRouterViewModel().liveRoom.roomInfo.isPushLive) {
            disposables?.add(getRouterViewModel().liveRoom.liveShowVM.observableOfSpeakApplyVisible
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Only students react. Hiding the entry also closes an open speak menu.
                        if (getRouterViewModel().liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
                            speak_apply_iv.visibility = if (it) View.VISIBLE else View.GONE
                            if (it == false) {
                                if (studentSpeakMenuDialogFragment?.isVisible == true) {
                                    studentSpeakMenuDialogFragment?.dismissAllowingStateLoss()
                                }
                            }
                        }
                    })
        }
    }

    /**
     * Styles the header, subscribes to announcement changes, starts with the body collapsed,
     * requests the current announcement and then sets up the recommended card.
     */
    private fun initHeaderContainer() {
        anchor_layout.background = DrawableBuilder()
                .solidColor(ContextCompat.getColor(this, R.color.bjy_live_show_item_bg_color))
                .cornerRadius(20.getDp()).build()
        headerAnnouncementContainer.background = generateItemBackground()
        announcementScroll.background = generateItemBackground()

        RxUtils.dispose(disposeOfAnnouncementChange)
        // Every announcement update rewrites the text. Non-empty content expands the body and
        // empty content collapses it.
        disposeOfAnnouncementChange = getRouterViewModel().liveRoom.observableOfAnnouncementChange.observeOn(AndroidSchedulers.mainThread()).subscribe {
            updateAnnouncementContent(it)
            if (!TextUtils.isEmpty(it.content)) {
                showAnnouncement()
            } else {
                closeAnnouncement()
            }
        }

        closeAnnouncement()

        headerAnnouncementContainer.setOnClickListener {
            if (isShowAnnouncement) {
                closeAnnouncement()
            } else {
                showAnnouncement()
            }
        }

        liveShowRoomViewModel.routerViewModel.liveRoom.requestAnnouncement(0)

        initCardThumbnail()
    }

    // 初始化卡片缩略图
    private fun initCardThumbnail() {
        val liveShowVM = liveShowRoomViewModel.routerViewModel.liveRoom.liveShowVM
        liveShowVM.observableOfRecommendCard
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<LPResRecommendCardModel>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    cardPicturePreviewDialog?.dismissAllowingStateLoss()
                    if (it.cardId.isNullOrEmpty()) {
                        card_cl.visibility = View.GONE
                        cardModel = null
                    } else {
                        liveShowVM.requestRecommendCardInfo(it.cardId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .`as`(AutoDispose.autoDisposable<LPLiveCardModel>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe {
                                    cardModel = it
                                    card_cl.visibility = View.VISIBLE
                                    card_name_tv.text = it.name
                                    Glide.with(card_thumbnail_iv).load(it.img).into(card_thumbnail_iv)
                                    showCardPreviewDialog(cardModel)
                                }
                    }
                }

        card_cl.background = generateItemBackground()
        card_cl.setOnClickListener {
            showCardPreviewDialog(cardModel)
        }

        // Opens the web preview only when a card is loaded; with no card the event is ignored.
        getRouterViewModel().showCardWebViewPreviewDialog.observe(this@LiveShowActivity, Observer {
            cardModel?.let {
                cardWebViewPreviewDialog = LiveShowCardWebViewPreviewDialog.newInstance(it)
                showDialogFragment(cardWebViewPreviewDialog)
            }
        })
    }

    /**
     * The first call creates the picture dialog. Later calls reuse it, replacing its arguments
     * with the new card under "cardModel" before showing it again.
     */
    private fun showCardPreviewDialog(cardModel: LPLiveCardModel?) {
        cardModel?.let {
            if (cardPicturePreviewDialog == null) {
                cardPicturePreviewDialog = LiveShowCardPicturePreviewDialog.newInstance(cardModel)
            } else {
                val bundle = Bundle()
                bundle.putSerializable("cardModel", cardModel)
                cardPicturePreviewDialog?.arguments = bundle
            }
            showDialogFragment(cardPicturePreviewDialog)
        }
    }

    /**
     * Builds a new drawable on each call, so every view gets its own instance.
     */
    private fun generateItemBackground(): Drawable {
        return DrawableBuilder().solidColor(ContextCompat.getColor(this, R.color.bjy_live_show_item_bg_color))
                .cornerRadius(4.getDp())
                .build()
    }

    private fun showAnnouncement() {
        isShowAnnouncement = true
        announcementScroll.visibility = View.VISIBLE
        ivArrow.setImageResource(R.drawable.base_ic_baseline_keyboard_arrow_up)
    }

    private fun closeAnnouncement() {
        isShowAnnouncement = false
        announcementScroll.visibility = View.GONE
        ivArrow.setImageResource(R.drawable.base_ic_baseline_keyboard_arrow_down)
    }

    /**
     * The old click listener is removed first so a link from an earlier announcement cannot stay
     * active. A link goes on a new line and is underlined from the end of the content to the end
     * of the text: content of 4 characters and a 10-character link underline positions 4 to 15,
     * including the newline.
     */
    private fun updateAnnouncementContent(iAnnouncementModel: IAnnouncementModel?) {
        tvAnnouncementContent.setOnClickListener(null)
        if (iAnnouncementModel == null || TextUtils.isEmpty(iAnnouncementModel.content)) {
            tvAnnouncementContent.text = getString(R.string.live_announcement_none)
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(iAnnouncementModel.content)
            val start = spannableStringBuilder.length
            if (!TextUtils.isEmpty(iAnnouncementModel.link)) {
                spannableStringBuilder.append("\n").append(iAnnouncementModel.link)
                spannableStringBuilder.setSpan(UnderlineSpan(), start, spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                tvAnnouncementContent.setOnClickListener {
                    it.context.startActivityByUrl(iAnnouncementModel.link)
                }
            }
            tvAnnouncementContent.text = spannableStringBuilder
        }
    }

    /**
     * Lets content draw behind a transparent status bar. darkFont true (PPT mode) requests dark
     * status-bar icons and pushes the back button, PPT and explain views down by the status-bar
     * height. false (onCreate) lifts the exit hint above the navigation bar.
     */
    private fun immersiveStatusBar(darkFont: Boolean) {
        dragContainer.fitsSystemWindows = true
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0
        // API 30 and above set dark icons through the insets controller. API 23 to 29 use the
        // light-status-bar flag. Below 23 there is no dark-icon option, so only full-screen layout
        // is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.decorView.windowInsetsController?.setSystemBarsAppearance(
                if (darkFont) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (darkFont) {
                window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        val statusBarHeight = BarUtils.getStatusBarHeight()

        if (darkFont) {
            (back_background_view.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topMargin = statusBarHeight + (6.getDp())
                back_background_view.layoutParams = this
            }
            (pptContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin = statusBarHeight
                pptContainer.layoutParams = this
            }
            (productExplainContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = statusBarHeight
                productExplainContainer.layoutParams = this
            }
        } else {
            (exitClearedTv.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = BarUtils.getNavBarHeight()
                exitClearedTv.layoutParams = this
            }
        }
    }

    /**
     * PPT mode swaps the close icon for the back button and adds the PPT fragment to its
     * container.
     */
    private fun initPPTContainer() {
        closeIv.visibility = View.GONE
        back_iv.visibility = View.VISIBLE
        back_background_view.visibility = View.VISIBLE
        pptContainer.visibility = View.VISIBLE
        pptGuideline.visibility = View.INVISIBLE
        addFragment(R.id.pptContainer, LiveShowPPTFragment())
    }

    /**
     * Shows the presenter's avatar and name. Without a presenter, mix mode shows the default
     * avatar with the mixed stream user's name, and otherwise the default avatar with a fixed
     * label.
     */
    private fun updateAvatar() {
        val presenter: IUserModel? = getRouterViewModel().liveRoom.presenterUser
        if (presenter != null) {
            DatabindingUtils.loadImg(ivAvatar, presenter.avatar)
            tvPresenterName.text = presenter.name
        } else {
            if (getRouterViewModel().liveRoom.speakQueueVM.isMixModeOn) {
                val model = getRouterViewModel().liveRoom.speakQueueVM.mixedStreamingModel
                ivAvatar.setImageResource(R.drawable.bjy_show_default_avatar)
                tvPresenterName.text = model.user.name
            } else {
                ivAvatar.setImageResource(R.drawable.bjy_show_default_avatar)
                tvPresenterName.text = "主播"
            }
        }
    }

    /**
     * Before class starts, the request is refused locally and the status goes back to 0. Otherwise
     * an applying message is shown and the request is sent; a timeout shows the failed message and
     * resets the status to 0.
     */
    private fun requestSpeakApply() {
        if (!getRouterViewModel().liveRoom.isClassStarted) {
            getRouterViewModel().speakMessage.value = getString(R.string.bjy_show_speak_apply_class_not_start)
            getRouterViewModel().speakStatus.value = 0
            return
        }
        // 获取连麦申请的结果，是否成功
        getRouterViewModel().speakMessage.value = getString(R.string.bjy_show_speak_apply_applying)
        getRouterViewModel().liveRoom.speakQueueVM.requestSpeakApply(object : OnSpeakApplyCountDownListener {
            override fun onTimeOut() {
                getRouterViewModel().speakMessage.value = getString(R.string.bjy_show_speak_apply_failed)
                getRouterViewModel().speakStatus.value = 0
            }

            override fun onTimeCountDown(i: Int, i2: Int) {

            }
        })
    }

    /**
     * The count is hidden at zero or below and formatted by convertLikeCount otherwise.
     */
    private fun showRealLikeCount(it: Int) {
        like_count_tv.visibility = if (it <= 0) View.GONE else View.VISIBLE
        like_count_tv.text = it.convertLikeCount()
    }

    /**
     * Builds an endless banner by padding the sticky list with its last item in front and its
     * first at the end: [A,B,C] becomes [C,A,B,C,A]. When scrolling settles on index 4 it jumps to
     * 1 (A), and on index 0 it jumps to 3 (C), without animation.
     */
    private fun initChatBanner() {
        viewPager.offscreenPageLimit = 3
        // The same provider and class as in enterRoom, so this is the same ChatViewModel instance
        // as liveShowChatViewModel.
        val liveShowChatViewModel = ViewModelProvider(this, BaseViewModelFactory { ChatViewModel(getRouterViewModel()) }).get(ChatViewModel::class.java)
        chatBannerAdapter = ChatBannerAdapter(liveShowChatViewModel)
        viewPager.adapter = chatBannerAdapter

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (chatBannerAdapter != null) {
                        if (chatBannerPosition == chatBannerAdapter!!.itemCount - 1) {
                            viewPager.setCurrentItem(1, false)
                        } else if (chatBannerPosition == 0) {
                            viewPager.setCurrentItem(chatBannerAdapter!!.itemCount - 2, false)
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                chatBannerPosition = position
            }
        })
        // Moves forward one page every 8 seconds unless stopChatBanner is set.
        disposables?.add(Observable.interval(8, 8, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !stopChatBanner }
                .subscribe {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                })

        // banner tips
        disposables?.add(getRouterViewModel().liveRoom.chatVM.observableOfMsgStickyList
                .filter {
                    viewPager.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    stopChatBanner = it.size <= 1
                    viewPager.isUserInputEnabled = it.size > 1
                    it.isNotEmpty()
                }
                .map {
                    // 首尾各补一项，实现循环滚动
                    val firstOne = it[0]
                    // The emitted list itself is changed. A single item [A] becomes [A,A,A].
                    it.add(0, it[it.size - 1])
                    it.add(firstOne)
                    return@map it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    chatBannerAdapter?.setData(it)
                    // Index 1 is the first real item after the front padding.
                    viewPager.setCurrentItem(1, true)
                })

        getRouterViewModel().liveRoom.requestAnnouncement(true)
    }

    /**
     * The send fragment is reused, with only its emoji flag updated. The send callback and the
     * emoji list are set again on every open.
     */
    private fun openMessageSendFragment(showEmoji: Boolean) {
        if (messageSendFragment == null) {
            messageSendFragment = LiveShowMessageSendFragment.newInstance(showEmoji)
        } else {
            LiveShowMessageSendFragment.withArguments(messageSendFragment!!, showEmoji)
        }
        if (messageSendFragment != null) {
            messageSendFragment!!.setCallback(object : BaseMessageSendFragment.Callback() {
                override fun sendMessage(msg: String) {
                    getRouterViewModel().liveRoom.chatVM?.sendMessage(msg)
                }
            })
            messageSendFragment!!.setEmojiList(getRouterViewModel().liveRoom.chatVM.expressions)
        }
        showDialogFragment(messageSendFragment)
    }

    /**
     * An empty order code or an empty reward token unregisters the payment app and shows an
     * invalid toast without a request. Otherwise the order status is checked once.
     */
    private fun queryLastOrderStatus(orderId: String) {
        when {
            orderId.isEmpty() -> {
                if (wePayImpl != null) {
                    wePayImpl!!.unRegisterApp()
                }
                showToastMessage(getString(R.string.bjy_show_query_order_invalid, orderId))
                return
            }
            getRouterViewModel().rewardToken.isEmpty() -> {
                if (wePayImpl != null) {
                    wePayImpl!!.unRegisterApp()
                }
                showToastMessage(getString(R.string.bjy_show_query_token_invalid))
                return
            }
            else -> {
                // Any earlier check is disposed so only the newest order query reports back.
                RxUtils.dispose(disposableOfCheckOrderStatus)
                disposableOfCheckOrderStatus =
                        getRouterViewModel().liveRoom.liveShowVM.checkLastOrderStatus(orderId, getRouterViewModel().rewardToken)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (wePayImpl != null) {
                                wePayImpl!!.unRegisterApp()
                            }
                            // After a successful check, the gift panel is opened by clicking the
                            // gift button in code.
                            val message = if (it) getString(R.string.bjy_show_recharge_succeed) else getString(R.string.bjy_show_recharge_failed)
                        showToastMessage(message)
                            if (it) {
                                gift_menu_iv.performClick() // 充值成功后打开打赏面板
                            }
                    }) {
                        if (wePayImpl != null) {
                            wePayImpl!!.unRegisterApp()
                        }
                        showToastMessage(getString(R.string.bjy_show_query_order_failed, it.message))
                    }
            }
        }
    }

    /**
     * setIntent makes the newest intent's payment extras visible to handleWePayCallback in the
     * following onResume.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * If no payment result arrived in the intent but a payment was started, the last order is
     * queried after 2 seconds.
     */
    override fun onResume() {
        super.onResume()
        if (!handleWePayCallback() && wePayImpl != null) { // 支付回调未处理时，延迟查询订单状态
            RxUtils.dispose(disposableOfQueryOrder)
            disposableOfQueryOrder = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        queryLastOrderStatus(getRouterViewModel().lastOrderCode)
                    }
        }
    }

    /**
     * Uses the intent's payment extras only when "wx_pay_not_handle" is true and an error code is
     * present. The flag is set to false so the same result is not handled again on a later resume.
     * The result goes to the payment object if it exists, otherwise straight to resultCallback.
     */
    private fun handleWePayCallback(): Boolean {
        val extras = intent.extras
        if (extras != null && extras.get("wx_pay_not_handle") == true && extras.get("wx_pay_error_code") != null) {
            intent.putExtra("wx_pay_not_handle", false) // 保证 callback 只回调一次
            val errCode = extras.get("wx_pay_error_code") as Int
            val errMsg = extras.get("wx_pay_err_msg") as String?

            if (wePayImpl == null) {
                resultCallback.notifyCheckOrderStatus(errCode, errMsg)
            } else {
                wePayImpl!!.notifyPaymentCallback(errCode, errMsg)
            }
            return true
        }
        return false
    }

    /**
     * The theme is set before super.onCreate so it applies to the inflated views. The layout must
     * be set before immersiveStatusBar and enterRoom, which use its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.BJYShowThemeDark)
        super.onCreate(savedInstanceState)
        setContentView(getContentResId())
        LiveSDK.IS_TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = false
        supportActionBar?.hide()
        immersiveStatusBar(false)
        enterRoom()
    }

    /**
     * Static state shared by all instances; callers set it through the setters below before the
     * activity uses it.
     */
    companion object {
        internal var lpRoomStatusListener: LPRoomStatusListener? = null
        private var shopFragment: Fragment? = null

        @JvmStatic
        fun setLiveShowShopFragment(shopFragment: Fragment?) {
            // The shop icon shows this fragment instead of a default ShopContainerFragment.
            Companion.shopFragment = shopFragment
        }

        @JvmStatic
        fun setRoomExitListener(roomExitListener: LPRoomStatusListener?) {
            // Called by exitDialog once the user confirms quitting, then cleared.
            lpRoomStatusListener = roomExitListener
        }
    }
}
