/*
 * Launches SplashActivity as the launcher would and checks the consent and start paths. launch
 * builds the activity through setup and idles the main looper so posted work has run.
 * privacyDialog asserts the PrivacyPolicyDialog is attached and showing, and returns its window's
 * decor view. The CacheStore keys AGREE_PRIVATE and SHOW_PRIVATE decide whether the dialog shows;
 * two tests set them by hand to play a user who has already agreed. The ad test launches twice so
 * the second launch finds the splashData saved by the first.
 */
package com.lorvetec.ylyk.module.login.splash;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainHome.MainFragment;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.dialog.PrivacyPolicyDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start job: a first-time user launches the app, the privacy dialog shows, and agreeing opens
 * the main screen with the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Each test gets its own Backend, which the splash calls during launch.
     */
    @Rule
    public final Backend server = new Backend();

    /**
     * The intent carries ACTION_MAIN and the launcher category, matching a launch from the home
     * screen.
     */
    private SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Returns the dialog window's decor view, because the dialog's checkbox and button live in
     * that window, not in the activity's.
     */
    private View privacyDialog(SplashActivity splash) {
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(((DialogFragment) dialog).getDialog().isShowing());
        return ((DialogFragment) dialog).getDialog().getWindow().getDecorView();
    }

    @Test
    public void firstLaunchAgreeingToPrivacyOpensHomeTab() {
        SplashActivity splash = launch();
        View dialog = privacyDialog(splash);
        // getNextStartedActivity removes the intent it returns. Null here means the splash is
        // waiting on the dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ((CheckBox) dialog.findViewById(R.id.cb_agreen_contracts)).setChecked(true);
        // Agree only goes ahead with the box ticked. The next test taps it unticked and stays on
        // the splash.
        dialog.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both keys change: consent is saved, and the dialog is switched off for later launches.
        assertTrue(CacheStore.getValue("AGREE_PRIVATE", false));
        assertFalse(CacheStore.getValue("SHOW_PRIVATE", true));

        // MainActivity is built from the started intent itself, so it receives whatever extras the
        // splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CustomViewPager pager = main.findViewById(R.id.viewpager_home);
        assertEquals(0, pager.getCurrentItem());
        // The tag follows FragmentPagerAdapter's android:switcher:<pager id>:<position> naming, so
        // this finds the fragment for page 0.
        assertTrue(main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":0") instanceof MainFragment);
    }

    @Test
    public void agreeWithoutTickingTheBoxStaysOnSplash() {
        SplashActivity splash = launch();
        View dialog = privacyDialog(splash);

        dialog.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing was started, consent was not saved, and privacyDialog's assertions show the
        // dialog is still up.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(CacheStore.getValue("AGREE_PRIVATE", false));
        privacyDialog(splash);
    }

    /** The ad a launch fetched shows on the next launch, and a tap opens the lesson it names. */
    @Test
    public void splashAdOpensTheLessonItNames() throws Exception {
        // Consent is preset so the first launch skips the dialog and fetches the ad.
        CacheStore.put("AGREE_PRIVATE", true);
        CacheStore.put("SHOW_PRIVATE", false);
        launch();
        // Waits until the first launch has cached splashData, then clears the intents it started
        // so only the second launch's are read.
        com.lorvetec.ylyk.JobSteps.await("the splash ad", () -> !CacheStore.getValue("splashData", "").isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        SplashActivity splash = launch();
        // The second launch shows the cached ad in iv_splash, and tapping it starts
        // AudioPlayActivity.
        com.lorvetec.ylyk.JobSteps.tap(splash, R.id.iv_splash);
        Intent lesson = shadowOf(splash).getNextStartedActivity();
        assertEquals(com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity.class.getName(),
                lesson.getComponent().getClassName());
    }

    @Test
    public void laterLaunchAfterConsentSkipsTheDialog() {
        // With both keys set as after an earlier consent, the splash neither adds the dialog nor
        // waits, and it starts MainActivity straight away.
        CacheStore.put("AGREE_PRIVATE", true);
        CacheStore.put("SHOW_PRIVATE", false);

        SplashActivity splash = launch();

        assertNull(splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
