/*
 * Hosts the home screen: a ViewPager whose pages are mirrored by a TabLayout, plus a rotating
 * search hint above them. setupTabs rebuilds the shared pages list; the home page always comes
 * first, and a second page is added only when tabsData holds entries. Data arrives through
 * EventBus: loaded tabs rebuild the pages, hot keywords fill the search switcher, and a load
 * failure shows the no-content panel with its message. Selecting a tab moves the pager, and
 * selecting a page selects the matching tab. The fragment's own visibility hint is combined with
 * the pager position to set the second page's visibility hint.
 */
package com.lorvetec.ylyk.module.mainHome

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.beans.TabsBean
import com.lorvetec.ylyk.beans.TabsData
import com.lorvetec.ylyk.beans.homepage.HomeSearchHotListBean
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.BaseFragment
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.module.search.SearchActivity
import com.lorvetec.ylyk.utils.DensityUtils
import com.lorvetec.ylyk.utils.UserSession
import com.lorvetec.ylyk.widget.TabIndicatorStyler
import com.lorvetec.ylyk.widget.TextSwitcherView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseFragment() {


    companion object Factory {
        fun newInstance(): MainFragment = MainFragment()
    }

    /**
     * Set in initData; while it is null, the presenter calls below are skipped.
     */
    private var activity: BaseActivity? = null
    private var presenter: WordBookMainPresenter? = null
    /**
     * Null or empty means setupTabs builds only the home page and hides the tab bar.
     */
    private var tabsData: MutableList<TabsData>? = null
    /**
     * Page index setupTabs opens, either 0 or the first tab entry's showIndex capped at 1.
     */
    private var selectedIndex: Int = 0
    /**
     * Last value passed to setUserVisibleHint, kept so the second page's hint can be recomputed
     * when the pager moves or is rebuilt.
     */
    private var userVisible: Boolean = false

    /**
     * Title and fragment for each page, in order. The pager adapter reads this list on every call,
     * so it must match the adapter that setupTabs installs.
     */
    private val pages = ArrayList<Pair<String, Fragment>>()


    private fun initListener() {
        view?.findViewById<TextSwitcherView>(R.id.tv_search_switcher)?.setOnClickListener { v->
            SearchActivity.open(getActivity(), 1, requireView().findViewById<TextSwitcherView>(R.id.tv_search_switcher).currentText)
            SensorsTracker.trackHomepageClick("搜索")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        view?.findViewById<TextView>(R.id.tv_connect_network)?.setOnClickListener { v->
            presenter?.fetchTabs()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        view?.findViewById<TabLayout>(R.id.tabLayout)?.apply {
            /**below is for fixing looks*/
            this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab) {  }

                // Only the first tab gets its unselected text style reset here; index 1 of the tab
                // view is taken to be its TextView, and the cast leaves it null otherwise.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if(tab.position==0){
                        val tabTextView: TextView? = tab.view[1] as? TextView
                        // unselected text style of the first tab
                        tabTextView?.setTextAppearance(this@MainFragment.context, 2131886930)
                    }
                }

                @SensorsDataInstrumented
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val tabTextView: TextView? = tab.view[1] as? TextView
                    // selected tab text style
                    tabTextView?.setTextAppearance(this@MainFragment.context, 2131886931)

                    val pagerAdapter = view?.findViewById<ViewPager>(R.id.vp)?.adapter
                    // The tab bar and adapter can differ in size while setupTabs is rebuilding.
                    // For example, the first addTab after removeAllTabs auto-selects tab 0 while
                    // the pager may still hold an older adapter, so the selection falls back to
                    // page 0 instead of a position that may not exist.
                    val isDataValid: Boolean = pagerAdapter != null && pagerAdapter.count == requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount

                    if (!isDataValid) {
                        view?.findViewById<ViewPager>(R.id.vp)?.setCurrentItem(0, false)

                    } else {
                        view?.findViewById<ViewPager>(R.id.vp)?.setCurrentItem(tab.position, false)
                    }

                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }
            })

        }


        view?.findViewById<ViewPager>(R.id.vp)?.apply {

            addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) { }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

                override fun onPageSelected(position: Int) {
                    // Selecting the tab that is already selected does not call onTabSelected
                    // again, so the tab and page listeners do not loop.
                    view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(position)?.select()
                }
            })
        }


    }


    private fun updateFragmentVisibility() {
        // The second page is visible only while this fragment is visible and the pager shows it
        if(pages.size>1){
            val targetFragment = pages[1].second
            val visible = userVisible
            // Visible only when the pager's current item is the second page; with no view this is
            // false.
            val selected = visible && (view?.findViewById<ViewPager>(R.id.vp)?.let { it.currentItem == 1 } ?: false)
            targetFragment.setUserVisibleHint(visible && selected)
        }

    }



    /**
     * Called from onViewCreated, after tab data arrives and on logout. Each call replaces both the
     * pages and the adapter, so page fragments are created fresh every time.
     */
    private fun setupTabs() {
        view?.findViewById<TextSwitcherView>(R.id.tv_search_switcher)?.setText(getString(2131822075))
        pages.clear()
        pages.add(Pair("首页" ,HomePageFragment.newInstance("") ))

        val tabsList = tabsData
        if (tabsList?.isEmpty() == true || tabsList == null) {
            view?.findViewById<TabLayout>(R.id.tabLayout)?.visibility = View.GONE
            selectedIndex = 0
        } else {
            // A showIndex above 1 is capped at 1, since there are only two pages: 3 opens page 1,
            // while 0 or 1 is used as is.
            selectedIndex =  if (tabsList[0].showIndex > 1) 1 else tabsList[0].showIndex
            // A missing moduleFlag is passed as an empty string.
            pages.add(Pair("新人专区" , NewUserZoneFragment.newInstance(tabsList[0].moduleFlag ?: "") ))
            view?.findViewById<TabLayout>(R.id.tabLayout)?.apply {
                this.visibility = View.VISIBLE
                this.removeAllTabs()

                TabIndicatorStyler().setTabLayout(this)
                    .setIndicatorWidth(DensityUtils.dp2px(16))
                    .setIndicatorHeight(DensityUtils.dp2px(2))
                    .scheduleDraw()
            }

            pages.forEach {
                view?.findViewById<TabLayout>(R.id.tabLayout)?.apply {
                    addTab(newTab().setText(it.first))
                }
                /**below is for fixing looks*/
                val tabTextView: TextView? = view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(1)?.view?.get(1) as? TextView
                tabTextView?.setTextAppearance(context, 2131886931)
            }
        }

        view?.findViewById<ViewPager>(R.id.vp)?.apply {
            adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getCount(): Int = pages.size
                override fun getPageTitle(position: Int): CharSequence? {
                    return pages[position].first
                }

                override fun getItem(position: Int): Fragment {
                    return pages[position].second
                }
            }

            setCurrentItem(selectedIndex)
            // With one or two pages, every page stays alive off screen.
            offscreenPageLimit = pages.size

            // Moves the tab indicator to the page the pager opened on.
            view?.findViewById<TabLayout>(R.id.tabLayout)?.setScrollPosition(currentItem, 0f, true)
        }
        // Rerun because the second page was just replaced and has no hint yet.
        updateFragmentVisibility()
    }

    override fun initData() {
        activity = this@MainFragment.getActivity() as? BaseActivity
        presenter = (activity?.getPresenter() as? WordBookMainPresenter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: MessageEvent<*>) {
        when (event.code) {
            // hot search keywords loaded
            73785 -> {
                val searchHotData = ((event.message) as? HomeSearchHotListBean)?.data
                searchHotData?.let {
                    val mList = ArrayList<String>()
                    for (datum: HomeSearchHotListBean.DataBean in it) {
                        mList.add(datum.keyWord)
                    }
                    // The first keyword is shown at once only if there is one; the full list,
                    // possibly empty, still goes to setData.
                    if(mList.size > 0)
                    requireView().findViewById<TextSwitcherView>(R.id.tv_search_switcher).setText(mList[0])
                    requireView().findViewById<TextSwitcherView>(R.id.tv_search_switcher).setData(mList)
                }

            }

            // tabs loaded
            73815 -> {
                view?.findViewById<RelativeLayout>(R.id.rl_no_content)?.visibility = View.GONE
                // A message that is not a TabsBean leaves tabsData null, so setupTabs falls back
                // to the home page alone.
                tabsData = (event.message as? TabsBean)?.data?.toMutableList()
                setupTabs()
            }

            // tabs failed to load
            73816 ->{
                view?.findViewById<RelativeLayout>(R.id.rl_no_content)?.visibility = View.VISIBLE
                // Shows the failure text when the message is a String, otherwise clears the hint.
                view?.findViewById<TextView>(R.id.tv_hint)?.text = (event.message) as? String

            }

        }
    }

    override fun initView() {
    }

    override fun getLayoutId(): Int {
        return 2131558762
    }

    override fun onPause() {
        super.onPause()
        // Stops the keyword rotation while paused; onResume restarts it.
        view?.findViewById<TextSwitcherView>(R.id.tv_search_switcher)?.stop()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<TextSwitcherView>(R.id.tv_search_switcher)?.start()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged-in users wait for the presenter's tab result; everyone else gets the home page
        // alone at once.
        if (UserSession.isLogin()) {
            presenter?.fetchTabs()
        }else{
            setupTabs()
        }

        // Listeners are attached after this first setupTabs, so its tab selections do not reach
        // the tab listener.
        initListener()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored before recomputing so updateFragmentVisibility reads the new value.
        userVisible = isVisibleToUser
        updateFragmentVisibility()
        view?.findViewById<TextSwitcherView>(R.id.tv_search_switcher)?.setUserVisibleHint(isVisibleToUser)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: String) {
        when(event){
            "EVENT_LOGIN_SUCCESS" -> {
                presenter?.fetchTabs()
            }
            "EVENT_QUIT_LOGIN" -> {
                // Emptying the list makes setupTabs take the single-page branch and hide the tab
                // bar.
                tabsData?.clear()
                view?.findViewById<RelativeLayout>(R.id.rl_no_content)?.visibility = View.GONE
                setupTabs()
            }
        }
    }

}
