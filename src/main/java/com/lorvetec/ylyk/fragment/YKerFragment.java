/*
 * Hosts a two-page pager of YkerCareSquareFragment instances, with the 'care' list at index 0 and
 * the 'square' list at index 1, plus a fixed-mode TabLayout and two header buttons. initViews
 * binds the views, registers with EventBus and builds the pager, and onDestroyView undoes the
 * binding and the registration. The play icon follows YLApp's playing state; it is recomputed at
 * initData and on every IsPlayBean event. A play click asks the host activity to play only when
 * the login flag cached in onResume is set, and each child page can call back to move the pager to
 * the other page.
 */
package com.lorvetec.ylyk.fragment;

import android.content.res.Resources;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.search.SearchActivity;
import com.lorvetec.ylyk.adapter.viewpager.YkerPagerAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.base.YLBaseActivity;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.IsPlayBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YKerFragment extends YLBaseFragment {
    @BindView(R.id.imv_search)
    ImageView imv_search;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.imv_play)
    ImageView imv_play;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Set by ButterKnife.bind in initViews; onDestroyView calls unbind on it, so initViews must
     * have run before the view is destroyed.
     */
    Unbinder unbinder;
    private YLApp app;
    /**
     * Cached copy of YLApp.isLoggedIn, refreshed on every onResume; the play click reads only this
     * copy, so a login state change is seen once this fragment resumes.
     */
    private boolean loggedIn = false;
    private ArrayList<Fragment> fragments;
    private YkerPagerAdapter pagerAdapter;

    @Override
    public void initData() {
        updatePlayIcon();
    }

    /**
     * Runs on the main thread for every posted IsPlayBean; the bean's content is not read, and the
     * icon is recomputed from YLApp's state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isPlay(IsPlayBean isPplayBean) {
        updatePlayIcon();
    }

    /**
     * Relies on imv_play being bound, which holds from initViews until onDestroyView.
     */
    public void updatePlayIcon() {
        if (YLApp.isPlaying()) {
            YLApp.setPlayingIcon(imv_play);
        } else {
            imv_play.setImageResource(R.drawable.nav_play);
        }
    }

    @Override
    public void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroyView; without it isPlay never receives IsPlayBean
        // events.
        EventBus.getDefault().register(this);
        setupViewPager();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_yker, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.imv_play, R.id.imv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_play:
                if (loggedIn) {
                    // activity comes from the base class; the cast expects the host to extend
                    // YLBaseActivity, and a null activity skips playback without any message.
                    YLBaseActivity ylBaseActivity = (YLBaseActivity) activity;
                    if (ylBaseActivity != null) {
                        ylBaseActivity.playCurrentAudio();
                    }
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imv_search:
                SearchActivity.open(getActivity(), 1);
                break;
        }
    }

    private void setupViewPager() {
        //viewpager
        initFragments();
        // The child fragment manager makes the two pages children of this fragment, so their
        // lifecycle follows this one.
        pagerAdapter = new YkerPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        //tablayout
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Must run after setupWithViewPager has created the tab views, since it resizes the
        // existing children of the tab strip; an empty strip is left unchanged.
        setTabIndicatorPadding(tabLayout, 40, 40);
    }

    /**
     * Reads TabLayout's private "slidingTabIndicator" field by reflection. If the field is missing, the
     * exception is printed and the tabs keep their default layout. Each tab gets width 0 and
     * weight 1, so all tabs share the width equally, inset by the margins given in dp.
     */
    public void setTabIndicatorPadding(TabLayout tabLayout, int margin_l, int margin_r) {
        Field field;
        // getDeclaredField searches only this exact runtime class, so a TabLayout subclass would
        // not find the field and would take the printed-exception path.
        Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
        field = null;
        try {
            field = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (field != null) {
            field.setAccessible(true);
            try {
                LinearLayout linearLayout = (LinearLayout) field.get(tabLayout);
                // Converts dp to pixels with the system display metrics; for example, 40dp at
                // density 2.0 gives 80px, and the int cast drops any fraction.
                int m_l = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin_l, Resources.getSystem().getDisplayMetrics());
                int m_r = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin_r, Resources.getSystem().getDisplayMetrics());
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    // Replaces each tab's layout params outright, so any earlier params on the tab
                    // views are discarded.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                            1);
                    layoutParams.leftMargin = m_l;
                    layoutParams.rightMargin = m_r;
                    child.setLayoutParams(layoutParams);
                    child.invalidate();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both pages are created with isTab true, so each may ask once to switch tabs when its list
     * comes back empty; the insertion order below fixes their pager indexes.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        YkerCareSquareFragment care = YkerCareSquareFragment.newInstance("care", true);
        care.setListener(new YkerCareSquareFragment.TabSwitchListener() {
            @Override
            public void onTabSwitch(String type) {
                // The catch also covers a callback that arrives after unbind has set viewPager to
                // null, which would otherwise throw NullPointerException.
                try {
                    // An empty 'care' page moves the pager to index 1, the square page; any other
                    // type goes to index 0.
                    if (type.equals("care")) {
                        viewPager.setCurrentItem(1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });// 关注
        YkerCareSquareFragment square = YkerCareSquareFragment.newInstance("square", true);
        square.setListener(new YkerCareSquareFragment.TabSwitchListener() {
            @Override
            public void onTabSwitch(String type) {
                try {
                    // The square page's listener sends 'square' to index 0, the care page, and any
                    // other type to index 1.
                    if (type.equals("square")) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });// 广场
        fragments.add(care);
        fragments.add(square);
    }

    @Override
    public void onResume() {
        super.onResume();
        app = (YLApp) getActivity().getApplication();
        loggedIn = YLApp.isLoggedIn();
    }
}
