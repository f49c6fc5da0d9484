/*
 * Binds the care fragment's five view fields to views found by id under a given root view, and
 * clears them again on unbind. The constructor looks each id up and casts it to the field's type;
 * unbind drops the fragment reference and nulls every field, so code using these fields after
 * onDestroyView sees null.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;

public class MyCareFransFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private MyCareFransFragment target;

  @UiThread
  public MyCareFransFragment_ViewBinding(MyCareFransFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.my_care_rv = Utils.findRequiredViewAsType(source, R.id.my_care_rv, "field 'my_care_rv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.imv_no_data = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCareFransFragment target = this.target;
    // A second unbind, for example onDestroyView running twice on one binding, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_care_rv = null;
    target.swipe = null;
    target.layout_no_data = null;
    target.imv_no_data = null;
    target.tv_no_data = null;
  }
}
