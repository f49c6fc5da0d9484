/*
 * Binds the speaking-list item layout to typed references. inflate builds
 * R.layout.bjy_show_item_speaking and forwards its root to bind. bind resolves, in a fixed order,
 * a bottom line view, two AppCompatImageViews, an ImageView and a user-name TextView. The instance
 * keeps those references plus the ConstraintLayout root, and every field is non-null because bind
 * throws on the first absent ID before construction.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemSpeakingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so no cast is applied at lookup and any view type with this ID is
     * accepted.
     */
    @NonNull
    public final View itemSpeakBottomLine;

    @NonNull
    public final AppCompatImageView ivItemSpeakAvatar;

    @NonNull
    public final AppCompatImageView ivItemSpeakDisconnect;

    /**
     * Typed as ImageView rather than AppCompatImageView, so the cast at lookup accepts either
     * class.
     */
    @NonNull
    public final ImageView ivItemSpeakState;

    @NonNull
    public final TextView tvItemSpeakUserName;

    private BjyShowItemSpeakingBinding(@NonNull ConstraintLayout rootView, @NonNull View itemSpeakBottomLine,
                                       @NonNull AppCompatImageView ivItemSpeakAvatar,
                                       @NonNull AppCompatImageView ivItemSpeakDisconnect,
                                       @NonNull ImageView ivItemSpeakState, @NonNull TextView tvItemSpeakUserName) {
        this.rootView = rootView;
        this.itemSpeakBottomLine = itemSpeakBottomLine;
        this.ivItemSpeakAvatar = ivItemSpeakAvatar;
        this.ivItemSpeakDisconnect = ivItemSpeakDisconnect;
        this.ivItemSpeakState = ivItemSpeakState;
        this.tvItemSpeakUserName = tvItemSpeakUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowItemSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowItemSpeakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the parent only contributes layout
        // params here, and attaching happens below.
        View root = inflater.inflate(R.layout.bjy_show_item_speaking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowItemSpeakingBinding bind(@NonNull View view) {
        int id;
        // Lookups run in the order listed, and the first null breaks out with id holding that
        // view's ID. For an item missing both the disconnect and state icons, id stops at
        // R.id.iv_item_speak_disconnect, so only that name reaches the exception.
        missingId: {
            id = R.id.item_speak_bottom_line;
            View itemSpeakBottomLine = view.findViewById(id);
            if (itemSpeakBottomLine == null) {
                break missingId;
            }

            id = R.id.iv_item_speak_avatar;
            AppCompatImageView ivItemSpeakAvatar = (AppCompatImageView) view.findViewById(id);
            if (ivItemSpeakAvatar == null) {
                break missingId;
            }

            id = R.id.iv_item_speak_disconnect;
            AppCompatImageView ivItemSpeakDisconnect = (AppCompatImageView) view.findViewById(id);
            if (ivItemSpeakDisconnect == null) {
                break missingId;
            }

            id = R.id.iv_item_speak_state;
            ImageView ivItemSpeakState = (ImageView) view.findViewById(id);
            if (ivItemSpeakState == null) {
                break missingId;
            }

            id = R.id.tv_item_speak_user_name;
            TextView tvItemSpeakUserName = (TextView) view.findViewById(id);
            if (tvItemSpeakUserName == null) {
                break missingId;
            }

            // The passed view must itself be a ConstraintLayout for this cast to succeed.
            return new BjyShowItemSpeakingBinding((ConstraintLayout) view, itemSpeakBottomLine, ivItemSpeakAvatar,
                    ivItemSpeakDisconnect, ivItemSpeakState, tvItemSpeakUserName);
        }
        // Resolves the stored ID into its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
