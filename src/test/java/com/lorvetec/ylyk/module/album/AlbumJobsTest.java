package com.lorvetec.ylyk.module.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvetec.ylyk.HostApps;
import com.lorvetec.ylyk.JobSteps.Backend;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.awaitToast;
import static com.lorvetec.ylyk.JobSteps.closePromo;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.roots;
import static com.lorvetec.ylyk.JobSteps.screen;
import static com.lorvetec.ylyk.JobSteps.shown;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album page: its info and course list from the backend, the sort order the user picks
 * and keeps, adding the album to the desk, a paid album's campaign order; browsing albums by category.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
    @Rule
    public final Backend server = new Backend();

    private static AlbumCourseActivity openAlbum(String albumGoodsId) {
        Bundle args = new Bundle();
        args.putString("albumGoodsId", albumGoodsId);
        return open(AlbumCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumCourseActivity.class).putExtra("bundle", args));
    }

    /** The text view that reads this text in the popup on top, once it shows. */
    private static View inPopup(String text) throws Exception {
        View[] found = new View[1];
        await(text + " in a popup", () -> {
            try {
                List<View> windows = roots();
                found[0] = shown(windows.get(windows.size() - 1), text);
                return found[0] != null && windows.size() > 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return found[0];
    }

    /** The course names in the page's list, in order. */
    private static List<String> names(AlbumCourseActivity album) {
        List<String> names = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView list = album.findViewById(R.id.rv_album_course);
        for (Object c : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((com.lorvetec.ylyk.beans.AlbumInfoCourseBean) c).getCourseGoodsName());
        }
        return names;
    }

    /** The course names in the page's list, in order, once it holds count of them. */
    private static List<String> courses(AlbumCourseActivity album, int count) throws Exception {
        await(count + " courses", () -> album.findViewById(R.id.rv_album_course) != null && names(album).size() >= count);
        return names(album);
    }

    @Test
    public void albumPageShowsInfoAndCoursesInTheOrderPicked() throws Exception {
        AlbumCourseActivity album = openAlbum("1101");
        List<String> courses = courses(album, 2);
        // the info header shows above the list: name and course count
        View page = album.getWindow().getDecorView();
        assertTrue(shown(page, "每日英语新闻") != null && shown(page, "2节") != null);
        String first = courses.get(0);
        assertEquals(courses.toString(), 2, courses.size());

        tap(album.findViewById(R.id.tv_albumCourseSort));
        await("the other order", () -> !names(album).get(0).equals(first));
        List<String> sorted = courses(album, 2);
        assertEquals(courses.get(1), sorted.get(0));
        assertEquals(courses.get(0), sorted.get(1));

        // the order picked stays for this album when the page opens again
        assertEquals(sorted, courses(openAlbum("1101"), 2));
    }

    @Test
    public void filterKeepsTheChosenLevelsCoursesForThisAlbum() throws Exception {
        AlbumCourseActivity album = openAlbum("1101");
        assertEquals(2, courses(album, 2).size());
        tap(album.findViewById(R.id.tv_albumCoureseFilter));
        View level = inPopup("CSE3");
        // the levels lie below the popup's fold: the finger scrolls them up first
        level.requestRectangleOnScreen(new android.graphics.Rect(0, 0, level.getWidth(), level.getHeight()), true);
        tap(level);
        tap(inPopup("确定"));
        List<String> filtered = Collections.singletonList("Trains Return to the Valley");
        await("the level's courses", () -> names(album).equals(filtered));
        View clear = album.findViewById(R.id.tv_clearFilter);
        assertEquals(View.VISIBLE, clear.getVisibility());

        // kept for this album when it opens again, not for another album
        assertEquals(filtered, courses(openAlbum("1101"), 1));
        assertEquals(Collections.singletonList("The Fox and the Grapes"), courses(openAlbum("1102"), 1));

        tap(clear);
        await("all courses again", () -> names(album).size() == 2);
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void addToDeskPutsTheAlbumInACategoryMadeInItsChooser() throws Exception {
        // the home below keeps the desk, which makes the category the chooser's 新建分类 names
        closePromo(open(MainActivity.class, logIn(server, "13812345678")));
        AlbumCourseActivity album = openAlbum("1102");
        TextView addDesk = album.findViewById(R.id.tv_addDesk);
        screen(t -> "加入书桌".contentEquals(addDesk.getText()));
        int windows = roots().size();
        tap(addDesk);
        tap(inPopup("新建分类"));
        View confirm = inPopup("确定");
        find(confirm.getRootView(), EditText.class).setText("Grammar");
        tap(confirm);
        // the album goes into it and both popups close
        screen(t -> "已在书桌".contentEquals(addDesk.getText()));
        assertEquals("已在书桌", addDesk.getText().toString());
        await("the popups closed", () -> {
            try {
                return roots().size() == windows;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String categories = post(ApiUrls.DESK_CLASSIFY_LIST, "{}");
        assertEquals(categories, 1, categories.split("Grammar", -1).length - 1);
        String grammar = categories.replaceAll(".*\\{\"categoryId\":(\\d+),\"userCategoryName\":\"Grammar\".*", "$1");
        assertTrue(post(ApiUrls.ALBUM_LIST_IN_CATEGORY, "{\"categoryUserId\":\"" + grammar + "\"}").contains("英文故事精读"));

        // taken off, the album's chooser lists the new category below the default one
        tap(addDesk);
        screen(t -> "加入书桌".contentEquals(addDesk.getText()));
        tap(addDesk);
        View category = inPopup("Grammar");
        while (!category.hasOnClickListeners()) category = (View) category.getParent();
        tap(category);
        tap(inPopup("确定"));
        screen(t -> "已在书桌".contentEquals(addDesk.getText()));
        assertEquals("已在书桌", addDesk.getText().toString());

        // the backend keeps it: the page opened again says so
        TextView again = openAlbum("1102").findViewById(R.id.tv_addDesk);
        screen(t -> "已在书桌".contentEquals(again.getText()));
        assertEquals("已在书桌", again.getText().toString());
    }

    @Test
    public void aPaidAlbumsCampaignMakesAnOrderThatStaysUnpaid() throws Exception {
        logIn(server, "13812345678");
        AlbumCourseActivity album = openAlbum("1102");
        TextView unlock = album.findViewById(R.id.tv_activities);
        screen(t -> "¥9.9 解锁".contentEquals(unlock.getText()));
        tap(unlock);
        // the order goes to WeChat's pay, which is not here: it stays unpaid and the album's lessons locked
        awaitToast("未检测到微信应用，支付失败");
        assertTrue(post("v1/course/audioDetail", "{\"courseGoodsId\":\"1203\"}").contains("\"canListen\":\"0\""));
        // the order is for the unlock price, not the album's
        java.lang.reflect.Field byPhone = server.getStore().getClass().getDeclaredField("usersByPhone");
        byPhone.setAccessible(true);
        Object me = ((java.util.Map<?, ?>) byPhone.get(server.getStore())).get("13812345678");
        java.lang.reflect.Field field = me.getClass().getDeclaredField("orders");
        field.setAccessible(true);
        List<?> orders = (List<?>) field.get(me);
        assertEquals("9.9", ((com.google.gson.JsonObject) orders.get(0)).get("price").getAsString());

        // with WeChat installed the order's pay request reaches WeChat's pay screen, which pays nothing and
        // answers through the app's WXPayEntryActivity: the page cancels the order, the lessons stay locked
        android.app.Application app = RuntimeEnvironment.getApplication();
        HostApps.installWeChat(app);
        tap(unlock);
        await("WeChat's pay screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.fromBundle(toWeChat.getExtras());
        assertEquals(HostApps.WECHAT_PAY_ENTRY, toWeChat.getComponent().getClassName());
        com.google.gson.JsonObject order = (com.google.gson.JsonObject) orders.get(1);
        assertEquals(order.get("prepayid").getAsString(), req.prepayId);
        assertTrue(HostApps.payInWeChat(app, toWeChat));
        open(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class));
        awaitToast("用户取消支付");
        await("the order cancelled", () -> "cancelled".equals(order.get("status").getAsString()));
        assertTrue(post("v1/course/audioDetail", "{\"courseGoodsId\":\"1203\"}").contains("\"canListen\":\"0\""));

        // the campaign's details open its page
        tap(album.findViewById(R.id.tv_activities_details));
        assertTrue(nextStarted(com.lorvetec.ylyk.module.webView.WebViewActivity.class).getStringExtra("extraData").contains("activity"));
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

        // the category filter at the top turns the pages to the category picked in it
        androidx.viewpager.widget.ViewPager pages = classify.findViewById(R.id.cvpAlbumContent);
        assertEquals(1, pages.getCurrentItem());
        int windows = roots().size();
        tap(classify.findViewById(R.id.iv_drop_global));
        tap(inPopup("听力精讲"));
        assertEquals(0, pages.getCurrentItem());
        tap(classify.findViewById(R.id.iv_drop_global));
        tap(inPopup("口语视频"));
        assertEquals(1, pages.getCurrentItem());
        // the filter's window leaves as its closing animation ends; until then it takes the touches
        await("the filter closed", () -> {
            try {
                return roots().size() == windows;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        List<View> found = new ArrayList<>();
        classify.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, "日常口语30讲", View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        // the host draws no frames by itself; the pager's scroll to the page picked moves on a drawn one
        classify.getWindow().getDecorView().draw(new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));
        tap(item);
        Intent album = nextStarted(AlbumCourseActivity.class);
        assertEquals("1103", album.getBundleExtra("bundle").getString("albumGoodsId"));
    }
}
