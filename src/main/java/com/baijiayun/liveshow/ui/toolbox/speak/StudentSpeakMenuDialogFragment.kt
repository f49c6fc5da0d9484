/*
 * A bottom-anchored speaking menu: the Cancel button or a tap on the container closes it, and the
 * video and audio buttons write media flags and a speaking status into the shared RouterViewModel
 * before closing. Every action ends with dismissAllowingStateLoss, so a click after the host has
 * saved its state does not throw.
 */
package com.baijiayun.liveshow.ui.toolbox.speak

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 学生发言菜单窗口
 */
class StudentSpeakMenuDialogFragment(private val routerViewModel: RouterViewModel) : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.bjy_show_speak_menu

    override fun init(savedInstanceState: Bundle?, intent: Bundle?) {
        hideTitleBar()
        // The content background is transparent, so only what the layout itself draws is shown
        // over the screen behind.
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.speak_menu_cancel_button).setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The container listener only gets taps that no child button takes, so a tap on empty
        // space closes the menu.
        requireView().findViewById<ConstraintLayout>(R.id.speak_menu_container).setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<Button>(R.id.speak_menu_video_button).setOnClickListener {
            // Video choice: both video and audio go on. The audio choice below differs only in
            // turning video off. Both set speakStatus to 1.
            routerViewModel.setVideoOn(true)
            routerViewModel.setAudioOn(true)
            routerViewModel.speakStatus.value = 1
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<Button>(R.id.speak_menu_audio_button).setOnClickListener {
            routerViewModel.setVideoOn(false)
            routerViewModel.setAudioOn(true)
            routerViewModel.speakStatus.value = 1
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The window spans the full width and sits on the bottom edge, and the style sets the enter
     * animation.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        //入场动画
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
