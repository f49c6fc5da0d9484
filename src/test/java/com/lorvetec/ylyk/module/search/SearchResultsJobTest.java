/*
 * Checks the search flow under Robolectric without logging in. MainActivity is built directly, and
 * its search switcher starts SearchActivity. A keyword submitted through the keyboard's search
 * action brings results, and clicking an album starts AlbumCourseActivity. nextStarted and screen
 * poll by sleeping in real time and advancing the main looper, so work done off the main thread
 * has time to land.
 */
package com.lorvetec.ylyk.module.search;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.lorvetec.ylyk.JobSteps.shown;
import static com.lorvetec.ylyk.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: a word typed in the search box gives the backend's matches, and one opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsJobTest {
    @Rule
    public final Backend server = new Backend();

    private static Intent nextStarted() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Polls up to 100 rounds of 20 ms real sleep plus 100 ms of looper time, about 2 s of real
        // time in all, and returns null if nothing was started by then.
        for (int i = 0; i < 100 && app.peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return app.getNextStartedActivity();
    }

    private static List<String> screen(Activity activity, Predicate<List<String>> done) throws Exception {
        List<String> texts = new ArrayList<>();
        // Up to 100 rounds of 50 ms each. The last snapshot is returned even when done never held,
        // so the caller's assertion shows what the screen had.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            texts(activity.getWindow().getDecorView(), texts);
            if (done.test(texts)) break;
        }
        return texts;
    }

    @Test
    public void typedWordShowsTheMatchesAndOneOpens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Runs the tasks queued during setup before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_search_switcher).performClick();
        Intent next = nextStarted();
        // the tab host's own popup may come first
        while (next != null && !SearchActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        // Waits for the hot words to load before typing.
        List<String> texts = screen(search, t -> t.contains("口语"));
        assertTrue(texts.toString(), texts.contains("新闻") && texts.contains("口语"));
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("故事");
        // the keyboard's key is the search action the field asks for (enter would submit on its down and up)
        EditorInfo info = new EditorInfo();
        android.view.inputmethod.InputConnection keyboard = box.onCreateInputConnection(info);
        // Masking with IME_MASK_ACTION keeps only the action bits, confirming that the field asks
        // the keyboard for a search key.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, info.imeOptions & EditorInfo.IME_MASK_ACTION);
        // Submitting through the input connection, as a soft keyboard would, fires the action
        // once.
        keyboard.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        texts = screen(search, t -> t.contains("英文故事精读"));
        assertTrue(texts.toString(), texts.contains("英文故事精读") && texts.contains("The Fox and the Grapes"));
        // the hot words and history give way to the results; an album of another subject is no match
        assertFalse(texts.toString(), texts.contains("每日英语新闻") || texts.contains("口语"));

        View album = shown(search.getWindow().getDecorView(), "英文故事精读");
        while (!album.hasOnClickListeners()) album = (View) album.getParent();
        album.performClick();
        next = nextStarted();
        assertEquals(AlbumCourseActivity.class.getName(), next.getComponent().getClassName());
        // The album's id travels inside the bundle extra named bundle.
        assertEquals("1102", next.getBundleExtra("bundle").getString("albumGoodsId"));
    }
}
