/*
 * Fills MineFragment's view fields from a given root view and routes clicks on a set of ids to its
 * onViewClicked, then clears both in unbind. There is only the constructor taking a source view,
 * so the fragment must pass its inflated root, and each lookup is required and fails if the id is
 * missing there. unbind may run at most once per binding, since a second call throws. clickViews
 * is filled in CLICK_IDS order, which unbind relies on to reach every listener.
 */
package com.lorvetec.ylyk.module.mainMine;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.FloatWindow;
import com.youth.banner.Banner;

/**
 * Binds MineFragment's views from source and clears them in unbind: the @BindView fields, and the
 * @OnClick ids, whose clicks go through a debouncing listener to target.onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Ids whose views forward clicks to onViewClicked. Many are also bound as fields (iv_icon,
   * ll_test, ll_not_login, ll_counseling and others), so one lookup of such an id fills the field
   * and a second lookup finds the same view for its listener.
   */
  private static final int[] CLICK_IDS = {R.id.iv_icon, R.id.ll_not_login, R.id.tv_copy_id, R.id.iv_letter,
      R.id.iv_edit, R.id.ll_mr_new, R.id.ll_follow, R.id.ll_certificate, R.id.ll_cache, R.id.ll_fans, R.id.ll_card,
      R.id.ll_feedback, R.id.ll_collection, R.id.ll_help, R.id.ll_record, R.id.ll_teacher, R.id.ll_word_book,
      R.id.ll_test, R.id.ll_mine_setting, R.id.ll_my_order, R.id.ll_money_points, R.id.ll_invited_gift, R.id.ll_msg,
      R.id.ll_counseling, 2131363495};

  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private MineFragment target;

  /**
   * One slot per entry of CLICK_IDS, at the same index.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  /**
   * The fragment must pass the root of its inflated layout; ids outside it fail the required
   * lookups.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from source or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    target.tvBaseUrl = Utils.findRequiredViewAsType(source, R.id.tv_base_url, "field 'tvBaseUrl'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.fwWindow = Utils.findRequiredViewAsType(source, R.id.fw_window, "field 'fwWindow'", FloatWindow.class);
    // Bound as a plain View with no type check, so any view class under this id is accepted.
    target.viewNewMessage = Utils.findRequiredView(source, R.id.view_new_msg, "field 'viewNewMessage'");
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.llUserData = Utils.findRequiredViewAsType(source, R.id.ll_user_data, "field 'llUserData'", LinearLayout.class);
    target.nsvMain = Utils.findRequiredViewAsType(source, R.id.nsv_main, "field 'nsvMain'", NestedScrollView.class);
    target.mGlAccountLayout = Utils.findRequiredViewAsType(source, R.id.gl_account_layout, "field 'mGlAccountLayout'", GridLayout.class);
    target.mIvLetter = Utils.findRequiredViewAsType(source, R.id.iv_letter, "field 'mIvLetter'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.mTvCopyId = Utils.findRequiredViewAsType(source, R.id.tv_copy_id, "field 'mTvCopyId'", TextView.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.gl_layout, "field 'mGridLayout'", GridLayout.class);
    target.mAdviserNewMessage = Utils.findRequiredView(source, R.id.view_adviser_new_msg, "field 'mAdviserNewMessage'");
    target.mIvAlreadyDelay = Utils.findRequiredViewAsType(source, R.id.iv_already_delay, "field 'mIvAlreadyDelay'", ImageView.class);
    target.mLlCounseling = Utils.findRequiredViewAsType(source, R.id.ll_counseling, "field 'mLlCounseling'", LinearLayout.class);
    target.mTvCounseling = Utils.findRequiredViewAsType(source, R.id.tv_counseling, "field 'mTvCounseling'", TextView.class);
    target.mLlMoneyPoints = Utils.findRequiredViewAsType(source, R.id.ll_money_points, "field 'mLlMoneyPoints'", LinearLayout.class);
    target.mLlInvitedGift = Utils.findRequiredViewAsType(source, R.id.ll_invited_gift, "field 'mLlInvitedGift'", LinearLayout.class);
    target.mVpVipKindList = Utils.findRequiredViewAsType(source, R.id.vp_vip_kind_list, "field 'mVpVipKindList'", ViewPager2.class);
    target.llNotLogin = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'llNotLogin'", LinearLayout.class);
    target.mLlMineSetting = Utils.findRequiredViewAsType(source, R.id.ll_mine_setting, "field 'mLlMineSetting'", LinearLayout.class);
    target.mLlMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'mLlMyOrder'", LinearLayout.class);

    // Every id is looked up again even when a field above already holds the view, because the
    // click loop reads only CLICK_IDS.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // The debouncing listener drops a second click that arrives before the first has been
      // handled, so a quick double tap does not run onViewClicked twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Calls the captured constructor parameter, so the call keeps reaching the fragment
          // until unbind removes this listener, even after the field is nulled.
          target.onViewClicked(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy because the field is cleared right after the check.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding on to these views after unbind.
    target.banner = null;
    target.llTest = null;
    target.tvBaseUrl = null;
    target.tvName = null;
    target.ivIcon = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvCertificate = null;
    target.tvLabel = null;
    target.fwWindow = null;
    target.viewNewMessage = null;
    target.ivEdit = null;
    target.llUserData = null;
    target.nsvMain = null;
    target.mGlAccountLayout = null;
    target.mIvLetter = null;
    target.tvId = null;
    target.mTvCopyId = null;
    target.mGridLayout = null;
    target.mAdviserNewMessage = null;
    target.mIvAlreadyDelay = null;
    target.mLlCounseling = null;
    target.mTvCounseling = null;
    target.mLlMoneyPoints = null;
    target.mLlInvitedGift = null;
    target.mVpVipKindList = null;
    target.llNotLogin = null;
    target.mLlMineSetting = null;
    target.mLlMyOrder = null;

    // Removing every listener drops each view's link to its anonymous listener and so to the
    // fragment; the slots are then cleared too.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
