// Stand-in for the vendor's permission helper (com.baijiahulian.common.permission.AppPermissions): reports whether
// the permissions are granted; it shows no system dialog of its own.
package com.baijiahulian.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.core.content.ContextCompat;
import io.reactivex.Observable;

public class AppPermissions {
    private final Activity activity;

    private AppPermissions(Activity activity) { this.activity = activity; }

    public static AppPermissions newPermissions(Activity activity) { return new AppPermissions(activity); }

    public boolean isGranted(String permission) {
        return activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(View tipView, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) return Observable.just(false);
        }
        return Observable.just(true);
    }
}
