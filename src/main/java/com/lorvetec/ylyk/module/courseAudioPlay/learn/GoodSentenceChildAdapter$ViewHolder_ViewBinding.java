/*
 * Connects each view field of GoodSentenceChildAdapter.ViewHolder to a view found by id under the
 * row's root, and clears those fields again in unbind. The constructor does the binding, and
 * unbind may be called once after it.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class GoodSentenceChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private GoodSentenceChildAdapter.ViewHolder target;

  @UiThread
  public GoodSentenceChildAdapter$ViewHolder_ViewBinding(GoodSentenceChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view is
    // not of the given class, and the quoted field name appears in that error.
    target.tvWord = Utils.findRequiredViewAsType(source, 2131365175, "field 'tvWord'", TextView.class);
    target.llUsPhonetic = Utils.findRequiredViewAsType(source, 2131363538, "field 'llUsPhonetic'", LinearLayout.class);
    target.lavUsPlay = Utils.findRequiredViewAsType(source, 2131363307, "field 'lavUsPlay'", LottieAnimationView.class);
    target.tvUsPhonetic = Utils.findRequiredViewAsType(source, 2131365144, "field 'tvUsPhonetic'", TextView.class);
    target.llUkPhonetic = Utils.findRequiredViewAsType(source, 2131363537, "field 'llUkPhonetic'", LinearLayout.class);
    target.lavUkPlay = Utils.findRequiredViewAsType(source, 2131363306, "field 'lavUkPlay'", LottieAnimationView.class);
    target.tvUkPhonetic = Utils.findRequiredViewAsType(source, 2131365139, "field 'tvUkPhonetic'", TextView.class);
    target.tvChinese = Utils.findRequiredViewAsType(source, 2131364741, "field 'tvChinese'", TextView.class);
    target.tvSentenceText = Utils.findRequiredViewAsType(source, 2131365031, "field 'tvSentenceText'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, 2131365030, "field 'tvSentence'", TextView.class);
    target.llContentRoot = Utils.findRequiredViewAsType(source, 2131363404, "field 'llContentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSentenceChildAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer keeps references to its views.
    target.tvWord = null;
    target.llUsPhonetic = null;
    target.lavUsPlay = null;
    target.tvUsPhonetic = null;
    target.llUkPhonetic = null;
    target.lavUkPlay = null;
    target.tvUkPhonetic = null;
    target.tvChinese = null;
    target.tvSentenceText = null;
    target.tvSentence = null;
    target.llContentRoot = null;
  }
}
