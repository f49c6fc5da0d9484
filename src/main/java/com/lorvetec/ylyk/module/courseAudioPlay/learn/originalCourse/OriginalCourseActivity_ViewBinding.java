/*
 * Binds OriginalCourseActivity to its layout. The constructor fills the root layout and content
 * text fields and sends back-button clicks to onViewClicked. It keeps the button view so unbind
 * can detach the listener and clear the fields. unbind throws if it is called after the bindings
 * are already cleared.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn.originalCourse;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class OriginalCourseActivity_ViewBinding implements Unbinder {
   private OriginalCourseActivity target;
   private View viewBack;

   @UiThread
   public OriginalCourseActivity_ViewBinding(final OriginalCourseActivity target, View source) {
      this.target = target;
      target.rlRoot = Utils.findRequiredViewAsType(source, 2131363998, "field 'rlRoot'", RelativeLayout.class);
      target.tvContent = Utils.findRequiredViewAsType(source, 2131364640, "field 'tvContent'", TextView.class);
      // The back button has no field in the activity. Only its view is kept here, for removing the
      // listener in unbind.
      View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      this.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      OriginalCourseActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.rlRoot = null;
      target.tvContent = null;

      viewBack.setOnClickListener(null);
      viewBack = null;
   }
}
