package com.lorvetec.ylyk.module.mainHome;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.flyco.tablayout.CommonTabLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.MainPopBean;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.utils.CacheStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tab host's popups and badges: the backend's home popup shows once and routes to its
 * album; the unread messages put a badge on the Mine tab. Then the popup frequency rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPopupsTest {
    @Rule
    public final Backend server = new Backend();

    private static MainActivity openMain() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static DialogFragment popup(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("mainPop");
    }

    @Test
    public void homePopupShowsOnceAndOpensItsAlbum() throws Exception {
        MainActivity main = openMain();
        // the popup waits for the tab host's first frames
        await("the home popup", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return popup(main) != null && popup(main).getDialog() != null;
        });
        View image = popup(main).getDialog().findViewById(R.id.iv_main);
        tap(image);
        Intent album = nextStarted(AlbumCourseActivity.class);
        assertEquals("1101", album.getBundleExtra("bundle").getString("albumGoodsId"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup(main) == null || popup(main).getDialog() == null || !popup(main).getDialog().isShowing());

        // a later start of the tab host gets the same popup ("once"): it stays hidden
        MainActivity again = openMain();
        await("the second start's popup data", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return CacheStore.getValue("key_app_show_pop_count", 0) == 1;
        });
        assertEquals(null, popup(again));
    }

    @Test
    public void unreadMessagesPutABadgeOnTheMineTab() throws Exception {
        MainActivity main = open(MainActivity.class, logIn(server, "13812345678"));
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewGroup mineTab = (ViewGroup) tabs.getChildAt(3);
        tap(mineTab);
        await("the Mine tab badge", () -> badgeShown(mineTab));
    }

    @Test
    public void seedUserMeetsTheUpdatePrompt() throws Exception {
        // (the letter a new forever member meets: MineJobsTest)
        open(MainActivity.class, logIn(server, "13900000006"));
        await("the update prompt", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing() && find(shown.getContentView(), "修复已知问题，提升播放稳定性") != null;
        });
    }

    /** Whether the tab shows its message dot: a visible text-less mark beside the title. */
    private static boolean badgeShown(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 && v.getBackground() != null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (badgeShown(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private static MainPopBean.DataBean.PopBean pop(int daysAppear, String endDate) {
        MainPopBean.DataBean.PopBean pop = new MainPopBean.DataBean.PopBean();
        pop.setImgUrl("http://127.0.0.1/none.png");
        pop.setDaysAppear(daysAppear);
        pop.setStartDate("2024-01-01");
        pop.setEndDate(endDate);
        pop.setGoType(2);
        pop.setGoodsId(1102);
        pop.setGoodsType("1");
        pop.setPosition("1");
        return pop;
    }

    /** Shows the popup as a new start would (the start resets the per-tab counter); says whether it showed. */
    private static boolean shows(MainActivity main, MainPopBean.DataBean.PopBean pop, int perStartMax) {
        CacheStore.put("key_desk_show_pop_count", 0);
        CacheStore.put("key_app_show_pop_count", perStartMax);
        main.showPop(pop);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = popup(main);
        if (shown == null) return false;
        shown.dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void popupFrequencyRules() {
        MainActivity main = openMain();
        // no popup at all when the start allows none, nor after its end date
        assertFalse(shows(main, pop(1, "2099-12-31"), 0));
        assertFalse(shows(main, pop(1, "2020-01-01"), 5));
        // every N days: once, then not again within N days
        assertTrue(shows(main, pop(3, "2099-12-31"), 5));
        assertFalse(shows(main, pop(3, "2099-12-31"), 5));
        // one show per tab per start: a second popup in the same start stays hidden
        CacheStore.put("key_app_show_pop_count", 5);
        main.showPop(pop(-1, "2098-12-31"));
        shadowOf(Looper.getMainLooper()).idle();
        popup(main).dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        main.showPop(pop(-2, "2098-12-31"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, popup(main));
        // "until read": shows at each start while unread
        assertTrue(shows(main, pop(-2, "2097-12-31"), 5));
        assertTrue(shows(main, pop(-2, "2097-12-31"), 5));
    }
}
