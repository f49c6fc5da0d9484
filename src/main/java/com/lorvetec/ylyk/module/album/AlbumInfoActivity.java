/*
 * Shows an album's detail screen: a fixed title, a back button that finishes, and a vlayout list
 * with one header row for the album description followed by one row per main teacher. initData
 * reads the album bean from the bundle that open nests in the intent. setTeacherListData then
 * builds a DelegateAdapter from a header sub-adapter and a teacher sub-adapter that share one
 * recycled-view pool. Tapping a teacher opens TeacherInfoActivity with that teacher's details, and
 * a "teacher" flag in the bundle scrolls straight to the teacher rows.
 */
package com.lorvetec.ylyk.module.album;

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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.AlbumCourseInfoBean;
import com.lorvetec.ylyk.beans.homepage.HomeFamousTeacherBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.teacher.TeacherInfoActivity;
import com.lorvetec.ylyk.module.teacher.TeacherListHolder;
import com.lorvetec.ylyk.module.teacher.OnItemClickListener;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VBaseAdapter;

import java.util.LinkedList;
import java.util.List;

public class AlbumInfoActivity extends BaseActivity {

    /**
     * The caller's bundle travels as the extra "bundle". It must hold the album bean as a
     * Serializable under "bean" and may hold a boolean "teacher".
     */
    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AlbumInfoActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.baijiayun.liveshow.ui.R.id.rv_album_teacher)
    RecyclerView rvAlbumTeacher;

    private DelegateAdapter delegateAdapter;
    private AlbumCourseInfoBean.DataBean albumData;
    private RecyclerView.RecycledViewPool pool;
    private List<DelegateAdapter.Adapter> adapters;
    private int nextViewType;

    private List<HomeFamousTeacherBean> teachers;

    @Override
    protected RequestSender createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 2131558433;
    }

    @Override
    protected void initView() {
        tvTitle.setText("专辑详情");
    }

    @Override
    protected void initData() {
        // Without the extra, getBundleExtra returns null. A missing bean stops setup and leaves
        // the list empty.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        albumData = (AlbumCourseInfoBean.DataBean) bundle.getSerializable("bean");
        if (albumData == null) {
            return;
        }
        setTeacherListData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void setTeacherListData() {
        teachers = albumData.getMainTeachers();
        // With no teachers no adapter is attached at all, so the description header is not shown
        // either.
        if (teachers == null || teachers.size() <= 0) {
            return;
        }
        nextViewType = 0;

        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        manager.setRecycleOffset(300);
        rvAlbumTeacher.setLayoutManager(manager);

        pool = new RecyclerView.RecycledViewPool();
        rvAlbumTeacher.setRecycledViewPool(pool);

        delegateAdapter = new DelegateAdapter(manager, false);

        rvAlbumTeacher.setAdapter(delegateAdapter);

        // A list left by an earlier call is cleared so that sub-adapters are not added twice.
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }

        // Because of the post-increment, the limit of 1 goes to type 0, and the header adapter
        // below is built with the value 1.
        pool.setMaxRecycledViews(nextViewType++, 1);

        SingleLayoutHelper layoutHelper0 = new SingleLayoutHelper();
        VBaseAdapter headAdapter = new VBaseAdapter<>(this, nextViewType)
                .setLayout(2131558784)
                .setLayoutHelper(layoutHelper0)
                .setItem(albumData.getAlbumDescription())
                .setHolder(AlbumInfoHeadHolder.class);
        adapters.add(headAdapter);

        // In the same way, the limit of 10 goes to type 1, and the teacher adapter is built with
        // the value 2.
        pool.setMaxRecycledViews(nextViewType++, 10);

        BaseLayoutHelper layoutHelper1 = new LinearLayoutHelper();
        layoutHelper1.setBgColor(Color.parseColor("#ffffff"));
        VBaseAdapter teacherAdapter = new VBaseAdapter<>(this, nextViewType)
                .setLayout(2131558945)
                .setLayoutHelper(layoutHelper1)
                .setData(teachers)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object item) {
                        // The position indexes the teachers list directly. The chosen teacher's
                        // id, name, avatar URL and brief are copied into the bundle along with a
                        // fixed source-page label.
                        Bundle bundle = new Bundle();
                        bundle.putString("teacherId", teachers.get(position).getTeacherId());
                        bundle.putString("teacherName", teachers.get(position).getTeacherName());
                        bundle.putString("teacherIcon", teachers.get(position).getAvtarUrl());
                        bundle.putString("teacherIntroduce", teachers.get(position).getBrief());
                        bundle.putString("fromPage", "专辑");
                        TeacherInfoActivity.open(AlbumInfoActivity.this, bundle);
                    }
                })
                .setHolder(TeacherListHolder.class);
        adapters.add(teacherAdapter);
        delegateAdapter.setAdapters(adapters);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Position 0 is the description header, so position 1 is the first teacher row, and it
        // lands 30dp below the top.
        if (bundle.getBoolean("teacher", false)) {
            manager.scrollToPositionWithOffset(1, DensityUtils.dp2px(30));
        }
    }
}
