package com.lorvetec.ylyk.module.mainMine.personal;

import e.c0.c.a;

public final class PersonalCenterCallback implements a {
   public final PersonalCenterActivity activity;

   public PersonalCenterCallback(PersonalCenterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      this.activity.openAvatarPicker();
      return null;
   }
}
