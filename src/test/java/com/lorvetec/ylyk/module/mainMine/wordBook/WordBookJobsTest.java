/*
 * Tests the word book under Robolectric. openWordBook logs in, adds words to the backend one at a
 * time and opens the book from the Mine tab, waiting until every word has a row. rows, row and
 * count read the laid-out list and the word count; toastText reads the app's custom toast view;
 * backendBook fetches the backend's stored list, so deletes are checked both on screen and on the
 * backend. The tests cover sorting, swipe and batch delete, exporting the selection to a cache
 * file, the emptied book, and a word's detail with its source lesson.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.mainMine.wordBook.wordDetail.WordDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.mineTab;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.shownTexts;
import static com.lorvetec.ylyk.JobSteps.swipe;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * The word book (sort, delete one or many, export the selection) and a word's detail with
 * its source lesson, opened from the Mine tab for a user whose book the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WordBookJobsTest {
    @Rule
    public final Backend server = new Backend();

    /** The words of the list's rows, top to bottom. */
    private static List<String> rows(WordBookActivity book) {
        // Reads only the rows currently laid out as children of the RecyclerView, so the tests
        // rely on the fixed screen size in the Config giving each word a row.
        RecyclerView list = book.findViewById(R.id.rv_content);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_word)).getText().toString());
        }
        return words;
    }

    private static View row(WordBookActivity book, String word) {
        RecyclerView list = book.findViewById(R.id.rv_content);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (word.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_word)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // A word without a laid-out row fails the test here instead of returning null.
        throw new AssertionError(word + " is not listed");
    }

    private static String count(WordBookActivity book) {
        return ((TextView) book.findViewById(R.id.tv_word_count)).getText().toString();
    }

    /** Logs in through the login screens, adds the words to the backend's book and opens it from the Mine tab. */
    private WordBookActivity openWordBook(String phone, String... words) throws Exception {
        Intent home = logIn(server, phone);
        for (String word : words) {
            post("v1/wordbook/add", "{\"word\":\"" + word + "\"}");
            // The short pause gives each add a later time than the one before, which the date sort
            // relies on: valley, plant and shade added in that order list as shade, plant, valley.
            Thread.sleep(5);
        }
        tap(mineTab(home).findViewById(R.id.ll_word_book));
        WordBookActivity book = open(WordBookActivity.class, nextStarted(WordBookActivity.class));
        // With no words given, the wait is met at once by the empty list.
        await("the words", () -> rows(book).size() == words.length);
        return book;
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // A missing or unreadable file reads as empty, so the export wait keeps polling
            // instead of throwing.
            return "";
        }
    }

    /** The text of the latest toast, whose view is the app's own. */
    private static String toastText() {
        // null when no toast has been shown at all.
        if (ShadowToast.getLatestToast() == null) return null;
        List<TextView> found = new ArrayList<>();
        collect(ShadowToast.getLatestToast().getView(), found);
        // Falls back to ShadowToast's recorded text only when the toast view holds no TextView.
        return found.isEmpty() ? ShadowToast.getTextOfLatestToast() : found.get(0).getText().toString();
    }

    private static void collect(View v, List<TextView> out) {
        // Walks the tree parent first, so the first TextView collected is the first one in tree
        // order.
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The words the backend holds for the user. */
    private String backendBook() throws Exception {
        // Only page 1 is fetched; the tests here add at most three words.
        return post("v1/wordbook/list", "{\"page\":1}");
    }

    @Test
    public void wordBookSortsByLetterOrDateAndDeletesOne() throws Exception {
        WordBookActivity book = openWordBook("13812345678", "valley", "plant", "shade");

        // letter order by default, with a letter heading on each first word
        assertEquals(Arrays.asList("plant", "shade", "valley"), rows(book));
        assertEquals("3", count(book));
        List<String> seen = shownTexts(book.findViewById(R.id.rv_content), new ArrayList<>());
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("P", "S", "V", "v. 种植")));

        // by date: the latest added first
        tap(book, R.id.tv_sort_time);
        assertEquals(Arrays.asList("shade", "plant", "valley"), rows(book));
        // The words were added during this test, so the date the date sort shows is today's,
        // formatted yyyy-MM-dd.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertTrue(shownTexts(book.findViewById(R.id.rv_content), new ArrayList<>()).contains(today));

        // swipe-delete one: gone from the page and from the backend's book
        swipe(row(book, "plant"), -row(book, "plant").getWidth() / 2f, 0);
        tap(row(book, "plant").findViewById(R.id.tv_delete));
        await("the removal", () -> rows(book).equals(Arrays.asList("shade", "valley")));
        assertEquals("2", count(book));
        // The backend is polled rather than read once. backendBook's checked exception is rethrown
        // as an AssertionError so a failure ends the test from inside the predicate. The quoted
        // words keep substrings of other fields from matching.
        await("the backend's book without it", () -> {
            try {
                String left = backendBook();
                return left.contains("\"shade\"") && !left.contains("\"plant\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void selectedWordsExportAsTextAndDeleteTogether() throws Exception {
        WordBookActivity book = openWordBook("13812345678", "valley", "plant", "shade");
        // Edit mode shows the operation bar with export and delete, and turns a row tap into
        // selecting the word instead of opening its detail.
        tap(book, R.id.ll_editor_words);
        assertTrue(book.findViewById(R.id.cv_operation_layout).isShown());

        // nothing selected: export says so
        tap(book, R.id.tv_export_words);
        // The toast uses the app's own view, hence toastText rather than ShadowToast's text.
        await("the empty-selection toast", () -> "请选择单词～".equals(toastText()));

        tap(row(book, "plant").findViewById(R.id.rl_root));
        tap(row(book, "valley").findViewById(R.id.rl_root));
        File export = new File(book.getCacheDir(), "乐学课堂单词本.txt");
        // Deleting any earlier file means exists() can only turn true through this export.
        export.delete();
        tap(book, R.id.tv_export_words);
        // Each selected word is numbered by its place in the whole list, so plant is 1 and valley
        // 3, with shade's 2 skipped. Each entry is followed by two phonetic lines (identical for
        // these words), the meaning and a blank line.
        String expected = "1.plant\nplɑːnt\nplɑːnt\nv. 种植\n\n3.valley\nˈvæli\nˈvæli\nn. 山谷\n\n";
        await("the export file", () -> export.exists() && read(export).equals(expected));
        // the file goes to WeChat, which this device lacks
        await("the share toast", () -> "请先安装微信".equals(toastText()));

        // delete the selection after confirming
        tap(book, R.id.tv_delete_words);
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(confirm.getContentView().findViewById(R.id.tv_dialog_delete));
        // Only shade, which was never selected, remains.
        await("the batch removal", () -> rows(book).equals(Arrays.asList("shade")));
        String left = backendBook();
        assertTrue(left, left.contains("\"shade\"") && !left.contains("\"plant\"") && !left.contains("\"valley\""));

        // the last word deleted too: the emptied book shows its hint in place of the list
        tap(row(book, "shade").findViewById(R.id.rl_root));
        tap(book, R.id.tv_delete_words);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dialog_delete));
        await("the empty hint", () -> book.findViewById(R.id.tv_hint).isShown());
        assertEquals("暂无单词，快去学习吧～", ((TextView) book.findViewById(R.id.tv_hint)).getText().toString());
        // The hint takes the list's place rather than showing beside it.
        assertFalse(book.findViewById(R.id.rv_content).isShown());
    }

    @Test
    public void wordDetailShowsItsLessonAndOpensIt() throws Exception {
        WordBookActivity book = openWordBook("13812345678", "shade");
        // Outside edit mode, a row tap opens the word's detail.
        tap(row(book, "shade").findViewById(R.id.rl_root));
        WordDetailActivity detail = open(WordDetailActivity.class, nextStarted(WordDetailActivity.class));
        assertEquals("shade", ((TextView) detail.findViewById(R.id.tv_word)).getText().toString());
        // The source lesson section shows only once it has loaded, hence the wait.
        await("the source lesson", () -> detail.findViewById(R.id.ll_source).isShown());
        assertEquals("City Parks Grow Greener",
                ((TextView) detail.findViewById(R.id.tv_source_title)).getText().toString());

        tap(detail, R.id.cv_source);
        Intent lesson = nextStarted(AudioPlayActivity.class);
        // Searching the extras' string form checks that lesson 1201 is passed on without depending
        // on the key it is stored under.
        assertTrue(lesson.getExtras().toString(), lesson.getExtras().toString().contains("1201"));
    }
}
