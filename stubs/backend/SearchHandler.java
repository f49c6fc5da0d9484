/*
 * Part of the backend stand-in (see BackendServer): search over the seed albums and courses, hot
 * words, and teachers with their albums and courses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class SearchHandler {

    static void register(BackendServer server, Store store) {
        // SearchContentBean.data: the albums, courses and teachers whose name or intro holds a term of the
        // keywords, and the lessons whose text holds one
        server.on(ApiUrls.SEARCH_LIST, call -> {
            List<String> keywords = terms(store, call.param("keywords", "").toLowerCase(Locale.US));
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
            JsonArray content = new JsonArray();
            for (JsonElement e : store.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject a = store.album(s(c, "albumId"));
                String sentence = sentence(store, c, keywords);
                if (sentence != null) {
                    content.add(obj("albumGoodsId", s(a, "goodsId"), "albumName", s(a, "name"), "courseGoodsId", s(c, "goodsId"),
                            "courseGoodsType", Shapes.courseGoodsType(c), "courseId", s(c, "id"), "courseIntroduce", sentence,
                            "goodsName", s(c, "name"), "isVideo", Shapes.courseIsVideo(c), "listCover", call.url(s(c, "cover"))));
                }
            }
            int page = call.intParam("page", 1);
            return ok(obj("searchType", type, "albumCount", albums.size(), "courseCount", courses.size(), "contentCount", content.size(),
                    "discoverCount", 0, "album", Reply.a(Reply.page(albums, page, 10), "list"),
                    "course", Reply.a(Reply.page(courses, page, 10), "list"), "teacher", teachers,
                    "content", Reply.a(Reply.page(content, page, 10), "list")));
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
            return ok(obj("teacher", Shapes.teacher(call, t), "albums", albums(call, store, t),
                    "courses", courses(call, store, t, false), "liveCourses", courses(call, store, t, true)));
        });
        server.on(ApiUrls.TEACHER_INFO_COURSE, call -> ok(Reply.page(courses(call, store, teacher(call, store), false),
                call.intParam("currentPage", 1), call.intParam("pageSize", 10))));
        server.on(ApiUrls.TEACHER_INFO_LIVE_COURSE, call -> ok(Reply.page(courses(call, store, teacher(call, store), true),
                call.intParam("currentPage", 1), call.intParam("pageSize", 10))));
    }

    /** What a query names: the whole query, the hot words it holds and its words of two characters or more. */
    private static List<String> terms(Store store, String query) {
        List<String> out = new ArrayList<>();
        out.add(query);
        for (JsonElement w : store.list("hotWords")) {
            String hot = w.getAsString().toLowerCase(Locale.US);
            if (!hot.isEmpty() && query.contains(hot) && !out.contains(hot)) {
                out.add(hot);
            }
        }
        for (String word : query.split("[^\\p{L}\\p{N}]+")) {
            if (word.length() > 1 && !out.contains(word)) {
                out.add(word);
            }
        }
        return out;
    }

    private static boolean matches(JsonObject o, List<String> terms) {
        return o != null && holds(s(o, "name") + "\n" + s(o, "intro"), terms);
    }

    private static boolean holds(String text, List<String> terms) {
        String lower = text.toLowerCase(Locale.US);
        for (String term : terms) {
            if (lower.contains(term)) {
                return true;
            }
        }
        return false;
    }

    /** The first piece of a lesson's text that holds a term: its explanation, then (if it plays) its sentences. */
    private static String sentence(Store store, JsonObject c, List<String> terms) {
        List<String> pieces = new ArrayList<>();
        pieces.add(s(c, "explanation"));
        if (store.canListen(c)) {
            for (String list : new String[] {"paragraphs", "sentences"}) {
                for (JsonElement e : Reply.a(c, list)) {
                    pieces.add(s(e.getAsJsonObject(), "en"));
                    pieces.add(s(e.getAsJsonObject(), "cn"));
                }
            }
        }
        for (String piece : pieces) {
            if (!piece.isEmpty() && holds(piece, terms)) {
                return piece;
            }
        }
        return null;
    }

    /** A teacher's lessons: the audio ones, or (video) the video lessons and live rooms the app lists as 视频课. */
    private static JsonArray courses(Call call, Store store, JsonObject t, boolean video) {
        JsonArray out = new JsonArray();
        for (JsonElement a : store.list("albums")) {
            if (s(t, "id").equals(s(a.getAsJsonObject(), "teacherId"))) {
                for (JsonObject c : store.coursesOf(s(a.getAsJsonObject(), "id"))) {
                    if ("1".equals(Shapes.courseIsVideo(c)) == video) {
                        out.add(Shapes.course(call, store, c));
                    }
                }
                for (JsonObject c : video ? store.liveCoursesOf(s(a.getAsJsonObject(), "id")) : new ArrayList<JsonObject>()) {
                    out.add(Shapes.course(call, store, c));
                }
            }
        }
        // the video rows read each lesson's heat (N次学习), given as the album list gives it
        for (int i = 0; video && i < out.size(); i++) {
            out.get(i).getAsJsonObject().addProperty("courseHeat", "0");
        }
        return out;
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
