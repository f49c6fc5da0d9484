/*
 * Binds the fragment's recyclerView to R.id.recyclerView in the source view. unbind nulls both
 * that field and the target, so a second unbind throws IllegalStateException.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class ReadAudioFragment_ViewBinding implements Unbinder {
  private ReadAudioFragment target;

  @UiThread
  public ReadAudioFragment_ViewBinding(ReadAudioFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
