/*
 * Binds ImageZoomListActivity's pager and dot row to their views by id when it is constructed, and
 * unbind clears both fields again.
 */
package com.lorvetec.ylyk.module.interaction.selectPicture;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class ImageZoomListActivity_ViewBinding implements Unbinder {
  private ImageZoomListActivity target;

  @UiThread
  public ImageZoomListActivity_ViewBinding(ImageZoomListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'viewPager'", ViewPager.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageZoomListActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llTip = null;
  }
}
