/*
 * Shows the account settings list, and ButterKnife's @OnClick routes each row's click to a screen,
 * popup or dialog. When no user is logged in, the profile, address and study-reminder rows open
 * LoginActivity with loginSource "otherLogin"; the other rows open regardless. onResume asks
 * StudyAlarmPresenter to fetch the reminder, then refreshState redraws the reminder time, the
 * logout row and the cache size; refreshState is also handed to the clean-cache popup as its
 * callback. Logging out passes through a confirm dialog, then deletes the push alias, sets one
 * push tag, logs out of Sensors analytics, clears user info and opens the login screen.
 */
package com.lorvetec.ylyk.module.mainMine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baijiayun.liveshow.ui.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainMine.PopCleanCache;
import com.lorvetec.ylyk.module.mainMine.aboutUs.AboutUsActivity;
import com.lorvetec.ylyk.module.mainMine.personal.AccountOutActivity;
import com.lorvetec.ylyk.module.mainMine.personal.MyAddressActivity;
import com.lorvetec.ylyk.module.mainMine.personal.PersonalCenterActivity;
import com.lorvetec.ylyk.module.mainMine.privacy.PrivacyActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.dialog.LogoutConfirmDialog;

import java.util.HashSet;
import java.util.Set;

public class MineSettingActivity extends BaseActivity {

    @BindView(R.id.tv_clean_cache)
    TextView tvCleanCache;
    @BindView(R.id.tv_alarm_timer)
    TextView mTvAlarmTimer;
    @BindView(R.id.view_about_us)
    View viewAboutUs;
    @BindView(R.id.cl_privacy)
    ConstraintLayout clPrivacy;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.ll_delete_account)
    LinearLayout mLlDeleteAccount;

    private PopCleanCache cleanCachePopup;
    /**
     * Read from the "extraData" boolean extra in initData, defaulting to false. It reveals
     * viewAboutUs in refreshState and is forwarded to AboutUsActivity under the same key.
     */
    private boolean mShowAboutUs;
    /**
     * Assigned only in createPresenter; onResume calls it, so createPresenter must have run by
     * then.
     */
    private StudyAlarmPresenter minePresenter;

    /**
     * This is the logout dialog's callback. The click is tracked after logout has already opened
     * the login screen and finished this one.
     */
    @SensorsDataInstrumented
    private void onLogoutConfirmed(View view) {
        logout();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected RequestSender createPresenter() {
        minePresenter = new StudyAlarmPresenter(this);
        return minePresenter;
    }

    @Override
    protected void initView() {

    }

    private void logout() {
        JPushInterface.deleteAlias(getApplicationContext(), 100);

        Set<String> sTagsSet = new HashSet<String>() {
        };
        // The device's push tags are set to this single entry.
        sTagsSet.add("未登录");
        JPushInterface.setTags(getApplicationContext(), 300, sTagsSet);
        SensorsTracker.trackLogout();
        SensorsDataAPI.sharedInstance().logout();
        // goToLogin clears user info before it opens LoginActivity with loginSource
        // "personalCenter"; finish then closes this screen.
        goToLogin();
        finish();
    }

    private void goToLogin() {
        cleanUserInfo();
        Bundle bundle = new Bundle();
        bundle.putString("loginSource", "personalCenter");
        LoginActivity.open(MineSettingActivity.this, bundle);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mShowAboutUs = getIntent().getBooleanExtra("extraData", false);
        }
        // The account-deletion and privacy rows are hidden for visitors. This is set in initData,
        // whereas the logout row is updated on every onResume through refreshState.
        if (!UserSession.isLogin()) {
            mLlDeleteAccount.setVisibility(View.GONE);
            clPrivacy.setVisibility(View.GONE);
        } else {
            mLlDeleteAccount.setVisibility(View.VISIBLE);
            clPrivacy.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_personal_center, R.id.ll_address, R.id.ll_notify, R.id.ll_study_alarm,
            R.id.ll_clean_cache, R.id.cl_privacy, R.id.ll_about_us, R.id.ll_delete_account, R.id.btn_logout})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every branch ends in the single trackViewOnClick call after the switch; only the
        // profile, cache, about and privacy rows also send trackMeClick labels.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_personal_center:
                if (!UserSession.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("loginSource", "otherLogin");
                    LoginActivity.open(MineSettingActivity.this, bundle);
                } else {
                    startActivity(new Intent(this, PersonalCenterActivity.class));
                    SensorsTracker.trackMeClick("个人资料");
                }
                break;
            case R.id.ll_address:
                if (!UserSession.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("loginSource", "otherLogin");
                    LoginActivity.open(MineSettingActivity.this, bundle);
                } else {
                    startActivity(new Intent(this, MyAddressActivity.class));
                }
                break;
            case R.id.ll_notify:
                // The notification row opens without a login check.
                startActivity(new Intent(this, NotifySettingActivity.class));
                break;
            case R.id.ll_study_alarm:
                if (!UserSession.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("loginSource", "otherLogin");
                    LoginActivity.open(MineSettingActivity.this, bundle);
                } else {
                    startActivity(new Intent(this, StudySettingActivity.class));
                }
                break;
            case R.id.ll_clean_cache:
                showCleanCachePopup();
                SensorsTracker.trackMeClick("清理缓存");
                break;
            case R.id.ll_about_us:
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("extraData", mShowAboutUs);
                startActivity(intent);
                SensorsTracker.trackMeClick("关于友邻");
                break;
            case R.id.cl_privacy:
                PrivacyActivity.Companion.start(this);
                SensorsTracker.trackMeClick("隐私");
                break;
            case R.id.btn_logout:
                // The dialog receives onLogoutConfirmed, so logout only runs after the user
                // confirms.
                LogoutConfirmDialog dlg = new LogoutConfirmDialog(this, this::onLogoutConfirmed);
                dlg.showPopupWindow();
                break;
            case R.id.ll_delete_account:
                AccountOutActivity.open(this);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the reminder or login screens
        // show up here.
        minePresenter.fetchStudyRemind();
        refreshState();
    }

    private void refreshState() {
        String alarmTimer = CacheStore.getString("key_push_study_selected_timer");
        setStudyTimer(alarmTimer);
        if (!UserSession.isLogin()) {
            llLogout.setVisibility(View.GONE);
        } else {
            llLogout.setVisibility(View.VISIBLE);
        }
        // Errors from the cache-size lookup are printed and skipped, which also skips revealing
        // viewAboutUs.
        try {
            String cacheText = CacheUtils.getCacheSizeText(this);
            tvCleanCache.setText(cacheText);
            if (mShowAboutUs && viewAboutUs != null) {
                viewAboutUs.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCleanCachePopup() {
        if (cleanCachePopup == null) {
            // The popup is built once and reused; refreshState is its callback so that the cache
            // size can be redrawn.
            cleanCachePopup = new PopCleanCache(this, this::refreshState);
        }
        if (!isFinishing()) {
            // The popup is anchored to the cache-size text view.
            cleanCachePopup.showAt(tvCleanCache);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_settings;
    }

    public void setStudyTimer(String timer) {
        int alarmOpenStatus = CacheStore.getInt("key_alarm_study_open_status");
        // The time is shown only for a logged-in user with a non-empty timer and an open status of
        // 0; any other case blanks the text.
        if (UserSession.isLogin() && !"".equals(timer) && alarmOpenStatus == 0) {
            mTvAlarmTimer.setText(timer);
        } else {
            mTvAlarmTimer.setText("");
        }
    }


}
