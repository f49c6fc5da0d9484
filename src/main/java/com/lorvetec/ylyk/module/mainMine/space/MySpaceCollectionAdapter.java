/*
 * Binds each collected course into one list row and sends a tap on the row to the matching player
 * screen. convert runs for every row shown. It loads the cover through Glide with rounded corners
 * and a fixed size, shows or hides a badge by goods type, and fills in the name, teacher,
 * formatted duration and an optional difficulty label. It then installs a click listener on the
 * row content. The fragment owns the data list and the layout id that the constructor passes on.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.desk.DeskSpaceCollectBean;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.List;

public class MySpaceCollectionAdapter extends BaseQuickAdapter<DeskSpaceCollectBean, BaseViewHolder> {

    /**
     * The layout must hold every view id that convert looks up. The list passed in is the one the
     * fragment later clears, refills and notifies.
     */
    public MySpaceCollectionAdapter(int layoutResId, List<DeskSpaceCollectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskSpaceCollectBean item) {
        // 加载封面图
        ImageView ivCourseCover = helper.getView(R.id.iv_course_cover);
        Glide.with(getContext()).load(item.getCourseCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))  // 圆角 2dp
                .override((int)(DensityUtils.dp2px(60)/1.2f), (int)(DensityUtils.dp2px(60)/1.2f))// 图片大小
                .error(2131624260)
                .placeholder(2131624260)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCourseCover);
        // 按商品类型显示标识
        ImageView ivFree = helper.getView(R.id.iv_free);
        // Only the exact value "10001" hides the badge. Any other type, including null, shows it,
        // and calling equals on the literal keeps a null type from throwing.
        ivFree.setVisibility("10001".equals(item.getGoodsType()) ? View.GONE : View.VISIBLE);

        TextView tvName = helper.getView(R.id.tv_name);      // 课程名称
        TextView tvTeacher = helper.getView(R.id.tv_teacher);   // 老师姓名
        TextView tvTime = helper.getView(R.id.tv_time);      // 时长
        TextView tvDifficulty = helper.getView(R.id.tv_difficulty); // 难度标签

        tvName.setText(Html.fromHtml(item.getCourseName()));
        tvTeacher.setText(item.getCourseTeacherName());
        // 时长
        tvTime.setText(TimeUtils.formatDuration(DurationUtils.parseLong(item.getCourseMs())));

        // 难度标签
        if (TextUtils.isEmpty(item.getCourseDifficulty())) {  // 没有
            // Both branches set visibility because row views are reused; without the VISIBLE call,
            // a row reused from one with no difficulty would keep the label hidden.
            tvDifficulty.setVisibility(View.GONE);
        } else {
            tvDifficulty.setVisibility(View.VISIBLE);
            tvDifficulty.setText(item.getCourseDifficulty());
        }

        // 点击事件
        helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Goods type "10003" opens the video player when isVideo is "1" and the live
                // player otherwise. Every other type opens the audio player, which also receives
                // the course name and a source label.
                if ("10003".equals(item.getGoodsType())) {
                    if ("1".equals(item.getIsVideo())) {  // 视频课
                        VideoPlayActivity.open(getContext(), item.getCourseGoodsId(), item.getAlbumGoodsId(), "other");
                    } else {  // 直播课
                        LivePlayActivity.open(getContext(), item.getCourseGoodsId(), item.getAlbumGoodsId(), "other");
                    }
                } else {
                    AudioPlayActivity.open(getContext(), item.getCourseGoodsId(), item.getAlbumGoodsId(), item.getCourseName(), "互动收藏");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
