package com.baijiayun.liveuibase.widgets.setting.fragment

import android.os.Bundle
import android.view.View
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPMirrorModeModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingRoomControlFragment : BaseSettingFragment() {

    private var lastMirrorModeModel = LPMirrorModeModel()

    private var subscriptionOfForbidAllChat: Disposable? = null
    private var subscriptionOfForbidRaiseHand: Disposable? = null
    private var subscriptionOfForbidAllAudio: Disposable? = null
    private var disposableOfMirrorModeSwitch: Disposable? = null

    private val mmkv: MMKV by lazy {
        MMKV.mmkvWithID("pip")
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_room_control
    }

    override fun init(savedInstanceState: Bundle?) {
        initRoomControlContainer()
    }

    private fun hideMirrorMenu() {
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE)
    }
    
    private fun hideRoomControlMenu() {
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_all_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE)
        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE)
    }

    private fun initRoomControlContainer() {
        `$`.clearRefCache()
        if (isTeacherOrAssistant) {
            when (roomType) {
                LPConstants.LPRoomType.Multi -> {
                }
                LPConstants.LPRoomType.SmallGroup,
                LPConstants.LPRoomType.NewSmallGroup,
                LPConstants.LPRoomType.DoubleTeachers -> {
                    `$`.id(R.id.bjy_base_setting_forbid_all_audio_text).visibility(View.VISIBLE)
                    `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).visibility(View.VISIBLE)
                    `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
                    `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)

                    if (roomType == LPConstants.LPRoomType.NewSmallGroup) {
                        `$`.id(R.id.bjy_base_setting_auto_pip_text).visibility(View.GONE)
                        `$`.id(R.id.bjy_base_setting_auto_pip_switch).visibility(View.GONE)
                    } else {
                        `$`.id(R.id.bjy_base_setting_auto_pip_text).visibility(View.VISIBLE)
                        `$`.id(R.id.bjy_base_setting_auto_pip_switch).visibility(View.VISIBLE)
                    }
                }
                LPConstants.LPRoomType.Single, LPConstants.LPRoomType.OneOnOne -> {
                    `$`.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE)
                    `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE)
                }
                else -> { }
            }
        }

        if (!isClassStart) {
            setForbidAllAudioEnable(false)
            setForbiddenEnable(false)
            setForbidRaiseHandEnable(false)
        } else {
            setForbidAllAudioEnable(true)
            setForbidRaiseHandEnable(true)
        }

        if(webrtcType == 0 || !routerViewModel.liveRoom.partnerConfig.enableSwitchMirrorMode){
            hideMirrorMenu()
        }

        if (!isTeacherOrAssistant) {
            hideRoomControlMenu()
        }

        showForbidRaiseHand(forbidRaiseHandStatus)
        showForbidden(forbidStatus)
        setForbiddenEnable(!forbidStatus)
        val horizontalMirrorModeSet = horizontalMirrorModeSet
        val verticalMirrorModeSet = verticalMirrorModeSet
        onMirrorModeChange(null,horizontalMirrorModeSet ,verticalMirrorModeSet)

        showForbidAllAudio(forbidAllAudioStatus)

        (`$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).view as SettingSwitch)
                .setOnCheckedChangeListener { _, _ -> switchForbidRaiseHand() }

        (`$`.id(R.id.bjy_base_setting_forbid_all_switch).view as SettingSwitch)
                .setOnCheckedChangeListener { _, _ ->
                    // 当消息禁言被关闭时，要将状态更新回去
                    if (!switchForbidStatus()) {
                        showForbidden(false)
                    }
                }

        (`$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).view as SettingSwitch)
                .setOnCheckedChangeListener { _, i -> switchForbidAllAudio(i == 0) }

        (`$`.id(R.id.bjy_base_setting_auto_pip_switch).view as SettingSwitch)
                .setCheckedStatus(mmkv.decodeBool("pip",true))

        (`$`.id(R.id.bjy_base_setting_auto_pip_switch).view as SettingSwitch)
                .setOnCheckedChangeListener { _, i -> mmkv.encode("pip", i == 0) }

        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).clicked {
            switchAllHorizonMirrorMode(true)
        }

        `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).clicked {
            switchAllHorizonMirrorMode(false)
        }

        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).clicked {
            switchAllVerticalMirrorMode(true)
        }

        `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).clicked {
            switchAllVerticalMirrorMode(false)
        }
            subscriptionOfForbidAllChat = routerViewModel.liveRoom.chatVM.observableOfForbidAllChatStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (result.type == LPConstants.LPForbidChatType.TYPE_ALL && routerViewModel.liveRoom.currentUser.group != 0) {
                        setForbiddenEnable(!result.isForbid)
                    }
                    showForbidden(result.isForbid)
                }

        subscriptionOfForbidRaiseHand = routerViewModel.liveRoom.observableOfForbidRaiseHand
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aBoolean -> showForbidRaiseHand(aBoolean) }

        subscriptionOfForbidAllAudio = routerViewModel.liveRoom.observableOfForbidAllAudioStatus.subscribe { isForbid ->
            if (routerViewModel.liveRoom.isTeacherOrAssistant) {
                showForbidAllAudio(isForbid)
            } else {
                if (isForbid && routerViewModel.liveRoom.recorder.isAudioAttached()) {
                    routerViewModel.liveRoom.recorder.detachAudio()
                }
            }
        }
        disposableOfMirrorModeSwitch = routerViewModel.liveRoom.speakQueueVM.observableOfMirrorMode
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { lpMirrorModeChangeModel ->
                    onMirrorModeChange(lpMirrorModeChangeModel,routerViewModel.liveRoom.speakQueueVM.horizontalMirrorModeSet,routerViewModel.liveRoom.speakQueueVM.verticalMirrorModeSet)
                }
    }

    private fun onMirrorModeChange(model:LPMirrorModeModel?, horizontalMirrorModeSet:Set<String>, verticalMirrorModeSet:Set<String>){
        if (model?.isToAll == true){
            if (model.horizonMirrorMode == 1){
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(false)
            }else{
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false)
            }
            if (model.verticalMirrorMode == 1){
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(false)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(false)
            }else{
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(false)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).setSelected(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false)
            }
        } else {
            if (model == null) {
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).setSelected(false)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).setSelected(false)
            } else {
                if (model.horizonMirrorMode == lastMirrorModeModel.horizonMirrorMode) {
                    `$`.id(R.id.bjy_base_setting_all_vertical_mirror_open).enable(true)
                }

                if (model.verticalMirrorMode == lastMirrorModeModel.verticalMirrorMode) {
                    `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_open).enable(true)
                }
            }
            `$`.id(R.id.bjy_base_setting_all_horizontal_mirror_close).enable(horizontalMirrorModeSet.isNotEmpty())
            `$`.id(R.id.bjy_base_setting_all_vertical_mirror_close).enable(verticalMirrorModeSet.isNotEmpty())
        }
        if(model != null) {
            lastMirrorModeModel = model
        }
    }

    private fun setForbidAllAudioEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).enable(enable)
    }

    private fun setForbidRaiseHandEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).enable(enable)
    }

    private fun setForbiddenEnable(enable: Boolean) {
        `$`.id(R.id.bjy_base_setting_forbid_all_switch).enable(enable)
    }

    private fun showForbidAllAudio(forbidAllAudio: Boolean) {
        (`$`.id(R.id.bjy_base_setting_forbid_all_audio_switch).view as SettingSwitch)
                .setCheckedStatus(forbidAllAudio)
    }

    private fun showForbidRaiseHand(forbidRaiseHand: Boolean) {
        (`$`.id(R.id.bjy_base_setting_forbid_raise_hands_switch).view as SettingSwitch)
                .setCheckedStatus(forbidRaiseHand)
    }

    private fun showForbidden(forbidden: Boolean) {
        (`$`.id(R.id.bjy_base_setting_forbid_all_switch).view as SettingSwitch)
                .setCheckedStatus(forbidden)
    }

    override fun dispose() {
        RxUtils.dispose(subscriptionOfForbidAllChat)
        RxUtils.dispose(subscriptionOfForbidRaiseHand)
        RxUtils.dispose(subscriptionOfForbidAllAudio)
        RxUtils.dispose(disposableOfMirrorModeSwitch)
    }
}
