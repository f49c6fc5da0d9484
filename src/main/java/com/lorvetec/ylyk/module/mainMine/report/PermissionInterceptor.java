/*
 * Sends the picture selector's permission requests through a shared dialog helper that explains
 * why the camera is needed, then reports the result back to the selector. hasPermissions always
 * returns false, so the check never says permissions are already held.
 */
package com.lorvetec.ylyk.module.mainMine.report;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;

class PermissionInterceptor implements OnPermissionsInterceptListener {
    final ReportActivity activity;

    PermissionInterceptor(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestPermission(Fragment fragment, String[] permissionArray,
        OnRequestPermissionListener call) {
        // The dialog helper needs a host activity, so it uses the one hosting the fragment rather
        // than the stored ReportActivity.
        PermissionDialogUtils.requestPermissions(fragment.getActivity(),
                "相机权限申请", "为了你能正常使用拍照服务， " +
                        "晨星学堂需要访问你的相机，你可以选择是否授予访问权限。",
                "晨星学堂需要你的\"相机\"权限。请前往设置中心进行权限授权",
                () -> {
                    // After the grant, the whole requested array is reported as granted.
                    call.onCall(permissionArray, true);
                    // The helper's callback must return a Kotlin Unit, and returning null meets
                    // that type from Java.
                    return null;
                },
                permissionArray);
    }

    @Override
    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
        return false;
    }
}
