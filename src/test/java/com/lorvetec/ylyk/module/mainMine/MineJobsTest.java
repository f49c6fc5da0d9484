package com.lorvetec.ylyk.module.mainMine;

import com.lorvetec.ylyk.FreshProcess;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainMine.wordBook.WordBookActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.tap;

/**
 * The Mine tab jobs for a logged-in user: the profile summary (job 22) and the word book the
 * backend holds for the user, opened from the tab (job 49).
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private BackendServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        baseUrl = server.start();
        CacheStore.put("testURL", baseUrl);
        UserSession.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        UserSession.clear();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Adds a word to the user's book through the backend's word-book add route. */
    private void addWord(String word) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "v1/wordbook/add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", UserSession.getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"word\":\"" + word + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void mineTabShowsProfileAndOpensTheBackendWordBook() throws Exception {
        Intent home = logIn(server, "13812345678");
        addWord("valley");

        MainActivity main = open(MainActivity.class, home);
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        tap(tabs.getChildAt(3));
        View mine = ((MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":3")).requireView();

        assertEquals("用户5678", text(mine, R.id.tv_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_user_data).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_not_login).getVisibility());
        assertTrue(text(mine, R.id.tv_id), text(mine, R.id.tv_id).contains(UserSession.getUserId()));
        // the follow, fans and certificate counts come from the backend's mine data
        await("the mine data", () -> !text(mine, R.id.tv_fans).isEmpty());
        assertEquals("0", text(mine, R.id.tv_follow));

        tap(mine.findViewById(R.id.ll_word_book));
        WordBookActivity wordBook = open(WordBookActivity.class, nextStarted(WordBookActivity.class));
        RecyclerView list = wordBook.findViewById(R.id.rv_content);
        List<String> words = new ArrayList<>();
        await("the word list", () -> {
            words.clear();
            texts(list, words);
            return words.contains("valley");
        });
        // the page's own count in its header comes before the list item's view of the same id
        assertEquals("1", text(wordBook.getWindow().getDecorView(), R.id.tv_word_count));
    }
}
