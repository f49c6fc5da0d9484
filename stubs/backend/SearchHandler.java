/*
 * Part of the backend stand-in (see BackendServer): search over the seed albums and courses, hot
 * words, and teachers with their albums and courses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import java.util.Locale;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class SearchHandler {

    static void register(BackendServer server, Store store) {
        server.on(ApiUrls.SEARCH_LIST, call -> {
            String keywords = call.param("keywords", "").toLowerCase(Locale.US);
            String type = call.param("type", "course");
            JsonArray list = new JsonArray();
            if ("album".equals(type)) {
                for (JsonElement e : store.list("albums")) {
                    JsonObject a = e.getAsJsonObject();
                    if (matches(a, keywords)) {
                        list.add(Shapes.lookAlbum(call, store, a));
                    }
                }
            } else {
                for (JsonElement e : store.list("courses")) {
                    JsonObject c = e.getAsJsonObject();
                    if (matches(c, keywords) || matches(store.album(s(c, "albumId")), keywords)) {
                        list.add(Shapes.course(call, store, c));
                    }
                }
            }
            JsonObject page = Reply.page(list, call.intParam("page", 1), 10);
            page.addProperty("type", type);
            page.addProperty("keywords", keywords);
            return ok(page);
        });
        server.on(ApiUrls.SEARCH_HOT, call -> ok(store.list("hotWords")));
        server.on(ApiUrls.SEARCH_REGEX_HOTWORDS, call -> ok(store.list("hotWords")));
        server.on(ApiUrls.SEARCH_HOT_LIST, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement w : store.list("hotWords")) {
                list.add(obj("keyWord", w.getAsString()));
            }
            return ok(list);
        });
        // TeacherListBean: data is the teacher array itself
        server.on(ApiUrls.TEACHER_LIST_URL, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement t : store.list("teachers")) {
                list.add(Shapes.teacher(call, t.getAsJsonObject()));
            }
            return ok(list);
        });
        server.on(ApiUrls.TEACHER_ALBUMS_INFO, call -> {
            JsonObject t = teacher(call, store);
            JsonObject out = Shapes.teacher(call, t);
            out.add("albumList", albums(call, store, t));
            return ok(out);
        });
        server.on(ApiUrls.TEACHER_INFO_COURSE, call -> {
            JsonObject t = teacher(call, store);
            JsonArray list = new JsonArray();
            for (JsonElement a : store.list("albums")) {
                if (s(t, "id").equals(s(a.getAsJsonObject(), "teacherId"))) {
                    for (JsonObject c : store.coursesOf(s(a.getAsJsonObject(), "id"))) {
                        list.add(Shapes.course(call, store, c));
                    }
                }
            }
            return ok(Reply.page(list, call.intParam("currentPage", 1), call.intParam("pageSize", 10)));
        });
        server.on(ApiUrls.TEACHER_INFO_LIVE_COURSE, call -> {
            JsonObject t = teacher(call, store);
            JsonArray list = new JsonArray();
            for (JsonElement l : LiveHandler.lives(call, store)) {
                if (s(t, "id").equals(s(l.getAsJsonObject(), "teacherId"))) {
                    list.add(l);
                }
            }
            return ok(Reply.page(list, call.intParam("currentPage", 1), call.intParam("pageSize", 10)));
        });
    }

    private static boolean matches(JsonObject o, String keywords) {
        return o != null && (s(o, "name").toLowerCase(Locale.US).contains(keywords)
                || s(o, "intro").toLowerCase(Locale.US).contains(keywords));
    }

    private static JsonObject teacher(Call call, Store store) {
        JsonObject t = store.teacher(call.param("teacherId", call.param("id")));
        if (t == null) {
            throw new Call.BadRequest("老师不存在");
        }
        return t;
    }

    private static JsonArray albums(Call call, Store store, JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonElement a : store.list("albums")) {
            if (s(t, "id").equals(s(a.getAsJsonObject(), "teacherId"))) {
                out.add(Shapes.lookAlbum(call, store, a.getAsJsonObject()));
            }
        }
        return out;
    }
}
