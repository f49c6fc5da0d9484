/*
 * Second click listener for MedalDialogFragment with the same effect as the first: it dismisses
 * the fragment, then records the click with Sensors, all between NBS enter and exit calls.
 */
package com.lorvetec.ylyk.view.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
class MedalDialogFragment$2 implements View.OnClickListener {
   final MedalDialogFragment dialogFragment;

   /**
    * Holds the fragment so a later click can dismiss it.
    */
   MedalDialogFragment$2(MedalDialogFragment fragment) {
      this.dialogFragment = fragment;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view, this);
      this.dialogFragment.dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      NBSActionInstrumentation.onClickEventExit();
   }
}
