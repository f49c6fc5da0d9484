/*
 * Looks up MyLikeFragment's tab layout and fragment container in the inflated view and assigns
 * them, then sets both to null on unbind. Unbinding twice throws IllegalStateException.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lorvetec.ylyk.R;

public class MyLikeFragment_ViewBinding implements Unbinder {
  private MyLikeFragment target;

  @UiThread
  public MyLikeFragment_ViewBinding(MyLikeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type.
    target.tabLayoutLike = Utils.findRequiredViewAsType(source, R.id.tabLayout_like, "field 'tabLayoutLike'", CommonTabLayout.class);
    target.fragmentLike = Utils.findRequiredViewAsType(source, R.id.fragment_like, "field 'fragmentLike'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeFragment target = this.target;
    // The target is cleared here, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutLike = null;
    target.fragmentLike = null;
  }
}
