/*
 * Supplies the image picker's permission hook for the interaction panel. requestPermission shows
 * the camera-permission explanation dialog on the fragment's activity and passes the picker's
 * callback and permission array to PermissionRequestAction.
 */
package com.lorvetec.ylyk.widget;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import com.lorvetec.ylyk.utils.PermissionDialogUtils;

import kotlin.Unit;

class CameraPermissionListener implements OnPermissionsInterceptListener {
    final InteractionPushView view;

    CameraPermissionListener(InteractionPushView interactionPushView) {
        this.view = interactionPushView;
    }

    // 权限授予后通知选择器继续
    static Unit grantPermissions(OnRequestPermissionListener onRequestPermissionListener, String[] strArr) {
        onRequestPermissionListener.onCall(strArr, true);
        return null;
    }

    @Override
    public void requestPermission(Fragment fragment, String[] strArr, OnRequestPermissionListener onRequestPermissionListener) {
        PermissionDialogUtils.requestPermissions(fragment.getActivity(), "相机权限申请", "为了你能正常使用拍照服务，" +
                " 晨光学堂需要访问你的相机，你可以选择是否授予访问权限。", "晨光学堂需要你的\"相机\"权限。请前往设置中心进行权限授权", new PermissionRequestAction(onRequestPermissionListener, strArr), strArr);
    }

    @Override
    public boolean hasPermissions(Fragment fragment, String[] strArr) {
        // Returns false for every fragment and permission array, whatever the real grant state is.
        return false;
    }

}
