/*
 * Binds the two text views of a "more" row into a MoreViewHolder and releases them on unbind,
 * using the same one-shot pattern: bind in the constructor, clear once.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class DeskVipAlbumHonAdapters$MoreViewHolder_ViewBinding implements Unbinder {
  private DeskVipAlbumHonAdapters.MoreViewHolder target;

  @UiThread
  public DeskVipAlbumHonAdapters$MoreViewHolder_ViewBinding(DeskVipAlbumHonAdapters.MoreViewHolder target,
      View source) {
    this.target = target;

    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
    target.moreTextSize = Utils.findRequiredViewAsType(source, R.id.more_text_size, "field 'moreTextSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskVipAlbumHonAdapters.MoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call throw instead of
    // clearing twice.
    this.target = null;

    target.moreText = null;
    target.moreTextSize = null;
  }
}
