package com.lorvetec.ylyk.widget;

import e.c0.c.a;

/**
 * Defers the callback until invoked; always returns null.
 */
public final class CallbackAction implements a {
   @Override
   public final Object invoke() {
      this.callback.onCallback();
      return null;
   }

   public CallbackAction(InteractionPushView.PushCallback callback) {
      this.callback = callback;
   }

   public final InteractionPushView.PushCallback callback;
}
