package com.lorvetec.ylyk.module.mainMine.personal;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import kotlin.jvm.functions.Function0;

/**
 * Keeps the listener and the requested permissions and hands them to
 * PersonalCenterActivity.PermissionInterceptor.access$7600 when invoke() runs. Always returns
 * null.
 */
public final class PermissionRequestCallback implements Function0 {
   public final OnRequestPermissionListener listener;
   public final String[] permissions;

   public PermissionRequestCallback(OnRequestPermissionListener listener, String[] permissions) {
      this.listener = listener;
      this.permissions = permissions;
   }

   @Override
   public final Object invoke() {
      PersonalCenterActivity.PermissionInterceptor.access$7600(this.listener, this.permissions);
      return null;
   }
}
