/*
 * ButterKnife binder for the fragment. The constructor looks up ll_root_album in the source view
 * and assigns it to llRoot, and throws if the view is missing or of the wrong type. unbind clears
 * that field and throws on a second call.
 */
package com.lorvetec.ylyk.module.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

/**
 * ButterKnife binder for the video adapter's holder. The constructor finds iv_icon and cv_root in
 * the item view and assigns them to ivIcon and cvRoot, and fails if either is missing or of the
 * wrong type.
 */
public class AlbumInfoNoPayFragment_ViewBinding implements Unbinder {
  private AlbumInfoNoPayFragment target;

  @UiThread
  public AlbumInfoNoPayFragment_ViewBinding(AlbumInfoNoPayFragment target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root_album, "field 'llRoot'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumInfoNoPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
  }
}
