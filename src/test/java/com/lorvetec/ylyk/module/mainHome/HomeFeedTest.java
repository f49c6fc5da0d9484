/*
 * Launches the app as the launcher would and accepts the privacy dialog on the splash. It then
 * builds MainActivity from the Intent the splash started and waits for the home tab to show the
 * backend's seed modules. Home page fragments are children of the first pager page, so texts are
 * gathered through that page's child fragment manager. The test ends by scrolling to the free
 * column and opening its album.
 */
package com.lorvetec.ylyk.module.mainHome;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.lorvetec.ylyk.JobSteps.closePromo;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.reveal;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed job: after consent the home tab fills from the backend's home data, one section
 * per module (the banner, the category diamonds, the hot albums, the free column).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Rule
    public final Backend server = new Backend();

    @Test
    public void afterConsentTheHomeTabShowsTheSeedModules() throws Exception {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the Intent the launcher sends, so the splash runs
        // its first-start path.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The consent dialog is a DialogFragment found by its tag; its checkbox is checked before
        // agree is clicked.
        View dialog = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"))
                .getDialog().getWindow().getDecorView();
        ((CheckBox) dialog.findViewById(R.id.cb_agreen_contracts)).setChecked(true);
        dialog.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The splash only records the next activity, so MainActivity is built from that Intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        Fragment mainFragment = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":0");
        List<String> texts = new ArrayList<>();
        // the home data comes back from the backend on another thread
        for (int i = 0; i < 100 && !texts.contains("每日英语新闻"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            for (Fragment page : mainFragment.getChildFragmentManager().getFragments()) {
                if (page instanceof HomePageFragment) texts(page.requireView(), texts);
            }
        }
        assertTrue(texts.toString(), texts.contains("听力精讲") && texts.contains("口语视频"));
        assertTrue(texts.toString(), texts.contains("热门专辑") && texts.contains("每日英语新闻"));

        // the free column's row shows its album's cover and opens the album
        closePromo(main);
        // findFirst().get() throws if no HomePageFragment has been added.
        HomePageFragment home = (HomePageFragment) mainFragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).findFirst().get();
        RecyclerView feed = home.rvIndex;
        // Half a list height per scroll, up to 20 times, until the free column's title is bound.
        for (int i = 0; i < 20 && find(feed, "免费专栏") == null; i++) {
            feed.scrollBy(0, feed.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = find(feed, "免费专栏");
        while (row.getParent() != feed) row = (View) row.getParent();
        reveal(row);
        assertNotNull(row.<ImageView>findViewById(R.id.courseCover).getDrawable());
        tap(row);
        // The free column's row opens album 1101.
        assertEquals("1101", nextStarted(AlbumCourseActivity.class).getBundleExtra("bundle").getString("albumGoodsId"));
    }

}
