/*
 * Declares the typed holder for the pad error layout: six view references plus two bindable
 * variables, an error model and the error fragment. Callers get an instance through inflate or
 * bind, then supply data through setErrorModel and setErrorFragment. The concrete subclass
 * implements those setters and turns them into view updates. Each factory passes on a binding
 * component, falling back to DataBindingUtil's default when the caller gives none.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;

/**
 * The view fields are assigned once in the constructor from views already located in the inflated
 * layout, so they stay fixed for the life of the binding and are annotated non-null.
 */
public abstract class BjyShowFragmentPadErrorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView fragmentErrorBack;
    @NonNull
    public final TextView fragmentErrorReason;
    @NonNull
    public final TextView fragmentErrorRetry;
    @NonNull
    public final TextView fragmentErrorSuggestion;
    @NonNull
    public final TextView fragmentErrorTitle;
    @NonNull
    public final TextView tvLogo;
    /**
     * Holds the last fragment passed to setErrorFragment, and getErrorFragment returns it as
     * stored; it is null until one is set or after null is passed.
     */
    @Bindable
    protected LiveShowErrorFragment mErrorFragment;
    /**
     * Holds the last model passed to setErrorModel; it is null before one is set or after null is
     * passed.
     */
    @Bindable
    protected ErrorFragmentModel mErrorModel;

    protected BjyShowFragmentPadErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView fragmentErrorBack
            , TextView fragmentErrorReason
            , TextView fragmentErrorRetry
            , TextView fragmentErrorSuggestion
            , TextView fragmentErrorTitle
            , TextView tvLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentErrorBack = fragmentErrorBack;
        this.fragmentErrorReason = fragmentErrorReason;
        this.fragmentErrorRetry = fragmentErrorRetry;
        this.fragmentErrorSuggestion = fragmentErrorSuggestion;
        this.fragmentErrorTitle = fragmentErrorTitle;
        this.tvLogo = tvLogo;
    }

    /**
     * Inflates bjy_show_fragment_pad_error with the default component; with attachToRoot false,
     * root only supplies layout parameters and the caller must add the returned root itself.
     */
    public static @NonNull BjyShowFragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull BjyShowFragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BjyShowFragmentPadErrorBinding>inflateInternal(inflater, R.layout.bjy_show_fragment_pad_error, root, attachToRoot, component);
    }

    /**
     * With no parent, the returned root carries no parent layout parameters until the caller adds
     * it to a container.
     */
    public static @NonNull BjyShowFragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull BjyShowFragmentPadErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BjyShowFragmentPadErrorBinding>inflateInternal(inflater, R.layout.bjy_show_fragment_pad_error, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; the view must come from this same layout, because the
     * overload below casts the result to this binding type.
     */
    public static BjyShowFragmentPadErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BjyShowFragmentPadErrorBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        return (BjyShowFragmentPadErrorBinding) bind(component, view, R.layout.bjy_show_fragment_pad_error);
    }

    /**
     * Implementations store the value, mark it changed and request a rebind, so the views change
     * on the next binding pass rather than during this call.
     */
    public abstract void setErrorModel(@Nullable ErrorFragmentModel errorModel);

    public abstract void setErrorFragment(@Nullable LiveShowErrorFragment errorFragment);

    public @Nullable ErrorFragmentModel getErrorModel() {
        return mErrorModel;
    }

    public @Nullable LiveShowErrorFragment getErrorFragment() {
        return mErrorFragment;
    }
}
