// Stand-in for the live-class SDK's com.baijiayun.liveuibase.utils.PermissionTipBuilderFactory: a text view telling
// why a permission is asked for.
package com.baijiayun.liveuibase.utils;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class PermissionTipBuilderFactory {
    public static View createPermissionTipsView(Context context, String permission) {
        TextView tip = new TextView(context);
        if (Manifest.permission.CAMERA.equals(permission)) tip.setText("需要相机权限才能开启视频");
        else if (Manifest.permission.RECORD_AUDIO.equals(permission)) tip.setText("需要麦克风权限才能发言");
        else tip.setText("需要权限：" + permission);
        return tip;
    }
}
