/*
 * Holds typed references to the five views of one inflated shop sort layout; bind() looks each up
 * by id under the given root, throws a NullPointerException naming the first one missing, and
 * otherwise builds the instance.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

/**
 * View binding for the shop sort layout: back and save buttons, the product list and empty state.
 */
public final class BjyShowFragmentShopSortBinding implements ViewBinding {
    /**
     * Returned by getRoot() exactly as bind() received it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivSortBack;
    @NonNull
    public final ImageView ivSortSave;
    @NonNull
    public final RecyclerView recyclerSortResult;
    @NonNull
    public final ImageView ivSortEmptyIcon;
    @NonNull
    public final TextView tvSortEmptyDesc;

    /**
     * Private, so each instance comes from bind() with every view already checked non-null.
     */
    private BjyShowFragmentShopSortBinding(@NonNull View rootView, @NonNull ImageView ivSortBack, @NonNull ImageView ivSortSave, @NonNull RecyclerView recyclerSortResult, @NonNull ImageView ivSortEmptyIcon, @NonNull TextView tvSortEmptyDesc) {
        this.rootView = rootView;
        this.ivSortBack = ivSortBack;
        this.ivSortSave = ivSortSave;
        this.recyclerSortResult = recyclerSortResult;
        this.ivSortEmptyIcon = ivSortEmptyIcon;
        this.tvSortEmptyDesc = tvSortEmptyDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, so a root lacking both ivSortSave and tvSortEmptyDesc fails on
     * ivSortSave, the second one checked.
     */
    @NonNull
    public static BjyShowFragmentShopSortBinding bind(@NonNull View rootView) {
        // A view with this id of a type other than ImageView fails the inferred cast with a
        // ClassCastException before the null check.
        ImageView ivSortBack = rootView.findViewById(R.id.ivSortBack);
        if (ivSortBack == null) {
            throw new NullPointerException("Missing required view with ID: ivSortBack");
        }
        ImageView ivSortSave = rootView.findViewById(R.id.ivSortSave);
        if (ivSortSave == null) {
            throw new NullPointerException("Missing required view with ID: ivSortSave");
        }
        // The binding attaches nothing to this list; its layout manager and adapter come from the
        // caller.
        RecyclerView recyclerSortResult = rootView.findViewById(R.id.recyclerSortResult);
        if (recyclerSortResult == null) {
            throw new NullPointerException("Missing required view with ID: recyclerSortResult");
        }
        ImageView ivSortEmptyIcon = rootView.findViewById(R.id.ivSortEmptyIcon);
        if (ivSortEmptyIcon == null) {
            throw new NullPointerException("Missing required view with ID: ivSortEmptyIcon");
        }
        TextView tvSortEmptyDesc = rootView.findViewById(R.id.tvSortEmptyDesc);
        if (tvSortEmptyDesc == null) {
            throw new NullPointerException("Missing required view with ID: tvSortEmptyDesc");
        }
        // Reached only when all five lookups found their view.
        return new BjyShowFragmentShopSortBinding(rootView, ivSortBack, ivSortSave, recyclerSortResult, ivSortEmptyIcon, tvSortEmptyDesc);
    }
}
