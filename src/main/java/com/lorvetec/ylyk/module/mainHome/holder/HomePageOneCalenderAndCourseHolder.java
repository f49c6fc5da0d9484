/*
 * Binds the first two entries of a course list into a pair of home-page tiles, each with album
 * name, course name and cover. Tapping a tile's frame opens that course's album page and records
 * two Sensors events. Tapping a tile's cover calls playCourse, which picks the audio, video or
 * live player from the goods type and video flag. Both paths are throttled by
 * ClickUtils.isRapidClick. A list with fewer than two entries leaves the views as they were.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.homepage.HomePageCourseBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

public class HomePageOneCalenderAndCourseHolder extends VLayoutBaseHolder<List<HomePageCourseBean>> {

    public HomePageOneCalenderAndCourseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void setData(int i, List<HomePageCourseBean> bean) {
        super.setData(i, bean);
        TextView tv_album = get(R.id.tv_album);
        TextView tv_album_second = get(R.id.tv_album_second);
        TextView tvCourseName = get(R.id.tvCourseName);
        TextView tvCourseName_second = get(R.id.tvCourseName_second);
        ImageView iv_first = get(R.id.iv_first);
        ImageView iv_second = get(R.id.iv_calender_second);
        // This returns before any text, image or listener is set. A recycled holder therefore
        // keeps whatever it showed last. Entries beyond the second are never shown.
        if (bean.size() < 2) {
            return;
        }
        HomePageCourseBean firstBean = bean.get(0);
        HomePageCourseBean secondBean = bean.get(1);
        tv_album.setText(firstBean.getAlbumGoodsName());
        tvCourseName.setText(firstBean.getCourseGoodsName());
        // Both covers share one height: 116dp normally, or 216dp when PlayerState.isLargeScreen is
        // set. Width matches the parent.
        int heightFirst = DensityUtils.dp2px(116);
        if (PlayerState.isLargeScreen) {
            heightFirst = DensityUtils.dp2px(216);
        }
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightFirst);
        iv_first.setLayoutParams(params1);
        iv_second.setLayoutParams(params1);
        Glide.with(mContext)
                .load(firstBean.getCourseCoverUrl())
                .error(R.mipmap.ic_img_default)
                .placeholder(R.mipmap.ic_img_default)
                .into(iv_first);

        tv_album_second.setText(secondBean.getAlbumGoodsName());
        tvCourseName_second.setText(secondBean.getCourseGoodsName());
        Glide.with(mContext)
                .load(secondBean.getCourseCoverUrl())
                .error(R.mipmap.ic_img_default)
                .placeholder(R.mipmap.ic_img_default)
                .into(iv_second);

        // Each frame opens its album, and each cover image starts playback. The lambdas capture
        // the beans from this bind.
        setClickListener(R.id.frame_album_first, v -> openAlbum(firstBean, v));
        setClickListener(R.id.frame_album_second, v -> openSecondAlbum(secondBean, v));
        setClickListener(R.id.iv_first, v -> onFirstCourseClick(firstBean, v));
        setClickListener(R.id.iv_calender_second, v -> onSecondCourseClick(secondBean, v));
    }

    /**
     * 播放课程
     */
    private void playCourse(HomePageCourseBean courseBean) {
        // The rapid-click check comes first, so a quick second tap opens no player. Any exception
        // from opening a player is printed and sent to Bugly through
        // CrashReport.postCatchedException, so it does not crash the click handler.
        try {
            if (ClickUtils.isRapidClick()) {
                return;
            }
            if (!TextUtils.isEmpty(courseBean.getGoodsType())) {
                // "10001" opens the audio player with the course name. "10003" opens the video or
                // live player. Any other type does nothing.
                switch (courseBean.getGoodsType()) {
                    case "10001"://音频课
                        AudioPlayActivity.open(mContext, courseBean.getCourseGoodsId(), courseBean.getAlbumGoodsId(), courseBean.getCourseGoodsName(), "首页");
                        break;
                    case "10003"://视频/直播课
                        // Writing "1".equals(...) means a null isVideo is handled without an
                        // exception and leads to the live player, as does any value other than
                        // "1".
                        if ("1".equals(courseBean.getIsVideo())) {//如果是视频课
                            VideoPlayActivity.open(mContext, courseBean.getCourseGoodsId(), courseBean.getAlbumGoodsId(), "other");
                        } else {
                            LivePlayActivity.open(mContext, courseBean.getCourseGoodsId(), courseBean.getAlbumGoodsId(), "other");
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * On a rapid click, only the view click is tracked and no album is opened. Otherwise, the
     * album id is passed to AlbumCourseActivity in a Bundle under "albumGoodsId". The
     * homepage-click and album-detail events follow, with a fixed source string. trackViewOnClick
     * runs on both paths, so each handled tap is reported once.
     */
    @SensorsDataInstrumented
    private void openAlbum(HomePageCourseBean bean, View v) {
        if (ClickUtils.isRapidClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", bean.getAlbumGoodsId());
        AlbumCourseActivity.open(mContext, bundle);
        SensorsTracker.trackHomepageClick(bean.getAlbumGoodsName());
        SensorsTracker.trackAlbumDetail(bean.getAlbumGoodsId(), bean.getAlbumGoodsName(), "首页");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does the same steps as openAlbum, for the bean of the second tile.
     */
    @SensorsDataInstrumented
    private void openSecondAlbum(HomePageCourseBean bean, View v) {
        if (ClickUtils.isRapidClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", bean.getAlbumGoodsId());
        AlbumCourseActivity.open(mContext, bundle);
        SensorsTracker.trackHomepageClick(bean.getAlbumGoodsName());
        SensorsTracker.trackAlbumDetail(bean.getAlbumGoodsId(), bean.getAlbumGoodsName(), "首页");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The rapid-click check happens inside playCourse. The view click is therefore tracked even
     * when playback is suppressed.
     */
    @SensorsDataInstrumented
    private void onFirstCourseClick(HomePageCourseBean courseBean, View v) {
        playCourse(courseBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSecondCourseClick(HomePageCourseBean courseBean, View v) {
        playCourse(courseBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
