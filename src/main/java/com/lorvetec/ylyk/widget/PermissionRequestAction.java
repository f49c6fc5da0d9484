package com.lorvetec.ylyk.widget;

import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import e.c0.c.a;

/**
 * Keeps a listener and permission array and passes both to
 * InteractionPushView.CameraPermissionListener when invoked; always returns null.
 */
public final class PermissionRequestAction implements a {
   @Override
   public final Object invoke() {
      InteractionPushView.CameraPermissionListener.access$7600(this.listener, this.permissions);
      return null;
   }

   public PermissionRequestAction(OnRequestPermissionListener listener, String[] permissions) {
      this.listener = listener;
      this.permissions = permissions;
   }

   public final String[] permissions;
   public final OnRequestPermissionListener listener;
}
