/*
 * Binds ReportActivity's views from a source view by looking up each required id and casting it
 * into the matching target field. The upload view, the four type views and the back view all route
 * their clicks through debouncing listeners to the single target.onClick. The clickable views are
 * kept so that unbind can detach their listeners. unbind nulls every bound field and may only be
 * called once per binding.
 */
package com.lorvetec.ylyk.module.mainMine.report;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target means the bindings were already cleared.
   */
  private ReportActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can detach its listener; the target's own
   * fields are cleared separately.
   */
  private View viewTvUpload;

  private View viewTvTypeCourse;

  private View viewTvTypeFeatures;

  private View viewTvTypeError;

  private View viewTvTypeOther;

  /**
   * The back view has no field on the target, so this reference is the only handle unbind has on
   * it.
   */
  private View viewIvBack;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every id
    // bound here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.tv_upload_report, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload_report, "field 'tvUpload'", TextView.class);
    viewTvUpload = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps reach
    // target.onClick once. All six views share that one handler, which must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_course, "field 'tvTypeCourse' and method 'onClick'");
    target.tvTypeCourse = Utils.castView(view, R.id.tv_type_course, "field 'tvTypeCourse'", TextView.class);
    viewTvTypeCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_features, "field 'tvTypeFeatures' and method 'onClick'");
    target.tvTypeFeatures = Utils.castView(view, R.id.tv_type_features, "field 'tvTypeFeatures'", TextView.class);
    viewTvTypeFeatures = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_error, "field 'tvTypeError' and method 'onClick'");
    target.tvTypeError = Utils.castView(view, R.id.tv_type_error, "field 'tvTypeError'", TextView.class);
    viewTvTypeError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_other, "field 'tvTypeOther' and method 'onClick'");
    target.tvTypeOther = Utils.castView(view, R.id.tv_type_other, "field 'tvTypeOther'", TextView.class);
    viewTvTypeOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only get fields and no listeners, so unbind just nulls them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etReport = Utils.findRequiredViewAsType(source, R.id.et_report, "field 'etReport'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.tvOtherMode = Utils.findRequiredViewAsType(source, R.id.tv_other_mode, "field 'tvOtherMode'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    ReportActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first keeps this binding from holding the activity after unbind.
    this.target = null;

    target.tvUpload = null;
    target.tvTypeCourse = null;
    target.tvTypeFeatures = null;
    target.tvTypeError = null;
    target.tvTypeOther = null;
    target.etPhone = null;
    target.etReport = null;
    target.tvCount = null;
    target.rvImages = null;
    target.tvOtherMode = null;
    target.llLoading = null;
    target.clTop = null;

    // Detaching the listeners drops the anonymous classes, which hold the target.
    viewTvUpload.setOnClickListener(null);
    viewTvUpload = null;
    viewTvTypeCourse.setOnClickListener(null);
    viewTvTypeCourse = null;
    viewTvTypeFeatures.setOnClickListener(null);
    viewTvTypeFeatures = null;
    viewTvTypeError.setOnClickListener(null);
    viewTvTypeError = null;
    viewTvTypeOther.setOnClickListener(null);
    viewTvTypeOther = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
