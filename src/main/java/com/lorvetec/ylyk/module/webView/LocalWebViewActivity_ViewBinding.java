/*
 * Wires the web view, title bar and go-back view of LocalWebViewActivity from its layout into the
 * activity's fields when constructed, and clears them again in unbind.
 */
package com.lorvetec.ylyk.module.webView;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class LocalWebViewActivity_ViewBinding implements Unbinder {
  private LocalWebViewActivity target;

  @UiThread
  public LocalWebViewActivity_ViewBinding(LocalWebViewActivity target, View source) {
    this.target = target;

    // The findRequired calls throw if an id is missing or has the wrong view type, so a layout
    // lacking these views fails at bind time.
    target.mLocalWebView = Utils.findRequiredViewAsType(source, R.id.wv_local, "field 'mLocalWebView'", WebView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mViewGoBack = Utils.findRequiredView(source, R.id.view_go_back, "field 'mViewGoBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalWebViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocalWebView = null;
    target.rlTitle = null;
    target.mViewGoBack = null;
  }
}
