package com.lorvetec.ylyk.module.mainDesk;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.FreshProcess;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The desk job (job 17): a logged-in user taps the 书桌 tab and sees the desk the backend keeps
 * for them; the discover job (job 21): the 发现 tab shows the backend's discover modules.
 */
@RunWith(RobolectricTestRunner.class)
public class DeskDiscoverJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        UserSession.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        UserSession.clear();
    }

    /** Taps the bottom tab that reads this title. */
    static void tapTab(MainActivity main, String title) {
        List<View> found = new ArrayList<>();
        main.findViewById(R.id.tab_layout).findViewsWithText((ArrayList<View>) (List<?>) found, title,
                View.FIND_VIEWS_WITH_TEXT);
        View tab = found.get(0);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a main tab's page, scrolled through, once they hold what is awaited. */
    static List<String> pageTexts(MainActivity main, int tab, Predicate<List<String>> done)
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

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void loggedInDeskTabShowsTheUsersDeskFromTheBackend() throws Exception {
        MainActivity main = open(MainActivity.class, logIn(server, "13812345678"));
        tapTab(main, "书桌");
        assertEquals(1, main.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewpager_home).getCurrentItem());

        List<String> texts = pageTexts(main, 1, t -> t.contains("默认分类") && t.contains("初来乍到"));
        assertTrue(texts.toString(), texts.contains("默认分类") && texts.contains("0个专辑"));
        assertTrue(texts.toString(), texts.contains("初来乍到") && texts.contains("坚持一周"));

        // the learning calendar is this week's, Sunday to Saturday
        List<String> week = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
        for (String name : new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"}) {
            week.add(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            week.add(name);
            day.add(Calendar.DATE, 1);
        }
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, week) >= 0);
    }

    @Test
    public void discoverTabShowsTheBackendModules() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tapTab(main, "发现");

        List<String> texts = pageTexts(main, 2, t -> t.contains("为你推荐") && t.contains("新品上架"));
        assertTrue(texts.toString(), texts.contains("为你推荐") && texts.contains("新品上架"));
        assertTrue(texts.toString(), texts.contains("每日英语新闻") && texts.contains("Short news stories, one a day."));
    }
}
