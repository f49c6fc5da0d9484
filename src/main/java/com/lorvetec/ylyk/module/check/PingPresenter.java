/*
 * Turns the outcome of three identical "ping" requests into per-row results on the self-check
 * screen. Each public method sends the same request and differs only in its last argument, the
 * tag. The two callbacks switch on that tag to call the matching SelfCheckActivity method, with
 * true on success and false on error; a tag that is not listed is ignored.
 */
package com.lorvetec.ylyk.module.check;

import com.lorvetec.ylyk.beans.PingBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;

class PingPresenter extends BaseRequestPresenter {
  private SelfCheckActivity activity;

  public PingPresenter(BaseActivity activity) {
    super(activity);
    // The cast means this presenter can only be built with a SelfCheckActivity; any other
    // BaseActivity throws ClassCastException here.
    this.activity = (SelfCheckActivity) activity;
  }

  @Override
  protected void onRequestError(String tag, String message) {
    switch (tag) {
      case "ping":
        activity.showPingResult(false);
        break;

      case "txPing":
        activity.showTxPingResult(false);
        break;

      case "aLiPing":
        activity.showALiPingResult(false);
        break;
    }
  }

  @Override
  protected void onRequestSuccess(String tag, Object data) {
    switch (tag) {
      case "ping":
        activity.showPingResult(true);
        break;

      case "txPing":
        activity.showTxPingResult(true);
        break;

      case "aLiPing":
        activity.showALiPingResult(true);
        break;
    }
  }

  public void pingNewApi() {
    getFormNoLoading("ping", null, PingBean.class, "ping");
  }

  public void pingTxApi() {
    getFormNoLoading("ping", null, PingBean.class, "txPing");
  }

  public void pingALiApi() {
    getFormNoLoading("ping", null, PingBean.class, "aLiPing");
  }
}
