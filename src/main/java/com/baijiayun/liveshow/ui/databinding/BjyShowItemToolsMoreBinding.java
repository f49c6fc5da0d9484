/*
 * Binds the more-tools item layout, a ConstraintLayout with an icon and a title, to typed fields.
 * inflate builds R.layout.bjy_show_item_tools_more and passes its root to bind, which finds both
 * children by ID and creates the instance only when both exist.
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

public final class BjyShowItemToolsMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemToolsMoreIconIv;

    @NonNull
    public final TextView itemToolsMoreTitleTv;

    private BjyShowItemToolsMoreBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatImageView itemToolsMoreIconIv,
                                        @NonNull TextView itemToolsMoreTitleTv) {
        this.rootView = rootView;
        this.itemToolsMoreIconIv = itemToolsMoreIconIv;
        this.itemToolsMoreTitleTv = itemToolsMoreTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowItemToolsMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowItemToolsMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The root is inflated unattached even when attachToParent is true. A given parent only
        // supplies layout params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.bjy_show_item_tools_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowItemToolsMoreBinding bind(@NonNull View view) {
        int id;
        // id is set before each search, so on the first null result the break leaves it naming the
        // missing view. A layout lacking the icon reports item_tools_more_icon_iv even if the
        // title is also absent.
        missingId: {
            id = R.id.item_tools_more_icon_iv;
            AppCompatImageView itemToolsMoreIconIv = (AppCompatImageView) view.findViewById(id);
            if (itemToolsMoreIconIv == null) {
                break missingId;
            }

            id = R.id.item_tools_more_title_tv;
            TextView itemToolsMoreTitleTv = (TextView) view.findViewById(id);
            if (itemToolsMoreTitleTv == null) {
                break missingId;
            }

            // The view handed to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new BjyShowItemToolsMoreBinding((ConstraintLayout) view, itemToolsMoreIconIv, itemToolsMoreTitleTv);
        }
        // getResourceName turns the ID into a package:type/entry string for the
        // NullPointerException message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
