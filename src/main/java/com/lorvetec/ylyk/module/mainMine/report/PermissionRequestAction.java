/*
 * Adapts an OnRequestPermissionListener into a Kotlin no-argument function. Invoking it hands the
 * stored permissions to the listener as granted and returns null.
 */
package com.lorvetec.ylyk.module.mainMine.report;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

public final class PermissionRequestAction implements kotlin.jvm.functions.Function0 {
    public final OnRequestPermissionListener listener;
    public final String[] permissions;

    public PermissionRequestAction(OnRequestPermissionListener onRequestPermissionListener, String[] strArr) {
        this.listener = onRequestPermissionListener;
        this.permissions = strArr;
    }

    @Override
    public final Object invoke() {
        // The second argument is fixed at true.
        this.listener.onCall(this.permissions, true);
        return null;
    }
}
