/*
 * Stores the exam introduction screen's start button, finish image, title, three rule texts, and
 * no-network panel with its refresh button on the activity. unbind sets all eight fields back to
 * null. No click listeners are attached here, and any missing or wrongly typed view stops
 * construction with an exception naming the field.
 */
package com.lorvetec.ylyk.activity.yplan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class ExamExplainActivity_ViewBinding implements Unbinder {
  private ExamExplainActivity target;

  @UiThread
  public ExamExplainActivity_ViewBinding(ExamExplainActivity target, View source) {
    this.target = target;

    target.btnStartTest = Utils.findRequiredViewAsType(source, R.id.btn_start_test, "field 'btnStartTest'", Button.class);
    target.ivTestFinish = Utils.findRequiredViewAsType(source, R.id.iv_test_finish, "field 'ivTestFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRuleOne = Utils.findRequiredViewAsType(source, R.id.tv_rule_one, "field 'tvRuleOne'", TextView.class);
    target.tvRuleTwo = Utils.findRequiredViewAsType(source, R.id.tv_rule_two, "field 'tvRuleTwo'", TextView.class);
    target.tvRuleThree = Utils.findRequiredViewAsType(source, R.id.tv_rule_three, "field 'tvRuleThree'", TextView.class);
    // This is the only view looked up without a type check, so its field is a plain View.
    target.layoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork'");
    target.btnRefreshNetwork = Utils.findRequiredViewAsType(source, R.id.btn_refresh_network, "field 'btnRefreshNetwork'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.btnStartTest = null;
    target.ivTestFinish = null;
    target.tvTitle = null;
    target.tvRuleOne = null;
    target.tvRuleTwo = null;
    target.tvRuleThree = null;
    target.layoutNoNetwork = null;
    target.btnRefreshNetwork = null;
  }
}
