package com.lorvetec.ylyk.module.album;

import com.lorvetec.ylyk.FreshProcess;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album page (job 53): its info and course list from the backend, the sort order the user picks
 * and keeps, adding the album to the desk; browsing albums by category (job 52).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        UserSession.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        UserSession.clear();
    }

    private static Intent nextStarted() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 250 && app.peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return app.getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void logIn() throws InterruptedException {
        LoginPhoneActivity phoneScreen = open(LoginPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class).putExtra("type", 65553));
        ((TextView) phoneScreen.findViewById(R.id.et_login_phone)).setText("13812345678");
        phoneScreen.findViewById(R.id.tv_login_phone_code).performClick();
        VerificationCodeActivity codeScreen = open(VerificationCodeActivity.class, nextStarted());
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode("13812345678"));
        nextStarted();
        assertTrue(UserSession.isLogin());
    }

    private static AlbumCourseActivity openAlbum(String albumGoodsId) {
        Bundle args = new Bundle();
        args.putString("albumGoodsId", albumGoodsId);
        return open(AlbumCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumCourseActivity.class).putExtra("bundle", args));
    }

    /** The visible texts of all windows (the activity and its popups), once they satisfy done. */
    private static List<String> screen(Predicate<List<String>> done) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            for (View root : roots()) texts(root, texts);
            if (done.test(texts)) break;
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field f = global.getDeclaredField("mViews");
        f.setAccessible(true);
        return new ArrayList<>((List<View>) f.get(instance));
    }

    /** The text view on screen (in any window) that reads this text. */
    private static View shown(String text) throws Exception {
        for (View root : roots()) {
            View found = shown(root, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The course names in the page's list, in order, once it holds count of them. */
    private static List<String> courses(AlbumCourseActivity album, int count) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 100 && names.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            names.clear();
            androidx.recyclerview.widget.RecyclerView list = album.findViewById(R.id.rv_album_course);
            for (Object c : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                names.add(((com.lorvetec.ylyk.beans.AlbumInfoCourseBean) c).getCourseGoodsName());
            }
        }
        return names;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumPageShowsInfoAndCoursesInTheOrderPicked() throws Exception {
        AlbumCourseActivity album = openAlbum("1101");
        List<String> courses = courses(album, 2);
        assertEquals("每日英语新闻", ((TextView) album.findViewById(R.id.tv_albumName)).getText().toString());
        String first = courses.get(0);
        assertEquals(courses.toString(), 2, courses.size());

        tap(album, R.id.tv_albumCourseSort);
        for (int i = 0; i < 100 && courses(album, 2).get(0).equals(first); i++) Thread.sleep(20);
        List<String> sorted = courses(album, 2);
        assertEquals(courses.get(1), sorted.get(0));
        assertEquals(courses.get(0), sorted.get(1));

        // the order picked stays for this album when the page opens again
        assertEquals(sorted, courses(openAlbum("1101"), 2));
    }

    @Test
    public void addToDeskPutsTheAlbumInTheChosenCategory() throws Exception {
        logIn();
        AlbumCourseActivity album = openAlbum("1102");
        TextView addDesk = album.findViewById(R.id.tv_addDesk);
        screen(t -> "加入书桌".contentEquals(addDesk.getText()));
        tap(album, R.id.tv_addDesk);
        List<String> texts = screen(t -> t.contains("默认分类"));
        View category = shown("默认分类");
        assertTrue(texts.toString(), category != null);
        while (!category.hasOnClickListeners()) category = (View) category.getParent();
        category.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown("确定").performClick();
        screen(t -> "已在书桌".contentEquals(addDesk.getText()));
        assertEquals("已在书桌", addDesk.getText().toString());

        // the backend keeps it: the page opened again says so
        TextView again = openAlbum("1102").findViewById(R.id.tv_addDesk);
        screen(t -> "已在书桌".contentEquals(again.getText()));
        assertEquals("已在书桌", again.getText().toString());
    }

    @Test
    public void classifyPageListsTheCategorysAlbumsAndOpensOne() throws Exception {
        Bundle args = new Bundle();
        args.putString("classId", "2");
        AlbumClassifyActivity classify = open(AlbumClassifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumClassifyActivity.class).putExtra("bundle", args));
        List<String> texts = screen(t -> t.contains("日常口语30讲"));
        assertTrue(texts.toString(), texts.contains("日常口语30讲"));
        assertFalse(texts.toString(), texts.contains("英文故事精读"));

        List<View> found = new ArrayList<>();
        classify.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, "日常口语30讲", View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Intent album = nextStarted();
        assertEquals(AlbumCourseActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1103", album.getBundleExtra("bundle").getString("albumGoodsId"));
    }
}
