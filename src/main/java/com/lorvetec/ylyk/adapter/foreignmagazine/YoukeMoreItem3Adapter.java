/*
 * Binds album rows in a list, showing the album name, a shortened teacher list and a cover image
 * loaded by Glide. The framework calls convert for each visible row, which casts the item to an
 * album bean and hands it to bindAlbumItem, so every item must be that bean type.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.YoukeMoreHomeBean;

import java.util.List;

public class YoukeMoreItem3Adapter extends BaseQuickAdapter {

    public YoukeMoreItem3Adapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAlbumItem(helper,(YoukeMoreHomeBean.AlbumsBean)item);
    }

    protected void bindAlbumItem(BaseViewHolder helper, YoukeMoreHomeBean.AlbumsBean album) {
        helper.setText(R.id.album_name, album.getName());
        try {

            String tv_name = album.getTeacher_name();
            // Names are comma-separated: more than two are cut to the first two plus 等, so "A,B,C"
            // shows "A,B等", while one name shows the raw string. A null name throws, is caught,
            // and leaves the name view as it was.
            String[] teacherNames = tv_name.split(",");
            if (teacherNames.length > 2) {
                helper.setText(R.id.tv_name, teacherNames[0] + "," + teacherNames[1] + "等");
            } else if (teacherNames.length == 2) {
                helper.setText(R.id.tv_name, teacherNames[0] + "," + teacherNames[1]);
            } else {
                helper.setText(R.id.tv_name, tv_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(getContext()).load(album.getCover_url()).placeholder(R.mipmap.desk_more_show)
                .error(R.mipmap.desk_more_show)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.album_img));
    }
}
