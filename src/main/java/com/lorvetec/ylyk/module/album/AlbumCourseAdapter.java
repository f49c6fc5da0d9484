/*
 * Base adapter for album course rows whose own convert binds nothing; AlbumCourseAudioAdapter
 * overrides convert and sets the shared currentPlaying flag.
 */
package com.lorvetec.ylyk.module.album;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;

import java.util.List;

public class AlbumCourseAdapter extends BaseQuickAdapter<AlbumInfoCourseBean, BaseViewHolder> {
  boolean currentPlaying = false;
  public AlbumCourseAdapter(int layoutResId,
      List<AlbumInfoCourseBean> data) {
    super(layoutResId, data);

  }


  @Override
  protected void convert(BaseViewHolder helper, AlbumInfoCourseBean item) {

  }
}
