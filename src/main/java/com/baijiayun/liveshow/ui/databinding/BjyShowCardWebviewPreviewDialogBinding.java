/*
 * Binds the close and scale icons, the name text and the embedded web view of the
 * bjy_show_card_webview_preview_dialog layout to final fields. Callers inflate the layout or pass
 * an existing root to bind. bind must find all four ids under that root before it calls the
 * private constructor. The first absent id stops the lookups and is reported in a
 * NullPointerException.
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

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveshow.ui.R;

public final class BjyShowCardWebviewPreviewDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cardCloseIv;

    @NonNull
    public final TextView cardNameTv;

    /**
     * The view under card_preview_webview must be a BJWebViewImpl or a subclass, otherwise the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final BJWebViewImpl cardPreviewWebview;

    @NonNull
    public final AppCompatImageView cardScaleIv;

    private BjyShowCardWebviewPreviewDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView cardCloseIv, @NonNull TextView cardNameTv,
            @NonNull BJWebViewImpl cardPreviewWebview, @NonNull AppCompatImageView cardScaleIv) {
        this.rootView = rootView;
        this.cardCloseIv = cardCloseIv;
        this.cardNameTv = cardNameTv;
        this.cardPreviewWebview = cardPreviewWebview;
        this.cardScaleIv = cardScaleIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowCardWebviewPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowCardWebviewPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root itself is returned. It is then added to parent
        // only on request, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.bjy_show_card_webview_preview_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowCardWebviewPreviewDialogBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The order of lookups decides which id is reported when several are absent: the close
            // icon is checked first and the scale icon last.
            id = R.id.card_close_iv;
            AppCompatImageView cardCloseIv = rootView.findViewById(id);
            if (cardCloseIv == null) {
                break missingId;
            }
            id = R.id.card_name_tv;
            TextView cardNameTv = rootView.findViewById(id);
            if (cardNameTv == null) {
                break missingId;
            }
            id = R.id.card_preview_webview;
            BJWebViewImpl cardPreviewWebview = rootView.findViewById(id);
            if (cardPreviewWebview == null) {
                break missingId;
            }
            id = R.id.card_scale_iv;
            AppCompatImageView cardScaleIv = rootView.findViewById(id);
            if (cardScaleIv == null) {
                break missingId;
            }
            // Reached only after all four lookups succeed; the root must be a ConstraintLayout for
            // this cast to pass.
            return new BjyShowCardWebviewPreviewDialogBinding((ConstraintLayout) rootView, cardCloseIv, cardNameTv,
                    cardPreviewWebview, cardScaleIv);
        }
        // Uses the id left by the failing lookup, so the exception names the specific view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
