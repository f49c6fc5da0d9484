/*
 * Binds the views of the bjy_show_activity_live_show layout to typed fields, so callers reach each
 * container, button and overlay without doing their own lookups. Either inflate overload inflates
 * the layout and hands the root to bind. bind finds every required id in a fixed order, stops at
 * the first one that is absent, and only then calls the private constructor. The header sub-layout
 * is wrapped in its own binding through BjyShowLayoutHeaderBinding.bind. Every field is final and
 * set once, so an instance keeps the views found at bind time even if the hierarchy later changes.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.CustomerGiftView;
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView;

public final class BjyShowActivityLiveShowBinding implements ViewBinding {
    /**
     * The layout's top-level view, typed as ConstraintLayout because bind casts to that type; it
     * is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomErrorContainer;

    @NonNull
    public final View backBackgroundView;

    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final Button btnStartClass;

    @NonNull
    public final ClearScreenLayout clearScreenContainer;

    @NonNull
    public final ConstraintLayout dragContainer;

    @NonNull
    public final FrameLayout dynamicGiftEffectsContainer;

    @NonNull
    public final TextView exitClearedTv;

    @NonNull
    public final FrameLayout fullContainer;

    @NonNull
    public final CustomerGiftView giftView;

    @NonNull
    public final BaseLayer liveShowToolboxWindowLayer;

    @NonNull
    public final FrameLayout lotteryAnimContainer;

    @NonNull
    public final LotteryCommandBubbleView lotteryContainer;

    @NonNull
    public final FrameLayout mainVideoContainer;

    @NonNull
    public final FrameLayout pptContainer;

    @NonNull
    public final View pptGuideline;

    @NonNull
    public final FrameLayout productExplainContainer;

    @NonNull
    public final FrameLayout shopContainer;

    /**
     * Holds a nested binding rather than a raw view: bind passes the view found under
     * top_header_layout to BjyShowLayoutHeaderBinding.bind and stores what comes back.
     */
    @NonNull
    public final BjyShowLayoutHeaderBinding topHeaderLayout;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup has returned a non-null view.
     */
    private BjyShowActivityLiveShowBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer, @NonNull View backBackgroundView,
            @NonNull AppCompatImageView backIv, @NonNull Button btnStartClass,
            @NonNull ClearScreenLayout clearScreenContainer, @NonNull ConstraintLayout dragContainer,
            @NonNull FrameLayout dynamicGiftEffectsContainer, @NonNull TextView exitClearedTv,
            @NonNull FrameLayout fullContainer, @NonNull CustomerGiftView giftView,
            @NonNull BaseLayer liveShowToolboxWindowLayer, @NonNull FrameLayout lotteryAnimContainer,
            @NonNull LotteryCommandBubbleView lotteryContainer, @NonNull FrameLayout mainVideoContainer,
            @NonNull FrameLayout pptContainer, @NonNull View pptGuideline,
            @NonNull FrameLayout productExplainContainer, @NonNull FrameLayout shopContainer,
            @NonNull BjyShowLayoutHeaderBinding topHeaderLayout) {
        this.rootView = rootView;
        this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
        this.backBackgroundView = backBackgroundView;
        this.backIv = backIv;
        this.btnStartClass = btnStartClass;
        this.clearScreenContainer = clearScreenContainer;
        this.dragContainer = dragContainer;
        this.dynamicGiftEffectsContainer = dynamicGiftEffectsContainer;
        this.exitClearedTv = exitClearedTv;
        this.fullContainer = fullContainer;
        this.giftView = giftView;
        this.liveShowToolboxWindowLayer = liveShowToolboxWindowLayer;
        this.lotteryAnimContainer = lotteryAnimContainer;
        this.lotteryContainer = lotteryContainer;
        this.mainVideoContainer = mainVideoContainer;
        this.pptContainer = pptContainer;
        this.pptGuideline = pptGuideline;
        this.productExplainContainer = productExplainContainer;
        this.shopContainer = shopContainer;
        this.topHeaderLayout = topHeaderLayout;
    }

    /**
     * Returns the view that was passed to bind; after inflate, that root sits in a parent only
     * when attachToParent was true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and the caller must
     * add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowActivityLiveShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachToParent is true: the parent still supplies layout params
        // for the root, and the inflater returns the root itself rather than the parent, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.bjy_show_activity_live_show, parent, false);
        // Attaching is done by hand after inflation, so attachToParent true requires a non-null
        // parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowActivityLiveShowBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // The block is left by break as soon as a lookup returns null, and its last statement
        // returns. Reaching the code after the block therefore always means a view was missing.
        missingId: {
            // Lookups run in this order, so only the first absent id is reported. If back_iv and
            // shopContainer were both absent, the first two lookups succeed, id stays at
            // R.id.back_iv and the message names back_iv.
            id = R.id.activity_live_room_pad_room_error_container;
            FrameLayout activityLiveRoomPadRoomErrorContainer = rootView.findViewById(id);
            if (activityLiveRoomPadRoomErrorContainer == null) {
                break missingId;
            }
            id = R.id.back_background_view;
            View backBackgroundView = rootView.findViewById(id);
            if (backBackgroundView == null) {
                break missingId;
            }
            id = R.id.back_iv;
            AppCompatImageView backIv = rootView.findViewById(id);
            if (backIv == null) {
                break missingId;
            }
            id = R.id.btnStartClass;
            Button btnStartClass = rootView.findViewById(id);
            if (btnStartClass == null) {
                break missingId;
            }
            id = R.id.clearScreenContainer;
            ClearScreenLayout clearScreenContainer = rootView.findViewById(id);
            if (clearScreenContainer == null) {
                break missingId;
            }
            id = R.id.dragContainer;
            ConstraintLayout dragContainer = rootView.findViewById(id);
            if (dragContainer == null) {
                break missingId;
            }
            id = R.id.dynamic_gift_effects_container;
            FrameLayout dynamicGiftEffectsContainer = rootView.findViewById(id);
            if (dynamicGiftEffectsContainer == null) {
                break missingId;
            }
            id = R.id.exitClearedTv;
            TextView exitClearedTv = rootView.findViewById(id);
            if (exitClearedTv == null) {
                break missingId;
            }
            id = R.id.full_container;
            FrameLayout fullContainer = rootView.findViewById(id);
            if (fullContainer == null) {
                break missingId;
            }
            id = R.id.giftView;
            CustomerGiftView giftView = rootView.findViewById(id);
            if (giftView == null) {
                break missingId;
            }
            id = R.id.live_show_toolbox_window_layer;
            BaseLayer liveShowToolboxWindowLayer = rootView.findViewById(id);
            if (liveShowToolboxWindowLayer == null) {
                break missingId;
            }
            id = R.id.lottery_anim_container;
            FrameLayout lotteryAnimContainer = rootView.findViewById(id);
            if (lotteryAnimContainer == null) {
                break missingId;
            }
            id = R.id.lottery_container;
            LotteryCommandBubbleView lotteryContainer = rootView.findViewById(id);
            if (lotteryContainer == null) {
                break missingId;
            }
            id = R.id.mainVideoContainer;
            FrameLayout mainVideoContainer = rootView.findViewById(id);
            if (mainVideoContainer == null) {
                break missingId;
            }
            id = R.id.pptContainer;
            FrameLayout pptContainer = rootView.findViewById(id);
            if (pptContainer == null) {
                break missingId;
            }
            id = R.id.pptGuideline;
            View pptGuideline = rootView.findViewById(id);
            if (pptGuideline == null) {
                break missingId;
            }
            id = R.id.productExplainContainer;
            FrameLayout productExplainContainer = rootView.findViewById(id);
            if (productExplainContainer == null) {
                break missingId;
            }
            id = R.id.shopContainer;
            FrameLayout shopContainer = rootView.findViewById(id);
            if (shopContainer == null) {
                break missingId;
            }
            id = R.id.top_header_layout;
            // Kept as a plain View, because it is handed whole to the header's own binding class
            // instead of being stored directly.
            View topHeaderLayout = rootView.findViewById(id);
            if (topHeaderLayout == null) {
                break missingId;
            }
            // Called only after all nineteen lookups above have succeeded, so the header binding
            // is built from a view known to be present.
            BjyShowLayoutHeaderBinding binding_topHeaderLayout = BjyShowLayoutHeaderBinding.bind(topHeaderLayout);

            // The cast assumes the root is a ConstraintLayout; a root of another type throws
            // ClassCastException here, after all lookups have passed.
            return new BjyShowActivityLiveShowBinding((ConstraintLayout) rootView,
                    activityLiveRoomPadRoomErrorContainer, backBackgroundView, backIv, btnStartClass,
                    clearScreenContainer, dragContainer, dynamicGiftEffectsContainer, exitClearedTv, fullContainer,
                    giftView, liveShowToolboxWindowLayer, lotteryAnimContainer, lotteryContainer, mainVideoContainer,
                    pptContainer, pptGuideline, productExplainContainer, shopContainer, binding_topHeaderLayout);
        }
        // getResourceName turns the integer id into its package:type/entry form, so the message
        // names the view as written in the layout rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view therefore fails at bind time, not later when the field would
        // first be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
