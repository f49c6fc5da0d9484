/*
 * Binds the title, close icon, divider and content containers of the
 * bjy_show_common_layout_fragment layout to final fields. The layout comes from either inflate
 * overload or is passed straight to bind. bind looks up five ids in a fixed order under the root
 * and throws a NullPointerException naming the first one that is absent. Otherwise it passes the
 * views to the private constructor.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowCommonLayoutFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final ConstraintLayout commonContentContainer;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TextView tvTitle;

    private BjyShowCommonLayoutFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeIv, @NonNull ConstraintLayout commonContentContainer,
            @NonNull View dividerLine, @NonNull FrameLayout flContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.commonContentContainer = commonContentContainer;
        this.dividerLine = dividerLine;
        this.flContainer = flContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowCommonLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowCommonLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below rather than by the inflater, so bind always
        // receives the inflated root, never the parent.
        View root = inflater.inflate(R.layout.bjy_show_common_layout_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowCommonLayoutFragmentBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Leaving this block by break means the lookup just made returned null. The id variable
        // still holds that view's id for the error message.
        missingId: {
            id = R.id.close_iv;
            AppCompatImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }
            id = R.id.common_content_container;
            ConstraintLayout commonContentContainer = rootView.findViewById(id);
            if (commonContentContainer == null) {
                break missingId;
            }
            id = R.id.divider_line;
            View dividerLine = rootView.findViewById(id);
            if (dividerLine == null) {
                break missingId;
            }
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            // All five views were found; the cast requires the inflated or supplied root to be a
            // ConstraintLayout.
            return new BjyShowCommonLayoutFragmentBinding((ConstraintLayout) rootView, closeIv, commonContentContainer,
                    dividerLine, flContainer, tvTitle);
        }
        // If close_iv and tv_title were both absent, the first lookup already breaks out, so only
        // close_iv is named here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
