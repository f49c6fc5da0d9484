/*
 * Builds the new-user zone page as a vlayout list whose sections come from tab data delivered over
 * EventBus. The fragment asks the host activity's WordBookMainPresenter for zone detail when the
 * view is created and on pull-to-refresh. The MAIN-thread subscriber then either rebuilds the
 * DelegateAdapter sections or shows the empty-state view. The userVisible flag, set from
 * setUserVisibleHint, controls the floating popup owned by BaseActivity: it is shown when the list
 * comes to rest while the page is visible, and hidden while scrolling, on pause and when the page
 * is hidden. Scrolling also pauses the shared VideoPlayer once the video card leaves the fully
 * visible area.
 */
package com.lorvetec.ylyk.module.mainHome

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.tencent.bugly.crashreport.CrashReport
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ForeignDetailBean
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.beans.TabDetailBean
import com.lorvetec.ylyk.beans.TabDetailData
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.BaseFragment
import com.lorvetec.ylyk.global.PlayerState
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.managers.VideoPlayer
import com.lorvetec.ylyk.module.mainHome.foreign.ForeignCourseActivity
import com.lorvetec.ylyk.module.mainHome.holder.ZoneForeignCourseHolder
import com.lorvetec.ylyk.module.mainHome.holder.ZoneFreeTrialHolder
import com.lorvetec.ylyk.module.mainHome.holder.ZoneMorningReadingHolder
import com.lorvetec.ylyk.module.mainHome.holder.ZonePublicityVideoHolder
import com.lorvetec.ylyk.module.mainHome.holder.ZoneRecommendHolder
import com.lorvetec.ylyk.utils.DensityUtils
import com.lorvetec.ylyk.widget.CustomVideoView
import com.lorvetec.ylyk.widget.VBaseAdapter
import com.lorvetec.ylyk.widget.dialog.PopZoneFloat
import java.util.LinkedList
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新用户专区
 */
class NewUserZoneFragment : BaseFragment() {

    /**
     * Set in onAttach only when the host context implements FragmentVisibleListener; otherwise it
     * stays null and visibility changes are not forwarded.
     */
    private var visibleListener: FragmentVisibleListener? = null

    override fun getLayoutId() = 2131558765

    private var baseActivity: BaseActivity? = null
    /**
     * Null when the activity is not a BaseActivity or its presenter is not a
     * WordBookMainPresenter; every fetch then silently does nothing through the safe calls.
     */
    private var presenter: WordBookMainPresenter? = null
    /**
     * Recreated on each setupAdapters call; the scroll listener uses it to check whether position
     * 0 is still the first visible item.
     */
    private var layoutManager: VirtualLayoutManager? = null

    /**
     * Replaced on each successful zone event; its size alone decides whether the empty-state view
     * is shown.
     */
    private var tabData: MutableList<TabDetailData> = mutableListOf()

    /**
     * Kept between rebuilds and cleared rather than reallocated, so the DelegateAdapter always
     * receives the same list instance.
     */
    private var delegateAdapters: LinkedList<DelegateAdapter.Adapter<*>>? = null

    /**
     * Starts false, so onResume does not fetch ads and the popup stays hidden until the pager
     * marks this page visible.
     */
    private var userVisible = false
    private var moduleClass: String = ""

    /**
     * Assigned only from the guide section's child click; the back-key handler reads it to leave
     * fullscreen.
     */
    private var videoView: CustomVideoView? = null

    override fun initView() {
        refreshLayout?.run {
            setEnableLoadMore(false)
            // When checkNetworkAndFinish returns false nothing is requested; otherwise both the ad
            // detail and the zone detail are fetched again, and the results arrive in onEventBus.
            setOnRefreshListener {
                if (!this@NewUserZoneFragment.checkNetworkAndFinish(refreshLayout, true)) {
                    return@setOnRefreshListener
                }
                presenter?.fetchNewAdDetail("app.new.ad")
                presenter?.fetchZoneDetail(moduleClass)
            }
        }
    }

    override fun initData() {
        baseActivity = activity as? BaseActivity
        presenter = (activity as? BaseActivity)?.presenter as? WordBookMainPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        visibleListener = context as? FragmentVisibleListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the fetch so the request carries the module class; a missing argument
        // becomes an empty string.
        moduleClass = arguments?.getString("moduleClass") ?: ""
        presenter?.fetchZoneDetail(moduleClass)
        initView()
        initListener()
    }

    private fun initListener() {
        //监听返回键
        view?.apply {
            // Making the root clickable, focusable in touch mode and focused lets it receive key
            // events through the OnKeyListener.
            this.isClickable = true
            this.isFocusableInTouchMode = true
            this.requestFocus()
            this.setOnKeyListener { _, keyCode, _ ->
                var res = false
                if (keyCode == KeyEvent.KEYCODE_BACK) { //监听返回键
                    // In screen mode 9, back only exits fullscreen and the event is consumed. In
                    // any other mode it returns false, so the normal back handling proceeds.
                    if (videoView?.currentScreenMode == 9) {
                        videoView?.exitFullscreen()
                        res = true  //此处逻辑是，横屏时的返回键只做退出横屏的事，因此拦截.
                    }
                }
                res
            }
        }
        rv_index?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // The popup comes back once scrolling stops, but only while the page is
                        // visible.
                        updateZoneFloat(userVisible)
                        // Looked up by id on each idle event; this local value shadows the
                        // videoView field.
                        val videoView = view?.findViewById<CustomVideoView>(R.id.videoView)
                        if (videoView != null && VideoPlayer.INSTANCE.isPlaying()) {
                            val rectReveal = Rect()
                            videoView.getGlobalVisibleRect(rectReveal)
                            // The video counts as fully shown when its visible bottom is on screen
                            // and at least 168 dp above the screen bottom. For example, if
                            // dp2px(168) is 504 px on a 2000 px screen, a bottom edge at 1400
                            // leaves a 600 px gap and playback continues, while a bottom edge at
                            // 1600 leaves 400 px and playback pauses.
                            val bottomFull = rectReveal.bottom > 0
                                    && (DensityUtils.getScreenHeight(context) - rectReveal.bottom) >= DensityUtils.dp2px(168)
                            if (!bottomFull) {
                                VideoPlayer.INSTANCE.pause()
                            } else {
                                val layoutManager = layoutManager
                                // Even with enough room below the video, playback pauses unless
                                // the first visible adapter position is 0 or the manager is
                                // missing.
                                if (layoutManager == null
                                    || layoutManager.findFirstVisibleItemPosition() != 0
                                ) {
                                    VideoPlayer.INSTANCE.pause()
                                }
                            }
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        // The popup stays hidden for as long as the list is being dragged or is
                        // settling.
                        updateZoneFloat(false)
                    }
                }
            }
        })
    }

    /**
     * 根据状态显示或隐藏专区悬浮窗
     */
    private fun updateZoneFloat(state: Boolean) {
        // Failures while showing or hiding the popup are reported to Bugly instead of crashing the
        // page.
        try {
            val zoneFloat: PopZoneFloat?
            if (state) {
                zoneFloat = baseActivity?.popZoneFloat
                // The popup is placed 120 dp above the screen height recorded in PlayerState. The
                // quick player is dismissed every time the popup is shown.
                zoneFloat?.show(
                    baseActivity?.window?.decorView,
                    PlayerState.screenHeight - DensityUtils.dp2px(120)
                )
                baseActivity?.quickDismissPlayer()
            } else {
                zoneFloat = baseActivity?.popZoneFloat
                zoneFloat?.hide()
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Recreates the layout manager, the DelegateAdapter and the recycled-view pool on each call,
     * so sections from earlier data are replaced instead of appended.
     */
    private fun setupAdapters() {
        //设置RecyclerView
        layoutManager = VirtualLayoutManager(requireActivity())
        rv_index?.layoutManager = layoutManager
        val viewPool = RecyclerView.RecycledViewPool()
        val delegateAdapter = DelegateAdapter(layoutManager, false)
        rv_index?.adapter = delegateAdapter
        if (delegateAdapters == null) {
            delegateAdapters = LinkedList()
        } else {
            delegateAdapters?.clear()
        }
        // Counts the recognized sections. Each VBaseAdapter receives the value after the
        // increment, so the first section gets 1 and the second gets 2.
        var index = 0
        tabData.forEach {
            // Entries with an empty moduleFlag, or a flag matching no branch, add no section.
            // Sections keep the order of tabData.
            if (!TextUtils.isEmpty(it.moduleFlag)) {
                when (it.moduleFlag) {
                    "app.new.foreign"//外教课程入口
                    -> {
                        viewPool.setMaxRecycledViews(index, 1)
                        index++
                        val adapter = VBaseAdapter<TabDetailData>(context, index)
                            .setLayout(2131558956)
                            .setLayoutHelper(SingleLayoutHelper().apply {
                                setPadding(0, DensityUtils.dp2px(24), 0, 0)
                                setBgColor(Color.parseColor("#FFFFFF"))
                            })
                            .setItem(it)
                            .setOnItemChildClickListener { v, position, data ->
                                ForeignCourseActivity.open(context, it.moduleFlag)
                                SensorsTracker.trackNewZoneDailyNewsFeedClick()
                            }
                            .setHolder(ZoneForeignCourseHolder::class.java)
                        delegateAdapters?.add(adapter)
                    }
                    "app.new.day"//每天英语入口
                    -> {
                        viewPool.setMaxRecycledViews(index, 1)
                        index++
                        val adapter = VBaseAdapter<TabDetailData>(context, index)
                            .setLayout(2131558959)
                            .setLayoutHelper(SingleLayoutHelper().apply {
                                setPadding(0, DensityUtils.dp2px(12), 0, 0)
                                setBgColor(Color.parseColor("#FFFFFF"))
                            })
                            .setItem(it)
                            .setHolder(ZoneMorningReadingHolder::class.java)
                        delegateAdapters?.add(adapter)
                    }
                    "app.new.free"//免费试学入口
                    -> {
                        viewPool.setMaxRecycledViews(index, 1)
                        index++
                        val adapter = VBaseAdapter<TabDetailData>(context, index)
                            .setLayout(2131558957)
                            .setLayoutHelper(SingleLayoutHelper().apply {
                                setPadding(0, DensityUtils.dp2px(12), 0, 0)
                                setBgColor(Color.parseColor("#FFFFFF"))
                            })
                            .setItem(it)
                            .setHolder(ZoneFreeTrialHolder::class.java)
                        delegateAdapters?.add(adapter)
                    }
                    "app.new.discovery"//发现入口
                    -> {
                        viewPool.setMaxRecycledViews(index, 1)
                        index++
                        val adapter = VBaseAdapter<TabDetailData>(context, index)
                            .setLayout(2131558962)
                            .setLayoutHelper(SingleLayoutHelper().apply {
                                setPadding(0, DensityUtils.dp2px(24), 0, 0)
                                setBgColor(Color.parseColor("#FFFFFF"))
                            })
                            .setItem(it)
                            .setHolder(ZoneRecommendHolder::class.java)
                        delegateAdapters?.add(adapter)
                    }
                    "app.new.guide"//引导视频入口
                    -> {
                        viewPool.setMaxRecycledViews(index, 1)
                        index++
                        val adapter = VBaseAdapter<Any?>(context, index)
                            .setLayout(2131558961)
                            .setLayoutHelper(SingleLayoutHelper())
                            .setItem(it.moduleData)
                            .setHolder(ZonePublicityVideoHolder::class.java)
                            .setOnItemChildClickListener { v, position, data ->
                                videoView = v as? CustomVideoView
                                updateZoneFloat(false)
                            }
                        delegateAdapters?.add(adapter)
                    }
                }
            }
        }
        // The pool and the section list are handed over only after every section has been built.
        rv_index?.setRecycledViewPool(viewPool)
        delegateAdapter.setAdapters(delegateAdapters)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: MessageEvent<*>) {
        when (event.code) {
            // Zone data arrived: the refresh indicator finishes after 500 ms, tabData takes a copy
            // of the bean's list, and the list is rebuilt, or the empty-state view is shown when
            // the list has no entries.
            73817 -> {
                refreshLayout?.finishRefresh(500)
                val bean = event.message as TabDetailBean
                tabData.clear()
                tabData = bean.data.toMutableList()
                if (tabData.size > 0) {
                    rl_no_content?.visibility = View.GONE
                    setupAdapters()
                } else {
                    rl_no_content?.visibility = View.VISIBLE
                }
            }
            // Zone request failed: the refresh finishes as failed. Earlier data, if any, stays
            // visible; otherwise the empty-state view is shown.
            73824 -> {
                refreshLayout?.finishRefresh(false)
                if (tabData.size > 0) {
                    rl_no_content?.visibility = View.GONE
                } else {
                    rl_no_content?.visibility = View.VISIBLE
                }
            }
            // Popup data arrived: a message that is not a ForeignDetailBean binds null. The popup
            // is then shown or hidden again according to userVisible.
            73825 -> {
                baseActivity?.popZoneFloat?.bindData((event.message as? ForeignDetailBean)?.data?.moduleData)
                updateZoneFloat(userVisible)
            }
        }
    }

    /**
     * Hides the popup whenever the host pauses, whatever the page's visibility.
     */
    override fun onPause() {
        super.onPause()
        updateZoneFloat(false)
    }

    /**
     * Ads are re-fetched only when the page is visible, but the view event is tracked on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        if (userVisible) {
            presenter?.fetchNewAdDetail("app.new.ad")
        }
        SensorsTracker.trackNewZoneView()
    }

    /**
     * Can be called before the view or the presenter exists; in that case the fetch and the popup
     * calls are skipped through the null checks, while the listener is still notified.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        visibleListener?.onFragmentVisible(isVisibleToUser)
        if (userVisible) {
            presenter?.fetchNewAdDetail("app.new.ad")
            SensorsTracker.trackNewZoneView()
        } else {
            updateZoneFloat(false)
        }
    }

    /**
     * Stores moduleClass in the arguments, where onViewCreated reads it back.
     */
    companion object Factory {
        fun newInstance(moduleClass: String): NewUserZoneFragment {
            val fragment = NewUserZoneFragment()
            val bundle = Bundle()
            bundle.putString("moduleClass", moduleClass)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/**
 * Each access runs findViewById on the fragment's view again; the result is null whenever no view
 * exists, so every caller uses a safe call.
 */
private val NewUserZoneFragment.refreshLayout get() = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
private val NewUserZoneFragment.rv_index get() = view?.findViewById<RecyclerView>(R.id.rv_index)
private val NewUserZoneFragment.rl_no_content get() = view?.findViewById<View>(R.id.rl_no_content)
