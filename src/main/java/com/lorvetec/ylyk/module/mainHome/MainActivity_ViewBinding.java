/*
 * Binds MainActivity's home view pager and tab bar from a source view into the activity's fields,
 * and nulls both on unbind. Calling unbind a second time throws, because the target reference is
 * already cleared.
 */
package com.lorvetec.ylyk.module.mainHome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lorvetec.ylyk.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewpagerHome = Utils.findRequiredViewAsType(source, 2131365303, "field 'viewpagerHome'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131364367, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.viewpagerHome = null;
    target.tabLayout = null;
  }
}
