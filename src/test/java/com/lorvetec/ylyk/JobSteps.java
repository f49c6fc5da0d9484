package com.lorvetec.ylyk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;
import com.lorvetec.ylyk.module.login.collect.CollectRecommendActivity;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CustomTextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps the job tests share: a user's taps and the waits for the app's background calls. */
public final class JobSteps {

    private JobSteps() {
    }

    /**
     * Each test is a new launch of the app (a rule: {@code @Rule public final Backend server}): a
     * fresh process, the backend replacement started as the app's server, no user logged in; the
     * backend stops after the test.
     */
    public static final class Backend extends ExternalResource {
        private BackendServer server;

        @Override
        protected void before() throws Throwable {
            FreshProcess.reset();
            server = new BackendServer();
            CacheStore.put("testURL", server.start());
            UserSession.clear();
        }

        @Override
        protected void after() {
            try {
                FreshProcess.settlePlayers();
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new AssertionError(e);
            }
            server.stop();
            UserSession.clear();
        }

        public Store getStore() {
            return server.getStore();
        }

        /** The backend goes down (for a test of what the app does then). */
        public void stop() {
            server.stop();
        }

        public String start() throws IOException {
            return server.start();
        }

        public String getBaseUrl() {
            return server.getBaseUrl();
        }
    }

    /** Idles the main looper until the condition holds, while the app's background calls run. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // checked once a round: a condition may itself move the clock on
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 500 && !done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            done = condition.getAsBoolean();
        }
        assertTrue("timed out waiting for " + what, done);
    }

    /**
     * The next screen the app started. A new user's home opens the first-run questionnaire when
     * its user info arrives, in any order with the screen a test waits for: that start is passed
     * over unless it is the one expected (its own test opens it).
     */
    public static Intent nextStarted(Class<? extends Activity> expected) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        String questionnaire = CollectRecommendActivity.class.getName();
        BooleanSupplier started = () -> {
            Intent peek = app.peekNextStartedActivity();
            if (peek != null && expected != CollectRecommendActivity.class && peek.getComponent() != null
                    && questionnaire.equals(peek.getComponent().getClassName())) {
                app.getNextStartedActivity();
                peek = app.peekNextStartedActivity();
            }
            return peek != null;
        };
        await(expected.getSimpleName() + " to start", started);
        Intent next = app.getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Starts the screen and lets it draw its first frame before it handles what arrived meanwhile
     * (the server's answers), as a device does: Robolectric's start would run an early answer
     * first, and a screen that hands it on to pages laid out on that frame would lose it.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        try {
            int barrier = (int) MessageQueue.class.getMethod("postSyncBarrier").invoke(queue);
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            MessageQueue.class.getMethod("removeSyncBarrier", int.class).invoke(queue, barrier);
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view like a finger; idling runs ButterKnife's re-enable, else its debounce drops every later tap. */
    public static void tap(View view) {
        touch(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * A finger's touch, down and up, at the view's centre, delivered through its window: whatever
     * lies there on top gets it, and a view that is hidden, 0 px or off its window can't be touched.
     */
    public static void touch(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " can't be touched: hidden, 0 px or off screen", view.isShown() && view.getWidth() > 0
                && view.getHeight() > 0 && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
    }

    /** A finger's drag from the view's centre by dx, dy in small moves, delivered through its window. */
    public static void swipe(View view, float dx, float dy) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float step = Math.min(i, 9) / 9f;
            MotionEvent e = MotionEvent.obtain(now, now + i * 20, action, x + dx * step, y + dy * step, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls what holds the view, as the user would, until all of it is on screen; returns the view. */
    public static View reveal(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Logs in through the login, phone and SMS-code screens; returns the home the app starts. */
    public static Intent logIn(Backend server, String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login.findViewById(R.id.tv_login_agreement_choice));
        tap(login.findViewById(R.id.tv_login_phone));
        LoginPhoneActivity phoneScreen = open(LoginPhoneActivity.class, nextStarted(LoginPhoneActivity.class));
        ((TextView) phoneScreen.findViewById(R.id.et_login_phone)).setText(phone);
        tap(phoneScreen.findViewById(R.id.tv_login_phone_code));
        VerificationCodeActivity codeScreen = open(VerificationCodeActivity.class, nextStarted(VerificationCodeActivity.class));
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode(phone));
        return nextStarted(MainActivity.class);
    }

    /** The user agrees to the privacy policy that the splash shows until it is agreed to. */
    public static void agreeToPrivacyPolicy(FragmentActivity splash) {
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        if (privacy != null) {
            View consent = privacy.getDialog().getWindow().getDecorView();
            ((CheckBox) consent.findViewById(R.id.cb_agreen_contracts)).setChecked(true);
            tap(consent.findViewById(R.id.btn_agree));
        }
    }

    /** Opens the home the app started and its Mine tab, once the user's data shows there. */
    public static View mineTab(Intent home) throws InterruptedException {
        MainActivity main = open(MainActivity.class, home);
        tap(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3));
        View mine = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":3").requireView();
        await("the mine data", () -> !((TextView) mine.findViewById(R.id.tv_fans)).getText().toString().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return mine;
    }

    /** The visible text view that shows the text, searched depth first. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views with a height, depth first. */
    public static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The texts of the text views that are shown (they and all their parents visible), depth first. */
    public static List<String> shownTexts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shownTexts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The texts of all text views, hidden ones too, depth first. */
    public static List<String> allTexts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) allTexts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The root views of all windows (the activities and their popups), bottom to top. */
    @SuppressWarnings("unchecked")
    public static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field f = global.getDeclaredField("mViews");
        f.setAccessible(true);
        return new ArrayList<>((List<View>) f.get(instance));
    }

    /** The visible texts of all windows (the activity and its popups), once they satisfy done. */
    public static List<String> screen(Predicate<List<String>> done) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            for (View root : roots()) texts(root, texts);
            if (done.test(texts)) break;
        }
        return texts;
    }

    /** The text view on screen (in any window) that reads this text. */
    public static View shown(String text) throws Exception {
        for (View root : roots()) {
            View found = shown(root, text);
            if (found != null) return found;
        }
        return null;
    }

    public static View shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static void awaitToast(String text) throws InterruptedException {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A call to the backend as the app makes it for the logged-in user: the answer's body. */
    public static String post(String path, String json) throws Exception {
        return post(path, UserSession.getToken(), json);
    }

    /** A call to the backend with a user's token, or none (null). */
    public static String post(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(CacheStore.getValue("testURL", "") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The text a view shows: a text view's, or the one the lesson's own CustomTextView draws. */
    public static String shown(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        try {
            Field text = CustomTextView.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(v));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The home tab's feed or a page's list: the first visible list under the view. */
    public static RecyclerView feed(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = feed(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The visible, laid out text view with a line that is the given text; the lesson's own text
     * views (CustomTextView) draw the text they hold.
     */
    public static View findLine(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((v instanceof TextView || v instanceof CustomTextView) && v.getHeight() > 0) {
            for (String line : shown(v).split("\n")) {
                if (line.trim().equals(text)) return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findLine(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible texts of a main tab's page, scrolled through, once they hold what is awaited. */
    public static List<String> pageTexts(MainActivity main, int tab, Predicate<List<String>> done)
            throws InterruptedException {
        Fragment page = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":" + tab);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !done.test(texts); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            RecyclerView list = find(page.requireView(), RecyclerView.class);
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            texts(page.requireView(), texts);
            for (int step = 0; step < 20 && list.canScrollVertically(1); step++) {
                list.scrollBy(0, list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
                texts(page.requireView(), texts);
            }
        }
        return texts;
    }
}
