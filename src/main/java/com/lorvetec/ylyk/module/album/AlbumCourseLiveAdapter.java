/*
 * Fills one course row of a live album list from an AlbumInfoCourseBean: the rounded cover, title,
 * first teacher name, duration or live status label, lock and trial markers, study progress and
 * heat count. Row views are recycled, so each piece of state is set on every branch, not only when
 * a flag is on. For example, the lock overlay is hidden first and shown again only for locked
 * items. The status step runs after the duration step, so a recognised status replaces the
 * duration text with its label.
 */
package com.lorvetec.ylyk.module.album;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.BackgroundUtils;

import java.util.List;

public class AlbumCourseLiveAdapter extends AlbumCourseAdapter {

    public AlbumCourseLiveAdapter(int layoutResId, List<AlbumInfoCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfoCourseBean item) {
        ImageView ivCover = helper.getView(com.baijiayun.liveshow.ui.R.id.iv_cover);


        // One drawable resource serves as both placeholder and error image, so a missing or failed
        // cover URL still shows it. Corners are rounded by 2dp converted to pixels, and both
        // original and transformed images are cached on disk.
        Glide.with(getContext())
                .load(item.getCourseCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .error(2131624264)
                .placeholder(2131624264)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCover);

        TextView courseTitle = helper.getView(R.id.tv_name);
        TextView tvName = helper.getView(com.baijiayun.liveshow.ui.R.id.tv_teacher_name);
        TextView tvTime = helper.getView(com.baijiayun.liveshow.ui.R.id.tv_time);
        TextView tvLearn = helper.getView(com.baijiayun.liveshow.ui.R.id.tv_learn);
        LottieAnimationView ivLive = helper.getView(com.baijiayun.liveshow.ui.R.id.lvCourseLiving);
        LinearLayout tvStatus = helper.getView(com.baijiayun.liveshow.ui.R.id.tv_course_status);
        tvStatus.setBackground(BackgroundUtils.createBackground(getContext(),
                2131099928, 1));

        TextView tvPlayCount = helper.getView(com.baijiayun.liveshow.ui.R.id.tvPlayCount);
        FrameLayout flLock = helper.getView(com.baijiayun.liveshow.ui.R.id.flLock);
        TextView tvTry = helper.getView(com.baijiayun.liveshow.ui.R.id.tvTry);

        flLock.setVisibility(View.GONE);

        // Duration is in milliseconds. Zero or a negative value hides both the time text and the
        // status container, which the status switch below may show again.
        if (item.getCourseMs() > 0) {
            tvTime.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.formatDuration(item.getCourseMs()));
        } else {
            tvTime.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }

        // Only the exact string "1" counts. Null or any other value leaves the overlay hidden by
        // the step above.
        if ("1".equals(item.getIsLock())) {
            flLock.setVisibility(View.VISIBLE);
        }

        // The trial tag follows the same "1" rule and is hidden otherwise, so a recycled row never
        // keeps it.
        if ("1".equals(item.getIsTry())) {
            tvTry.setVisibility(View.VISIBLE);
            tvTry.setText("试听课");
        } else {
            tvTry.setVisibility(View.GONE);
        }

        // "processing" and "cutoff" both show the live label and animation. Any other non-empty
        // status hides only the animation and leaves the time as set above. A null or empty status
        // hides the animation too.
        if (!TextUtils.isEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case "processing":
                case "cutoff":
                    showStatusLabel(tvTime, tvStatus, "直播中");
                    ivLive.setVisibility(View.VISIBLE);
                    break;
                case "waiting":
                    showStatusLabel(tvTime, tvStatus, "未开始");
                    ivLive.setVisibility(View.GONE);
                    break;
                case "finish":
                    showStatusLabel(tvTime, tvStatus, "已结束");
                    ivLive.setVisibility(View.GONE);
                    break;
                default:
                    ivLive.setVisibility(View.GONE);
            }
        } else {
            ivLive.setVisibility(View.GONE);
        }

        courseTitle.setText(item.getCourseGoodsName());

        // Last-studied takes precedence over finished, so an item with both flags set to "1" gets
        // the first colour and label. Either of those branches sets both title and tag colours.
        // The fallback resets only the title to black and hides the tag.
        if (TextUtils.equals("1", item.getIsLastStudy())) {
            courseTitle.setTextColor(ContextCompat.getColor(getContext(), 2131099845));
            tvLearn.setTextColor(ContextCompat.getColor(getContext(), 2131099845));
            tvLearn.setVisibility(View.VISIBLE);
            tvLearn.setText("上次学到");
        } else if (TextUtils.equals("1", item.getStudyStatus())) {
            courseTitle.setTextColor(ContextCompat.getColor(getContext(), 2131099924));
            tvLearn.setTextColor(ContextCompat.getColor(getContext(), 2131099924));
            tvLearn.setVisibility(View.VISIBLE);
            tvLearn.setText("已学完");
        } else {
            courseTitle.setTextColor(ContextCompat.getColor(getContext(), com.baijiayun.blive.R.color.black));
            tvLearn.setVisibility(View.GONE);
        }

        // Only the first main teacher is shown. A null or empty list, or a null first entry,
        // leaves the name text empty.
        tvName.setText("");
        List<AlbumInfoCourseBean.MainTeacherBean> mainTeachers = item.getMainTeacher();
        if (mainTeachers != null && !mainTeachers.isEmpty()) {
            AlbumInfoCourseBean.MainTeacherBean mainTeacherBean = mainTeachers.get(0);
            if (mainTeacherBean != null) {
                tvName.setText(mainTeacherBean.getTeacherName());
            }
        }

        // The heat value is inserted into a formatted string resource, and the count view is made
        // visible on every bind.
        tvPlayCount.setVisibility(View.VISIBLE);
        tvPlayCount.setText(getContext().getString(2131820625, item.getCourseHeat()));
    }

    /**
     * Makes the time text and its container visible even when the duration step hid them for a
     * zero duration, then overwrites the time text with the label. A row with a recognised status
     * therefore never shows its duration.
     */
    private void showStatusLabel(TextView tvTime, LinearLayout tvStatus, String text) {
        tvTime.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.VISIBLE);
        tvTime.setText(text);
    }
}
