/*
 * Hosts a two-page ViewPager, a desk page and a more page, driven by a CommonTabLayout, and keeps
 * the selected tab and page in step in both directions. initView fills the fragment list and the
 * tab entries and installs the pager adapter and both listeners. onCreateView binds the views and
 * onDestroyView releases them. The search button always opens search, while the audio button plays
 * the current audio only for logged-in users and otherwise opens login. An IsPlayBean event
 * refreshes the play icon from the app-wide playing flag.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.CommonTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.SearchNewActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.base.YLBaseActivity;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BaseMvpPresenter;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.IsPlayBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.fragment.DeskFragment;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YouKeFragment extends BaseFragment implements MvpView {


    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.imv_audio)
    ImageView imvAudio;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;

    /**
     * Local copy of YLApp.isPlaying(), refreshed on each IsPlayBean event and read by
     * updatePlayIcon.
     */
    private boolean isPlaying = false;
    /**
     * Titles by position. getPageTitle indexes this array, so it must stay as long as fragments.
     */
    private String[] titles = {"书桌", "更多"};
    /**
     * Child pages in tab order. The list outlives the view, which is why initView clears it first.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter returns null here, so this fragment works without a presenter.
        return newPresenter();
    }

    @Override
    protected void onBusEvent(EventMessage msg) {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_youke, container, false);
    }

    @Override
    protected void initView() {
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
        // Without this clear, a second initView call would add the two pages again and give four.
        fragments.clear();
        fragments.add(DeskFragment.newInstance());
        fragments.add(YoukeMoreFragment.newInstance());
        for (int i = 0; i < titles.length; i++) {
            // One entry per title, using the same icon for the selected and unselected state.
            mTabEntities.add(new com.lorvetec.ylyk.utils.TabEntity(titles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and the page listener below moves the tab on swipes.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Keeps the tab strip on the page the user swiped to.
                tabLayout.setCurrentTab(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected BaseMvpPresenter newPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super.onCreateView has produced the view; onDestroyView releases this
        // Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onResult(ApiResult result) {

    }

    @OnClick({R.id.iv_search, R.id.imv_audio})
    public void onViewClicked(View view) {
        YLApp app = (YLApp) getActivity().getApplication();
        boolean islogin = YLApp.isLogin();
        switch (view.getId()) {
            case R.id.iv_search:
                // Search opens whether or not the user is logged in.
                SearchNewActivity.start(getActivity(), null);
                break;
            case R.id.imv_audio:
                if (islogin) {
                    // The host activity must be a YLBaseActivity for this cast to succeed.
                    YLBaseActivity activity = (YLBaseActivity) getActivity();
                    if (activity != null) {
                        activity.playCurrentAudio();
                    }
                } else {
                    // Logged-out users are sent to login and asked to sign in first, and nothing
                    // plays.
                    LoginActivity.open(getActivity(), null);
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isPlay(IsPlayBean isPlayBean) {
        // The event's content is not read; the state comes from YLApp.isPlaying().
        isPlaying = YLApp.isPlaying();
        updatePlayIcon();
    }

    public void updatePlayIcon() {
        if (isPlaying) {
            // 24 dp is converted to pixels, so the GIF is drawn 24 dp square on any screen
            // density.
            int size = DensityUtils.dp2px(24.0F);
            Glide.with(YLApp.getInstance()).asGif().load(R.drawable.play_gif_black)
                    .override(size, size)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(imvAudio);
        } else {
            // When nothing is playing, the static icon replaces the animation.
            imvAudio.setImageResource(R.mipmap.nav_play_black);
        }
    }


    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the fragments list, which initView fills with two pages.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE tells ViewPager that every page has changed, so notifyDataSetChanged
            // rebuilds all pages instead of keeping them.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
