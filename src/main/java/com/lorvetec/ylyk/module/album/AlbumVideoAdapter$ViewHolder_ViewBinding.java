package com.lorvetec.ylyk.module.album;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class AlbumVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumVideoAdapter.ViewHolder holder;

  @UiThread
  public AlbumVideoAdapter$ViewHolder_ViewBinding(AlbumVideoAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    holder.cvRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cvRoot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumVideoAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so a second unbind reaches the
    // IllegalStateException above.
    this.holder = null;

    holder.ivIcon = null;
    holder.cvRoot = null;
  }
}
