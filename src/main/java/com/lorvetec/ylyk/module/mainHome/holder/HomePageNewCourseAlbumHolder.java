/*
 * Binds one home-page album row from a HomeAlbumListBean: a rounded cover image, the album's name,
 * teachers and introduction, and a price-type icon chosen from the first course's goodsType. The
 * section title comes from a tag stored on the item view, not from the bean, and is kept in a
 * field so the click handler can report it. A tap opens the album detail screen with the album's
 * goods id and sends home-page and album-detail analytics events.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.homepage.HomeAlbumListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class HomePageNewCourseAlbumHolder extends VLayoutBaseHolder<HomeAlbumListBean> {
    /**
     * Section title read from the item view tag on each bind; the click handler reports it.
     */
    private String title;

    @Override
    public void init() {
        super.init();
    }

 
    public HomePageNewCourseAlbumHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, HomeAlbumListBean bean){
        super.setData(position,bean);
        ImageView iv_album_cover = (ImageView) get(2131363009);
        // Corners are rounded by 2 dp; the decode size is 75 x 100 dp divided by 1.2, e.g. at 2 px
        // per dp 150/1.2 = 125 by 200/1.2 = 166 pixels.
        Glide.with(mContext)
                .load(bean.getAlbumCoverUrl())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .override((int) (DensityUtils.dp2px(75)/1.2F), (int) (DensityUtils.dp2px(100)/1.2F))
                .error(2131624262)
                .placeholder(2131624262)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_album_cover);

        TextView tv_title = (TextView) get(R.id.tv_title);
        // The tag key is the same id as the title view; a missing tag gives null, which sets empty
        // text.
        this.title = (String) itemView.getTag(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_name = (TextView) get(2131364533);
        TextView tv_teacher = (TextView) get(2131364532);
        TextView tv_tips = (TextView) get(2131364519);
        tv_name.setText(bean.getAlbumName());
        tv_teacher.setText(bean.getAlbumTeachers());
        tv_tips.setText(bean.getAlbumIntroduce());
        ImageView iv_amount_icon = (ImageView) get(2131363118);
        // Only the first course decides the icon: "10001" hides it, "10003" shows it, and any
        // other type, an empty list or an empty type leaves it as the last bind set it.
        if (bean.getAlbumCourse()!=null && !bean.getAlbumCourse().isEmpty() && !TextUtils.isEmpty(bean.getAlbumCourse().get(0).getGoodsType())) {
            switch (bean.getAlbumCourse().get(0).getGoodsType()) {
                case "10001":
                    iv_amount_icon.setVisibility(View.GONE);
                    break;
                case "10003":
                    iv_amount_icon.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Replaced on every bind; the listener captures this bind's bean and reads the title field
        // when tapped.
        setClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("albumGoodsId", bean.getAlbumGoodsId());
                AlbumCourseActivity.open(mContext, bundle);
                SensorsTracker.trackHomepageClick(title);
                SensorsTracker.trackAlbumDetail(bean.getAlbumGoodsId(),bean.getAlbumName(),"首页");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
