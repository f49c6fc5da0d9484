package com.baijiayun.liveuibase.widgets.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import liveui.setting.navigation.callback.SettingNavigator
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseComplexWindow
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingBeautyFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingMicFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingNavigationFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingOtherFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingPPTFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingRoomControlFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SettingWindow(context: Context, fragmentManager: FragmentManager) : BaseComplexWindow(context, fragmentManager), SettingNavigator {

    private lateinit var clipboardManager: ClipboardManager

    private lateinit var settingNavigationFragment: SettingNavigationFragment
    private lateinit var settingCameraFragment: SettingCameraFragment
    private lateinit var settingMicFragment: SettingMicFragment
    private lateinit var settingRoomControlFragment: SettingRoomControlFragment
    private lateinit var settingPPTFragment: SettingPPTFragment
    private lateinit var settingOtherFragment: SettingOtherFragment
    private lateinit var settingBeautyFragment: SettingBeautyFragment

    private var lastFragment: Fragment? = null

    override fun initView() {
        initFragment()
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        showNavigationFragment()
        val tvRoomId = `$`.id(R.id.bjy_base_setting_room_id_textview).view() as TextView
        tvRoomId.text = context.resources.getString(R.string.bjy_base_setting_class_id, getRoomId())
        `$`.id(R.id.bjy_base_setting_copy_room_id).clicked { view ->
            val mClipData = ClipData.newPlainText("roomId", tvRoomId.text.toString())
            clipboardManager.setPrimaryClip(mClipData)
            showToastMessage(context.resources.getString(R.string.bjy_base_setting_copy_class_id))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    override fun setExitListener() {
        `$`.id(R.id.iv_complex_window_exit).clicked { view ->
            routerListener.onDismissSetting()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun setBackListener() {
        `$`.id(R.id.iv_complex_window_back).clicked { view ->
            toNavigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initFragment() {
        settingNavigationFragment = SettingNavigationFragment(this@SettingWindow)
        settingNavigationFragment.setRouterViewModel(mRouterViewModel)
        settingCameraFragment = SettingCameraFragment()
        settingCameraFragment.setRouterViewModel(mRouterViewModel)
        settingMicFragment = SettingMicFragment()
        settingMicFragment.setRouterViewModel(mRouterViewModel)
        settingRoomControlFragment = SettingRoomControlFragment()
        settingRoomControlFragment.setRouterViewModel(mRouterViewModel)
        settingPPTFragment = SettingPPTFragment()
        settingPPTFragment.setRouterViewModel(mRouterViewModel)
        settingBeautyFragment = SettingBeautyFragment.newInstance()
        settingBeautyFragment.setRouterViewModel(mRouterViewModel)
        settingOtherFragment = SettingOtherFragment()
        settingOtherFragment.setRouterViewModel(mRouterViewModel)
    }

    override fun isShowBackBtn(): Boolean {
        return false
    }

    override fun isShowRefreshBtn(): Boolean {
        return false
    }

    override fun onCreateContainerView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.uibase_setting_fragment, complexContainer)
        if (isLiveEE) {
            view.background = ThemeDataUtil.getBiggerHalfCornerWindowBg(context)
        }
        allowTouch = false
    }

    override fun getDefaultWindowTitle(): String {
        return getString(R.string.bjy_base_setting_title)
    }

    override fun toCamera() {
        showContainer(settingCameraFragment, R.string.bjy_base_setting_type_camera)
    }

    override fun toMic() {
        showContainer(settingMicFragment, R.string.bjy_base_setting_type_mic)
    }

    override fun toRoomControl() {
        showContainer(settingRoomControlFragment, R.string.bjy_base_setting_type_room_control)
    }

    override fun toCoursewareRelated() {
        showContainer(settingPPTFragment, R.string.bjy_base_setting_type_courseware_related)
    }

    override fun toOther() {
        showContainer(settingOtherFragment, R.string.bjy_base_setting_type_other)
    }

    override fun toRoomBeauty() {
        showContainer(settingBeautyFragment, R.string.bjy_base_setting_type_room_beauty)
    }

    fun setMusicModeChangeListener(musicModeChangeListener: SettingOtherFragment.MusicModeChangeListener) {
        settingOtherFragment.setMusicModeChangeListener(musicModeChangeListener)
    }

    fun toNavigation() {
        if (isLiveEE || isPortrait)
            showNavigationFragment()
        setBackBtnVisibility(View.GONE)
        setTitle(R.string.bjy_base_setting_title)
        removeFragment(lastFragment)
    }

    private fun showNavigationFragment() {
        val fragmentTransaction = mFragmentManager.beginTransaction()
        if (isLiveEE || isPortrait)
            fragmentTransaction.replace(R.id.fl_setting_container, settingNavigationFragment).commit()
        else
            fragmentTransaction.replace(R.id.fl_navigation_container, settingNavigationFragment).commit()
    }

    private fun showContainer(fragment: Fragment, @StringRes titleId: Int) {
        if (isLiveEE) {
            `$`.id(R.id.bjy_base_setting_type_container).visibility(View.GONE)
        }
        `$`.id(R.id.bjy_base_setting_container).visibility(View.VISIBLE)
        showFragment(fragment)
        setBackBtnVisibility(View.VISIBLE)
        setTitle(titleId)
        lastFragment = fragment
    }

    override fun removeFragment(fragment: Fragment?) {
        if (fragment == null) return
        val fragmentTransaction = mFragmentManager.beginTransaction()
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun showFragment(fragment: Fragment?) {
        //显示逻辑
        val fragmentTransaction = mFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_setting_container, fragment!!).commit()
    }

    private fun getRoomId(): String {
        return mRouterViewModel.liveRoom.roomInfo.roomId.toString()
    }

}
