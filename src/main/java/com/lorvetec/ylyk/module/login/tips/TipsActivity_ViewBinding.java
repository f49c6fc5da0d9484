/*
 * Butter Knife binding for TipsActivity. The constructor looks up the banner and the dot container
 * in the given root view and stores them in the activity's fields. unbind nulls both fields and
 * may run only once per binding.
 */
package com.lorvetec.ylyk.module.login.tips;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.lorvetec.ylyk.R;

public class TipsActivity_ViewBinding implements Unbinder {
  private TipsActivity target;

  @UiThread
  public TipsActivity_ViewBinding(TipsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // named type.
    target.banTips = Utils.findRequiredViewAsType(source, R.id.ban_tips, "field 'banTips'", Banner.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banTips = null;
    target.llPoint = null;
  }
}
