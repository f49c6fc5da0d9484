/*
 * Binder for PopMore: the constructor requires a LinearLayout with the given id in the source view
 * and then ends with throw null. unbind throws IllegalStateException when no target is held, and
 * throws null otherwise.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopMore_ViewBinding implements Unbinder {
    private PopMore target;

    @UiThread
    public PopMore_ViewBinding(PopMore target, View source) {
        LinearLayout layout = Utils.findRequiredViewAsType(source, 2131363502, "field 'llRoot'", LinearLayout.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
