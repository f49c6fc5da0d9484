package com.lorvetec.ylyk;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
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
    /** The toasts shown so far and printed. */
    private int toasts;

    @Before
    public void startServer() throws Exception {
        if (Boolean.getBoolean("backend.log")) {
            java.util.logging.Logger log = BackendServer.LOG;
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
        // the display's frames come as the clock passes (else each frame a running animation asks for moves the clock on at once)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // the speaker plays at the pace of the clock
        com.lorvetec.ylyk.module.courseAudioPlay.PlayerJobsTest.ClockedAudioTrack.paced = true;
        // the microphone gives its samples in real time (16 kHz, 16-bit mono: 32 bytes a millisecond): a read returns
        // once they are recorded, on the wall clock (SystemClock.sleep would move the phone's clock from the recording
        // thread, at once), and as a phone's, an interrupt does not cut it short
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                long until = System.nanoTime() + Math.max(1, sizeInBytes / 32) * 1_000_000L;
                boolean interrupted = false;
                for (long left; (left = until - System.nanoTime()) > 0; ) {
                    try {
                        Thread.sleep(left / 1_000_000L, (int) (left % 1_000_000L));
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                if (interrupted) Thread.currentThread().interrupt();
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
            // the keyboard's input connection: what the field holds is selected, then the text typed over it, a key at a time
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
            if (text.isEmpty()) input.commitText("", 1);
            for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
                input.commitText(text.substring(i, text.offsetByCodePoints(i, 1)), 1);
                ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        } else if (step.startsWith("key:")) {
            // the keyboard's action key in the field: the action its options ask for (search, done, ...), else enter
            View v = find("id/" + arg);
            EditorInfo info = new EditorInfo();
            InputConnection input = v == null ? null : v.onCreateInputConnection(info);
            if (input == null) throw new AssertionError("no field: " + arg);
            v.requestFocus();
            int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
            if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 || action == EditorInfo.IME_ACTION_NONE) {
                long now = SystemClock.uptimeMillis();
                for (int key : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    v.getRootView().dispatchKeyEvent(new KeyEvent(now, now, key, KeyEvent.KEYCODE_ENTER, 0));
                }
            } else {
                input.performEditorAction(action);
            }
        } else if (step.equals("swipe:up") || step.equals("swipe:down")) {
            // a finger's quick drag across the middle of the screen, to the window on top there: up shows what lies below
            View screen = top().getWindow().getDecorView();
            float x = screen.getWidth() / 2f, from = screen.getHeight() * (arg.equals("up") ? 0.75f : 0.25f);
            float by = screen.getHeight() * (arg.equals("up") ? -0.5f : 0.5f);
            float[][] path = new float[11][];
            for (int i = 0; i <= 10; i++) path[i] = new float[]{x, from + by * Math.min(i, 9) / 9, i == 0 ? 0 : 20};
            JobSteps.finger(screen, false, path);
        } else if (step.startsWith("swipe:left=") || step.startsWith("swipe:right=")) {
            // a finger's sideways drag across two thirds of what shows of the view
            String[] side = arg.split("=", 2);
            View v = find(side[1]);
            if (v == null) throw new AssertionError("nothing to swipe: " + step);
            float[] at = JobSteps.centre(v);
            android.graphics.Rect shows = new android.graphics.Rect();
            v.getGlobalVisibleRect(shows);
            float by = shows.width() / 3f * (side[0].equals("left") ? -1 : 1);
            float[][] path = new float[11][];
            for (int i = 0; i <= 10; i++) path[i] = new float[]{at[0] - by + 2 * by * Math.min(i, 9) / 9, at[1], i == 0 ? 0 : 16};
            JobSteps.finger(v, true, path);
        } else if (step.startsWith("drag:")) {
            // a slow drag across the middle of the screen, or from the centre of the view @TARGET, that comes to rest
            // before the finger lifts (no fling): what lies under it scrolls by the given dp (the touch slop is dragged first)
            String[] by = arg.split("=", 2), on = by[1].split("@", 2);
            View screen = top().getWindow().getDecorView(), v = on.length > 1 ? find(on[1]) : screen;
            if (v == null) throw new AssertionError("nothing to drag: " + step);
            float density = screen.getResources().getDisplayMetrics().density;
            float length = Float.parseFloat(on[0]) * density + android.view.ViewConfiguration.get(screen.getContext()).getScaledTouchSlop();
            float sign = by[0].equals("up") ? -1 : 1;
            float[] at = v == screen ? new float[]{screen.getWidth() / 2f, screen.getHeight() / 2f - sign * length / 2} : JobSteps.centre(v);
            float x = at[0], from = at[1];
            List<float[]> path = new ArrayList<>();
            path.add(new float[]{x, from, 0});
            for (float moved = 0; moved < length; ) {
                moved = Math.min(length, moved + 8 * density);
                path.add(new float[]{x, from + sign * moved, 16});
            }
            for (int i = 0; i < 6; i++) path.add(new float[]{x, from + sign * length, 50});
            JobSteps.finger(v, true, path.toArray(new float[0][]));
        } else if (step.startsWith("press:")) {
            // a long press on the view; with =TARGET, the finger then drags slowly over that view before it lifts
            String[] to = arg.split("=", 2);
            View v = find(to[0]), there = to.length > 1 ? find(to[1]) : null;
            if (v == null || (to.length > 1 && there == null)) throw new AssertionError("nothing to press: " + step);
            JobSteps.press(v, there);
        } else if (step.startsWith("wait:")) {
            // time passes in 50 ms steps, while the app's other threads (the player's writing to the speaker) keep up;
            // the wall clock (System.currentTimeMillis, and the Rx timers the app counts listening time on) keeps pace
            long since = System.currentTimeMillis(), total = Long.parseLong(arg);
            for (long left = total; left > 0; left -= 50) {
                Thread.sleep(Math.max(10, since + total - left - System.currentTimeMillis()));
                pass(Math.min(50, left));
            }
        } else if (step.equals("back")) {
            // the system's back key, to the topmost window that takes keys (a dialog, a focusable popup or the activity); none on the home screen
            View keys = JobSteps.keyWindow(roots());
            long now = SystemClock.uptimeMillis();
            for (int action : keys == null ? new int[0] : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                keys.dispatchKeyEvent(new KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0));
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
            // the dialog's answer comes back as the system sends it, so the activity may ask again
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            stack.get(stack.size() - 1).pause();
            ReflectionHelpers.callInstanceMethod(Activity.class, top(), "dispatchActivityResult",
                    ReflectionHelpers.ClassParameter.from(String.class, "@android:requestPermissions:"),
                    ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode),
                    ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                    ReflectionHelpers.ClassParameter.from(Intent.class, answer),
                    ReflectionHelpers.ClassParameter.from(String.class, "permission"));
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

    /**
     * Runs the main looper as time passes, in steps of 50 ms, until a second passes with no screen
     * coming or going: each time it is idle the activities the app started come and the finished ones leave.
     */
    private void settle() throws Exception {
        for (int quiet = 0, i = 0; quiet < 20 && i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (changed()) {
                quiet = 0;
                continue;
            }
            if (pass(50)) {
                quiet = 0;
                continue;
            }
            Thread.sleep(50);
            quiet++;
            // the display draws a frame of each window whose view animations run or whose views asked to be drawn again
            // (they move on, or scroll on, as their views are drawn)
            for (View root : roots()) {
                if (animating(root) || root.isDirty()) frame(root);
            }
        }
    }

    /**
     * Time passes on the clock; the screens the app started meanwhile come at once, as on a phone,
     * before the answers its other threads hand on (to a screen still to come) are handled: true if a screen came or went.
     */
    private boolean pass(long millis) throws Exception {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        return changed();
    }

    /** Starts the activities the app started and the services, and lets the finished activities leave: true if a screen came or went. */
    private boolean changed() throws Exception {
        {
            List<ShadowActivity.IntentForResult> next = new ArrayList<>();
            // the shadow hands back the latest start first
            for (ShadowActivity.IntentForResult s; (s = shadowOf(app).getNextStartedActivityForResult()) != null; ) next.add(0, s);
            shadowOf(app).clearNextStartedActivities();
            for (ShadowActivity.IntentForResult s : next) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(s.intent.getAction())) continue; // the system dialog: grant, deny
                if (resolve(s.intent)) open(s);
                else if (HostApps.payInWeChat(app, s.intent)) System.out.println("   WeChat's pay screen opens, nothing is paid, it answers cancelled: " + s.intent);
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
            // a finished activity leaves once the starts it asked for are made (one that brings the activity below
            // back with a new intent resumes it once, with that intent)
            for (int k = stack.size() - 1; k >= 0 && shadowOf(app).peekNextStartedActivity() == null; k--) {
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
            return !next.isEmpty() || left;
        }
    }

    /** Starts an activity on top of the task, as its intent's flags ask. */
    private void open(ShadowActivity.IntentForResult start) throws Exception {
        Intent intent = start.intent;
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        int flags = intent.getFlags();
        int same = -1;
        for (int k = 0; k < stack.size(); k++) if (cls.isInstance(stack.get(k).get())) same = k;
        // the manifest's launch mode: singleTop as its flag; singleTask and singleInstance bring the one in the task to the top
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException notInManifest) {
            // started as it is
        }
        if (mode == ActivityInfo.LAUNCH_SINGLE_TOP) flags |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
        if ((mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) && same >= 0) {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        }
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
        // the new screen draws its first frame before it handles what arrived meanwhile, and the server's answers come after it, as on a device
        stack.add(JobSteps.start(cls, intent));
        started.add(start);
        if (below != null) stop(below);
    }

    /**
     * The activity at k finished: it leaves with its windows, and the one below, if it was on top
     * and is not finishing itself (it leaves in turn), resumes with its result.
     */
    private void leave(int k) {
        ActivityController<? extends Activity> gone = stack.get(k);
        if (k < stack.size() - 1 || k == 0 || stack.get(k - 1).get().isFinishing()) {
            end(k);
            return;
        }
        if (ReflectionHelpers.<Boolean>getField(gone.get(), "mResumed")) gone.pause();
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

    /**
     * The view showing that text (or with id/NAME, that id) that is on screen in the window a touch
     * there would reach, the first in reading order; TEXT#N or id/NAME#N is the Nth.
     */
    private View find(String what) throws Exception {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(what);
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        if (nth.matches()) what = nth.group(1);
        List<View> roots = roots(), found = new ArrayList<>();
        for (View root : roots) find(root, what, found);
        found.removeIf(v -> {
            float[] at = JobSteps.centre(v);
            return at == null || JobSteps.windowAt(roots, at[0], at[1]) != v.getRootView();
        });
        found.sort(java.util.Comparator.<View>comparingInt(v -> onScreen(v).top).thenComparingInt(v -> onScreen(v).left));
        return found.size() < n ? null : found.get(n - 1);
    }

    /** What shows of the view, in screen pixels. */
    private static android.graphics.Rect onScreen(View v) {
        android.graphics.Rect shows = new android.graphics.Rect();
        int[] window = new int[2];
        v.getGlobalVisibleRect(shows);
        v.getRootView().getLocationOnScreen(window);
        shows.offset(window[0], window[1]);
        return shows;
    }

    private void find(View v, String what, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (what.startsWith("id/")) {
            if (v.getId() != View.NO_ID && v.getId() > 0) {
                try {
                    if (what.substring(3).equals(v.getResources().getResourceEntryName(v.getId()))) found.add(v);
                } catch (Exception ignored) {
                }
            }
        } else if (v instanceof TextView && what.contentEquals(((TextView) v).getText())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), what, found);
        }
    }

    /** The windows on screen, in z-order: the top activity's base window below its dialogs and popups. */
    private List<View> roots() throws Exception {
        if (top() == null || background) return new ArrayList<>();
        return JobSteps.windows(JobSteps.roots(), top().getWindow().getAttributes().token);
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
        List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            android.widget.Toast toast = shown.get(toasts);
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) texts(toast.getView(), texts);
            System.out.println("   toast: " + (texts.isEmpty() ? ReflectionHelpers.getField(shadowOf(toast), "text") : texts));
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
            draw(root, canvas);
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

    /** Whether a finite view animation under v runs. */
    private static boolean animating(View v) {
        android.view.animation.Animation a = v.getAnimation();
        if (v.getVisibility() == View.VISIBLE && a != null && !a.hasEnded() && a.getRepeatCount() != android.view.animation.Animation.INFINITE) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (animating(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** A frame of the window drawn at the clock's time, as the display would (off screen). */
    private static void frame(View root) {
        if (root.getWidth() > 0 && root.getHeight() > 0) draw(root, new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void draw(View root, Canvas canvas) {
        Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attached != null) ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(canvas);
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
