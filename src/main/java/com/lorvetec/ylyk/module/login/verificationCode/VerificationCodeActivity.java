/*
 * Collects the code entered for a phone number and sends it to the presenter action chosen by the
 * intent's "type": login, WeChat bind-and-login, WeChat bind or unbind, confirm unbind, bind new
 * phone or account destruction. A CountDownTimer drives the re-acquire link: the link stays
 * disabled while countDownSeconds counts down and is re-enabled at zero. A re-sent code stores the
 * new batchId and restarts the timer. Public methods such as jumpToHome, setSuccessfullyResult and
 * bindNewPhoneSuccessfully carry each result onward. Every deliberate exit clears
 * showBackgroundTip, so onPause shows its "moved to background" toast only when the screen is left
 * by other means.
 */
package com.lorvetec.ylyk.module.login.verificationCode;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.beans.VerificationCodeGetBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainMine.personal.PersonalCenterActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.ActivityStack;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.InputCodeView;
import com.lorvetec.ylyk.widget.dialog.PopMessage;
import com.lorvetec.ylyk.widget.dialog.WXBindPhoneSecondDialog;

public class VerificationCodeActivity extends BaseActivity {

    @BindView(R.id.icv_code)
    InputCodeView icvCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.tv_re_acquire)
    TextView tvReacquire;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    /**
     * Read from the intent in initView. Only 65553, 65554, 65555, 65556, 65561, 65568 and 73800
     * trigger a request; any other value makes a completed code do nothing.
     */
    private int type;
    private String phone;
    private String area;
    /**
     * Sent with every request. It starts as the intent's "batch" extra and is replaced in
     * getVerificationCodeSucc after a successful re-send.
     */
    private String batchId;
    //第三方登录时获取到的openId
    private String wxOpenId;
    //第三方登录时获取到的unionId
    private String wxUnionId;
    private String userId;
    /**
     * Assigned in createPresenter and used for every request this screen sends.
     */
    private VerificationCodePresenter presenter20;
    //两次获取验证码的倒计时
    private final CountDownTimer countDownTimer = new CountDownTimer(1000 * 63, 1000) {

        // Each tick removes one second from countDownSeconds; the timer's own remaining time is
        // ignored. With the default 60, the count reaches zero on the 60th tick, inside the
        // 63-second span. So the reset happens here, and onFinish does nothing.
        @Override
        public void onTick(long millisUntilFinished) {

            countDownSeconds--;
            if (countDownSeconds <= 0) {
                // Stops further ticks. countDownSeconds is set back to 60 so that the next start,
                // after a re-sent code, counts from 60.
                countDownTimer.cancel();
                tvReacquire.setText("重新获取");
                tvReacquire.setEnabled(true);

                countDownSeconds = 60;
                canReacquire = true;
            } else {
                tvReacquire.setText(countDownSeconds + "秒后重新获取");
                tvReacquire.setEnabled(false);
                canReacquire = false;
            }
        }

        @Override
        public void onFinish() {

        }
    };
    //登录来源，例如 forceQuit、otherLogin
    private String loginSource = "";
    /**
     * Starts from the intent's "countDownTime" extra, defaulting to 60. It keeps its value across
     * pauses, so a restarted timer continues from where it was.
     */
    private int countDownSeconds;
    /**
     * Cleared by each deliberate exit path and set again by onResume. onPause shows the background toast
     * only while this is still true.
     */
    private boolean showBackgroundTip = true;
    /**
     * True only from the moment the count reaches zero until the next tick or pause. onResume
     * checks it before restarting the timer.
     */
    private boolean canReacquire;

    public VerificationCodeActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", 0);
        userId = UserSession.getUserId();
        batchId = getIntent().getStringExtra("batch");
        phone = getIntent().getStringExtra("phone");
        area = getIntent().getStringExtra("area");
        loginSource = getIntent().getStringExtra("loginSource");
        // Missing extras give null for the strings above and 60 here.
        countDownSeconds = getIntent().getIntExtra("countDownTime", 60);

        icvCode.setFocusable(true);
        icvCode.setFocusableInTouchMode(true);
        // Focus is requested so the code field is ready for typing as soon as the screen opens.
        icvCode.requestFocus();

        LogUtils.error(">>>>>>>>>>>VerificationCodeActivity >mSource:" + loginSource);

        //显示手机号，中间几位用*隐藏
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle digits. For example, "13812345678" becomes "138 **** 5678", and the
            // six-digit "123456" becomes "12 ** 56". Any other length of 7 or less is shown
            // unmasked.
            if (phone.length() > 7) {
                String beforePhone = phone.substring(0, 3);
                String afterPhone = phone.substring(7, phone.length());
                tvPhone.setText("验证码已发送至 +" + area + " " + beforePhone + " **** " + afterPhone);
            } else if (phone.length() == 6) {
                String substring = phone.substring(2, 4);
                String replace = phone.substring(0, 2) + " ** " + phone.substring(4);
                tvPhone.setText("验证码已发送至 +" + area + " " + replace);
            } else {
                tvPhone.setText("验证码已发送至 +" + area + " " + phone);
            }
        }

        //如果是第三方登录进来的
        if (type == 65554 || type == 65556) {
            // For other types both WeChat ids stay null and are passed as null to
            // requestVerificationCode.
            wxOpenId = getIntent().getStringExtra("wxOpenId");
            wxUnionId = getIntent().getStringExtra("wxUnionId");
        }

        icvCode.setOnInputCompleteListener(new InputCodeView.OnCodeInputListener() {
            @Override
            public void onInputComplete(String code) {
                switch (type) {
                    case 65553:
                        // Login uses the code delivered to the callback. The other cases read the
                        // same text back from icvCode.
                        presenter20.requestLogin(batchId, area, phone, code);
                        break;
                    case 65554:
                        //微信登录需要收集更多的参数，包括openID...
                        presenter20.bindAndLogin(userId, batchId, area, phone, icvCode.getText().toString(), wxOpenId, wxUnionId);
                        break;
                    case 65561:
                        presenter20.bindWeChat(userId, batchId, area, phone, icvCode.getText().toString());
                        break;
                    case 65555:
                        presenter20.confirmUnbind(batchId, area, phone, icvCode.getText().toString());
                        break;
                    case 65568:
                        presenter20.unbindWeChat(userId, batchId, area, phone, icvCode.getText().toString());
                        break;
                    case 65556:
                        presenter20.bindNewPhone(userId, batchId, area, phone, icvCode.getText().toString());
                        break;
                    case 73800:
                        presenter20.destroyAccount(batchId, area, phone, icvCode.getText().toString());
                        break;
                }
            }

            @Override
            public void onInputIncomplete(String code) {
            }
        });
    }

    @Override
    protected void initData() {
        // The first countdown starts here, counting from the intent's countDownTime.
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching views after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键或Home键时不显示切换后台的提示
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME)
        ) {
            // A back or home key counts as a deliberate exit, so the following onPause shows no
            // background toast.
            showBackgroundTip = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that onResume's restart check depends only on the remaining seconds and the
        // link text.
        canReacquire = false;
        //showBackgroundTip 为false 不显示切换到后台的提示
        if (showBackgroundTip) {
            ToastUtils2.showToast(VerificationCodeActivity.this, "温馨提示：示例学堂已切换至后台运行");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-armed on every resume, so the next pause toasts again unless an exit path clears the
        // flag first.
        showBackgroundTip = true;
        //倒计时未结束时重新启动计时器
        if (countDownSeconds > 0 && countDownSeconds < 60 && !"重新获取".equals(tvReacquire.getText().toString()) && !canReacquire) {
            // Restarts only in mid-countdown, with 1 to 59 seconds left and the link not yet
            // reading "重新获取". Cancelling first resets the 63-second span. The count continues from
            // the field, so a pause at 42 resumes showing 41.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @OnClick({com.baijiayun.liveshow.ui.R.id.iv_back, R.id.tv_re_acquire, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.baijiayun.liveshow.ui.R.id.iv_back:
                //手动关闭可以直接返回原来页面
                showBackgroundTip = false;
                finish();
                break;
            case R.id.tv_re_acquire:
                // ClickUtils adds a second rapid-click guard on top of the binding's debounced
                // listener. The link is also disabled throughout the countdown.
                if (!ClickUtils.isRapidClick()) {
                    // The timer is not restarted here; that happens only in
                    // getVerificationCodeSucc after the server returns code 0.
                    presenter20.requestVerificationCode(type, phone, area, wxOpenId, wxUnionId);
                }
                break;
            case R.id.btn_complete:
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.showToast(VerificationCodeActivity.this, msg);
        // Every message shown through this method also empties the code field, so the user has to
        // type the code again.
        icvCode.setText("");
    }

    /**
     * 显示页面上的loading
     */
    @Override
    public void showLoadingDialog() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 页面上的loading 状态
     */
    @Override
    public void dismissLoadingDialog() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkDialog(String msg) {
        ToastUtils2.showToast(VerificationCodeActivity.this, "网络错误，请稍后再试");
    }

    @Override
    protected RequestSender createPresenter() {
        // Keeps the presenter in presenter20 as well as returning it to the base class, so request
        // calls can use the concrete type.
        presenter20 = new VerificationCodePresenter(this);
        return presenter20;
    }

    //冲突
    public void showAccountConflictionDiglog(String msg) {
        // Any dialog still added from an earlier conflict is removed first, so only one is on
        // screen at a time.
        if (bindPhoneDialog != null && bindPhoneDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(bindPhoneDialog).commit();
        }
        bindPhoneDialog = new WXBindPhoneSecondDialog(msg);
        bindPhoneDialog.show(getSupportFragmentManager(), "wxBindPhoneDialog");
        icvCode.setText("");
    }

    //解绑确认
    public void showUnbindConfirmDialog() {
        // Opens the phone screen with type 65556, the bind-new-phone path. This screen is left
        // open underneath.
        showBackgroundTip = false;
        Intent intent = new Intent(getApplicationContext(), LoginPhoneActivity.class);
        intent.putExtra("type", 65556);
        startActivity(intent);
    }

    public void jumpToHome(UserInfoBean userInfoBean) {
        showBackgroundTip = false;
        if ("forceQuit".equals(loginSource)) {
            // When the stored quitUserId matches the user who just logged in, only the login
            // screens are closed, returning to the screen beneath them. A different user gets a
            // fresh task rooted at MainActivity.
            if (CacheStore.getValue("quitUserId", "").equals(userInfoBean.getInfo().getUserModel().getUserID())) {
                //同一帐号重新登录，关闭登录相关页面
                ActivityStack.Companion.getInstance().finishByClasses(LoginActivity.class, LoginPhoneActivity.class, VerificationCodeActivity.class);
            } else {
                //如果两次登陆不是一个帐号，则直接跳转到应用主界面
                startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        } else if ("otherLogin".equals(loginSource)) {
            // After an "otherLogin", the login screens are closed without starting MainActivity.
            ActivityStack.Companion.getInstance().finishByClasses(LoginActivity.class, LoginPhoneActivity.class, VerificationCodeActivity.class);
        } else {
            // Any other source, including null, starts MainActivity in a cleared task.
            startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    /**
     * 显示提示弹窗，可联系班主任
     */
    public void jumpToMiniProgramByUrl(UserInfoBean.InfoBean.AdviserModelBean adviserModel, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The button launches the mini program only when the adviser model is present and its
            // mini user name and URL are both non-empty. Otherwise tapping it does nothing.
            PopMessage popMessage = new PopMessage(this, msg, "联系班主任", view -> {
                if (adviserModel != null && adviserModel.getMiniUserName() != null && !"".equals(adviserModel.getMiniUserName())
                        && adviserModel.getGoMiniUrl() != null && !"".equals(adviserModel.getGoMiniUrl())) {
                    String userId = UserSession.getUserId();
                    //拼接userId启动小程序
                    WeChatManager.INSTANCE.launchMiniProgram(adviserModel.getMiniUserName(), adviserModel.getGoMiniUrl() + "?userId=" + userId);
                }
            });
            // The code is cleared only when a popup was actually created to show the message.
            if (popMessage.getPopup() != null) {
                icvCode.setText("");
                popMessage.getPopup().showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.START, 0, 0);
            }
        }
    }

    public void jumpWebActivityFixConflict(String url, String name, String changeCode) {
        showBackgroundTip = false;
        // The query parameters come before the "#/mergeAcount" fragment, so url must carry no
        // query or fragment of its own. Only the characters that end or change a query value are
        // encoded in the name; the rest stays as typed.
        WebViewActivity.open(this,
                url + "?changeCode=" + Uri.encode(changeCode) + "&nickName=" + Uri.encode(name, String.valueOf(name).replaceAll("[\\s&#%+=?]", "")) + "#/mergeAcount");
        // Closing here means leaving the web view does not return to this screen.
        finish();
    }

    @Override
    public void serviceError(String method, String error) {
        // Only failures of getVerificationCode reach the user. Errors from other methods are
        // silently dropped.
        switch (method) {
            case "getVerificationCode":
                ToastUtils2.showToast(VerificationCodeActivity.this, "网络错误，请稍后再试");
                break;
            default:
                break;
        }
    }

    public void getVerificationCodeSucc(String method, Object o) {
        try {
            // A failed cast or a null info is caught and only printed, leaving batchId and the
            // timer unchanged.
            VerificationCodeGetBean verificationCodeGetBean = (VerificationCodeGetBean) o;
            if (verificationCodeGetBean.getCode() == 0) {
                batchId = verificationCodeGetBean.getInfo().getBatchID();
                // countDownSeconds was reset to 60 when the last countdown reached zero, so the
                // new countdown shows 59 on its first tick.
                countDownTimer.start();
            } else {
                ToastUtils2.showToast(VerificationCodeActivity.this, verificationCodeGetBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WXBindPhoneSecondDialog bindPhoneDialog;//当微信绑定时发现该手机号已经存在其他帐号

    //设置绑定成功后返回的结果值
    public void setSuccessfullyResult(int successfullyBind) {
        showBackgroundTip = false;
        // The caller receives successfullyBind as the result code in onActivityResult.
        setResult(successfullyBind);
        finish();
    }

    //在绑定新的手机号成功
    public void bindNewPhoneSuccessfully() {
        showBackgroundTip = false;
        startActivity(new Intent(VerificationCodeActivity.this, PersonalCenterActivity.class));
        // Going through showToast also clears the code field before finishing.
        showToast("新手机绑定成功");
        finish();
    }
}
