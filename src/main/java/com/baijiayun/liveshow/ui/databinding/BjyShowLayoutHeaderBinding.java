/*
 * Binds the live-show header layout to fifteen typed child references plus its ConstraintLayout
 * root. inflate builds R.layout.bjy_show_layout_header, optionally adds it to a parent, and passes
 * the root to bind. bind resolves, in a fixed order, the anchor area, the announcement panel
 * (container, scroll view, icon, title, content), the card (container, name, thumbnail), the close
 * and arrow icons, avatar, presenter name, user count and a ViewPager2. The instance is built only
 * after every lookup succeeds, so callers can use any field without null checks.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowLayoutHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.anchor_layout; the field name differs from the layout ID spelling, which
     * matters when searching the layout file.
     */
    @NonNull
    public final ConstraintLayout anchorLayout;

    /**
     * bind casts to ScrollView, so the layout element with this ID must be a ScrollView or a
     * subclass.
     */
    @NonNull
    public final ScrollView announcementScroll;

    @NonNull
    public final ConstraintLayout cardCl;

    @NonNull
    public final TextView cardNameTv;

    @NonNull
    public final AppCompatImageView cardThumbnailIv;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final ConstraintLayout headerAnnouncementContainer;

    @NonNull
    public final AppCompatImageView icAnnouncement;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final TextView tvAnnouncementContent;

    @NonNull
    public final TextView tvAnnouncementTitle;

    @NonNull
    public final TextView tvPresenterName;

    @NonNull
    public final TextView tvUserCount;

    /**
     * A ViewPager2 from the androidx viewpager2 library rather than the platform; the cast in bind
     * requires that class.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Reached only through bind, which passes the arguments in this declaration order. Swapping
     * two arguments of the same type, such as two of the AppCompatImageViews or TextViews, would
     * compile yet attach fields to the wrong views.
     */
    private BjyShowLayoutHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout anchorLayout,
                                       @NonNull ScrollView announcementScroll, @NonNull ConstraintLayout cardCl,
                                       @NonNull TextView cardNameTv, @NonNull AppCompatImageView cardThumbnailIv,
                                       @NonNull AppCompatImageView closeIv,
                                       @NonNull ConstraintLayout headerAnnouncementContainer,
                                       @NonNull AppCompatImageView icAnnouncement, @NonNull AppCompatImageView ivArrow,
                                       @NonNull AppCompatImageView ivAvatar, @NonNull TextView tvAnnouncementContent,
                                       @NonNull TextView tvAnnouncementTitle, @NonNull TextView tvPresenterName,
                                       @NonNull TextView tvUserCount, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.anchorLayout = anchorLayout;
        this.announcementScroll = announcementScroll;
        this.cardCl = cardCl;
        this.cardNameTv = cardNameTv;
        this.cardThumbnailIv = cardThumbnailIv;
        this.closeIv = closeIv;
        this.headerAnnouncementContainer = headerAnnouncementContainer;
        this.icAnnouncement = icAnnouncement;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.tvAnnouncementContent = tvAnnouncementContent;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
        this.tvPresenterName = tvPresenterName;
        this.tvUserCount = tvUserCount;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater never attaches the root itself. A supplied parent only contributes layout
        // params, and the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.bjy_show_layout_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowLayoutHeaderBinding bind(@NonNull View view) {
        int id;
        // Fifteen lookups run in declaration order, each setting id first, and the first null
        // breaks out with id naming that view. If both tvUserCount and viewPager are missing, id
        // stops at R.id.tvUserCount and viewPager is never searched.
        missingId: {
            id = R.id.anchor_layout;
            ConstraintLayout anchorLayout = (ConstraintLayout) view.findViewById(id);
            if (anchorLayout == null) {
                break missingId;
            }

            id = R.id.announcementScroll;
            // A view with this ID but another class throws ClassCastException here rather than
            // reaching the missing-ID path.
            ScrollView announcementScroll = (ScrollView) view.findViewById(id);
            if (announcementScroll == null) {
                break missingId;
            }

            id = R.id.card_cl;
            ConstraintLayout cardCl = (ConstraintLayout) view.findViewById(id);
            if (cardCl == null) {
                break missingId;
            }

            id = R.id.card_name_tv;
            TextView cardNameTv = (TextView) view.findViewById(id);
            if (cardNameTv == null) {
                break missingId;
            }

            id = R.id.card_thumbnail_iv;
            AppCompatImageView cardThumbnailIv = (AppCompatImageView) view.findViewById(id);
            if (cardThumbnailIv == null) {
                break missingId;
            }

            id = R.id.closeIv;
            AppCompatImageView closeIv = (AppCompatImageView) view.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.headerAnnouncementContainer;
            ConstraintLayout headerAnnouncementContainer = (ConstraintLayout) view.findViewById(id);
            if (headerAnnouncementContainer == null) {
                break missingId;
            }

            id = R.id.ic_announcement;
            AppCompatImageView icAnnouncement = (AppCompatImageView) view.findViewById(id);
            if (icAnnouncement == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            AppCompatImageView ivArrow = (AppCompatImageView) view.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) view.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvAnnouncementContent;
            TextView tvAnnouncementContent = (TextView) view.findViewById(id);
            if (tvAnnouncementContent == null) {
                break missingId;
            }

            id = R.id.tvAnnouncementTitle;
            TextView tvAnnouncementTitle = (TextView) view.findViewById(id);
            if (tvAnnouncementTitle == null) {
                break missingId;
            }

            id = R.id.tvPresenterName;
            TextView tvPresenterName = (TextView) view.findViewById(id);
            if (tvPresenterName == null) {
                break missingId;
            }

            id = R.id.tvUserCount;
            TextView tvUserCount = (TextView) view.findViewById(id);
            if (tvUserCount == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) view.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; the sixteen values go to the constructor
            // in the order of its parameters.
            return new BjyShowLayoutHeaderBinding((ConstraintLayout) view, anchorLayout, announcementScroll, cardCl,
                    cardNameTv, cardThumbnailIv, closeIv, headerAnnouncementContainer, icAnnouncement, ivArrow, ivAvatar,
                    tvAnnouncementContent, tvAnnouncementTitle, tvPresenterName, tvUserCount, viewPager);
        }
        // getResourceName gives package:type/entry, so the example above yields a message ending
        // in :id/tvUserCount.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
