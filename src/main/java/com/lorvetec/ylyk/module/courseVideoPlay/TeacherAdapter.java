/*
 * Lists a live course's sub-teachers in a RecyclerView. Each card shows a teacher's name, brief
 * and avatar, and opens that teacher's info page when tapped. The adapter keeps a reference to the
 * list it was given, so getItemCount and onBindViewHolder read it as it stands, and callers must
 * notify the adapter after changing it. ViewHolder binds its views through ButterKnife in its
 * constructor.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.LiveCourseDetailBean;
import com.lorvetec.ylyk.module.teacher.TeacherInfoActivity;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.ViewHolder> {
    /**
     * Holds the caller's list by reference, without copying it.
     */
    private List<LiveCourseDetailBean.DataBean.LiveBean.SubTeacherBean> teacherList;

    private Context context;

    public TeacherAdapter(Context context, List<LiveCourseDetailBean.DataBean.LiveBean.SubTeacherBean> teacherList) {
        this.context = context;
        this.teacherList = teacherList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveCourseDetailBean.DataBean.LiveBean.SubTeacherBean teacherBean = teacherList.get(position);
        holder.tvTeacherName.setText(teacherBean.getTeacherName());
        holder.tvTeacherTitle.setText(teacherBean.getBrief());
        // The avatar is decoded at 90 dp divided by 1.2, in pixels. For example, where 90 dp is
        // 270 px, the override is 225 by 225.
        Glide.with(context)
                .load(teacherBean.getAvatarUrl())
                .override((int) (DensityUtils.dpToPx(90) / 1.2f), (int) (DensityUtils.dpToPx(90) / 1.2f))
                .into(holder.ivTeacherIcon);

        // Each bind sets a new listener, replacing the one a recycled card had. The listener
        // captures this position's bean, so a tap opens the teacher now shown.
        holder.cvRoot.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("teacherName", teacherBean.getTeacherName());
                b.putString("teacherId", teacherBean.getTeacherId());
                b.putString("teacherIcon", teacherBean.getAvatarUrl());
                // Fixed label telling the info page which list opened it.
                b.putString("fromPage", "直播老师列表");

                TeacherInfoActivity.open(context, b);
                // Reports the click to the Sensors analytics SDK after the page opens.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent, with attachToRoot false, so the layout params come from the
        // RecyclerView while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(2131558890, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return teacherList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131363246)
        ImageView ivTeacherIcon;
        @BindView(2131365095)
        TextView tvTeacherName;
        @BindView(2131365100)
        TextView tvTeacherTitle;
        @BindView(2131362530)
        CardView cvRoot;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
