/*
 * Renders famous-teacher list items. Each bound item fills a name text and an introduction text.
 * It then loads the teacher icon as a circle-cropped image, using one drawable as both placeholder
 * and error image, with all forms cached on disk.
 */
package com.lorvetec.ylyk.module.mainHome.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.homepage.HomeFamousTeacherBean;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

public class HomepageTeacherAdapter extends BaseQuickAdapter<HomeFamousTeacherBean, BaseViewHolder> {

  /**
   * 知名教师adapter
   */
  public HomepageTeacherAdapter(int layoutResId, @Nullable List<HomeFamousTeacherBean> data) {
    // Layout id and list go straight to BaseQuickAdapter; the list is declared nullable.
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeFamousTeacherBean item) {
    // The icon is requested at dp(105)/1.2 square. For example, if dp(105) returns 315 px, the
    // float 262.5 is cast down to 262 px for both sides.
    ImageView imgIcon = (ImageView) helper.getView(2131363244);
    helper.setText(2131365095, item.getTeacherName());
    helper.setText(2131365091, item.getTeacherIntroduce());
    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
        .load(item.getTeacherIcon())
        .error(2131624267))
        .override((int) (DensityUtils.dp(105) / 1.2f),
            (int) (DensityUtils.dp(105) / 1.2f)))
        .placeholder(2131624267))
        .circleCrop())
        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgIcon);
  }
}
