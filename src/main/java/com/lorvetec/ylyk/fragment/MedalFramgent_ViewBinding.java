/*
 * Binds the medal fragment's six view fields to views found by id under a given root view, and
 * clears them again on unbind. The constructor looks each id up and casts it to the field's type;
 * unbind drops the fragment reference and nulls every field.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;

public class MedalFramgent_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that bindings are already cleared.
   */
  private MedalFramgent target;

  @UiThread
  public MedalFramgent_ViewBinding(MedalFramgent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.imv_medal = Utils.findRequiredViewAsType(source, R.id.imv_medal, "field 'imv_medal'", ImageView.class);
    target.tv_medal_type = Utils.findRequiredViewAsType(source, R.id.tv_medal_type, "field 'tv_medal_type'", TextView.class);
    target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tvIsHave = Utils.findRequiredViewAsType(source, R.id.tv_is_have, "field 'tvIsHave'", TextView.class);
    target.rlIsHave = Utils.findRequiredViewAsType(source, R.id.rl_is_have, "field 'rlIsHave'", RCRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalFramgent target = this.target;
    // Calling unbind twice throws here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imv_medal = null;
    target.tv_medal_type = null;
    target.tv_need = null;
    target.tv_result = null;
    target.tvIsHave = null;
    target.rlIsHave = null;
  }
}
