/*
 * Renders the activity's course list as rows, sizing the thumbnail by course type and loading the
 * cover from the local file when present, or from the icon URL otherwise. The adapter holds the
 * caller's list by reference, so the caller must notify after every change. In select mode each
 * row shows a tick icon; clicks flip the bean's select flag here and then report to the listener,
 * which recounts. Outside select mode a row click, once past the rapid-click check, is reported
 * for playback.
 */
package com.lorvetec.ylyk.module.download.courseList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.io.File;
import java.util.List;

class DownloadCourseListAdapter extends RecyclerView.Adapter<DownloadCourseListAdapter.ViewHolder> {

    private OnItemClickListener itemClickListener;
    /**
     * The activity's own list instance; rows reflect its current contents at bind time.
     */
    private List<DownloadCourseBean> courses;
    private Context context;
    /**
     * Read only during binding, so setSelectMode alone does not redraw visible rows.
     */
    private boolean selectMode;

    DownloadCourseListAdapter(Context context, List<DownloadCourseBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadCourseBean bean = courses.get(position);

        // Select mode shows the tick icon and drops the right padding; normal mode hides it and
        // pads all four sides by 12 dp.
        if (selectMode) {
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.rlRoot.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
            holder.ivStatus.setImageResource(bean.isSelect() ? 2131624236 : 2131624237);
        } else {
            holder.ivStatus.setVisibility(View.GONE);
            holder.rlRoot.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12));
        }

        // The local cover path is also the Glide load key whenever that file is usable.
        String cacheKey = FilePaths.getCoverPath(bean.getAlbumGoodsId(), bean.getCourseGoodsId());
        File file = new File(cacheKey);
        // Live and video courses share the wide 125×70 dp thumbnail and show the duration overlay;
        // every other type gets a 60×60 dp square.
        if ("live".equals(bean.getCourseType()) || "video".equals(bean.getCourseType())) {
            holder.llVideo.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = holder.ivIcon.getLayoutParams();
            lp.width = DensityUtils.dp2px(125);
            lp.height = DensityUtils.dp2px(70);
            holder.ivIcon.setLayoutParams(lp);
            holder.tvVideoDuration.setText(TimeUtils.formatDuration(bean.getDuration()));

            // The file must exist and be non-empty; a zero-length file falls back to the URL.
            if (file.exists() && file.length() > 0) {
                Glide.with(context)
                        .load(cacheKey)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                        .error(2131624259)
                        .override((int) (DensityUtils.dp2px(125) / 1.2f)
                                , (int) (DensityUtils.dp2px(70) / 1.2f))
                        .placeholder(2131624259)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivIcon);
            } else {
                Glide.with(context)
                        .load(bean.getIconUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                        .error(2131624259)
                        .override((int) (DensityUtils.dp2px(125) / 1.2f)
                                , (int) (DensityUtils.dp2px(70) / 1.2f))
                        .placeholder(2131624259)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivIcon);
            }

            holder.tvDuration.setText(TimeUtils.formatDuration(bean.getDuration()));
        } else {
            holder.llVideo.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = holder.ivIcon.getLayoutParams();
            lp.width = DensityUtils.dp2px(60);
            lp.height = DensityUtils.dp2px(60);
            holder.ivIcon.setLayoutParams(lp);
            if (file.exists() && file.length() > 0) {
                Glide.with(context)
                        .load(cacheKey)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                        .error(2131624262)
                        .override((int) (DensityUtils.dp2px(60) / 1.2f)
                                , (int) (DensityUtils.dp2px(60) / 1.2f))
                        .placeholder(2131624262)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivIcon);
            } else {
                Glide.with(context)
                        .load(bean.getIconUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                        .error(2131624262)
                        .override((int) (DensityUtils.dp2px(60) / 1.2f)
                                , (int) (DensityUtils.dp2px(60) / 1.2f))
                        .placeholder(2131624262)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivIcon);
            }
            holder.tvDuration.setText(TimeUtils.formatDuration(bean.getDuration()));
        }
        holder.tvTitle.setText(bean.getCourseName());
        holder.tvTeacher.setText(bean.getTeacher());

        // Listeners are set on every bind so a recycled holder acts on the bean now shown, not the
        // one it held before.
        holder.llRoot.setOnClickListener(v -> handleItemClick(bean, holder, v));
        holder.ivStatus.setOnClickListener(v -> onStatusClick(bean, holder, v));
    }

    @SensorsDataInstrumented
    private void handleItemClick(DownloadCourseBean bean, ViewHolder holder, View v) {
        if (itemClickListener != null) {
            if (selectMode) {
                bean.setSelect(!bean.isSelect());
                holder.ivStatus.setImageResource(bean.isSelect() ? 2131624236 : 2131624237);
                itemClickListener.onItemClick(holder.ivStatus, bean);
            } else {
                // The rapid-click check applies only to normal mode, so quick selection taps are
                // never dropped.
                if (ClickUtils.isRapidClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                itemClickListener.onItemClick(v, bean);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onStatusClick(DownloadCourseBean bean, ViewHolder holder, View v) {
        if (itemClickListener != null) {
            bean.setSelect(!bean.isSelect());
            holder.ivStatus.setImageResource(bean.isSelect() ? 2131624236 : 2131624237);
            itemClickListener.onItemClick(v, bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's own layout size attributes are not applied
        // and the layout manager supplies default parameters.
        View view = LayoutInflater.from(context).inflate(2131558846, null);

        return new DownloadCourseListAdapter.ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.cv_icon)
        CardView cvIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_video_duration)
        TextView tvVideoDuration;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_video)
        LinearLayout llVideo;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields below from the row view.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The view argument tells the receiver which part of the row was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, DownloadCourseBean bean);
    }

    /**
     * Callers must notify the adapter afterwards for visible rows to change.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isSelectMode() {
        return selectMode;
    }
}
