/*
 * Drives the app's entry points from outside under Robolectric. It builds a notification-opened
 * intent for PushMessageReceiver, or a deep-link intent, runs the splash through its privacy
 * consent to MainActivity, and checks which screens get started. throughSplash checks that the
 * push extra and link data pass from splash to main unchanged before it opens main on them. For
 * link rules, routed hands links to a main screen that is already running. It returns the started
 * screens in the order they were started, and screens and name reduce them to comma-joined simple
 * names so that a whole route compares as one string.
 */
package com.lorvetec.ylyk.managers.jiguang;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.check.SelfCheckActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainMine.card.CardActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering the app from outside: an opened push notification and a deep link, each through the
 * splash (after consent) and the main screen to the page that they name; then the main screen's
 * rules for each link host and type.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {
    /**
     * The signed-in test passes this rule to logIn, which signs the phone in against it.
     */
    @Rule
    public final Backend server = new Backend();
    private Application app;

    @Before
    public void startServer() throws Exception {
        // The application's shadow records the push receiver's start of the splash, and routed
        // reads the main screen's starts through this same shadow.
        app = RuntimeEnvironment.getApplication();
    }

    /** Launches the splash with the given intent, agrees to the privacy dialog and opens main. */
    private MainActivity throughSplash(Intent launch) {
        SplashActivity splash = open(SplashActivity.class, launch);
        // The consent dialog is found by its fragment tag, so this call needs the splash to have
        // shown it under "PrivacyPolicyDialog" already.
        View dialog = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"))
                .getDialog().getWindow().getDecorView();
        ((CheckBox) dialog.findViewById(R.id.cb_agreen_contracts)).setChecked(true);
        dialog.findViewById(R.id.btn_agree).performClick();
        // Runs the work posted by the agree click, so the splash's start of main is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main routes by this extra and the intent's data, so both must come through the splash
        // untouched.
        assertEquals(launch.getStringExtra("extraData"), main.getStringExtra("extraData"));
        assertEquals(launch.getData(), main.getData());
        // Main is opened on the forwarded intent itself, so its own routing runs and its starts
        // can be read from it.
        return open(MainActivity.class, main);
    }

    @Test
    public void openedPushWithCourseExtraOpensTheLesson() {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.MSG_ID", "5001");
        // The receiver flattens the single JSON pair into "key%&%value", as checked below. Main
        // then reads the value's dotted parts: "音频.1101.1201" becomes album 1101 and course 1201.
        opened.putExtra("cn.jpush.android.EXTRA", "{\"课程\":\"音频.1101.1201\"}");
        new PushMessageReceiver().onReceive(app, opened);

        // The app is not in front, so the push starts the splash with the extra as "type%&%value".
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertNotNull(splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("课程%&%音频.1101.1201", splash.getStringExtra("extraData"));

        MainActivity main = throughSplash(splash);
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertNotNull(lesson);
        assertEquals(AudioPlayActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("1201", lesson.getStringExtra("courseGoodsId"));
        assertEquals("1101", lesson.getStringExtra("albumGoodsId"));
        // A lesson opened from a push carries this source string, while one opened from a shared
        // link carries "课程分享链接".
        assertEquals("友盟", lesson.getStringExtra("source"));
    }

    @Test
    public void openedPushWithNoExtrasStillOpensTheApp() {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.MSG_ID", "5003");
        // There is no "cn.jpush.android.EXTRA" key here, and the receiver must still start the
        // splash without a route.
        new PushMessageReceiver().onReceive(app, opened);

        Intent splash = shadowOf(app).getNextStartedActivity();
        assertNotNull(splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void deepLinkWithTypeAlbumOpensTheAlbumPage() {
        // Neither the code nor its pages name the link's scheme: the link carries the host and
        // query that MainActivity parses.
        Uri link = new Uri.Builder().encodedAuthority("index")
                .appendQueryParameter("type", "album").appendQueryParameter("albumGoodsId", "1101").build();
        // setClass targets the splash directly, so the link does not need to resolve through an
        // intent filter.
        Intent view = new Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity.class);

        MainActivity main = throughSplash(view);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertNotNull(album);
        assertEquals(AlbumCourseActivity.class.getName(), album.getComponent().getClassName());
        Bundle args = album.getBundleExtra("bundle");
        assertEquals("1101", args.getString("albumGoodsId"));
        // A second read returning null shows that main started only the album page and no lesson
        // on top of it.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** The screens the running main screen starts for a link it is handed, in order. */
    private List<Intent> routed(ActivityController<MainActivity> main, String link) {
        ShadowApplication shadow = shadowOf(app);
        // Cleared first, so that starts from setup or from an earlier link do not count toward
        // this link.
        shadow.clearNextStartedActivities();
        // newIntent delivers the link to the main screen that is already running, and idle then
        // lets the starts it posts happen.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = new ArrayList<>();
        // the shadow hands back the latest start first
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) started.add(0, next);
        return started;
    }

    private static String screens(List<Intent> started) {
        List<String> names = new ArrayList<>();
        // The short class name may keep its package, such as ".module.album.AlbumCourseActivity".
        // The regex strips through the last dot and leaves "AlbumCourseActivity", to match name().
        for (Intent i : started) names.add(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return String.join(",", names);
    }

    private static String name(Class<?>... types) {
        List<String> names = new ArrayList<>();
        for (Class<?> t : types) names.add(t.getSimpleName());
        // Joined the same way as screens, so an empty list on either side reads as "".
        return String.join(",", names);
    }

    @Test
    public void guestLinksOpenFreePagesAndSendPaidOnesToLogin() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        // Lets the work posted during setup finish, so that it cannot interleave with the first
        // link's starts.
        shadowOf(Looper.getMainLooper()).idle();

        // A guest's audio link stacks the album page under the lesson, so both appear in order.
        // The lesson is tagged as coming from a shared link.
        List<Intent> audio = routed(main, "//index?type=audio&albumGoodsId=1101&courseGoodsId=1201&courseGoodsName=News&shareUserId=5002");
        assertEquals(name(AlbumCourseActivity.class, AudioPlayActivity.class), screens(audio));
        assertEquals("1101", audio.get(0).getBundleExtra("bundle").getString("albumGoodsId"));
        assertEquals("1201", audio.get(1).getStringExtra("courseGoodsId"));
        assertEquals("课程分享链接", audio.get(1).getStringExtra("source"));

        List<Intent> mall = routed(main, "//index?type=mall");
        assertEquals(name(WebViewActivity.class), screens(mall));
        assertEquals("https://new-wx.learnhub.example/test/learnhub/payment.html#/integral", mall.get(0).getStringExtra("extraData"));

        // coupons, video and live lessons need an account
        for (String type : new String[]{"coupon", "video&albumGoodsId=1101&courseGoodsId=1202", "live&roomId=7001"}) {
            List<Intent> login = routed(main, "//index?type=" + type);
            // The type is passed as the assertion message, so a failure names the link that did
            // not go to login.
            assertEquals(type, name(LoginActivity.class), screens(login));
            assertEquals("otherLogin", login.get(0).getBundleExtra("bundle").getString("loginSource"));
        }

        // Only selfcheck with type 1 opens a screen. Type 2, and any host other than index or
        // selfcheck, start nothing.
        assertEquals(name(SelfCheckActivity.class), screens(routed(main, "//selfcheck?type=1")));
        assertEquals("", screens(routed(main, "//selfcheck?type=2")));
        assertEquals("", screens(routed(main, "//other?type=album&albumGoodsId=1101")));
    }

    @Test
    public void signedInLinksOpenCouponsAndVideoLessons() throws Exception {
        // logIn signs this phone in with the backend and returns the intent that main is built on.
        Intent home = logIn(server, "13900000004");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> coupon = routed(main, "//index?type=coupon");
        assertEquals(name(CardActivity.class), screens(coupon));
        // For a signed-in user, the coupon page is opened with the int extra 1.
        assertEquals(1, coupon.get(0).getIntExtra("extraData", 0));

        List<Intent> video = routed(main, "//index?type=video&albumGoodsId=1101&courseGoodsId=1202");
        assertEquals(name(AlbumCourseActivity.class, VideoPlayActivity.class), screens(video));
        assertEquals("1202", video.get(1).getStringExtra("courseGoodsId"));
    }
}
