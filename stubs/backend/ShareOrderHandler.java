/*
 * Part of the backend stand-in (see BackendServer): orders and sharing. An order is created and
 * stays unpaid; nothing here ever marks content as bought. Share campaigns come from the seed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

/**
 * Registers handlers for creating and cancelling a user's orders and for campaign share pages,
 * share links, the campaign list, recommend codes and invitations. Orders go into the calling
 * user's orders list and are cancelled by matching paymentPrepayId. Campaigns are matched by
 * activityId in the seed's campaigns list. posterUrls and posters turn a campaign's poster paths
 * into URLs and into numbered poster items, with picId counting from 1.
 */
final class ShareOrderHandler {

    static void register(BackendServer server, Store store) {
        // CreateCourseOrderBean: the order is made and left unpaid; its pay data goes to the pay
        // stand-ins, which answer unpaid, and nothing here ever completes it
        server.on(ApiUrls.CREATE_COURSE_ORDER, call -> {
            Store.User me = call.user();
            String goodsId = call.param("goodsId", call.param("albumGoodsId"));
            JsonObject album = store.album(goodsId);
            JsonObject course = album == null ? store.course(goodsId) : null;
            JsonObject live = album == null && course == null ? store.find("lives", "courseGoodsId", goodsId) : null;
            if (album == null && course == null && live == null) {
                return Reply.fail(404, "商品不存在");
            }
            String price = album != null ? s(album, "price") : s(store.album(s(course != null ? course : live,
                    course != null ? "albumId" : "albumGoodsId")), "price");
            // an album campaign's unlock is ordered at the unlock price the app sends
            if (album != null && Boolean.parseBoolean(call.param("isUnlockPrice"))
                    && store.find("campaigns", "albumGoodsId", goodsId) != null) {
                price = call.param("amount", price);
            }
            String id = store.nextId();
            String payType = call.param("payType", "WX");
            String prepayId = "prepay-" + id;
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject order = obj("orderId", id, "paymentPrepayId", prepayId, "goodsId", goodsId, "price", price,
                    "payStatus", "0", "status", "unpaid", "payType", payType);
            // The pay data only copies the shape of what the payment SDKs take. orderInfo is an
            // unsigned query of three fields, and sign below is the hex String.hashCode of prepay
            // id, nonce and timestamp. WeChat Pay and Alipay order data carry a signature made
            // with the merchant's key.
            if ("ZFB".equals(payType)) {
                order.addProperty("orderInfo", "out_trade_no=" + id + "&subject=" + goodsId + "&total_amount=" + price);
            } else {
                order.addProperty("partnerid", "local");
                order.addProperty("prepayid", prepayId);
                order.addProperty("noncestr", nonce);
                order.addProperty("timestamp", timestamp);
                order.addProperty("sign", Integer.toHexString((prepayId + nonce + timestamp).hashCode()));
            }
            me.orders.add(order);
            return ok(order);
        });
        server.on(ApiUrls.CANCEL_ORDER, call -> {
            Store.User me = call.user();
            String prepayId = call.param("prepayId", "");
            for (JsonObject order : me.orders) {
                if (prepayId.equals(s(order, "paymentPrepayId"))) {
                    order.addProperty("status", "cancelled");
                    return Reply.ok();
                }
            }
            return Reply.fail(404, "订单不存在");
        });
        // ShareFuncData: the campaign's page, rules, posters and which share ways it offers
        server.on(ApiUrls.ACTIVITY_SHARE_FUNC, call -> {
            call.user();
            JsonObject c = campaign(store, call.param("activityId", ""));
            if (c == null) {
                return Reply.fail(404, "活动不存在");
            }
            return ok(obj("activityId", Reply.i(c, "activityId"), "activityName", s(c, "activityName"),
                    "activityContent", s(c, "content"), "activityRuleDesc", s(c, "ruleDesc"),
                    "activityStatus", Reply.i(c, "status"), "startTime", s(c, "startTime"), "endTime", s(c, "endTime"),
                    "shareMainTitle", s(c, "shareMainTitle"), "shareSecondTitle", s(c, "shareSecondTitle"),
                    "shareImg", call.url(s(c, "activityImg")), "shareImgUrlList", posters(call, c, null),
                    "recommendCodeUrls", posterUrls(call, c), "recommends", new JsonArray(), "showRecommends", 0,
                    "showRuleDesc", 1, "showRecommendCode", 1, "showShareImgUrl", 1,
                    "processLinkUrl", "", "applyActivityUrl", ""));
        });
        // ActivityShareLinkData: the posters with this user's share link
        server.on(ApiUrls.ACTIVITY_SHARE_LINK, call -> {
            String shareUser = "s" + call.user().userId;
            JsonObject c = campaign(store, call.param("activityId", ""));
            return c == null ? Reply.fail(404, "活动不存在")
                    : ok(obj("encryptShareUserId", shareUser, "shareImgUrlList", posters(call, c, shareUser)));
        });
        // ActivityShareListData
        server.on(ApiUrls.ACTIVITY_SHARE_LIST, call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("campaigns")) {
                JsonObject c = e.getAsJsonObject();
                list.add(obj("id", Reply.i(c, "activityId"), "activityId", Reply.i(c, "activityId"),
                        "activityName", s(c, "activityName"), "activityImg", call.url(s(c, "activityImg")),
                        "activityStartTime", s(c, "startTime"), "activityEndTime", s(c, "endTime"),
                        "startEndDateStr", s(c, "startTime").substring(0, 10) + " - " + s(c, "endTime").substring(0, 10),
                        "status", Reply.i(c, "status"), "isDefault", 0));
            }
            return ok(list);
        });
        // RecommendCodeData: the user's own code and the campaign's posters to print it on
        server.on(ApiUrls.RECOMMEND_CODE, call -> {
            JsonObject c = campaign(store, call.param("activityId", ""));
            return ok(obj("recommendCode", "R" + call.user().userId,
                    "recommendCodeUrls", c == null ? new JsonArray() : posterUrls(call, c)));
        });
        server.on(ApiUrls.INVITE_PICTURE_LIST_URL, call -> ok(new JsonArray()));
        server.on(ApiUrls.INVITE_USER_AUTH_URL, call -> {
            // NoPermissionBean: inviting needs a membership, and none is ever bought here
            call.user();
            JsonArray data = new JsonArray();
            data.add(obj("renewalLink", ""));
            JsonObject answer = Reply.fail(5261142, "开通会员后可邀请好友");
            answer.add("data", data);
            return answer;
        });
    }

    private static JsonObject campaign(Store store, String activityId) {
        for (JsonElement e : store.list("campaigns")) {
            if (s(e.getAsJsonObject(), "activityId").equals(activityId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray posterUrls(Call call, JsonObject campaign) {
        JsonArray urls = new JsonArray();
        for (JsonElement p : Reply.a(campaign, "posters")) {
            urls.add(call.url(p.getAsString()));
        }
        return urls;
    }

    /** ShareImgUrl / ShareUrl items; a share link only when a sharing user is given. */
    private static JsonArray posters(Call call, JsonObject campaign, String shareUser) {
        JsonArray list = new JsonArray();
        int picId = 1;
        for (JsonElement url : posterUrls(call, campaign)) {
            JsonObject poster = obj("picId", picId, "picName", s(campaign, "activityName") + picId, "picUrl", url.getAsString());
            if (shareUser != null) {
                poster.addProperty("shareUrl", call.url("share/" + s(campaign, "activityId") + "?u=" + shareUser));
            }
            list.add(poster);
            picId++;
        }
        return list;
    }
}
