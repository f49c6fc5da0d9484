/*
 * Screen shown before binding or unbinding WeChat. It reads a country code, a phone number and a
 * bind type from the starting intent, sets the title by type, and asks the user to confirm SMS
 * verification of the masked number. Tapping the bind button has the presenter request a code.
 * jumpToVerificationActivity, given a batch value, opens the verification screen for a result.
 * That result is passed on to this screen's caller, and the screen closes.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.utils.LogUtils;

public class WeiChatBindActivity extends BaseActivity {

    /**
     * Intent extra keys; open writes all three and initData reads them.
     */
    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String KEY_MOBILENUMBER = "mobileNumber";
    public static final String KEY_BIND_REQUEST_CODE = "requestCode";

    @BindView(R.id.tv_bind_weichat_title)
    AppCompatTextView mTvBindWeiChatTitle;
    @BindView(R.id.tv_bind_weichat_tips)
    AppCompatTextView tvBindWeiChatTips;

    private String countryCode;
    private String mobileNumber;
    /**
     * For the title, 101 means bind and 202 means unbind. A value of 0, the default when the extra
     * is absent, stops both submitBind and jumpToVerificationActivity. The same value is also the
     * request code for the verification screen.
     */
    private int bindType;
    private WeiChatBindPresenter presenter;

    @Override
    protected RequestSender createPresenter() {
        presenter = new WeiChatBindPresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weichat_bind;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            countryCode = getIntent().getStringExtra(KEY_COUNTRY_CODE);
            mobileNumber = getIntent().getStringExtra(KEY_MOBILENUMBER);
            bindType = getIntent().getIntExtra(KEY_BIND_REQUEST_CODE, 0);
        }
        // Any other nonzero type leaves the layout's title text unchanged.
        if (bindType == 101) {
            mTvBindWeiChatTitle.setText("绑定微信");
        } else if (bindType == 202) {
            mTvBindWeiChatTitle.setText("解绑微信");
        }
        // A null country code prints as "null" here. The masked number can be empty; see
        // maskedMobile.
        tvBindWeiChatTips.setText("为保证账号安全，需要对现有绑定手机号进行短信验证（+" + countryCode + " " + maskedMobile() + "）");
    }

    private void submitBind() {
        // Returns silently on a zero type or an empty string. Only exact empty strings are
        // rejected, so null values pass these checks.
        if (bindType == 0 || "".equals(countryCode) || "".equals(mobileNumber)) {
            return;
        }
        presenter.requestVerificationCode(bindType, countryCode, mobileNumber);
    }

    public void jumpToVerificationActivity(String batch) {
        if ("".equals(batch) || "".equals(countryCode) || "".equals(mobileNumber) || bindType == 0) {
            return;
        }
        Intent intent = new Intent(WeiChatBindActivity.this.getApplicationContext(), VerificationCodeActivity.class);
        intent.putExtra("type", bindType);
        intent.putExtra("area", countryCode);
        intent.putExtra("phone", mobileNumber);
        intent.putExtra("batch", batch);
        // bindType is used as the request code, so onActivityResult receives 101 or 202 for the
        // two titled flows.
        startActivityForResult(intent, bindType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            setResult(resultCode);
            finish();
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>exception:"+e.toString());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_weichat_bind})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_weichat_bind:
                submitBind();
                break;
            default:
                break;
        }
        // Reports the click to the analytics tracker after handling it, for every view id,
        // including ones not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Masks the middle of the number for display. A number longer than 7 digits keeps the first 3
     * and everything from index 7, so "12345678901" becomes "123 **** 8901". Exactly 6 digits
     * keeps the first 2 and last 2, so "123456" becomes "12 ** 56". Any other length, or an empty
     * or null number, gives "".
     */
    private String maskedMobile() {
        if (!TextUtils.isEmpty(mobileNumber)) {
            if (mobileNumber.length() > 7) {
                String maskedMobileNumber = mobileNumber.substring(0, 3) + " **** " + mobileNumber.substring(7, mobileNumber.length());
                return maskedMobileNumber;
            } else if (mobileNumber.length() == 6) {
                String maskNumber = mobileNumber.substring(2, 4);
                String maskedMobileNumber = mobileNumber.substring(0, 2) + " ** " + mobileNumber.substring(4);
                return maskedMobileNumber;
            }
        }
        return "";
    }

    /**
     * Starts this screen for a result. requestCode is used both as the caller's request code and
     * as the bind type the screen reads. A nonzero value is needed for the bind flow to proceed,
     * and only 101 or 202 sets the title.
     */
    public static void open(BaseActivity activity, String countryCode, String mobileNumber, int requestCode) {
        Intent intent = new Intent(activity, WeiChatBindActivity.class);
        intent.putExtra(KEY_COUNTRY_CODE, countryCode);
        intent.putExtra(KEY_MOBILENUMBER, mobileNumber);
        intent.putExtra(KEY_BIND_REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

}
