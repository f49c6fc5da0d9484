package com.lorvetec.ylyk.module.mainMine.personal;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import kotlin.jvm.functions.Function0;

/**
 * Keeps the listener and the requested permissions and reports them to the listener as granted
 * when invoke() runs. Always returns null.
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
      this.listener.onCall(this.permissions, true);
      return null;
   }
}
