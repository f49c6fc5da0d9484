/*
 * Wires SelectPurposesActivity to its layout. The constructor looks up each annotated view by id
 * and stores it in the activity's fields. It also attaches a debounced click listener on the back
 * arrow that forwards to the activity's onClick. unbind reverses this by nulling the fields and
 * detaching the listener.
 */
package com.lorvetec.ylyk.module.login.questionPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.StackLayout;

public class SelectPurposesActivity_ViewBinding implements Unbinder {
  private SelectPurposesActivity target;

  /**
   * The back view is kept so unbind can remove its click listener.
   */
  private View backClickView;

  @UiThread
  public SelectPurposesActivity_ViewBinding(final SelectPurposesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backClickView = view;
    // Rapid repeated taps are debounced before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'mTvRightBtn'", TextView.class);
    target.mRvUserIdentify = Utils.findRequiredViewAsType(source, R.id.rv_user_identify, "field 'mRvUserIdentify'", RecyclerView.class);
    target.mLlPurposesTitle = Utils.findRequiredViewAsType(source, R.id.ll_purposes_title, "field 'mLlPurposesTitle'", LinearLayout.class);
    target.mSllUserPurposes = Utils.findRequiredViewAsType(source, R.id.sll_user_purposes, "field 'mSllUserPurposes'", StackLayout.class);
    target.mTvConfirmSelected = Utils.findRequiredViewAsType(source, R.id.tv_confirm_selected, "field 'mTvConfirmSelected'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPurposesActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mIvBack = null;
    target.mTvRightBtn = null;
    target.mRvUserIdentify = null;
    target.mLlPurposesTitle = null;
    target.mSllUserPurposes = null;
    target.mTvConfirmSelected = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
