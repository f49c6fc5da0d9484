/*
 * Connects FreeFMAlbumDialog's view fields to views found inside a source view, and routes clicks
 * on the close icon to the dialog's onViewClicked. The constructor does every lookup at once, and
 * unbind reverses them and may run only once.
 */
package com.lorvetec.ylyk.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class FreeFMAlbumDialog_ViewBinding implements Unbinder {
  private FreeFMAlbumDialog target;

  private View closeView;

  @UiThread
  public FreeFMAlbumDialog_ViewBinding(final FreeFMAlbumDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_fm_close, "field 'ivFmClose' and method 'onViewClicked'");
    target.ivFmClose = Utils.castView(view, R.id.iv_fm_close, "field 'ivFmClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to the dialog's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each lookup throws if the view is missing or has another type than requested.
    target.llayPoint = Utils.findRequiredViewAsType(source, R.id.llay_point, "field 'llayPoint'", LinearLayout.class);
    target.recyclerviewFmAlbum = Utils.findRequiredViewAsType(source, R.id.recyclerview_fm_album, "field 'recyclerviewFmAlbum'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeFMAlbumDialog target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFmClose = null;
    target.llayPoint = null;
    target.recyclerviewFmAlbum = null;

    // Removing the listener stops the close view from holding the anonymous listener that
    // references the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
