/*
 * Shows the module's one today's course as a card with cover, title, album label, a limited-free
 * badge and a live background marker, and opens the matching player on tap. setData reads the
 * course from the module, fills the views and passes both module and course to the click handler.
 * The handler filters rapid repeats and hands the goods-type switch to openTodayCourse. Binding
 * errors are printed and reported to the crash service.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.homepage.HomePageCourseBean;
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.widget.ShapeDrawables;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

/**
 * des: 每日一课
 */

public class HomePageDayCourseHolder extends VLayoutBaseHolder<HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean> {

    public HomePageDayCourseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }


    /**
     * Returns early, without touching the views or the click listener, when the module has no
     * today's course, so the card keeps whatever a previous bind left.
     */
    @Override
    public void setData(int position, HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean todayCourse) {
        try {
            super.setData(position, todayCourse);

            HomePageCourseBean array = todayCourse.getTodayCourse();
            if (array == null) return;

            ImageView ivDayCover = get(R.id.iv_day_course_cover);
            ImageView ivLiveBg = get(R.id.img_live_bg);
            TextView tvDayAlbum = get(R.id.tv_day_course_album);
            TextView tvDayTitle = get(R.id.tv_day_course_title);
            // The album label comes from a tag stored on the item view under a view id, not from
            // the course bean. A tag that is not a String throws a ClassCastException, which the
            // catch below reports.
            tvDayAlbum.setText((String) itemView.getTag(com.baijiayun.livecore.R.id.tv_title));
            tvDayTitle.setText(array.getCourseGoodsName());
            TextView tvCourseLimitFree = get(R.id.tv_course_limitfree);
            // The badge background is a green drawable rounded at the top and is rebuilt on each
            // bind; a hidden badge takes no space.
            if (array.isShowLimitFree()) {
                tvCourseLimitFree.setVisibility(View.VISIBLE);
                tvCourseLimitFree.setBackground(ShapeDrawables.createTopRoundedDrawable(mContext, R.color.colorTextGreen, 2));
            } else {
                tvCourseLimitFree.setVisibility(View.GONE);
            }

            //加载图片
            Glide.with(mContext).load(array.getCourseCoverUrl())
                    .error(R.drawable.course_default)
                    .placeholder(R.drawable.course_default)
                    .into(ivDayCover);

            // Type "10001" hides the live background and "10003" shows it; any other type leaves
            // its visibility as it was.
            if (!TextUtils.isEmpty(array.getGoodsType())) {//类型 10001 音频  10003音视频
                switch (array.getGoodsType()) {
                    case "10001":
                        ivLiveBg.setVisibility(View.GONE);
                        break;
                    case "10003":
                        ivLiveBg.setVisibility(View.VISIBLE);
                        break;
                }
            }

            setClickListener(R.id.rl_day_course, v -> onTodayCourseClick(todayCourse, array, v));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * The module null check only guards opening the course. The click is recorded whether the
     * course opened, the tap was a rapid repeat, or the module was null.
     */
    @SensorsDataInstrumented
    private void onTodayCourseClick(HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean todayCourse, HomePageCourseBean array, View view) {
        if (todayCourse != null) {
            if (ClickUtils.isRapidClick()){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            openTodayCourse(array);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Routes by goods type: "10001" opens the audio player with the home page as source. "10003"
     * opens the video player when isVideo is "1" and the live player otherwise. Both log the daily
     * course home page click, and other types do nothing. Exceptions thrown here are not caught.
     */
    private void openTodayCourse(HomePageCourseBean array) {
        if (!TextUtils.isEmpty(array.getGoodsType())) {//类型 10001 音频  10003音视频
            switch (array.getGoodsType()) {
                case "10001":
                    AudioPlayActivity.open(mContext, array.getCourseGoodsId(), array.getAlbumGoodsId(), array.getCourseGoodsName(), "首页");
                    SensorsTracker.trackHomepageClick("每日一课");
                    break;
                case "10003":
                    if ("1".equals(array.getIsVideo())) {
                        VideoPlayActivity.open(mContext, array.getCourseGoodsId(), array.getAlbumGoodsId(), "other");
                    } else {
                        LivePlayActivity.open(mContext, array.getCourseGoodsId(), array.getAlbumGoodsId(), "other");
                    }
                    SensorsTracker.trackHomepageClick("每日一课");
                    break;
            }
        }
    }
}
