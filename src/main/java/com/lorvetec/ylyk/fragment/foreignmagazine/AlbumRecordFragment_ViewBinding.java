/*
 * Assigns the four views that AlbumRecordFragment needs from its inflated layout into its fields,
 * and clears them again in unbind. No click listeners are set here, so unbind only has fields to
 * clear.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class AlbumRecordFragment_ViewBinding implements Unbinder {
  private AlbumRecordFragment target;

  @UiThread
  public AlbumRecordFragment_ViewBinding(AlbumRecordFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class makes binding
    // fail immediately.
    target.allTitle = Utils.findRequiredViewAsType(source, R.id.all_title, "field 'allTitle'", TextView.class);
    target.rvRecordAlbum = Utils.findRequiredViewAsType(source, R.id.rv_record_album, "field 'rvRecordAlbum'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumRecordFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTitle = null;
    target.rvRecordAlbum = null;
    target.empty = null;
    target.swipeRefreshLayout = null;
  }
}
