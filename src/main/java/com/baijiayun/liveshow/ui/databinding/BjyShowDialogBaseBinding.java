/*
 * Binds the title bar, the title and edit texts, the close control and the content frame of the
 * bjy_show_dialog_base layout to final fields, with a LinearLayout as the root. inflate creates
 * the view tree and passes its root to bind. bind finds each of five ids in turn and throws a
 * NullPointerException naming the first one missing. Only when all are present does it call the
 * private constructor.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowDialogBaseBinding implements ViewBinding {
    /**
     * Typed LinearLayout, unlike the ConstraintLayout roots of the card and fragment bindings,
     * because bind casts the root to LinearLayout; getRoot returns it with that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout dialogBaseContent;

    @NonNull
    public final TextView dialogBaseEdit;

    @NonNull
    public final TextView dialogBaseTitle;

    @NonNull
    public final RelativeLayout dialogBaseTitleContainer;

    /**
     * The close control is a LinearLayout container, not a button, so the view under dialog_close
     * must be a LinearLayout or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout dialogClose;

    private BjyShowDialogBaseBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout dialogBaseContent, @NonNull TextView dialogBaseEdit,
            @NonNull TextView dialogBaseTitle, @NonNull RelativeLayout dialogBaseTitleContainer,
            @NonNull LinearLayout dialogClose) {
        this.rootView = rootView;
        this.dialogBaseContent = dialogBaseContent;
        this.dialogBaseEdit = dialogBaseEdit;
        this.dialogBaseTitle = dialogBaseTitle;
        this.dialogBaseTitleContainer = dialogBaseTitleContainer;
        this.dialogClose = dialogClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the root itself is returned. A true
        // attachToParent then needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.bjy_show_dialog_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowDialogBaseBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Lookups run in declaration order, and a null from any of them breaks out with id left at
        // the failing view's id.
        missingId: {
            id = R.id.dialog_base_content;
            FrameLayout dialogBaseContent = rootView.findViewById(id);
            if (dialogBaseContent == null) {
                break missingId;
            }
            id = R.id.dialog_base_edit;
            TextView dialogBaseEdit = rootView.findViewById(id);
            if (dialogBaseEdit == null) {
                break missingId;
            }
            id = R.id.dialog_base_title;
            TextView dialogBaseTitle = rootView.findViewById(id);
            if (dialogBaseTitle == null) {
                break missingId;
            }
            id = R.id.dialog_base_title_container;
            RelativeLayout dialogBaseTitleContainer = rootView.findViewById(id);
            if (dialogBaseTitleContainer == null) {
                break missingId;
            }
            id = R.id.dialog_close;
            LinearLayout dialogClose = rootView.findViewById(id);
            if (dialogClose == null) {
                break missingId;
            }
            // Reached only after all five views are found; a root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new BjyShowDialogBaseBinding((LinearLayout) rootView, dialogBaseContent, dialogBaseEdit,
                    dialogBaseTitle, dialogBaseTitleContainer, dialogClose);
        }
        // A layout that lacks dialog_base_edit passes the content lookup and stops at the second
        // one. The message then ends with the resource name of dialog_base_edit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
