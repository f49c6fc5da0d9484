/*
 * Fills a teacher header view from one teacher record and picks one of two sibling layouts by the
 * given title. The static method looks up both layouts and their child views, then shows one
 * layout and hides the other. Because both visibilities are set on each call, binding the same
 * header again with a different title switches layouts cleanly.
 */
package com.lorvetec.ylyk.module.teacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvetec.ylyk.beans.TeacherInfoBean;
import com.lorvetec.ylyk.utils.DensityUtils;

public class TeacherHeaderHelper {
    /**
     * The title picks the layout. One fixed name shows the special layout with only the brief.
     * Any other title shows name, brief and avatar.
     */
    public static void bindTeacherHeader(ViewGroup layTeacherHeader, TeacherInfoBean.DataBean.TeacherBeam teacher, String title) {
        RelativeLayout rl_normal = layTeacherHeader.findViewById(2131363964);
        RelativeLayout rl_special = layTeacherHeader.findViewById(2131363966);

        TextView tv_special_title = layTeacherHeader.findViewById(2131365094);
        TextView tv_name = layTeacherHeader.findViewById(2131365096);
        TextView tv_introduce = layTeacherHeader.findViewById(2131365092);
        ImageView iv_head = layTeacherHeader.findViewById(2131363245);
        String avtarUrl = teacher.getAvtarUrl();
        String brief = teacher.getBrief();

        if("王小明".equals(title)){
            // Only the chosen branch writes its own views, so the hidden layout's text and image
            // keep whatever they held before.
            rl_normal.setVisibility(View.GONE);
            rl_special.setVisibility(View.VISIBLE);
            tv_special_title.setText(brief);
        }else{
            rl_normal.setVisibility(View.VISIBLE);
            rl_special.setVisibility(View.GONE);
            tv_name.setText(title);
            tv_introduce.setText(brief);
            // The avatar is requested at a fixed square of 120 dp divided by 1.2 and cropped to a
            // circle. For example, at 3 px per dp that is 360 / 1.2 = 300 px. One drawable serves
            // as both placeholder and error image, so a failed load still shows the default
            // picture.
            Glide.with(layTeacherHeader.getContext()).load(avtarUrl)
                    .override((int) (DensityUtils.dp2px(120) / 1.2f), (int) (DensityUtils.dp2px(120) / 1.2f))
                    .error(2131624267).placeholder(2131624267).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_head);
        }
    }
}
