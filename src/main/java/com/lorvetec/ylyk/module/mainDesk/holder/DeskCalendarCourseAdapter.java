/*
 * Binds one study record of a desk calendar day. Each row shows the start time with listening
 * length, a cover image, the course name, up to three score lines and a note count. Each score
 * string follows one rule: "-2" hides its line, "-1" shows a "暂无" placeholder, and any other value
 * is shown as points. Tapping the row opens the audio, video or live player, chosen by goods type.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.desk.DeskCalendarCourseBean;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.List;

public class DeskCalendarCourseAdapter extends BaseQuickAdapter<DeskCalendarCourseBean, BaseViewHolder> {
    public DeskCalendarCourseAdapter(int layoutResId, List<DeskCalendarCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskCalendarCourseBean item) {
        TextView startText = helper.getView(R.id.start_text);
        ImageView image = helper.getView(R.id.image);
        TextView courseNameText = helper.getView(R.id.course_name);
        TextView allRecite = helper.getView(R.id.all_recite);
        TextView section = helper.getView(R.id.section);
        TextView note = helper.getView(R.id.note);
        TextView autoTest = helper.getView(R.id.auto_test);
        ImageView dividerImage = helper.getView(R.id.divider_image);
        ImageView vip = helper.getView(R.id.vip);

        // The vip badge shows for every goods type except "10001".
        if (!"10001".equals(item.getGoodsType())) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }

        //选中时间设置
        StringBuilder builder;
        // Learn time length in seconds, used for the listening text below.
        long second = DurationUtils.parseLong(item.getLearnTimeLength());

        String date = TimeUtils.formatDateTime(item.getLearnStartTime());
        if (!TextUtils.isEmpty(date)) {
            // Keeps only the part after the first space of the formatted date-time, which is the
            // time of day. If the value is empty or has no space, startText is left unchanged.
            String[] dateParts = date.split(" ");
            if (dateParts.length > 1) {
                builder = new StringBuilder(dateParts[1]);
                // The minute count uses integer division. For example, a time part "08:30" with
                // 150 seconds gives "08:30 听课 2mins", and 45 seconds gives "08:30 听课 45s".
                if (second >= 60)
                    startText.setText(builder.append(" 听课 ").append(second / 60).append("mins").toString());
                else
                    startText.setText(builder.append(" 听课 ").append(second).append("s").toString());
            }
        }

        //照片设置
        Glide.with(getContext()).load(item.getCourseCoverUrl())
                .override((int) (DensityUtils.dpToPx(60) / 1.2F), (int) (DensityUtils.dpToPx(60) / 1.2F))
                .error(R.mipmap.ic_course_placeholder)
                .placeholder(R.mipmap.ic_course_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        courseNameText.setText(item.getCourseName());
        //课程数据设置

        if (!TextUtils.isEmpty(item.getFullReadScore())) {
            // An empty score leaves the line's visibility and text as they were on this recycled
            // row.
            switch (item.getFullReadScore()) {
                case "-2":
                    allRecite.setVisibility(View.GONE);
                    break;
                case "-1":
                    allRecite.setVisibility(View.VISIBLE);
                    allRecite.setText(Html.fromHtml("整篇朗读：<font color='#000000'><b>暂无</b></font>"));
                    break;
                default:
                    allRecite.setVisibility(View.VISIBLE);
                    allRecite.setText(Html.fromHtml("整篇朗读：<font color='#000000'><b>" + item.getFullReadScore() + "分</b></font>"));
                    break;
            }

        }

        if (!TextUtils.isEmpty(item.getSegmentReadScore())) {
            switch (item.getSegmentReadScore()) {
                case "-2":
                    section.setVisibility(View.GONE);
                    break;
                case "-1":
                    section.setVisibility(View.VISIBLE);
                    section.setText(Html.fromHtml("分段朗读：<font color='#000000'><b>暂无</b></font>"));
                    break;
                default:
                    section.setVisibility(View.VISIBLE);
                    // Segment scores get a "最高" prefix before the number; otherwise the same rule
                    // applies as for the full-read score.
                    section.setText(Html.fromHtml("分段朗读：<font color='#000000'><b>最高" + item.getSegmentReadScore() + "分</b></font>"));
                    break;
            }
        }

        // The note count line is always shown, with no hide or placeholder case.
        note.setText(Html.fromHtml("发表笔记：<font color='#000000'><b>" + item.getNoteCount() + "篇</b></font>"));

        if (!TextUtils.isEmpty(item.getQuestionScore())) {
            switch (item.getQuestionScore()) {
                case "-2":
                    autoTest.setVisibility(View.GONE);
                    break;
                case "-1":
                    autoTest.setVisibility(View.VISIBLE);
                    autoTest.setText(Html.fromHtml("自我检测：<font color='#000000'><b>暂无</b></font>"));
                    break;
                default:
                    autoTest.setVisibility(View.VISIBLE);
                    autoTest.setText(Html.fromHtml("自我检测：<font color='#000000'><b>" + item.getQuestionScore() + "分</b></font>"));
                    break;
            }
        }

        // Set again on every bind so the listener uses this row's current item.
        helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are swallowed but still reported to analytics.
                if (ClickUtils.isRapidClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // "10001" opens audio. "10003" opens video when isVideo is "1" and live otherwise.
                // Any other type only records the click.
                if ("10001".equals(item.getGoodsType())) {
                    AudioPlayActivity.open(getContext(), item.getCourseGoodsId(), item.getAlbumGoodsId(), item.getCourseName(), "书桌");
                } else if ("10003".equals(item.getGoodsType())) {
                    if (TextUtils.equals("1", item.getIsVideo()))
                        VideoPlayActivity.open(getContext(), item.getCourseGoodsId(), item.getAlbumGoodsId(), "other");
                    else
                        LivePlayActivity.open(getContext(), item.getCourseGoodsId(), item.getAlbumGoodsId(), "other");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The divider is shown only under the last row; other rows keep its space, since INVISIBLE
        // still takes up layout room.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            dividerImage.setVisibility(View.VISIBLE);
        } else {
            dividerImage.setVisibility(View.INVISIBLE);
        }
    }
}
