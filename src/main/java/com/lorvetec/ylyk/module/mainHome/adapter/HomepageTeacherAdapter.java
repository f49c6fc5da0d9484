package com.lorvetec.ylyk.module.mainHome.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.p.j_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.homepage.HomeFamousTeacherBean;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

/**
 * Lists famous teachers, showing a name, an introduction and an icon per row.
 */
public class HomepageTeacherAdapter extends BaseQuickAdapter<HomeFamousTeacherBean, BaseViewHolder> {

  /**
   * 知名教师adapter
   */
  public HomepageTeacherAdapter(int layoutResId, @Nullable List<HomeFamousTeacherBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeFamousTeacherBean item) {
    // The icon is requested at dp(105) divided by 1.2 and truncated to int for both sides. For
    // example, 315 becomes 262.
    ImageView imgIcon = (ImageView) helper.getView(2131363244);
    helper.setText(2131365095, item.getTeacherName());
    helper.setText(2131365091, item.getTeacherIntroduce());
    ((h_2) ((h_2) ((h_2) ((h_2) ((h_2) b_2.u(getContext())
        .n(item.getTeacherIcon())
        .j(2131624267))
        .X((int) (DensityUtils.dp(105) / 1.2f),
            (int) (DensityUtils.dp(105) / 1.2f)))
        .Y(2131624267))
        .d())
        .g(j_2.a_4)).z0(imgIcon);
  }
}
