/*
 * Fills DownloadAlbumFragment's five view fields from views found by id under the given root, and
 * nulls them again in unbind.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DownloadAlbumFragment_ViewBinding implements Unbinder {
  private DownloadAlbumFragment target;

  @UiThread
  public DownloadAlbumFragment_ViewBinding(DownloadAlbumFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sdSize = Utils.findRequiredViewAsType(source, R.id.sd_size, "field 'sdSize'", TextView.class);
    target.albumSize = Utils.findRequiredViewAsType(source, R.id.album_size, "field 'albumSize'", TextView.class);
    target.sdRe = Utils.findRequiredViewAsType(source, R.id.sd_re, "field 'sdRe'", AutoRelativeLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_album, "field 'allLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAlbumFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment holding views after its view is gone.
    target.recyclerView = null;
    target.sdSize = null;
    target.albumSize = null;
    target.sdRe = null;
    target.allLayout = null;
  }
}
