/*
 * Connects an album row holder to the views in its row: the constructor looks up each child by id
 * and stores it in the matching holder field, and unbind clears those fields again. Each binding
 * can be unbound only once.
 */
package com.lorvetec.ylyk.module.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class DownloadAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadAlbumAdapter.ViewHolder target;

  @UiThread
  public DownloadAlbumAdapter$ViewHolder_ViewBinding(DownloadAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has a different type. A layout change therefore fails when the holder is created, not
    // at first use.
    target.ivIcon = Utils.findRequiredViewAsType(source, 2131363109, "field 'ivIcon'", ImageView.class);
    target.ivVideoTop = Utils.findRequiredViewAsType(source, 2131363268, "field 'ivVideoTop'", ImageView.class);
    target.ivVideoCenter = Utils.findRequiredViewAsType(source, 2131363265, "field 'ivVideoCenter'", ImageView.class);
    target.cvIcon = Utils.findRequiredViewAsType(source, 2131362526, "field 'cvIcon'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, 2131364702, "field 'tvDownloadSize'", TextView.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, 2131364700, "field 'tvDownloadCount'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, 2131363998, "field 'rlRoot'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, 2131364682, "field 'tvDelete'", TextView.class);
    target.smlAlbum = Utils.findRequiredViewAsType(source, 2131364223, "field 'smlAlbum'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAlbumAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views, so the holder no
    // longer points into a view tree that has been released.
    target.ivIcon = null;
    target.ivVideoTop = null;
    target.ivVideoCenter = null;
    target.cvIcon = null;
    target.tvTitle = null;
    target.tvDownloadSize = null;
    target.tvDownloadCount = null;
    target.rlRoot = null;
    target.tvDelete = null;
    target.smlAlbum = null;
  }
}
