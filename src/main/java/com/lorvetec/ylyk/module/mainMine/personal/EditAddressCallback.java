/*
 * Lets EditAddressActivity receive a picked address through a Kotlin one-argument function: invoke
 * casts its argument to AddressInfoBean, forwards it to onAddressPicked and returns null.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import com.lorvetec.ylyk.beans.AddressInfoBean;

import kotlin.jvm.functions.Function1;

public final class EditAddressCallback implements Function1 {
   public final EditAddressActivity activity;

   public EditAddressCallback(EditAddressActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object picked) {
      this.activity.onAddressPicked((AddressInfoBean)picked);
      return null;
   }
}
