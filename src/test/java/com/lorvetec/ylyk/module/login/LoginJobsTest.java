/*
 * Runs the two login paths end to end under Robolectric against a per-test Backend. The first path
 * walks LoginActivity, LoginPhoneActivity and VerificationCodeActivity in order, taking each
 * started intent with nextStarted and bringing it up with open. It then checks the session, the
 * cached phone and the used-up SMS code. The second path saves a session whose token the Backend
 * never issued, opens a screen that calls the server, and follows the re-login popup back to
 * LoginActivity.
 */
package com.lorvetec.ylyk.module.login;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainMine.personal.PersonalCenterActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login jobs: phone and SMS-code login from the login screen, and the forced re-login
 * when the server answers "token失效".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule
    public final Backend server = new Backend();

    @Test
    public void phoneAndSmsCodeLoginOpensHomeWithSession() throws Exception {
        LoginActivity login = open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Before the agreement is ticked, tapping phone login starts nothing and shows the
        // agreement hint instead.
        tap(login, R.id.tv_login_phone);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login_agreement_hint).getVisibility());

        tap(login, R.id.tv_login_agreement_choice);
        tap(login, R.id.tv_login_phone);
        Intent phoneIntent = nextStarted(LoginPhoneActivity.class);
        // The phone screen gets type 65553, the value AccountJobsTest reuses for a plain code
        // login.
        assertEquals(65553, phoneIntent.getIntExtra("type", 0));

        LoginPhoneActivity phoneScreen = open(LoginPhoneActivity.class, phoneIntent);
        ((TextView) phoneScreen.findViewById(R.id.et_login_phone)).setText("13812345678");
        tap(phoneScreen, R.id.tv_login_phone_code);
        Intent codeIntent = nextStarted(VerificationCodeActivity.class);
        // The code is read from the Backend store right after the request. The session must still
        // be empty at this point.
        String code = server.getStore().lastSmsCode("13812345678");
        assertNotNull(code);
        assertFalse(UserSession.isLogin());

        VerificationCodeActivity codeScreen = open(VerificationCodeActivity.class, codeIntent);
        // The phone is shown masked, keeping the first three and last four digits.
        assertEquals("验证码已发送至 +86 138 **** 5678",
                ((TextView) codeScreen.findViewById(R.id.tv_phone)).getText().toString());
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(code);
        nextStarted(MainActivity.class);

        assertTrue(UserSession.isLogin());
        // Once login succeeds, the store no longer has a code for this phone.
        assertNull(server.getStore().lastSmsCode("13812345678"));
        assertEquals("13812345678", CacheStore.getUserValue("phone", ""));
        assertTrue(codeScreen.isFinishing());
    }

    @Test
    public void tokenTheServerNeverIssuedForcesReLogin() throws Exception {
        // The saved session has user id 42 and a token the Backend never handed out, so the
        // screen's server call gets the token失效 answer.
        UserSession.saveUser(new Gson().fromJson(
                "{\"token\":\"never-issued\",\"userModel\":{\"userID\":\"42\"}}", UserInfoBean.InfoBean.class));
        open(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each poll advances the main looper by 250 ms so delayed work gets to run. The popup only
        // counts once it is showing and has the tv_quit button.
        await("the re-login popup", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            PopupWindow popup = app.getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.tv_quit) != null;
        });
        // Tapping tv_quit ends the session and starts LoginActivity with loginSource forceQuit in
        // its bundle extra. The old user id is kept under quitUserId.
        app.getLatestPopupWindow().getContentView().findViewById(R.id.tv_quit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent loginIntent = nextStarted(LoginActivity.class);
        assertEquals("forceQuit", loginIntent.getBundleExtra("bundle").getString("loginSource"));
        assertFalse(UserSession.isLogin());
        assertEquals("42", CacheStore.getValue("quitUserId", ""));
    }
}
