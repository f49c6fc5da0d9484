/*
 * Drives the download features end to end under Robolectric with a local `Backend`, a shadowed
 * storage and network, and the app's own database. `@Before` clears singletons and sets the
 * storage, the Wi-Fi state and the permissions; `@After` closes any offline player and stops the
 * play manager's timers. Most tests go through `downloadFromAlbumPage`, which ticks lessons in the
 * album's choice popup and waits until the stored rows are complete, then switch the network off,
 * open the offline player through the downloads list, or read rows back through `stored`. Several
 * steps reach private fields by reflection, so renaming those fields breaks the tests.
 */
package com.lorvetec.ylyk.module.download;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.download.CourseDownloader;
import com.lorvetec.ylyk.module.download.courseList.DownloadCourseListActivity;
import com.lorvetec.ylyk.module.download.downloadPlay.DownloadAudioPlayActivity;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.swipe;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads: a lesson downloaded from the album page, the downloads list and its
 * delete, the downloaded lesson played offline, and the offline re-validation that the server
 * refuses, which locks the offline player; then the device check and the 1000-lesson cap that
 * hold a download back.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    /**
     * JUnit makes a new instance per test, so each test has its own `Backend`.
     */
    @Rule
    public final Backend server = new Backend();
    private Application app;
    private ConnectivityManager connectivity;
    /** The offline player a test opened: it is closed after the test, as the user leaves it. */
    private ActivityController<DownloadAudioPlayActivity> player;
    /** What the lesson choice said of the lessons ticked, as the download started. */
    private String ticked;

    /**
     * Static fields keep their values across tests in one run, so the downloader and the play
     * manager are reset before each test.
     */
    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a fresh process: no downloader left from an earlier test, bound to its database
        Field instance = CourseDownloader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // nor the player's requester and table bound to an earlier test's database
        Field requester = MediaPlayManager.class.getDeclaredField("courseRequester");
        requester.setAccessible(true);
        // The requester's type is taken from the field itself, and the constructor that takes a
        // `BaseActivity` is used; casting `null` to `Object` passes one null argument to the
        // varargs call instead of a null array.
        Constructor<?> fresh = requester.getType().getDeclaredConstructor(com.lorvetec.ylyk.contract.BaseActivity.class);
        fresh.setAccessible(true);
        requester.set(MediaPlayManager.INSTANCE, fresh.newInstance((Object) null));
        // Both fields are cleared so that nothing read from an earlier test's database is kept.
        for (String unset : new String[]{"mDownloadDao", "downloadedCourses"}) {
            Field field = MediaPlayManager.class.getDeclaredField(unset);
            field.setAccessible(true);
            field.set(MediaPlayManager.INSTANCE, null);
        }
        // the host's storage and network: 2 GB free on the external storage, on Wi-Fi
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The arguments are the total, free and available block counts: 500,000 free blocks of the
        // shadow's 4096 bytes is about 2 GB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Granting both storage permissions lets a download go ahead without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        // `player` is only set by `openDownloadedLesson`; tests that never open it leave it
        // `null`.
        if (player != null) player.pause().stop().destroy();
        // The manager is a singleton, so its timers would otherwise keep running into the next
        // test.
        MediaPlayManager.INSTANCE.stopTimers();
    }

    /**
     * Collects text depth-first in layout order, and skips any subtree that is not `VISIBLE`. The
     * card test relies on this order when it compares indexes.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** A control of the player's bottom bar; the lesson's pages above it hold views of the same ids. */
    private static View control(AudioPlayActivity screen, int id) {
        ViewGroup page = screen.findViewById(R.id.rl_root);
        for (int i = 0; i < page.getChildCount(); i++) {
            View bar = page.getChildAt(i);
            if (bar.getId() != R.id.cvp_content && bar.findViewById(id) != null) return bar.findViewById(id);
        }
        return null;
    }

    /**
     * Rows are filtered by the logged-in user's id, so each test, with its own phone number, sees
     * only its own downloads.
     */
    private static List<DownloadCourseBean> stored() {
        return YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao().queryBuilder()
                .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId())).list();
    }

    /** On the album page: download; the lesson choice opens. */
    private RecyclerView openDownloadChoice() throws Exception {
        Bundle args = new Bundle();
        args.putString("albumGoodsId", "1101");
        AlbumCourseActivity album = open(AlbumCourseActivity.class,
                new Intent(app, AlbumCourseActivity.class).putExtra("bundle", args));
        View button = album.findViewById(R.id.iv_download);
        // Both conditions are needed: the button can show before the album's title has loaded.
        await("the album's page", () -> button.getVisibility() == View.VISIBLE
                && texts(album.getWindow().getDecorView(), new ArrayList<>()).contains("每日英语新闻"));
        tap(button);
        // A popup that is missing, closed or still has no rows gives `null`, which keeps
        // `awaitValue` polling.
        return awaitValue("the lesson choice", () -> {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            RecyclerView rows = popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.blv_course);
            return rows != null && rows.getChildCount() > 0 ? rows : null;
        });
    }

    private DownloadManageActivity downloadFromAlbumPage() throws Exception {
        return downloadFromAlbumPage(1);
    }

    /** On the album page: download, tick the first lessons, download; the downloads page opens. */
    private DownloadManageActivity downloadFromAlbumPage(int lessons) throws Exception {
        RecyclerView list = openDownloadChoice();
        View choice = shadowOf(app).getLatestPopupWindow().getContentView();
        // Rows go through `row`, which scrolls each into view, so any lesson count can be ticked.
        for (int i = 0; i < lessons; i++) tap(row(list, i));
        TextView download = choice.findViewById(R.id.blv_download_position);
        // The button counts the ticks: two lessons give "下载(2)".
        assertEquals("下载(" + lessons + ")", download.getText().toString());
        ticked = ((TextView) choice.findViewById(R.id.tv_course_selected)).getText().toString();
        tap(download);
        DownloadManageActivity manage = open(DownloadManageActivity.class, nextStarted(DownloadManageActivity.class));
        // Waits until exactly `lessons` rows are stored and every one of them is "complete".
        await("the download to complete", () -> {
            List<DownloadCourseBean> rows = stored();
            return rows.size() == lessons && rows.stream().allMatch(row -> "complete".equals(row.getStatus()));
        });
        shadowOf(Looper.getMainLooper()).idle();
        return manage;
    }

    /** A list's row, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // After the scroll, the looper is idled so layout runs; `findViewHolderForAdapterPosition`
        // only finds holders that have been laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T> T awaitValue(String what, java.util.function.Supplier<T> value) throws InterruptedException {
        // A one-element array carries the value out of the lambda, which cannot assign a local
        // variable.
        Object[] found = new Object[1];
        await(what, () -> (found[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads through `java.net` directly, so the shadowed network state does not affect it;
        // try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Mine -> downloads: the downloaded tab's album row opens the album's lessons, a tap the offline player. */
    private DownloadAudioPlayActivity openDownloadedLesson() throws Exception {
        DownloadManageActivity manage = open(DownloadManageActivity.class,
                new Intent(app, DownloadManageActivity.class).putExtra("from", "mine"));
        // The first `rl_root` on the page is the album's row.
        View row = manage.findViewById(R.id.rl_root);
        tap(row);
        DownloadCourseListActivity lessons = open(DownloadCourseListActivity.class, nextStarted(DownloadCourseListActivity.class));
        View lesson = awaitValue("the downloaded lesson", () -> lessons.findViewById(R.id.ll_root));
        tap(lesson);
        // Kept in `player` so `@After` can take it through pause, stop and destroy.
        player = Robolectric.buildActivity(DownloadAudioPlayActivity.class, nextStarted(DownloadAudioPlayActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return player.get();
    }

    @Test
    public void lessonTickedOnTheAlbumPageIsDownloadedEncrypted() throws Exception {
        logIn(server, "13800000045");
        DownloadManageActivity manage = downloadFromAlbumPage();
        View page = manage.getWindow().getDecorView();
        await("the lesson in the downloaded list", () -> texts(page, new ArrayList<>()).containsAll(Arrays.asList("每日英语新闻", "共下载1节课")));

        DownloadCourseBean row = stored().get(0);
        assertEquals("1201", row.getCourseGoodsId());
        // The file name joins the prefix, the user id and the course id; the lesson's "UK" file
        // below follows the same pattern.
        File audio = new File(FilePaths.getUserFilePath("1101", "1201", "audio" + UserSession.getUserId() + "1201"));
        assertTrue(audio.getPath(), audio.isFile());
        byte[] plain = fetch(CacheStore.getValue("testURL", "") + "media/audio/201.wav");
        // The stored file must be non-empty and differ from the served bytes, so it is not kept as
        // plain audio.
        assertTrue(audio.length() > 0 && !Arrays.equals(plain, Files.readAllBytes(audio.toPath())));
        // the choice told the size of the files the download took
        File preview = new File(FilePaths.getUserFilePath("1101", "1201", "UK" + UserSession.getUserId() + "1201"));
        // The sizes are added and divided by 1,000,000 with two decimals: 1,234,567 + 100,000
        // bytes gives "共1.33M". `Locale.US` keeps the decimal point a dot.
        assertEquals(String.format(java.util.Locale.US, "已选1节课程，共%.2fM", (audio.length() + preview.length()) / 1000000.0), ticked);
    }

    @Test
    public void downloadsPageListsAndDeletesADownloadedLesson() throws Exception {
        logIn(server, "13800000046");
        downloadFromAlbumPage();
        DownloadManageActivity manage = open(DownloadManageActivity.class,
                new Intent(app, DownloadManageActivity.class).putExtra("from", "mine"));
        View page = manage.getWindow().getDecorView();
        assertTrue(texts(page, new ArrayList<>()).contains("每日英语新闻"));
        // the album row is swiped left, as a finger does, to reveal its delete
        View row = manage.findViewById(R.id.rl_root);
        // A swipe of half the row's width, to the left, reveals the delete button.
        swipe(row, -row.getWidth() / 2f, 0);
        tap(manage.findViewById(R.id.tv_delete));
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(confirm.findViewById(2131364738));
        // The rows are gone first; the list then shows its empty hint, and the lesson's folder is
        // removed as well.
        await("the lesson deleted", () -> stored().isEmpty());
        await("the empty list", () -> texts(page, new ArrayList<>()).contains("暂无已下载的课程"));
        List<String> shown = texts(page, new ArrayList<>());
        assertTrue(shown.toString(), !shown.contains("每日英语新闻"));
        assertTrue(!new File(FilePaths.getUserSubDir("1101", "1201")).exists());
    }

    @Test
    public void downloadedLessonPlaysOffline() throws Exception {
        logIn(server, "13800000047");
        downloadFromAlbumPage();
        // The plain bytes are fetched before going offline; the shadowed network only changes what
        // the app sees.
        byte[] plain = fetch(CacheStore.getValue("testURL", "") + "media/audio/201.wav");
        // the device goes offline: the downloads page can't re-validate, so the lesson stays as it was
        shadowOf(connectivity).setActiveNetworkInfo(null);

        DownloadAudioPlayActivity screen = openDownloadedLesson();
        await("the lesson shown", () -> texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains("Anna Lee"));
        // below the lesson's text its words, a card each: the word, its British and American sounds, its meaning
        View page = screen.getWindow().getDecorView();
        // Swipes up at most five times, stopping once the first word card is visible.
        for (int i = 0; i < 5 && !texts(page, new ArrayList<>()).contains("1. shade"); i++) swipe(screen.findViewById(R.id.cvp_content), 0, -300);
        List<String> card = texts(page, new ArrayList<>());
        // Relies on `texts` keeping layout order: the word, then 英, then 美, then the meaning.
        assertTrue(card.toString(), card.indexOf("1. shade") >= 0 && card.indexOf("1. shade") < card.indexOf("英")
                && card.indexOf("英") < card.indexOf("美") && card.indexOf("美") < card.indexOf("n. 阴凉处"));
        // the lesson waits for the user, as online ones do; play: the downloaded audio, decrypted
        // to the player's own folder
        await("the audio decrypted", () -> AudioPlayer.INSTANCE.getSource().startsWith(FilePaths.getSoDir()));
        // Decryption finishing does not start playback; the lesson waits for the play tap.
        assertTrue(!AudioPlayer.INSTANCE.isPlaying());
        tap(control(screen, R.id.ib_play));
        await("the lesson playing", () -> AudioPlayer.INSTANCE.isPlaying());
        String source = AudioPlayer.INSTANCE.getSource();
        assertTrue(source, source.startsWith(FilePaths.getSoDir()));
        // The decrypted copy in the player's folder must match the served audio byte for byte.
        assertArrayEquals(plain, Files.readAllBytes(new File(source).toPath()));
        // A second tap on the same control pauses.
        tap(control(screen, R.id.ib_play));
        assertTrue(!AudioPlayer.INSTANCE.isPlaying());
    }

    @Test
    public void downloadsStopAtTheDeviceCheckAndTheThousandLessonCap() throws Exception {
        logIn(server, "13800000049");
        // a lesson's settings -> download: the app takes the host for an emulator and refuses
        AudioPlayActivity lesson = open(AudioPlayActivity.class, new Intent(app, AudioPlayActivity.class)
                .putExtra("courseGoodsId", "1201").putExtra("albumGoodsId", "1101"));
        await("the lesson's audio", () -> "02:00".equals(((TextView) control(lesson, R.id.tv_audio_duration)).getText().toString()));
        tap(control(lesson, R.id.ib_more));
        // The settings popup is a private field, so it is read by reflection to reach its download
        // entry.
        Field popup = AudioPlayActivity.class.getDeclaredField("courseSettingPopup");
        popup.setAccessible(true);
        tap(((BasePopupWindow) popup.get(lesson)).getContentView().findViewById(2131363951));
        assertEquals("模拟器暂不支持下载课程", ShadowToast.getTextOfLatestToast());
        // A refused download stores no row.
        assertTrue(stored().isEmpty());

        // the album page: a user who holds 1000 downloaded lessons can tick no more
        List<DownloadCourseBean> held = new ArrayList<>();
        // 1000 complete rows for another album, with course ids 20000 to 20999, do not clash with
        // the lessons the backend serves.
        for (int i = 0; i < 1000; i++) {
            DownloadCourseBean row = new DownloadCourseBean();
            row.setUserId(UserSession.getUserId());
            row.setAlbumGoodsId("9101");
            row.setCourseGoodsId(String.valueOf(20000 + i));
            row.setStatus("complete");
            held.add(row);
        }
        // `insertInTx` writes all 1000 rows in one transaction.
        YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao().insertInTx(held);
        RecyclerView list = openDownloadChoice();
        View choice = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(list.getChildAt(0));
        View ceiling = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(ceiling.findViewById(2131364738).isShown());
        // The label keeps no count, so the tick was not taken, and the stored rows stay at 1000.
        assertEquals("下载", ((TextView) choice.findViewById(R.id.blv_download_position)).getText().toString());
        assertEquals(1000, stored().size());
    }

    @Test
    public void choosingALessonBeyondTheOfflineLimitAsksForReValidation() throws Exception {
        logIn(server, "13800000050");
        // Two lessons are downloaded so there is a second one, at position 1, to move to.
        downloadFromAlbumPage(2);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DownloadAudioPlayActivity screen = openDownloadedLesson();
        await("the audio decrypted", () -> AudioPlayer.INSTANCE.getSource().startsWith(FilePaths.getSoDir()));
        // the user has listened offline beyond the limit (the app keeps the count per user, and a
        // process reads it at start)
        CacheStore.putUserValue("DOWNLOAD_USE_TIME", 7201);
        Field used = MediaPlayManager.class.getDeclaredField("downloadUseTime");
        used.setAccessible(true);
        used.set(MediaPlayManager.INSTANCE, 7201f);

        // the lesson list -> the next lesson: the limit asks for re-validation, which can't be had
        // offline, so the check's error shows
        tap(control(screen, R.id.ib_setting));
        Field listPopup = DownloadAudioPlayActivity.class.getDeclaredField("courseListPopup");
        listPopup.setAccessible(true);
        RecyclerView lessons = ((BasePopupWindow) listPopup.get(screen)).getContentView().findViewById(R.id.recycler_view);
        tap(row(lessons, 1));
        // The check's popup is found as the latest popup window, and only counts once it and its
        // retry view are showing.
        await("the check's error", () -> {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            View retry = popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(2131364634);
            return retry != null && retry.isShown();
        });
    }

    @Test
    public void refusedReValidationLocksTheDownloadedLesson() throws Exception {
        logIn(server, "13800000048");
        downloadFromAlbumPage();
        // opening the downloads page re-validates the downloads; the server refuses them
        open(DownloadManageActivity.class, new Intent(app, DownloadManageActivity.class).putExtra("from", "mine"));
        // Opening the page with the network on sends the re-validation; the test waits until the
        // refusal is written to the row as lock "1" with its message.
        await("the refusal stored", () -> "1".equals(stored().get(0).getLock()));
        assertEquals("离线内容校验未通过", stored().get(0).getLockMessage());

        DownloadAudioPlayActivity screen = openDownloadedLesson();
        // The progress bar is looked up before the text is awaited; once the lesson shows, it must
        // be disabled.
        View progress = control(screen, R.id.csb_progress);
        await("the lesson shown", () -> texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains("Anna Lee"));
        assertTrue(!progress.isEnabled());
        tap(control(screen, R.id.ib_play));
        // With the row locked, play shows the refusal toast instead of starting the audio.
        assertEquals("权益已失效或无权益", ShadowToast.getTextOfLatestToast());
        assertTrue(!AudioPlayer.INSTANCE.isPlaying());
    }
}
