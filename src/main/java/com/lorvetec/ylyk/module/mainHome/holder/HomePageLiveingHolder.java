/*
 * Shows a home-page module featuring a single TV live item, the first entry of the module's living
 * list, with its cover, course name, teacher and a state badge. The badge reads "LIVE" while the
 * session is running, shows the recording length for a replay, and is hidden for any other state.
 * Tapping the card opens the video player when isVideo is "1" and the live player otherwise, then
 * reports the click to analytics. Nothing beyond the title is bound when the list is empty.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean;
import com.lorvetec.ylyk.beans.homepage.HomeTvLivingListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;
import com.lorvetec.ylyk.widget.RoundedCornersTransformation;

public class HomePageLiveingHolder extends VLayoutBaseHolder<HomePageMainBean.DataBean.ModuleListBean> {
    @Override
    public void init() {
        super.init();
    }

    public HomePageLiveingHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setData(int position, HomePageMainBean.DataBean.ModuleListBean data) {
        super.setData(position, data);
        TextView tv_title = (TextView) get(R.id.tv_title);
        tv_title.setText(data.getModuleName());
        // Only index 0 is shown; an empty list leaves the card's previous content and click
        // listener in place.
        if(data.getModuleData().getTvLivingList().size() > 0 ) {
            final HomeTvLivingListBean bean = data.getModuleData().getTvLivingList().get(0);
            ImageView iv_cover_bg = (ImageView) get(2131363136);

            // Rounds an 8 dp radius on only the corners flagged true in setCorners.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(mContext, DensityUtils.dp2px(8));
            transformation.setCorners(false,false,true,true);

            // The decode size is 327 x 184 dp divided by 1.2; at 3 px per dp that is 981/1.2 = 817
            // by 552/1.2 = 460 pixels.
            Glide.with(mContext)
                    .load(bean.getLivingCoverUrl())
                    .override((int) (DensityUtils.dp2px(327)/1.2F), (int) (DensityUtils.dp2px(184)/1.2F))
                    .error(2131624259)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(transformation)
                    .into(iv_cover_bg);
            TextView tv_category = (TextView) get(2131364814);
            TextView tv_content = (TextView) get(2131364812);
            TextView tv_teacher = (TextView) get(2131364811);
            tv_content.setText(bean.getLivingCourseName());
            tv_teacher.setText(bean.getTeacherName());

            // Returns before the click listener is set, so a card with no state gets no new
            // listener in this bind.
            if(TextUtils.isEmpty(bean.getLivingState())) {
               return;
            }
            // String switch on livingState; it is known non-empty here.
            switch (bean.getLivingState()) {
                // 直播录像状态  processing 直播中， replay 回看
                case "processing":
                    tv_category.setVisibility(View.VISIBLE);
                    tv_category.setBackgroundResource(2131231597);
                    tv_category.setText("LIVE");
                    break;
                case "replay":
                    tv_category.setVisibility(View.VISIBLE);
                    tv_category.setBackgroundResource(2131231370);
                    // For replays the badge shows the recording length, converted from
                    // livingPeriod by DurationUtils.parseInt.
                    tv_category.setText(TimeUtils.formatDuration(DurationUtils.parseInt(bean.getLivingPeriod())));
                    break;
                default:
                    tv_category.setVisibility(View.GONE);
                    break;
            }
            // The listener captures this bind's bean, so a tap opens the item shown now.
            setClickListener(v -> onLivingItemClick(bean,v));
        }
    }

    @SensorsDataInstrumented
    private void onLivingItemClick(HomeTvLivingListBean bean, View view) {
        // Compared as "1".equals so a null isVideo falls through to the live player.
        if ("1".equals(bean.getIsVideo())) {
            VideoPlayActivity.open(mContext,bean.getLiveCourseGoodsId(),bean.getLivingCourseAlbumGoodsId(),"other");
        }else {
            LivePlayActivity.open(mContext,bean.getLiveCourseGoodsId(),bean.getLivingCourseAlbumGoodsId(),"other");
        }
        // Logs a home-page click under "直播回放" (live replay) whichever player is opened.
        SensorsTracker.trackHomepageClick("直播回放");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
