// Stand-in for the vendor's material dialog (com.baijia.bjydialog.MaterialDialog): a message with positive and
// negative buttons built through its Builder.
package com.baijia.bjydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog {
    public enum DialogAction { POSITIVE, NEGATIVE }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final Builder builder;
    private final AlertDialog dialog;

    protected MaterialDialog(Builder builder) {
        this.builder = builder;
        AlertDialog.Builder b = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setMessage(builder.content)
                .setCancelable(builder.cancelable);
        if (builder.positiveText != null) {
            b.setPositiveButton(builder.positiveText, (d, w) -> {
                if (this.builder.onPositive != null) this.builder.onPositive.onClick(this, DialogAction.POSITIVE);
            });
        }
        if (builder.negativeText != null) {
            b.setNegativeButton(builder.negativeText, (d, w) -> {
                if (this.builder.onNegative != null) this.builder.onNegative.onClick(this, DialogAction.NEGATIVE);
            });
        }
        dialog = b.create();
    }

    public Builder getBuilder() { return builder; }
    public void show() { dialog.show(); }
    public void dismiss() { dialog.dismiss(); }
    public boolean isShowing() { return dialog.isShowing(); }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        boolean cancelable = true;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;

        public Builder(Context context) { this.context = context; }
        public Builder title(CharSequence title) { this.title = title; return this; }
        public Builder content(CharSequence content) { this.content = content; return this; }
        public Builder content(int resId) { return content(context.getText(resId)); }
        public Builder positiveText(CharSequence text) { positiveText = text; return this; }
        public Builder positiveText(int resId) { return positiveText(context.getText(resId)); }
        public Builder negativeText(CharSequence text) { negativeText = text; return this; }
        public Builder negativeText(int resId) { return negativeText(context.getText(resId)); }
        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        /**
         * In this stub these three color setters ignore their argument, so the dialog keeps the
         * platform AlertDialog colors. The material dialog library uses them to tint the widgets
         * and button text.
         */
        public Builder widgetColor(int color) { return this; }
        public Builder positiveColor(int color) { return this; }
        public Builder negativeColor(int color) { return this; }
        public Builder onPositive(SingleButtonCallback callback) { onPositive = callback; return this; }
        public Builder onNegative(SingleButtonCallback callback) { onNegative = callback; return this; }
        public MaterialDialog build() { return new MaterialDialog(this); }
        public MaterialDialog show() { MaterialDialog d = build(); d.show(); return d; }
    }
}
