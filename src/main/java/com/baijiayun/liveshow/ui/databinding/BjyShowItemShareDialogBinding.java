/*
 * Binds the share dialog item layout, a RelativeLayout holding one image and one text view, to
 * typed fields. inflate creates the tree from R.layout.bjy_show_item_share_dialog and passes its
 * root to bind, which resolves both children by ID and only then builds the instance.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemShareDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivPicture;

    @NonNull
    public final TextView tvShareChannel;

    private BjyShowItemShareDialogBinding(@NonNull RelativeLayout rootView,
                                          @NonNull AppCompatImageView ivPicture, @NonNull TextView tvShareChannel) {
        this.rootView = rootView;
        this.ivPicture = ivPicture;
        this.tvShareChannel = tvShareChannel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowItemShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowItemShareDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent shape the root's layout params while
        // leaving attachment to the addView call.
        View root = inflater.inflate(R.layout.bjy_show_item_share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowItemShareDialogBinding bind(@NonNull View view) {
        int id;
        // The ivPicture lookup runs first, so if both views are missing the exception names
        // ivPicture; tvShareChannel is reported only when the image is found.
        missingId: {
            id = R.id.ivPicture;
            AppCompatImageView ivPicture = (AppCompatImageView) view.findViewById(id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.tvShareChannel;
            TextView tvShareChannel = (TextView) view.findViewById(id);
            if (tvShareChannel == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            return new BjyShowItemShareDialogBinding((RelativeLayout) view, ivPicture, tvShareChannel);
        }
        // The ID left in id by the failed lookup is turned into its package:type/entry name for
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
