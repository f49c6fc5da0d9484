package com.lorvetec.ylyk.module.mainMine.space;

import com.lorvetec.ylyk.FreshProcess;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainMine.MineFragment;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My space (job 29), opened from the Mine tab by a user logged in through the login screens. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        UserSession.clear();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(CacheStore.getValue("testURL", "") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", UserSession.getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in through the login screens and opens the Mine tab of the home screen. */
    private View mineTab(String phone) throws Exception {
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
        Intent home = nextStarted(MainActivity.class);
        // two lessons collected from the player
        post(ApiUrls.COLLECT_COURSE, "{\"option\":\"collect\",\"courseId\":\"201\"}");
        post(ApiUrls.COLLECT_COURSE, "{\"option\":\"collect\",\"courseId\":\"203\"}");

        MainActivity main = open(MainActivity.class, home);
        tap(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3));
        View mine = ((MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":3")).requireView();
        await("the mine data", () -> !((TextView) mine.findViewById(R.id.tv_fans)).getText().toString().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return mine;
    }

    @Test
    public void collectionsListSearchAndDelete() throws Exception {
        View mine = mineTab("13812345678");
        TextView collections = mine.findViewById(R.id.ll_mr_new);
        assertEquals("收藏", collections.getText().toString());
        tap(collections);
        MySpaceActivity space = open(MySpaceActivity.class, nextStarted(MySpaceActivity.class));
        assertEquals(2, ((ViewPager) space.findViewById(R.id.cvp_content)).getCurrentItem());
        View page = space.findViewById(R.id.rv_space_collection);
        await("the collections", () -> texts(page, new ArrayList<>()).contains("City Parks Grow Greener")
                && texts(page, new ArrayList<>()).contains("The Fox and the Grapes"));

        // searching narrows the list to the matching lesson
        TextView search = space.findViewById(R.id.edit_search);
        search.setText("fox");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the search result", () -> !texts(page, new ArrayList<>()).contains("City Parks Grow Greener"));
        RecyclerView list = (RecyclerView) page;
        assertEquals(1, list.getChildCount());
        assertTrue(texts(page, new ArrayList<>()).contains("The Fox and the Grapes"));

        // deleting it leaves nothing for the search, and the backend keeps only the other lesson
        tap(list.getChildAt(0).findViewById(R.id.tv_delete));
        await("the delete", () -> space.findViewById(R.id.rl_empty_content).isShown());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("没有找到相关搜索内容\n换个搜索词试试吧~",
                ((TextView) space.findViewById(R.id.tv_empty_hint)).getText().toString());
        String stored = post(ApiUrls.SEARCH_SPACE, "{\"type\":\"collect\",\"keywords\":\"\",\"page\":\"1\"}");
        assertTrue(stored, stored.contains("City Parks Grow Greener"));
        assertFalse(stored, stored.contains("The Fox and the Grapes"));
    }
}
