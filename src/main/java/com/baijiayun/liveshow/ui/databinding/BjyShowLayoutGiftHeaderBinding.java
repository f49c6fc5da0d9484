/*
 * Binds the gift header layout to typed fields. inflate builds
 * R.layout.bjy_show_layout_gift_header and hands its root to bind, which resolves a nested
 * ConstraintLayout, an image and a name text by ID. Only after all three are found does it
 * construct the instance, so each field is non-null.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowLayoutGiftHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested inside the root, distinct from rootView even though both have the
     * same type.
     */
    @NonNull
    public final ConstraintLayout giftBgContainer;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final TextView tvName;

    private BjyShowLayoutGiftHeaderBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout giftBgContainer, @NonNull ImageView ivGift,
                                           @NonNull TextView tvName) {
        this.rootView = rootView;
        this.giftBgContainer = giftBgContainer;
        this.ivGift = ivGift;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing false here and adding manually means a non-null parent shapes the root's layout
        // params whether or not it gets attached.
        View root = inflater.inflate(R.layout.bjy_show_layout_gift_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowLayoutGiftHeaderBinding bind(@NonNull View view) {
        int id;
        // The first failed lookup breaks out with id set to that view's ID, skipping the rest. For
        // example, a missing container leaves id at R.id.giftBgContainer.
        missingId: {
            id = R.id.giftBgContainer;
            ConstraintLayout giftBgContainer = (ConstraintLayout) view.findViewById(id);
            if (giftBgContainer == null) {
                break missingId;
            }

            id = R.id.ivGift;
            ImageView ivGift = (ImageView) view.findViewById(id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) view.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The view passed to bind must be the ConstraintLayout root; a different type throws
            // ClassCastException here.
            return new BjyShowLayoutGiftHeaderBinding((ConstraintLayout) view, giftBgContainer, ivGift, tvName);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
