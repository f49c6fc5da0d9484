package com.baijiayun.liveshow.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lorvetec.ylyk.HostApps;
import com.lorvetec.ylyk.wxapi.WXPayEntryActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room: a chat message the user sends comes back to the room's chat list,
 * a like counts, a raised hand reaches the room, the teacher's announcement shows, the user's own
 * command joins a command lottery, a chat picture keeps its row, and a reward stays unpaid. The room
 * is entered with the sign model the app's live entry hands to LiveShowSDKWithUI (LiveJobsTest
 * walks that entry).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog on screen that holds the view. */
    private static DialogFragment dialogWith(LiveShowActivity room, int id) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) return (DialogFragment) f;
        }
        throw new AssertionError("no dialog shows " + room.getResources().getResourceEntryName(id));
    }

    private static LiveShowActivity enter() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LiveShowSDKWithUI.enterRoom(app, new LPSignEnterRoomModel(401L, "用户5678", "10001", "", 0,
                LPConstants.LPUserType.Student, "sign"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        LiveShowActivity room = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        await("the room", () -> room.getLiveRoom() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return room;
    }

    @Test
    public void chatComesBackLikesCountHandIsRaisedAndTheAnnouncementShows() throws Exception {
        LiveShowActivity room = enter();
        View screen = room.getWindow().getDecorView();
        tap(room.findViewById(R.id.open_chat_rl));
        DialogFragment send = dialogWith(room, R.id.etMsgSend);
        ((EditText) send.getView().findViewById(R.id.etMsgSend)).setText("Hello teacher");
        tap(send.getView().findViewById(R.id.tvSend));
        View chat = room.findViewById(R.id.chatContainer);
        await("the message in the chat list", () -> find(chat, "Hello teacher") != null);

        // nothing on sale: the shop shows its empty list, a touch on the room around it closes it, and the like after counts
        LiveShowActivity.setLiveShowShopFragment(null);
        tap(room.findViewById(R.id.shop_menu_iv));
        View shop = room.findViewById(R.id.shopContainer);
        assertNotNull(find(shop, "暂无商品"));
        tap(find(screen, "公告"));
        assertEquals(null, find(shop, "暂无商品"));
        tap(room.findViewById(R.id.like_menu_iv));
        TextView likes = room.findViewById(R.id.like_count_tv);
        await("the like count", () -> likes.getVisibility() == View.VISIBLE && "1".equals(likes.getText().toString()));

        LiveRoom live = room.getLiveRoom();
        // raise hand: before class the room takes no request; once the teacher starts class the speak
        // menu's audio choice sends it to the room
        tap(room.findViewById(R.id.speak_apply_iv));
        tap(dialogWith(room, R.id.speak_menu_audio_button).getView().findViewById(R.id.speak_menu_audio_button));
        assertNotNull(find(screen, "上课后才能发言"));
        assertTrue(live.getSpeakQueueVM().getApplyList().isEmpty());
        assertNotNull(find(screen, "直播未开始"));
        live.requestClassStart();
        tap(room.findViewById(R.id.speak_apply_iv));
        assertNotNull(find(screen, "主播暂未开播"));
        tap(dialogWith(room, R.id.speak_menu_audio_button).getView().findViewById(R.id.speak_menu_audio_button));
        assertNotNull(find(screen, "申请中"));
        assertEquals(live.getCurrentUser().getUserId(), live.getSpeakQueueVM().getApplyList().get(0).getUserId());

        // the teacher's announcement
        live.changeAnnouncement("今晚八点开课", null);
        shadowOf(Looper.getMainLooper()).idle();
        await("the announcement", () -> find(screen, "今晚八点开课") != null);
    }

    /**
     * While a command lottery runs, the user's own command, handed back by the room on its
     * connection's thread, joins the lottery, and the chat goes on after it.
     */
    @Test
    public void ownLotteryCommandHandedBackOffTheMainThreadJoinsAndTheChatGoesOn() throws Exception {
        LiveShowActivity room = enter();
        LiveRoom live = room.getLiveRoom();
        room.getRouterViewModel().getActionCommandLotteryStart().setValue(new RouterViewModel.LotteryCommand(
                "Good luck", System.currentTimeMillis() / 1000, 60, true));
        shadowOf(Looper.getMainLooper()).idle();
        fromTheRoom(live, "Good luck");
        await("the joined lottery", () -> "已参与".equals(ShadowToast.getTextOfLatestToast()));
        fromTheRoom(live, "Hello teacher");
        View chat = room.findViewById(R.id.chatContainer);
        await("the later message in the chat list", () -> find(chat, "Hello teacher") != null);
    }

    /** The user's own chat message, handed back on a thread of its own, as the room's connection does. */
    private static void fromTheRoom(LiveRoom live, String text) throws InterruptedException {
        Thread connection = new Thread(() -> live.getChatVM().receiveMessage(new LPMessageModel(live.getCurrentUser(), text)));
        connection.start();
        connection.join();
    }

    /**
     * A gif still loading when the room refreshes its chat list, and its row is bound again to a
     * picture, does not come over that picture.
     */
    @Test
    public void aGifLoadedAfterItsRowShowsAPictureLeavesThePicture() throws Exception {
        CountDownLatch gifSent = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String type = exchange.getRequestURI().getPath().endsWith(".gif") ? "gif" : "png";
            if (type.equals("gif")) {
                try {
                    gifSent.await();
                } catch (InterruptedException e) {
                    throw new java.io.IOException(e);
                }
            }
            java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), type, image);
            exchange.sendResponseHeaders(200, image.size());
            try (OutputStream out = exchange.getResponseBody()) {
                image.writeTo(out);
            }
        });
        server.start();
        try {
            LiveShowActivity room = enter();
            LiveRoom live = room.getLiveRoom();
            String images = "http://127.0.0.1:" + server.getAddress().getPort();
            live.getChatVM().sendMessage("[img:" + images + "/wave.gif]");
            shadowOf(Looper.getMainLooper()).idle();
            live.getChatVM().sendMessage("[img:" + images + "/photo.png]");
            RecyclerView list = room.findViewById(R.id.recyclerView);
            await("the picture", () -> shown(list, 1) instanceof BitmapDrawable);
            // the room refreshes its chat list: the two rows are bound again, each to the other's message
            RecyclerView.ViewHolder gifRow = list.findViewHolderForAdapterPosition(0);
            live.getChatVM().getNotifyDataChangeSubject().onNext(Collections.emptyList());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(gifRow, list.findViewHolderForAdapterPosition(1));
            assertTrue(shown(list, 1) instanceof BitmapDrawable);
            gifSent.countDown();
            await("the gif", () -> shown(list, 0) instanceof GifDrawable);
            assertTrue(shown(list, 1) instanceof BitmapDrawable);
        } finally {
            gifSent.countDown();
            server.stop(0);
        }
    }

    /** What the chat row at that position shows as its picture. */
    private static Drawable shown(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((ImageView) row.itemView.findViewById(R.id.ivChatContent)).getDrawable();
    }

    /** Typed key by key, as a keyboard hands each key to the field's filters. */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /**
     * A typed cash reward asks for a bound phone first; the SMS code binds it, a wrong code
     * does not; the empty balance leads to recharge, whose WeChat payment stays unpaid.
     */
    @Test
    public void cashRewardBindsThePhoneBySmsAndItsRechargeStaysUnpaid() throws Exception {
        LiveShowActivity room = enter();
        room.getLiveRoom().getLiveShowVM().updateRewardConfig(Arrays.asList("6.6"),
                Collections.<LPLiveRewardConfigModel>emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        View gifts = room.findViewById(R.id.gift_menu_iv);
        tap(gifts);
        View rewards = dialogWith(room, R.id.reward_view_pager).getView();
        await("the cash amounts", () -> find(rewards, "自定义") != null);
        tap(find(rewards, "自定义"));
        Dialog custom = ShadowDialog.getLatestDialog();
        EditText amount = custom.findViewById(R.id.input_cash_iv);
        type(amount, "8.8");
        assertEquals("8.8", amount.getText().toString());
        tap(custom.findViewById(R.id.confirmBt));

        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13812345678");
        tap(bind.findViewById(R.id.tv_get_verify_code));
        String code = com.baijiayun.livecore.viewmodels.LiveShowVM.lastSmsCode("13812345678");
        assertNotNull(code);
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(code + "1");
        tap(bind.findViewById(R.id.tv_confirm));
        assertEquals("", room.getRouterViewModel().getRewardToken());
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(code);
        tap(bind.findViewById(R.id.tv_confirm));
        assertTrue(room.getRouterViewModel().getRewardToken().length() > 0);

        // the bind reopens the rewards; with nothing in the account a reward asks for a recharge
        View recharge = rechargeTenByWeChatFor88(room);
        TextView pay = recharge.findViewById(R.id.tv_pay_confirm);
        await("the pay button", () -> pay.getText().toString().contains("10"));
        tap(pay);
        await("the unpaid order", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("充值出错"));
        assertTrue(room.getRouterViewModel().getLastOrderCode().length() > 0);

        // with WeChat installed the recharge order's pay request reaches WeChat's pay screen, which comes
        // over the room, pays nothing and answers cancelled through the app's WXPayEntryActivity, which
        // hands the answer back to the room
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installWeChat(app);
        shadowOf(app).clearNextStartedActivities();
        tap(room.findViewById(R.id.gift_menu_iv));
        tap(rechargeTenByWeChatFor88(room).findViewById(R.id.tv_pay_confirm));
        await("WeChat's pay screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(HostApps.WECHAT_PAY_ENTRY, toWeChat.getComponent().getClassName());
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.fromBundle(toWeChat.getExtras());
        assertEquals(room.getRouterViewModel().getLastOrderCode(), req.prepayId);
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(room);
        assertTrue(HostApps.payInWeChat(app, toWeChat));
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // WXPayEntryActivity brings the room back with WeChat's answer, which the room shows
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), back.getComponent().getClassName());
        phone.callActivityOnNewIntent(room, back);
        phone.callActivityOnResume(room);
        com.lorvetec.ylyk.JobSteps.await("the cancelled recharge", () -> "已取消充值".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A gift tapped a second time stays chosen and keeps its send button. */
    @Test
    public void aGiftTappedAgainKeepsItsSendButton() throws Exception {
        LiveShowActivity room = enter();
        LPLiveRewardConfigModel rose = new LPLiveRewardConfigModel("Rose", "", 1);
        rose.setPrice(1f);
        room.getLiveRoom().getLiveShowVM().updateRewardConfig(Collections.<String>emptyList(), Collections.singletonList(rose));
        shadowOf(Looper.getMainLooper()).idle();
        tap(room.findViewById(R.id.gift_menu_iv));
        View gifts = dialogWith(room, R.id.reward_view_pager).getView();
        await("the gift", () -> find(gifts, "Rose") != null);
        tap(gifts.findViewById(R.id.iv_gift));
        assertNotNull(find(gifts, "发送"));
        tap(gifts.findViewById(R.id.iv_gift));
        assertNotNull(find(gifts, "发送"));
    }

    /** In the open rewards, a typed reward of 88 with an empty balance leads to the recharge sheet: 10.00 by WeChat chosen. */
    private static View rechargeTenByWeChatFor88(LiveShowActivity room) throws Exception {
        View rewards = dialogWith(room, R.id.reward_view_pager).getView();
        await("the cash amounts", () -> find(rewards, "自定义") != null);
        tap(find(rewards, "自定义"));
        Dialog custom = ShadowDialog.getLatestDialog();
        type((EditText) custom.findViewById(R.id.input_cash_iv), "88");
        tap(custom.findViewById(R.id.confirmBt));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        shadowOf(Looper.getMainLooper()).idle();
        View recharge = dialogWith(room, R.id.rl_recharge_amount).getView();
        await("the recharge amounts", () -> find(recharge, "10.00") != null);
        tap(find(recharge, "10.00"));
        tap(recharge.findViewById(R.id.rb_wepay));
        return recharge;
    }

    /** An amount typed for a reward keeps at most three whole digits and two decimals. */
    @Test
    public void typedAmountsKeepThreeWholeDigitsAndTwoDecimals() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new android.text.InputFilter[] {new com.baijiayun.liveshow.ui.toolbox.reward.MoneyValueFilter()});
        type(field, "8.888");
        assertEquals("8.88", field.getText().toString());
        field.setText("");
        type(field, "1234.5");
        assertEquals("123.5", field.getText().toString());
    }

    /** Lets time pass with the room drawn, as a screen draws each frame (a slide moves on each frame). */
    private static void frames(LiveShowActivity room) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 740, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            room.getWindow().getDecorView().draw(canvas);
        }
    }

    /** 清屏 in the settings sheet slides the room's overlay away; 退出清屏 brings it back and turns 清屏 off. */
    @Test
    public void clearedScreenIsRestoredBy退出清屏() throws Exception {
        LiveShowActivity room = enter();
        View overlay = room.findViewById(R.id.dragContainer);
        tap(room.findViewById(R.id.menu_iv));
        View setting = dialogWith(room, R.id.clear_screen_switch).getView();
        tap(setting.findViewById(R.id.clear_screen_switch));
        tap(setting.findViewById(R.id.close_iv));
        frames(room);
        assertTrue(overlay.getLeft() >= overlay.getWidth());
        tap(room.findViewById(R.id.exitClearedTv));
        frames(room);
        assertEquals(0, overlay.getLeft());
        assertEquals(View.GONE, room.findViewById(R.id.exitClearedTv).getVisibility());

        // the settings read as the screen is: 清屏 off, and one tap clears it again
        tap(room.findViewById(R.id.menu_iv));
        setting = dialogWith(room, R.id.clear_screen_switch).getView();
        assertFalse(((CompoundButton) setting.findViewById(R.id.clear_screen_switch)).isChecked());
        tap(setting.findViewById(R.id.clear_screen_switch));
        tap(setting.findViewById(R.id.close_iv));
        frames(room);
        assertTrue(overlay.getLeft() >= overlay.getWidth());
    }

    /** A finger's slow drag across the room, between these fractions of its width, at mid-height. */
    private static void drag(LiveShowActivity room, float from, float to) {
        View screen = room.findViewById(R.id.clearScreenContainer);
        int[] at = new int[2];
        screen.getLocationOnScreen(at);
        float[][] path = new float[11][];
        for (int i = 0; i <= 10; i++) {
            float x = from + (to - from) * Math.min(i, 9) / 9f;
            path[i] = new float[]{at[0] + screen.getWidth() * x, at[1] + screen.getHeight() / 2f, i == 0 ? 0 : 20};
        }
        com.lorvetec.ylyk.JobSteps.finger(screen, true, path);
        frames(room);
    }

    /** The overlay dragged off to the right clears the screen; dragged in from the right edge it comes back. */
    @Test
    public void clearedScreenIsDraggedOutAndBackByTheFinger() throws Exception {
        LiveShowActivity room = enter();
        View overlay = room.findViewById(R.id.dragContainer);
        drag(room, 0.1f, 0.9f);
        assertTrue(overlay.getLeft() >= overlay.getWidth());
        assertEquals(View.VISIBLE, room.findViewById(R.id.exitClearedTv).getVisibility());
        drag(room, 0.99f, 0.2f);
        assertEquals(0, overlay.getLeft());
        assertEquals(View.GONE, room.findViewById(R.id.exitClearedTv).getVisibility());
    }

    /**
     * The product the teacher explains shows as a card inside the room; the shop panel opened
     * by its menu button closes on a touch on the room around it.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp") // a phone, as the start command's
    public void explainedProductFitsTheRoomAndTheShopClosesOnATouchOutside() throws Exception {
        LiveShowActivity room = enter();
        com.baijiayun.livecore.models.LPLiveProductModel product = new com.baijiayun.livecore.models.LPLiveProductModel();
        product.setId("p1");
        product.setName("Phrase Book");
        room.getLiveRoom().getLiveShowVM().getProductsOnSale().add(product);
        room.getLiveRoom().getLiveShowVM().requestChangeSaleState("p1", true);
        room.getLiveRoom().getLiveShowVM().requestExplainProduct("p1");
        shadowOf(Looper.getMainLooper()).idle();
        View card = room.findViewById(R.id.shop_explain_product_container);
        View screen = room.getWindow().getDecorView();
        assertTrue(card.isShown() && card.getLeft() >= 0 && card.getRight() <= screen.getWidth());
        // shrunk, the card keeps to the right edge, clear of the chat lines on the left
        tap(room.findViewById(R.id.shop_explain_close_container));
        View chat = room.findViewById(R.id.chatContainer);
        int[] cardAt = new int[2], chatAt = new int[2];
        card.getLocationOnScreen(cardAt);
        chat.getLocationOnScreen(chatAt);
        assertTrue(card.isShown() && cardAt[0] >= chatAt[0] + chat.getWidth() && cardAt[0] + card.getWidth() <= screen.getWidth());

        // a new process holds no shop panel yet (an earlier test's room, never destroyed, keeps its own)
        LiveShowActivity.setLiveShowShopFragment(null);
        tap(room.findViewById(R.id.shop_menu_iv));
        View shop = room.findViewById(R.id.shopContainer);
        assertNotNull(find(shop, "立即购买"));
        tap(find(screen, "公告"));
        assertEquals(null, find(shop, "立即购买"));
    }
}
