/*
 * Binds the main video layout: its root ConstraintLayout plus the FrameLayout placeHolderContainer
 * and the VideoLayer child, looked up once in bind so callers use fields instead of searching the
 * tree.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.mainvideopanel.VideoLayer;

public final class BjyShowMainVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout placeHolderContainer;

  @NonNull
  public final VideoLayer videoLayer;

  private BjyShowMainVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout placeHolderContainer, @NonNull VideoLayer videoLayer) {
    this.rootView = rootView;
    this.placeHolderContainer = placeHolderContainer;
    this.videoLayer = videoLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, then added by hand, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bjy_show_main_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowMainVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.placeHolderContainer;
      FrameLayout placeHolderContainer = rootView.findViewById(id);
      if (placeHolderContainer == null) {
        break missingId;
      }

      id = R.id.videoLayer;
      // Assigned through generic findViewById, so a view with this id that is not a VideoLayer
      // throws ClassCastException here instead of reaching the null check.
      VideoLayer videoLayer = rootView.findViewById(id);
      if (videoLayer == null) {
        break missingId;
      }

      return new BjyShowMainVideoBinding((ConstraintLayout) rootView, placeHolderContainer,
          videoLayer);
    }
    // If placeHolderContainer is missing, the break comes before videoLayer is looked up, so only
    // the first absent id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
