package com.lorvetec.ylyk.adapter.purchase;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.i;
import com.bumptech.glide.load.b.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.util.List;

/**
 * Teacher rows for the sale page. The list may be swapped through setNewData when that section is
 * expanded or collapsed.
 */
public class AlbumPurchaseTeacherAdapter extends BaseQuickAdapter {

    public AlbumPurchaseTeacherAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTeacher(helper,(AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean)item);
    }

    protected void bindTeacher(BaseViewHolder helper, AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_describe, item.getDesc());
        i.b(mContext)
                .a(item.getAvatar_url())
                .a(b_2.ALL)//缓存全尺寸
                .d(R.mipmap.icon_hepburn)
                .a((ImageView) helper.getView(R.id.imv_head));
    }
}
