/*
 * Binds one row of the applying list layout: inflate builds a tree from
 * R.layout.bjy_show_item_applying, optionally adds it to a parent, and passes the root to bind.
 * bind finds the bottom line, the agree, avatar and refuse images and the user name text by id,
 * then returns a binding whose public final fields expose them directly. The binding holds no
 * other state, so each inflated row needs its own instance created from its own root.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemApplyingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast failure.
   */
  @NonNull
  public final View itemApplyBottomLine;

  @NonNull
  public final AppCompatImageView ivItemApplyAgree;

  @NonNull
  public final AppCompatImageView ivItemApplyAvatar;

  @NonNull
  public final AppCompatImageView ivItemApplyRefuse;

  @NonNull
  public final TextView tvItemApplyUserName;

  private BjyShowItemApplyingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemApplyBottomLine, @NonNull AppCompatImageView ivItemApplyAgree,
      @NonNull AppCompatImageView ivItemApplyAvatar,
      @NonNull AppCompatImageView ivItemApplyRefuse, @NonNull TextView tvItemApplyUserName) {
    this.rootView = rootView;
    this.itemApplyBottomLine = itemApplyBottomLine;
    this.ivItemApplyAgree = ivItemApplyAgree;
    this.ivItemApplyAvatar = ivItemApplyAvatar;
    this.ivItemApplyRefuse = ivItemApplyRefuse;
    this.tvItemApplyUserName = tvItemApplyUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowItemApplyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowItemApplyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise the addView below is called
    // on null.
    View root = inflater.inflate(R.layout.bjy_show_item_applying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowItemApplyingBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    // Each step overwrites id before its lookup, so when a break jumps to the throw, id names
    // exactly the view that was missing. For example, with the avatar absent, the bottom line and
    // agree icon resolve, id becomes R.id.iv_item_apply_avatar, and the refuse and name lookups
    // never run.
    missingId: {
      id = R.id.item_apply_bottom_line;
      View itemApplyBottomLine = rootView.findViewById(id);
      if (itemApplyBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_item_apply_agree;
      AppCompatImageView ivItemApplyAgree = rootView.findViewById(id);
      if (ivItemApplyAgree == null) {
        break missingId;
      }

      id = R.id.iv_item_apply_avatar;
      AppCompatImageView ivItemApplyAvatar = rootView.findViewById(id);
      if (ivItemApplyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_apply_refuse;
      AppCompatImageView ivItemApplyRefuse = rootView.findViewById(id);
      if (ivItemApplyRefuse == null) {
        break missingId;
      }

      id = R.id.tv_item_apply_user_name;
      TextView tvItemApplyUserName = rootView.findViewById(id);
      if (tvItemApplyUserName == null) {
        break missingId;
      }

      return new BjyShowItemApplyingBinding((ConstraintLayout) rootView, itemApplyBottomLine,
          ivItemApplyAgree, ivItemApplyAvatar, ivItemApplyRefuse, tvItemApplyUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
