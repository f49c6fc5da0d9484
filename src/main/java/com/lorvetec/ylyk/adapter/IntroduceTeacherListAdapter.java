/*
 * Binds each teacher entry of an album intro to a row: it loads the avatar into a round image and
 * sets the name and description. convert casts each item and passes it to bindTeacher.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IntroduceTeacherListAdapter extends BaseQuickAdapter {

    public IntroduceTeacherListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item in the data must be a TeacherBean, or this cast throws ClassCastException.
        AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean bean = (AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean) o;
        bindTeacher(baseViewHolder, bean);

    }

    /**
     * Reads only the bean and the holder, so a row's content depends on nothing but its own item.
     */
    protected void bindTeacher(BaseViewHolder helper, AlbumCourseListBean.AlbumBean.AlbumIntroBean.TeacherBean bean) {

        CircleImageView teacher_img = helper.getView(R.id.teacher_img);
        // getContext() comes from BaseQuickAdapter. The image is cached on disk in both forms that
        // DiskCacheStrategy.ALL keeps.
        Glide.with(getContext())
                .load(bean.getAvatar_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(teacher_img);

        helper.setText(R.id.teacher_name, bean.getName());
        helper.setText(R.id.teacher_info, bean.getDesc());
    }
}
