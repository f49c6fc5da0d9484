/*
 * Shows the recommended teacher list screen. initData asks the presenter for the list, and the
 * reply comes back through setTeacherListData. That method builds a vlayout DelegateAdapter with
 * two sections: the first teacher in a single top block and the rest in a linear list. Tapping an
 * item in either section opens the teacher detail screen with that teacher's fields in a Bundle.
 */
package com.lorvetec.ylyk.module.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.TeacherListBean;
import com.lorvetec.ylyk.beans.homepage.HomeFamousTeacherBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.widget.VBaseAdapter;

import java.util.LinkedList;
import java.util.List;

public class TeacherListActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    @BindView(2131364093)
    RecyclerView rvTeacher;

    /**
     * initData dereferences this field, so createPresenter must have run before initData.
     */
    private TeacherListPresenter presenter;
    /**
     * Hands out view types. It restarts at 0 on each data load, so the two sections always get
     * types 1 and 2.
     */
    private int viewTypeIndex;
    private List<HomeFamousTeacherBean> teachers;
    DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Callers pass their extras as one Bundle, stored under the "bundle" key of the intent.
     */
    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TeacherListActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected RequestSender createPresenter() {
        presenter = new TeacherListPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        tvTitle.setText("老师推荐");
    }

    @Override
    protected void initData() {
        presenter.loadTeacherList();
    }

    @Override
    protected int getLayoutId() {
        return 2131558500;
    }

    @OnClick(2131363022)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void setTeacherListData(TeacherListBean data) {
        teachers = data.getData();
        // A null or empty list leaves the screen unchanged, with no adapter set.
        if (teachers != null && teachers.size() > 0) {
            viewTypeIndex = 0;
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
            //设置子布局数据的预缓存区域
            layoutManager.setRecycleOffset(300);
            rvTeacher.setLayoutManager(layoutManager);
            recycledViewPool = new RecyclerView.RecycledViewPool();
            rvTeacher.setRecycledViewPool(recycledViewPool);
            // The layout manager, view pool and delegate adapter are all rebuilt on each call, so
            // a second response replaces the whole list rather than adding to it.
            delegateAdapter = new DelegateAdapter(layoutManager, false);
            rvTeacher.setAdapter(delegateAdapter);
            // The section list is reused across calls but emptied first, so old adapters never sit
            // beside new ones.
            if (adapters != null) {
                adapters.clear();
            } else {
                adapters = new LinkedList<>();
            }

            // The pre-increment makes the top section's view type 1. The pool keeps at most one
            // spare view of that type because the section holds a single item.
            recycledViewPool.setMaxRecycledViews(++viewTypeIndex, 1);
            SingleLayoutHelper teacherTop = new SingleLayoutHelper();
            VBaseAdapter teacherAdapter = new VBaseAdapter<>(this, viewTypeIndex)
                    .setLayout(2131558946)
                    .setLayoutHelper(teacherTop)
                    .setItem(teachers.get(0))
                    .setOnItemClickListener(new com.lorvetec.ylyk.module.teacher.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, Object data) {
                            Bundle bundle = new Bundle();
                            // This reads index 0 of the teachers field rather than the data
                            // argument, so it uses the list from the latest call.
                            bundle.putString("teacherId", teachers.get(0).getTeacherId());
                            bundle.putString("teacherName", teachers.get(0).getTeacherName());
                            bundle.putString("teacherIcon", teachers.get(0).getAvtarUrl());
                            bundle.putString("teacherIntroduce", teachers.get(0).getBrief());
                            bundle.putString("fromPage", "更多名师列表");
                            TeacherInfoActivity.open(TeacherListActivity.this, bundle);
                        }
                    })
                    .setHolder(TeacherListTopHolder.class);
            adapters.add(teacherAdapter);

            // The list section gets view type 2 and up to 10 pooled views because it holds many
            // rows.
            recycledViewPool.setMaxRecycledViews(++viewTypeIndex, 10);
            BaseLayoutHelper teacherHot = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
            teacherHot.setBgColor(Color.parseColor("#ffffff"));
            VBaseAdapter teacherHotAdapter = new VBaseAdapter<>(this, viewTypeIndex)
                    .setLayout(2131558945)
                    .setLayoutHelper(teacherHot)
                    .setData(teachers.subList(1,teachers.size()))
                    .setOnItemClickListener(new com.lorvetec.ylyk.module.teacher.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, Object data) {
                            Bundle bundle = new Bundle();
                            // The position counts from the start of the sublist, so adding 1 maps
                            // it back into teachers. For example, tapping the first list row gives
                            // position 0 and opens teachers.get(1).
                            bundle.putString("teacherId", teachers.get(position+1).getTeacherId());
                            bundle.putString("teacherName", teachers.get(position+1).getTeacherName());
                            bundle.putString("teacherIcon", teachers.get(position+1).getAvtarUrl());
                            bundle.putString("teacherIntroduce", teachers.get(position+1).getBrief());
                            bundle.putString("fromPage", "更多名师列表");
                            TeacherInfoActivity.open(TeacherListActivity.this, bundle);
                        }
                    })
                    .setHolder(TeacherListHolder.class);
            adapters.add(teacherHotAdapter);

            // Sections are shown in the order they were added: the top block first, then the list.
            delegateAdapter.setAdapters(adapters);
        }
    }
}
