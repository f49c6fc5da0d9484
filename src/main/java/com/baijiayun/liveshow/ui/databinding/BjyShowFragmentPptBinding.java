/*
 * Holds direct references to the PPT fragment layout's views: the PPT view, the menu container,
 * the drawing tool buttons with their containers and previews, and the laser and text edit
 * containers. inflate builds the tree from bjy_show_fragment_ppt and hands it to bind. bind finds
 * each required view by id in a fixed order. When every lookup succeeds, the private constructor
 * stores the views in final fields. The first lookup that fails ends the search and throws an
 * exception naming that id, so no partly filled binding is ever returned.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once a
 * binding exists.
 */
public final class BjyShowFragmentPptBinding implements ViewBinding {

    /**
     * Same object as pptFragmentContainer, because bind passes the root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bjyShowMenuContainer;

    @NonNull
    public final PPTView bjyShowPptView;

    @NonNull
    public final AppCompatImageView ciClearAll;

    /**
     * The pen, word, mark and graph tools each come as a CheckImageView, a RelativeLayout
     * container and a preview View with a shared name prefix; these twelve are looked up
     * separately, so a layout without any one of their ids makes bind fail.
     */
    @NonNull
    public final CheckImageView ciGraph;

    @NonNull
    public final RelativeLayout ciGraphContainer;

    @NonNull
    public final View ciGraphPreview;

    @NonNull
    public final CheckImageView ciLaser;

    @NonNull
    public final CheckImageView ciMark;

    @NonNull
    public final RelativeLayout ciMarkContainer;

    @NonNull
    public final View ciMarkPreview;

    @NonNull
    public final CheckImageView ciPen;

    @NonNull
    public final CheckImageView ciPenClear;

    @NonNull
    public final RelativeLayout ciPenContainer;

    @NonNull
    public final View ciPenPreview;

    @NonNull
    public final CheckImageView ciSelect;

    @NonNull
    public final CheckImageView ciWord;

    @NonNull
    public final RelativeLayout ciWordContainer;

    @NonNull
    public final View ciWordPreview;

    @NonNull
    public final CheckImageView ivPPTAuth;

    @NonNull
    public final FrameLayout laserShapeContainer;

    /**
     * Typed as DragConstraintLayout, so the view under the llPenMenu id must be that class or the
     * typed assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final DragConstraintLayout llPenMenu;

    @NonNull
    public final ConstraintLayout pptFragmentContainer;

    @NonNull
    public final FrameLayout textEditContainer;

    /**
     * Receives views that bind has already found and does no lookups or checks of its own.
     */
    private BjyShowFragmentPptBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bjyShowMenuContainer, @NonNull PPTView bjyShowPptView,
            @NonNull AppCompatImageView ciClearAll, @NonNull CheckImageView ciGraph,
            @NonNull RelativeLayout ciGraphContainer, @NonNull View ciGraphPreview,
            @NonNull CheckImageView ciLaser, @NonNull CheckImageView ciMark,
            @NonNull RelativeLayout ciMarkContainer, @NonNull View ciMarkPreview,
            @NonNull CheckImageView ciPen, @NonNull CheckImageView ciPenClear,
            @NonNull RelativeLayout ciPenContainer, @NonNull View ciPenPreview,
            @NonNull CheckImageView ciSelect, @NonNull CheckImageView ciWord,
            @NonNull RelativeLayout ciWordContainer, @NonNull View ciWordPreview,
            @NonNull CheckImageView ivPPTAuth, @NonNull FrameLayout laserShapeContainer,
            @NonNull DragConstraintLayout llPenMenu, @NonNull ConstraintLayout pptFragmentContainer,
            @NonNull FrameLayout textEditContainer) {
        this.rootView = rootView;
        this.bjyShowMenuContainer = bjyShowMenuContainer;
        this.bjyShowPptView = bjyShowPptView;
        this.ciClearAll = ciClearAll;
        this.ciGraph = ciGraph;
        this.ciGraphContainer = ciGraphContainer;
        this.ciGraphPreview = ciGraphPreview;
        this.ciLaser = ciLaser;
        this.ciMark = ciMark;
        this.ciMarkContainer = ciMarkContainer;
        this.ciMarkPreview = ciMarkPreview;
        this.ciPen = ciPen;
        this.ciPenClear = ciPenClear;
        this.ciPenContainer = ciPenContainer;
        this.ciPenPreview = ciPenPreview;
        this.ciSelect = ciSelect;
        this.ciWord = ciWord;
        this.ciWordContainer = ciWordContainer;
        this.ciWordPreview = ciWordPreview;
        this.ivPPTAuth = ivPPTAuth;
        this.laserShapeContainer = laserShapeContainer;
        this.llPenMenu = llPenMenu;
        this.pptFragmentContainer = pptFragmentContainer;
        this.textEditContainer = textEditContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent layout parameters until the caller adds it
     * somewhere.
     */
    @NonNull
    public static BjyShowFragmentPptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowFragmentPptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take layout parameters from the parent.
        // The separate addView then attaches it, so bind always works on the layout's own root.
        // When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.bjy_show_fragment_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowFragmentPptBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the missing
        // view.
        int id;
        // Any failed lookup jumps past the constructor call to the error path; reaching the return
        // means all 22 child lookups succeeded.
        missingId: {
            id = R.id.bjy_show_menu_container;
            // findViewById searches the whole subtree, so these views may sit at any depth under
            // the root.
            ConstraintLayout bjyShowMenuContainer = rootView.findViewById(id);
            if (bjyShowMenuContainer == null) {
                break missingId;
            }

            id = R.id.bjy_show_ppt_view;
            PPTView bjyShowPptView = rootView.findViewById(id);
            if (bjyShowPptView == null) {
                break missingId;
            }

            id = R.id.ciClearAll;
            AppCompatImageView ciClearAll = rootView.findViewById(id);
            if (ciClearAll == null) {
                break missingId;
            }

            id = R.id.ciGraph;
            CheckImageView ciGraph = rootView.findViewById(id);
            if (ciGraph == null) {
                break missingId;
            }

            id = R.id.ciGraphContainer;
            RelativeLayout ciGraphContainer = rootView.findViewById(id);
            if (ciGraphContainer == null) {
                break missingId;
            }

            id = R.id.ciGraphPreview;
            View ciGraphPreview = rootView.findViewById(id);
            if (ciGraphPreview == null) {
                break missingId;
            }

            // Example: if both ciLaser and ciMark are missing, the search stops here with id set
            // to R.id.ciLaser, so only ciLaser is reported, and the views found before it are
            // dropped.
            id = R.id.ciLaser;
            CheckImageView ciLaser = rootView.findViewById(id);
            if (ciLaser == null) {
                break missingId;
            }

            id = R.id.ciMark;
            CheckImageView ciMark = rootView.findViewById(id);
            if (ciMark == null) {
                break missingId;
            }

            id = R.id.ciMarkContainer;
            RelativeLayout ciMarkContainer = rootView.findViewById(id);
            if (ciMarkContainer == null) {
                break missingId;
            }

            id = R.id.ciMarkPreview;
            View ciMarkPreview = rootView.findViewById(id);
            if (ciMarkPreview == null) {
                break missingId;
            }

            id = R.id.ciPen;
            CheckImageView ciPen = rootView.findViewById(id);
            if (ciPen == null) {
                break missingId;
            }

            id = R.id.ciPenClear;
            CheckImageView ciPenClear = rootView.findViewById(id);
            if (ciPenClear == null) {
                break missingId;
            }

            id = R.id.ciPenContainer;
            RelativeLayout ciPenContainer = rootView.findViewById(id);
            if (ciPenContainer == null) {
                break missingId;
            }

            id = R.id.ciPenPreview;
            View ciPenPreview = rootView.findViewById(id);
            if (ciPenPreview == null) {
                break missingId;
            }

            id = R.id.ciSelect;
            CheckImageView ciSelect = rootView.findViewById(id);
            if (ciSelect == null) {
                break missingId;
            }

            id = R.id.ciWord;
            CheckImageView ciWord = rootView.findViewById(id);
            if (ciWord == null) {
                break missingId;
            }

            id = R.id.ciWordContainer;
            RelativeLayout ciWordContainer = rootView.findViewById(id);
            if (ciWordContainer == null) {
                break missingId;
            }

            id = R.id.ciWordPreview;
            View ciWordPreview = rootView.findViewById(id);
            if (ciWordPreview == null) {
                break missingId;
            }

            id = R.id.ivPPTAuth;
            CheckImageView ivPPTAuth = rootView.findViewById(id);
            if (ivPPTAuth == null) {
                break missingId;
            }

            id = R.id.laser_shape_container;
            FrameLayout laserShapeContainer = rootView.findViewById(id);
            if (laserShapeContainer == null) {
                break missingId;
            }

            id = R.id.llPenMenu;
            DragConstraintLayout llPenMenu = rootView.findViewById(id);
            if (llPenMenu == null) {
                break missingId;
            }

            // No lookup here: the root view itself is used, and the cast requires the layout's top
            // element to be a ConstraintLayout.
            ConstraintLayout pptFragmentContainer = (ConstraintLayout) rootView;

            id = R.id.text_edit_container;
            FrameLayout textEditContainer = rootView.findViewById(id);
            if (textEditContainer == null) {
                break missingId;
            }

            return new BjyShowFragmentPptBinding((ConstraintLayout) rootView, bjyShowMenuContainer,
                    bjyShowPptView, ciClearAll, ciGraph, ciGraphContainer, ciGraphPreview, ciLaser,
                    ciMark, ciMarkContainer, ciMarkPreview, ciPen, ciPenClear, ciPenContainer,
                    ciPenPreview, ciSelect, ciWord, ciWordContainer, ciWordPreview, ivPPTAuth,
                    laserShapeContainer, llPenMenu, pptFragmentContainer, textEditContainer);
        }
        // getResourceName turns the numeric id into its full resource name for the message, so the
        // failure names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
