/*
 * Holds typed references to the seven views of one inflated shop search layout. bind() looks each
 * up by id under the given root, throws a NullPointerException naming the first one missing, and
 * only then builds the instance, whose public final fields and getRoot() give callers direct
 * access.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

/**
 * View binding for the shop search layout: search bar, result count, result list and empty state.
 */
public final class BjyShowFragmentShopSearchBinding implements ViewBinding {
    /**
     * The view bind() received, returned unchanged by getRoot().
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivSearchBack;
    @NonNull
    public final EditText etSearchContent;
    @NonNull
    public final ImageView ivStartSearch;
    @NonNull
    public final TextView tvSearchResultCount;
    @NonNull
    public final RecyclerView recyclerSearchResult;
    @NonNull
    public final ImageView ivSearchEmptyIcon;
    @NonNull
    public final TextView tvSearchEmptyDesc;

    /**
     * Private, so the only instances come from bind() after every lookup succeeded.
     */
    private BjyShowFragmentShopSearchBinding(@NonNull View rootView, @NonNull ImageView ivSearchBack, @NonNull EditText etSearchContent, @NonNull ImageView ivStartSearch, @NonNull TextView tvSearchResultCount, @NonNull RecyclerView recyclerSearchResult, @NonNull ImageView ivSearchEmptyIcon, @NonNull TextView tvSearchEmptyDesc) {
        this.rootView = rootView;
        this.ivSearchBack = ivSearchBack;
        this.etSearchContent = etSearchContent;
        this.ivStartSearch = ivStartSearch;
        this.tvSearchResultCount = tvSearchResultCount;
        this.recyclerSearchResult = recyclerSearchResult;
        this.ivSearchEmptyIcon = ivSearchEmptyIcon;
        this.tvSearchEmptyDesc = tvSearchEmptyDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Expects the root of the inflated search layout. Lookups run in field order: a root missing
     * etSearchContent fails on that id after ivSearchBack was already found, and nothing is
     * returned.
     */
    @NonNull
    public static BjyShowFragmentShopSearchBinding bind(@NonNull View rootView) {
        ImageView ivSearchBack = rootView.findViewById(R.id.ivSearchBack);
        if (ivSearchBack == null) {
            throw new NullPointerException("Missing required view with ID: ivSearchBack");
        }
        // The inferred type means a view with this id that is not an EditText fails the cast with
        // a ClassCastException before the null check runs.
        EditText etSearchContent = rootView.findViewById(R.id.etSearchContent);
        if (etSearchContent == null) {
            throw new NullPointerException("Missing required view with ID: etSearchContent");
        }
        ImageView ivStartSearch = rootView.findViewById(R.id.ivStartSearch);
        if (ivStartSearch == null) {
            throw new NullPointerException("Missing required view with ID: ivStartSearch");
        }
        TextView tvSearchResultCount = rootView.findViewById(R.id.tvSearchResultCount);
        if (tvSearchResultCount == null) {
            throw new NullPointerException("Missing required view with ID: tvSearchResultCount");
        }
        // The binding sets neither a layout manager nor an adapter on this list; the caller
        // attaches both.
        RecyclerView recyclerSearchResult = rootView.findViewById(R.id.recyclerSearchResult);
        if (recyclerSearchResult == null) {
            throw new NullPointerException("Missing required view with ID: recyclerSearchResult");
        }
        ImageView ivSearchEmptyIcon = rootView.findViewById(R.id.ivSearchEmptyIcon);
        if (ivSearchEmptyIcon == null) {
            throw new NullPointerException("Missing required view with ID: ivSearchEmptyIcon");
        }
        TextView tvSearchEmptyDesc = rootView.findViewById(R.id.tvSearchEmptyDesc);
        if (tvSearchEmptyDesc == null) {
            throw new NullPointerException("Missing required view with ID: tvSearchEmptyDesc");
        }
        // Reached only once all seven views were found, so no field of the binding is null.
        return new BjyShowFragmentShopSearchBinding(rootView, ivSearchBack, etSearchContent, ivStartSearch, tvSearchResultCount, recyclerSearchResult, ivSearchEmptyIcon, tvSearchEmptyDesc);
    }
}
