/*
 * Binds one album per row with its name, description, a shortened teacher list, a course-count
 * line, a free tag and a Glide-loaded cover. The course-count wording depends on whether the album
 * is finished, and paytype_id drives the free tag. The home list uses it for single-column album
 * rows.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.YoukeMoreHomeBean;

import java.util.List;

public class YoukeMoreItem2Adapter extends BaseQuickAdapter<YoukeMoreHomeBean.AlbumsBean, BaseViewHolder> {

    public YoukeMoreItem2Adapter(int layoutResId, @Nullable List<YoukeMoreHomeBean.AlbumsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YoukeMoreHomeBean.AlbumsBean item) {
        bindAlbumItem(helper, item);
    }

    protected void bindAlbumItem(BaseViewHolder helper, YoukeMoreHomeBean.AlbumsBean bean){
        //专辑名
        helper.setText(R.id.album_name, bean.getName());

        //专辑简介
        helper.setText(R.id.album_de, bean.getDesc());

        //主讲人
        try {
            // teacher_name is comma-separated. More than two names show the first two plus 等, e.g.
            // "A,B,C" becomes "A,B等". A single name shows the string unchanged. A null value
            // shows an empty name.
            String teacherNames = bean.getTeacher_name();
            if (teacherNames == null) teacherNames = "";
            String [] teachers = teacherNames.split(",");
            if (teachers.length > 2){
                helper.setText(R.id.tv_name, teachers[0] + "," + teachers[1] + "等");
            } else if (teachers.length == 2) {
                helper.setText(R.id.tv_name, teachers[0] + "," + teachers[1]);
            } else {
                helper.setText(R.id.tv_name, teacherNames);
            }
        }catch (Exception e){
            // An exception here is only printed, and tv_name keeps whatever text the view already
            // had.
            e.printStackTrace();
        }

        //专辑课程数量
        if (1 == bean.getIs_finished()){
            // A finished album (is_finished 1) shows only the expected total, e.g. "共12课". Any
            // other album shows updated/expected, e.g. course_count 5 of 12 gives "已更新5/12课".
            helper.setText(R.id.tv_update_num, "共" + bean.getExpected_course_count() + "课");
        } else {
            helper.setText(R.id.tv_update_num,"已更新" + bean.getCourse_count() + "/" + bean.getExpected_course_count() + "课");
        }

        //判断是否是免费
        if ("3".equals(bean.getPaytype_id() + "")){
            // paytype_id is compared as text, so the int 3 becomes "3" and shows the free tag. 4
            // and every other value hide it.
            helper.getView(R.id.tv_course_free).setVisibility(View.VISIBLE);
        } else if ("4".equals(bean.getPaytype_id() + "")) {
            helper.getView(R.id.tv_course_free).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_course_free).setVisibility(View.GONE);
        }

        // The cover loads from cover_url as read, with the same image for placeholder and error.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(getContext())
                .load(bean.getCover_url())
                .placeholder(R.mipmap.desk_more_show)
                .error(R.mipmap.desk_more_show)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView)helper.getView(R.id.album_img));
    }
}
