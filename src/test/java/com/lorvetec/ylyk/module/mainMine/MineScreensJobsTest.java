package com.lorvetec.ylyk.module.mainMine;

import com.lorvetec.ylyk.FreshProcess;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.CertList;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainMine.card.CardActivity;
import com.lorvetec.ylyk.module.mainMine.cert.CertDetailActivity;
import com.lorvetec.ylyk.module.mainMine.cert.CertListActivity;
import com.lorvetec.ylyk.module.mainMine.fans.FansActivity;
import com.lorvetec.ylyk.module.mainMine.fans.FansFragment;
import com.lorvetec.ylyk.module.mainMine.message.MessageActivity;
import com.lorvetec.ylyk.module.mainMine.message.MessagePraiseActivity;
import com.lorvetec.ylyk.module.mainMine.report.ReportActivity;
import com.lorvetec.ylyk.module.mainMine.share.RecommendCodeActivity;
import com.lorvetec.ylyk.module.mainMine.share.ShareIntroduceActivity;
import com.lorvetec.ylyk.module.mainMine.share.ShareListActivity;
import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the Mine tab opens, walked from the tab for a user logged in through the login
 * screens: web entries (job 23), feedback (25), my adviser (27), messages and read marks (28),
 * coupons (31).
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        UserSession.clear();
        // the double-tap guard keeps click times across tests, while each test restarts the clock
        ClickUtils.isRapidClick();
        ClickUtils.isRapidClick();
    }

    @After
    public void stopServer() {
        server.stop();
        UserSession.clear();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private static Intent nextStarted(Class<? extends Activity> expected) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(expected.getSimpleName() + " to start", () -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(View view) {
        view.performClick();
        // a user's next tap comes later than the app's 500 ms double-tap guards
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** Logs in through the login screens, opens the home screen and its Mine tab. */
    private View mineTab(String phone) throws Exception {
        return mineTab(logIn(phone));
    }

    /** Logs in through the login screens and returns the intent that opens the home screen. */
    private Intent logIn(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login.findViewById(R.id.tv_login_agreement_choice));
        tap(login.findViewById(R.id.tv_login_phone));
        LoginPhoneActivity phoneScreen = open(LoginPhoneActivity.class, nextStarted(LoginPhoneActivity.class));
        ((TextView) phoneScreen.findViewById(R.id.et_login_phone)).setText(phone);
        tap(phoneScreen.findViewById(R.id.tv_login_phone_code));
        VerificationCodeActivity codeScreen = open(VerificationCodeActivity.class,
                nextStarted(VerificationCodeActivity.class));
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode(phone));
        return nextStarted(MainActivity.class);
    }

    private View mineTab(Intent home) throws Exception {
        MainActivity main = open(MainActivity.class, home);
        tap(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3));
        View mine = ((MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":3")).requireView();
        await("the mine data", () -> !((TextView) mine.findViewById(R.id.tv_fans)).getText().toString().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return mine;
    }

    private JsonObject post(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(CacheStore.getValue("testURL", "") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Another learner, logged in through the backend's own login calls: its user id and token. */
    private String[] otherUser(String phone) throws Exception {
        String batch = post("v1/login/getVerificationCode", null, "{\"mobileNumber\":\"" + phone + "\",\"areaCode\":\"86\"}")
                .getAsJsonObject("data").get("batchID").getAsString();
        JsonObject user = post(ApiUrls.VERIFICATION_CODE_REQUEST, null, "{\"mobileNumber\":\"" + phone
                + "\",\"areaCode\":\"86\",\"batchID\":\"" + batch + "\",\"verificationCode\":\""
                + server.getStore().lastSmsCode(phone) + "\",\"option\":\"toLogin\"}").getAsJsonObject("data");
        return new String[] {user.getAsJsonObject("userModel").get("userID").getAsString(), user.get("token").getAsString()};
    }

    private static <T extends Fragment> View page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }


    @Test
    public void certificatesListEarnedAwardsAndOpenOne() throws Exception {
        Intent home = logIn("13812345678");
        // one lesson listened to earns the first-lesson certificate
        post(ApiUrls.uploadLearnRecordUrl, UserSession.getToken(), "{\"records\":[{\"uuid\":\"r1\","
                + "\"courseGoodsId\":\"1201\",\"listenRecords\":[{\"duration\":60}]}]}");
        View mine = mineTab(home);
        tap(mine.findViewById(R.id.ll_certificate));
        CertListActivity certs = open(CertListActivity.class, nextStarted(CertListActivity.class));
        await("the certificate", () -> textView(certs.findViewById(R.id.rv_cert_list), "完成第一节课") != null);
        assertTrue(screen(certs).toString(), !screen(certs).contains("连续学习7天"));

        RecyclerView list = certs.findViewById(R.id.rv_cert_list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), "完成第一节课") != null) row = list.getChildAt(i);
        }
        tap(row);
        Intent detail = nextStarted(CertDetailActivity.class);
        assertEquals("完成第一节课", ((CertList) detail.getSerializableExtra("data")).getCertificateName());
    }

    @Test
    public void shareCampaignLeadsToTheUsersRecommendCode() throws Exception {
        View mine = mineTab("13812345678");
        tap(mine.findViewById(R.id.ll_invited_gift));
        ShareListActivity campaigns = open(ShareListActivity.class, nextStarted(ShareListActivity.class));
        RecyclerView list = campaigns.findViewById(R.id.rv_list);
        await("the campaigns", () -> list.getChildCount() > 0);
        assertTrue(screen(campaigns).toString(), screen(campaigns).contains("邀请好友一起学"));

        tap(list.getChildAt(0));
        ShareIntroduceActivity intro = open(ShareIntroduceActivity.class, nextStarted(ShareIntroduceActivity.class));
        await("the campaign page", () -> intro.findViewById(R.id.cl_qr).isShown());
        tap(intro.findViewById(R.id.cl_qr));
        RecommendCodeActivity code = open(RecommendCodeActivity.class, nextStarted(RecommendCodeActivity.class));
        await("the recommend code", () -> ("R" + UserSession.getUserId())
                .equals(((TextView) code.findViewById(R.id.tv_show_code)).getText().toString()));
    }

    private String following() {
        try {
            return post(ApiUrls.FOLLOW_LIST, UserSession.getToken(), "{}").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void webEntriesOpenTheirPages() throws Exception {
        View mine = mineTab("13812345678");
        int[] entries = {R.id.ll_my_order, R.id.ll_money_points, R.id.ll_help};
        String[] pages = {"payment.html#/orderList", "payment.html#/integral", "help.html#/helpCenter"};
        for (int i = 0; i < entries.length; i++) {
            tap(mine.findViewById(entries[i]));
            String url = nextStarted(WebViewActivity.class).getStringExtra("extraData");
            assertTrue(url, url.endsWith("/app/" + pages[i]));
        }
    }


    @Test
    public void messagesShowUnreadCountsAndAreMarkedRead() throws Exception {
        View mine = mineTab("13812345678");
        tap(mine.findViewById(R.id.ll_msg));
        ActivityController<MessageActivity> overview =
                Robolectric.buildActivity(MessageActivity.class, nextStarted(MessageActivity.class)).setup();
        MessageActivity messages = overview.get();
        await("the unread course messages", () -> screen(messages).contains("2"));

        tap(messages.findViewById(R.id.bil_course_news));
        MessagePraiseActivity list = open(MessagePraiseActivity.class, nextStarted(MessagePraiseActivity.class));
        await("the course messages",
                () -> screen(list).contains("新课上线") && screen(list).contains("学习提醒"));
        assertTrue(screen(list).contains("课程消息"));

        // back on the overview, the read mark the list sent clears the badge
        overview.pause().resume();
        await("the badge to clear", () -> !screen(messages).contains("2"));
    }

    @Test
    public void feedbackNeedsContactAndTextThenReachesTheBackend() throws Exception {
        List<String> received = new ArrayList<>();
        Logger.getLogger("backend").addHandler(new Handler() {
            @Override public void publish(LogRecord record) { received.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        View mine = mineTab("13812345678");
        tap(mine.findViewById(R.id.ll_feedback));
        ReportActivity report = open(ReportActivity.class, nextStarted(ReportActivity.class));
        TextView phone = report.findViewById(R.id.et_phone);
        TextView text = report.findViewById(R.id.et_report);
        phone.setText("");
        tap(report.findViewById(R.id.tv_upload_report));
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        tap(report.findViewById(R.id.tv_upload_report));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        tap(report.findViewById(R.id.tv_type_error));
        text.setText("The player stops after a minute.");
        tap(report.findViewById(R.id.tv_upload_report));
        await("the report to be sent", report::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(received.toString(), received.stream().anyMatch(m -> m.startsWith("feedback from")
                && m.contains("The player stops after a minute.") && m.contains("error") && m.contains("13812345678")));
    }
}
