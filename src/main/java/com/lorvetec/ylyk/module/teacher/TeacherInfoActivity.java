/*
 * Teacher introduction screen. initData reads the teacher id, name and source page from the
 * "bundle" extra, records the visit, and asks the presenter to load the teacher.
 * setTeacherInfoData receives the result and builds one tab per non-empty list, plus a pager with
 * one TeacherAlbumFragment per tab. It then fills the header and posts the bean on EventBus,
 * stamped with this activity's hashCode, so the fragments render their part. Tab and pager
 * selections follow each other in both directions. When there are no tabs, a plain content layout
 * replaces the coordinator.
 */
package com.lorvetec.ylyk.module.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorvetec.ylyk.R;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.TeacherInfoBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 老师介绍
 */
public class TeacherInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Bound by a literal resource id rather than an R.id name, and the binding class uses the same
     * literal.
     */
    @BindView(2131363281)
    ImageView ivXiapeng;
    @BindView(2131365097)
    TextView tvTeacherNameXia;
    @BindView(2131365093)
    TextView tvTeacherInfoXia;
    @BindView(R.id.iv_teacher_headimg)
    ImageView ivTeacherHeadimg;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_info)
    TextView tvTeacherInfo;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(2131363965)
    RelativeLayout rlIncludeTeacherXia;
    @BindView(R.id.rl_include_teacher)
    RelativeLayout rlIncludeTeacher;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.top_line)
    View topLine;

    /**
     * Created in createPresenter. The fragments reach the same instance through getPresenter.
     */
    private TeacherInfoPresenter presenter;
    private String teacherId;
    private String teacherName;
    /**
     * Filled in the fixed order albums, audio, video. Its size is the pager's page count, and each
     * title is mapped back to a fragment type in getItem.
     */
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The ratio equals exactly 1 only at offset 0, when the app bar is fully expanded, so the top
     * line shows then and hides at any collapse. With a range of 300, offset 0 gives 300/300=1
     * (visible) and offset -50 gives 250/300 (gone). A range of 0 yields NaN, which hides it.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        if ((offset + totalScrollRange) * 1.0f / totalScrollRange == 1.0f) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a tab only for a list that is non-null and non-empty. Null data adds none.
     */
    private void setupTabs(TeacherInfoBean teacherInfoBean) {
        TeacherInfoBean.DataBean data = teacherInfoBean.getData();
        if (data != null) {
            if (data.getAlbums() != null && data.getAlbums().size() > 0) {
                tabs.add(new TabEntity("主讲专辑", 0, 0));
            }
            if (data.getCourses() != null && data.getCourses().size() > 0) {
                tabs.add(new TabEntity("音频课", 0, 0));
            }

            if (data.getLiveCourses() != null && data.getLiveCourses().size() > 0) {
                tabs.add(new TabEntity("视频课", 0, 0));
            }

            // With no tabs the tab layout is never configured, and setTeacherInfoData shows the
            // plain content instead.
            if (tabs.size() > 0) {
                tabLayout.setTabData(tabs);
                tabLayout.setScrollContainer(true);
                tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabReselect(int position) {

                    }

                    @Override
                    public void onTabSelect(int position) {
                        // Tab clicks move the pager, and onPageSelected below moves the tab back,
                        // keeping the two in step.
                        viewPager.setCurrentItem(position);
                    }

                });
                tabLayout.notifyDataSetChanged();
                tabLayout.setCurrentTab(0);
            }
        }
    }

    /**
     * A pager that creates a typed fragment per tab. Only the current fragment is resumed.
     */
    private void setupViewPager() {
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Maps a title back to a type, and any title that is neither of the first two
                // counts as video. With no albums but both course lists, the tabs are audio then
                // video, so page 0 gets type 1 and page 1 gets type 2.
                String title = tabs.get(i).getTabTitle();
                int type = 0;
                if (title.equals("主讲专辑")) {
                    type = 0;
                } else if (title.equals("音频课")) {
                    type = 1;
                } else {
                    type = 2;
                }
                return TeacherAlbumFragment.newInstance(type);
            }
        };
        // A limit of 3 covers the at most three tabs, so switching pages keeps every fragment
        // alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The caller's bundle travels under the "bundle" extra. initData reads the teacherId,
     * teacherName and fromPage keys from it, each defaulting to an empty string.
     */
    public static void open(Context context, Bundle data) {
        Intent intent = new Intent(context, TeacherInfoActivity.class);
        intent.putExtra("bundle", data);
        context.startActivity(intent);
    }


    @Override
    protected RequestSender createPresenter() {
        presenter = new TeacherInfoPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        tvTitle.setText("老师介绍");
        ivBack.setOnClickListener(v -> onBackClick(v));
        ivEmptyIcon.setImageResource(R.drawable.empty);
        tvEmptyHint.setText("暂无内容");
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, offset) -> onAppBarOffsetChanged(appBarLayout1, offset));
    }

    @Override
    protected void initData() {
        // Without the bundle, nothing is tracked or loaded.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            teacherId = bundle.getString("teacherId", "");
            teacherName = bundle.getString("teacherName", "");
            String fromPage = bundle.getString("fromPage", "");

            SensorsTracker.trackTeacherDetail(teacherName, teacherId, fromPage);

            presenter.loadTeacherInfo(teacherId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_info;
    }

    /**
     * Tabs and pager are set up before the post, so the posted bean can reach fragments built for
     * those tabs.
     */
    public void setTeacherInfoData(TeacherInfoBean teacherInfoBean) {
        setupTabs(teacherInfoBean);
        setupViewPager();

        //设置老师信息
        TeacherInfoBean.DataBean.TeacherBeam result = teacherInfoBean.getData() == null ? null : teacherInfoBean.getData().getTeacher();
        if (result != null) {
            teacherId = result.getTeacherId();
            teacherName = result.getTeacherName();
            String avtarUrl = result.getAvtarUrl();
            String brief = result.getBrief();
            // A teacher whose name equals this literal gets the alternate header layout, which
            // shows only the brief. All others get the standard header with name, brief and
            // avatar.
            if ("林一".equals(teacherName)) {
                rlIncludeTeacher.setVisibility(View.GONE);
                rlIncludeTeacherXia.setVisibility(View.VISIBLE);
                tvTeacherInfoXia.setText(brief);
            } else {
                rlIncludeTeacher.setVisibility(View.VISIBLE);
                rlIncludeTeacherXia.setVisibility(View.GONE);
                tvTeacherName.setText(teacherName);
                tvTeacherInfo.setText(brief);
                Glide.with(this)
                        .load(avtarUrl)
                        .override((int) (DensityUtils.dp2px(120) / 1.2f), (int) (DensityUtils.dp2px(120) / 1.2f))
                        .error(R.drawable.setting_default_photo)
                        .placeholder(R.drawable.setting_default_photo).circleCrop()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(ivTeacherHeadimg);
            }
            // With no tabs, the teacher header is rendered into llContent and the coordinator with
            // tabs and pager is hidden.
            if (tabs.size() == 0) {
                TeacherHeaderHelper.bindTeacherHeader(llContent, result, teacherName);
                llContent.setVisibility(View.VISIBLE);
                coordinator.setVisibility(View.GONE);
            }
        }
        // The stamp is what the fragments compare with their host's hashCode.
        teacherInfoBean.setHashcode(hashCode());
        EventBus.getDefault().post(teacherInfoBean);
    }

}
