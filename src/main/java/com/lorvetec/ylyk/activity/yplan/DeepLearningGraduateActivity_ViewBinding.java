/*
 * Binds the graduation screen's views onto the activity. These are a no-network panel and refresh
 * button, a back image, the name, content and reply-name texts, three share rows, and a scroll
 * view followed by a second set of name, content and reply-name texts. The back image and share
 * rows are only stored and get no listeners. Because of that, unbind just sets each of the
 * thirteen fields back to null.
 */
package com.lorvetec.ylyk.activity.yplan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class DeepLearningGraduateActivity_ViewBinding implements Unbinder {
  private DeepLearningGraduateActivity target;

  @UiThread
  public DeepLearningGraduateActivity_ViewBinding(DeepLearningGraduateActivity target, View source) {
    this.target = target;

    // The no-network panel is fetched as a plain View; every other lookup also checks the type and
    // throws with the field name on a mismatch.
    target.layoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork'");
    target.btnRefreshNetwork = Utils.findRequiredViewAsType(source, R.id.btn_refresh_network, "field 'btnRefreshNetwork'", Button.class);
    target.ivGraduateBack = Utils.findRequiredViewAsType(source, R.id.iv_graduate_back, "field 'ivGraduateBack'", ImageView.class);
    target.tvGraduteName = Utils.findRequiredViewAsType(source, R.id.tv_gradute_name, "field 'tvGraduteName'", TextView.class);
    target.tvGraduteContent = Utils.findRequiredViewAsType(source, R.id.tv_gradute_content, "field 'tvGraduteContent'", TextView.class);
    target.tvGraduteReplyName = Utils.findRequiredViewAsType(source, R.id.tv_gradute_reply_name, "field 'tvGraduteReplyName'", TextView.class);
    target.llayGraduateShareMoments = Utils.findRequiredViewAsType(source, R.id.llay_graduate_share_moments, "field 'llayGraduateShareMoments'", LinearLayout.class);
    target.llayGraduateShareWechat = Utils.findRequiredViewAsType(source, R.id.llay_graduate_share_wechat, "field 'llayGraduateShareWechat'", LinearLayout.class);
    target.llayGraduateShareSina = Utils.findRequiredViewAsType(source, R.id.llay_graduate_share_sina, "field 'llayGraduateShareSina'", LinearLayout.class);
    // The scroll view and the three texts after it are bound to their own ids, so they are
    // distinct views from the name, content and reply-name texts above, and each set must be
    // written separately.
    target.scrollViewGraduateShare = Utils.findRequiredViewAsType(source, R.id.scrollView_graduate_share, "field 'scrollViewGraduateShare'", ScrollView.class);
    target.tvGraduteNameShare = Utils.findRequiredViewAsType(source, R.id.tv_gradute_name_share, "field 'tvGraduteNameShare'", TextView.class);
    target.tvGraduteContentShare = Utils.findRequiredViewAsType(source, R.id.tv_gradute_content_share, "field 'tvGraduteContentShare'", TextView.class);
    target.tvGraduteReplyNameShare = Utils.findRequiredViewAsType(source, R.id.tv_gradute_reply_name_share, "field 'tvGraduteReplyNameShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepLearningGraduateActivity target = this.target;
    // Throws on a second call, since the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoNetwork = null;
    target.btnRefreshNetwork = null;
    target.ivGraduateBack = null;
    target.tvGraduteName = null;
    target.tvGraduteContent = null;
    target.tvGraduteReplyName = null;
    target.llayGraduateShareMoments = null;
    target.llayGraduateShareWechat = null;
    target.llayGraduateShareSina = null;
    target.scrollViewGraduateShare = null;
    target.tvGraduteNameShare = null;
    target.tvGraduteContentShare = null;
    target.tvGraduteReplyNameShare = null;
  }
}
