/*
 * Binds the five views of the wide top topic holder to its fields, and clears them again. The
 * constructor fills each field from the view under source with a matching id. unbind nulls them
 * all and then detaches the holder. findRequiredViewAsType throws when an id is absent or the view
 * has another type, so the top layout must declare every one of these five ids.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class IndexSubjectAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private IndexSubjectAdapter.TopViewHolder target;

  @UiThread
  public IndexSubjectAdapter$TopViewHolder_ViewBinding(IndexSubjectAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Both this layout and the grid cell use the ids tv_subject and tv_subject_name, so each
    // binding looks them up only inside its own source view.
    target.imvSubjectCover = Utils.findRequiredViewAsType(source, R.id.imv_subject_cover, "field 'imvSubjectCover'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlSubject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSubjectAdapter.TopViewHolder target = this.target;
    // The target is read, checked and nulled before the fields are cleared, so a repeat call
    // throws instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvSubjectCover = null;
    target.tvSubject = null;
    target.tvSubjectName = null;
    target.tvDesc = null;
    target.rlSubject = null;
  }
}
