/*
 * Wires an EditAddressActivity to its inflated layout. The constructor finds each required view by
 * id and stores it in the activity's field after a type check. Five of the views get debounced
 * click listeners, and all of them forward to the activity's single onViewClicked. unbind runs
 * once after binding: it clears the activity's fields and detaches the listeners, and a second
 * call throws.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.ISwitch;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null value means the bindings were already cleared,
   * which is the first thing unbind checks.
   */
  private EditAddressActivity target;

  /**
   * This field and the four view fields below are kept only so unbind can remove each click
   * listener.
   */
  private View viewIvBack;

  private View viewTvRightBtn;

  private View viewTvAddressInfo;

  private View viewTvSave;

  private View viewTvComplete;

  /**
   * Must run on the UI thread. If a required id is missing or has the wrong type, the lookup
   * throws with a message built from the description string, so the layout ids and the activity's
   * fields must stay in step.
   */
  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then used three ways: cast into the activity's field, saved for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener ignores clicks that arrive before the previous click has finished
    // dispatching. A rapid double tap therefore reaches onViewClicked once, and the handler must
    // branch on v's id because five views share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title id comes from another library's R class, but the lookup still searches this
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.baijiayun.livecore.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    viewTvRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    target.etAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etAddressPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo' and method 'onViewClicked'");
    target.tvAddressInfo = Utils.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    viewTvAddressInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddressContent = Utils.findRequiredViewAsType(source, R.id.et_address_content, "field 'etAddressContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch gets no listener here, so any change to it is handled by the activity itself.
    target.swAddress = Utils.findRequiredViewAsType(source, R.id.sw_address, "field 'swAddress'", ISwitch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the method keep clearing the activity after
    // the binding is marked as released.
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.etAddressName = null;
    target.etAddressPhone = null;
    target.tvAddressInfo = null;
    target.etAddressContent = null;
    target.tvSave = null;
    target.tvComplete = null;
    target.swAddress = null;

    // Listeners are detached through the saved view references, because the activity's own fields
    // were nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRightBtn.setOnClickListener(null);
    viewTvRightBtn = null;
    viewTvAddressInfo.setOnClickListener(null);
    viewTvAddressInfo = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}
