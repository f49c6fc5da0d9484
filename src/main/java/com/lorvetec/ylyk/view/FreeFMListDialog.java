/*
 * Shows a bottom sheet of FM programs in tabs, with one ViewPager page for each entry in
 * programGroups and each page holding a vertical RecyclerView of that group's programs. setupPages
 * marks the selected program, builds the pages and tabs, opens on selectedGroup, and on each tab
 * change sends an analytics event and updates selectedGroup. Tapping a program whose start time
 * has passed stores its position, notifies selectionListener and dismisses the dialog, while a
 * program that has not started only shows a toast. programGroups must be non-null before
 * onCreateDialog runs.
 */
package com.lorvetec.ylyk.view;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.adapter.radiostation.FreeFMListProgramDialogAdapter;
import com.lorvetec.ylyk.adapter.viewpager.ProgramPagerAdapter;
import com.lorvetec.ylyk.bean.PlayListPosition;
import com.lorvetec.ylyk.bean.RadioFreeFMBean;
import com.lorvetec.ylyk.utils.AnalyticsUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class FreeFMListDialog extends DialogFragment {

    @BindView(R.id.close)
    TextView close;
    Unbinder unbinder;

    /**
     * Zero-based indices of a group and of a program within it; together they choose the single
     * program drawn as selected.
     */
    private int selectedGroup, selectedProgram;
    /**
     * When true, no program is marked selected even if the indices match.
     */
    boolean selectionDisabled = false;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    List<RadioFreeFMBean> programGroups;

    /**
     * Holds one inflated page view per group, in programGroups order, and is handed to the pager
     * adapter.
     */
    private ArrayList<View> pageViews;
    /**
     * Called on item click when set; a null listener only dismisses the dialog.
     */
    private ProgramSelectListener selectionListener;

    /**
     * Receives zero-based indices into programGroups and into that group's program list.
     */
    public interface ProgramSelectListener {
        void onProgramSelected(int groupIndex, int programIndex);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        Dialog builder = new Dialog(getActivity(), R.style.BottomDialog);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.activity_free_fm_player_dialog);
        builder.setCanceledOnTouchOutside(true);
        Window window = builder.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setAttributes(layoutParams);

        }
        // Must follow setContentView because views are looked up inside the dialog; setupPages
        // then uses the bound tabLayout and viewPager.
        unbinder = ButterKnife.bind(this, builder);
        setupPages();
        return builder;
    }

    private void setupPages() {
        // 填充RecyclerView数据
        pageViews = new ArrayList<>();
        // Iterates every group; a null programGroups or a null program list would throw here.
        for (int j = 0; j < programGroups.size(); j++) {
            List<RadioFreeFMBean.ProgramListBean> daily_programs = programGroups.get(j).getProgram_list();
            for (int i = 0; i < daily_programs.size(); i++) {
                // Every flag is cleared first, so across all groups at most one program ends up
                // selected. With selectedGroup 1 and selectedProgram 3, only the fourth program of
                // the second group is set.
                daily_programs.get(i).setSelete(false);
                if (selectedGroup == j && selectedProgram == i && !selectionDisabled) {
                    daily_programs.get(i).setSelete(true);
                }
            }
            FreeFMListProgramDialogAdapter oAttentionSivTeamAdapter = new FreeFMListProgramDialogAdapter(R.layout.item_free_fm_program, programGroups.get(j).getProgram_list());
            View programView = getActivity().getLayoutInflater().inflate(R.layout.fragment_free_fm_program, null);
            RecyclerView recyclerView = (RecyclerView) programView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(oAttentionSivTeamAdapter);
            // Copies the loop index into a local the click handler can capture, so each page reads
            // its own group's programs.
            int groupNumber = j;
            oAttentionSivTeamAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Whole seconds since the epoch, compared below with start_time parsed as a
                    // long.
                    long current = System.currentTimeMillis() / 1000;   //获取当前时间并转换为秒

                    // start_time must be a decimal string; anything else makes parseLong throw
                    // NumberFormatException.
                    long time = Long.parseLong(programGroups.get(groupNumber).getProgram_list().get(position).getStart_time());
                    // For example, with current 1000 and start 1200 the toast is shown and nothing
                    // changes, while current 1300 would select the program and dismiss.
                    if (current < time) {
                        Toast.makeText(getActivity(), "节目未开始", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedProgram = position;
                        if (selectionListener != null) {
                            // The group reported is selectedGroup, meaning the last page the pager
                            // listener recorded or the starting value, not groupNumber.
                            selectionListener.onProgramSelected(selectedGroup, selectedProgram);
                        }
                        dismiss();
                    }
                }
            });
            pageViews.add(programView);
        }
        ProgramPagerAdapter pagerAdapter = new ProgramPagerAdapter(pageViews, programGroups);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Puts 10dp margins on each side of every tab.
        setTabMargins(tabLayout, 10, 10);


        // This runs before the page-change listener is attached, so opening on selectedGroup sends
        // no analytics event and leaves selectedGroup as it is.
        viewPager.setCurrentItem(selectedGroup);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // date_type 0, 1 and 2 each send their own event; any other value sends none but
                // still updates selectedGroup.
                switch (programGroups.get(position).getDate_type()) {
                    case 0:
                        AnalyticsUtils.trackEvent("fm_yesterday");
                        break;
                    case 1:
                        AnalyticsUtils.trackEvent("fm_today");
                        break;
                    case 2:
                        AnalyticsUtils.trackEvent("fm_tomorrow");
                        break;
                }
                selectedGroup = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reaches the tab strip through a reflected field named mTabStrip and gives each tab zero
     * padding, weight 1 and the given start and end margins in dp.
     */
    public void setTabMargins(TabLayout tabLayout, int startItemDP, int endItemDP) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses; when
            // the field is absent the trace is printed and the method returns without changes.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip == null) return;
        tabStrip.setAccessible(true);
        try {
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabLayout);

            // Converts using the system display metrics and truncates to int; at density 2.0, 10dp
            // becomes 20px.
            int startMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startItemDP, Resources.getSystem().getDisplayMetrics());
            int endMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, endItemDP, Resources.getSystem().getDisplayMetrics());
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // A width of 0 with weight 1 splits the strip's width evenly among the tabs.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = startMargin;
                params.rightMargin = endMargin;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; calling it a second time throws.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayListPosition playListPosition) {
    }

    @OnClick(R.id.close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * The visibility and lifecycle overrides below call the superclass and forward the same
     * callback to the analytics helpers.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * Tracing starts before super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    /**
     * The session stop is reported before super.onPause, with whether the fragment is still
     * visible.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), this.isVisible());
        super.onPause();
    }
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
    /**
     * The session start is reported before super.onStart, mirroring the stop in onPause.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
