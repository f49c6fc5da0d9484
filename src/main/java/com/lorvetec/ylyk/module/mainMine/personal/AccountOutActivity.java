/*
 * Runs the account deletion page. Tapping tvAgree toggles agreement and enables btnOut, and btnOut
 * opens phone verification for the cached number. A RESULT_OK from verification opens a
 * confirmation dialog, and confirming calls the presenter's requestAccountOut. On success the
 * presenter is expected to call accountOutDone, which clears user data, closes this page and also
 * closes MineSettingActivity. Only tvAgree's toggle changes the enabled state, so the delete flow
 * cannot start until the user has agreed.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.mainMine.setting.MineSettingActivity;
import com.lorvetec.ylyk.module.verify.VerifyPhoneActivity;
import com.lorvetec.ylyk.utils.ActivityStack;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.ShapeDrawables;
import com.lorvetec.ylyk.widget.dialog.AccountOutDialog;

/**
 * Title: AccountOutActivity
 * Description: 注销页面
 */
public class AccountOutActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(org.brtc.R.id.wrap_content)
    ScrollView wrapContent;
    /**
     * Assigned in createPresenter and used by onConfirmDelete to send the deletion request.
     */
    private AccountOutPresenter presenter;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    @BindView(2131364508)
    TextView tvAgree;
    @BindView(2131362327)
    TextView btnOut;
    @BindView(2131363403)
    LinearLayout llContent;
    @BindView(2131362417)
    ConstraintLayout clAccountOut;
    @BindView(2131365294)
    View viewTop;

    /**
     * Starts false to match the disabled button that initView sets up. Only refreshAgreeState
     * changes it.
     */
    private boolean agreed = false;
    /**
     * Passed to VerifyPhoneActivity and checked again in onActivityResult, so both places must use
     * the same value.
     */
    private int verifyRequestCode = 1;

    @Override
    protected RequestSender createPresenter() {
        presenter = new AccountOutPresenter(this);
        return presenter;
    }

    /**
     * 刷新注销状态
     */
    private void refreshAgreeState() {
        // Flips the flag on every tap instead of setting it: the first tap turns false into true
        // and enables the button, and a second tap disables it again.
        agreed = !agreed;

        tvAgree.setCompoundDrawablesWithIntrinsicBounds(agreed ? 2131624379 : 2131624380, 0, 0, 0);

        btnOut.setBackground(ShapeDrawables.createRoundedDrawable(this, agreed ? 2131099943 : 2131099947, 6));
        btnOut.setTextColor(ContextCompat.getColor(this, agreed ? com.baijiayun.blive.R.color.white : 2131099924));
        // btnOut already has a click listener, so this clickable flag is what accepts or ignores
        // taps on it.
        btnOut.setClickable(agreed);
    }

    /**
     * 注销成功
     *
     * @param baseResponseBean
     */
    public void accountOutDone(BaseResponseBean baseResponseBean) {
        // Runs cleanUserInfo before finishing. The toast shows the server's message, so
        // baseResponseBean must not be null.
        cleanUserInfo();

        ToastUtils2.showToast(this, baseResponseBean.getMessage());
        finish();

        // Also finishes the settings screen through ActivityStack, so going back after deletion
        // does not return to it.
        ActivityStack.Companion.getInstance().finishByClass(MineSettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return 2131558429;
    }

    @Override
    protected void initView() {
        // Gives btnOut the same disabled colour that refreshAgreeState uses when agreed is false.
        btnOut.setBackground(ShapeDrawables.createRoundedDrawable(this, 2131099947, 6));
        viewTop.setBackgroundColor(ContextCompat.getColor(this, com.baijiayun.blive.R.color.white));
        viewTop.setTranslationZ(0);
        clAccountOut.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        wrapContent.setBackgroundColor(ContextCompat.getColor(this, 2131100000));
        tvTitle.setText("账号删除");

        tvAgree.setOnClickListener(view -> onAgreeClicked(view));
        btnOut.setOnClickListener(view -> onDeleteClicked(view));
        ivBack.setOnClickListener(view -> onBackClicked(view));
        // Must run after setOnClickListener, because setting a listener makes a view clickable
        // again. This line keeps the button off until the user agrees.
        btnOut.setClickable(false);
    }


    @SensorsDataInstrumented
    private void onAgreeClicked(View view) {
        refreshAgreeState();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 删除点击
     *
     * @param view
     */
    @SensorsDataInstrumented
    private void onDeleteClicked(View view) {
        // The country code and phone number come from the user cache and fall back to "" when they
        // are missing. The request code routes the verification result back to onActivityResult.
        String countryCode = (String) CacheStore.getUserValue("code", "");
        String phone = (String) CacheStore.getUserValue("phone", "");
        VerifyPhoneActivity.Companion.open(this, countryCode, phone, 73800, verifyRequestCode);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showConfirmDialog() {
        // The listener is attached after show. Confirming in the dialog sends the deletion request
        // through onConfirmDelete.
        BaseDialogFragment dialog = new AccountOutDialog("");
        dialog.show(getSupportFragmentManager(), "accountOutDialog");
        dialog.setClickListener(view -> onConfirmDelete(view));
    }

    private void onConfirmDelete(View view) {
        presenter.requestAccountOut();
    }

    @Override
    protected void initData() {
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, AccountOutActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling verification, or a result for any other request code, leaves the page
        // unchanged.
        if (requestCode == verifyRequestCode && resultCode == Activity.RESULT_OK) {
            showConfirmDialog();
        }
    }
}
