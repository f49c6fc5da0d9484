/*
 * Binds one row of the related-recommendations list and picks an album layout or a single-course
 * layout from the goods type of the RelationBean. setData sets the shared header and divider, then
 * hands off to bindAlbumItem or bindCourseItem. Each of those fills its views, loads the cover
 * with Glide and attaches click handlers. Album rows and their tag chips go to openAlbumCourse,
 * which opens the album page and records an album-detail event. Course rows go to onCourseClick,
 * which opens the audio, video or live player depending on the goods type.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.Leson.RelationBean;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseRelationHolder extends VLayoutBaseHolder<RelationBean> {

    //课程相关推荐

    public CourseRelationHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void setData(int pos, RelationBean relationBean) {
        super.setData(pos, relationBean);

        // The skin is applied to the row's root group on every bind, so a recycled row picks up
        // the current theme.
        ThemeResources.applySkin((ViewGroup) get(2131363502));
        TextView title = (TextView) get(com.baijiayun.livecore.R.id.tv_title);
        View line = get(2131365246);
        View rlCourse = get(2131363946);
        View rlAlbum = get(2131363932);

        // The section title appears only above the first row (pos 0), and the divider only when
        // the base holder flags this row as last through mLast.
        title.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        line.setVisibility(mLast ? View.VISIBLE : View.GONE);

        // Goods type "20001" selects the album layout; any other value, including null, selects
        // the course layout, since equals is called on the literal.
        boolean isAlbum = "20001".equals(relationBean.getGoodsType());
        rlCourse.setVisibility(isAlbum ? View.GONE : View.VISIBLE);
        rlAlbum.setVisibility(isAlbum ? View.VISIBLE : View.GONE);
        // Binding errors are caught and only printed, so a bad bean leaves the row partly filled
        // instead of crashing the list; a null teacher-name list in bindAlbumItem, for example,
        // ends up here.
        if (isAlbum) {
            try {
                bindAlbumItem(pos, relationBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                bindCourseItem(pos, relationBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /*打开专辑*/
    private void openAlbumCourse(RelationBean relationBean) {
        // The album page receives only the album goods id, under the key albumGoodsId; the
        // tracking call adds the goods name and the fixed source label of this recommendation
        // section.
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", relationBean.getAlbumGoodsId());
        AlbumCourseActivity.open(mContext, bundle);
        SensorsTracker.trackAlbumDetail(relationBean.getAlbumGoodsId(), relationBean.getGoodsName(), "相关推荐");
    }

    /*专辑标签点击，跳转专辑页*/
    private void onRecommendItemClick(RelationBean relationBean, BaseQuickAdapter adapter, View view, int position) {
        // Adapter, view and position are ignored, so any tag in the chip row opens the same album
        // as the row itself.
        openAlbumCourse(relationBean);
    }

    /*专辑item 跳转专辑页*/
    @SensorsDataInstrumented
    private void onAlbumClick(RelationBean relationBean, View view) {
        // Navigation runs first, then the click is reported to Sensors auto-tracking.
        openAlbumCourse(relationBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCourseClick(RelationBean relationBean, View view) {
        // An empty type, or a type other than 10001 and 10003, opens nothing, but the click is
        // still reported at the end.
        if (!TextUtils.isEmpty(relationBean.getGoodsType())) {
            switch (relationBean.getGoodsType()) {
                case "10001":
                    //音频
                    MediaPlayManager.INSTANCE.stopTimers();
                    // The shared media manager's timers are stopped first, then the audio player
                    // opens with the course id, album id, goods name and source label.
                    AudioPlayActivity.open(mContext, relationBean.getCourseGoodsId(), relationBean.getAlbumGoodsId(), relationBean.getGoodsName(), "相关推荐");
                    break;
                case "10003":
                    //视频、直播
                    if ("1".equals(relationBean.getIsVideo())) {
                        // An isVideo of "1" opens the video player; any other value, including
                        // null, opens the live player; both are given the source tag "other".
                        VideoPlayActivity.open(mContext, relationBean.getCourseGoodsId(), relationBean.getAlbumGoodsId(), "other");
                    } else {
                        LivePlayActivity.open(mContext, relationBean.getCourseGoodsId(), relationBean.getAlbumGoodsId(), "other");
                    }
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /*专辑item*/
    private void bindAlbumItem(int pos, RelationBean relationBean) {
        RelativeLayout rlAlbum = (RelativeLayout) get(2131363932);
        String albumType = relationBean.getAlbumFlag();
        FrameLayout flPlay = (FrameLayout) get(2131362803);
        // Only an albumFlag of "live" shows the play overlay; every other value and an empty flag
        // hide it, which also resets a recycled row.
        if (!TextUtils.isEmpty(albumType)) {
            switch (albumType) {
                case "live"://直播
                    flPlay.setVisibility(View.VISIBLE);
                    break;
                default:
                    flPlay.setVisibility(View.GONE);
                    break;
            }
        } else {
            flPlay.setVisibility(View.GONE);
        }

        ImageView imgCover = (ImageView) get(2131363009);
        // The cover is decoded at the 75x100 dp box divided by 1.2 and truncated to int; e.g. if
        // dp2px gives 300x400 the override is 250x333. The same drawable serves as placeholder and
        // error image.
        Glide.with(mContext)
                .load(relationBean.getAlbumCover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .error(2131624262)
                .override((int) (DensityUtils.dp2px(75) / 1.2f), (int) (DensityUtils.dp2px(100) / 1.2f))
                .placeholder(2131624262)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgCover);

        TextView tvTitle = (TextView) get(2131364524);
        TextView tvAuthor = (TextView) get(2131364532);

        tvTitle.setText(relationBean.getGoodsName());
        String str = relationBean.getAlbumTeacherNames().toString();
        // The list's toString, such as "[A, B]", loses its first and last characters, so the row
        // shows "A, B".
        tvAuthor.setText(relationBean.getAlbumTeacherNames().size() > 0 ? str.substring(1, str.length() - 1) : str);

        RecyclerView recyclerView = (RecyclerView) get(2131364040);
        // A new layout manager and a new adapter are created on every bind, replacing whatever the
        // recycled row held.
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mManager);
        List<String> albumTags = new ArrayList<>();
        // The course-count text always comes first, followed by the album's own tags.
        albumTags.add(relationBean.getAlbumCourseCountChar());
        List<String> tempTags = relationBean.getAlbumTags();
        if (tempTags != null && !tempTags.isEmpty()) {
            albumTags.addAll(tempTags);
        }
        List<String> displayTags = albumTags;
        // Example: the count text plus four tags gives five entries, and subList keeps the first
        // three.
        if (albumTags.size() > 3) {
            displayTags = albumTags.subList(0, 3);
        }

        // Adding through the subList view inserts into albumTags right after the kept entries, so
        // the difficulty follows them and at most four chips show.
        if (!TextUtils.isEmpty(relationBean.getAlbumDifficulty())) {
            displayTags.add(relationBean.getAlbumDifficulty());
        }
        AlbumClassifyInfoSkinTagAdapter mAdapter = new AlbumClassifyInfoSkinTagAdapter(2131558803, displayTags);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onRecommendItemClick(relationBean, adapter, view, position));

        // The listener is reassigned on each bind, so the lambda captures this row's bean.
        rlAlbum.setOnClickListener((View view) -> onAlbumClick(relationBean, view));

    }

    /*课程item*/
    private void bindCourseItem(int pos, RelationBean relationBean) {
        RelativeLayout rlCourse = (RelativeLayout) get(2131363946);
        ImageView imgCover = (ImageView) get(2131363109);
        TextView tvName = (TextView) get(R.id.tv_name);
        TextView tvDetail = (TextView) get(R.id.tv_detail);

        // Same Glide setup as the album cover, but square: 60 dp on each side, divided by 1.2.
        Glide.with(mContext)
                .load(relationBean.getCourseCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .error(2131624260)
                .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                .placeholder(2131624260)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgCover);

        ImageView imgType = (ImageView) get(2131363266);
        // The type badge shows only for goods type 10003; all other types and an empty type hide
        // it.
        if (!TextUtils.isEmpty(relationBean.getGoodsType())) {
            switch (relationBean.getGoodsType()) {
                case "10003":
                    imgType.setVisibility(View.VISIBLE);
                    break;
                default:
                    imgType.setVisibility(View.GONE);

            }
        } else {
            imgType.setVisibility(View.GONE);
        }
        tvName.setText(relationBean.getGoodsName());

        // The detail reads teacher • duration, plus • difficulty when present; with no teacher the
        // text starts with the separator, e.g. " • " followed by the formatted duration.
        StringBuilder tempBuilder = new StringBuilder(TextUtils.isEmpty(relationBean.getCourseTeacherName()) ? "" : relationBean.getCourseTeacherName());
        tempBuilder.append(" • ");
        tempBuilder.append(TimeUtils.formatDuration(relationBean.getCourseMs()));
        if (!TextUtils.isEmpty(relationBean.getCourseDifficulty())) {
            tempBuilder.append(" • ").append(relationBean.getCourseDifficulty());
        }
        tvDetail.setText(tempBuilder.toString());
        rlCourse.setOnClickListener((View view) -> onCourseClick(relationBean, view));
    }

}
