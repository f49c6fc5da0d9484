/*
 * Exercises home-tab work end to end under Robolectric with the Backend rule, plus direct checks
 * of the word-book sync, the calendar reminder popup and banner routing. Helpers are shared by the
 * tests: home logs in and opens MainActivity, launch goes through the splash and consent, mainTab
 * and page find pager pages and their child fragments, and tappable and firstTappable find where a
 * tap lands. row scrolls a list and returns its bound row, and rows and only read the phone's
 * calendar tables. Tests set or read state the app keeps outside the screens, such as CacheStore,
 * PlayerState's word cache and the DAO session.
 */
package com.lorvetec.ylyk.module.mainHome;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.liveshow.ui.LiveShowActivity;
import com.google.android.material.tabs.TabLayout;
import com.lorvetec.ylyk.JobSteps.Backend;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.gen.WordBeanDao;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.collect.CollectRecommendActivity;
import com.lorvetec.ylyk.module.login.collect.RecommendListFragment;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.foreign.ForeignCourseActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.dialog.PopCalendarRemind;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import static com.lorvetec.ylyk.JobSteps.closePromo;
import static com.lorvetec.ylyk.JobSteps.agreeToPrivacyPolicy;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab jobs from the start: the new-user zone and its foreign-press intro, booking and
 * entering live classes from the home feed, the calendar study reminder home offers after the
 * questionnaire, the word book and push tags the tab host syncs; then the rules they
 * rest on: the word book's paging, the reminder's switch and the banner routing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Rule
    public final Backend server = new Backend();

    private MainActivity home(String phone) throws Exception {
        // logIn returns the Intent that opens the tab host for that user.
        return open(MainActivity.class, logIn(server, phone));
    }

    /** Starts the app from the launcher for the logged-in user: the consent, the splash, then the tab host. */
    private MainActivity launch(String phone) throws Exception {
        // The user logs in before the splash starts, so after consent the splash goes on to
        // MainActivity.
        logIn(server, phone);
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        agreeToPrivacyPolicy(splash);
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        closePromo(main);
        return main;
    }

    private static Fragment mainTab(MainActivity main, int index) {
        // This is FragmentPagerAdapter's tag for the home pager's page at this index.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":" + index);
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // The search covers only the children of home page 0; it returns null until a fragment of
        // the type is added, so callers await it.
        for (Fragment f : mainTab(main, 0).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The view that takes the tap on this text: the text itself or the row around it. */
    private static View tappable(View text) {
        View v = text;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void newUserZoneOpensTheForeignPressIntroAndItsTrialLesson() throws Exception {
        MainActivity main = home("13812345601");
        closePromo(main);
        TabLayout tabs = mainTab(main, 0).requireView().findViewById(R.id.tabLayout);
        // The tab layout holds two tabs once the new-user zone is offered; the one at index 1 is
        // the zone.
        await("the zone tab", () -> tabs.getTabCount() == 2);
        tap(tabs.getTabAt(1).view);
        NewUserZoneFragment zone = page(main, NewUserZoneFragment.class);
        await("the zone's foreign-press section", () -> find(zone.requireView(), "每日外刊") != null);
        assertTrue(find(zone.requireView(), "Trains Return to the Valley") != null);
        tap(tappable(find(zone.requireView(), "每日外刊")));

        Intent intro = nextStarted(ForeignCourseActivity.class);
        ForeignCourseActivity foreign = open(ForeignCourseActivity.class, intro);
        View page = foreign.getWindow().getDecorView();
        await("the intro", () -> find(page, "City Parks Grow Greener") != null);
        assertTrue(find(page, "Trains Return to the Valley") != null);
        // The trial control opens lesson 1201 in the audio player.
        tap(foreign.findViewById(R.id.cl_try));
        Intent lesson = nextStarted(AudioPlayActivity.class);
        assertEquals("1201", lesson.getStringExtra("courseGoodsId"));
    }

    /** The row of the list at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition takes effect on the next layout, so the looper runs 20 ms first;
        // findViewByPosition gives null if the row is still not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void homeLiveModuleBooksARoomAndEntersTheOneOnAir() throws Exception {
        MainActivity main = launch("13812345602");
        await("the home feed", () -> page(main, HomePageFragment.class) != null);
        HomePageFragment feed = page(main, HomePageFragment.class);
        RecyclerView list = feed.rvIndex;
        await("the live module", () -> {
            // Each poll jumps to the last item so that the live module, further down, gets bound;
            // the adapter is null until the feed loads.
            if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(list, "周末口语直播课") != null;
        });
        RecyclerView lives = feed.requireView().findViewById(R.id.liveContentRecyclerView);
        // Room 401, the first row, starts unbooked and shows 预约.
        assertTrue(find(row(lives, 0), "预约") != null);
        tap(row(lives, 0).findViewById(R.id.cl_enter));
        await("the booking answer", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend is asked about room 401 directly, so the check reads its stored booking
        // rather than the screen.
        assertTrue(post(ApiUrls.LIVE_DATA, "{\"roomId\":\"401\"}").contains("\"preBookStatus\":1"));
        assertTrue(find(row(lives, 0), "已预约") != null);
        // "book all" books the rooms not booked yet, then hides itself
        View bookAll = feed.requireView().findViewById(R.id.bookAllButton);
        tap(bookAll);
        await("the book-all answer", () -> bookAll.getVisibility() == View.GONE);
        // Room 403 was not booked before, so book-all must have booked it.
        assertTrue(post(ApiUrls.LIVE_DATA, "{\"roomId\":\"403\"}").contains("\"preBookStatus\":1"));

        tap(row(lives, 2));
        // The room on air, row 2, enters the live room with a sign extra for room 403.
        LPSignEnterRoomModel sign = (LPSignEnterRoomModel) nextStarted(LiveShowActivity.class).getSerializableExtra("sign");
        assertEquals(403L, sign.roomId);
    }

    /** The questionnaire's step on screen. */
    private static Fragment step(FragmentActivity activity) {
        Fragment shown = null;
        // Returns the last fragment in the manager's list that is added and has a view, or null
        // before any step is shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getView() != null) shown = f;
        }
        return shown;
    }

    /** The first control of the row that takes a tap. */
    private static View firstTappable(View v) {
        // Pre-order depth-first: the view itself first, then its children in order; null when
        // nothing in the row takes a tap.
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstTappable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void afterTheQuestionnaireHomeSetsADailyCalendarReminder() throws Exception {
        Intent start = logIn(server, "13812345603");
        // A new user's tab host starts the questionnaire; home is paused and stopped before the
        // questionnaire is set up, as when a new screen covers it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, start).setup();
        ActivityController<CollectRecommendActivity> questionnaire =
                Robolectric.buildActivity(CollectRecommendActivity.class, nextStarted(CollectRecommendActivity.class));
        home.pause().stop();
        questionnaire.setup();
        CollectRecommendActivity collect = questionnaire.get();
        // Each poll answers the step on screen. It picks the first choice while next is disabled,
        // taps next or submit once enabled, and returns true only when RecommendListFragment
        // shows. Steps use different ids (rv or rv_interest, bt_next or bt_submit), so each is
        // looked up by whichever exists.
        await("the recommendations", () -> {
            Fragment f = step(collect);
            if (f == null || f instanceof RecommendListFragment) return f != null;
            RecyclerView choices = f.requireView().findViewById(f.requireView().findViewById(R.id.rv) != null ? R.id.rv : R.id.rv_interest);
            View next = f.requireView().findViewById(f.requireView().findViewById(R.id.bt_next) != null ? R.id.bt_next : R.id.bt_submit);
            if (choices.getChildCount() > 0 && !next.isEnabled()) firstTappable(choices.getChildAt(0)).performClick();
            if (next.isEnabled()) tap(next);
            return false;
        });
        RecyclerView recommended = step(collect).requireView().findViewById(R.id.rv_recommend);
        await("the recommended albums", () -> recommended.getAdapter().getItemCount() > 1);
        View add = step(collect).requireView().findViewById(R.id.bt_add_desk);
        // When nothing is selected yet, the second recommended row is picked so that the add
        // button can act.
        if (!add.isEnabled()) tap(row(recommended, 1));
        tap(add);
        await("the desk categories", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The category in the desk popup is picked by a literal numeric id.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131364638));
        await("the albums on the desk", collect::isFinishing);
        // the questionnaire closes and home is in front again
        questionnaire.pause();
        home.restart().resume();
        questionnaire.stop().destroy();

        // the user allows the calendar when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // home shows it 200 ms after the desk event
        // Without a saved time, the popup offers 08:00 every day.
        await("the reminder popup", () -> find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView(), "每天 08:00") != null);
        View remind = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Turning the switch on and submitting writes the event and its reminder.
        tap(remind.findViewById(R.id.switch_compat));
        tap(remind.findViewById(R.id.submit_button));

        // the phone's calendar had no account: the event is in the one the app made
        ContentValues event = only(rows(CalendarContract.Events.CONTENT_URI));
        assertEquals("【友邻优课】学习时间到，快来开始学习吧！", event.getAsString(CalendarContract.Events.TITLE));
        // The event's calendar id is the only calendar's id, the one the app created.
        assertEquals(only(rows(CalendarContract.Calendars.CONTENT_URI)).getAsLong(CalendarContract.Calendars._ID),
                event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        // A weekly rule on all seven days repeats every day.
        assertEquals("FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=MO,TU,WE,TH,FR,SA,SU", event.getAsString(CalendarContract.Events.RRULE));
        // 08:00 Beijing time is midnight UTC
        assertEquals(0L, event.getAsLong(CalendarContract.Events.DTSTART) % TimeUnit.DAYS.toMillis(1));
        ContentValues reminder = only(rows(CalendarContract.Reminders.CONTENT_URI));
        assertEquals(event.getAsLong(CalendarContract.Events._ID), reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
        // Zero minutes means the reminder fires at the event's start.
        assertEquals(0, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
        // The on state and the chosen time are also saved in CacheStore.
        assertEquals(true, CacheStore.getValue("key_calendar_study_open_status", false));
        assertEquals("08:00", CacheStore.getValue("key_calendar_study_selected_timer", ""));
    }

    /** The rows of a table of the phone's calendar. */
    private static List<ContentValues> rows(Uri table) {
        List<ContentValues> rows = new ArrayList<>();
        // try-with-resources closes the cursor; every row is copied into its own ContentValues.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(table, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }

    private static ContentValues only(List<ContentValues> rows) {
        // Fails unless the table holds exactly one row.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static List<WordBean> localWords() {
        // Only the current user's rows are counted; other accounts' words in the same table are
        // left out.
        return YLYKApplication.getInstance().getDaoSession().getWordBeanDao().queryBuilder()
                .where(WordBeanDao.Properties.UserId.eq(UserSession.getUserId())).list();
    }

    @Test
    public void tabHostSyncsTheWordBookAndThePushTags() throws Exception {
        Intent start = logIn(server, "13900000004");
        // words added on another device
        post(ApiUrls.ADD_WORD_BOOK, "{\"word\":\"shade\"}");
        post(ApiUrls.ADD_WORD_BOOK, "{\"word\":\"valley\"}");
        MainActivity main = open(MainActivity.class, start);
        // Both the DAO rows and PlayerState's in-memory cache must hold exactly these two words;
        // comparing the key set as a set ignores order.
        await("the synced words", () -> localWords().size() == 2
                && PlayerState.wordCache.keySet().equals(new TreeSet<>(Arrays.asList("shade", "valley"))));

        // The fourth child of the tab bar is tapped directly, without looking up a title.
        tap(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3));
        // The push alias and tags are read back from this SharedPreferences file.
        SharedPreferences push = RuntimeEnvironment.getApplication()
                .getSharedPreferences("cn.jpush.android.standin", Context.MODE_PRIVATE);
        // The push alias is the user id.
        assertEquals(UserSession.getUserId(), push.getString("alias", null));
        await("the push tags", () -> push.getStringSet("tags", null) != null);
        // The tags come from the user's profile as purposeId_ and statusId_ values.
        assertEquals(new TreeSet<>(Arrays.asList("purposeId_1", "statusId_1")), new TreeSet<>(push.getStringSet("tags", null)));
    }

    private static WordBean localWord(String word, String userId) {
        // Only the word and its owner are set.
        WordBean w = new WordBean();
        w.setWord(word);
        w.setUserId(userId);
        return w;
    }

    @Test
    public void wordBookSyncPagesThroughTheBookAndReplacesOnlyTheUsersRows() throws Exception {
        Intent start = logIn(server, "13900000004");
        // Adds word0 to word100, 101 words, which the await below calls both pages of the book.
        for (int i = 0; i < 101; i++) {
            post(ApiUrls.ADD_WORD_BOOK, "{\"word\":\"word" + i + "\"}");
        }
        // this device synced before: a word since deleted elsewhere, and another account's word
        CacheStore.putUserValue("lastVersion", 25082101);
        WordBeanDao dao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
        // A stale word of this user, which the sync must drop, and a word of another account,
        // which it must keep.
        dao.insert(localWord("gone", UserSession.getUserId()));
        dao.insert(localWord("theirs", "9999"));
        open(MainActivity.class, start);
        // Exactly 101 rows for this user, including word100, means both pages arrived and "gone"
        // was removed.
        await("both pages of the book", () -> PlayerState.wordCache.containsKey("word100") && localWords().size() == 101);
        assertTrue(PlayerState.wordBookLoaded && !PlayerState.wordCache.containsKey("gone"));
        // 102 = 101 rows for this user + 1 for "theirs": the sync replaced only this user's rows.
        assertEquals(102, dao.count());
    }

    @Test
    public void calendarReminderSwitchFollowsThePermissionAndOffDeletesOnlyItsEvents() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closePromo(main);
        // The saved state says the reminder is on at 21:30.
        CacheStore.put("key_calendar_study_open_status", true);
        CacheStore.put("key_calendar_study_selected_timer", "21:30");
        // the phone's calendar holds the app's reminder and the user's own event
        for (String title : new String[] {"【友邻优课】学习时间到，快来开始学习吧！", "牙医预约"}) {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            // Only the title is set, which is enough for the app to tell its own event from the
            // user's.
            main.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        }

        // without the calendar permission the saved "on" shows as off; refusing it when asked keeps it off
        PopCalendarRemind asking = new PopCalendarRemind(main);
        asking.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        ISwitch denied = asking.getContentView().findViewById(R.id.switch_compat);
        // Without the calendar permission, the saved "on" is shown as off.
        assertTrue(!denied.getIsOpen());
        tap(denied);
        // The tap asks RxPermissions; its fragment then gets a result with both calendar
        // permissions denied, as a refusing user would give.
        main.getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!denied.getIsOpen());
        assertEquals("拒绝读写日历权限，日历提醒无法正常使用", ShadowToast.getTextOfLatestToast());
        asking.dismiss();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        // With the permission granted, a new popup shows the saved time and the switch on.
        PopCalendarRemind popup = new PopCalendarRemind(main);
        popup.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        View remind = popup.getContentView();
        assertTrue(find(remind, "每天 21:30") != null);
        assertTrue(((ISwitch) remind.findViewById(R.id.switch_compat)).getIsOpen());
        // Turning it off and submitting deletes the app's event only, so the user's 牙医预约 is the
        // one row left.
        tap(remind.findViewById(R.id.switch_compat));
        tap(remind.findViewById(R.id.submit_button));
        assertEquals("牙医预约", only(rows(CalendarContract.Events.CONTENT_URI)).getAsString(CalendarContract.Events.TITLE));
        assertEquals(false, CacheStore.getValue("key_calendar_study_open_status", true));
        // Turning off keeps the chosen time and clears only the on state.
        assertEquals("21:30", CacheStore.getValue("key_calendar_study_selected_timer", ""));
    }

    private static HomeBannerListBean banner(String type) {
        // Only the redirect type is set; each case adds the fields it needs.
        HomeBannerListBean b = new HomeBannerListBean();
        b.setRedirectType(type);
        return b;
    }

    @Test
    public void bannersRouteByTheirLinkType() throws Exception {
        // A guest with no login, so link types that need an account go to login.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeBannerListBean web = banner("1");
        web.setRedirectTo("https://web.app.example/app/help.html#/helpCenter");
        PermissionDialogUtils.openBannerAction(main, web);
        // A web link opens WebViewActivity with the URL as its extraData.
        assertEquals(web.getRedirectTo(), nextStarted(WebViewActivity.class).getStringExtra("extraData"));

        HomeBannerListBean album = banner("2");
        album.setRedirectAlbumGoodsId("1102");
        PermissionDialogUtils.jumpByBanner(main, album);
        // Type 2 opens the album by its goods id.
        assertEquals("1102", nextStarted(AlbumCourseActivity.class).getBundleExtra("bundle").getString("albumGoodsId"));

        HomeBannerListBean audio = banner("3");
        audio.setRedirectGoodsType("10001");
        audio.setRedirectCourseGoodsId("1202");
        audio.setRedirectAlbumGoodsId("1101");
        PermissionDialogUtils.handleBannerClick(main, audio);
        // Type 3 with a goods type opens the course in the audio player.
        assertEquals("1202", nextStarted(AudioPlayActivity.class).getStringExtra("courseGoodsId"));

        HomeBannerListBean category = banner("4");
        category.setRedirectCourseCategoryId("2");
        PermissionDialogUtils.openBannerAction(main, category);
        // Type 4 opens the category list with its class id.
        assertEquals("2", nextStarted(AlbumClassifyActivity.class).getBundleExtra("bundle").getString("classId"));

        // a guest's share campaign and live room ask for an account first
        PermissionDialogUtils.openBannerAction(main, banner("5"));
        assertEquals("otherLogin", nextStarted(LoginActivity.class).getBundleExtra("bundle").getString("loginSource"));
        HomeBannerListBean live = banner("7");
        live.setRoomId("403");
        PermissionDialogUtils.openBannerAction(main, live);
        // nextStarted takes each Intent off the queue, so the final null check sees only what the
        // last two banners start.
        nextStarted(LoginActivity.class);

        // an unknown or missing link type goes nowhere
        PermissionDialogUtils.openBannerAction(main, banner("9"));
        PermissionDialogUtils.openBannerAction(main, banner(""));
        // The looper is idled first, so a start posted for later would also be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
