/*
 * Drives the Mine tab's screens under Robolectric against the backend that the Backend rule
 * provides. Each test logs a user in with logIn, opens the tab with mineTab and taps an entry. It
 * then builds the activity that tap queued, taking it from nextStarted and passing it to open.
 * Asynchronous loads are polled with await, and a result going back to the screen that started it
 * is handed over by hand through the shadow's receiveResult. otherUser makes a second learner
 * through the backend's HTTP login calls so that a follow can come from someone else, and
 * following() reads the backend's follow list to confirm that taps reached the server.
 */
package com.lorvetec.ylyk.module.mainMine;

import com.lorvetec.ylyk.JobSteps;
import com.lorvetec.ylyk.JobSteps.Backend;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.MyGiftCardDetailsActivity;
import com.lorvetec.ylyk.beans.CertList;
import com.lorvetec.ylyk.beans.ContentParam;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.module.mainMine.card.CardActivity;
import com.lorvetec.ylyk.module.mainMine.cert.CertDetailActivity;
import com.lorvetec.ylyk.module.mainMine.cert.CertListActivity;
import com.lorvetec.ylyk.module.mainMine.fans.FansActivity;
import com.lorvetec.ylyk.module.mainMine.fans.FansFragment;
import com.lorvetec.ylyk.module.mainMine.message.MessageActivity;
import com.lorvetec.ylyk.module.mainMine.message.MessagePraiseActivity;
import com.lorvetec.ylyk.module.mainMine.report.ReportActivity;
import com.lorvetec.ylyk.module.mainMine.share.RecommendCodeActivity;
import com.lorvetec.ylyk.module.mainMine.share.ShareIntroduceActivity;
import com.lorvetec.ylyk.module.mainMine.share.ShareListActivity;
import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.mineTab;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.reveal;
import static com.lorvetec.ylyk.JobSteps.shown;
import static com.lorvetec.ylyk.JobSteps.shownTexts;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.text;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the Mine tab opens, walked from the tab for a user logged in through the login
 * screens: web entries, feedback, my adviser, messages and read marks,
 * coupons and a gift card's page, certificates, fans and a fan's desk, share campaigns.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensJobsTest {
    /**
     * A new Backend is built for each test method, because JUnit creates a fresh instance of the
     * class for each one. Its store also records the last SMS code sent to each phone, which
     * otherUser reads.
     */
    @Rule
    public final Backend server = new Backend();

    /**
     * Gathers the texts that shownTexts finds under the activity's whole decor view into a fresh
     * list on each call. This way every poll inside await sees the screen as it is now.
     */
    private static List<String> screen(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Sends the JSON body through JobSteps.post with the given token, passing null for calls made
     * before login, and parses the reply as a JSON object. Callers read its "data" member.
     */
    private JsonObject post(String path, String token, String json) throws Exception {
        return JsonParser.parseString(JobSteps.post(path, token, json)).getAsJsonObject();
    }

    /** Another learner, logged in through the backend's own login calls: its user id and token. */
    private String[] otherUser(String phone) throws Exception {
        // First login step: asks for a code for the phone with area code 86. The reply's batchID
        // ties the later check to this request.
        String batch = post("v1/login/getVerificationCode", null, "{\"mobileNumber\":\"" + phone + "\",\"areaCode\":\"86\"}")
                .getAsJsonObject("data").get("batchID").getAsString();
        // Second step: the code that the backend's store recorded for this phone goes back with
        // the batch id and option toLogin. The reply's data then carries the user model and the
        // token.
        JsonObject user = post(ApiUrls.VERIFICATION_CODE_REQUEST, null, "{\"mobileNumber\":\"" + phone
                + "\",\"areaCode\":\"86\",\"batchID\":\"" + batch + "\",\"verificationCode\":\""
                + server.getStore().lastSmsCode(phone) + "\",\"option\":\"toLogin\"}").getAsJsonObject("data");
        // Index 0 is the user id and index 1 the token, which is how the fan test reads fan[0] and
        // fan[1].
        return new String[] {user.getAsJsonObject("userModel").get("userID").getAsString(), user.get("token").getAsString()};
    }

    /**
     * Returns the view of the first fragment in the support manager that is an instance of type.
     * requireView throws if that fragment has no view yet, and when no fragment matches, the test
     * fails with the type's simple name.
     */
    private static <T extends Fragment> View page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * The fan's follow is sent before the tab is first loaded, so the fans count starts at 1. The
     * test then follows back from the fans list, unfollows on the fan's desk and expects the
     * follow total on Mine to return to 0.
     */
    @Test
    public void fansFollowBackAndTheirDeskFollowsAndUnfollows() throws Exception {
        Intent home = logIn(server, "13812345678");
        String[] fan = otherUser("13900001111");
        // The fan's token sends the follow, with the logged-in user's id as the target.
        post(ApiUrls.USER_FOCUS, fan[1], "{\"targetUserId\":\"" + UserSession.getUserId() + "\",\"option\":\"toFocusOn\"}");
        View mine = mineTab(home);
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_fans)).getText().toString());

        tap(mine.findViewById(R.id.ll_fans));
        Intent fansStart = nextStarted(FansActivity.class);
        FansActivity fans = open(FansActivity.class, fansStart);
        // The 粉丝 tab has to be selected before page can find FansFragment, since page only looks
        // at fragments already added.
        tap(find(fans.findViewById(R.id.tl_tabs), "粉丝"));
        View fansPage = page(fans, FansFragment.class);
        await("the fan", () -> screen(fans).contains("用户1111"));
        // With a single fan, the first laid-out child of the list is that fan's row.
        View row = ((RecyclerView) fansPage.findViewById(R.id.rv_list)).getChildAt(0);
        assertEquals("用户1111", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // follow back: both follow each other now
        tap(row.findViewById(R.id.tv_status));
        assertEquals("互相关注", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // The label change alone proves nothing about the server, so following() is polled until
        // the fan's id appears in the backend's follow list.
        await("the follow to reach the backend", () -> following().contains(fan[0]));

        // the fan's desk shows the follow, and unfollowing there reaches the backend
        tap(row.findViewById(R.id.iv_icon));
        DeskOtherUserActivity desk = open(DeskOtherUserActivity.class, nextStarted(DeskOtherUserActivity.class));
        TextView state = desk.findViewById(R.id.tv_guanzhu_state);
        await("the desk", () -> "用户1111".equals(((TextView) desk.findViewById(R.id.tv_user_name)).getText().toString()));
        assertEquals("已关注", state.getText().toString());
        tap(state);
        await("the unfollow", () -> "关注".equals(state.getText().toString()));
        await("the unfollow to reach the backend", () -> !following().contains(fan[0]));

        // back on Mine, the follow total is where it started: followed back, then unfollowed
        tap(fans.findViewById(R.id.iv_back));
        // The fans screen's result goes to the activity hosting MineFragment, together with the
        // intent that started the fans screen. Robolectric does not pass results between these
        // activities by itself, and without this step tv_follow would keep its old value.
        shadowOf(FragmentManager.findFragment(mine).requireActivity())
                .receiveResult(fansStart, shadowOf(fans).getResultCode(), shadowOf(fans).getResultIntent());
        assertEquals("0", ((TextView) mine.findViewById(R.id.tv_follow)).getText().toString());
    }

    /**
     * One uploaded listen record should earn only the first-lesson certificate. Its detail then
     * carries today's sign date, and the share popup saves the drawn poster as a file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster is drawn into a bitmap
    public void certificatesListEarnedAwardsAndOpenOne() throws Exception {
        Intent home = logIn(server, "13812345678");
        // one lesson listened to earns the first-lesson certificate
        post(ApiUrls.uploadLearnRecordUrl, UserSession.getToken(), "{\"records\":[{\"uuid\":\"r1\","
                + "\"courseGoodsId\":\"1201\",\"listenRecords\":[{\"duration\":60}]}]}");
        View mine = mineTab(home);
        tap(mine.findViewById(R.id.ll_certificate));
        CertListActivity certs = open(CertListActivity.class, nextStarted(CertListActivity.class));
        await("the certificate", () -> find(certs.findViewById(R.id.rv_cert_list), "完成第一节课") != null);
        // The assertion message prints the shown texts when the check fails.
        assertTrue(screen(certs).toString(), !screen(certs).contains("连续学习7天"));

        RecyclerView list = certs.findViewById(R.id.rv_cert_list);
        View row = null;
        // Scans the laid-out rows for the certificate's name. If several rows match, the last one
        // wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), "完成第一节课") != null) row = list.getChildAt(i);
        }
        tap(row);
        Intent detail = nextStarted(CertDetailActivity.class);
        assertEquals("完成第一节课", ((CertList) detail.getSerializableExtra("data")).getCertificateName());
        // The sign date is expected to be today, formatted as yyyy-MM-dd in the default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()),
                ((CertList) detail.getSerializableExtra("data")).getSignDate());

        // its poster saved from the share popup
        CertDetailActivity page = open(CertDetailActivity.class, detail);
        tap(page.findViewById(R.id.bt_share));
        // Moves the main looper's clock 300 ms ahead so that delayed posts from the share tap run
        // before 保存 is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(shown("保存"));
        await("the poster saved", () -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        // The poster is expected under the app's external Pictures folder, as exactly one file
        // with content.
        java.io.File[] saved = page.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void certificateWithOnlyItsNameLineOpens() throws Exception {
        logIn(server, "13812345678");
        // The CertList is built by hand with a single ContentParam for "name" and passed in the
        // "data" extra, which is the extra the list tap fills in the previous test.
        // tv_cert_content should then show only that name value.
        CertList cert = new CertList("Ann", "完成第一节课", "1-902",
                java.util.Collections.singletonList(new ContentParam("#333333", "name", "Ann")),
                "902", "", "", "2024-03-05", 1, "完成第一节课", 1, "完成第一节课", null);
        CertDetailActivity page = open(CertDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertDetailActivity.class).putExtra("data", cert));
        assertEquals("Ann", text(page, R.id.tv_cert_content));
        assertEquals("完成第一节课", text(page, R.id.tv_name));
    }

    /**
     * Walks from the campaign list to the campaign's page and on to the recommend code, which must
     * be "R" followed by the user id and must be copied to the clipboard.
     */
    @Test
    public void shareCampaignLeadsToTheUsersRecommendCode() throws Exception {
        View mine = mineTab(logIn(server, "13812345678"));
        tap(mine.findViewById(R.id.ll_invited_gift));
        ShareListActivity campaigns = open(ShareListActivity.class, nextStarted(ShareListActivity.class));
        RecyclerView list = campaigns.findViewById(R.id.rv_list);
        await("the campaigns", () -> list.getChildCount() > 0);
        assertTrue(screen(campaigns).toString(), screen(campaigns).contains("邀请好友一起学"));

        tap(list.getChildAt(0));
        ShareIntroduceActivity intro = open(ShareIntroduceActivity.class, nextStarted(ShareIntroduceActivity.class));
        // Waits until cl_qr is actually shown, not merely present in the layout.
        await("the campaign page", () -> intro.findViewById(R.id.cl_qr).isShown());
        tap(intro.findViewById(R.id.cl_qr));
        RecommendCodeActivity code = open(RecommendCodeActivity.class, nextStarted(RecommendCodeActivity.class));
        await("the recommend code", () -> ("R" + UserSession.getUserId())
                .equals(((TextView) code.findViewById(R.id.tv_show_code)).getText().toString()));
        tap(code.findViewById(R.id.bt_copy));
        // Reads the first item of the clipboard's primary clip, which bt_copy should have set to
        // the same code.
        assertEquals("R" + UserSession.getUserId(), ((android.content.ClipboardManager) code.getSystemService(
                android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Returns the backend's FOLLOW_LIST reply as raw JSON text, so callers check it with contains
     * on a user id. Checked exceptions are wrapped in AssertionError so the call can sit inside an
     * await lambda.
     */
    private String following() {
        try {
            return post(ApiUrls.FOLLOW_LIST, UserSession.getToken(), "{}").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void webEntriesOpenTheirPages() throws Exception {
        View mine = mineTab(logIn(server, "13812345678"));
        // entries[i] goes with pages[i]. Each row passes through reveal before it is tapped.
        int[] entries = {R.id.ll_my_order, R.id.ll_money_points, R.id.ll_help};
        String[] pages = {"payment.html#/orderList", "payment.html#/integral", "help.html#/helpCenter"};
        for (int i = 0; i < entries.length; i++) {
            tap(reveal(mine.findViewById(entries[i])));
            // The target URL comes in the "extraData" extra. Only the part from /app/ onward is
            // checked, so the base address is left open.
            String url = nextStarted(WebViewActivity.class).getStringExtra("extraData");
            assertTrue(url, url.endsWith("/app/" + pages[i]));
        }
    }

    @Test
    public void adviserAndCouponsOpenFromTheTab() throws Exception {
        View mine = mineTab(logIn(server, "13812345678"));
        // the adviser comes with a call of its own, which may answer after the mine data; a tap on
        // the row before that tells the user there is none
        Field adviser = MineFragment.class.getDeclaredField("adviser");
        adviser.setAccessible(true);
        MineFragment fragment = FragmentManager.findFragment(mine);
        await("the adviser", () -> {
            try {
                return adviser.get(fragment) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        tap(mine.findViewById(R.id.ll_teacher));
        MyTeacherActivity teacher = open(MyTeacherActivity.class, nextStarted(MyTeacherActivity.class));
        assertEquals("王芳", ((TextView) teacher.findViewById(R.id.tv_teacher_name)).getText().toString());

        tap(reveal(mine.findViewById(R.id.ll_card)));
        CardActivity card = open(CardActivity.class, nextStarted(CardActivity.class));
        // the list shows the coupons 300 ms after they arrive, and the gift cards below them
        await("the coupons", () -> {
            // Each poll moves the main looper 50 ms ahead, so the list's 300 ms delay has passed
            // after six polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return screen(card).contains("新人立减券") && screen(card).contains("满99元可用")
                    && screen(card).contains("一周畅听礼品卡") && screen(card).contains("可使用");
        });
        assertFalse(card.findViewById(R.id.rl_empty_content).isShown());
        // 使用规则 opens the coupon's rule below its texts, and closes it again
        View rule = find(card.getWindow().getDecorView(), "购买任意专辑可用");
        android.graphics.Rect seen = new android.graphics.Rect();
        // The rule counts as fully open only when its visible rectangle is as tall as the view
        // itself. While closed it must be either out of sight or clipped.
        assertFalse(rule.getGlobalVisibleRect(seen) && seen.height() == rule.getHeight());
        tap(find(card.getWindow().getDecorView(), "使用规则"));
        await("the rule", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rule.getGlobalVisibleRect(seen) && seen.height() == rule.getHeight();
        });
        tap(find(card.getWindow().getDecorView(), "使用规则"));
        await("the rule closed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !(rule.getGlobalVisibleRect(seen) && seen.height() == rule.getHeight());
        });
        // the gift card opens its own page with its name, and back leaves it for 卡券
        tap(find(card.getWindow().getDecorView(), "一周畅听礼品卡"));
        MyGiftCardDetailsActivity gift = open(MyGiftCardDetailsActivity.class, nextStarted(MyGiftCardDetailsActivity.class));
        assertEquals("一周畅听礼品卡", text(gift, R.id.tv_card_name));
        tap(gift, R.id.imv_back);
        // Back must finish only the gift card page and leave the coupon list running.
        assertTrue(gift.isFinishing() && !card.isFinishing());
    }

    @Test
    public void messagesShowUnreadCountsAndAreMarkedRead() throws Exception {
        View mine = mineTab(logIn(server, "13812345678"));
        tap(mine.findViewById(R.id.ll_msg));
        // The overview is kept as a controller so that the test can pause and resume it later.
        ActivityController<MessageActivity> overview =
                Robolectric.buildActivity(MessageActivity.class, nextStarted(MessageActivity.class)).setup();
        MessageActivity messages = overview.get();
        // The unread count shows as a text that equals "2", because contains compares whole
        // strings.
        await("the unread course messages", () -> screen(messages).contains("2"));

        tap(messages.findViewById(R.id.bil_course_news));
        MessagePraiseActivity list = open(MessagePraiseActivity.class, nextStarted(MessagePraiseActivity.class));
        await("the course messages",
                () -> screen(list).contains("新课上线") && screen(list).contains("学习提醒"));
        assertTrue(screen(list).contains("课程消息"));
        // No shown text on the course list may equal 问题.
        assertFalse(screen(list).toString(), screen(list).contains("问题"));

        // back on the overview, the read mark the list sent clears the badge
        overview.pause().resume();
        await("the badge to clear", () -> !screen(messages).contains("2"));

        // a learner's like of the user's note, whose avatar opens that learner's desk
        tap(find(messages.findViewById(R.id.bil_zan), "赞"));
        MessagePraiseActivity likes = open(MessagePraiseActivity.class, nextStarted(MessagePraiseActivity.class));
        await("the like", () -> screen(likes).containsAll(java.util.Arrays.asList("Lily", "赞了你的笔记")));
        tap(likes.findViewById(R.id.iv_avatar));
        // The avatar passes the liker's id as "userId" inside the "bundle" extra.
        assertEquals("9001", nextStarted(DeskOtherUserActivity.class).getBundleExtra("bundle").getString("userId"));
    }

    @Test
    public void feedbackNeedsContactAndTextThenReachesTheBackend() throws Exception {
        List<String> received = new ArrayList<>();
        // A handler on the "backend" logger records each message logged there, so the test can see
        // what the server received.
        Logger.getLogger("backend").addHandler(new Handler() {
            @Override public void publish(LogRecord record) { received.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        View mine = mineTab(logIn(server, "13812345678"));
        tap(reveal(mine.findViewById(R.id.ll_feedback)));
        ReportActivity report = open(ReportActivity.class, nextStarted(ReportActivity.class));
        TextView phone = report.findViewById(R.id.et_phone);
        TextView text = report.findViewById(R.id.et_report);
        // the button takes taps once both fields hold something; a blank description is refused
        phone.setText("");
        text.setText("x");
        assertFalse(report.findViewById(R.id.tv_upload_report).isEnabled());
        phone.setText("13812345678");
        // A description made only of spaces enables the button, but the tap is refused with a
        // toast.
        text.setText("   ");
        tap(report.findViewById(R.id.tv_upload_report));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        // the picture cell's add target asks for storage first
        tap(report.findViewById(R.id.iv_add));
        // Cancels the storage request so the rest of the form can be used.
        tap(shown("取消"));

        // Picks the error type, which the logged feedback is later expected to mention as "error".
        tap(report.findViewById(R.id.tv_type_error));
        text.setText("The player stops after a minute.");
        tap(report.findViewById(R.id.tv_upload_report));
        // The report screen finishing marks a successful send.
        await("the report to be sent", report::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(received.toString(), received.stream().anyMatch(m -> m.startsWith("feedback from")
                && m.contains("The player stops after a minute.") && m.contains("error") && m.contains("13812345678")));
    }
}
