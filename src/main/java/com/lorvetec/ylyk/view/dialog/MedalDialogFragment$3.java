/*
 * Page-change listener for a ViewPager in MedalDialogFragment that copies the selected page index
 * into the fragment and asks it to refresh. Scroll callbacks are ignored.
 */
package com.lorvetec.ylyk.view.dialog;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MedalDialogFragment$3 implements ViewPager.OnPageChangeListener {
   final MedalDialogFragment dialogFragment;

   MedalDialogFragment$3(MedalDialogFragment fragment) {
      this.dialogFragment = fragment;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      NBSActionInstrumentation.onPageSelectedEnter(position, this);
      // The field is set before updatePage runs, so during that call it already holds the new
      // index; selecting page 2 stores 2 first.
      this.dialogFragment.currentPosition = position;
      this.dialogFragment.updatePage();
      NBSActionInstrumentation.onPageSelectedExit();
   }
}
