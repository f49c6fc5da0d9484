/*
 * Binds the album browsing screen: it finds the back image, the search container, the play image
 * and a RecyclerView in the source hierarchy, stores them in the activity, and sends clicks on the
 * first three to onViewClicked. unbind clears the four fields and the three listeners, and throws
 * if called twice.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AllAlbumShowActivity_ViewBinding implements Unbinder {
  private AllAlbumShowActivity target;

  private View backView;

  private View searchView;

  private View playView;

  @UiThread
  public AllAlbumShowActivity_ViewBinding(final AllAlbumShowActivity target, View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast and listener setup.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    // search is a layout container, so a tap anywhere inside it that no child consumes is reported
    // with this container as v.
    target.search = Utils.castView(view, R.id.search, "field 'search'", AutoLinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView gets no listener; taps on its items must be handled elsewhere.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAlbumShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.search = null;
    target.play = null;
    target.recyclerView = null;

    // Uses the kept View fields because target.back and the others were nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
