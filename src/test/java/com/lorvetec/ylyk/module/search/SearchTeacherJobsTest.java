package com.lorvetec.ylyk.module.search;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorvetec.ylyk.JobSteps.Backend;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.SelfCheck;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.check.SelfCheckActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.teacher.TeacherInfoActivity;
import com.lorvetec.ylyk.module.teacher.TeacherListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.List;

import static com.lorvetec.ylyk.JobSteps.closePromo;
import static com.lorvetec.ylyk.JobSteps.awaitToast;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.pageTexts;
import static com.lorvetec.ylyk.JobSteps.screen;
import static com.lorvetec.ylyk.JobSteps.shown;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The clipboard routes of the tab host to search and to the self-check, and
 * the teacher list, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTeacherJobsTest {
    @Rule
    public final Backend server = new Backend();

    /** The start of this screen among those the app started meanwhile (a tab host's popups come too), or null. */
    private static Intent startedAmong(Class<?> type) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 40; i++) {
            for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
                if (type.getName().equals(next.getComponent().getClassName())) return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void clipboardHotwordOpensSearchAndTheMarkerOpensTheSelfCheck() throws Exception {
        clipboard().setPrimaryClip(ClipData.newPlainText("", "快来听《故事》"));
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent next = startedAmong(SearchActivity.class);
        assertEquals("快来听《故事》", next.getStringExtra("search_content"));
        // searching the sentence finds what its hot word names
        SearchActivity search = open(SearchActivity.class, next);
        tap(search.findViewById(R.id.tv_search));
        // (on the search's own screen: the home's rows below name it too)
        screen(t -> shown(search.getWindow().getDecorView(), "英文故事精读") != null);
        assertTrue(shown(search.getWindow().getDecorView(), "英文故事精读") != null);
        assertFalse(clipboard().getPrimaryClip().getItemAt(0).getText().toString().contains("故事"));

        // a text without a known hotword opens nothing
        clipboard().setPrimaryClip(ClipData.newPlainText("", "快来听《天气》"));
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertNull(startedAmong(SearchActivity.class));

        clipboard().setPrimaryClip(ClipData.newPlainText("", "see learnhub.example-self-check now"));
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        next = startedAmong(SelfCheckActivity.class);
        SelfCheckActivity check = open(SelfCheckActivity.class, next);
        // the app's own API ping reaches the backend replacement and reports its time
        String apiPing = "";
        for (int i = 0; i < 100 && !apiPing.endsWith("ms"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            androidx.recyclerview.widget.RecyclerView rows = check.findViewById(R.id.rv_content);
            for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                if ("友邻API Ping".equals(((SelfCheck) row).getName())) apiPing = ((SelfCheck) row).getDesc();
            }
        }
        assertTrue(apiPing, apiPing.endsWith("ms"));
    }

    @Test
    public void searchFindsALessonsTextUnderCourseContentAndTheFieldClears() throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        android.widget.EditText field = search.findViewById(R.id.edit_search);
        // an empty query searches nothing
        tap(search.findViewById(R.id.tv_search));
        awaitToast("请填写要搜索的关键词");

        // a word of a lesson's explanation finds the lesson under 课程内容
        field.setText("verbs");
        tap(search.findViewById(R.id.tv_search));
        List<String> texts = screen(t -> t.contains("课程内容(1)") && t.contains("Listen for the verbs: plant, give, clean."));
        assertTrue(texts.toString(), texts.contains("City Parks Grow Greener"));

        // the clear button, shown again when the field is tapped, empties it and brings back the hot words
        tap(field);
        tap(search.findViewById(R.id.iv_edit_clear));
        assertEquals("", field.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.nested_scroll_view_search).getVisibility());
    }

    @Test
    public void homeTeachersLeadToTheListATeachersAlbumAndVideoLesson() throws Exception {
        // the home 名师 row shows one teacher; its 更多 leads to them all
        MainActivity main = open(MainActivity.class, logIn(server, "13812345678"));
        closePromo(main);
        pageTexts(main, 0, t -> t.contains("名师"));
        androidx.recyclerview.widget.RecyclerView home = find(main.findViewById(R.id.viewpager_home), androidx.recyclerview.widget.RecyclerView.class);
        home.scrollToPosition(0);
        View more = null;
        for (int i = 0; i < 20 && (more = shown(home, "更多")) == null; i++) {
            home.scrollBy(0, home.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        more.requestRectangleOnScreen(new android.graphics.Rect(0, 0, more.getWidth(), more.getHeight()), true);
        tap(more);
        TeacherListActivity list = open(TeacherListActivity.class, nextStarted(TeacherListActivity.class));
        // (the home's course rows under it name Ben Zhou too)
        List<String> texts = screen(t -> t.contains("听力主讲") && t.contains("Ben Zhou"));
        assertTrue(texts.toString(), texts.contains("听力主讲") && texts.contains("Ben Zhou"));
        View teacher = shown(list.getWindow().getDecorView(), "Ben Zhou");
        while (!teacher.hasOnClickListeners()) teacher = (View) teacher.getParent();
        tap(teacher);
        Intent info = nextStarted(TeacherInfoActivity.class);
        assertEquals("302", info.getBundleExtra("bundle").getString("teacherId"));

        // the teacher's page shows the albums they teach; one opens its album page
        TeacherInfoActivity page = open(TeacherInfoActivity.class, info);
        View shownPage = page.getWindow().getDecorView();
        screen(t -> shown(shownPage, "日常口语30讲") != null);
        assertTrue(shown(shownPage, "Ben Zhou") != null && shown(shownPage, "主讲专辑") != null);
        assertNull(shown(shownPage, "每日英语新闻"));
        View album = shown(shownPage, "日常口语30讲");
        while (!album.hasOnClickListeners()) album = (View) album.getParent();
        tap(album);
        assertEquals("1103", nextStarted(AlbumCourseActivity.class).getBundleExtra("bundle").getString("albumGoodsId"));

        // their video lessons are listed under 视频课 and open the video page
        tap(shown(shownPage, "视频课"));
        shownPage.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));
        View lesson = shown(shownPage, "Ordering Coffee");
        while (!lesson.hasOnClickListeners()) lesson = (View) lesson.getParent();
        // the row shows its cover and how often it was studied
        assertTrue(lesson.findViewById(R.id.iv_icon).isShown() && shown(lesson, "0次学习") != null);
        tap(lesson);
        assertEquals("1204", nextStarted(VideoPlayActivity.class).getStringExtra("courseGoodsId"));

        // the always-live room's lesson, further down, reads the length of its programme
        com.lorvetec.ylyk.JobSteps.swipe(lesson, 0, -300);
        shownPage.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));
        View radio = find(shownPage, "全天英语电台");
        assertTrue(com.lorvetec.ylyk.JobSteps.allTexts((View) radio.getParent(), new java.util.ArrayList<>()).contains("1:00:00"));
    }

    @Test
    public void videoLessonsStayWhenAnotherTeacherPageLoadsMore() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("teacherId", "302");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class).putExtra("bundle", args);
        View below = open(TeacherInfoActivity.class, intent).getWindow().getDecorView();
        tap(shown(below, "视频课"));
        below.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));
        screen(t -> shown(below, "Ordering Coffee") != null);

        // the same teacher's page opened again on top; its 视频课 list is scrolled to its end for more
        View top = open(TeacherInfoActivity.class, new Intent(intent)).getWindow().getDecorView();
        tap(shown(top, "视频课"));
        top.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));
        screen(t -> shown(top, "Ordering Coffee") != null);
        com.lorvetec.ylyk.JobSteps.swipe(shown(top, "Ordering Coffee"), 0, -300);
        com.lorvetec.ylyk.JobSteps.swipe(shown(top, "全天英语电台"), 0, -300);
        // the top page's load-more ends, and the page below keeps its own lessons
        String loading = com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_LOADING;
        screen(t -> !com.lorvetec.ylyk.JobSteps.shownTexts(top, new java.util.ArrayList<>()).contains(loading));
        assertFalse(com.lorvetec.ylyk.JobSteps.shownTexts(top, new java.util.ArrayList<>()).contains(loading));
        assertTrue(shown(below, "Ordering Coffee") != null);
    }
}
