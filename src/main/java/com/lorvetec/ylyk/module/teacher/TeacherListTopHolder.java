/*
 * Binds the single top block of the teacher list, which TeacherListActivity gives to setHolder for
 * the first teacher. Only the brief text is filled here; the name and avatar are not set.
 */
package com.lorvetec.ylyk.module.teacher;

import android.view.View;
import android.widget.TextView;

import com.lorvetec.ylyk.beans.homepage.HomeFamousTeacherBean;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class TeacherListTopHolder extends VLayoutBaseHolder<HomeFamousTeacherBean> {
    public TeacherListTopHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, HomeFamousTeacherBean data) {
        super.setData(position, data);

        TextView tvTeacherTitle = get(2131365091);
        tvTeacherTitle.setText(data.getBrief());

    }

    @Override
    public void init() {
        super.init();
    }
}
