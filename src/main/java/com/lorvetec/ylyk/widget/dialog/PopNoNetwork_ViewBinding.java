/*
 * ButterKnife binding for PopNoNetwork: the constructor looks up the required tv_hint TextView in
 * the source view, and unbind refuses to run while the target reference is null.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class PopNoNetwork_ViewBinding implements Unbinder {
  private PopNoNetwork target;

  @UiThread
  public PopNoNetwork_ViewBinding(PopNoNetwork target, View source) {
    // Throws IllegalStateException naming field 'tvHint' if the view is missing or is not a
    // TextView.
    TextView tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    PopNoNetwork target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
