/*
 * Click listener for MedalDialogFragment that dismisses the fragment it was given. Each click is
 * wrapped in NBS enter and exit calls, with the Sensors click event recorded after the dismiss and
 * before the exit call.
 */
package com.lorvetec.ylyk.view.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
class MedalDialogFragment$1 implements View.OnClickListener {
   final MedalDialogFragment dialogFragment;

   MedalDialogFragment$1(MedalDialogFragment fragment) {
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
