/*
 * Checks the discover tab's rank and notes modules, and the two full-list screens reached from it,
 * under Robolectric with the Backend rule. The first test works MainActivity by hand with
 * buildActivity and the view pager. It scrolls until a ranking's top_layout is bound, builds
 * HotTopCourseActivity from the started Intent and checks its rows, then stops the server and
 * pulls to refresh. The second test reaches RecommendCourseActivity through the recommend module's
 * 更多 and pulls once offline and once with the server stopped. Each pull must end with no
 * ClassicsHeader refreshing text left shown.
 */
package com.lorvetec.ylyk.module.mainDiscover;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.closePromo;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.pageTexts;
import static com.lorvetec.ylyk.JobSteps.shown;
import static com.lorvetec.ylyk.JobSteps.swipe;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discover modules: the rank and notes modules show the backend's rankings and notes, and a
 * ranking opens its full list.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverModulesTest {
    @Rule
    public final Backend server = new Backend();

    @Test
    public void rankAndNotesModulesShow() throws Exception {
        // setup takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Going straight to pager item 2 skips the tab bar; the idle that follows lets the pager
        // attach the discover fragment.
        main.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewpager_home).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":2");
        List<String> texts = pageTexts(main, 2, t -> t.contains("大家的笔记"));
        assertTrue(texts.toString(), texts.contains("热门榜单") && texts.contains("听力精讲榜"));
        assertTrue(texts.toString(), texts.contains("大家的笔记") && texts.contains("Parks with trees are the best!"));

        // the first ranking opens its full list: the category's albums from the backend
        RecyclerView list = find(page.requireView(), RecyclerView.class);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View rank = null;
        // Scrolls half a list height at a time, up to 20 times, because findViewById only sees
        // rows the RecyclerView has attached; if none appears, rank stays null and performClick
        // throws.
        for (int i = 0; rank == null && i < 20; i++) {
            rank = page.requireView().findViewById(R.id.top_layout);
            if (rank == null) {
                list.scrollBy(0, list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        rank.performClick();
        // Robolectric records the started Intent instead of launching the activity, so the ranking
        // screen is built from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HotTopCourseActivity.class.getName(), next.getComponent().getClassName());
        HotTopCourseActivity top = Robolectric.buildActivity(HotTopCourseActivity.class, next).setup().get();
        RecyclerView rows = top.findViewById(R.id.rv_rank_course_list);
        List<String> ranked = new ArrayList<>();
        // Polls up to 100 times at 50 ms, about five seconds, for two rows: the sleep lets the
        // request's thread run, and idle delivers its result on the main looper.
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        texts(top.getWindow().getDecorView(), ranked);
        assertTrue(ranked.toString(), ranked.contains("听力精讲榜") && ranked.contains("每日英语新闻"));
        // the ranking holds the category's two albums, not the other category's
        assertEquals(2, rows.getAdapter().getItemCount());

        // with the server down, a pull on the ranking ends its refresh
        server.stop();
        // A downward swipe of half the list height is the pull that starts a refresh.
        swipe(rows, 0, rows.getHeight() / 2f);
        await("the failed refresh's end",
                () -> shown(top.getWindow().getDecorView(), ClassicsHeader.REFRESH_HEADER_REFRESHING) == null);
    }

    @Test
    public void recommendListPulledOfflineOrWithTheServerDownEndsItsRefresh() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closePromo(main);
        // shown finds the 发现 text in the tab bar, and the loop climbs to the tab that takes the
        // tap.
        View tab = shown(main.findViewById(R.id.tab_layout), "发现");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tap(tab);
        pageTexts(main, 2, t -> t.contains("为你推荐"));
        Fragment page = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":2");
        // Scrolling the module list to the top brings the recommend module and its 更多 on screen.
        find(page.requireView(), RecyclerView.class).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // the recommend module's 更多 opens its full list
        View more = shown(page.requireView(), "更多");
        while (!more.hasOnClickListeners()) more = (View) more.getParent();
        tap(more);
        RecommendCourseActivity recommend = open(RecommendCourseActivity.class, nextStarted(RecommendCourseActivity.class));
        View screen = recommend.getWindow().getDecorView();
        await("the recommended albums", () -> find(screen, "每日英语新闻") != null);

        // offline, a pull sends nothing and ends at once: no refresh header is left spinning
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back after the offline pull.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how ConnectivityManager reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecyclerView rows = recommend.findViewById(R.id.rv_recommend_course_list);
        swipe(rows, 0, rows.getHeight() / 2f);
        // No await offline: the header must already be gone when the swipe returns.
        assertNull(shown(screen, ClassicsHeader.REFRESH_HEADER_REFRESHING));

        // online with the server down, the failed pull ends its refresh too
        shadowOf(connectivity).setActiveNetworkInfo(online);
        server.stop();
        swipe(rows, 0, rows.getHeight() / 2f);
        await("the failed refresh's end", () -> shown(screen, ClassicsHeader.REFRESH_HEADER_REFRESHING) == null);
    }
}
