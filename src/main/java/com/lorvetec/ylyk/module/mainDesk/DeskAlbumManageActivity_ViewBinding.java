/*
 * Connects the views in DeskAlbumManageActivity's layout to its fields, and routes taps on the
 * edit, remove, move and back views to onViewClicked, which switches on the view id. The
 * constructor does all the lookups and listener setup. unbind reverses them and may be called only
 * once.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class DeskAlbumManageActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null after unbind.
   */
  private DeskAlbumManageActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewEdit;

  private View viewRemoveDesk;

  private View viewBack;

  private View viewRemoveTo;

  @UiThread
  public DeskAlbumManageActivity_ViewBinding(final DeskAlbumManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so the layout
    // and the fields must agree.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    // The debouncing listener ignores taps that come in too quickly after one another, then passes
    // the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvDeskAlbum = Utils.findRequiredViewAsType(source, R.id.rv_desk_album, "field 'rvDeskAlbum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove_desk, "field 'tvRemoveDesk' and method 'onViewClicked'");
    target.tvRemoveDesk = Utils.castView(view, R.id.tv_remove_desk, "field 'tvRemoveDesk'", TextView.class);
    viewRemoveDesk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tvClassifyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove_to, "field 'tvRemoveTo' and method 'onViewClicked'");
    target.tvRemoveTo = Utils.castView(view, R.id.tv_remove_to, "field 'tvRemoveTo'", TextView.class);
    viewRemoveTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCvOperationOptions = Utils.findRequiredViewAsType(source, R.id.cv_operationOptions, "field 'mCvOperationOptions'", CardView.class);
    // The back view gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskAlbumManageActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.rvDeskAlbum = null;
    target.tvRemoveDesk = null;
    target.tvClassifyName = null;
    target.tvRemoveTo = null;
    target.mCvOperationOptions = null;

    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewRemoveDesk.setOnClickListener(null);
    viewRemoveDesk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRemoveTo.setOnClickListener(null);
    viewRemoveTo = null;
  }
}
