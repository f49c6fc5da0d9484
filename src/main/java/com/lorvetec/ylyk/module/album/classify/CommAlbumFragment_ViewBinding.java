/*
 * Binds CommAlbumFragment's count TextView and RecyclerView from an inflated layout and later
 * clears them. The constructor looks up each view by id and fails with the given field description
 * if the view is missing or has the wrong type. unbind sets both fields to null and may be called
 * only once per binding.
 */
package com.lorvetec.ylyk.module.album.classify;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class CommAlbumFragment_ViewBinding implements Unbinder {
  private CommAlbumFragment target;

  @UiThread
  public CommAlbumFragment_ViewBinding(CommAlbumFragment target, View source) {
    this.target = target;

    target.mTvAlbumTotal = Utils.findRequiredViewAsType(source, R.id.tv_album_total, "field 'mTvAlbumTotal'", TextView.class);
    target.mRvClassifyAlbumInfo = Utils.findRequiredViewAsType(source, R.id.rv_classify_album_info, "field 'mRvClassifyAlbumInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommAlbumFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAlbumTotal = null;
    target.mRvClassifyAlbumInfo = null;
  }
}
