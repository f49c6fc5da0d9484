package com.lorvetec.ylyk.module.mainDiscover;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.mainHome.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.pageTexts;
import static com.lorvetec.ylyk.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discover modules (job 21): the rank and notes modules show the backend's rankings and notes, and a
 * ranking opens its full list.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverModulesTest {
    @Rule
    public final Backend server = new Backend();

    @Test
    public void rankAndNotesModulesShow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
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
        for (int i = 0; rank == null && i < 20; i++) {
            rank = page.requireView().findViewById(R.id.top_layout);
            if (rank == null) {
                list.scrollBy(0, list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        rank.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HotTopCourseActivity.class.getName(), next.getComponent().getClassName());
        HotTopCourseActivity top = Robolectric.buildActivity(HotTopCourseActivity.class, next).setup().get();
        RecyclerView rows = top.findViewById(R.id.rv_rank_course_list);
        List<String> ranked = new ArrayList<>();
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        texts(top.getWindow().getDecorView(), ranked);
        assertTrue(ranked.toString(), ranked.contains("听力精讲榜") && ranked.contains("每日英语新闻"));
        // the ranking holds the category's two albums, not the other category's
        assertEquals(2, rows.getAdapter().getItemCount());
    }

}
