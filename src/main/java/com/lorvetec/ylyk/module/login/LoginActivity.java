/*
 * Runs the login screen, where the user chooses phone or WeChat login after ticking a
 * service-agreement box, and then sends them on by where they came from. `loginSource` is read
 * from the launching bundle in `initView`. It decides both where close and back go (`handleExit`,
 * `onKeyDown`) and where a successful login goes (`loginSuccess`). WeChat authorization is started
 * by `sendLoginAuth` and comes back as a `WxEvent` on EventBus. That event is passed to the
 * presenter, which later calls back into the public `jump*`, `loginSuccess` and dialog methods.
 * EventBus registration in `initView` is paired with unregistration in `onDestroy`.
 * `canHandleWxEvent` is re-armed in `onResume`, so only one WeChat result is handled per return to
 * the screen.
 */
package com.lorvetec.ylyk.module.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.dialog.PopMessage;
import com.lorvetec.ylyk.widget.dialog.WXBindPhoneSecondDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Where this screen was opened from. `initView` replaces an empty value with "noLogin", and
     * every later routing decision compares against these fixed strings.
     */
    private String loginSource = "";
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.tv_login_wx)
    TextView tvLoginWx;
    @BindView(R.id.tv_login_agreement_choice)
    TextView tvLoginAgreementChoice;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.iv_login_close)
    ImageView ivLoginClose;
    @BindView(R.id.tv_login_agreement_hint)
    TextView tvLoginAgreementHint;
    /**
     * Mirrors the value persisted under "login_if_agreement". Phone and WeChat login are both
     * blocked while it is false.
     */
    private boolean agreementChecked = false;
    private WxLoginPresenter loginPresenter;
    private boolean canHandleWxEvent = true;//设置一个开关防止回调执行多次,重复消费。
    private WXBindPhoneSecondDialog bindPhoneDialog;

    /**
     * "SplashEnter", "forceQuit" and "noLogin" go to a fresh home task; "otherLogin" and
     * "personalCenter" just close this screen. Any other non-empty value matches no case, so the
     * screen stays where it is.
     */
    private void handleExit() {
        if (!TextUtils.isEmpty(loginSource)) {
            switch (loginSource) {
                case "SplashEnter": //应用开启页
                case "forceQuit": //被动推出
                case "noLogin": //未登录进入
                    jumpToHome();
                    break;
                case "otherLogin": //其他账号登录
                case "personalCenter":
                    finish();
                    break;
            }
        }
    }

    /**
     * The icon bounds must be set by hand because `setCompoundDrawables` draws nothing for a
     * drawable without bounds. The hint is only hidden when ticking, never shown when unticking.
     * Persisting the flag lets `initView` restore it next time.
     */
    private void toggleAgreement() {

        if (agreementChecked) {
            //当前为勾选状态
            agreementChecked = false;
            Drawable drawable = getResources().getDrawable(R.drawable.icon_checkbox_unselect);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(this, 16.0F), DensityUtils.dpToPx(this, 16.0F));
            tvLoginAgreementChoice.setCompoundDrawables(drawable, null, null, null);
        } else {
            //当前为未勾选状态
            agreementChecked = true;
            Drawable drawable = getResources().getDrawable(R.drawable.icon_checkbox);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(this, 16.0F), DensityUtils.dpToPx(this, 16.0F));
            tvLoginAgreementChoice.setCompoundDrawables(drawable, null, null, null);
            tvLoginAgreementHint.setVisibility(View.INVISIBLE);
        }
        CacheStore.putUserValue("login_if_agreement", agreementChecked);

    }

    /**
     * Callers pass their extras as one nested bundle under "bundle", which is where `initView`
     * looks for "loginSource".
     */
    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected RequestSender createPresenter() {
        // Kept in its own field so `onWxLoginEvent` can call `requestWxLogin` without casting the
        // base class's presenter.
        loginPresenter = new WxLoginPresenter(this);
        return loginPresenter;
    }

    @Override
    protected int getContentTopOffset() {
        return 0;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) loginSource = bundle.getString("loginSource", "");
        if (TextUtils.isEmpty(loginSource)) loginSource = "noLogin";
        // Only the ticked state changes the icon and hint here; an unticked stored value leaves
        // the views as they were inflated.
        agreementChecked = (Boolean) CacheStore.getUserValue("login_if_agreement", Boolean.FALSE);
        if (agreementChecked) {
            //当前为勾选状态
            Drawable drawable = getResources().getDrawable(R.drawable.icon_checkbox);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(this, 16.0F), DensityUtils.dpToPx(this, 16.0F));
            tvLoginAgreementChoice.setCompoundDrawables(drawable, null, null, null);
            tvLoginAgreementHint.setVisibility(View.INVISIBLE);
        }
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册事件监听
            LogUtils.debug(">>>>>>>>>>>LoginActivity >mSource:" + loginSource);
        }
    }

    public void jumpToBindPhonePage(UserInfoBean userInfoBean) {
        Intent intent = new Intent(getApplicationContext(), LoginPhoneActivity.class);
        // Same destination as phone login in `onViewClicked`, but with type 65554 instead of 65553
        // and the WeChat ids and user id from the login response.
        intent.putExtra("type", 65554);
        intent.putExtra("wxOpenId", userInfoBean.getInfo().getUserModel().getWxOpenId());
        intent.putExtra("wxUnionId", userInfoBean.getInfo().getUserModel().getWxUnionId());
        intent.putExtra("userId", userInfoBean.getInfo().getUserModel().getUserID());
        startActivity(intent);
    }

    public void jumpToHome() {
        // `NEW_TASK` together with `CLEAR_TASK` wipes the existing back stack, so `MainActivity`
        // becomes the only screen and back cannot return to login.
        startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    public void jumpToMiniProgramByUrl(UserInfoBean.InfoBean.AdviserModelBean adviserModelBean, String hintText) {
        // With no hint text no popup appears at all.
        if (TextUtils.isEmpty(hintText)) return;
        PopMessage popMessage = new PopMessage(LoginActivity.this, hintText, "联系班主任", v -> {
            // The mini program is launched only when both its user name and its URL are non-null
            // and non-empty. Otherwise the button does nothing beyond the click tracking below.
            if (adviserModelBean != null && adviserModelBean.getMiniUserName() != null && !"".equals(adviserModelBean.getMiniUserName())
                    && adviserModelBean.getGoMiniUrl() != null && !"".equals(adviserModelBean.getGoMiniUrl())) {
                String userId = UserSession.getUserId();
                WeChatManager.INSTANCE.launchMiniProgram(adviserModelBean.getMiniUserName(),
                        adviserModelBean.getGoMiniUrl() + "?userId=" + userId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (popMessage.getPopup() != null) {
            popMessage.getPopup().showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.START, 0, 0);
        }

    }

    public void jumpWebActivityFixConflict(String url, String nickName, String changeCode) {
        // For example, url "u", nickName "n" and changeCode "c" give
        // "u?changeCode=c&nickName=n#/mergeAcount". Only the characters that end or change a query
        // value are encoded in the name.
        WebViewActivity.open(LoginActivity.this, url + "?changeCode=" + Uri.encode(changeCode) + "&nickName=" + Uri.encode(nickName, String.valueOf(nickName).replaceAll("[\\s&#%+=?]", "")) + "#/mergeAcount");
        // Closing login here means the merge page returns to whatever screen was beneath login.
        finish();
    }

    public void loginSuccess(UserInfoBean userInfoBean) {
        // A user with no phone number is sent to binding without `saveUserInfo`, so nothing is
        // stored until that step completes.
        if (TextUtils.isEmpty(userInfoBean.getInfo().getUserModel().getMobileNumber())) {
            //没有绑定手机号,受用跳转到手机绑定界面
            ToastUtils2.showToast(LoginActivity.this, "授权成功");
            jumpToBindPhonePage(userInfoBean);
        } else {
            saveUserInfo(userInfoBean);
            ToastUtils2.showToast(LoginActivity.this, "登录成功");
            EventBus.getDefault().post("EVENT_LOGIN_SUCCESS");

            // The skin is reloaded from the cache after saving the user, defaulting to 0. The
            // `SKIN_CHANGE` post also reaches this activity's own `onSkinChange`.
            PlayerState.skinType = (Integer) CacheStore.getUserValue("skin", 0);

            EventBus.getDefault().post("SKIN_CHANGE");
            //判断当前的登录状态，根据上个页面的来源
            if ("0".equals(userInfoBean.getInfo().getUserModel().getAccountStatus())) {
                if ("forceQuit".equals(loginSource)) {
                    String quitUserId = CacheStore.getValue("quitUserId", "");
                    if (quitUserId.equals(userInfoBean.getInfo().getUserModel().getUserID())) {
                        finish();
                        return;
                    }
                    jumpToHome();
                    return;
                } else if ("otherLogin".equals(loginSource)) {
                    finish();
                    return;
                }
                jumpToHome();
            } else {
                ToastUtils2.showToast(getApplicationContext(), "账户锁定");
            }
        }
    }

    @Override
    protected void initData() {
        // The WeChat button is shown only when the WeChat app is installed.
        if (!WeChatManager.INSTANCE.getApi().isWXAppInstalled()) {
            tvLoginWx.setVisibility(View.GONE);
        } else {
            tvLoginWx.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_login_close, R.id.tv_login_phone, R.id.tv_login_wx, R.id.tv_login_agreement_choice, R.id.tv_login_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_close: //关闭
                handleExit();
                break;
            case R.id.tv_login_phone: //手机号码登陆
                // Both login buttons reveal the hint and stop until the agreement is ticked.
                if (!agreementChecked) {
                    //提示用户请先勾选用户服务协议，然后再登录
                    tvLoginAgreementHint.setVisibility(View.VISIBLE);
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), LoginPhoneActivity.class);
                intent.putExtra("type", 65553);
                // The source is forwarded so the phone login screen can apply the same routing.
                intent.putExtra("loginSource", loginSource);
                startActivity(intent);
                break;
            case R.id.tv_login_wx://微信登陆
                if (!agreementChecked) {
                    //提示用户请先勾选用户服务协议，然后再登录
                    tvLoginAgreementHint.setVisibility(View.VISIBLE);
                    return;
                }
                //如果没有安装微信
                if (!WeChatManager.INSTANCE.getApi().isWXAppInstalled()) {
                    ToastUtils2.showToastWithDuration(this, "没有安装微信,请先安装微信!", Toast.LENGTH_SHORT);
                    return;
                }
                //去微信授权登陆流程进行登陆
                WeChatManager.INSTANCE.sendLoginAuth();
                break;
            case R.id.tv_login_agreement_choice:
                toggleAgreement();
                break;
            case R.id.tv_login_agreement:
                //WEB跳转协议详情页面
                WebViewActivity.open(LoginActivity.this, "https://app.example/static/userAgreementOnly.html");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For "forceQuit" the user is sent straight to a fresh home task; other sources use
        // `handleExit`. In both paths `super` still receives the key, so the default back handling
        // also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("forceQuit".equals(loginSource)) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                return super.onKeyDown(keyCode, event);
            }
            handleExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxEvent event) {
        LogUtils.debug(">>>>>>>>>>>>>>>>>>>>onWxLoginEvent");
        // The flag is cleared by the first event and set again only in `onResume`, so repeated
        // deliveries before then are dropped. A code matching no case below still uses up the
        // flag.
        if (!canHandleWxEvent) {
            return;
        } else {
            canHandleWxEvent = false;
        }
        switch (event.getCode()) {
            case 65543:
                String message = event.getMessage();
                // On code 65543 the event message is handed to the presenter's `requestWxLogin`.
                loginPresenter.requestWxLogin(message);
                break;
            case 65544:
                ToastUtils2.showToast(LoginActivity.this, "授权异常");
                break;
            case 1048592:
                ToastUtils2.showToast(LoginActivity.this, "授权失败");
                break;
        }
    }

    /**
     * String events share this handler: "SKIN_CHANGE" re-applies the skin and
     * "event_finish_login_activity" closes login. Other strings, such as "EVENT_LOGIN_SUCCESS",
     * are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onSkinChange(String message) {
        LogUtils.debug(">>>>>>>>>>>>event:" + message);
        if ("SKIN_CHANGE".equals(message)) {
            onSkinChanged();
        } else if("event_finish_login_activity".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms WeChat handling each time the screen returns to the foreground, as it does after
        // the WeChat app hands control back.
        canHandleWxEvent = true;
    }

    public void showAccountConflictionDiglog(String nickName) {
        //在这里推出弹窗
        if (bindPhoneDialog != null && bindPhoneDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(bindPhoneDialog).commit();
        }
        bindPhoneDialog = new WXBindPhoneSecondDialog(nickName);
        bindPhoneDialog.show(getSupportFragmentManager(), "wxBindPhoneDialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debug(">>>>>>>>>>>>>>>>>>>>EventBus注销");
        // Pairs with the registration in `initView` so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
