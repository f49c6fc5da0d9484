/*
 * Binds the chat text content layout, whose root is a LinearLayout holding a reference text view
 * and the main content text view. inflate creates the tree from
 * R.layout.bjy_show_item_chat_text_content and binds it. bind can also wrap a tree built
 * elsewhere, as long as both ids are present under its root.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemChatTextContentBinding implements ViewBinding {
  /**
   * LinearLayout rather than ConstraintLayout as in the neighbouring bindings; bind casts the root
   * to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView referenceTv;

  @NonNull
  public final TextView tvChatContent;

  private BjyShowItemChatTextContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView referenceTv, @NonNull TextView tvChatContent) {
    this.rootView = rootView;
    this.referenceTv = referenceTv;
    this.tvChatContent = tvChatContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowItemChatTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowItemChatTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_show_item_chat_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowItemChatTextContentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    // The lookup order is reference_tv then tvChatContent, and the first one not found is the one
    // named in the NullPointerException message.
    missingId: {
      id = R.id.reference_tv;
      TextView referenceTv = rootView.findViewById(id);
      if (referenceTv == null) {
        break missingId;
      }

      id = R.id.tvChatContent;
      TextView tvChatContent = rootView.findViewById(id);
      if (tvChatContent == null) {
        break missingId;
      }

      // The root is cast only after both text views are found, so a wrong root type surfaces as
      // ClassCastException instead of the missing-view error.
      return new BjyShowItemChatTextContentBinding((LinearLayout) rootView, referenceTv,
          tvChatContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
