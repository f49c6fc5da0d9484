package com.lorvetec.ylyk.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets paddings, margins and sizes of views in pixels.
 */
public class KeyboardPaddingUtils {

    /** Top padding, e.g. the status bar height on a status bar placeholder. */
    public static void applyPadding(View view, int top) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Right padding. */
    public static void setPadding(View view, int right) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
    }

    public static void setBottomPadding(View view, int bottom) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public static void setKeyboardPadding(View view, int top, int bottom) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
    }

    public static void setSize(View view, int width, int height) {
        if (view == null || view.getLayoutParams() == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setWidth(View view, int width) {
        if (view == null || view.getLayoutParams() == null) return;
        setSize(view, width, view.getLayoutParams().height);
    }

    public static void setHeight(View view, int height) {
        if (view == null || view.getLayoutParams() == null) return;
        setSize(view, view.getLayoutParams().width, height);
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void setMarginLeft(View view, int left) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = left;
        view.setLayoutParams(params);
    }

    public static void setMarginRight(View view, int right) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = right;
        view.setLayoutParams(params);
    }
}
