/*
 * Binds one collected course on the desk as a row with its cover, name, and an optional teacher,
 * difficulty and duration. The row's position and the base holder's mLast flag decide the extra
 * chrome: only position 0 shows the shelf header, and only the last row shows two divider lines
 * and the go-to-shelf text. Tapping the course opens a video, live or audio player, chosen from
 * the goods type and the video flag.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.desk.DeskSpaceCollectBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.mainMine.space.MySpaceActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class DeskSpaceCollectHolder extends VLayoutBaseHolder<DeskSpaceCollectBean> {

    public DeskSpaceCollectHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final int position, final DeskSpaceCollectBean data) {

        ((SwipeMenuLayout) get(R.id.sml_view)).setSwipeEnable(false);

        RelativeLayout rl_shelf_item = (RelativeLayout)get(R.id.rl_shelf_item);

        View view_line = get(R.id.view_line);
        View view_white_line = get(R.id.view_white_line);
        TextView tv_go_shelf = (TextView)get(R.id.tv_go_shelf);
        // The header row and the go-to-shelf text share shelfClickListener, so both lead to the
        // same screen.
        rl_shelf_item.setOnClickListener(shelfClickListener);
        tv_go_shelf.setOnClickListener(shelfClickListener);

        // Both branches set visibility because holders are reused: a holder that was last and is
        // rebound to a middle row must hide the lines and text it showed before.
        if (mLast) {
            view_line.setVisibility(View.VISIBLE);
            view_white_line.setVisibility(View.VISIBLE);
            tv_go_shelf.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
            view_white_line.setVisibility(View.GONE);
            tv_go_shelf.setVisibility(View.GONE);
        }

        // Only position 0 shows the shelf header, and every other position hides it again, for the
        // same reuse reason.
        if (position == 0) {
            rl_shelf_item.setVisibility(View.VISIBLE);
        } else {
            rl_shelf_item.setVisibility(View.GONE);
        }

        // The cover is requested as a square dp2px(60)/1.2 pixels wide, with 2 dp rounded corners.
        // If dp2px(60) returns 180, the decoded size is 150 by 150. The shelf default image shows
        // while loading and on error.
        ImageView iv_item_cover = (ImageView) get(R.id.iv_item_cover);

        ((RequestBuilder) Glide.with(mContext)
                .load(data.getCourseCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .override((int)(DensityUtils.dp2px(60)/1.2f), (int)(DensityUtils.dp2px(60)/1.2f))
                .error(R.mipmap.shape_space_shelf_default)
                .placeholder(R.mipmap.shape_space_shelf_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv_item_cover);

        ImageView iv_type_video = (ImageView) get(R.id.iv_type_video);
        // The play-type icon is hidden only for goods type "10001" and is shown for every other
        // value, including null.
        iv_type_video.setVisibility("10001".equals(data.getGoodsType()) ? View.GONE : View.VISIBLE);

        TextView tv_name = (TextView)get(R.id.tv_name);
        TextView tv_content = (TextView)get(R.id.tv_teacher);
        TextView tv_duration = (TextView)get(R.id.tv_duration);
        TextView tv_easy = (TextView)get(R.id.tv_easy);

        tv_name.setText(data.getCourseName());

        if (TextUtils.isEmpty(data.getCourseTeacherName())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(data.getCourseTeacherName());
        }

        if (TextUtils.isEmpty(data.getCourseDifficulty())) {
            tv_easy.setVisibility(View.GONE);
        } else {
            tv_easy.setVisibility(View.VISIBLE);
            tv_easy.setText(data.getCourseDifficulty());
        }

        // The duration string is parsed to a long before formatting. A null or empty value hides
        // the view instead of formatting anything.
        if (TextUtils.isEmpty(data.getCourseMs())) {
            tv_duration.setVisibility(View.GONE);
        } else {
            tv_duration.setVisibility(View.VISIBLE);
            tv_duration.setText(TimeUtils.formatDuration(DurationUtils.parseLong(data.getCourseMs())));
        }

        View v_course_item = get(R.id.v_course_item);
        // A tap within the rapid-click window is only reported to analytics and opens nothing.
        // Otherwise goods type "10003" opens the video player when the video flag is "1" and the
        // live player when it is not. Any other goods type opens the audio player with the desk
        // source label.
        v_course_item.setOnClickListener(v -> {
            if (ClickUtils.isRapidClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if ("10003".equals(data.getGoodsType())) {
                if ("1".equals(data.getIsVideo())) {
                    VideoPlayActivity.open(mContext,data.getCourseGoodsId(),data.getAlbumGoodsId(),"other");
                } else {
                    LivePlayActivity.open(mContext,data.getCourseGoodsId(),data.getAlbumGoodsId(),"other");
                }
            } else {
                AudioPlayActivity.open(mContext,data.getCourseGoodsId(),data.getAlbumGoodsId(),data.getCourseName(), "书桌");
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Opens the user's space with an empty bundle and records the visit with the desk source
     * label.
     */
    View.OnClickListener shelfClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            MySpaceActivity.open(mContext, new Bundle());
            SensorsTracker.trackMySpace("书桌");

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
