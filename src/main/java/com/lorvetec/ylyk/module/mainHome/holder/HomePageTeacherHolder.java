/*
 * Binds a famous-teacher module into a titled horizontal list. Each bind creates a new horizontal
 * LinearLayoutManager and HomepageTeacherAdapter, and reads the title from a tag stored on
 * itemView. The "more" link shows unless isMore is "0". A decoration indents only the first
 * teacher. Tapping a teacher opens TeacherInfoActivity with that teacher's fields and records two
 * Sensors events. "More" opens TeacherListActivity.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.mainHome.adapter.HomepageTeacherAdapter;
import com.lorvetec.ylyk.module.teacher.TeacherInfoActivity;
import com.lorvetec.ylyk.module.teacher.TeacherListActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class HomePageTeacherHolder extends VLayoutBaseHolder<HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean> {

    public HomePageTeacherHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void setData(int position, HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean moduleData) {
        super.setData(position, moduleData);
        RecyclerView recyclerview = get(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(manager);
        TextView textView = get(R.id.tv_title);
        // The tag keyed by R.id.tv_title is cast to String. It must be a String or null, or the
        // cast throws ClassCastException.
        textView.setText((String) itemView.getTag(R.id.tv_title));
        TextView tv_more = get(R.id.tv_more);
        // Putting the "0" literal first means a null isMore does not throw, and the link is shown.
        if (("0").equals(moduleData.getIsMore()))
            tv_more.setVisibility(View.GONE);
        else
            tv_more.setVisibility(View.VISIBLE);
        HomepageTeacherAdapter teacherAdapter = new HomepageTeacherAdapter(R.layout.item_homepage_teacher, moduleData.getFamousTeacher());


        // Decorations already on the RecyclerView are removed before a new one is added. Since
        // each bind adds one, rebinding a recycled holder keeps a single decoration instead of
        // stacking insets.
        for (int index = 0; index < recyclerview.getItemDecorationCount(); index++) {
            recyclerview.removeItemDecorationAt(index);
        }
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only adapter position 0 gets a 12dp left inset. For positions 0, 1 and 2, the
                // left offsets are 12dp, 0 and 0.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = DensityUtils.dp2px(12);
                } else {
                    outRect.left = DensityUtils.dp2px(0);
                }
            }
        });
        recyclerview.setAdapter(teacherAdapter);
        // The click handler indexes the famousTeacher list of the moduleData captured at this bind
        // by the clicked adapter position. It copies name, id, icon and introduction into the
        // Bundle. The fixed label is used both as fromPage and as the homepage-click event. The
        // recommend event receives the teacher's name, id and position.
        teacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("teacherName", moduleData.getFamousTeacher().get(position).getTeacherName());
                bundle.putString("teacherId", moduleData.getFamousTeacher().get(position).getTeacherId());
                bundle.putString("teacherIcon", moduleData.getFamousTeacher().get(position).getTeacherIcon());
                bundle.putString("teacherIntroduce", moduleData.getFamousTeacher().get(position).getTeacherIntroduce());
                bundle.putString("fromPage", "名师推荐");
                TeacherInfoActivity.open(mContext, bundle);
                SensorsTracker.trackHomepageClick("名师推荐");
                SensorsTracker.trackHomepageTeacherRecommend(moduleData.getFamousTeacher().get(position).getTeacherName(), moduleData.getFamousTeacher().get(position).getTeacherId(), position);
            }
        });
        // "More" opens the teacher list with an empty Bundle, then records the view click.
        setClickListener(R.id.tv_more, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TeacherListActivity.open(mContext, new Bundle());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
