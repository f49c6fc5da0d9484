package com.baijiayun.liveshow.ui.toolbox.more.setting

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutSettingBinding
import com.baijiayun.liveshow.ui.toolbox.more.LiveShowCommonDialogFragment
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The room's settings sheet: camera and microphone of the user's own stream, clearing the screen,
 * sharing and publishing a red packet. Switching camera or microphone changes the router's state
 * and asks the video panel to restart the local stream.
 */
class LiveShowSettingDialogFragment(private val routerViewModel: RouterViewModel) : LiveShowCommonDialogFragment() {
    override val title: String?
        get() = getString(R.string.bjy_base_setting_title)

    private var binding: BjyShowLayoutSettingBinding? = null

    override fun initContent() {
        val container = requireView().findViewById<FrameLayout>(R.id.fl_container)
        val content = BjyShowLayoutSettingBinding.inflate(LayoutInflater.from(container.context), container, true)
        binding = content
        updateMediaStatus(routerViewModel.isVideoOn, routerViewModel.isAudioOn)
        content.cameraSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked != routerViewModel.isVideoOn) {
                routerViewModel.setVideoOn(checked)
                routerViewModel.notifyLocalVideoChanged.value = routerViewModel.isVideoOn || routerViewModel.isAudioOn
            }
        }
        content.micSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked != routerViewModel.isAudioOn) {
                routerViewModel.setAudioOn(checked)
                routerViewModel.notifyLocalVideoChanged.value = routerViewModel.isVideoOn || routerViewModel.isAudioOn
            }
        }
        // the sheet is shown again by the same fragment: the switch reads the room, not the state saved as it closed
        content.clearScreenSwitch.isSaveEnabled = false
        content.clearScreenSwitch.isChecked = routerViewModel.clearScreen.value == true
        content.clearScreenSwitch.setOnCheckedChangeListener { _, checked ->
            routerViewModel.clearScreen.value = checked
        }
        content.shareSocialIv.setOnClickListener {
            dismissAllowingStateLoss()
            routerViewModel.showShareFragment.value = Unit
        }
        content.redPacketIv.setOnClickListener {
            dismissAllowingStateLoss()
            routerViewModel.showRedPacketWindow.value = Unit
        }
    }

    fun updateMediaStatus(isVideoOn: Boolean, isAudioOn: Boolean) {
        binding?.apply {
            cameraSwitch.isChecked = isVideoOn
            micSwitch.isChecked = isAudioOn
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
