/*
 * Drives the account screens end to end under Robolectric against a per-test Backend. Each test
 * checks which activity gets started, which toast or popup appears, and what UserSession and
 * CacheStore hold afterwards. The helpers chain in a fixed order: loginScreen sets up
 * LoginActivity, and the agreement choice is ticked before any login. askCode then types a phone
 * and requests a code to reach VerificationCodeActivity, and codeLogin finally types the code the
 * Backend store recorded for that phone. weChatAnswers plays the WeChat app's part by sending its
 * auth response to WXEntryActivity, and step and clickable let the questionnaire test find the
 * visible step and the tappable part of a row.
 */
package com.lorvetec.ylyk.module.login;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.wxapi.WXEntryActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvetec.ylyk.JobSteps.allTexts;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.awaitToast;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs beside LoginJobsTest: WeChat login with a phone bound afterwards, the
 * first-run questionnaire, and the
 * rules the code login rests on: the resend timer and the server codes for a locked account, an
 * adviser-managed account (30109), a phone bound to another WeChat (10021) and two accounts that
 * must be merged (10026).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Each test gets its own Backend. SMS codes are read back from its store with lastSmsCode,
     * which gives null when that phone has no code.
     */
    @Rule
    public final Backend server = new Backend();

    /** WeChat answers an auth request the way its app does: an intent to the app's WXEntryActivity. */
    private static void weChatAnswers(int errCode, String code) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        // The response fields are written into the bundle in the SDK's own layout, so
        // WXEntryActivity reads them back as it would from a real answer.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The assertion stops the test here if the SDK refuses to send, instead of letting it fail
        // later inside nextStarted.
        assertTrue(MMessageActV2.send(app, args));
        // send only starts the activity, so it is brought up from the started intent with open. It
        // must finish itself once it has handled the response.
        WXEntryActivity entry = open(WXEntryActivity.class, nextStarted(WXEntryActivity.class));
        assertTrue(entry.isFinishing());
    }

    /**
     * setup runs create, start and resume. Idling the main looper afterwards lets work the screen
     * posted during setup run before the caller looks at its views.
     */
    private static ActivityController<LoginActivity> loginScreen() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Asks for a code on the phone screen and returns the code screen. */
    private VerificationCodeActivity askCode(Intent phoneIntent, String phone) throws Exception {
        LoginPhoneActivity phoneScreen = open(LoginPhoneActivity.class, phoneIntent);
        ((TextView) phoneScreen.findViewById(R.id.et_login_phone)).setText(phone);
        // The tap sends the code request to the Backend. On success the phone screen starts the
        // code screen, which nextStarted picks up and open brings up.
        tap(phoneScreen, R.id.tv_login_phone_code);
        return open(VerificationCodeActivity.class, nextStarted(VerificationCodeActivity.class));
    }

    /**
     * Runs a plain code login up to the typed code. It ticks the agreement, opens the phone screen
     * with type 65553 (the value LoginJobsTest sees the phone button send), requests a code, then
     * types the store's latest code. Typing the full code is what submits it, so callers only
     * assert on what follows.
     */
    private VerificationCodeActivity codeLogin(String phone) throws Exception {
        tap(loginScreen().get(), R.id.tv_login_agreement_choice);
        Intent phoneIntent = new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class)
                .putExtra("type", 65553);
        VerificationCodeActivity codeScreen = askCode(phoneIntent, phone);
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode(phone));
        return codeScreen;
    }

    @Test
    public void weChatLoginBindsAPhoneThenLogsStraightIn() throws Exception {
        ActivityController<LoginActivity> login = loginScreen();
        // WeChat is not installed on the host: the screen hides its button
        assertEquals(View.GONE, login.get().findViewById(R.id.tv_login_wx).getVisibility());
        // The agreement is ticked before any WeChat answer arrives, as every login path in these
        // tests requires.
        tap(login.get(), R.id.tv_login_agreement_choice);

        // A cancelled auth carries no code and must end in the 授权失败 toast.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        awaitToast("授权失败");
        // The login screen is cycled through pause and resume, as it would be when WeChat hands
        // control back, before the second answer arrives.
        login.pause().resume();

        // A WeChat code with no phone bound leads to the phone screen with type 65554, carrying
        // the code as wxOpenId, and no session is saved yet.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-new-1");
        Intent bindIntent = nextStarted(LoginPhoneActivity.class);
        assertEquals(65554, bindIntent.getIntExtra("type", 0));
        assertEquals("wx-new-1", bindIntent.getStringExtra("wxOpenId"));
        assertFalse(UserSession.isLogin());

        // Binding reuses the code flow on the bind intent. Success lands on MainActivity, and the
        // user id is kept so the second WeChat login can be compared against it.
        VerificationCodeActivity codeScreen = askCode(bindIntent, "13812340001");
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode("13812340001"));
        nextStarted(MainActivity.class);
        String userId = UserSession.getUserId();
        assertTrue(UserSession.isLogin());

        // the WeChat account now has the phone: the next WeChat login goes straight home
        UserSession.clear();
        // A fresh login screen is set up after the session is cleared. The same WeChat code now
        // starts MainActivity directly, without the phone screen.
        loginScreen();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-new-1");
        nextStarted(MainActivity.class);
        assertEquals(userId, UserSession.getUserId());
        assertEquals("13812340001", CacheStore.getUserValue("phone", ""));
    }

    /** The questionnaire step on screen: the fragment deepest in the container chain. */
    private static androidx.fragment.app.Fragment step(FragmentActivity activity) {
        androidx.fragment.app.Fragment shown = null;
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        // Descends one FragmentManager per level. At each level the last added fragment with a
        // view is taken, and its child manager is searched next. The result is the innermost shown
        // fragment, or null when no level has one.
        while (fm != null) {
            androidx.fragment.app.Fragment next = null;
            for (androidx.fragment.app.Fragment f : fm.getFragments()) {
                // A later match overwrites an earlier one, so when a finished step is still
                // listed, the newer one wins.
                if (f.isAdded() && f.getView() != null) next = f;
            }
            if (next == null) break;
            shown = next;
            fm = next.getChildFragmentManager();
        }
        return shown;
    }

    /** The part of a list row that takes the tap. */
    private static View clickable(View v) {
        // Depth-first search that returns the view itself when it has a click listener, otherwise
        // the first child subtree that yields one, or null when no view in the row has a listener.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void questionnaireAnswersReachTheServerAndBringRecommendations() throws Exception {
        // The questionnaire needs a logged-in session, which the code login provides.
        codeLogin("13812340003");
        nextStarted(MainActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.lorvetec.ylyk.module.login.collect.CollectRecommendActivity.class)
                .putExtra("isShowBack", false).putExtra("from", "MainActivity");
        FragmentActivity collect = open(com.lorvetec.ylyk.module.login.collect.CollectRecommendActivity.class, intent);
        List<String> steps = new ArrayList<>();
        // each question offers its own answers (the job and purpose steps show the status's purposes)
        List<String> firstChoices = new ArrayList<>();
        // Nine rounds at most. The loop leaves as soon as RecommendListFragment appears, so six
        // questions plus the list give the seven names asserted below.
        for (int i = 0; i < 9; i++) {
            // The step is looked up again each round because the previous tap replaced the
            // fragment.
            await("a questionnaire step", () -> step(collect) != null);
            androidx.fragment.app.Fragment f = step(collect);
            steps.add(f.getClass().getSimpleName());
            if (f instanceof com.lorvetec.ylyk.module.login.collect.RecommendListFragment) break;
            View root = f.requireView();
            // The interest step holds its answers in rv_interest, and every other question uses
            // rv.
            androidx.recyclerview.widget.RecyclerView list = root.findViewById(R.id.rv) != null
                    ? root.findViewById(R.id.rv) : root.findViewById(R.id.rv_interest);
            await(f.getClass().getSimpleName() + " choices", () -> list.getChildCount() > 0);
            firstChoices.add(allTexts(list.getChildAt(0), new ArrayList<>()).toString());
            // The first answer of each step is tapped. The interest step gets its second row too,
            // which is why the saved interestId is checked as 1,2.
            tap(clickable(list.getChildAt(0)));
            if (list.getId() == R.id.rv_interest) tap(clickable(list.getChildAt(1)));
            // The last question has bt_submit in place of bt_next. Either one must be enabled once
            // an answer is picked.
            View next = root.findViewById(R.id.bt_next) != null ? root.findViewById(R.id.bt_next) : root.findViewById(R.id.bt_submit);
            assertTrue(f.getClass().getSimpleName(), next.isEnabled());
            tap(next);
            // Waits for a different fragment instance, not just a non-null one, so the next round
            // never reads the step it just left.
            await("the step after " + f.getClass().getSimpleName(), () -> step(collect) != f);
        }
        assertEquals("[CollectSourceFragment, CollectJobFragment, CollectAgeFragment, CollectPurposeFragment, "
                + "CollectEnLevelFragment, CollectInterestFragment, RecommendListFragment]", steps.toString());
        // Six distinct first-row texts show that each question loaded its own answers rather than
        // reusing one list.
        assertEquals(firstChoices.toString(), 6, new java.util.HashSet<>(firstChoices).size());
        // the answers were saved (the list opens only then) and the server's recommendations fill it
        androidx.recyclerview.widget.RecyclerView recommended = step(collect).requireView().findViewById(R.id.rv_recommend);
        await("the recommended albums", () -> recommended.getAdapter() != null
                && recommended.getAdapter().getItemCount() >= 3);
        // Reads the saved answers back through the status endpoint. It checks both interest taps,
        // English level 1, and an empty useInWorkId.
        String answers = com.lorvetec.ylyk.JobSteps.post(com.lorvetec.ylyk.global.ApiUrls.COLLECT_STATUS, "{}");
        assertTrue(answers, answers.contains("\"interestId\":\"1,2\"") && answers.contains("\"enLevelId\":\"1\"")
                && answers.contains("\"useInWorkId\":\"\""));
        // the recommended albums not on the desk start checked, so 添加 takes a tap
        await("a drawn recommendation", () -> recommended.getChildCount() > 1);
        // Row 1 is the one examined, and the await above ensures at least two rows are drawn.
        assertTrue(((android.widget.CheckBox) recommended.getChildAt(1).findViewById(R.id.cb)).isChecked());
        assertTrue(step(collect).requireView().findViewById(R.id.bt_add_desk).isEnabled());
    }

    @Test
    public void resendUnlocksAfterSixtySecondsAndOnlyTheNewCodeLogsIn() throws Exception {
        LoginActivity login = loginScreen().get();
        tap(login, R.id.tv_login_agreement_choice);
        VerificationCodeActivity codeScreen = askCode(new Intent(RuntimeEnvironment.getApplication(),
                LoginPhoneActivity.class).putExtra("type", 65553), "13812340002");
        String first = server.getStore().lastSmsCode("13812340002");
        TextView resend = codeScreen.findViewById(R.id.tv_re_acquire);
        // The main looper's clock is advanced rather than waited on. One second in, the countdown
        // is running and the button is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(resend.getText().toString().endsWith("秒后重新获取"));
        assertFalse(resend.isEnabled());

        // Another 60 seconds, 61 in all, passes the sixty-second count, so the label returns to
        // 重新获取 and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", resend.getText().toString());
        assertTrue(resend.isEnabled());
        tap(codeScreen, R.id.tv_re_acquire);
        // The button is disabled again once the new count starts. By then the resend request has
        // gone out, so the store holds the latest code.
        await("the count to restart", () -> !resend.isEnabled());
        String second = server.getStore().lastSmsCode("13812340002");
        // The Backend may issue the same code twice. Only when the codes differ can the old one be
        // tried, and it must then be refused with 验证码错误 and no session.
        if (!second.equals(first)) {
            ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(first);
            awaitToast("验证码错误");
            assertFalse(UserSession.isLogin());
        }
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(second);
        nextStarted(MainActivity.class);
        assertTrue(UserSession.isLogin());
    }

    @Test
    public void lockedAndAdviserManagedAccountsStayOnTheCodeScreen() throws Exception {
        // For 13900000001 the login shows the 账户锁定 toast. peekNextStartedActivity leaves the queue
        // untouched, and null there means nothing was started.
        VerificationCodeActivity locked = codeLogin("13900000001");
        awaitToast("账户锁定");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(locked.isFinishing());

        // The adviser-managed case answers with a popup instead of a toast. Its texts are
        // collected from the popup's content view.
        VerificationCodeActivity managed = codeLogin("13900000002");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await("the adviser popup", () -> {
            PopupWindow popup = app.getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        List<String> shown = new ArrayList<>();
        allTexts(app.getLatestPopupWindow().getContentView(), shown);
        assertTrue(shown.toString(), shown.contains("你的账号由班主任管理，请联系班主任"));
        assertTrue(shown.toString(), shown.contains("联系班主任"));
        // UserSession still records user id 5002 from the answer while the code screen stays open.
        assertEquals("5002", UserSession.getUserId());
        assertFalse(managed.isFinishing());
    }

    @Test
    public void bindingAPhoneTakenByAnotherWeChatOrNeedingAMerge() throws Exception {
        ActivityController<LoginActivity> login = loginScreen();
        tap(login.get(), R.id.tv_login_agreement_choice);
        // wx-new-2 has no phone, so the phone screen opens for binding. 13900000003 is already
        // bound to another WeChat account.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-new-2");
        LoginPhoneActivity phoneScreen = open(LoginPhoneActivity.class, nextStarted(LoginPhoneActivity.class));
        ((TextView) phoneScreen.findViewById(R.id.et_login_phone)).setText("13900000003");
        tap(phoneScreen, R.id.tv_login_phone_code);
        // Here the refusal comes before any SMS. The wxBindPhoneDialog mentions 老微信用户, and the
        // store holds no code for the phone.
        await("the phone-bound dialog", () -> phoneScreen.getSupportFragmentManager()
                .findFragmentByTag("wxBindPhoneDialog") != null);
        DialogFragment dialog = (DialogFragment) phoneScreen.getSupportFragmentManager()
                .findFragmentByTag("wxBindPhoneDialog");
        List<String> shown = new ArrayList<>();
        allTexts(dialog.requireView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("老微信用户"));
        assertNull(server.getStore().lastSmsCode("13900000003"));

        // a WeChat account with its own data meets a phone account with data: the merge page
        login.pause().resume();
        // Binding 13900000004 to wx-5005 ends on WebViewActivity. The URL carries the WeChat
        // nickname and the mergeAcount fragment, and no session is saved.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-5005");
        VerificationCodeActivity codeScreen = askCode(nextStarted(LoginPhoneActivity.class), "13900000004");
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode("13900000004"));
        Intent web = nextStarted(WebViewActivity.class);
        String url = web.getStringExtra("extraData");
        assertTrue(url, url.contains("nickName=问卷用户") && url.endsWith("#/mergeAcount"));
        assertFalse(UserSession.isLogin());
    }
}
