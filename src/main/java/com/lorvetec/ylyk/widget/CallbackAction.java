/*
 * Adapts an InteractionPushView.PushCallback to a Kotlin Function0, so invoking the function calls
 * onCallback and returns null.
 */
package com.lorvetec.ylyk.widget;

import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {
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
