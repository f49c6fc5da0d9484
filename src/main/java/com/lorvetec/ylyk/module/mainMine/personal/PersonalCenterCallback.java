/*
 * Exposes PersonalCenterActivity as a Kotlin no-argument function: invoke calls
 * launchPictureSelector on it and returns null.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import kotlin.jvm.functions.Function0;

public final class PersonalCenterCallback implements Function0 {
   public final PersonalCenterActivity activity;

   public PersonalCenterCallback(PersonalCenterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      this.activity.launchPictureSelector();
      return null;
   }
}
