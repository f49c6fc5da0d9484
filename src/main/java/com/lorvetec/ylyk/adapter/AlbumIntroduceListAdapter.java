/*
 * Binds introduction rows whose content is either plain text or a list of teacher beans, and the
 * runtime type of that content picks how the row is drawn. Text rows show the content view and
 * hide the nested teacher list. List rows build a nested vertical teacher list whose taps open the
 * teacher screen with that teacher's id.
 */
package com.lorvetec.ylyk.adapter;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumIntroduceActivity;
import com.lorvetec.ylyk.activity.TeacherActivity;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.util.List;

public class AlbumIntroduceListAdapter extends BaseQuickAdapter {
    public AlbumIntroduceListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (AlbumIntroduceActivity.IntroduceItem) item);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, AlbumIntroduceActivity.IntroduceItem ItemBean) {

        baseViewHolder.setText(R.id.title, ItemBean.getTitle());

        // Content that is neither a String nor a List matches no branch, so only the title is set
        // for that row.
        if (ItemBean.getContent() instanceof String) {
            baseViewHolder.setText(R.id.content, (String) ItemBean.getContent());
            baseViewHolder.setVisible(R.id.teacher_all, false);
            baseViewHolder.setVisible(R.id.content, true);
        } else if (ItemBean.getContent() instanceof List) {
            baseViewHolder.setVisible(R.id.teacher_all, true);
            // A new inner adapter and layout manager are built on every bind, so the nested list
            // always shows the current item's teachers.
            IntroduceTeacherListAdapter teacherListAdapter = new IntroduceTeacherListAdapter(R.layout.item_teacher, (List<AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean>) ItemBean.getContent());
            RecyclerView teacher_all = (RecyclerView) baseViewHolder.getView(R.id.teacher_all);
            teacher_all.setLayoutManager(new LinearLayoutManager(getContext()));
            // With nested scrolling off, the inner list does not scroll on its own inside the
            // outer one.
            teacher_all.setNestedScrollingEnabled(false);
            teacher_all.setAdapter(teacherListAdapter);
            teacherListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle intent = new Bundle();
                    // The tapped position indexes the same list the inner adapter was built from.
                    // The id is a string parsed to int, so a non-numeric id throws
                    // NumberFormatException here.
                    intent.putInt("teacherId", Integer.parseInt(((List<AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean>) ItemBean.getContent()).get(position).getId()));
                    TeacherActivity.start(getContext(), intent);
                }
            });

            baseViewHolder.getView(R.id.content).setVisibility(View.GONE);
        }


    }
}
