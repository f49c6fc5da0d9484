/*
 * Wraps a permission-request listener and its permission names as a Kotlin Function0; invoking it
 * passes both to CameraPermissionListener.grantPermissions and returns null.
 */
package com.lorvetec.ylyk.widget;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import kotlin.jvm.functions.Function0;

public final class PermissionRequestAction implements Function0 {
   @Override
   public final Object invoke() {
      CameraPermissionListener.grantPermissions(this.listener, this.permissions);
      return null;
   }

   public PermissionRequestAction(OnRequestPermissionListener listener, String[] permissions) {
      this.listener = listener;
      this.permissions = permissions;
   }

   public final String[] permissions;
   public final OnRequestPermissionListener listener;
}
