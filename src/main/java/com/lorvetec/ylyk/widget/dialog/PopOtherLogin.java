/*
 * Full-screen notice that forces the user to log out. show waits 200 ms on the given view before
 * placing the popup at the top-left corner, and does nothing if the popup is already showing.
 * Tapping either of the two bound views dismisses the popup and saves the current user id under
 * quitUserId. It then clears the activity's user info and sends the user to login with the
 * forceQuit reason.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.PopupHelper;

/**
 * desc   : 其他账号登录提醒
 */
public class PopOtherLogin {

  private BaseActivity activity;
  private PopupHelper popup;

  @SuppressLint("InflateParams")
  public PopOtherLogin(BaseActivity activity) {
    this.activity = activity;

    View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_other_login, null);
    // Binding attaches the click handlers that route to onViewClicked, so it must run before the
    // popup is used.
    ButterKnife.bind(this, contentView);

    // The MATCH_PARENT fallback size with clipping off lets the popup cover the whole window, and
    // focusable lets it take input.
    popup = new PopupHelper.Builder(activity)
        .setContentView(contentView)
        .setFallbackSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        .setOutsideTouchable(true)
        .setFocusable(true)
        .setClippingEnabled(false)
        .build();
  }

  private void showPopup(View view) {
    popup.showAtLocation(view, Gravity.START|Gravity.TOP, 0, 0);
  }

  public boolean isShowing() {
    return popup.isShowing();
  }


  public void show(View view){
    if(popup.isShowing()){
      return;
    }
    view.postDelayed(()->showPopup(view),200);
  }

  @OnClick({R.id.tv_quit, 2131363998})
  public void onViewClicked(View view) {
    //other login
    if(view.getId()==R.id.tv_quit||view.getId()==2131363998){
      popup.dismiss();
      CacheStore.put("quitUserId", UserSession.getUserId());
      activity.cleanUserInfo();
      activity.jumpToLogin("forceQuit");
    }
  }
}
