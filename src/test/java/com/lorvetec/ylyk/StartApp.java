package com.lorvetec.ylyk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.utils.CacheStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the app from its launcher activity with the backend
 * replacement running, walks the user actions given in -Dsteps, and after each prints the current
 * activity and the visible texts of its windows (dialogs and popups included), and writes a PNG
 * screenshot to target/screens/. Steps, separated by ';':
 *   tap:TEXT | tap:id/NAME | type:NAME=TEXT | wait:MILLIS | back
 * Run: mvn -q test -Dtest=StartApp -Dsteps='tap:协议;tap:同意'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private BackendServer server;
    private Activity current;
    private ActivityController<? extends Activity> controller;
    private int shot;
    private android.widget.Toast toast;

    @Before
    public void startServer() throws Exception {
        if (Boolean.getBoolean("backend.log")) {
            java.util.logging.Logger log = java.util.logging.Logger.getLogger("backend");
            java.util.logging.ConsoleHandler all = new java.util.logging.ConsoleHandler();
            all.setLevel(java.util.logging.Level.ALL);
            log.setLevel(java.util.logging.Level.ALL);
            log.addHandler(all);
            log.setUseParentHandlers(false);
        }
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        current = controller.get();
        settle();
        show("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            act(step);
            settle();
            show(step);
        }
    }

    private void act(String step) throws Exception {
        if (step.startsWith("tap:")) {
            View v = find(step.substring(4));
            if (v == null) throw new AssertionError("nothing to tap: " + step);
            JobSteps.touch(v);
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = find("id/" + kv[0]);
            if (!(v instanceof EditText)) throw new AssertionError("no field: " + kv[0]);
            ((EditText) v).setText(kv[1]);
        } else if (step.startsWith("wait:")) {
            ShadowLooper.idleMainLooper(Long.parseLong(step.substring(5)), java.util.concurrent.TimeUnit.MILLISECONDS);
        } else if (step.equals("back")) {
            current.onBackPressed();
        } else {
            throw new AssertionError("unknown step: " + step);
        }
    }

    /** Runs the main looper and follows each activity the current one starts. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 20; j++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null || next.getComponent() == null) return;
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // the one before leaves the screen, and its windows go with it when it has finished
            controller.pause().stop();
            if (current.isFinishing()) controller.destroy();
            controller = Robolectric.buildActivity(cls, next).setup();
            current = controller.get();
        }
    }

    private View find(String what) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), what);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), what);
                if (found != null) return found;
            }
        }
        if (what.startsWith("id/")) {
            if (v.getId() != View.NO_ID && v.getId() > 0) {
                try {
                    if (what.substring(3).equals(v.getResources().getResourceEntryName(v.getId()))) return v;
                } catch (Exception ignored) {
                }
            }
        } else if (v instanceof TextView && what.contentEquals(((TextView) v).getText())) {
            return v;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field f = global.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) f.get(instance));
        // in window z-order: the activity's base window below its dialogs and popups
        roots.sort(java.util.Comparator.comparingInt(r -> r.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) r.getLayoutParams()).type : 0));
        return roots;
    }

    private void show(String step) throws Exception {
        System.out.println("== after " + step + ": " + current.getClass().getName());
        List<View> roots = roots();
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            System.out.println("   window " + root.getClass().getSimpleName() + ": " + texts);
        }
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) texts(toast.getView(), texts);
            System.out.println("   toast: " + (texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : texts));
        }
        View top = roots.isEmpty() ? current.getWindow().getDecorView() : roots.get(roots.size() - 1);
        View base = current.getWindow().getDecorView();
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + png.getPath() + (top == base ? "" : " (with dialogs)"));
    }

    private void texts(View v, List<String> out) {
        // only what is on screen: pages of a pager beside the current one are left out
        if (v.getVisibility() != View.VISIBLE || (v.isLaidOut() && !v.getGlobalVisibleRect(new android.graphics.Rect()))) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
