package com.lorvetec.ylyk.module.mainMine;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.UserPreInfoData;
import com.lorvetec.ylyk.managers.NetStateChangeReceiver;
import com.lorvetec.ylyk.module.letter.LetterActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainMine.wordBook.WordBookActivity;
import com.lorvetec.ylyk.utils.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.lorvetec.ylyk.JobSteps;

import static com.lorvetec.ylyk.JobSteps.allTexts;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.settle;
import static com.lorvetec.ylyk.JobSteps.shown;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.text;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab jobs for a logged-in user: the profile summary and a new forever member's letter and card
 * and the word book the backend holds for the user, opened from the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @Rule
    public final Backend server = new Backend();

    /** Adds a word to the user's book through the backend's word-book add route. */
    private void addWord(String word) throws Exception {
        post("v1/wordbook/add", "{\"word\":\"" + word + "\"}");
    }

    @Test
    public void mineTabShowsProfileAndOpensTheBackendWordBook() throws Exception {
        Intent home = logIn(server, "13812345678");
        addWord("valley");

        MainActivity main = open(MainActivity.class, home);
        JobSteps.closePromo(main);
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
        // a non-member's card offers membership in place of the loading card
        await("the membership card", () -> "无限畅听会员".equals(text(mine, R.id.vip_card_title_txt)));

        tap(mine.findViewById(R.id.ll_word_book));
        WordBookActivity wordBook = open(WordBookActivity.class, nextStarted(WordBookActivity.class));
        RecyclerView list = wordBook.findViewById(R.id.rv_content);
        List<String> words = new ArrayList<>();
        await("the word list", () -> {
            words.clear();
            allTexts(list, words);
            return words.contains("valley");
        });
        // the page's own count in its header comes before the list item's view of the same id
        assertEquals("1", text(wordBook.getWindow().getDecorView(), R.id.tv_word_count));
    }

    @Test
    public void newForeverMemberReadsAndSavesTheLetter() throws Exception {
        MainActivity main = open(MainActivity.class, logIn(server, "13900000007"));
        await("the letter", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return main.getSupportFragmentManager().findFragmentByTag("LetterDialog") != null;
        });
        tap(shown("查看来信"));
        LetterActivity letter = open(LetterActivity.class, nextStarted(LetterActivity.class));
        await("the letter's picture", () -> ((ImageView) letter.findViewById(R.id.iv_letter)).getDrawable() != null);
        // saving waits for the share picture, loaded apart
        await("the letter saved", () -> {
            tap(letter.findViewById(R.id.tv_save));
            return "图片已保存".equals(ShadowToast.getTextOfLatestToast());
        });
        // back from the letter, Mine shows the forever member's card, with no offer to join
        tap(letter.findViewById(R.id.iv_back));
        tap(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3));
        View mine = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":3").requireView();
        await("the forever card", () -> "终身会员".equals(text(mine, R.id.vip_card_title_txt)));
        assertEquals(View.GONE, mine.findViewById(R.id.vip_card_action_txt).getVisibility());
    }

    @Test
    public void theLetterStillOpensAfterThePhoneTurns() throws Exception {
        // a fresh process: the network receiver not yet registered (its static would still hold an earlier test's)
        Field registered = NetStateChangeReceiver.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.set(null, false);
        ActivityController<MainActivity> home = JobSteps.start(MainActivity.class, logIn(server, "13900000007"));
        await("the letter", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.get().getSupportFragmentManager().findFragmentByTag("LetterDialog") != null;
        });
        // turning the phone builds the home and its letter again
        home.recreate();
        settle();
        tap(shown("查看来信"));
        Intent letter = nextStarted(LetterActivity.class);
        assertTrue(((UserPreInfoData) letter.getSerializableExtra("data")).isNewForeverVip());
    }
}
