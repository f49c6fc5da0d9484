package com.lorvetec.ylyk.module.courseVideoPlay;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.widget.txPlayer.TCControllerWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import com.lorvetec.ylyk.JobSteps;

import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.awaitToast;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video course opened as the home feed opens it shows the video page with its info, plays
 * the decrypted replay address with the subtitles it downloads, switches the three subtitle modes
 * (the mode is kept for the next visit), collects the course, pauses, seeks and changes the speed, posts a note that the
 * page's 互动 and 我的发布 list (and list again on the next visit), opens a note's pictures in the viewer;
 * a locked course stays unpaid and sends the buyer to its album.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    @Rule
    public final Backend server = new Backend();

    /** What the backend holds for the user: the video course detail it answers now. */
    private String videoDetail(String courseGoodsId) throws Exception {
        return post("v1/course/videoDetail", "{\"courseGoodsId\":\"" + courseGoodsId + "\"}");
    }

    /** The player's controls: a tap on the picture shows their bar. */
    private static View controls(View player) {
        for (int i = 0; i < ((ViewGroup) player).getChildCount(); i++) {
            if (((ViewGroup) player).getChildAt(i) instanceof TCControllerWindow) return ((ViewGroup) player).getChildAt(i);
        }
        throw new AssertionError("no controls");
    }

    /** Plays on until the player's subtitle line is one of the given lines. */
    private static void awaitLine(View player, String... lines) throws InterruptedException {
        await("the subtitle line " + String.join(" | ", lines), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (String line : lines) {
                if (find(player, line) != null) return true;
            }
            return false;
        });
    }

    @Test
    public void videoCoursePlaysWithSubtitlesInThreeModesAndCollects() throws Exception {
        Intent home = logIn(server, "13812345678");
        MainActivity main = open(MainActivity.class, home);
        // a course row of the home feed opens a video course this way (AudioLessonJobTest taps one)
        VideoPlayActivity.open(main, "1204", "1103", "other");

        Intent intent = nextStarted(VideoPlayActivity.class);
        assertEquals("1204", intent.getStringExtra("courseGoodsId"));
        VideoPlayActivity video = open(VideoPlayActivity.class, intent);
        View screen = video.getWindow().getDecorView();
        View player = video.findViewById(R.id.spvPlayer);
        await("the course info", () -> find(screen, "Ordering Coffee") != null);
        // the replay address the backend sent encrypted plays
        tap(controls(player));
        await("playback", () -> find(player, "暂停") != null);

        // subtitles are off until the player's subtitle button is pressed: Chinese, English, both, off
        tap(find(player, "字幕"));
        awaitLine(player, "能给我一杯小杯拿铁吗？", "堂食还是带走？");
        tap(find(player, "中文字幕"));
        awaitLine(player, "Can I get a small latte?", "For here or to go?");
        tap(find(player, "英文字幕"));
        awaitLine(player, "Can I get a small latte?\n能给我一杯小杯拿铁吗？", "For here or to go?\n堂食还是带走？");
        tap(find(player, "双语字幕"));
        assertNotNull(find(player, "字幕"));
        tap(find(player, "字幕"));
        assertNotNull(find(player, "中文字幕"));

        tap(find(player, "收藏"));
        await("the collected state", () -> find(player, "已收藏") != null);
        assertTrue(videoDetail("1204").contains("\"isCollect\":\"1\""));
        // the first collect's hint covers the page until the user closes it
        tap(JobSteps.shown("确定"));

        // the length is the served video's; a pause holds the clock; a finger seeks and steps the speed
        SeekBar seekBar = controls(player).findViewById(R.id.seekbar);
        assertNotNull(find(player, "01:30"));
        tap(find(player, "暂停"));
        int pausedAt = seekBar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(pausedAt, seekBar.getProgress());
        tap(find(player, "播放"));
        tap(seekBar);
        assertNotNull(find(player, "00:45"));
        tap(find(player, "1.0X"));
        assertNotNull(find(player, "1.25X"));

        // a note posted from the page's composer: 我的发布, empty until then, lists it when pulled down
        turnTo(screen, "我的发布");
        await("the empty list's hint", () -> onScreen(screen, "暂无发布") != null);
        tap(find(screen, "写互动"));
        tap(find(screen, "展开"));
        ((TextView) video.findViewById(R.id.edit_push_interaction)).setText(NOTE);
        tap(video.findViewById(R.id.tv_push));
        awaitToast("已提交审核");
        frames(screen);
        JobSteps.swipe(onScreen(screen, "暂无发布"), 0, 300);
        // the list comes back to rest a second after its answer
        await("the pulled note", () -> {
            frames(screen);
            return onScreen(screen, NOTE) != null;
        });

        // the next visit restores the chosen mode and lists the note under 互动 and 我的发布
        video.finish();
        VideoPlayActivity again = open(VideoPlayActivity.class, intent);
        View player2 = again.findViewById(R.id.spvPlayer);
        View screen2 = again.getWindow().getDecorView();
        await("the course info", () -> find(screen2, "Ordering Coffee") != null);
        tap(controls(player2));
        await("the kept mode", () -> find(player2, "中文字幕") != null);
        for (String tab : new String[]{"互动", "我的发布"}) {
            turnTo(screen2, tab);
            await("the note under " + tab, () -> onScreen(screen2, NOTE) != null);
        }
    }

    private static final String NOTE = "Great lesson about coffee";

    /** Taps the page's tab: the pager slides to its page over the frames the screen draws. */
    private static void turnTo(View screen, String tab) {
        tap(find(screen, tab));
        frames(screen);
    }

    /** Half a second of the frames the screen draws, as a device's do: what slides or folds comes to rest. */
    private static void frames(View screen) {
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            screen.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The text view reading this text that shows on the screen (a pager's other pages lie beside it). */
    private static View onScreen(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && JobSteps.centre(v) != null) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aNoteOnTheSecondPageOfTheNotesTakesALike() throws Exception {
        Intent home = logIn(server, "13812345680");
        // eleven notes: the newest ten fill the first page of 互动, Note 1 comes with the second
        for (int i = 1; i <= 11; i++) {
            post("v1/interaction/push", "{\"courseId\":\"204\",\"content\":\"Note " + i + "\"}");
        }
        View screen = videoPage(home);
        turnTo(screen, "互动");
        await("the first page", () -> onScreen(screen, "Note 11") != null);
        // the list scrolled to its end loads the next page
        for (int i = 0; i < 10 && onScreen(screen, "Note 1") == null; i++) {
            View shown = null;
            for (int n = 2; n <= 11 && shown == null; n++) shown = onScreen(screen, "Note " + n);
            JobSteps.swipe(shown, 0, -300);
            frames(screen);
        }
        await("the second page", () -> onScreen(screen, "Note 1") != null);
        tap(row(onScreen(screen, "Note 1")).findViewById(R.id.iv_like));
        awaitToast("点赞成功");
        assertEquals("1", ((TextView) row(onScreen(screen, "Note 1")).findViewById(R.id.iv_like)).getText().toString());
    }

    /**
     * A note's pictures open in the viewer at the one tapped; the viewer holds the picture shown and
     * the one beside it, and lets go of a picture paged away from.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp") // a phone, as the start command's
    public void aNotesPicturesOpenInTheViewerWhichHoldsOnlyThoseBesideTheOneShown() throws Exception {
        Intent home = logIn(server, "13812345680");
        StringBuilder pictures = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            pictures.append(i == 1 ? "" : ",").append("\"").append(server.getBaseUrl()).append("media/img/note-").append(i).append(".png\"");
        }
        post("v1/interaction/push", "{\"courseId\":\"204\",\"content\":\"Six pictures\",\"imgUrls\":[" + pictures + "]}");
        View screen = videoPage(home);
        turnTo(screen, "互动");
        await("the note", () -> onScreen(screen, "Six pictures") != null);
        ViewGroup grid = row(onScreen(screen, "Six pictures")).findViewById(R.id.riv_image);
        await("the note's pictures", () -> grid.getChildCount() > 0);
        tap(JobSteps.reveal(grid.getChildAt(0).findViewById(R.id.iv_image_view)));
        Activity viewer = open(ImageZoomListActivity.class, nextStarted(ImageZoomListActivity.class));
        ViewPager pager = viewer.findViewById(R.id.preview_pager);
        ImageView first = (ImageView) pager.getChildAt(0);
        await("the first picture", () -> first.getDrawable() instanceof BitmapDrawable);
        assertEquals(2, pager.getChildCount());
        Bitmap picture = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // the user pages on to the fourth picture
        for (int i = 0; i < 6 && pager.getCurrentItem() < 3; i++) {
            JobSteps.swipe(pager, -pager.getWidth() / 2f, 0);
        }
        assertEquals(3, pager.getCurrentItem());
        assertFalse(first.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) first.getDrawable()).getBitmap() == picture);
        // paged back, the first picture shows again
        for (int i = 0; i < 6 && pager.getCurrentItem() > 0; i++) {
            JobSteps.swipe(pager, pager.getWidth() / 2f, 0);
        }
        await("the first picture again", () -> first.getParent() == pager && first.getDrawable() instanceof BitmapDrawable);
    }

    /** The video course opened from the home as the feed opens it, once its info shows. */
    private static View videoPage(Intent home) throws Exception {
        MainActivity main = open(MainActivity.class, home);
        VideoPlayActivity.open(main, "1204", "1103", "other");
        View screen = open(VideoPlayActivity.class, nextStarted(VideoPlayActivity.class)).getWindow().getDecorView();
        await("the course info", () -> find(screen, "Ordering Coffee") != null);
        return screen;
    }

    /** The list row that holds the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void aNoteUnderMyPostsTakesALikeAndItsAvatarOpensTheWritersDesk() throws Exception {
        Intent home = logIn(server, "13812345681");
        post("v1/interaction/push", "{\"courseId\":\"204\",\"content\":\"" + NOTE + "\"}");
        View screen = videoPage(home);
        turnTo(screen, "我的发布");
        await("the note under 我的发布", () -> onScreen(screen, NOTE) != null);
        tap(row(onScreen(screen, NOTE)).findViewById(R.id.iv_like));
        awaitToast("点赞成功");
        assertEquals("1", ((TextView) row(onScreen(screen, NOTE)).findViewById(R.id.iv_like)).getText().toString());
        tap(row(onScreen(screen, NOTE)).findViewById(R.id.civ_image));
        assertEquals(com.lorvetec.ylyk.utils.UserSession.getUserId(),
                nextStarted(com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity.class).getBundleExtra("bundle").getString("userId"));
    }

    @Test
    public void aVideoWatchedToItsEndCountsItsLengthOnce() throws Exception {
        Intent home = logIn(server, "13812345678");
        MainActivity main = open(MainActivity.class, home);
        VideoPlayActivity.open(main, "1204", "1103", "other");
        ActivityController<VideoPlayActivity> page = JobSteps.start(VideoPlayActivity.class, nextStarted(VideoPlayActivity.class));
        JobSteps.settle();
        View player = page.get().findViewById(R.id.spvPlayer);
        await("the course info", () -> find(page.get().getWindow().getDecorView(), "Ordering Coffee") != null);
        tap(controls(player));
        await("playback", () -> find(player, "暂停") != null);
        // the 01:30 video plays to its end, then the user leaves the page
        await("the end", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return find(player, "播放") != null;
        });
        page.pause().stop().destroy();
        JobSteps.settle();
        // the desk's total listening time holds the video's 90 seconds once
        String desk = post("v1/desk/mainData", "{}");
        Matcher total = Pattern.compile("\"accLearnTimeTotal\":\"(\\d+)\"").matcher(desk);
        assertTrue(desk, total.find());
        int seconds = Integer.parseInt(total.group(1));
        assertTrue("listened " + seconds + " s", seconds >= 85 && seconds <= 95);
    }

    @Test
    public void lockedVideoCourseStaysUnpaidAndLeadsToItsAlbum() throws Exception {
        Intent home = logIn(server, "13812345679");
        MainActivity main = open(MainActivity.class, home);
        VideoPlayActivity.open(main, "1205", "1103", "other");
        VideoPlayActivity video = open(VideoPlayActivity.class, nextStarted(VideoPlayActivity.class));
        View screen = video.getWindow().getDecorView();
        await("the lock", () -> find(screen, "购买专辑后观看") != null);
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivLock).getVisibility());
        assertEquals(null, find(video.findViewById(R.id.spvPlayer), "暂停"));

        tap(video.findViewById(R.id.ll_buy));
        Intent album = nextStarted(AlbumCourseActivity.class);
        assertEquals("1103", album.getBundleExtra("bundle").getString("albumGoodsId"));
        assertTrue(videoDetail("1205").contains("\"canListen\":\"0\""));
    }
}
