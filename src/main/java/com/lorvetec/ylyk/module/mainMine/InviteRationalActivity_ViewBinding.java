/*
 * Wires InviteRationalActivity's layout views into its fields and its clickable views to its
 * onClick handler, then undoes both. Build the binding once the activity's layout is set, because
 * every lookup is required and fails if its id is absent from source. Call unbind at most once,
 * since a second call throws. The constructor and unbind walk the same CLICK_IDS order, so
 * clickViews slot i always holds the view for CLICK_IDS[i].
 */
package com.lorvetec.ylyk.module.mainMine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

/**
 * Binds InviteRationalActivity's views from source and clears them in unbind: the @BindView fields,
 * and the @OnClick ids, whose clicks go through a debouncing listener to target.onClick.
 */
public class InviteRationalActivity_ViewBinding implements Unbinder {
  /**
   * Ids whose views forward clicks to onClick. Three of them (iv_back, tv_activity_rules,
   * tv_mine_invitation) are also bound as fields, so those views get both a field and a listener.
   */
  private static final int[] CLICK_IDS = {R.id.iv_back, R.id.tv_activity_rules, R.id.tv_mine_invitation,
      2131363515, 2131363513, 2131363504, 2131363406};

  /**
   * Set by the constructor and nulled by unbind; null is how unbind tells that the bindings were
   * already cleared.
   */
  private InviteRationalActivity target;

  /**
   * Sized from CLICK_IDS so the loops in the constructor and in unbind cover the same indices.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  /**
   * Uses the window's decor view as source, so lookups search the whole window; the content view
   * must already be set, or the first required lookup fails.
   */
  @UiThread
  public InviteRationalActivity_ViewBinding(InviteRationalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRationalActivity_ViewBinding(final InviteRationalActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not in source or the view is not of the given
    // class; the quoted text only names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvInvitePictures = Utils.findRequiredViewAsType(source, R.id.rv_invite_pictures, "field 'mRvInvitePictures'", RecyclerView.class);
    target.mTvMineInvitation = Utils.findRequiredViewAsType(source, R.id.tv_mine_invitation, "field 'mTvMineInvitation'", AppCompatTextView.class);
    target.mTvActivityRules = Utils.findRequiredViewAsType(source, R.id.tv_activity_rules, "field 'mTvActivityRules'", TextView.class);
    target.mLlViewpagerIndex = Utils.findRequiredViewAsType(source, R.id.ll_viewpager_index, "field 'mLlViewpagerIndex'", LinearLayout.class);
    target.mRlInvitationTipsLayout = Utils.findRequiredViewAsType(source, R.id.rl_invitation_tips_layout, "field 'mRlInvitationTipsLayout'", RelativeLayout.class);
    target.mCvBottomLayout = Utils.findRequiredViewAsType(source, R.id.cv_bottom_layout, "field 'mCvBottomLayout'", CardView.class);
    target.mTvInvitationTips = Utils.findRequiredViewAsType(source, R.id.tv_invitation_tips, "field 'mTvInvitationTips'", AppCompatTextView.class);
    target.mTvWeichat = Utils.findRequiredViewAsType(source, R.id.tv_weichat, "field 'mTvWeichat'", AppCompatTextView.class);
    target.mTvWeichatMoment = Utils.findRequiredViewAsType(source, R.id.tv_weichat_moment, "field 'mTvWeichatMoment'", AppCompatTextView.class);
    target.mTvSavePic = Utils.findRequiredViewAsType(source, R.id.tv_save_pic, "field 'mTvSavePic'", AppCompatTextView.class);
    target.mTvCopeUrl = Utils.findRequiredViewAsType(source, R.id.tv_cope_url, "field 'mTvCopeUrl'", AppCompatTextView.class);
    target.mIvWeiChat = Utils.findRequiredViewAsType(source, R.id.iv_weichat, "field 'mIvWeiChat'", AppCompatImageView.class);
    target.mIvWeichatMoment = Utils.findRequiredViewAsType(source, R.id.iv_weichat_moment, "field 'mIvWeichatMoment'", AppCompatImageView.class);
    target.mIvSavePic = Utils.findRequiredViewAsType(source, R.id.iv_save_pic, "field 'mIvSavePic'", AppCompatImageView.class);
    target.mIvCopeUrl = Utils.findRequiredViewAsType(source, R.id.iv_cope_url, "field 'mIvCopeUrl'", AppCompatImageView.class);

    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      // The listener calls the constructor's target parameter, not the field, so nulling the field
      // in unbind does not silence it; only removing the listener there does.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local because the field is nulled before the views are cleared.
    InviteRationalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvInvitePictures = null;
    target.mTvMineInvitation = null;
    target.mTvActivityRules = null;
    target.mLlViewpagerIndex = null;
    target.mRlInvitationTipsLayout = null;
    target.mCvBottomLayout = null;
    target.mTvInvitationTips = null;
    target.mTvWeichat = null;
    target.mTvWeichatMoment = null;
    target.mTvSavePic = null;
    target.mTvCopeUrl = null;
    target.mIvWeiChat = null;
    target.mIvWeichatMoment = null;
    target.mIvSavePic = null;
    target.mIvCopeUrl = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the activity.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
