/*
 * Binds the gift item layout to typed references. inflate builds the view tree from
 * R.layout.bjy_show_item_gift and hands its root to bind. bind looks up the guideline, two image
 * views and three text views by ID and stores them in final fields. Callers either inflate a fresh
 * tree or pass an already inflated root to bind. Either way every field is non-null once an
 * instance exists, because bind throws before construction when any view is absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowItemGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivGift;

    @NonNull
    public final AppCompatImageView ivSticky;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvGiftPrice;

    @NonNull
    public final TextView tvGiftSend;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private BjyShowItemGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
                                   @NonNull AppCompatImageView ivGift, @NonNull AppCompatImageView ivSticky,
                                   @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
                                   @NonNull TextView tvGiftSend) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivGift = ivGift;
        this.ivSticky = ivSticky;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.tvGiftSend = tvGiftSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent still supplies the root's
        // layout params, and attachment, when requested, happens through the explicit addView
        // below.
        View root = inflater.inflate(R.layout.bjy_show_item_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowItemGiftBinding bind(@NonNull View view) {
        int id;
        // Each lookup stores its ID in id before searching, and the first null result breaks out
        // of this block, skipping the remaining lookups. With guideline and iv_gift present but
        // iv_sticky absent, the break leaves id at R.id.iv_sticky.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = (Guideline) view.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            AppCompatImageView ivGift = (AppCompatImageView) view.findViewById(id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_sticky;
            AppCompatImageView ivSticky = (AppCompatImageView) view.findViewById(id);
            if (ivSticky == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView tvGiftName = (TextView) view.findViewById(id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tv_gift_price;
            TextView tvGiftPrice = (TextView) view.findViewById(id);
            if (tvGiftPrice == null) {
                break missingId;
            }

            id = R.id.tv_gift_send;
            TextView tvGiftSend = (TextView) view.findViewById(id);
            if (tvGiftSend == null) {
                break missingId;
            }

            // The cast requires the passed view itself to be a ConstraintLayout; any other root
            // type fails here with ClassCastException.
            return new BjyShowItemGiftBinding((ConstraintLayout) view, guideline, ivGift, ivSticky, tvGiftName,
                    tvGiftPrice, tvGiftSend);
        }
        // getResourceName yields the package:type/entry form, so the example above produces a
        // message ending in :id/iv_sticky.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
