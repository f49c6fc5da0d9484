/*
 * Connects each view field of a TicketAdapter.ViewHolder to its view inside an inflated coupon
 * row, and releases those links later. The constructor looks up every id under the given root and
 * stores the result straight into the holder. unbind then drops the reference to the holder and
 * nulls each field. These direct assignments from another class compile only because the holder's
 * fields are not private.
 */
package com.lorvetec.ylyk.module.mainMine.card;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.DrawableTextView;

public class TicketAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is null once unbind has run.
   */
  private TicketAdapter.ViewHolder target;

  @UiThread
  public TicketAdapter$ViewHolder_ViewBinding(TicketAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException, naming the field in its message, when the id
    // is absent under source or the view found is not of the requested class. A layout that lacks
    // any of these ids therefore fails at bind time, not at first use.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // viewTop uses the untyped lookup because the holder declares it as a plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    target.tvUseRule = Utils.findRequiredViewAsType(source, R.id.tv_use_rule, "field 'tvUseRule'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", TextView.class);
    target.tvMost = Utils.findRequiredViewAsType(source, R.id.tv_most, "field 'tvMost'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tvRuleDetail = Utils.findRequiredViewAsType(source, R.id.tv_rule_detail, "field 'tvRuleDetail'", TextView.class);
    target.rlTimeout = Utils.findRequiredViewAsType(source, R.id.rl_timeout, "field 'rlTimeout'", RelativeLayout.class);
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.btnGive = Utils.findRequiredViewAsType(source, R.id.btn_give, "field 'btnGive'", Button.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.dtvRuleShow = Utils.findRequiredViewAsType(source, R.id.dtv_rule_show, "field 'dtvRuleShow'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, because the member is cleared right
    // after this check and before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; any later access
    // through the holder sees null.
    target.tvMoney = null;
    target.viewTop = null;
    target.llMoney = null;
    target.llSale = null;
    target.tvUseRule = null;
    target.tvSale = null;
    target.tvTicketName = null;
    target.tvMost = null;
    target.tvUseTime = null;
    target.tvFrom = null;
    target.tvBottom = null;
    target.tvRuleDetail = null;
    target.rlTimeout = null;
    target.tvTimeout = null;
    target.rlBg = null;
    target.btnGive = null;
    target.llRight = null;
    target.llLeft = null;
    target.dtvRuleShow = null;
  }
}
