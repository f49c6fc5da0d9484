/*
 * Fills each audio course row: it loads the cover, shows an on-sale date or a duration, and picks
 * the title color and the playing, last-study and progress marks. Those marks come from comparing
 * the row's course id with the id MediaPlayManager reports as playable. A status switch then
 * overrides some of these marks before the texts and difficulty are set. currentGoodsId is
 * refreshed on every convert call before containsCurrentGoods reads it, so that helper checks the
 * latest playable id.
 */
package com.lorvetec.ylyk.module.album;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.List;

public class AlbumCourseAudioAdapter extends AlbumCourseAdapter {

    /**
     * Empty until the first row is bound; holds the last id read from MediaPlayManager, not a
     * per-row value.
     */
    private String currentGoodsId = "";

    public AlbumCourseAudioAdapter(int layoutResId, List<AlbumInfoCourseBean> data) {
        super(layoutResId, data);
    }

    /**
     * Scans every row of the adapter data and returns true on the first whose course id equals
     * currentGoodsId; each bean needs a non-null course id because equals is called on it.
     */
    private boolean containsCurrentGoods() {
        List<AlbumInfoCourseBean> data = getData();
        for (AlbumInfoCourseBean bean : data) {
            if (bean.getCourseGoodsId().equals(currentGoodsId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfoCourseBean item) {
        ImageView ivAudioCover = helper.getView(R.id.iv_audio_cover);
        // Rounds the cover by 2 dp and uses one drawable for both placeholder and error;
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        Glide.with(getContext())
            .load(item.getCourseCoverUrl())
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
            .error(2131624260)
            .placeholder(2131624260)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivAudioCover);

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTeacherName = helper.getView(R.id.tv_teacher_name);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        // The duration badge's background is rebuilt on every bind from two color resources.
        tvDuration.setBackground(
            ShapeDrawables.createGradientDrawable(getContext(), 2131100329, 2131099888));

        TextView tvNoSale = helper.getView(R.id.tv_no_sale);
        TextView tvOnSale = helper.getView(R.id.tv_on_sale);
        TextView tvDifficulty = helper.getView(R.id.tv_difficulty);
        TextView tvLastStudy = helper.getView(R.id.tv_last_study);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvStudyStatus = helper.getView(R.id.tv_study_progress);
        ImageView ivLock = helper.getView(R.id.iv_lock);
        ImageView ivPlaying = helper.getView(R.id.iv_playing);

        // 无上架日期
        if (TextUtils.isEmpty(item.getOnSaleDate())) {
            tvOnSale.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
            tvNoSale.setVisibility(View.VISIBLE);
        } else {
            // 有上架日期
            tvDuration.setVisibility(View.VISIBLE);
            tvNoSale.setVisibility(View.GONE);
            tvOnSale.setVisibility(View.VISIBLE);
            tvOnSale.setText(item.getOnSaleDate());
        }
        // With the on-sale label hidden, the teacher name may span the screen width minus 150 dp,
        // else only 70 dp; for example, a 1080 px screen at density 3 gives 1080 − 450 = 630 px
        // versus 210 px.
        tvTeacherName.setMaxWidth(
            tvOnSale.getVisibility() == View.GONE ? DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(150)
                : DensityUtils.dp2px(70));

        // Read per row, so rows bound after playback changes use the new id.
        currentGoodsId = MediaPlayManager.INSTANCE.getPlayableCourseId();
        // A studied row shows its progress mark and studied color here; the playing and lock
        // branches below may hide the mark again.
        if ("1".equals(item.getStudyStatus())) {
            tvStudyStatus.setVisibility(View.VISIBLE);
            tvName.setTextColor(ContextCompat.getColor(getContext(), 2131099924));
        } else {
            tvStudyStatus.setVisibility(View.GONE);
        }

        // A locked course is never marked as playing, even when its id matches.
        if (item.getCourseGoodsId().equals(currentGoodsId)
            && !TextUtils.equals("lock", item.getCourseStatus())) { // 当前播放的课程
            ivPlaying.setVisibility(View.VISIBLE);
            tvName.setTextColor(ContextCompat.getColor(getContext(), 2131099842));
            tvLastStudy.setVisibility(View.GONE);
            tvStudyStatus.setVisibility(View.GONE);
            // Set to true once any playing row is bound; this class never sets it back to false.
            currentPlaying = true;
        } else {
            ivPlaying.setVisibility(View.GONE);
            if ("1".equals(item.getIsLastStudy())) {
                // The last-study tag appears only when the playable course is absent from the
                // whole list and this row is unlocked, so a playing row elsewhere in the list
                // takes precedence.
                if (!containsCurrentGoods() && !TextUtils.equals("lock", item.getCourseStatus())) {
                    tvLastStudy.setVisibility(View.VISIBLE);
                    tvStudyStatus.setVisibility(View.GONE);
                    tvName.setTextColor(ContextCompat.getColor(getContext(), 2131099842));
                } else {
                    tvLastStudy.setVisibility(View.GONE);
                    if ("1".equals(item.getStudyStatus())) {
                        tvName.setTextColor(ContextCompat.getColor(getContext(), 2131099924));
                    } else {
                        tvName.setTextColor(ContextCompat.getColor(getContext(), com.baijiayun.blive.R.color.black));
                    }
                }
            } else if ("1".equals(item.getStudyStatus())) {
                tvLastStudy.setVisibility(View.GONE);
                tvName.setTextColor(ContextCompat.getColor(getContext(), 2131099924));
            } else {
                tvLastStudy.setVisibility(View.GONE);
                tvName.setTextColor(ContextCompat.getColor(getContext(), com.baijiayun.blive.R.color.black));
            }
        }

        // 設置課程模式
        tvStatus.setVisibility(View.GONE);
        ivLock.setVisibility(View.GONE);
        // The emptiness check also guards against null, since switching on a null String throws a
        // NullPointerException.
        if (!TextUtils.isEmpty(item.getCourseStatus())) {
            // Runs after the playing and last-study logic and can override it. "lock" hides the
            // playing, progress and last-study marks set above. "give" and "try" hide the duration
            // even when an on-sale date exists. An empty or unlisted status leaves tvStatus and
            // ivLock hidden.
            switch (item.getCourseStatus()) {
                case "give":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("赠送课");
                    ivLock.setVisibility(View.GONE);
                    tvDuration.setVisibility(View.GONE);
                    break;
                case "try":
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("试听课");
                    ivLock.setVisibility(View.GONE);
                    tvDuration.setVisibility(View.GONE);
                    break;
                case "lock":
                    tvStatus.setVisibility(View.GONE);
                    ivLock.setVisibility(View.VISIBLE);
                    ivPlaying.setVisibility(View.GONE);
                    tvStudyStatus.setVisibility(View.GONE);
                    tvLastStudy.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.getOnSaleDate())) {
                        tvDuration.setVisibility(View.VISIBLE);
                    }
                    break;
                case "unlock":
                    tvStatus.setVisibility(View.GONE);
                    ivLock.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.getOnSaleDate())) {
                        tvDuration.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        // 設置數據
        tvName.setText(item.getCourseGoodsName());
        tvTeacherName.setText(item.getTeacherName());
        // tvDuration and tvNoSale get the same formatted length; which one is visible depends on
        // the on-sale branch and the status switch.
        tvDuration.setText(TimeUtils.formatDuration(item.getCourseMs()));

        tvNoSale.setText(TimeUtils.formatDuration(item.getCourseMs()));
        // 難度設置
        if (TextUtils.isEmpty(item.getCourseDifficulty())) {
            tvDifficulty.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            tvDifficulty.setText(item.getCourseDifficulty());
        }
    }
}
