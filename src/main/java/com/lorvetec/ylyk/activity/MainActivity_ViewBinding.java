/*
 * Looks up a pager, four tab buttons and their radio group in a MainActivity's layout and assigns
 * them to its fields. No click handlers are attached, so unbind only drops these references, and
 * it may run only once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.view.TipRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.fragmentViewPager, "field 'fragmentViewPager'", ViewPager.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", RadioButton.class);
    target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", RadioButton.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", RadioButton.class);
    // The fourth tab must be a TipRadioButton; if the layout declares a plain RadioButton under
    // this id, binding throws an exception naming 'me'.
    target.me = Utils.findRequiredViewAsType(source, R.id.me, "field 'me'", TipRadioButton.class);
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.mainRadioGroup, "field 'mainRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentViewPager = null;
    target.home = null;
    target.news = null;
    target.note = null;
    target.me = null;
    target.mainRadioGroup = null;
  }
}
