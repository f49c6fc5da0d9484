/*
 * Drives the desk tab of MainActivity under Robolectric against the Backend rule's server,
 * checking category and album management end to end. The finders work together: byId searches one
 * view tree depth first, and onTop runs it over every window root so that a popup added later wins
 * over the activity. category climbs from a title to its row in the grid and scrolls it on screen.
 * desk opens the tab and waits for the default category. reloaded leaves for 发现 and comes back, so
 * checks read what the backend kept rather than what the screen last drew.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.JobSteps.Backend;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import static com.lorvetec.ylyk.JobSteps.closePromo;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.pageTexts;
import static com.lorvetec.ylyk.JobSteps.post;
import static com.lorvetec.ylyk.JobSteps.press;
import static com.lorvetec.ylyk.JobSteps.reveal;
import static com.lorvetec.ylyk.JobSteps.roots;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.module.mainDesk.DeskDiscoverJobsTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Desk album categories: made, renamed, reordered and deleted on the desk tab, kept by the
 * backend; the albums of a category moved to another one or taken off the desk.
 */
@RunWith(RobolectricTestRunner.class)
public class DeskCategoryJobsTest {
    /**
     * The field belongs to the test instance, so JUnit builds a new Backend for each test method.
     */
    @Rule
    public final Backend server = new Backend();

    /** The view with this id in the last-added window that holds one (the popup on top). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T onTop(int id) throws Exception {
        T found = null;
        for (View root : roots()) {
            T inRoot = (T) byId(root, id);
            // Later roots overwrite earlier matches, so the result comes from the last window that
            // holds the id; it is null when no window holds it.
            if (inRoot != null) found = inRoot;
        }
        return found;
    }

    /**
     * Pre-order depth-first search: the view itself is checked before its children, and the first
     * match in child order is returned.
     */
    private static View byId(View v, int id) {
        if (v.getId() == id) return v;
        // The instanceof test in the loop condition lets a leaf view fall straight through to
        // null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byId(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The desk tab, with the user's categories shown. */
    private static MainActivity desk(Intent home) throws Exception {
        MainActivity main = open(MainActivity.class, home);
        closePromo(main);
        tapTab(main, "书桌");
        // Page 1 of the home view pager is the desk; desk only needs this wait for the default
        // category's name and drops the returned texts.
        pageTexts(main, 1, t -> t.contains("默认分类"));
        return main;
    }

    /** The desk tab's texts once they satisfy done, after the tab is left and reloaded from the backend. */
    private static List<String> reloaded(MainActivity main, Predicate<List<String>> done) throws Exception {
        // Switching to 发现 and back makes the desk page load again; right after the tap the old
        // texts may still be on screen, so the done predicate is what waits for the new data.
        tapTab(main, "发现");
        tapTab(main, "书桌");
        return pageTexts(main, 1, done);
    }

    /** The category grid of the desk's album section. */
    private static RecyclerView categories(MainActivity main) {
        // normalView's grandparent is the album section and its recyclerView is the category grid,
        // so this relies on normalView sitting exactly two levels under that section.
        return ((View) main.findViewById(R.id.normalView).getParent().getParent()).findViewById(R.id.recyclerView);
    }

    /** The row of the category grid that is named so, scrolled on screen as a finger would. */
    private static View category(MainActivity main, String name) {
        View title = find(categories(main), name);
        // A missing category fails here with its name in the message, not later with a
        // NullPointerException.
        assertTrue(name + " on the desk", title != null);
        // The loop climbs from the title to the grid's direct child, which is the row the adapter
        // bound.
        View row = title;
        while (row.getParent() != categories(main)) row = (View) row.getParent();
        return reveal(row);
    }

    private static void typeAndConfirm(String text) throws Exception {
        // onTop declares a checked Exception, so the lambda wraps it in AssertionError to fit
        // await's condition.
        await("the category popup", () -> {
            try {
                return onTop(R.id.edt_content) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The explicit type witness is needed because onTop is generic and setText needs an
        // EditText.
        DeskCategoryJobsTest.<EditText>onTop(R.id.edt_content).setText(text);
        // The confirm control is found by its literal numeric id, again in the topmost window that
        // holds it.
        tap(onTop(2131364722));
    }

    @Test
    public void categoriesAreMadeRenamedReorderedAndDeletedOnTheDesk() throws Exception {
        MainActivity main = desk(logIn(server, "13812345678"));

        // Outside edit mode normalView acts as the add button; in edit mode the same view reads
        // 完成, as the check below shows.
        tap(main.findViewById(R.id.normalView));
        // The padded name is a worked case: texts.contains on a List compares whole entries, so
        // the wait passes only if the grid shows "Grammar" with its spaces trimmed.
        typeAndConfirm("  Grammar  ");
        List<String> texts = pageTexts(main, 1, t -> t.contains("Grammar"));
        // A new category is placed after the default one.
        assertTrue(texts.toString(), texts.indexOf("默认分类") < texts.indexOf("Grammar"));

        // edit mode: the default category can be neither renamed nor deleted
        tap(main.findViewById(R.id.edit));
        assertEquals("完成", ((TextView) main.findViewById(R.id.normalView)).getText().toString());
        // The default category's row hides its delete mark, so it cannot be deleted.
        assertEquals(View.GONE, category(main, "默认分类").findViewById(R.id.delete).getVisibility());
        // In edit mode a tap on a category's text opens the same input popup, here to rename it.
        tap(category(main, "Grammar").findViewById(R.id.text));
        typeAndConfirm("Reading");
        await("the new name", () -> find(categories(main), "Reading") != null);

        // a long press and a drag over the first puts it first; 完成 sends the order
        press(find(category(main, "Reading"), "Reading"), find(category(main, "默认分类"), "默认分类"));
        tap(main.findViewById(R.id.normalView));
        texts = reloaded(main, t -> t.contains("Reading") && t.indexOf("Reading") < t.indexOf("默认分类"));
        // The assert repeats the predicate so that a failure prints the page texts.
        assertTrue(texts.toString(), texts.contains("Reading") && texts.indexOf("Reading") < texts.indexOf("默认分类"));
        // Renaming replaced Grammar instead of adding a second category.
        assertFalse(texts.toString(), texts.contains("Grammar"));

        tap(main.findViewById(R.id.edit));
        // The tap waits until the delete mark has a width, that is, until it has been laid out as
        // shown.
        await("the delete mark", () -> category(main, "Reading").findViewById(R.id.delete).getWidth() > 0);
        tap(category(main, "Reading").findViewById(R.id.delete));
        // The delete confirmation is also found by a literal numeric id in the top window.
        tap(onTop(2131364738));
        texts = reloaded(main, t -> t.contains("默认分类") && !t.contains("Reading"));
        assertFalse(texts.toString(), texts.contains("Reading"));
        assertTrue(texts.toString(), texts.contains("默认分类"));

        // nine categories are the most: a tenth is refused
        for (int i = 2; i <= 9; i++) {
            post("v1/desk/createCategory", "{\"userCategoryName\":\"C" + i + "\"}");
        }
        reloaded(main, t -> t.contains("C9"));
        // A refused add opens no popup, so the number of window roots must stay the same after the
        // tap.
        int windows = roots().size();
        View add = main.findViewById(R.id.normalView);
        // Scrolls the add button fully on screen at once (immediate is true), so the tap reaches
        // it.
        add.requestRectangleOnScreen(new Rect(0, 0, add.getWidth(), add.getHeight()), true);
        tap(add);
        assertEquals("不能创建更多的分类", ShadowToast.getTextOfLatestToast());
        assertEquals(windows, roots().size());
    }

    @Test
    public void albumsOfACategoryAreMovedAndTakenOffTheDesk() throws Exception {
        Intent home = logIn(server, "13812345678");
        // Setup goes straight to the backend before the activity opens: a Grammar category and
        // albums 1101 and 1102 with no category given, which the default category then counts as
        // 2个专辑.
        post("v1/desk/createCategory", "{\"userCategoryName\":\"Grammar\"}");
        post("v1/desk/update", "{\"albumGoodsId\":\"1101\",\"option\":\"add\"}");
        post("v1/desk/update", "{\"albumGoodsId\":\"1102\",\"option\":\"add\"}");
        MainActivity main = desk(home);
        pageTexts(main, 1, t -> t.contains("2个专辑"));

        // The default row's control with this numeric id opens the album management screen.
        tap(category(main, "默认分类").findViewById(2131363030));
        // nextStarted returns the Intent the desk started, and open builds the activity from it.
        DeskAlbumManageActivity manage = open(DeskAlbumManageActivity.class, nextStarted(DeskAlbumManageActivity.class));
        View page = manage.getWindow().getDecorView();
        await("the albums", () -> find(page, "英文故事精读") != null);
        assertEquals("默认分类", ((TextView) manage.findViewById(R.id.tv_classify_name)).getText().toString());
        // Outside edit mode a tap on an album row opens that album; 英文故事精读 is album 1102.
        tap((View) find(page, "英文故事精读").getParent());
        assertEquals("1102", nextStarted(AlbumCourseActivity.class).getBundleExtra("bundle").getString("albumGoodsId"));

        tap(manage.findViewById(R.id.tv_edit));
        tap((View) find(page, "每日英语新闻").getParent());
        tap(manage.findViewById(R.id.tv_remove_to));
        // The move target is picked in the category list of the popup on top.
        View target = find(onTop(R.id.rv_select), "Grammar");
        tap((View) target.getParent());
        tap(onTop(R.id.tv_ok));
        // The moved album leaves the default category's list, while the other album stays.
        await("the album moved", () -> find(page, "每日英语新闻") == null);
        assertTrue(find(page, "英文故事精读") != null);

        tap(manage.findViewById(R.id.tv_edit));
        tap((View) find(page, "英文故事精读").getParent());
        tap(manage.findViewById(R.id.tv_remove_desk));
        tap(onTop(R.id.tv_confirm));
        // Taking off the last album leaves the list empty, which shows 书桌空空如也.
        await("the album taken off", () -> find(page, "书桌空空如也") != null);

        // the desk the backend keeps: the moved album in Grammar, none left in the default category
        manage.finish();
        // Grammar should now count one album and the default zero; the assert also rules out a
        // leftover 2个专辑.
        List<String> texts = pageTexts(main, 1, t -> t.contains("1个专辑") && t.contains("0个专辑"));
        assertTrue(texts.toString(), texts.contains("1个专辑") && texts.contains("0个专辑") && !texts.contains("2个专辑"));
    }

    @Test
    public void aLongPressOnAnAlbumSelectsItOnce() throws Exception {
        Intent home = logIn(server, "13812345678");
        post("v1/desk/update", "{\"albumGoodsId\":\"1101\",\"option\":\"add\"}");
        MainActivity main = desk(home);
        pageTexts(main, 1, t -> t.contains("1个专辑"));
        // The same numeric-id control on the default row opens its management screen.
        tap(category(main, "默认分类").findViewById(2131363030));
        DeskAlbumManageActivity manage = open(DeskAlbumManageActivity.class, nextStarted(DeskAlbumManageActivity.class));
        View page = manage.getWindow().getDecorView();
        await("the albums", () -> find(page, "每日英语新闻") != null);

        // the lift after a long press is no tap: the album stays selected, and pressing it again keeps one
        for (int i = 0; i < 2; i++) {
            // A null drag target means a long press and a lift in place.
            press((View) find(page, "每日英语新闻").getParent(), null);
            // After the long press the operations bar shows, the remove button counts one album,
            // and the edit button reads 取消 because edit mode is on.
            assertEquals(View.VISIBLE, manage.findViewById(R.id.cv_operationOptions).getVisibility());
            assertEquals("从书桌移除（1）", ((TextView) manage.findViewById(R.id.tv_remove_desk)).getText().toString());
            assertEquals("取消", ((TextView) manage.findViewById(R.id.tv_edit)).getText().toString());
        }
    }
}
