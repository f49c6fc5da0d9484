/*
 * Part of the backend stand-in (see BackendServer): the desk (albums in the user's own categories,
 * learning calendar from the uploaded learn records, medals, notes, collections) and following.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class DeskHandler {

    static void register(BackendServer server, Store store) {
        server.on(ApiUrls.DESK_MAIN_DATA, call -> {
            Store.User me = call.user();
            Store.User target = store.user(call.param("targetUserId", me.userId));
            if (target == null) {
                return Reply.fail(404, "用户不存在");
            }
            return ok(deskMain(call, store, me, target));
        });
        server.on(ApiUrls.DESK_SPACE_NOTE, call -> {
            Store.User me = call.user();
            String target = call.param("targetUserId", call.param("userId", me.userId));
            return ok(Reply.page(InteractionHandler.notesOf(call, store, me, target),
                    call.intParam("page", 1), call.intParam("pageSize", 10)));
        });
        // ClassifyBean: data.categoryList of {categoryId, userCategoryName}
        server.on(ApiUrls.DESK_CLASSIFY_LIST, call -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : call.user().deskCategories) {
                list.add(obj("categoryId", Long.parseLong(s(c, "id")), "userCategoryName", s(c, "userCategoryName"),
                        "selected", false));
            }
            return ok(obj("categoryList", list));
        });
        server.on(ApiUrls.DESK_OPTION, call -> {
            Store.User me = call.user();
            JsonObject category = category(me, call.param("categoryId"));
            for (String goodsId : call.listParam("albumGoodsIds")) {
                addAlbum(store, me, category, goodsId);
            }
            return Reply.ok();
        });
        server.on(ApiUrls.UPDATE_DESK, call -> {
            Store.User me = call.user();
            String goodsId = call.param("albumGoodsId", call.param("albumId"));
            if ("delete".equals(call.param("option"))) {
                removeAlbum(store, me, goodsId);
            } else {
                addAlbum(store, me, category(me, call.param("categoryId")), goodsId);
            }
            return Reply.ok();
        });
        server.on(ApiUrls.CREATE_ALBUM_CLASSIFY, call -> {
            Store.User me = call.user();
            String id = store.nextId();
            me.deskCategories.add(obj("id", id, "userCategoryName", call.require("userCategoryName"),
                    "defaultCategory", false, "albums", new JsonArray()));
            return ok(obj("categoryId", Long.parseLong(id)));
        });
        server.on(ApiUrls.UPDATE_ALBUM_CLASSIFY, call -> {
            JsonObject category = category(call.user(), call.require("oldId"));
            category.addProperty("userCategoryName", call.require("userCategoryName"));
            return Reply.ok();
        });
        server.on(ApiUrls.DELETE_DESK_ALBUM, call -> {
            Store.User me = call.user();
            for (String id : call.listParam("ids")) {
                JsonObject category = category(me, id);
                if (!Reply.b(category, "defaultCategory")) {
                    me.deskCategories.remove(category);
                }
            }
            for (String albumId : call.listParam("albumIds")) {
                removeAlbum(store, me, albumId);
            }
            return Reply.ok();
        });
        server.on(ApiUrls.MOVE_MINE_DESK_CATEGORY, call -> {
            Store.User me = call.user();
            List<String> order = call.listParam("deskCategoryUserRelationIds");
            me.deskCategories.sort((a, b) -> Integer.compare(rank(order, s(a, "id")), rank(order, s(b, "id"))));
            return Reply.ok();
        });
        server.on(ApiUrls.ALBUM_LIST_IN_CATEGORY, call -> {
            JsonObject category = category(call.user(), call.require("categoryUserId"));
            JsonArray list = new JsonArray();
            for (JsonElement id : Reply.a(category, "albums")) {
                list.add(deskAlbum(call, store, store.album(id.getAsString())));
            }
            return ok(obj("albumList", list));
        });
        server.on(ApiUrls.MOVE_ALBUM, call -> {
            Store.User me = call.user();
            JsonObject from = category(me, call.require("oldId"));
            JsonObject to = category(me, call.require("newId"));
            for (String albumId : call.listParam("albumIds")) {
                JsonObject album = store.album(albumId);
                if (album != null && remove(Reply.a(from, "albums"), s(album, "id"))) {
                    Reply.a(to, "albums").add(s(album, "id"));
                }
            }
            return Reply.ok();
        });
        server.on(ApiUrls.USER_FOCUS, call -> {
            Store.User me = call.user();
            String target = call.require("targetUserId");
            if (InteractionHandler.isCancel(call.param("option"))) {
                me.following.remove(target);
            } else if (!target.equals(me.userId)) {
                me.following.add(target);
            }
            return Reply.ok();
        });
        server.on(ApiUrls.COMMENT_LIKE, call -> InteractionHandler.like(call, store));
    }

    private static int rank(List<String> order, String id) {
        int i = order.indexOf(id);
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    private static boolean remove(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (value.equals(array.get(i).getAsString())) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The user's category with this id, else the default one. */
    static JsonObject category(Store.User u, String id) {
        for (JsonObject c : u.deskCategories) {
            if (s(c, "id").equals(id) || (id != null && id.matches("[0-9.]+") && s(c, "id").equals(
                    String.valueOf((long) Double.parseDouble(id))))) {
                return c;
            }
        }
        if (id != null && !id.isEmpty() && !"0".equals(id) && !id.startsWith("0.") && !id.startsWith("-")) {
            throw new Call.BadRequest("no such category: " + id);
        }
        return u.deskCategories.get(0);
    }

    private static void addAlbum(Store store, Store.User u, JsonObject category, String goodsId) {
        JsonObject album = store.album(goodsId);
        if (album == null) {
            throw new Call.BadRequest("no such album: " + goodsId);
        }
        removeAlbum(store, u, s(album, "id"));
        Reply.a(category, "albums").add(s(album, "id"));
    }

    private static void removeAlbum(Store store, Store.User u, String goodsId) {
        JsonObject album = store.album(goodsId);
        if (album != null) {
            for (JsonObject c : u.deskCategories) {
                remove(Reply.a(c, "albums"), s(album, "id"));
            }
        }
    }

    /** DeskAlbumBean. */
    private static JsonObject deskAlbum(Call call, Store store, JsonObject album) {
        return obj("albumId", s(album, "id"), "albumGoodsId", s(album, "goodsId"), "albumName", s(album, "name"),
                "albumCoverUrl", call.url(s(album, "cover")), "albumFlag", Shapes.albumFlag(album), "learnStage", "",
                "isSelect", false);
    }

    /** DeskCategory.all: DeskAlbumCategory items. */
    static JsonArray categories(Call call, Store store, Store.User u) {
        JsonArray all = new JsonArray();
        int sort = 0;
        for (JsonObject c : u.deskCategories) {
            JsonArray albums = Reply.a(c, "albums");
            JsonObject first = albums.size() > 0 ? store.album(albums.get(0).getAsString()) : null;
            all.add(obj("id", s(c, "id"), "categoryId", s(c, "id"), "userCategoryName", s(c, "userCategoryName"),
                    "albumCount", String.valueOf(albums.size()), "coverUrl", first == null ? "" : call.url(s(first, "cover")),
                    "defaultCategory", Reply.b(c, "defaultCategory"), "deleteStatus", "0", "sort", String.valueOf(sort++),
                    "userId", u.userId, "createTime", "", "updateTime", "", "isSelected", false));
        }
        return all;
    }

    private static JsonObject deskMain(Call call, Store store, Store.User me, Store.User u) {
        JsonArray all = new JsonArray();
        for (JsonObject c : u.deskCategories) {
            for (JsonElement id : Reply.a(c, "albums")) {
                all.add(deskAlbum(call, store, store.album(id.getAsString())));
            }
        }
        JsonArray collect = new JsonArray();
        for (String courseId : u.collected) {
            JsonObject course = store.course(courseId);
            if (course != null) {
                collect.add(Shapes.course(call, store, course));
            }
        }
        int fans = 0;
        for (Store.User other : store.users()) {
            if (other.following.contains(u.userId)) {
                fans++;
            }
        }
        JsonArray notes = InteractionHandler.notesOf(call, store, me, u.userId);
        return obj("userId", u.userId, "nickname", u.nickname, "avtarUrl", call.url(u.avatarUrl),
                "focusTargetUser", me.following.contains(u.userId), "focusFrom", String.valueOf(fans),
                "focusTo", String.valueOf(u.following.size()), "refreshVisibleHint", false,
                "desk", obj("all", all, "recent", all, "complete", new JsonArray()),
                "deskCategory", obj("all", categories(call, store, u)),
                "learnCalendar", calendar(call, store, u), "medal", medals(call, store, u),
                "spaceCollect", collect, "spaceNotes", notes, "bannerList", Shapes.banners(call, store));
    }

    /** LearnCalendarBean for the week the app asks about, from the user's learn records. */
    private static JsonObject calendar(Call call, Store store, Store.User u) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = call.param("today", day.format(new Date()));
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        try {
            from.setTime(day.parse(call.param("calStartDate", today)));
            to.setTime(day.parse(call.param("calEndDate", today)));
        } catch (ParseException e) {
            throw new Call.BadRequest("bad date");
        }
        JsonArray month = new JsonArray();
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        while (!from.after(to)) {
            String date = day.format(from.getTime());
            JsonArray courses = new JsonArray();
            for (JsonObject r : u.learnRecords) {
                if (date.equals(s(r, "date"))) {
                    JsonObject c = store.course(s(r, "courseId"));
                    if (c != null) {
                        JsonObject item = Shapes.course(call, store, c);
                        item.addProperty("learnStartTime", s(r, "learnStartTime"));
                        item.addProperty("learnTimeLength", s(r, "learnTimeLength"));
                        item.addProperty("noteCount", "0");
                        courses.add(item);
                    }
                }
            }
            month.add(obj("date", date, "dateDay", String.valueOf(from.get(Calendar.DAY_OF_MONTH)),
                    "week", weeks[from.get(Calendar.DAY_OF_WEEK) - 1], "light", courses.size() > 0,
                    "starLight", false, "isSelect", date.equals(today), "learnTimeLineDay", courses));
            from.add(Calendar.DATE, 1);
        }
        long total = 0;
        long todayTotal = 0;
        Set<String> days = new HashSet<>();
        Set<String> learned = new HashSet<>();
        for (JsonObject r : u.learnRecords) {
            long len = Reply.i(r, "learnTimeLength");
            total += len;
            if (today.equals(s(r, "date"))) {
                todayTotal += len;
            }
            days.add(s(r, "date"));
            learned.add(s(r, "courseId"));
        }
        return obj("accLearnCount", String.valueOf(learned.size()), "accLearnDays", String.valueOf(days.size()),
                "accLearnTimeToday", String.valueOf(todayTotal), "accLearnTimeTotal", String.valueOf(total),
                "seleteDate", today, "learnCalendarMonth", month);
    }

    /** DeskMedalBean list: a medal lights up when the user's learned courses or days reach it. */
    static JsonArray medals(Call call, Store store, Store.User u) {
        Set<String> days = new HashSet<>();
        Set<String> courses = new HashSet<>();
        for (JsonObject r : u.learnRecords) {
            days.add(s(r, "date"));
            courses.add(s(r, "courseId"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("medals")) {
            JsonObject m = e.getAsJsonObject();
            boolean light = courses.size() >= Reply.i(m, "courses") && days.size() >= Reply.i(m, "days");
            out.add(obj("medalType", Reply.i(m, "medalType"), "medalName", s(m, "medalName"),
                    "medalDesc", s(m, "medalDesc"), "medalUrl", call.url(s(m, "medalUrl")), "medalLevel", "1",
                    "light", light, "lightCounts", light ? "1" : "0", "lightTime", ""));
        }
        return out;
    }
}
