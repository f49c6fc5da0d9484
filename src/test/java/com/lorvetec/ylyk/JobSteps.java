package com.lorvetec.ylyk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import org.robolectric.android.controller.ActivityController;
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
import java.util.Comparator;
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
            FreshProcess.forgetLesson();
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
        settle();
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
        // and one that started while the screen settled
        started.getAsBoolean();
        Intent next = app.getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Starts the screen as a phone does (see start), and waits, as a user's eye does, for it to
     * finish loading (its server calls answered and handled) before the finger goes down.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = start(type, intent).get();
        settle();
        return activity;
    }

    /**
     * Starts the screen as a phone does: it is laid out on its first frame before the main thread
     * handles what came meanwhile, and what the app's other threads hand to the main thread (the
     * server's answers) comes after that frame and what the frame posted, as a phone's network
     * never answers within it (Robolectric's start would run an early answer first, and a screen
     * that hands it on to pages laid out on that frame, or hides a loading view the frame shows, would lose it).
     */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // the other threads' posts to the main thread wait for the queue until the frame is drawn
        synchronized (queue) {
            try {
                int barrier = (int) MessageQueue.class.getMethod("postSyncBarrier").invoke(queue);
                ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
                // the barrier lets only the display's frames through
                View screen = started.get().getWindow().getDecorView();
                for (int i = 0; i < 10 && !screen.isLaidOut(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                MessageQueue.class.getMethod("removeSyncBarrier", int.class).invoke(queue, barrier);
                // what the main thread had meanwhile and what the frame posted run before the held answers come
                shadowOf(Looper.getMainLooper()).idle();
                return started;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view like a finger; idling runs ButterKnife's re-enable, else its debounce drops every later tap. */
    public static void tap(View view) {
        touch(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    /**
     * A finger's touch, down and up, at the centre of what shows of the view: the window on top
     * at that place of the screen gets it (what lies below gets nothing), and a view that is
     * hidden, 0 px or off screen can't be touched.
     */
    public static void touch(View view) {
        float[] at = centre(view);
        assertTrue(view + " can't be touched: hidden, 0 px or off screen", at != null);
        finger(view, false, new float[]{at[0], at[1], 0}, new float[]{at[0], at[1], 50});
    }

    /**
     * A user's eye waits for the screen to finish loading before the finger goes down again: the
     * app's server calls answered and their answers handled on the main thread (a late answer
     * would redraw the screen under the finger). Gives up after three seconds.
     */
    public static void settle() {
        try {
            for (int quiet = 0, round = 0; quiet < 3 && round < 150; round++) {
                shadowOf(Looper.getMainLooper()).idle();
                int calls = 0;
                for (Object api : new Object[]{com.lorvetec.ylyk.network.ApiClient.getInstance(), com.lorvetec.ylyk.contract.ApiRepository.INSTANCE}) {
                    java.lang.reflect.Field client = api.getClass().getDeclaredField("client");
                    client.setAccessible(true);
                    okhttp3.Dispatcher calling = ((okhttp3.OkHttpClient) client.get(api)).dispatcher();
                    calls += calling.runningCallsCount() + calling.queuedCallsCount();
                }
                quiet = calls == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
                if (quiet < 3) Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger's drag from the view's centre by dx, dy in small moves, delivered to the window on top there. */
    public static void swipe(View view, float dx, float dy) {
        float[] at = centre(view);
        assertTrue(view + " can't be touched: hidden, 0 px or off screen", at != null);
        float[][] path = new float[11][];
        for (int i = 0; i <= 10; i++) {
            float step = Math.min(i, 9) / 9f;
            path[i] = new float[]{at[0] + dx * step, at[1] + dy * step, i == 0 ? 0 : 20};
        }
        finger(view, false, path);
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /**
     * A long press on the view; with another view, the finger then drags slowly across that one to
     * its far edge (as a user drags until the rows swap) and lifts.
     */
    public static void press(View view, View over) {
        float[] at = centre(view), end = over == null ? at : centre(over);
        assertTrue(view + " can't be touched: hidden, 0 px or off screen", at != null && end != null);
        if (over != null) {
            Rect shows = new Rect();
            over.getGlobalVisibleRect(shows);
            int[] window = new int[2];
            over.getRootView().getLocationOnScreen(window);
            if (end[0] != at[0]) end[0] = window[0] + (end[0] < at[0] ? shows.left + 1 : shows.right - 1);
            if (end[1] != at[1]) end[1] = window[1] + (end[1] < at[1] ? shows.top + 1 : shows.bottom - 1);
        }
        List<float[]> path = new ArrayList<>();
        path.add(new float[]{at[0], at[1], 0});
        path.add(new float[]{at[0], at[1], android.view.ViewConfiguration.getLongPressTimeout() + 100});
        for (int i = 1; i <= 20; i++) path.add(new float[]{at[0] + (end[0] - at[0]) * i / 20, at[1] + (end[1] - at[1]) * i / 20, 32});
        path.add(new float[]{end[0], end[1], 100});
        finger(view, true, path.toArray(new float[0][]));
        settle();
    }

    /** The centre on the screen of the part of the view that shows, or null when none shows. */
    public static float[] centre(View view) {
        Rect shows = new Rect();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shows)) return null;
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        float x = window[0] + shows.exactCenterX(), y = window[1] + shows.exactCenterY();
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        return x >= 0 && y >= 0 && x < screen.widthPixels && y < screen.heightPixels ? new float[]{x, y} : null;
    }

    /**
     * A finger on the screen: down at the first point, moves, up at the last; each point is x, y
     * (screen pixels) and the milliseconds since the one before, which pass on the main looper's
     * clock when timed. The window that gets the down (among those of the view's screen) gets it all.
     */
    public static void finger(View onScreen, boolean timed, float[]... path) {
        List<View> windows = windows(onScreen);
        View window = windowAt(windows, path[0][0], path[0][1]);
        if (window == null) return;
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis(), time = down;
        for (int i = 0; i < path.length; i++) {
            if (i > 0 && timed) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) path[i][2]));
                time = SystemClock.uptimeMillis();
            } else {
                time += (long) path[i][2];
            }
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            if (i == 0) {
                // the windows above that watch for touches outside them hear of it
                for (View above : windows.subList(windows.indexOf(window) + 1, windows.size())) {
                    if ((flags(above) & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) == 0) continue;
                    MotionEvent outside = MotionEvent.obtain(down, time, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
                    above.dispatchTouchEvent(outside);
                    outside.recycle();
                }
            }
            MotionEvent e = MotionEvent.obtain(down, time, action, path[i][0] - at[0], path[i][1] - at[1], 0);
            window.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * The window a touch at this place of the screen goes to: the topmost touchable one that holds
     * it, or that is modal (a dialog, a focusable popup), which takes touches outside it too.
     */
    public static View windowAt(List<View> windows, float x, float y) {
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            int flags = flags(w);
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            boolean holds = x >= at[0] && y >= at[1] && x < at[0] + w.getWidth() && y < at[1] + w.getHeight();
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if (holds || modal) return w;
        }
        return null;
    }

    /** The topmost window that takes keys (a popup that is not focusable gets none), or null. */
    public static View keyWindow(List<View> windows) {
        for (int i = windows.size() - 1; i >= 0; i--) {
            if ((flags(windows.get(i)) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return windows.get(i);
        }
        return null;
    }

    private static int flags(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
    }

    /** The shown windows of the screen the view is on (its activity's window, its dialogs and popups), bottom to top. */
    public static List<View> windows(View onScreen) {
        try {
            List<View> all = roots();
            return windows(all, owner(onScreen.getRootView(), all));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The shown windows that belong to the activity with this token, bottom to top: its own
     * window and dialogs by type, in the order they came, each with the popups anchored in it just above.
     */
    public static List<View> windows(List<View> all, IBinder owner) {
        List<View> shown = new ArrayList<>();
        for (View root : all) {
            if (root.getVisibility() == View.VISIBLE && owner(root, all) == owner) shown.add(root);
        }
        shown.sort(Comparator.comparingInt(JobSteps::type));
        List<View> stacked = new ArrayList<>();
        for (View root : shown) {
            if (parent(root, shown) == null) stack(root, shown, stacked);
        }
        return stacked;
    }

    private static void stack(View window, List<View> shown, List<View> stacked) {
        stacked.add(window);
        for (View child : shown) {
            if (parent(child, shown) == window) stack(child, shown, stacked);
        }
    }

    private static int type(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).type;
    }

    /** The window a popup is anchored in (its token is that window's), or null. */
    private static View parent(View window, List<View> all) {
        IBinder token = ((WindowManager.LayoutParams) window.getLayoutParams()).token;
        for (View other : all) {
            if (other != window && token != null && other.getWindowToken() == token) return other;
        }
        return null;
    }

    /** The activity token a window belongs to: a popup's token is the window of its anchor. */
    public static IBinder owner(View window, List<View> all) {
        View parent = parent(window, all);
        return parent != null ? owner(parent, all) : ((WindowManager.LayoutParams) window.getLayoutParams()).token;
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

    /**
     * Closes the home's promo popup as a user does: a new install shows it over the whole home
     * (nothing under it can be tapped) once the tab host has drawn its first frames.
     */
    public static void closePromo(MainActivity main) throws InterruptedException {
        DialogFragment[] promo = new DialogFragment[1];
        await("the home promo popup", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            promo[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("mainPop");
            return promo[0] != null && promo[0].getDialog() != null;
        });
        tap(promo[0].getDialog().findViewById(R.id.iv_close));
    }

    /** Opens the home the app started (its promo popup closed) and its Mine tab, once the user's data shows there. */
    public static View mineTab(Intent home) throws InterruptedException {
        MainActivity main = open(MainActivity.class, home);
        closePromo(main);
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
        settle();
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
        settle();
        return texts;
    }
}
