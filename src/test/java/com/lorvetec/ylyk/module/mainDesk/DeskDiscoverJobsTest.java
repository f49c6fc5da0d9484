package com.lorvetec.ylyk.module.mainDesk;

import android.content.Intent;
import android.view.View;

import com.lorvetec.ylyk.JobSteps.Backend;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.mainHome.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.pageTexts;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        View tab = found.get(0);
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
        day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
        for (String name : new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"}) {
            week.add(name);
            week.add(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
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
