/*
 * Lists the courses of one album, one row per list entry, and shows live progress for whichever
 * course the downloader is currently fetching. onBindViewHolder marks that course's status view by
 * setting its tag to the course id and keeping it in downloadingView. updateDownloadProgress then
 * rewrites that view only while the tag still matches, so a recycled view that now shows another
 * course is left alone. Left swipes are recorded so closeSwipeMenu can close the last one, and the
 * delete button passes the row's course to the click listener.
 */
package com.lorvetec.ylyk.module.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.managers.download.CourseDownloader;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.SwipeMenuLayout;

import java.io.File;
import java.util.List;

class DownloadCourseAdapter extends RecyclerView.Adapter<DownloadCourseAdapter.ViewHolder> {
    private Context context;
    private List<DownloadCourseBean> courses;
    private SwipeMenuLayout openedSwipeLayout;
    private OnCourseClickListener courseClickListener;
    /**
     * A view reference rather than a position, so it follows its holder through recycling. The tag
     * is what ties it to a course.
     */
    private TextView downloadingView;

    DownloadCourseAdapter(Context context, List<DownloadCourseBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558845, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadCourseBean course = courses.get(position);
        // The cover file is found by album and course id. If it is missing or empty, the course
        // icon URL is loaded instead.
        String path = FilePaths.getCoverPath(course.getAlbumGoodsId(), course.getCourseGoodsId());
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            Glide.with(context).load(path)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                    .error(2131624262)
                    .override((int) (DensityUtils.dp2px(75) / 1.2f), (int) (DensityUtils.dp2px(100) / 1.2f))
                    .placeholder(2131624262)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivIcon);
        } else {
            Glide.with(context).load(course.getIconUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                    .error(2131624262)
                    .override((int) (DensityUtils.dp2px(75) / 1.2f), (int) (DensityUtils.dp2px(100) / 1.2f))
                    .placeholder(2131624262)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivIcon);
        }
        boolean flag = "live".equals(course.getCourseType()) || "video".equals(course.getCourseType());
        holder.ivVideo.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.tvTitle.setText(course.getCourseName());
        holder.tvTeacher.setText(course.getTeacher());
        holder.tvDuration.setText(TimeUtils.formatDuration(course.getDuration()));
        // If this holder showed the downloading course, its tag is cleared before rebinding, so
        // progress updates stop reaching a row that may now show another course.
        if (downloadingView != null && downloadingView.equals(holder.tvDownloadStatus)){
            downloadingView.setTag("");
        }
        // The current id is used directly with equals, so the downloader must not return null
        // here.
        if (CourseDownloader.getInstance().getCurrentCourseId().equals(course.getCourseGoodsId())) {
            downloadingView = holder.tvDownloadStatus;
            downloadingView.setTag(course.getCourseGoodsId());
            downloadingView.setTextColor(context.getResources().getColor(2131099842));
            // The first text uses the downloader's progress at bind time; for example, 42 shows as
            // 正在下载42%. Later values come through updateDownloadProgress.
            downloadingView.setText("正在下载" + CourseDownloader.getInstance().getCurrentProgress() + "%");
        } else {
            String downloadStatus = course.getStatus();
            // A null or empty status, or one not matched below, shows no status text.
            holder.tvDownloadStatus.setTextColor(context.getResources().getColor(2131099652));
            holder.tvDownloadStatus.setText("");
            if (!TextUtils.isEmpty(downloadStatus)) {
                holder.tvDownloadStatus.setTextColor(context.getResources().getColor(2131099652));
                // Every occurrence of error is removed and the rest is shown after the failure
                // text. For example, a status of error404 displays 下载失败404.
                if (downloadStatus.contains("error")) {
                    String errorCode = downloadStatus.replace("error", "");
                    holder.tvDownloadStatus.setText("下载失败" + errorCode);
                } else if (downloadStatus.equals("stop")) {
                    holder.tvDownloadStatus.setText("已停止");
                } else if (downloadStatus.equals("wait")) {
                    holder.tvDownloadStatus.setText("等待下载");
                }
            }
        }
        try {
            holder.aslCourse.setOnSwipeStateChangeListener(isLeftSwipe -> {
                onSwipeStateChanged(holder, isLeftSwipe);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvDelete.setOnClickListener(v -> {
            onDeleteClick(holder, course, v);
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131363109)
        ImageView ivIcon;
        @BindView(2131363264)
        ImageView ivVideo;
        @BindView(2131362526)
        CardView cvIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(2131365090)
        TextView tvTeacher;
        @BindView(2131364705)
        TextView tvDuration;
        @BindView(2131364703)
        TextView tvDownloadStatus;
        @BindView(2131364682)
        TextView tvDelete;
        @BindView(2131364225)
        SwipeMenuLayout aslCourse;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void closeSwipeMenu() {
        if (openedSwipeLayout != null) {
            openedSwipeLayout.smoothClose();
        }
    }

    /**
     * Only a left swipe updates the record, and other state changes leave the previous layout in
     * place.
     */
    private void onSwipeStateChanged(ViewHolder holder, boolean isLeftSwipe) {
        if (isLeftSwipe) {
            //记录已打开的侧滑，以便之后关闭
            openedSwipeLayout = holder.aslCourse;
        }
    }

    @SensorsDataInstrumented
    private void onDeleteClick(ViewHolder holder, DownloadCourseBean course, View v) {
        // Clears the left-swipe flag on every course in the list, not only the tapped one, then
        // closes this row's menu before telling the listener.
        for (DownloadCourseBean courseBean : courses) {
            courseBean.setLeftSwipe(false);
        }
        holder.aslCourse.smoothClose();
        // With no listener set, a tap only closes the menu and is tracked.
        if (courseClickListener != null) {
            courseClickListener.onClick(v, course);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnCourseClickListener(OnCourseClickListener listener) {
        courseClickListener = listener;
    }

    /**
     * Works only while courseId equals the tag set during binding. For example, after a rebind
     * clears the tag to an empty string, an update for course A changes nothing. courseId must not
     * be null.
     */
    public void updateDownloadProgress(String courseId, int donePercent) {
        if (downloadingView != null && courseId.equals(downloadingView.getTag())) {
            downloadingView.setTextColor(context.getResources().getColor(2131099842));
            downloadingView.setText("正在下载" + donePercent + "%");
        }
    }

    public interface OnCourseClickListener {
        void onClick(View v, DownloadCourseBean course);
    }
}
