/*
 * Butter Knife binding for one tips banner page. The constructor looks up the image, title, detail
 * and jump views in an inflated item view and assigns them to the holder. unbind clears those
 * fields and rejects a repeated call.
 */
package com.lorvetec.ylyk.module.login.tips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class TipsAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private TipsAdapter.BannerViewHolder target;

  @UiThread
  public TipsAdapter$BannerViewHolder_ViewBinding(TipsAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The title and detail ids come from other modules' R classes, so item_tip_view must contain
    // views with exactly those ids. If it does not, the lookup throws when the holder is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.baijiayun.livecore.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.baijiayun.liveshow.ui.R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsAdapter.BannerViewHolder target = this.target;
    // target is cleared just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvJump = null;
  }
}
