/*
 * Part of the backend stand-in (see BackendServer): the Mine tab and what it opens: profile
 * summary, messages and read marks, follow and fans, addresses, certificates, my space, settings.
 * Purchases are empty: nothing is ever bought here; coupons and gift cards are the seed's gifts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class MineHandler {

    static void register(BackendServer server, Store store) {
        server.on(ApiUrls.MINE, call -> {
            Store.User me = call.user();
            boolean forever = Reply.b(store.find("users", "userId", me.userId), "newForeverVip");
            int certs = certificates(call, store, me).size();
            JsonObject focus = obj("certTotal", certs, "certUnread", 0, "focusFromTotal", fans(store, me).size(),
                    "focusToTotal", me.following.size(), "medals", lit(DeskHandler.medals(call, store, me)));
            return ok(obj("focus", focus, "userTags", obj("userId", Long.parseLong(me.userId), "level", 0,
                    "levelHistory", 0, "campBuyCnt", 0, "svipAmount", 0.0), "vipType", forever ? "5" : "0",
                    "membership", membership(call, store, forever), "servicesExtent", new JsonArray(),
                    "bannerList", Shapes.banners(call, store)));
        });
        server.on(ApiUrls.MY_TEACHER, call -> {
            call.user();
            JsonObject adviser = store.seed.getAsJsonObject("adviser").deepCopy();
            adviser.addProperty("avatarUrl", call.url(s(adviser, "avatarUrl")));
            return ok(obj("adviser", adviser, "readStatus", 1));
        });
        server.on(ApiUrls.READ_ADVISER_DATA, call -> {
            call.user();
            return Reply.ok();
        });
        server.on(ApiUrls.MESSAGE_OVERVIEW, call -> {
            Store.User me = call.user();
            JsonArray types = new JsonArray();
            int total = 0;
            for (String type : new String[] {"note_reply", "note_like", "notice_reply", "installment", "course_msg"}) {
                int unread = 0;
                for (JsonElement e : store.list("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (type.equals(s(m, "type")) && !me.readMessages.contains(s(m, "id"))) {
                        unread++;
                    }
                }
                total += unread;
                types.add(obj("type", type, "unreadTotal", unread));
            }
            return ok(obj("unreadTotal", total, "messageShow", total > 0 ? "1" : "0", "instalmentUrl", call.url("app/payment.html#/instalment"),
                    "types", types));
        });
        server.on(ApiUrls.MESSAGE_LIST, call -> {
            Store.User me = call.user();
            String type = call.param("type", "");
            long lastId = Long.parseLong(call.param("lastId", "0").isEmpty() ? "0" : call.param("lastId", "0"));
            int limit = call.intParam("limit", 20);
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                long id = Long.parseLong(s(m, "id"));
                if (type.equals(s(m, "type")) && (lastId == 0 || id < lastId) && list.size() < limit) {
                    list.add(message(call, m));
                }
            }
            return ok(obj("list", list));
        });
        server.on(ApiUrls.MARK_MESSAGE_READ, call -> {
            Store.User me = call.user();
            String type = call.param("type", "");
            for (JsonElement e : store.list("messages")) {
                if (type.isEmpty() || type.equals(s(e.getAsJsonObject(), "type"))) {
                    me.readMessages.add(s(e.getAsJsonObject(), "id"));
                }
            }
            return Reply.ok();
        });
        server.on(ApiUrls.FOLLOW_LIST, call -> {
            Store.User me = call.user();
            Set<Store.User> people = new HashSet<>();
            for (String id : me.following) {
                if (store.user(id) != null) {
                    people.add(store.user(id));
                }
            }
            return ok(people(call, me, people));
        });
        server.on(ApiUrls.FANS_LIST, call -> ok(people(call, call.user(), fans(store, call.user()))));
        server.on(ApiUrls.SET_FOLLOW, call -> {
            Store.User me = call.user();
            String target = call.require("targetUserId");
            if (InteractionHandler.isCancel(call.param("option"))) {
                me.following.remove(target);
            } else if (store.user(target) != null && !target.equals(me.userId)) {
                me.following.add(target);
            }
            return Reply.ok();
        });
        server.on(ApiUrls.ADDRESS_PREFIX + "all", call -> ok(Reply.arr(call.user().addresses)));
        server.on(ApiUrls.ADDRESS_ADD, call -> {
            Store.User me = call.user();
            JsonObject a = address(call, me, obj("id", store.nextId(), "userId", me.userId));
            me.addresses.add(a);
            return ok(a);
        });
        server.on(ApiUrls.ADDRESS_MODIFY, call -> {
            Store.User me = call.user();
            JsonObject a = findAddress(me, call.param("addressId", call.param("id")));
            return a == null ? Reply.fail(404, "地址不存在") : ok(address(call, me, a));
        });
        server.on(ApiUrls.ADDRESS_DELETE, call -> {
            Store.User me = call.user();
            JsonObject a = findAddress(me, call.param("addressId", call.param("id")));
            if (a == null) {
                return Reply.fail(404, "地址不存在");
            }
            me.addresses.remove(a);
            return Reply.ok();
        });
        server.on(ApiUrls.ADDRESS_AREA, call -> {
            String parent = call.param("parentCode", "000000000000");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("areas")) {
                JsonObject area = e.getAsJsonObject();
                if (parent.equals(s(area, "parentCode"))) {
                    list.add(area);
                }
            }
            return ok(list);
        });
        server.on(ApiUrls.certList, call -> {
            Store.User me = call.user();
            JsonObject page = Reply.page(certificates(call, store, me), call.intParam("currentPage", 1),
                    call.intParam("pageSize", 5));
            page.addProperty("nickname", me.nickname);
            page.addProperty("avatarUrl", call.url(me.avatarUrl));
            return ok(page);
        });
        // TicketBean.DataBean: the coupons every user holds from the seed
        server.on(ApiUrls.GET_TICKET, call -> ok(obj("couponList", store.list("coupons"), "userId", call.user().userId)));
        // MyGiftCardBean: the gift cards every user holds from the seed
        server.on(ApiUrls.OLD_GIFT_CARDS, call -> {
            call.user();
            JsonArray cards = new JsonArray();
            for (JsonElement e : store.list("giftCards")) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.addProperty("image", call.url(s(card, "image")));
                cards.add(card);
            }
            return ok(cards);
        });
        server.on(ApiUrls.GET_CARD, call -> ok(obj("list", new JsonArray(), "total", 0, "userId", call.user().userId)));
        // PurchasedAlbumBean / PurchasedCourseBean: nothing is ever bought here, so both lists stay empty
        server.on(ApiUrls.PURCHASED_ALBUMS, call -> {
            call.user();
            return ok(obj("albumList", new JsonArray()));
        });
        server.on(ApiUrls.PURCHASED_COURSES, call -> {
            call.user();
            return ok(obj("courseList", new JsonArray()));
        });
        server.on(ApiUrls.UPLOAD_REPORT, call -> {
            BackendServer.LOG.info("feedback from " + call.user().userId + ": " + call.jsonObject());
            return Reply.ok();
        });
        server.on(ApiUrls.GET_STUDY_REMIND_ALARM, call -> ok(call.user().alarm));
        server.on(ApiUrls.UPDATE_STUDY_REMIND_ALARM, call -> {
            Store.User me = call.user();
            for (java.util.Map.Entry<String, JsonElement> e : call.jsonObject().entrySet()) {
                me.alarm.add(e.getKey(), e.getValue());
            }
            return Reply.ok();
        });
        server.on(ApiUrls.SEARCH_SPACE, call -> ok(space(call, store, call.user())));
        server.on(ApiUrls.DELETE_RECORDS, call -> {
            Store.User me = call.user();
            Set<String> ids = new HashSet<>(call.listParam("recordId"));
            for (Iterator<JsonObject> it = me.readRecords.iterator(); it.hasNext(); ) {
                if (ids.contains(s(it.next(), "id"))) {
                    it.remove();
                }
            }
            return Reply.ok();
        });
        server.on(ApiUrls.DELETE_COMMENT, call -> InteractionHandler.deleteNote(store, call.user(), call.require("commentId"))
                ? Reply.ok() : Reply.fail(404, "笔记不存在"));
    }

    /**
     * MembershipBean entries with their links: a seed forever member (newForeverVip) holds the seed's permanent card;
     * nothing is ever bought here, so each other user gets the seed's offers of membership.
     */
    private static JsonArray membership(Call call, Store store, boolean forever) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("membership")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (forever != "permanent".equals(s(m, "type"))) {
                continue;
            }
            m.addProperty("introLink", call.url(s(m, "introLink")));
            m.addProperty("renewalLink", call.url(s(m, "renewalLink")));
            out.add(m);
        }
        return out;
    }

    /**
     * MyMessageBean: a seed course message from the app's team, whose source is null as the list reads such messages,
     * or a learner's like or reply, whose source names the learner (avatar served here), the note and its lesson.
     */
    private static JsonObject message(Call call, JsonObject m) {
        JsonObject source = m.has("source") ? m.getAsJsonObject("source").deepCopy() : null;
        if (source != null) {
            source.getAsJsonObject("user").addProperty("avatarUrl", call.url(s(source.getAsJsonObject("user"), "avatarUrl")));
        }
        return obj("id", s(m, "id"), "type", s(m, "type"), "userId", 0, "avtarUrl", call.url("media/img/avatar.png"),
                "title", s(m, "title"), "content", s(m, "content"), "reply", "", "createTime", s(m, "time"),
                "source", source, "questionPics", new JsonArray(), "replyPics", new JsonArray());
    }

    private static int lit(JsonArray medals) {
        int n = 0;
        for (JsonElement m : medals) {
            n += Reply.b(m.getAsJsonObject(), "light") ? 1 : 0;
        }
        return n;
    }

    private static Set<Store.User> fans(Store store, Store.User me) {
        Set<Store.User> out = new HashSet<>();
        for (Store.User u : store.users()) {
            if (u.following.contains(me.userId)) {
                out.add(u);
            }
        }
        return out;
    }

    /** FansBean.DataBean. */
    private static JsonObject people(Call call, Store.User me, Set<Store.User> people) {
        JsonArray list = new JsonArray();
        for (Store.User u : people) {
            boolean followHim = me.following.contains(u.userId);
            boolean followMe = u.following.contains(me.userId);
            list.add(obj("userId", Long.parseLong(u.userId), "nickname", u.nickname, "avatarUrl", call.url(u.avatarUrl),
                    "desc", "", "followHim", followHim, "followMe", followMe, "isMutually", followHim && followMe ? 1 : 0));
        }
        return obj("list", list, "total", list.size());
    }

    private static JsonObject findAddress(Store.User me, String id) {
        for (JsonObject a : me.addresses) {
            if (s(a, "id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** AddressInfoBean fields from the call; one default address at most. */
    private static JsonObject address(Call call, Store.User me, JsonObject a) {
        for (String key : new String[] {"contactName", "contactNo", "addressArea", "addressDetail", "defaultMark",
                "provinceCode", "provinceName", "cityCode", "cityName", "regionCode", "regionName"}) {
            if (call.param(key) != null) {
                a.addProperty(key, call.param(key));
            }
        }
        if ("1".equals(s(a, "defaultMark"))) {
            for (JsonObject other : me.addresses) {
                if (other != a) {
                    other.addProperty("defaultMark", "0");
                }
            }
        }
        return a;
    }

    /** CertList items the user has earned by learned courses and days. */
    private static JsonArray certificates(Call call, Store store, Store.User me) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("certificates")) {
            JsonObject c = e.getAsJsonObject();
            // issued on the day of the record that first met both of its counts
            Set<String> days = new HashSet<>();
            Set<String> courses = new HashSet<>();
            String signDate = null;
            for (JsonObject r : me.learnRecords) {
                days.add(s(r, "date"));
                courses.add(s(r, "courseId"));
                if (signDate == null && courses.size() >= Reply.i(c, "courses") && days.size() >= Reply.i(c, "days")) {
                    signDate = s(r, "date");
                }
            }
            if (signDate != null) {
                out.add(obj("id", s(c, "id"), "title", s(c, "name"), "realTitle", s(c, "name"),
                        "certificateName", s(c, "name"), "certificateNo", me.userId + "-" + s(c, "id"),
                        "imgUrl", call.url(s(c, "image")), "nickname", me.nickname, "avatarUrl", call.url(me.avatarUrl),
                        "signDate", signDate, "styleType", 1, "viewed", 1, "ranStr", "", "contentParams", contentParams(me)));
            }
        }
        return out;
    }

    /** The name and sign-date lines printed on a certificate; the page reads both. */
    private static JsonArray contentParams(Store.User me) {
        JsonArray params = new JsonArray();
        params.add(obj("value", me.nickname, "color", "#333333"));
        params.add(obj("value", "", "color", "#999999"));
        return params;
    }

    /** SearchContentBean.data for My Space: type oral (recordings), note or collect, filtered by keywords. */
    private static JsonObject space(Call call, Store store, Store.User me) {
        String type = call.param("type", "note");
        String keywords = call.param("keywords", "").toLowerCase();
        JsonArray list = new JsonArray();
        if ("collect".equals(type)) {
            for (String id : me.collected) {
                JsonObject c = store.course(id);
                if (c != null && s(c, "name").toLowerCase().contains(keywords)) {
                    list.add(Shapes.course(call, store, c));
                }
            }
        } else if ("oral".equals(type)) {
            // InteractionRecordBean.DataBean.ListBean: a course with the caller's readings of it (RecordsBean)
            java.util.Map<String, JsonObject> courses = new java.util.LinkedHashMap<>();
            for (JsonObject r : me.readRecords) {
                JsonObject c = store.course(s(r, "courseId"));
                if (c != null && s(c, "name").toLowerCase().contains(keywords)) {
                    JsonObject item = courses.computeIfAbsent(s(c, "id"), id -> Shapes.course(call, store, c));
                    if (!item.has("records")) {
                        item.add("records", new JsonArray());
                    }
                    int sentences = "full".equals(s(r, "exerciseType")) ? Reply.a(c, "sentences").size() : 1;
                    item.getAsJsonArray("records").add(obj("recordId", Long.parseLong(s(r, "id")), "recordScore", s(r, "score"),
                            "recordTime", s(r, "recordTime"), "recordMs", sentences * Media.SENTENCE_SECONDS * 1000,
                            "recordUrl", "", "shareUrl", call.url("share/read/" + s(r, "id"))));
                }
            }
            courses.values().forEach(list::add);
        } else {
            for (JsonElement n : InteractionHandler.notesOf(call, store, me, me.userId)) {
                if (s(n.getAsJsonObject(), "content").toLowerCase().contains(keywords)) {
                    list.add(n);
                }
            }
        }
        JsonObject page = Reply.page(list, call.intParam("page", 1), 10);
        // SearchContentBean.data holds the list under the type asked for: oral, note or collect
        page.add(type, page.get("list"));
        return page;
    }
}
