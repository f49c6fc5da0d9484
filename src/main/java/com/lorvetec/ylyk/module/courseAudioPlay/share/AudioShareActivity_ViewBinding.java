/*
 * Connects an AudioShareActivity to the views of its layout. The constructor looks up ten required
 * views by id and stores them in the activity's fields. It then finds four clickable views and
 * routes their clicks through a debouncing listener to the activity's single onClick method. Those
 * four views are kept in fields of this object so that unbind can later detach their listeners.
 * unbind clears the activity's view fields and the listeners, and a second call on the same object
 * fails.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;

public class AudioShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private AudioShareActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View backView;

  private View savePicView;

  private View wechatMomentView;

  private View wechatView;

  @UiThread
  public AudioShareActivity_ViewBinding(final AudioShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so a layout that drops or retypes one of these views stops binding at once.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mRvInvitePictures = Utils.findRequiredViewAsType(source, R.id.rv_invite_pictures, "field 'mRvInvitePictures'", RecyclerView.class);
    target.mIvWeiChat = Utils.findRequiredViewAsType(source, R.id.iv_weichat, "field 'mIvWeiChat'", AppCompatImageView.class);
    target.mIvWeichatMoment = Utils.findRequiredViewAsType(source, R.id.iv_weichat_moment, "field 'mIvWeichatMoment'", AppCompatImageView.class);
    target.mIvSavePic = Utils.findRequiredViewAsType(source, R.id.iv_save_pic, "field 'mIvSavePic'", AppCompatImageView.class);
    target.mTvWeichat = Utils.findRequiredViewAsType(source, R.id.tv_weichat, "field 'mTvWeichat'", AppCompatTextView.class);
    target.mTvWeichatMoment = Utils.findRequiredViewAsType(source, R.id.tv_weichat_moment, "field 'mTvWeichatMoment'", AppCompatTextView.class);
    target.mTvSavePic = Utils.findRequiredViewAsType(source, R.id.tv_save_pic, "field 'mTvSavePic'", AppCompatTextView.class);
    target.mLlShareBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_bottom_layout, "field 'mLlShareBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.baijiayun.liveshow.ui.R.id.iv_back, "method 'onClick'");
    backView = view;
    // Clicks pass through a debouncing listener, which drops a click arriving right after another,
    // before reaching onClick. All four views share that one method, so it must tell them apart by
    // the view v it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout_wechat_moment, "method 'onClick'");
    wechatMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout_save_pic, "method 'onClick'");
    savePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioShareActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind sees null here and throws
    // instead of reaching the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTitleLayout = null;
    target.mRvInvitePictures = null;
    target.mIvWeiChat = null;
    target.mIvWeichatMoment = null;
    target.mIvSavePic = null;
    target.mTvWeichat = null;
    target.mTvWeichatMoment = null;
    target.mTvSavePic = null;
    target.mLlShareBottomLayout = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity once unbinding is done.
    backView.setOnClickListener(null);
    backView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatMomentView.setOnClickListener(null);
    wechatMomentView = null;
    savePicView.setOnClickListener(null);
    savePicView = null;
  }
}
