package com.lorvetec.ylyk;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.liveshow.ui.LiveShowActivity;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.jsBridge.BridgeWebView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the app from its launcher activity with the backend
 * replacement running, walks the steps given in -Dsteps (';' between them; the README lists them),
 * playing the device's, the system's and other apps' part, and after each prints the current
 * activity, the visible texts of its windows (dialogs and popups included) and toasts, and writes a
 * PNG screenshot to target/screens/. Activities form a back stack as on a device: one that finishes
 * leaves with its windows, and the one below resumes and receives its result.
 * Run: mvn -q test -Dtest=StartApp -Dsteps='tap:协议;tap:同意'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {
    private BackendServer server;
    private Application app;
    /** The task's activities, bottom to top, with the intent and request code each was started with. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> started = new ArrayList<>();
    private final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private ShadowActivity.PermissionsRequest answered;
    /** The app moved its task to the back (moveTaskToBack): the home screen shows until relaunch. */
    private boolean background;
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
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        app = RuntimeEnvironment.getApplication();
        // the speaker plays at the pace of the clock
        com.lorvetec.ylyk.module.courseAudioPlay.PlayerJobsTest.ClockedAudioTrack.paced = true;
        // the microphone gives its samples in real time (16 kHz, 16-bit mono: 32 bytes a millisecond)
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                android.os.SystemClock.sleep(Math.max(1, sizeInBytes / 32));
                return sizeInBytes;
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        open(new ShadowActivity.IntentForResult(launcher(), -1, null));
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

    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void act(String step) throws Exception {
        String[] kv = step.split("[:=]", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        if (step.startsWith("tap:")) {
            View v = find(arg);
            if (v == null) throw new AssertionError("nothing to tap: " + step);
            JobSteps.touch(v);
        } else if (step.startsWith("type:")) {
            // the keyboard's input connection: what the field holds is selected, then the text typed over it
            String[] field = arg.split("=", 2);
            View v = find("id/" + field[0]);
            InputConnection input = v == null ? null : v.onCreateInputConnection(new EditorInfo());
            if (input == null) throw new AssertionError("no field: " + field[0]);
            v.requestFocus();
            String phone = field[1].startsWith("sms:") ? field[1].substring(4) : null;
            String text = phone == null ? field[1] : server.getStore().lastSmsCode(phone);
            // the live room's own SMS (its reward phone bind) when the backend sent none
            if (phone != null && text == null) text = com.baijiayun.livecore.viewmodels.LiveShowVM.lastSmsCode(phone);
            if (text == null) throw new AssertionError("no SMS sent to " + field[1].substring(4));
            input.setSelection(0, ((TextView) v).length());
            input.commitText(text, 1);
        } else if (step.equals("swipe:up") || step.equals("swipe:down")) {
            // a finger's drag across the middle of the screen, in the window on top there: up shows what lies below
            View screen = top().getWindow().getDecorView(), window = screen;
            float x = screen.getWidth() / 2f, from = screen.getHeight() * (arg.equals("up") ? 0.75f : 0.25f);
            float by = screen.getHeight() * (arg.equals("up") ? -0.5f : 0.5f);
            int[] at = new int[2];
            for (View root : roots()) {
                root.getLocationOnScreen(at);
                if (x >= at[0] && from >= at[1] && x < at[0] + root.getWidth() && from < at[1] + root.getHeight()) window = root;
            }
            window.getLocationOnScreen(at);
            long now = SystemClock.uptimeMillis();
            for (int i = 0; i <= 10; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent e = MotionEvent.obtain(now, now + i * 20, action, x - at[0], from - at[1] + by * Math.min(i, 9) / 9, 0);
                window.dispatchTouchEvent(e);
                e.recycle();
            }
        } else if (step.startsWith("wait:")) {
            ShadowLooper.idleMainLooper(Long.parseLong(arg), java.util.concurrent.TimeUnit.MILLISECONDS);
        } else if (step.equals("back")) {
            // the system's back key, to the window on top (a dialog, a popup or the activity); none on the home screen
            List<View> roots = roots();
            long now = SystemClock.uptimeMillis();
            for (int action : roots.isEmpty() ? new int[0] : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                roots.get(roots.size() - 1).dispatchKeyEvent(new KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0));
            }
        } else if (step.equals("relaunch")) {
            // home, then the icon
            if (!stack.isEmpty()) stop(stack.get(stack.size() - 1));
            background = !stack.isEmpty();
            open(new ShadowActivity.IntentForResult(launcher(), -1, null));
        } else if (step.startsWith("push:")) {
            // JPush's broadcast for an opened notification, its custom fields (extras) the JSON
            app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                    .putExtra("cn.jpush.android.MSG_ID", String.valueOf(shot)).putExtra("cn.jpush.android.EXTRA", arg));
        } else if (step.startsWith("link:")) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!resolve(view)) throw new AssertionError("no activity opens " + arg);
            open(new ShadowActivity.IntentForResult(view, -1, null));
        } else if (step.startsWith("net:")) {
            int type = arg.equals("wifi") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(arg.equals("off") ? null
                    : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                    android.telephony.TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (step.startsWith("storage:")) {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            int blocks = (int) (Long.parseLong(arg) * 1_000_000L / 4096 + 1);
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
            ShadowStatFs.registerStats(app.getExternalFilesDir(null), blocks, blocks, blocks);
        } else if (step.equals("grant") || step.equals("deny")) {
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked == null || asked == answered) throw new AssertionError("no permission dialog is open");
            answered = asked;
            int[] results = new int[asked.requestedPermissions.length];
            Arrays.fill(results, step.equals("grant") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (step.equals("grant")) shadowOf(app).grantPermissions(asked.requestedPermissions);
            stack.get(stack.size() - 1).pause();
            top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            stack.get(stack.size() - 1).resume();
        } else if (step.equals("wechat:installed")) {
            HostApps.installWeChat(app);
        } else if (step.startsWith("wechat:")) {
            // WeChat's answer to the login request, sent to the app's WXEntryActivity
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = arg.equals("cancel") ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
            resp.code = arg.startsWith("auth=") ? arg.substring(5) : null;
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.content = "weixin://sendresp";
            args.bundle = new Bundle();
            resp.toBundle(args.bundle);
            args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.send(app, args);
        } else if (step.startsWith("js:")) {
            // the loaded page's script calls the app's bridge
            String[] call = arg.split("=", 2);
            for (View root : roots()) {
                WebView page = JobSteps.find(root, WebView.class);
                Object bridge = page == null ? null : shadowOf(page).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
                if (bridge != null) ((BridgeWebView) bridge).send(call[0], call.length > 1 ? call[1] : "", "cb_" + shot);
            }
        } else if (step.startsWith("login:")) {
            HostApps.logInElsewhere(server.getStore(), arg);
        } else if (step.startsWith("clip:")) {
            HostApps.copy(app, arg); // in another app: home, the other app, then the app's icon
            act("relaunch");
        } else if (step.equals("kill")) {
            while (!stack.isEmpty()) end(stack.size() - 1);
            HostApps.kill(app, services);
        } else if (step.startsWith("room:")) {
            room(arg);
        } else if (step.startsWith("notif:")) {
            notif(arg);
        } else {
            throw new AssertionError("unknown step: " + step);
        }
    }

    /** The teacher's side of the live room on screen. */
    private void room(String what) {
        LiveRoom live = ((LiveShowActivity) top()).getLiveRoom();
        String[] kv = what.split("=", 2);
        if (kv[0].equals("start")) {
            live.requestClassStart();
        } else if (kv[0].equals("announce")) {
            live.changeAnnouncement(kv[1], null);
        } else if (kv[0].equals("product")) {
            String[] p = kv[1].split("\\|");
            LPLiveProductModel product = new LPLiveProductModel();
            product.setId(p[0]);
            product.setName(p[1]);
            product.setPrice(Float.parseFloat(p[2]));
            product.setDiscountPrice(product.getPrice());
            product.setSerialNumber(live.getLiveShowVM().getProductsOnSale().size() + 1);
            product.setBuyUrl(p[3]);
            live.getLiveShowVM().getProductsOnSale().add(product);
            live.getLiveShowVM().requestChangeSaleState(p[0], true);
        } else if (kv[0].equals("explain")) {
            live.getLiveShowVM().requestExplainProduct(kv[1]);
        } else if (kv[0].equals("reward")) {
            live.getLiveShowVM().updateRewardConfig(Arrays.asList(kv[1].split(",")), new ArrayList<>(live.getLiveShowVM().getRewardGiftList()));
        } else if (kv[0].equals("gifts")) {
            live.getLiveShowVM().updateRewardConfig(new ArrayList<>(live.getLiveShowVM().getRewardCashList()), HostApps.gifts(kv[1], server.getBaseUrl()));
        } else {
            throw new AssertionError("unknown room step: " + what);
        }
    }

    /** Taps the view with that id name in the app's ongoing notification (its body when no name). */
    private void notif(String name) throws Exception {
        Notification shown = null;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ((n.flags & Notification.FLAG_ONGOING_EVENT) != 0) shown = n;
        }
        if (shown == null) throw new AssertionError("no ongoing notification");
        if (name.isEmpty()) {
            shown.contentIntent.send();
            return;
        }
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        for (RemoteViews views : new RemoteViews[]{shown.bigContentView, shown.contentView}) {
            for (Object action : views == null ? Collections.emptyList() : ReflectionHelpers.<List<?>>getField(views, "mActions")) {
                if (action.getClass().getSimpleName().equals("SetOnClickResponse") && ReflectionHelpers.<Integer>getField(action, "mViewId") == id) {
                    ReflectionHelpers.<PendingIntent>getField(ReflectionHelpers.getField(action, "mResponse"), "mPendingIntent").send();
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap in the notification: " + name);
    }

    /** Gives an implicit intent the activity of this app the manifest resolves it to; false if none. */
    private boolean resolve(Intent intent) {
        if (intent.getComponent() != null) return app.getPackageName().equals(intent.getComponent().getPackageName()); // else another app's
        ResolveInfo found = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (found == null || !app.getPackageName().equals(found.activityInfo.packageName)) return false;
        intent.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        return true;
    }

    /** Runs the main looper as time passes, starts the activities the app started and lets the finished ones leave. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 20; j++) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            List<ShadowActivity.IntentForResult> next = new ArrayList<>();
            // the shadow hands back the latest start first
            for (ShadowActivity.IntentForResult s; (s = shadowOf(app).getNextStartedActivityForResult()) != null; ) next.add(0, s);
            shadowOf(app).clearNextStartedActivities();
            for (ShadowActivity.IntentForResult s : next) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(s.intent.getAction())) continue; // the system dialog: grant, deny
                if (resolve(s.intent)) open(s);
                else System.out.println("   another app opens " + s.intent);
            }
            // the system runs the services the app started
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getComponent() == null) continue;
                Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                if (!services.containsKey(cls.getName())) services.put(cls.getName(), Robolectric.buildService(cls, service).create());
                services.get(cls.getName()).withIntent(service).startCommand(0, services.size());
            }
            boolean left = false;
            for (int k = stack.size() - 1; k >= 0; k--) {
                if (stack.get(k).get().isFinishing()) {
                    leave(k);
                    left = true;
                }
            }
            if (top() != null && shadowOf(top()).isTaskMovedToBack()) {
                ReflectionHelpers.setField(shadowOf(top()), "isTaskMovedToBack", false);
                stop(stack.get(stack.size() - 1));
                background = true;
            }
            if (next.isEmpty() && !left) return;
        }
    }

    /** Starts an activity on top of the task, as its intent's flags ask. */
    private void open(ShadowActivity.IntentForResult start) throws Exception {
        Intent intent = start.intent;
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        int flags = intent.getFlags();
        int same = -1;
        for (int k = 0; k < stack.size(); k++) if (cls.isInstance(stack.get(k).get())) same = k;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) end(stack.size() - 1);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && same >= 0) {
            while (stack.size() > same + 1) end(stack.size() - 1);
            if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) end(same);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            // the launcher's intent brings the live task to the front
            if (background) below.restart().resume();
            background = false;
            return;
        }
        if (below != null && cls.isInstance(below.get()) && (flags & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
            below.pause().newIntent(intent).resume();
            return;
        }
        if (below != null && !background) below.pause();
        background = false;
        // the new screen draws its first frame before it handles what arrived meanwhile, as on a device
        MessageQueue queue = Looper.getMainLooper().getQueue();
        int barrier = (int) MessageQueue.class.getMethod("postSyncBarrier").invoke(queue);
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        started.add(start);
        MessageQueue.class.getMethod("removeSyncBarrier", int.class).invoke(queue, barrier);
        if (below != null) stop(below);
    }

    /** The activity at k finished: it leaves with its windows, and the one below, if it was on top, resumes with its result. */
    private void leave(int k) {
        ActivityController<? extends Activity> gone = stack.get(k);
        if (k < stack.size() - 1 || k == 0) {
            end(k);
            return;
        }
        gone.pause();
        ActivityController<? extends Activity> below = stack.get(k - 1).restart();
        ShadowActivity.IntentForResult start = started.get(k);
        if (start.requestCode >= 0) {
            shadowOf(below.get()).receiveResult(start.intent, shadowOf(gone.get()).getResultCode(), shadowOf(gone.get()).getResultIntent());
        }
        below.resume();
        end(k);
    }

    private void end(int k) {
        started.remove(k);
        stop(stack.get(k));
        stack.remove(k).destroy();
    }

    private static void stop(ActivityController<? extends Activity> c) {
        if (ReflectionHelpers.<Boolean>getField(c.get(), "mResumed")) c.pause();
        if (!ReflectionHelpers.<Boolean>getField(c.get(), "mStopped")) c.stop();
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

    /** The windows on screen, in z-order: the top activity's base window below its dialogs and popups. */
    private List<View> roots() throws Exception {
        List<View> all = JobSteps.roots();
        List<View> roots = new ArrayList<>();
        IBinder task = top() == null || background ? null : top().getWindow().getAttributes().token;
        for (View root : all) {
            if (root.getVisibility() == View.VISIBLE && owner(root, all) == task) roots.add(root);
        }
        roots.sort(java.util.Comparator.comparingInt(r -> r.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) r.getLayoutParams()).type : 0));
        return roots;
    }

    /** The activity token a window belongs to: a popup's token is the window of its anchor. */
    private static IBinder owner(View root, List<View> all) {
        IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
        for (View other : all) {
            if (other != root && token != null && other.getWindowToken() == token) return owner(other, all);
        }
        return token;
    }

    private void show(String step) throws Exception {
        if (top() == null || background) {
            System.out.println("== after " + step + ": the home screen (the app is in the background)");
            return;
        }
        System.out.println("== after " + step + ": " + top().getClass().getName());
        List<View> roots = roots();
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            System.out.println("   window " + root.getClass().getSimpleName() + " " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle() + ": " + texts);
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            System.out.println("   permission dialog: " + Arrays.toString(asked.requestedPermissions) + " (grant or deny)");
        }
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) texts(toast.getView(), texts);
            System.out.println("   toast: " + (texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : texts));
        }
        View base = top().getWindow().getDecorView();
        View topWindow = roots.isEmpty() ? base : roots.get(roots.size() - 1);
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
        System.out.println("   screenshot " + png.getPath() + (topWindow == base ? "" : " (with dialogs)"));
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
