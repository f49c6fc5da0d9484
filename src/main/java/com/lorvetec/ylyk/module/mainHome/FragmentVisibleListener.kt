/*
 * Implemented by the attached host; NewUserZoneFragment reports each setUserVisibleHint change
 * through it.
 */
package com.lorvetec.ylyk.module.mainHome

/**
 * 通知宿主页面该Fragment的可见性变化
 */
interface FragmentVisibleListener {
    fun onFragmentVisible(isVisible: Boolean)
}
