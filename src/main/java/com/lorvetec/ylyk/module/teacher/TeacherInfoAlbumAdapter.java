/*
 * Binds teacher album records into list rows through BaseQuickAdapter, which calls convert once
 * per shown row with that row's album. Each bind loads the cover, sets two overlay icons from the
 * album flag and fills the course count and title text.
 */
package com.lorvetec.ylyk.module.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.TeacherInfoBean;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

public class TeacherInfoAlbumAdapter extends BaseQuickAdapter<TeacherInfoBean.DataBean.AlbumsBean,BaseViewHolder> {

    public TeacherInfoAlbumAdapter(int layoutResId, @Nullable List<TeacherInfoBean.DataBean.AlbumsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoBean.DataBean.AlbumsBean item) {
        ImageView imageView = helper.getView(2131363008);
        // The cover is fixed at 90 by 120 dp, each divided by 1.2, which keeps a 3:4 shape, and
        // gets 2 dp rounded corners. For example, at 3 px per dp that is 270 / 1.2 = 225 by 360 /
        // 1.2 = 300 px.
        Glide.with(getContext()).load(item.getAlbumCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .override((int) (DensityUtils.dp2px(90) / 1.2f), (int) (DensityUtils.dp2px(120) / 1.2f))
                .error(2131624262)
                .placeholder(2131624262)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        ImageView sp_iv_half_lock = helper.getView(2131363117);
        // Both overlays use the same test: they show only when the flag equals "live" exactly, and
        // any other value, including null, hides them. Since every bind sets them again, a
        // recycled row never keeps the previous album's overlays.
        sp_iv_half_lock.setVisibility("live".equals(item.getAlbumFlag())?View.VISIBLE:View.GONE);
        ImageView sp_iv_playing = helper.getView(2131363118);
        sp_iv_playing.setVisibility("live".equals(item.getAlbumFlag())?View.VISIBLE:View.GONE);

        TextView tv_count = helper.getView(2131364513);
        TextView tv_title = helper.getView(2131364524);
        tv_count.setText(item.getCourseCountDesc());
        tv_title.setText(item.getAlbumName());
    }

}
