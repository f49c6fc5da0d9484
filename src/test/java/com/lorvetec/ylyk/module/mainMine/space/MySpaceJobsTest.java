/*
 * Drives the my-space screens end to end under Robolectric with the Backend rule. The mineTab
 * helper logs in, seeds two collected lessons and one reading, and returns the Mine tab, so each
 * test starts from the same data. The collections and recordings tests open MySpaceActivity from
 * different Mine tab entries and check which pager page it lands on, its rows, search and delete.
 * The rating test drives the MySpaceActivity and AudioPlayActivity lifecycles by hand, in the
 * order a back press gives, until a popup with the report entry shows.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import com.lorvetec.ylyk.JobSteps;
import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.mainMine.report.ReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.reveal;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.shownTexts;
import static com.lorvetec.ylyk.JobSteps.swipe;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * My space: collections and recordings, opened from the Mine tab by a user logged in through the
 * login screens; a lesson opened from it asks for a rating when it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MySpaceJobsTest {
    @Rule
    public final Backend server = new Backend();

    /** Logs in through the login screens and opens the Mine tab of the home screen. */
    private View mineTab(String phone) throws Exception {
        Intent home = logIn(server, phone);
        // two lessons collected from the player
        post(ApiUrls.COLLECT_COURSE, "{\"option\":\"collect\",\"courseId\":\"201\"}");
        post(ApiUrls.COLLECT_COURSE, "{\"option\":\"collect\",\"courseId\":\"203\"}");
        // and a reading of the first one's whole text, as the read-aloud practice uploads it
        post(ApiUrls.UPLOAD_READ_RECORD, "{\"records\":[{\"courseId\":\"201\",\"exerciseType\":\"full\","
                + "\"score\":\"87\",\"recordTime\":\"2026-12-01 08:30:00\",\"uuid\":\"r1\"}]}");

        return JobSteps.mineTab(home);
    }

    @Test
    public void collectionsListSearchAndDelete() throws Exception {
        View mine = mineTab("13812345678");
        TextView collections = mine.findViewById(R.id.ll_mr_new);
        assertEquals("收藏", collections.getText().toString());
        tap(collections);
        MySpaceActivity space = open(MySpaceActivity.class, nextStarted(MySpaceActivity.class));
        // Entering through the collections entry selects pager page index 2; the recordings entry
        // selects index 1.
        assertEquals(2, ((ViewPager) space.findViewById(R.id.cvp_content)).getCurrentItem());
        View page = space.findViewById(R.id.rv_space_collection);
        // Both seeded collections must be listed before searching, so the later drop to one row
        // shows the filter at work.
        await("the collections", () -> shownTexts(page, new ArrayList<>()).contains("City Parks Grow Greener")
                && shownTexts(page, new ArrayList<>()).contains("The Fox and the Grapes"));
        assertFalse(shownTexts(space.getWindow().getDecorView(), new ArrayList<>()).contains("提示"));

        // searching narrows the list to the matching lesson
        TextView search = space.findViewById(R.id.edit_search);
        search.setText("fox");
        // Fires the search action on the field directly, as the keyboard's search key would, once
        // the keyword is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait is on City Parks Grow Greener vanishing, not on the fox appearing, because the
        // unfiltered list already shows the fox.
        await("the search result", () -> !shownTexts(page, new ArrayList<>()).contains("City Parks Grow Greener"));
        RecyclerView list = (RecyclerView) page;
        assertEquals(1, list.getChildCount());
        assertTrue(shownTexts(page, new ArrayList<>()).contains("The Fox and the Grapes"));

        // deleting it leaves nothing for the search, and the backend keeps only the other lesson
        swipe(list.getChildAt(0), -list.getWidth() / 2f, 0);
        tap(list.getChildAt(0).findViewById(R.id.tv_delete));
        // The search for fox now matches nothing, so the empty view shows the search-specific hint
        // rather than a plain empty list.
        await("the delete", () -> space.findViewById(R.id.rl_empty_content).isShown());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("没有找到相关搜索内容\n换个搜索词试试吧~",
                ((TextView) space.findViewById(R.id.tv_empty_hint)).getText().toString());
        // An empty keyword with type collect asks the backend for every stored collection,
        // independent of the screen; the raw response doubles as the assertion message.
        String stored = post(ApiUrls.SEARCH_SPACE, "{\"type\":\"collect\",\"keywords\":\"\",\"page\":\"1\"}");
        assertTrue(stored, stored.contains("City Parks Grow Greener"));
        assertFalse(stored, stored.contains("The Fox and the Grapes"));
    }

    @Test
    public void recordingsListTheReadingsOfEachLesson() throws Exception {
        View mine = mineTab("13812345678");
        tap(reveal(mine.findViewById(R.id.ll_record)));
        MySpaceActivity space = open(MySpaceActivity.class, nextStarted(MySpaceActivity.class));
        assertEquals(1, ((ViewPager) space.findViewById(R.id.cvp_content)).getCurrentItem());
        RecyclerView list = null;
        // The record list lives in MySpaceRecordFragment's own view, so it is looked up through
        // the fragment manager; list stays null if that fragment is absent.
        for (Fragment f : space.getSupportFragmentManager().getFragments()) {
            if (f instanceof MySpaceRecordFragment) list = f.requireView().findViewById(R.id.recyclerview);
        }
        // list is reassigned in the loop, so this effectively final copy is what the lambda below
        // can capture.
        RecyclerView lessons = list;
        // Only course 201 has a reading, so exactly one lesson row is expected.
        await("the recorded lesson", () -> lessons.getChildCount() == 1);
        View row = lessons.getChildAt(0);
        assertEquals("City Parks Grow Greener", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1条录音", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        // Readings sit in a nested list inside the lesson row; its first child is the one seeded
        // reading.
        View reading = ((RecyclerView) row.findViewById(R.id.rv_record_list)).getChildAt(0);
        assertEquals(Arrays.asList("2026-12-01", "87分"), Arrays.asList(
                ((TextView) reading.findViewById(R.id.tv_createTime)).getText().toString(),
                ((TextView) reading.findViewById(R.id.tv_recordScore)).getText().toString()));
    }

    @Test
    public void leavingAStudiedLessonAsksToRateTheAppAndLeadsToFeedback() throws Exception {
        View mine = mineTab("13812345678");
        // the learner has listened to a lesson before
        post(ApiUrls.uploadLearnRecordUrl, "{\"records\":[{\"uuid\":\"l1\",\"courseGoodsId\":\"1203\",\"listenRecords\":[{\"duration\":60}]}]}");
        tap(mine.findViewById(R.id.ll_mr_new));
        // Built through a controller rather than open, so the test can pause, stop, restart and
        // resume my space itself.
        ActivityController<MySpaceActivity> space =
                Robolectric.buildActivity(MySpaceActivity.class, nextStarted(MySpaceActivity.class)).setup();
        View page = space.get().findViewById(R.id.rv_space_collection);
        await("the collections", () -> find(page, "City Parks Grow Greener") != null);
        View row = find(page, "City Parks Grow Greener");
        while (row.getId() != R.id.rl_content) row = (View) row.getParent();
        tap(row);
        ActivityController<AudioPlayActivity> lesson =
                Robolectric.buildActivity(AudioPlayActivity.class, nextStarted(AudioPlayActivity.class)).setup();
        // Moves my space to stopped, as when the lesson screen covers it.
        space.pause().stop();
        // The lesson must have loaded, shown by the clock-in control being selected, before it is
        // closed.
        await("the free lesson's clock-in", () -> lesson.get().findViewById(R.id.tv_take_card).isSelected());

        // back on my space, the closed lesson page has it ask for a rating
        tap(lesson.get().findViewById(R.id.ib_back));
        // The order follows a back press: the lesson pauses, my space restarts and resumes, and
        // only then is the lesson stopped and destroyed, so the prompt is looked for once my space
        // is in front again.
        lesson.pause();
        space.restart().resume();
        lesson.stop().destroy();
        await("the rating prompt", () -> {
            // Only a showing popup whose content holds ll_report counts, so an earlier popup
            // doesn't satisfy the wait.
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest.isShowing() && latest.getContentView().findViewById(R.id.ll_report) != null;
        });
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_report));
        // The tap on the report entry is expected to start ReportActivity, and nextStarted is
        // asked for exactly that activity.
        nextStarted(ReportActivity.class);
    }
}
