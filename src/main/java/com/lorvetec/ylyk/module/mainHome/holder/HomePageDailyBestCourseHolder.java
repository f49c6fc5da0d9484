/*
 * Shows the first course of a list as a home page card with a blurred cover background, a rounded
 * cover thumbnail, album and course names, teacher and sale date. setData sizes the layout, with
 * larger values when PlayerState.isPad is set, then starts two Glide loads of the same cover URL.
 * One load delivers a blurred bitmap through coverTarget as the cover view's background; the other
 * puts a rounded image into the thumbnail. Tapping the album name opens the album page, and
 * tapping the course info opens a player chosen by openCourse from the goods type. Failures while
 * binding or opening are printed and reported to the crash service rather than thrown.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * des: 首页课程
 */

public class HomePageDailyBestCourseHolder extends VLayoutBaseHolder<List<HomePageCourseBean>> {

    /**
     * Target of the current blurred cover load, kept across binds. Clearing it before each new
     * load stops an older bitmap from arriving after the holder has been rebound.
     */
    private CustomTarget<Bitmap> coverTarget;


    public HomePageDailyBestCourseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }


    /**
     * Only the first element is shown. A null or empty list throws inside the try before any view
     * is changed, and the error is reported.
     */
    @Override
    public void setData(int position, List<HomePageCourseBean> beans) {
        try {
            super.setData(position, beans);

            View rlCardTop = get(R.id.rl_course_top);
            RelativeLayout rlCourseInfo = get(R.id.rl_course_info);
            TextView tvAlbumName = get(R.id.tv_album_name);
            TextView tvCourseTitle = get(R.id.tv_course_title);
            ImageView ivCourseCover = get(R.id.iv_course_cover);
            TextView tvCourseDate = get(R.id.tv_course_date);
            ImageView ivCoverCirle = get(R.id.iv_course_cover_circle);
            TextView tvTeacherName = get(R.id.tv_course_presenter);

            final HomePageCourseBean bean = beans.get(0);

            // Cards with a live course give the top strip full width and an 8 dp height. Otherwise
            // its existing layout params are left as they are.
            if (bean.isHasLive()) {
                RelativeLayout.LayoutParams lpRlCardTop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(8));
                rlCardTop.setLayoutParams(lpRlCardTop);
            }

            // A blur radius of 175 is the only transformation applied to the background bitmap.
            BlurTransformation blurTransformation = new BlurTransformation(175);
            MultiTransformation<Bitmap> multi =
                    new MultiTransformation<>(blurTransformation);

            // Default sizes in dp: the cover width doubles as the course info block's height, the
            // thumbnail is 113 by 84, and the blurred bitmap is requested at 527 by 132.
            int coverWidth = DensityUtils.dipToPx(mContext, 132);
            int circleWidth = DensityUtils.dipToPx(113);
            int circleHeight = DensityUtils.dipToPx(84);
            int blurSize = DensityUtils.dipToPx(mContext, 527);
            int blurHeight = DensityUtils.dipToPx(mContext, 132);


            RelativeLayout.LayoutParams lpCourseTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpCourseTitle.leftMargin = DensityUtils.dipToPx(12);
            lpCourseTitle.rightMargin = DensityUtils.dipToPx(12);
            lpCourseTitle.topMargin = DensityUtils.dipToPx(22);
            lpCourseTitle.addRule(RelativeLayout.RIGHT_OF, R.id.iv_course_cover_circle);

            // With isPad set every size grows: info height 232 dp, thumbnail 213 by 184, blur 1080
            // by 232. The title moves to 32 dp from the top and 22 dp from the left, instead of 22
            // and 12.
            if (PlayerState.isPad) {
                coverWidth = DensityUtils.dipToPx(mContext, 232);
                circleWidth = DensityUtils.dipToPx(213);
                circleHeight = DensityUtils.dipToPx(184);
                blurSize = DensityUtils.dipToPx(mContext, 1080);
                blurHeight = DensityUtils.dipToPx(mContext, 232);

                lpCourseTitle.topMargin = DensityUtils.dipToPx(32);
                lpCourseTitle.leftMargin = DensityUtils.dipToPx(22);
            }


            // The info block's height equals coverWidth, so at density 3 it is 396 px by default
            // and 696 px with isPad.
            RelativeLayout.LayoutParams lpCourseInfo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, coverWidth);
            RelativeLayout.LayoutParams lpCoverCircle = new RelativeLayout.LayoutParams(circleWidth, circleHeight);

            lpCourseInfo.leftMargin = DensityUtils.dipToPx(12);
            lpCourseInfo.rightMargin = DensityUtils.dipToPx(12);
            lpCourseInfo.topMargin = DensityUtils.dipToPx(12);
            // Layout params are created fresh on each bind, so positioning rules such as placing
            // the info block below the album name row have to be added again here.
            lpCourseInfo.addRule(RelativeLayout.BELOW, R.id.rl_album_name);

            lpCoverCircle.topMargin = DensityUtils.dipToPx(9);
            lpCoverCircle.leftMargin = DensityUtils.dipToPx(12);

            rlCourseInfo.setLayoutParams(lpCourseInfo);
            ivCoverCirle.setLayoutParams(lpCoverCircle);
            tvCourseTitle.setLayoutParams(lpCourseTitle);


            RequestOptions glideOptions = new RequestOptions()
                    .error(R.drawable.course_default)
                    .placeholder(R.drawable.course_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            RequestOptions myOptions = RequestOptions.bitmapTransform(multi)
                    .override(blurSize, blurHeight);
            RequestBuilder<Bitmap> glideBuilder = Glide.with(mContext).asBitmap().apply(myOptions);
            // Clearing the previous target cancels its pending request, so its result cannot
            // overwrite this bind's cover.
            if (coverTarget != null) {
                Glide.with(mContext).clear(coverTarget);
            }
            // The delivered bitmap becomes the cover view's background, not its image source.
            coverTarget = glideBuilder.load(bean.getCourseCoverUrl()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ivCourseCover.setBackground(new BitmapDrawable(ivCourseCover.getResources(), resource));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // When Glide releases the bitmap, the background switches to the supplied
                    // placeholder so the view stops drawing the released bitmap.
                    ivCourseCover.setBackground(placeholder);
                }
            });

            tvTeacherName.setText(bean.getCourseTeacherName());
            tvCourseDate.setText(bean.getCourseSaleDate());

            tvAlbumName.setText(bean.getAlbumGoodsName());

            tvCourseTitle.setText(bean.getCourseGoodsName());

            // The thumbnail loads the same URL with 8 dp rounded corners, using the default course
            // image for both loading and failure.
            Glide.with(mContext).load(bean.getCourseCoverUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dipToPx(mContext, 8.0f)))).error(R.drawable.course_default).placeholder(R.drawable.course_default).into(ivCoverCirle);

            // Both listeners capture this bind's bean, so a rebind replaces them with the new
            // course.
            setClickListener(R.id.rl_album_name, v -> onAlbumClick(bean, v));

            setClickListener(R.id.rl_course_info, v -> onCourseClick(bean, v));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }


    }

    //点击专辑名字，跳转到专辑
    @SensorsDataInstrumented
    private void onAlbumClick(HomePageCourseBean bean, View view) {
        // A rapid repeat tap is only recorded for analytics and opens nothing.
        if (ClickUtils.isRapidClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The album page receives the album id in a bundle under "albumGoodsId". The click is then
        // logged with the album name, along with an album detail view whose source is the home
        // page.
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", bean.getAlbumGoodsId());
        AlbumCourseActivity.open(mContext, bundle);
        //神策埋点
        SensorsTracker.trackHomepageClick(bean.getAlbumGoodsName());
        SensorsTracker.trackAlbumDetail(bean.getAlbumGoodsId(), bean.getAlbumGoodsName(), "首页");

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The view click is recorded after openCourse returns, whether or not a course was opened.
     */
    @SensorsDataInstrumented
    private void onCourseClick(HomePageCourseBean bean, View view) {
        openCourse(bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Goods type "10001" opens the audio player. "10003" opens the video player when isVideo is
     * "1" and the live player otherwise, both with source "other". An empty or unlisted type, or a
     * rapid repeat tap, opens nothing.
     */
    private void openCourse(HomePageCourseBean bean) {
        try {
            if (ClickUtils.isRapidClick()) {
                return;
            }
            if (!TextUtils.isEmpty(bean.getGoodsType())) {
                switch (bean.getGoodsType()) {
                    case "10001":
                        AudioPlayActivity.open(mContext, bean.getCourseGoodsId(), bean.getAlbumGoodsId(), bean.getCourseGoodsName(), "首页");
                        break;
                    case "10003":
                        if ("1".equals(bean.getIsVideo())) {
                            VideoPlayActivity.open(mContext, bean.getCourseGoodsId(), bean.getAlbumGoodsId(), "other");
                        } else {
                            LivePlayActivity.open(mContext, bean.getCourseGoodsId(), bean.getAlbumGoodsId(), "other");
                        }
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
