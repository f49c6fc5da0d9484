/*
 * Drives the settings and profile screens under Robolectric against a Backend built for each test.
 * Each test logs in through the real login screens with the local logIn, opens a settings or
 * profile activity and works its controls. It then checks what the screens show and, through
 * JobSteps.post, what the backend holds. Results between activities are handed over by hand with
 * receiveResult, as verifyPhone does for the phone check that account deletion and the unbind flow
 * both need. Popups and dialogs are found through the shadow application, by tag in the fragment
 * manager, or across window roots, and asynchronous work is polled with await.
 */
package com.lorvetec.ylyk.module.mainMine.setting;

import com.lorvetec.ylyk.JobSteps;
import com.lorvetec.ylyk.JobSteps.Backend;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainMine.MineFragment;
import com.lorvetec.ylyk.module.mainMine.personal.AccountOutActivity;
import com.lorvetec.ylyk.module.mainMine.personal.EditAddressActivity;
import com.lorvetec.ylyk.module.mainMine.personal.MyAddressActivity;
import com.lorvetec.ylyk.module.mainMine.personal.ContentEditActivity;
import com.lorvetec.ylyk.module.mainMine.personal.PersonalCenterActivity;
import com.lorvetec.ylyk.module.mainMine.privacy.PrivacyActivity;
import com.lorvetec.ylyk.module.verify.VerifyPhoneActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.PickerView;
import com.lorvetec.ylyk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.awaitToast;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.roots;
import static com.lorvetec.ylyk.JobSteps.swipe;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.text;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings and account jobs of a logged-in user: study reminder, log out,
 * account deletion, nickname edit and WeChat unbind and bind on the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * A new Backend is built for each test method, and its store holds the SMS codes that logIn
     * and verifyPhone read.
     */
    @Rule
    public final Backend server = new Backend();

    /**
     * Polls until a fragment with the tag is added to the support manager, then casts it. A
     * fragment of another type under that tag fails with ClassCastException.
     */
    private static DialogFragment awaitDialog(FragmentActivity activity, String tag) throws InterruptedException {
        await(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Logs in through the login screens, which then close as the app closes them on the device. */
    private void logIn(String phone) throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        tap(login.get(), R.id.tv_login_phone);
        // peekNextStartedActivity leaves the queued intent in place, so nextStarted below still
        // receives it.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            // the agreement is not yet ticked on this device
            tap(login.get(), R.id.tv_login_agreement_choice);
            tap(login.get(), R.id.tv_login_phone);
        }
        ActivityController<LoginPhoneActivity> phoneScreen = Robolectric.buildActivity(LoginPhoneActivity.class,
                nextStarted(LoginPhoneActivity.class)).setup();
        ((TextView) phoneScreen.get().findViewById(R.id.et_login_phone)).setText(phone);
        tap(phoneScreen.get(), R.id.tv_login_phone_code);
        ActivityController<VerificationCodeActivity> codeScreen = Robolectric.buildActivity(
                VerificationCodeActivity.class, nextStarted(VerificationCodeActivity.class)).setup();
        ((TextView) codeScreen.get().findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode(phone));
        // Setting the code is enough to log in. MainActivity's start is taken off the queue here,
        // and the activity itself is never built.
        nextStarted(MainActivity.class);
        // The three login screens are destroyed in reverse order of creation, leaving the session
        // that UserSession now reports.
        codeScreen.pause().stop().destroy();
        phoneScreen.pause().stop().destroy();
        login.pause().stop().destroy();
    }

    /**
     * The phone check a screen starts for a result: VerifyPhoneActivity sends the code, the code
     * screen checks it, and each screen's result is handed back to the one that started it.
     */
    private void verifyPhone(Activity caller, int type) throws Exception {
        Intent verifyIntent = nextStarted(VerifyPhoneActivity.class);
        // When the type extra is missing, getIntExtra returns 0, so a missing extra fails unless
        // the expected type is 0.
        assertEquals(type, verifyIntent.getIntExtra("type", 0));
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class, verifyIntent);
        // Lets a second of main looper time pass so the verify screen's own start-up work runs
        // before btn_complete is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(verify, R.id.btn_complete);
        Intent codeIntent = nextStarted(VerificationCodeActivity.class);
        VerificationCodeActivity codeScreen = open(VerificationCodeActivity.class, codeIntent);
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(
                server.getStore().lastSmsCode(verifyIntent.getStringExtra("phone")));
        await("the code check", codeScreen::isFinishing);
        // Results travel upward by hand: the code screen's result goes to the verify screen, which
        // must then be finishing, and the verify screen's result goes to the caller.
        shadowOf(verify).receiveResult(codeIntent, shadowOf(codeScreen).getResultCode(), null);
        assertTrue(verify.isFinishing());
        shadowOf(caller).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), null);
        // Runs the caller's reactions to the result before verifyPhone returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns the reminder on, moves the hour wheel to 09 and leaves the screen. It then waits until
     * the backend holds 09:00 and a fresh settings hub shows it.
     */
    @Test
    public void studyReminderIsSavedAndShownOnTheSettingsHub() throws Exception {
        logIn("13812350001");
        // the reminder was off on this device
        CacheStore.put("key_alarm_study_open_status", 1);
        CacheStore.put("key_push_study_selected_timer", "");
        MineSettingActivity settings = open(MineSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        assertEquals("", text(settings, R.id.tv_timer));
        tap(settings, R.id.ll_study_alarm);
        StudySettingActivity reminder = open(StudySettingActivity.class, nextStarted(StudySettingActivity.class));
        assertFalse(((ISwitch) reminder.findViewById(R.id.sw_push)).getIsOpen());
        tap(reminder, R.id.sw_push);
        // the time popup's left wheel holds the hours: a finger moving it one row up reads 09:00
        tap(reminder, R.id.cl_push_timer);
        // A one-element array lets the lambda hand the found view back to the test.
        View[] wheels = new View[1];
        await("the time popup", () -> {
            try {
                // Every window root is searched, and the picker's parent is kept as the view
                // holding the wheels.
                for (View root : com.lorvetec.ylyk.JobSteps.roots()) {
                    com.lorvetec.ylyk.widget.PickerView picker = find(root, com.lorvetec.ylyk.widget.PickerView.class);
                    if (picker != null) wheels[0] = (View) picker.getParent();
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return wheels[0] != null;
        });
        int[] at = new int[2];
        wheels[0].getLocationOnScreen(at);
        // x is a quarter of the way across, on the left wheel, and y is the middle, and row
        // assumes five visible rows. For a wheel 500 px tall, row is 100, so the finger goes from
        // y to y minus 50 and ends at y minus 100.
        float x = at[0] + wheels[0].getWidth() / 4f, y = at[1] + wheels[0].getHeight() / 2f, row = wheels[0].getHeight() / 5f;
        com.lorvetec.ylyk.JobSteps.finger(wheels[0], false, new float[]{x, y, 0}, new float[]{x, y - row / 2, 20},
                new float[]{x, y - row, 20}, new float[]{x, y - row, 20});
        tap(find(wheels[0].getRootView(), "确定"));
        assertEquals("09:00", text(reminder, R.id.tv_push_timer));
        reminder.onBackPressed();
        assertTrue(reminder.isFinishing());
        // the reminder is sent in the background: the hub shows what the server has once it has it
        await("the reminder saved", () -> {
            try {
                // Polls the reminder endpoint until its reply text contains 09:00.
                return post(com.lorvetec.ylyk.global.ApiUrls.GET_STUDY_REMIND_ALARM, "{}").contains("09:00");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // A new hub instance has to read the saved time, so it does not rely on the first
        // instance's state.
        MineSettingActivity again = open(MineSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        await("the reminder time", () -> "09:00".equals(text(again, R.id.tv_timer)));
    }

    /** Taps the row of the region picker's list that shows the name, once the list of that size has it. */
    private static void pick(DialogFragment picker, int size, String name) throws InterruptedException {
        RecyclerView rows = picker.requireView().findViewById(R.id.rv_address);
        View[] row = new View[1];
        await(name + " in the region list", () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView label = rows.getChildAt(i).findViewById(R.id.tv_address_name);
                if (name.equals(label.getText().toString())) row[0] = rows.getChildAt(i);
            }
            return row[0] != null && rows.getAdapter().getItemCount() == size;
        });
        // performClick is followed by idle so the list for the next level is bound before the next
        // pick.
        row[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addressWithARegionFromThePickerIsSavedAndListed() throws Exception {
        logIn("13812350005");
        MineSettingActivity settings = open(MineSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        tap(settings, R.id.ll_address);
        MyAddressActivity addresses = open(MyAddressActivity.class, nextStarted(MyAddressActivity.class));
        tap(addresses, R.id.tv_add_address);
        EditAddressActivity edit = open(EditAddressActivity.class, nextStarted(EditAddressActivity.class));
        ((TextView) edit.findViewById(R.id.et_address_name)).setText("张");
        ((TextView) edit.findViewById(R.id.et_address_phone)).setText("13812350005");
        ((TextView) edit.findViewById(R.id.et_address_content)).setText("建国路88号院");
        // A one-character name is refused with the length toast, and later the empty region is
        // refused the same way.
        tap(edit, 2131365007);
        awaitToast("收货人长度需要在2-15个字符之间");
        ((TextView) edit.findViewById(R.id.et_address_name)).setText("张三");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(edit, 2131365007);
        awaitToast("所在中国大陆地区不能为空");

        tap(edit, 2131364505);
        DialogFragment picker = awaitDialog(edit, "SelectAddressDialog");
        pick(picker, 2, "北京市");
        pick(picker, 1, "北京市");
        pick(picker, 1, "朝阳区");
        // The region label joins the three picks with spaces. The address list later shows them
        // with no spaces, followed by the street.
        assertEquals("北京市 北京市 朝阳区", text(edit, 2131364505));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(edit, 2131365007);
        await("the saved address", edit::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        RecyclerView list = addresses.findViewById(R.id.rv_my_address);
        // Exactly one row is expected, and its info text must be the region and street run
        // together.
        await("the address in the list", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.tv_address_info) != null
                && "北京市北京市朝阳区建国路88号院".equals(text(list.getChildAt(0), R.id.tv_address_info)));
    }

    @Test
    public void debugServerSwitchStaysHiddenOnTheProductionBaseUrl() throws Exception {
        logIn("13812350006");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((android.view.ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = ((MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":3")).requireView();
        // Waits until the user's name is bound, so the tab's data has loaded before ll_test is
        // checked.
        await("the mine tab", () -> UserSession.getUserId().length() > 0
                && text(mine, R.id.tv_name).equals("用户0006"));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_test).getVisibility());
    }

    @Test
    public void logOutFromTheSettingsHubOpensLogin() throws Exception {
        logIn("13812350002");
        MineSettingActivity settings = open(MineSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        tap(settings, R.id.btn_logout);
        // The shadow application returns the latest popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(2131364824).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = nextStarted(LoginActivity.class);
        // The login screen receives the source of the logout as loginSource inside the "bundle"
        // extra.
        assertEquals("personalCenter", login.getBundleExtra("bundle").getString("loginSource"));
        assertFalse(UserSession.isLogin());
        assertTrue(settings.isFinishing());
    }

    /** Clearing the cache empties the cache table, the cache folder and both search histories. */
    @Test
    public void cleanCacheEmptiesTheCacheTableFolderAndSearchHistories() throws Exception {
        logIn("13812350004");
        CacheDaoBean row = new CacheDaoBean();
        row.setKey("HOME_DATA");
        row.setData("{}");
        // Seeds one row in the cached-data table, a 4096-byte file in the cache folder and a
        // user-scoped search history value.
        YLYKApplication.getInstance().getDaoSession().getCachedDataDao().insert(row);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.jpg");
        Files.write(cached.toPath(), new byte[4096]);
        CacheStore.putUserValue("SAVE_SEARCH_HISTORY_DATA", "grammar");

        MineSettingActivity settings = open(MineSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        String before = text(settings, R.id.tv_clean_cache);
        tap(settings, R.id.ll_clean_cache);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_confirm));

        assertFalse(popup.isShowing());
        assertEquals(0, YLYKApplication.getInstance().getDaoSession().getCachedDataDao().count());
        assertFalse(cached.exists());
        // The default "none" would come back for a missing key, so the check requires that the key
        // is present and holds "".
        assertEquals("", CacheStore.getUserValue("SAVE_SEARCH_HISTORY_DATA", "none"));
        // The size label must change, and its new value is not checked.
        assertNotEquals(before, text(settings, R.id.tv_clean_cache));
    }

    @Test
    public void deletingTheAccountNeedsAgreementCodeAndConfirmation() throws Exception {
        logIn("13812350003");
        String userId = UserSession.getUserId();
        MineSettingActivity settings = open(MineSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        tap(settings, R.id.ll_delete_account);
        AccountOutActivity out = open(AccountOutActivity.class, nextStarted(AccountOutActivity.class));
        // The control checked here becomes clickable only after the tap on the other id.
        assertFalse(out.findViewById(2131362327).isClickable());
        tap(out, 2131364508);
        assertTrue(out.findViewById(2131362327).isClickable());
        tap(out, 2131362327);
        // The user is still logged in after the phone check, because the deletion waits for the
        // confirmation dialog.
        verifyPhone(out, 73800);
        assertTrue(UserSession.isLogin());

        DialogFragment confirm = awaitDialog(out, "accountOutDialog");
        confirm.requireView().findViewById(R.id.tvConfirm).performClick();
        awaitToast("注销成功");
        await("the account to go", () -> !UserSession.isLogin());
        assertTrue(out.isFinishing());

        // the server no longer knows the account: the phone signs up anew
        logIn("13812350003");
        assertNotEquals(userId, UserSession.getUserId());
    }

    /** The new phone moves onto the logged-in account, which stays logged in. */
    @Test
    public void phoneChangeKeepsTheUserLoggedIn() throws Exception {
        logIn("13812350007");
        String userId = UserSession.getUserId();
        // LoginPhoneActivity is opened directly with a type extra, without going through the login
        // screen.
        LoginPhoneActivity phoneScreen = open(LoginPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class).putExtra("type", 65556));
        ((TextView) phoneScreen.findViewById(R.id.et_login_phone)).setText("13812350008");
        tap(phoneScreen, R.id.tv_login_phone_code);
        VerificationCodeActivity codeScreen = open(VerificationCodeActivity.class, nextStarted(VerificationCodeActivity.class));
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode("13812350008"));
        awaitToast("新手机绑定成功");
        // back to the profile the change started from: the one on the stack comes forward, the screens above it go
        Intent profile = nextStarted(PersonalCenterActivity.class);
        // The profile is declared singleTask in the manifest, so starting it brings the existing
        // instance forward.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication()
                .getPackageManager().getActivityInfo(profile.getComponent(), 0).launchMode);
        assertTrue(UserSession.isLogin());
        assertEquals(userId, UserSession.getUserId());
        // The backend's user detail must now contain the new phone.
        assertTrue(post(com.lorvetec.ylyk.global.ApiUrls.USER_INFO_DETAIL, "{}").contains("13812350008"));
    }

    @Test
    public void nicknameEditReachesTheServer() throws Exception {
        logIn("13812350004");
        PersonalCenterActivity profile = open(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        await("the profile", () -> "用户0004".equals(text(profile, R.id.tv_user_name)));
        tap(profile, R.id.tv_user_name);
        Intent editIntent = nextStarted(ContentEditActivity.class);
        ContentEditActivity edit = open(ContentEditActivity.class, editIntent);
        ((TextView) edit.findViewById(2131362701)).setText("  小明  ");
        tap(edit, 2131364996);
        assertTrue(edit.isFinishing());
        // The edit screen's result and data go back to the profile by hand, and that is what
        // triggers the save.
        shadowOf(profile).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        awaitToast("修改成功");

        PersonalCenterActivity reopened = open(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        await("the new nickname", () -> "小明".equals(text(reopened, R.id.tv_user_name)));
    }

    /** A birthday on the 31st moved to February is saved as February's last day. */
    @Test
    public void birthdayDayPastTheNewMonthsEndIsSavedAsItsLastDay() throws Exception {
        logIn("13812350009");
        // The birthday is stored through the backend before the profile opens, so the picker
        // starts on 31 January.
        post(com.lorvetec.ylyk.global.ApiUrls.USER_INFO_MODIFY, "{\"birthday\":\"1990-01-31\"}");
        PersonalCenterActivity profile = open(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        await("the stored birthday", () -> "1990-01-31".equals(text(profile, R.id.tv_birthday)));
        tap(profile, R.id.tv_birthday);
        View[] picker = new View[1];
        await("the birthday picker", () -> {
            try {
                for (View root : roots()) {
                    if (find(root, PickerView.class) != null) picker[0] = root;
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return picker[0] != null;
        });
        // the wheels stand in a row, year, month, day: one row up on the month's goes from January to February
        View month = ((ViewGroup) find(picker[0], PickerView.class).getParent()).getChildAt(1);
        // A swipe of a fifth of the wheel's height moves one row. January becomes February, and
        // because 1990 is not a leap year, day 31 becomes 28.
        swipe(month, 0, -month.getHeight() / 5f);
        tap(find(picker[0], "确定"));
        awaitToast("修改成功");
        await("the saved birthday", () -> !"1990-01-31".equals(text(profile, R.id.tv_birthday)));
        assertEquals("1990-02-28", text(profile, R.id.tv_birthday));
        assertTrue(post(com.lorvetec.ylyk.global.ApiUrls.USER_INFO_DETAIL, "{}").contains("\"birthday\":\"1990-02-28\""));
    }

    @Test
    public void weChatUnbindNeedsTheCodeAndBindTakesWeChatsAnswer() throws Exception {
        logIn("13900000003");
        PersonalCenterActivity profile = open(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        await("the bound WeChat", () -> "已绑定".equals(text(profile, R.id.tv_wechat)));
        tap(profile, R.id.tv_wechat);
        DialogFragment confirm = awaitDialog(profile, "mConfirmCancelDialog");
        confirm.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone check that confirms the unbind is passed this type.
        verifyPhone(profile, 65568);
        awaitToast("微信解绑成功");
        assertEquals("未绑定", text(profile, R.id.tv_wechat));

        // WeChat is not installed on the host: binding stops at the hint
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        tap(profile, R.id.tv_wechat);
        awaitToast("没有安装微信,请先安装微信!");

        // WeChat's answer to an auth request binds it to the logged-in user
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-5003";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        open(WXEntryActivity.class, nextStarted(WXEntryActivity.class));
        await("the bound WeChat", () -> "已绑定".equals(text(profile, R.id.tv_wechat)));
    }

    @Test
    public void revokingPrivacyConsentStartsTheAppAgain() throws Exception {
        logIn("13812350009");
        // JobSteps.start returns a controller, so the test can later destroy the privacy screen
        // itself.
        ActivityController<PrivacyActivity> privacy = JobSteps.start(PrivacyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class));
        tap(privacy.get(), R.id.v_revoke);
        // This control is driven with touch rather than tap.
        JobSteps.touch(privacy.get().findViewById(R.id.tv_revoke));
        shadowOf(Looper.getMainLooper()).idle();
        // every screen is finished, and the phone destroys them before the app starts again
        assertTrue(privacy.get().isFinishing());
        privacy.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Restarting the app must queue SplashActivity, with no user logged in.
        nextStarted(SplashActivity.class);
        assertFalse(UserSession.isLogin());
    }
}
