/*
 * Drives the phone-number screen in one of three modes chosen by the "type" intent extra: phone
 * login, binding a phone after WeChat login, or changing the bound phone. Typing in the phone
 * field enables or disables the get-code button. Clicking the button shows a loading animation and
 * asks VerificationCodePresenter for an SMS code, and the reply comes back through
 * getVerificationCodeSucc or the error callbacks. On success a 60-second counter restarts and
 * VerificationCodeActivity opens. showBackgroundTip is cleared before every deliberate navigation
 * and reset in onResume, so onPause shows the background toast only when the screen is left some
 * other way.
 */
package com.lorvetec.ylyk.module.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.blive.R;
import com.lorvetec.ylyk.beans.VerificationCodeGetBean;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.login.chooseCountry.ChooseCountryActivity;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.PhoneEditText;
import com.lorvetec.ylyk.widget.dialog.BindFailDialog;
import com.lorvetec.ylyk.widget.dialog.WXBindPhoneDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_login_phone_back)
    ImageView ivLoginPhoneBack;
    @BindView(R.id.ll_login_area_triangle)
    LinearLayout llLoginAreaTriangle;
    @BindView(R.id.et_login_phone)
    PhoneEditText etLoginPhone;
    @BindView(R.id.tv_login_phone_code)
    TextView tvLoginPhoneCode;
    @BindView(R.id.iv_login_btn_wechat)
    ImageView ivLoginBtnWechat;
    @BindView(R.id.tv_login_area)
    TextView tvLoginArea;
    @BindView(R.id.imv_clear)
    ImageView imvClear;
    @BindView(R.id.tv_other_login_txt)
    TextView tvOtherLoginTxt;
    @BindView(R.id.tv_phone_register)
    TextView tvPhoneRegister;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    /**
     * Country calling code without "+", default "86"; replaced by the picker result and sent with
     * every code request.
     */
    private String areaCode = "86";
    private VerificationCodePresenter presenter;
    /**
     * Phone digits with spaces removed; set only when the text listener accepts the input, so it
     * holds the last accepted value.
     */
    private String phone;
    /**
     * Screen mode read from the "type" extra; it selects the texts in initView, the request option
     * in the presenter and which reply codes open dialogs.
     */
    private int loginType;
    private String wxOpenId;
    private String wxUnionId;
    private WXBindPhoneDialog wxBindPhoneDialog;
    private BindFailDialog bindFailDialog;
    /**
     * Seconds counted by countDownTimer since the last successful request; 60 minus this value is
     * passed on as the remaining countdown.
     */
    private int countDownSeconds;
    private String batchId = "";
    /**
     * When true, onPause shows the background toast; deliberate navigation sets it false first and
     * onResume sets it back to true.
     */
    private boolean showBackgroundTip = true;


    /**
     * Passes the shown area text to the picker; request code 0 is what onActivityResult checks
     * for.
     */
    private void startChooseCountry() {
        showBackgroundTip = false;
        Intent intent = new Intent(this, ChooseCountryActivity.class);
        intent.putExtra("code", tvLoginArea.getText().toString());
        startActivityForResult(intent, 0);
    }

    /**
     * Hands over everything the code entry screen needs; right after a successful request
     * countDownSeconds is 0, so countDownTime is 60.
     */
    private void startVerificationCode(String batch) {
        showBackgroundTip = false;
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        intent.putExtra("batch", batch);
        intent.putExtra("area", areaCode);
        intent.putExtra("phone", phone);
        intent.putExtra("type", loginType);
        // loginSource is forwarded unchanged from this activity's own intent.
        intent.putExtra("loginSource", getIntent().getStringExtra("loginSource"));
        intent.putExtra("wxOpenId", wxOpenId);
        intent.putExtra("wxUnionId", wxUnionId);
        intent.putExtra("countDownTime", 60 - countDownSeconds);
        startActivity(intent);
    }

    @Override
    protected RequestSender createPresenter() {
        // Kept in a typed field so the click handler can call requestVerificationCode; the base
        // class receives it as a RequestSender.
        presenter = new VerificationCodePresenter(this);
        return presenter;
    }

    /**
     * 获取验证码返回结果
     */
    public void getVerificationCodeSucc(String tag, Object data) {
        try {

            tvLoginPhoneCode.setText("获取验证码");
            animationView.setVisibility(View.GONE);

            VerificationCodeGetBean verificationCodeGetBean = (VerificationCodeGetBean) data;

            if (verificationCodeGetBean.getCode() == 0) {
                // Cancel before start, so the count runs from zero for this request and not from
                // an older one.
                countDownTimer.cancel();
                countDownSeconds = 0;
                countDownTimer.start();
                // Stores the batch id and passes the same value on in one expression.
                startVerificationCode(batchId = verificationCodeGetBean.getInfo().getBatchID());
            } else if (10021 == verificationCodeGetBean.getCode()) {
                //微信登录绑定手机号
                if (loginType == 65554) {
                    // A dialog from an earlier reply that is still attached is removed first, so
                    // only one bind dialog is shown.
                    if (wxBindPhoneDialog != null && wxBindPhoneDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(wxBindPhoneDialog).commit();
                    }
                    wxBindPhoneDialog = new WXBindPhoneDialog(verificationCodeGetBean.getInfo().getNickname());
                    wxBindPhoneDialog.show(getSupportFragmentManager(), "wxBindPhoneDialog");
                }
            } else if (10023 == verificationCodeGetBean.getCode()) {
                if (loginType == 65556) {
                    // The fail dialog is created once and reused on later 10023 replies.
                    if (bindFailDialog == null) {
                        bindFailDialog = new BindFailDialog("该手机号已绑定其他账号");
                    }
                    bindFailDialog.show(getSupportFragmentManager(), "BindFailDialog");

                }
            } else {
                ToastUtils2.showToast(this, verificationCodeGetBean.getMessage());
            }

        } catch (Exception e)

        {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; onWxLoginEvent receives nothing without this.
        EventBus.getDefault().register(LoginPhoneActivity.this);

        wxOpenId = getIntent().getStringExtra("wxOpenId");
        wxUnionId = getIntent().getStringExtra("wxUnionId");

        // 输入框获取焦点
        etLoginPhone.setFocusable(true);
        etLoginPhone.setFocusableInTouchMode(true);
        etLoginPhone.requestFocus();

        // Stores the mode and switches on it; any other value, including the default 0, leaves the
        // layout texts as they are.
        switch (loginType = getIntent().getIntExtra("type", 0)) {
            //手机号登录
            case 65553:
                // In phone-login mode the WeChat option is shown only when the WeChat app is
                // installed.
                if (!WeChatManager.INSTANCE.getApi().isWXAppInstalled()) {
                    tvOtherLoginTxt.setVisibility(View.GONE);
                    ivLoginBtnWechat.setVisibility(View.GONE);
                } else {
                    tvOtherLoginTxt.setVisibility(View.VISIBLE);
                    ivLoginBtnWechat.setVisibility(View.VISIBLE);
                }
                tvPhoneRegister.setText("未注册的手机号验证后自动创建星桥账号");
                break;

            //微信登录绑定手机号
            case 65554:
                tvOtherLoginTxt.setVisibility(View.GONE);
                ivLoginBtnWechat.setVisibility(View.GONE);
                tvPhoneRegister.setText("为保证账号安全，请绑定手机号");
                break;

            //更换手机号
            case 65556:
                tvOtherLoginTxt.setVisibility(View.GONE);
                ivLoginBtnWechat.setVisibility(View.GONE);
                tvPhoneRegister.setText("请输入更换的手机号");
                tvPhoneRegister.setText("更换的手机号应未绑定任何星桥账号");
                break;
            default:
                break;
        }

        // The button stays unclickable until the text listener accepts some input.
        tvLoginPhoneCode.setClickable(false);
        etLoginPhone.setOnPhoneEditTextChangeListener(new PhoneEditText.PhoneChangeListener() {
            @Override
            public void onPhoneTextChanged(String s, boolean isPhoneViewFocusable) {
                if (s.length() > 0) {
                    imvClear.setVisibility(View.VISIBLE);
                } else {
                    imvClear.setVisibility(View.GONE);
                }
                // The button reacts to the text only while the field reports focus and the button
                // is enabled; otherwise it gets the disabled look.
                if (isPhoneViewFocusable && tvLoginPhoneCode.isEnabled()) {
                    // For area code 86 the first digit is parsed, and a value below 1, as in
                    // "0...", keeps the button disabled while "1..." enables it; other area codes
                    // accept any input.
                    if ("86".equals(areaCode) && DurationUtils.parseInt(s.substring(0, 1)) < 1) {
                        tvLoginPhoneCode.setClickable(false);
                        tvLoginPhoneCode.setTextColor(getResources().getColor(2131099652));
                        tvLoginPhoneCode.setBackgroundResource(2131231602);
                    } else {
                        tvLoginPhoneCode.setClickable(true);
                        tvLoginPhoneCode.setTextColor(getResources().getColor(R.color.white));
                        // For example "138 0000 0000" becomes "13800000000".
                        phone = s.replace(" ", "");
                        tvLoginPhoneCode.setBackgroundResource(2131231572);
                    }
                } else {
                    tvLoginPhoneCode.setClickable(false);
                    tvLoginPhoneCode.setTextColor(getResources().getColor(2131099652));
                    tvLoginPhoneCode.setBackgroundResource(2131231602);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker request (0) with result code 1 is handled; any other result keeps the
        // current area code.
        if (requestCode == 0 && resultCode == 1) {
            areaCode = data.getStringExtra("code");
            // The phone field gets the new code as well as the label.
            etLoginPhone.setAreaCode(areaCode);
            tvLoginArea.setText("+" + areaCode);
        }
    }

    /**
     * The generated binding routes clicks on all five views here.
     */
    @OnClick({R.id.iv_login_phone_back, R.id.ll_login_area_triangle, R.id.tv_login_phone_code, R.id.iv_login_btn_wechat, R.id.imv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_phone_back:
                showBackgroundTip = false;
                finish();
                break;
            case R.id.ll_login_area_triangle:
                startChooseCountry();
                break;
            case R.id.imv_clear:
                if (etLoginPhone != null) {
                    etLoginPhone.setText("");
                }
                break;
            case R.id.tv_login_phone_code:
                //防止重复点击发送短信
                if (animationView.getVisibility() == View.VISIBLE) {
                    return;
                }

                // Returns before the animation is shown, so the button stays usable when there is
                // no network.
                if (!SystemUtils.isNetworkAvailable()) {
                    ToastUtils2.showToast(this, getString(2131821806));
                    return;
                }

                // The text is cleared so the animation replaces it while the request is waiting.
                tvLoginPhoneCode.setText("");
                animationView.setVisibility(View.VISIBLE);
                presenter.requestVerificationCode(loginType, phone, areaCode, wxOpenId, wxUnionId);
                break;
            case R.id.iv_login_btn_wechat:
                if (!WeChatManager.INSTANCE.getApi().isWXAppInstalled()) {
                    ToastUtils2.showToastWithDuration(this, "没有安装微信,请先安装微信!", Toast.LENGTH_SHORT);
                    return;
                } else {
                    showBackgroundTip = false;
                    // The authorization result arrives elsewhere; a WxEvent with code 65543 then
                    // closes this screen.
                    WeChatManager.INSTANCE.sendLoginAuth();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxEvent event) {
        switch (event.getCode()) {
            case 65543:
                showBackgroundTip = false;
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id given as a raw number.
        return 2131558465;
    }

    /**
     * 服务器错误
     */
    public void requestError(String type, String errorMessage) {
        super.serviceError(type, errorMessage);
        animationView.setVisibility(View.GONE);
        tvLoginPhoneCode.setText("获取验证码");
        ToastUtils2.showToast(LoginPhoneActivity.this, "网络错误，验证码发送失败");
    }

    /**
     * 无网络连接
     */
    @Override
    public void showNoNetworkDialog(String errorMessage) {
        animationView.setVisibility(View.GONE);
        tvLoginPhoneCode.setText("获取验证码");
        ToastUtils2.showToast(LoginPhoneActivity.this, "网络错误，验证码发送失败");
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer does not keep ticking after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(LoginPhoneActivity.this);
    }


    /**
     * Counts up once per second. onTick itself stops and zeroes the count at 60, so onFinish has
     * nothing to do. For example, after 45 ticks startVerificationCode would pass 15.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            countDownSeconds++;
            if (countDownSeconds >= 60) {
                countDownTimer.cancel();
                countDownSeconds = 0;
            }
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home presses count as deliberate exits and suppress the background toast; the
        // event still goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_HOME:
                    showBackgroundTip = false;
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reached with true only when no deliberate navigation has cleared the flag since the last
        // onResume.
        if (showBackgroundTip) {
            ToastUtils2.showToast(LoginPhoneActivity.this, "温馨提示：星桥课堂已切换至后台运行");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showBackgroundTip = true;
    }
}
