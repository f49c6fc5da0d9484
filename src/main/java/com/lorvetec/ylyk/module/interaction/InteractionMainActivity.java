/*
 * Shows a two-page screen of interaction lists, one for all posts and one for the user's own
 * posts, with a posting panel laid over it. initView reads the launch arguments, and initData then
 * builds the fragments and tab entries and links the tab bar and the pager to each other. The
 * fragments, tabTitles and tabEntities lists are filled in the same order, so index i in each
 * refers to the same page. Event-bus strings open the posting panel or reload data after login.
 * The back key and the back button close the panel before they leave the screen.
 */
package com.lorvetec.ylyk.module.interaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.TabEntity;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.InteractionPushView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractionMainActivity extends BaseActivity {
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_layout)
    CustomViewPager viewPager;
    @BindView(R.id.interaction_push_view)
    InteractionPushView interactionPushView;


    /**
     * Kept from createPresenter so that eventBusDo can ask for a reload after login.
     */
    private InteractionPresenter presenter;
    /**
     * Only the goods ids and the name start empty; albumId and courseId stay null when no bundle
     * is passed.
     */
    private String albumId, courseId, albumGoodsId = "", courseGoodsId = "";
    private String courseGoodsName = "";
    /**
     * Decides whether the posting panel may be opened, and is also exposed through isCanListen.
     */
    private boolean canLearn;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    private String rankingTab;
    private ArrayList  <CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Picks the first page shown; initView defaults it to "interaction" only when a bundle exists.
     */
    private String type;

    // Tab colors follow the current skin; unknown skins leave the colors untouched
    private void initTabColors() {
        switch (PlayerState.skinType) {
            case 0:
            case 2:
                tabLayout.setIndicatorColor(getResources().getColor(2131099842));
                tabLayout.setTextSelectColor(getResources().getColor(2131099842));
                tabLayout.setTextUnselectColor(getResources().getColor(2131099898));
                break;
            case 1:
                tabLayout.setIndicatorColor(getResources().getColor(2131099848));
                tabLayout.setTextSelectColor(getResources().getColor(2131099848));
                tabLayout.setTextUnselectColor(getResources().getColor(2131099904));
                break;
        }
    }

    @Override
    protected RequestSender createPresenter() {
        presenter = new InteractionPresenter(this);
        return presenter;
    }

    @Override
    protected void onSkinChanged() {
        changeSkin(rlRoot);
        if (!fragments.isEmpty()) {
            InteractionListFragment fragment = (InteractionListFragment) fragments.get(0);
            fragment.applyThemeColors();
        }

        initTabColors();
    }

    @Override
    protected void initView() {
        // Arguments arrive under the "bundle" key, where open() puts them. Without a bundle, type
        // stays null and initData forces no starting page.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            courseId = bundle.getString("courseId", "");
            albumId = bundle.getString("albumId", "");
            albumGoodsId = bundle.getString("albumGoodsId", "");
            courseGoodsId = bundle.getString("courseGoodsId", "");
            courseGoodsName = bundle.getString("courseGoodsName", "");
            rankingTab = bundle.getString("rankingTab", "");
            type= bundle.getString("type", "interaction");
            canLearn = bundle.getBoolean("canLearn", false);

        }
        // Runs after the arguments are read so the tabs match the skin before initData fills them.
        initTabColors();
    }

    public boolean isCanListen() {
        return canLearn;
    }


    @Override
    protected void initData() {
        try {
            // The panel gets the course ids before any page exists, so a post made from it is tied
            // to this course.
            interactionPushView.setCourseInfo(albumId, courseId, albumGoodsId, courseGoodsId, courseGoodsName);
            tabTitles.add("互动");
            tabTitles.add("我的发布");
            // Each known title adds one fragment and one tab entity at the same position, which
            // keeps the three lists aligned.
            for (int i = 0; i < tabTitles.size(); i++) {
                switch (tabTitles.get(i)) {
                    case "互动":
                        fragments.add(InteractionListFragment.newInstance(albumId, courseId));
                        tabEntities.add(new TabEntity(tabTitles.get( i), 0, 0));
                        break;
                    case "我的发布":
                        fragments.add(MyInteractionListFragment.newInstance(albumId, courseId));
                        tabEntities.add(new TabEntity(tabTitles.get( i), 0, 0));
                        break;
                }
            }
            tabLayout.setTabData(tabEntities);
            tabLayout.setScrollContainer(true);

            // A tap moves the pager; onPageSelected then sets the tab again and sends the tracking
            // event for that title.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            viewPager.setCanSwipe(true);
            // The adapter reads the fragments list, so it must already be filled. A limit of 2
            // keeps both pages alive while the user switches between them.
            viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setTabData(tabEntities);
            tabLayout.notifyDataSetChanged();
            // A swipe selects the matching tab and reports the page's title from tabTitles.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.setCurrentTab(position);
                    SensorsTracker.trackCourseRankTabClick(tabTitles.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // "rank" opens the second page and "interaction" the first. Any other value leaves the
            // pager on page 0 with no tracking call.
            if (!TextUtils.isEmpty(type)){
                switch (type){
                    case "rank":
                        viewPager.setCurrentItem(1);
                        tabLayout.setCurrentTab(1);
                        MyInteractionListFragment fragment = (MyInteractionListFragment) fragments.get(1);
                        SensorsTracker.trackCourseRankTabClick("我的发布");

                        break;
                    case "interaction":
                        viewPager.setCurrentItem(0);
                        tabLayout.setCurrentTab(0);
                        SensorsTracker.trackCourseRankTabClick("互动");

                        break;
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.debug(">>>>>>>>>>>>>exception:" + e.toString());
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        interactionPushView.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (interactionPushView.isKeyboardShowing()) {
                    interactionPushView.hideKeyboard();
                } else if (interactionPushView.getVisibility() == View.VISIBLE) {
                    interactionPushView.saveAndClose();
                } else {
                    return super.onKeyDown(keyCode, event);
                }

                return false;
            }
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.debug(">>>>>>>>>>>>>exception:" + e.toString());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Callers pack all arguments into one Bundle, which initView reads back from the "bundle"
     * extra.
     */
    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, InteractionMainActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131558456;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String msg) {
        try {
            if ("EVENT_PUSH_VIEW_SHOW".equals(msg)) {
                // A user who is not logged in is sent to login and the panel is not opened.
                if (!UserSession.isLogin()) {
                    jumpToLogin("otherLogin");
                    return;
                }
                // A panel that is already visible is left as it is. Without canLearn a toast is
                // shown instead of the panel.
                if (interactionPushView.getVisibility() != View.VISIBLE) {
                    if (canLearn){
                        interactionPushView.show(true);
                    }else{
                        showToast("未购买该课程");
                    }
                }
            } else if ("EVENT_LOGIN_SUCCESS".equals(msg)) {
                // Reloads page 1 with 10 items twice, the two calls differing only in the last
                // flag.
                presenter.loadInteractionData(albumId, courseId, 1, 10, false,false);
                presenter.loadInteractionData(albumId, courseId, 1, 10, false,true);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.debug(">>>>>>>>>>>>>exception:" + e.toString());
        }
    }

    @Override
    protected boolean isMainPage() {
        return true;
    }

    @OnClick({2131363022})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (interactionPushView.getVisibility() == View.VISIBLE) {
                    interactionPushView.saveAndClose();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by position and uses tabTitles as page titles. POSITION_NONE
     * makes every data change rebuild the pages.
     */
    private class MainPagerAdapter extends FragmentStatePagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the instance built in initData rather than creating a new one, so fragments
            // and pager positions share indices.
            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

}
