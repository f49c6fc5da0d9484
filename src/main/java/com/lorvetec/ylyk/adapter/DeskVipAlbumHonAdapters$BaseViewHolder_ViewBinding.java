/*
 * Looks up the five views of a desk album row inside the row's root view and stores them in the
 * holder's package-visible fields, then clears them again on unbind. The constructor must run
 * before the holder's fields are read. Unbind may be called only once, because a second call finds
 * target already null and throws.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class DeskVipAlbumHonAdapters$BaseViewHolder_ViewBinding implements Unbinder {
  private DeskVipAlbumHonAdapters.BaseViewHolder target;

  @UiThread
  public DeskVipAlbumHonAdapters$BaseViewHolder_ViewBinding(DeskVipAlbumHonAdapters.BaseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class.
    target.albumIcon = Utils.findRequiredViewAsType(source, R.id.album_icon, "field 'albumIcon'", ImageView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", TextView.class);
    target.allAndLastTime = Utils.findRequiredViewAsType(source, R.id.all_and_last_time, "field 'allAndLastTime'", TextView.class);
    target.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
    target.tvRadioFreeType = Utils.findRequiredViewAsType(source, R.id.tv_radio_free_type, "field 'tvRadioFreeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskVipAlbumHonAdapters.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumIcon = null;
    target.albumTitle = null;
    target.allAndLastTime = null;
    target.vipTime = null;
    target.tvRadioFreeType = null;
  }
}
