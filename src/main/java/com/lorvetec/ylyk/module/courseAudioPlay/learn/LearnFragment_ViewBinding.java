/*
 * Connects a LearnFragment to its inflated layout. The constructor finds the list and the
 * write-interaction button in the source view, stores them in the fragment's fields, and sends
 * button clicks to the fragment's onViewClicked. unbind reverses all of this. The constructor runs
 * on the UI thread once the layout exists, and unbind can be called only once.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.widget.AttachButton;

public class LearnFragment_ViewBinding implements Unbinder {
   private LearnFragment target;
   private View viewWriteInteraction;

   @UiThread
   public LearnFragment_ViewBinding(final LearnFragment target, View source) {
      this.target = target;
      target.rvMain = Utils.findRequiredViewAsType(source, 2131364071, "field 'rvMain'",
              RecyclerView.class);
      // The button is looked up as a plain View so that one reference can be cast into the field
      // and also kept for clearing its listener in unbind.
      View view = Utils.findRequiredView(source, 2131363280, "field 'ivWriteInteraction' and " +
              "method 'onViewClicked'");
      target.ivWriteInteraction = Utils.castView(view, 2131363280, "field " +
              "'ivWriteInteraction'", AttachButton.class);
      this.viewWriteInteraction = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      }
      );
   }

   @Override
   @CallSuper
   public void unbind() {
      LearnFragment target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.rvMain = null;
         target.ivWriteInteraction = null;
         this.viewWriteInteraction.setOnClickListener(null);
         this.viewWriteInteraction = null;
      }
   }
}
