/*
 * Fills MyGiftCardFragment's recyclerviewGiftCard from the inflated view and sets it back to null
 * on unbind. A second unbind throws IllegalStateException because the first one clears the target.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class MyGiftCardFragment_ViewBinding implements Unbinder {
  private MyGiftCardFragment target;

  @UiThread
  public MyGiftCardFragment_ViewBinding(MyGiftCardFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a RecyclerView.
    target.recyclerviewGiftCard = Utils.findRequiredViewAsType(source, R.id.recyclerview_gift_card, "field 'recyclerviewGiftCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewGiftCard = null;
  }
}
