package com.lorvetec.ylyk.module.download;

import com.lorvetec.ylyk.FreshProcess;
import android.Manifest;
import android.app.Activity;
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
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.download.CourseDownloader;
import com.lorvetec.ylyk.module.download.courseList.DownloadCourseListActivity;
import com.lorvetec.ylyk.module.download.downloadPlay.DownloadAudioPlayActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads (jobs 45, 46, 48): a lesson downloaded from the album page, the downloads list and its
 * delete, and the offline re-validation that the server refuses, which locks the offline player.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    private BackendServer server;
    private Application app;
    private final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        UserSession.clear();
        app = RuntimeEnvironment.getApplication();
        // a fresh process: no downloader left from an earlier test, bound to its database
        java.lang.reflect.Field instance = CourseDownloader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field clicks = com.lorvetec.ylyk.utils.ClickUtils.class.getDeclaredField("recentClickTimes");
        clicks.setAccessible(true);
        java.util.Arrays.fill((long[]) clicks.get(null), 0);
        // the host's storage and network: 2 GB free on the external storage, on Wi-Fi
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        MediaPlayManager.INSTANCE.stopTimers();
        // the screens close, and with them their subscriptions to the app-wide event bus
        for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
        UserSession.clear();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private static Intent nextStarted(Class<? extends Activity> expected) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(expected.getSimpleName() + " to start", () -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a view a second after the last tap: lists ignore a tap within 500 ms of the one before. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private void logIn(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login.findViewById(R.id.tv_login_agreement_choice));
        tap(login.findViewById(R.id.tv_login_phone));
        LoginPhoneActivity phoneScreen = open(LoginPhoneActivity.class, nextStarted(LoginPhoneActivity.class));
        ((TextView) phoneScreen.findViewById(R.id.et_login_phone)).setText(phone);
        tap(phoneScreen.findViewById(R.id.tv_login_phone_code));
        VerificationCodeActivity codeScreen = open(VerificationCodeActivity.class,
                nextStarted(VerificationCodeActivity.class));
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode(phone));
        nextStarted(MainActivity.class);
    }

    private static List<DownloadCourseBean> stored() {
        return YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao().queryBuilder()
                .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId())).list();
    }

    /** On the album page: download, tick the first lesson, download; the downloads page opens. */
    private DownloadManageActivity downloadFromAlbumPage() throws Exception {
        Bundle args = new Bundle();
        args.putString("albumGoodsId", "1101");
        AlbumCourseActivity album = open(AlbumCourseActivity.class,
                new Intent(app, AlbumCourseActivity.class).putExtra("bundle", args));
        View button = album.findViewById(R.id.iv_download);
        await("the album's page", () -> button.getVisibility() == View.VISIBLE
                && texts(album.getWindow().getDecorView(), new ArrayList<>()).contains("每日英语新闻"));
        tap(button);
        RecyclerView list = await("the lesson choice", () -> {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            RecyclerView rows = popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.blv_course);
            return rows != null && rows.getChildCount() > 0 ? rows : null;
        });
        View choice = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(list.getChildAt(0));
        TextView download = choice.findViewById(R.id.blv_download_position);
        assertEquals("下载(1)", download.getText().toString());
        tap(download);
        DownloadManageActivity manage = open(DownloadManageActivity.class, nextStarted(DownloadManageActivity.class));
        await("the download to complete", () -> {
            List<DownloadCourseBean> rows = stored();
            return rows.size() == 1 && "complete".equals(rows.get(0).getStatus());
        });
        shadowOf(Looper.getMainLooper()).idle();
        return manage;
    }

    private <T> T await(String what, java.util.function.Supplier<T> value) throws InterruptedException {
        Object[] found = new Object[1];
        await(what, () -> (found[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    private static byte[] fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Mine -> downloads: the downloaded tab's album row opens the album's lessons, a tap the offline player. */
    private DownloadAudioPlayActivity openDownloadedLesson() throws Exception {
        DownloadManageActivity manage = open(DownloadManageActivity.class,
                new Intent(app, DownloadManageActivity.class).putExtra("from", "mine"));
        View row = manage.findViewById(R.id.rl_root);
        tap(row);
        DownloadCourseListActivity lessons = open(DownloadCourseListActivity.class, nextStarted(DownloadCourseListActivity.class));
        View lesson = await("the downloaded lesson", () -> lessons.findViewById(R.id.ll_root));
        tap(lesson);
        return open(DownloadAudioPlayActivity.class, nextStarted(DownloadAudioPlayActivity.class));
    }

    @Test
    public void lessonTickedOnTheAlbumPageIsDownloadedEncrypted() throws Exception {
        logIn("13800000045");
        DownloadManageActivity manage = downloadFromAlbumPage();
        View page = manage.getWindow().getDecorView();
        await("the lesson in the downloaded list", () -> texts(page, new ArrayList<>()).containsAll(Arrays.asList("每日英语新闻", "共下载1节课")));

        DownloadCourseBean row = stored().get(0);
        assertEquals("1201", row.getCourseGoodsId());
        File audio = new File(FilePaths.getUserFilePath("1101", "1201", "audio" + UserSession.getUserId() + "1201"));
        assertTrue(audio.getPath(), audio.isFile());
        byte[] plain = fetch(CacheStore.getValue("testURL", "") + "media/audio/201.wav");
        assertTrue(audio.length() > 0 && !Arrays.equals(plain, Files.readAllBytes(audio.toPath())));
    }

    @Test
    public void downloadsPageListsAndDeletesADownloadedLesson() throws Exception {
        logIn("13800000046");
        downloadFromAlbumPage();
        DownloadManageActivity manage = open(DownloadManageActivity.class,
                new Intent(app, DownloadManageActivity.class).putExtra("from", "mine"));
        View page = manage.getWindow().getDecorView();
        assertTrue(texts(page, new ArrayList<>()).contains("每日英语新闻"));
        tap(manage.findViewById(R.id.tv_delete));
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        tap(confirm.findViewById(2131364738));
        await("the lesson deleted", () -> stored().isEmpty());
        await("the empty list", () -> texts(page, new ArrayList<>()).contains("暂无已下载的课程"));
        List<String> shown = texts(page, new ArrayList<>());
        assertTrue(shown.toString(), !shown.contains("每日英语新闻"));
        assertTrue(!new File(FilePaths.getUserSubDir("1101", "1201")).exists());
    }

    @Test
    public void refusedReValidationLocksTheDownloadedLesson() throws Exception {
        logIn("13800000048");
        downloadFromAlbumPage();
        // opening the downloads page re-validates the downloads; the server refuses them
        open(DownloadManageActivity.class, new Intent(app, DownloadManageActivity.class).putExtra("from", "mine"));
        await("the refusal stored", () -> "1".equals(stored().get(0).getLock()));
        assertEquals("离线内容校验未通过", stored().get(0).getLockMessage());

        DownloadAudioPlayActivity player = openDownloadedLesson();
        View progress = player.findViewById(R.id.csb_progress);
        await("the lesson shown", () -> texts(player.getWindow().getDecorView(), new ArrayList<>()).contains("Anna Lee"));
        assertTrue(!progress.isEnabled());
        assertTrue(!MediaPlayManager.INSTANCE.isPlaying());
    }
}
