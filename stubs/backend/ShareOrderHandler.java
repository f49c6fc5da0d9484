/*
 * Part of the backend stand-in (see BackendServer): orders and sharing. An order is created and
 * stays unpaid; nothing here ever marks content as bought. Share campaigns are empty.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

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
            String id = store.nextId();
            String payType = call.param("payType", "WX");
            String prepayId = "prepay-" + id;
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject order = obj("orderId", id, "paymentPrepayId", prepayId, "goodsId", goodsId, "price", price,
                    "payStatus", "0", "status", "unpaid", "payType", payType);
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
        server.on(ApiUrls.ACTIVITY_SHARE_FUNC, call -> ok(new JsonArray()));
        server.on(ApiUrls.ACTIVITY_SHARE_LINK, call -> ok((JsonElement) null));
        server.on(ApiUrls.ACTIVITY_SHARE_LIST, call -> ok(new JsonArray()));
        server.on(ApiUrls.RECOMMEND_CODE, call -> ok(obj("code", call.user().userId)));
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
}
