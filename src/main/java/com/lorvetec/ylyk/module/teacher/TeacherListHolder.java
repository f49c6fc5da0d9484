/*
 * Binds one regular teacher row in the list section, filling the avatar, name and brief.
 * TeacherListActivity gives this class to setHolder for that section. The base setData runs first,
 * before any views are filled.
 */
package com.lorvetec.ylyk.module.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvetec.ylyk.beans.homepage.HomeFamousTeacherBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class TeacherListHolder extends VLayoutBaseHolder<HomeFamousTeacherBean>{
    public TeacherListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, HomeFamousTeacherBean data) {
        super.setData(position, data);

        ImageView ivTeacher = get(2131363244);
        // The avatar is requested as a square of 90 dp divided by 1.2, for example 225 px at 3 px
        // per dp. One drawable covers both placeholder and error.
        Glide.with(mContext).load(data.getAvtarUrl())
                .override((int) (DensityUtils.dp2px(90) / 1.2f), (int) (DensityUtils.dp2px(90) / 1.2f))
                .error(2131624260).placeholder(2131624260)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivTeacher);

        TextView tvTeacherName = get(2131365095);
        tvTeacherName.setText(data.getTeacherName());
        TextView tvTeacherTitle = get(2131365091);
        tvTeacherTitle.setText(data.getBrief());
    }

    @Override
    public void init() {
        super.init();
    }
}
