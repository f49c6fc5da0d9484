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
        // SearchContentBean.data: the albums, courses and teachers whose name or intro holds the keywords
        server.on(ApiUrls.SEARCH_LIST, call -> {
            String keywords = call.param("keywords", "").toLowerCase(Locale.US);
            String type = call.param("type", "all");
            JsonArray albums = new JsonArray();
            JsonArray courses = new JsonArray();
            JsonArray teachers = new JsonArray();
            for (JsonElement e : store.list("albums")) {
                JsonObject a = e.getAsJsonObject();
                if (matches(a, keywords)) {
                    albums.add(obj("albumId", s(a, "id"), "albumGoodsId", s(a, "goodsId"), "goodsName", s(a, "name"),
                            "listCover", call.url(s(a, "cover")), "teacherName", Shapes.teacherName(store, a),
                            "courseText", store.coursesOf(s(a, "id")).size() + "节", "albumFlag", Shapes.albumFlag(a)));
                }
            }
            for (JsonElement e : store.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject a = store.album(s(c, "albumId"));
                if (matches(c, keywords) || matches(a, keywords)) {
                    courses.add(obj("albumFlag", Shapes.albumFlag(a), "albumGoodsId", s(a, "goodsId"), "albumId", s(a, "id"),
                            "albumName", s(a, "name"), "courseGoodsId", s(c, "goodsId"), "courseGoodsType", Shapes.courseGoodsType(c),
                            "courseId", s(c, "id"), "goodsName", s(c, "name"), "isVideo", Shapes.courseIsVideo(c),
                            "listCover", call.url(s(c, "cover")), "speakTime", Shapes.ms(c), "teacherName", Shapes.teacherName(store, a)));
                }
            }
            for (JsonElement e : store.list("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (matches(t, keywords)) {
                    int albumCount = 0;
                    int courseCount = 0;
                    for (JsonElement a : store.list("albums")) {
                        if (s(t, "id").equals(s(a.getAsJsonObject(), "teacherId"))) {
                            albumCount++;
                            courseCount += store.coursesOf(s(a.getAsJsonObject(), "id")).size();
                        }
                    }
                    teachers.add(obj("id", Reply.i(t, "id"), "teacherName", s(t, "name"), "avtarUrl", call.url(s(t, "avatar")),
                            "albumCount", albumCount, "courseCount", courseCount));
                }
            }
            int page = call.intParam("page", 1);
            return ok(obj("searchType", type, "albumCount", albums.size(), "courseCount", courses.size(), "contentCount", 0,
                    "discoverCount", 0, "album", Reply.a(Reply.page(albums, page, 10), "list"),
                    "course", Reply.a(Reply.page(courses, page, 10), "list"), "teacher", teachers));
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
            // TeacherInfoBean.data: the teacher, the albums they teach and those albums' courses and live rooms
            JsonObject t = teacher(call, store);
            JsonArray courses = new JsonArray();
            JsonArray lives = new JsonArray();
            for (JsonElement a : store.list("albums")) {
                if (s(t, "id").equals(s(a.getAsJsonObject(), "teacherId"))) {
                    for (JsonObject c : store.coursesOf(s(a.getAsJsonObject(), "id"))) {
                        courses.add(Shapes.course(call, store, c));
                    }
                    for (JsonObject c : store.liveCoursesOf(s(a.getAsJsonObject(), "id"))) {
                        lives.add(Shapes.course(call, store, c));
                    }
                }
            }
            return ok(obj("teacher", Shapes.teacher(call, t), "albums", albums(call, store, t), "courses", courses,
                    "liveCourses", lives));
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
                JsonObject album = a.getAsJsonObject();
                out.add(obj("albumId", s(album, "id"), "albumGoodsId", s(album, "goodsId"), "albumName", s(album, "name"),
                        "albumCoverUrl", call.url(s(album, "cover")), "albumFlag", Shapes.albumFlag(album),
                        "courseCountDesc", store.coursesOf(s(album, "id")).size() + "节"));
            }
        }
        return out;
    }
}
