/*
 * Checks two main tabs under Robolectric against the Backend rule. For a logged-in user, the desk
 * tab shows categories, medals, listening time and this week's calendar, and a slow drag of the
 * medal row snaps to whole pages. For a guest, the discover tab shows the backend's modules.
 * tapTab is shared with the category tests in the same package; it finds a tab by its text and
 * taps its clickable ancestor. dragLeft builds a finger path of small steps ending at rest, and
 * the medal test measures the snap against the first cell's width.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.JobSteps.Backend;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.mainHome.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.lorvetec.ylyk.JobSteps.centre;
import static com.lorvetec.ylyk.JobSteps.closePromo;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.finger;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.pageTexts;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.settle;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The desk job: a logged-in user taps the 书桌 tab and sees the desk the backend keeps
 * for them, with the time listened; the discover job: the 发现 tab shows the backend's discover modules.
 */
@RunWith(RobolectricTestRunner.class)
public class DeskDiscoverJobsTest {
    @Rule
    public final Backend server = new Backend();

    /** Taps the bottom tab that reads this title. */
    static void tapTab(MainActivity main, String title) {
        List<View> found = new ArrayList<>();
        main.findViewById(R.id.tab_layout).findViewsWithText((ArrayList<View>) (List<?>) found, title,
                View.FIND_VIEWS_WITH_TEXT);
        // The first match is used; a title that is not in the tab bar fails here with
        // IndexOutOfBoundsException.
        View tab = found.get(0);
        // The text itself may not be clickable, so the loop climbs to the first ancestor with a
        // click listener, which is the tab.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tap(tab);
    }

    @Test
    public void loggedInDeskTabShowsTheUsersDeskFromTheBackend() throws Exception {
        Intent home = logIn(server, "13812345678");
        // two and a half minutes listened today
        post(ApiUrls.uploadLearnRecordUrl, "{\"records\":[{\"uuid\":\"l1\",\"courseGoodsId\":\"1201\",\"listenRecords\":[{\"duration\":150}]}]}");
        MainActivity main = open(MainActivity.class, home);
        tapTab(main, "书桌");
        // Item 1 of the home pager is the desk page.
        assertEquals(1, main.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewpager_home).getCurrentItem());

        List<String> texts = pageTexts(main, 1, t -> t.contains("默认分类") && t.contains("初来乍到") && t.contains("累计："));
        assertTrue(texts.toString(), texts.contains("默认分类") && texts.contains("0个专辑"));
        assertTrue(texts.toString(), texts.contains("初来乍到") && texts.contains("坚持一周"));
        // today's and the total listening time, in the same unit as the day's lessons
        assertEquals(texts.toString(), "2分钟", texts.get(texts.indexOf("今日听课时长：") + 1));
        assertEquals(texts.toString(), "2分钟", texts.get(texts.indexOf("累计：") + 1));

        // the learning calendar is this week's, Sunday to Saturday, each day's name above its date
        List<String> week = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // DAY_OF_WEEK is 1 on Sunday, so adding 1 − day goes back to this week's Sunday; on a
        // Wednesday (4) it moves back three days.
        day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
        for (String name : new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"}) {
            week.add(name);
            // The day of the month has no leading zero, so the 1st shows as "1".
            week.add(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            day.add(Calendar.DATE, 1);
        }
        // indexOfSubList needs all fourteen texts in a row and in this order: each day's name,
        // then its date.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, week) >= 0);
    }

    @Test
    public void aSlowDragOfTheMedalsRestsOnAWholePage() throws Exception {
        Intent home = logIn(server, "13812345678");
        // eight medals: two pages of four
        java.lang.reflect.Field seed = server.getStore().getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        JsonArray medals = ((JsonObject) seed.get(server.getStore())).getAsJsonArray("medals");
        for (int i = 3; i <= 8; i++) {
            // deepCopy makes each added medal its own object, so setting its type and name leaves
            // the first medal unchanged.
            JsonObject medal = medals.get(0).getAsJsonObject().deepCopy();
            medal.addProperty("medalType", i);
            medal.addProperty("medalName", "Medal " + i);
            medals.add(medal);
        }
        MainActivity main = open(MainActivity.class, home);
        closePromo(main);
        tapTab(main, "书桌");
        pageTexts(main, 1, t -> t.contains("初来乍到"));
        View desk = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":1").requireView();
        // Scrolls the desk's first RecyclerView to the top so the medal row is laid out before it
        // is looked up.
        find(desk, RecyclerView.class).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The medal row is found by a literal numeric id.
        RecyclerView row = desk.findViewById(2131364053);
        LinearLayoutManager pages = (LinearLayoutManager) row.getLayoutManager();
        // The first cell's width is the unit for the drag lengths below.
        int cell = row.getChildAt(0).getWidth();

        // a cell and a half settles back on the first page, three cells on the second
        dragLeft(row, cell * 3 / 2);
        assertEquals(0, pages.findFirstVisibleItemPosition());
        assertEquals(row.getPaddingLeft(), pages.getDecoratedLeft(pages.findViewByPosition(0)));
        dragLeft(row, cell * 3);
        // Position 4 is the fifth medal, the first of the second page of four; its left edge must
        // sit on the list's left padding.
        assertEquals(4, pages.findFirstVisibleItemPosition());
        assertEquals(row.getPaddingLeft(), pages.getDecoratedLeft(pages.findViewByPosition(4)));
    }

    /** A finger's slow drag to the left across the list by this many pixels, at rest before it lifts (no fling). */
    private static void dragLeft(View list, int by) {
        // The drag runs through the list's centre, starting half its length to the right of it.
        float[] at = centre(list);
        float density = list.getResources().getDisplayMetrics().density;
        // The touch slop is added because the first slop pixels of a move do not scroll. For
        // example, by = 300 with a slop of 16 gives length 316 and starts 158 px right of the
        // centre.
        float length = by + ViewConfiguration.get(list.getContext()).getScaledTouchSlop(), from = at[0] + length / 2;
        List<float[]> path = new ArrayList<>();
        path.add(new float[]{from, at[1], 0});
        for (float moved = 0; moved < length; ) {
            // Steps are 8 dp apart, and the last one is clamped to length; at density 2 that is 16
            // px steps, 20 points for 316 px.
            moved = Math.min(length, moved + 8 * density);
            path.add(new float[]{from - moved, at[1], 16});
        }
        // Repeating the end point six times leaves the finger still before the lift, which is the
        // "at rest" of the Javadoc.
        for (int i = 0; i < 6; i++) path.add(new float[]{from - length, at[1], 50});
        finger(list, true, path.toArray(new float[0][]));
        // A second of main-looper time lets the snap scroll finish before settle and the position
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    @Test
    public void discoverTabShowsTheBackendModules() throws Exception {
        // No logIn here: the discover tab is opened as a guest.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tapTab(main, "发现");

        // Page 2 of the home pager is the discover page.
        List<String> texts = pageTexts(main, 2, t -> t.contains("为你推荐") && t.contains("新品上架"));
        assertTrue(texts.toString(), texts.contains("为你推荐") && texts.contains("新品上架"));
        assertTrue(texts.toString(), texts.contains("每日英语新闻") && texts.contains("Short news stories, one a day."));
    }
}
