/*
 * Holds direct references to the six child views of the reward dialog layout, found once from an
 * already inflated root. bind searches the root's tree by id, fails with one NullPointerException
 * naming the layout if any view is missing, and only then calls the private constructor. Every
 * field is final, so a binding never points at a different view after it is built, and getRoot
 * returns the view that was passed to bind.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;

/**
 * View binding for the reward dialog shell: title bar, content container and confirm button.
 */
public final class BjyShowDialogLayoutBinding implements ViewBinding {
    /**
     * The view given to bind. getRoot returns it, and every other field was found beneath it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final View dialogContentRoot;
    /**
     * Typed as plain View, so any view class under R.id.toolbar binds without a cast.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final TextView toolbarTitleTv;
    @NonNull
    public final ImageView toolbarCloseIv;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final TextView confirmBt;

    /**
     * Private, so the only way to get an instance is through bind, after all six views have been
     * found.
     */
    private BjyShowDialogLayoutBinding(@NonNull View rootView, @NonNull View dialogContentRoot, @NonNull View toolbar,
            @NonNull TextView toolbarTitleTv, @NonNull ImageView toolbarCloseIv, @NonNull FrameLayout contentContainer,
            @NonNull TextView confirmBt) {
        this.rootView = rootView;
        this.dialogContentRoot = dialogContentRoot;
        this.toolbar = toolbar;
        this.toolbarTitleTv = toolbarTitleTv;
        this.toolbarCloseIv = toolbarCloseIv;
        this.contentContainer = contentContainer;
        this.confirmBt = confirmBt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowDialogLayoutBinding bind(@NonNull View rootView) {
        // Each assignment narrows findViewById's generic result to the declared type, so a view of
        // another class under one of these ids throws ClassCastException here.
        View dialogContentRoot = rootView.findViewById(R.id.dialogContentRoot);
        View toolbar = rootView.findViewById(R.id.toolbar);
        TextView toolbarTitleTv = rootView.findViewById(R.id.toolbarTitleTv);
        ImageView toolbarCloseIv = rootView.findViewById(R.id.toolbarCloseIv);
        FrameLayout contentContainer = rootView.findViewById(R.id.contentContainer);
        TextView confirmBt = rootView.findViewById(R.id.confirmBt);
        // All six views are required. One missing id throws before any binding exists, so no
        // half-filled binding is ever returned.
        if (dialogContentRoot == null || toolbar == null || toolbarTitleTv == null || toolbarCloseIv == null
                || contentContainer == null || confirmBt == null) {
            throw new NullPointerException("Missing required view in bjy_show_dialog_layout");
        }
        return new BjyShowDialogLayoutBinding(rootView, dialogContentRoot, toolbar, toolbarTitleTv, toolbarCloseIv,
                contentContainer, confirmBt);
    }
}
