/*
 * Binds teacher rows with name, description and avatar. The avatar is loaded with a placeholder
 * drawable, and every cached size is kept on disk. Row clicks are handled by the adapter that
 * creates this one.
 */
package com.lorvetec.ylyk.adapter.purchase;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.util.List;

public class AlbumPurchaseTeacherAdapter extends BaseQuickAdapter {

    public AlbumPurchaseTeacherAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTeacher(helper,(AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean)item);
    }

    /**
     * The item must be a teacher bean, since convert casts it; any other type throws
     * ClassCastException.
     */
    protected void bindTeacher(BaseViewHolder helper, AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_describe, item.getDesc());
        Glide.with(getContext())
                .load(item.getAvatar_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .placeholder(R.mipmap.icon_hepburn)
                .into((ImageView) helper.getView(R.id.imv_head));
    }
}
