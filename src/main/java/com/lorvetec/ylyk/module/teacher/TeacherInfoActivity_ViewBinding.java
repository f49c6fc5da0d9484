/*
 * Binds each view field of TeacherInfoActivity from its content view in the constructor, looking
 * them up by id and type, and nulls every one of them in unbind. Three lookups use literal ids
 * that match the literals in the activity's @BindView annotations. A missing or mistyped view
 * throws at bind time and names the field, so layout changes that drop or retype an id fail as
 * soon as the screen opens.
 */
package com.lorvetec.ylyk.module.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  private TeacherInfoActivity target;

  @UiThread
  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This literal id must stay equal to the one on the ivXiapeng annotation, or the lookup
    // targets a different view.
    target.ivXiapeng = Utils.findRequiredViewAsType(source, 2131363281, "field 'ivXiapeng'", ImageView.class);
    target.tvTeacherNameXia = Utils.findRequiredViewAsType(source, 2131365097, "field 'tvTeacherNameXia'", TextView.class);
    target.tvTeacherInfoXia = Utils.findRequiredViewAsType(source, 2131365093, "field 'tvTeacherInfoXia'", TextView.class);
    target.ivTeacherHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_headimg, "field 'ivTeacherHeadimg'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_teacher_info, "field 'tvTeacherInfo'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlIncludeTeacherXia = Utils.findRequiredViewAsType(source, 2131363965, "field 'rlIncludeTeacherXia'", RelativeLayout.class);
    target.rlIncludeTeacher = Utils.findRequiredViewAsType(source, R.id.rl_include_teacher, "field 'rlIncludeTeacher'", RelativeLayout.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // Uses the untyped lookup because topLine is declared as a plain View, so no cast check is
    // needed.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoActivity target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views, so code that runs after
    // unbind must not touch them.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivXiapeng = null;
    target.tvTeacherNameXia = null;
    target.tvTeacherInfoXia = null;
    target.ivTeacherHeadimg = null;
    target.tvTeacherName = null;
    target.tvTeacherInfo = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlIncludeTeacherXia = null;
    target.rlIncludeTeacher = null;
    target.rlEmptyContent = null;
    target.ivEmptyIcon = null;
    target.tvEmptyHint = null;
    target.llContent = null;
    target.coordinator = null;
    target.appBarLayout = null;
    target.topLine = null;
  }
}
