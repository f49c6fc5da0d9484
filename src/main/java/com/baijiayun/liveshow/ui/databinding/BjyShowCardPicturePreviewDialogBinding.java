/*
 * Binds the text, image and divider views of the bjy_show_card_picture_preview_dialog layout to
 * final fields. inflate inflates the layout and passes its root to bind. bind looks up each of six
 * ids in order, throws on the first one that is absent, and otherwise builds the instance through
 * the private constructor with a ConstraintLayout root.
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

public final class BjyShowCardPicturePreviewDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cardActionTv;

    @NonNull
    public final AppCompatImageView cardCloseIv;

    @NonNull
    public final TextView cardDescribeTv;

    @NonNull
    public final TextView cardNameTv;

    @NonNull
    public final AppCompatImageView cardPreviewIv;

    @NonNull
    public final View dividerLine;

    private BjyShowCardPicturePreviewDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cardActionTv, @NonNull AppCompatImageView cardCloseIv,
            @NonNull TextView cardDescribeTv, @NonNull TextView cardNameTv,
            @NonNull AppCompatImageView cardPreviewIv, @NonNull View dividerLine) {
        this.rootView = rootView;
        this.cardActionTv = cardActionTv;
        this.cardCloseIv = cardCloseIv;
        this.cardDescribeTv = cardDescribeTv;
        this.cardNameTv = cardNameTv;
        this.cardPreviewIv = cardPreviewIv;
        this.dividerLine = dividerLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowCardPicturePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowCardPicturePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root, so the root is what it returns and what bind
        // receives. A true attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.bjy_show_card_picture_preview_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowCardPicturePreviewDialogBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // If card_action_tv is present but card_close_iv is absent, id ends at
            // R.id.card_close_iv and the block is left. The message below names card_close_iv, and
            // the later ids are never checked.
            id = R.id.card_action_tv;
            TextView cardActionTv = rootView.findViewById(id);
            if (cardActionTv == null) {
                break missingId;
            }
            id = R.id.card_close_iv;
            AppCompatImageView cardCloseIv = rootView.findViewById(id);
            if (cardCloseIv == null) {
                break missingId;
            }
            id = R.id.card_describe_tv;
            TextView cardDescribeTv = rootView.findViewById(id);
            if (cardDescribeTv == null) {
                break missingId;
            }
            id = R.id.card_name_tv;
            TextView cardNameTv = rootView.findViewById(id);
            if (cardNameTv == null) {
                break missingId;
            }
            id = R.id.card_preview_iv;
            AppCompatImageView cardPreviewIv = rootView.findViewById(id);
            if (cardPreviewIv == null) {
                break missingId;
            }
            id = R.id.divider_line;
            View dividerLine = rootView.findViewById(id);
            if (dividerLine == null) {
                break missingId;
            }
            // Reached only when all six lookups found a view; the cast throws ClassCastException
            // if the given root is not a ConstraintLayout.
            return new BjyShowCardPicturePreviewDialogBinding((ConstraintLayout) rootView, cardActionTv, cardCloseIv,
                    cardDescribeTv, cardNameTv, cardPreviewIv, dividerLine);
        }
        // Turns the id recorded at the failing lookup into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
