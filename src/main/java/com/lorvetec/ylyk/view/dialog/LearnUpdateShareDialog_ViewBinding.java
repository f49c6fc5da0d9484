/*
 * Connects the views of LearnUpdateShareDialog to its fields and sends their clicks to it, under
 * the ButterKnife Unbinder contract. The constructor looks up each view by id in the source view
 * and assigns it to the target's field. It attaches a debouncing click listener to the two share
 * rows and the close text. All three listeners call the same target.onViewClicked, so the target
 * tells them apart by the view passed in. The three clickable views are kept here so unbind can
 * detach their listeners; unbind may succeed only once.
 */
package com.lorvetec.ylyk.view.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LearnUpdateShareDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared, and a second unbind then
   * throws.
   */
  private LearnUpdateShareDialog target;

  private View share2peopleView;
  private View share2pengyouquanView;
  private View closeDialogView;

  @UiThread
  public LearnUpdateShareDialog_ViewBinding(final LearnUpdateShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout mismatch fails here rather than as a later null field.
    target.share2peopleImg = Utils.findRequiredViewAsType(source, R.id.share2people_img, "field 'share2peopleImg'", ImageView.class);
    target.share2peopleFl = Utils.findRequiredViewAsType(source, R.id.share2people_fl, "field 'share2peopleFl'", FrameLayout.class);
    // The view is looked up once and used both for the field cast and the click listener, which is
    // why the error description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.share2people, "field 'share2people' and method 'onViewClicked'");
    target.share2people = Utils.castView(view, R.id.share2people, "field 'share2people'", AutoRelativeLayout.class);
    share2peopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.share2pengyouquanImg = Utils.findRequiredViewAsType(source, R.id.share2pengyouquan_img, "field 'share2pengyouquanImg'", ImageView.class);
    target.share2pengyouquanFl = Utils.findRequiredViewAsType(source, R.id.share2pengyouquan_fl, "field 'share2pengyouquanFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.share2pengyouquan, "field 'share2pengyouquan' and method 'onViewClicked'");
    target.share2pengyouquan = Utils.castView(view, R.id.share2pengyouquan, "field 'share2pengyouquan'", AutoRelativeLayout.class);
    share2pengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'closeDialog' and method 'onViewClicked'");
    target.closeDialog = Utils.castView(view, R.id.close_dialog, "field 'closeDialog'", TextView.class);
    closeDialogView = view;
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
    LearnUpdateShareDialog target = this.target;
    // Reading the field into a local before clearing it lets a repeated call fail at once instead
    // of nulling fields on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share2peopleImg = null;
    target.share2peopleFl = null;
    target.share2people = null;
    target.share2pengyouquanImg = null;
    target.share2pengyouquanFl = null;
    target.share2pengyouquan = null;
    target.closeDialog = null;

    // Listeners are removed through the kept views, not the target's fields, because those fields
    // were just set to null.
    share2peopleView.setOnClickListener(null);
    share2peopleView = null;
    share2pengyouquanView.setOnClickListener(null);
    share2pengyouquanView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
