/*
 * Part of the backend stand-in (see BackendServer): seed albums, courses, teachers and banners in
 * the field names of the app's beans, shared by several handler files.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Reply.obj;
import static backend.Reply.s;

/**
 * Builds the JSON field sets the app's list beans read from seed records: banners, courses, albums
 * with their courses, look-album cards and teachers. Values come from Reply.s on the seed object,
 * image paths pass through Call.url, and teacher names and album fields are looked up through
 * Store. Several fields, such as scale and isVideo on banners, lookAlbumDifficulty and
 * accessCount, are fixed values rather than read from the seed.
 */
final class Shapes {

    static String teacherName(Store store, JsonObject album) {
        return s(store.teacher(s(album, "teacherId")), "name");
    }

    /** "live" for an album of live rooms and videos (the seed says so), else "audio". */
    static String albumFlag(JsonObject album) {
        return s(album, "albumFlag").isEmpty() ? "audio" : s(album, "albumFlag");
    }

    static String courseIsVideo(JsonObject course) {
        return "video".equals(s(course, "type")) ? "1" : "0";
    }

    static String courseGoodsType(JsonObject course) {
        return "video".equals(s(course, "type")) || "live".equals(s(course, "type")) ? "10003" : "10001";
    }

    static String ms(JsonObject course) {
        int d = Reply.i(course, "duration");
        return String.format("%02d:%02d", d / 60, d % 60);
    }

    /** HomeBannerListBean. */
    static JsonObject banner(Call call, JsonObject b) {
        return obj("bannerId", s(b, "id"), "imgId", s(b, "id"), "bannerUrl", call.url(s(b, "image")),
                "bannerTitle", s(b, "title"), "imgName", s(b, "title"), "scale", "2.5", "isVideo", "0",
                "redirectType", s(b, "redirectType"), "redirectAlbumGoodsId", s(b, "albumGoodsId"),
                "redirectCourseGoodsId", s(b, "courseGoodsId"), "redirectTo", s(b, "redirectTo"),
                "redirectId", s(b, "id"), "redirectName", s(b, "title"), "redirectGoodsType", "1");
    }

    static JsonArray banners(Call call, Store store) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : store.list("banners")) {
            out.add(banner(call, e.getAsJsonObject()));
        }
        return out;
    }

    /** The course fields most list beans share (courseGoodsId, courseName, courseCoverUrl...). */
    static JsonObject course(Call call, Store store, JsonObject c) {
        JsonObject album = store.album(s(c, "albumId"));
        return obj("courseId", s(c, "id"), "courseGoodsId", s(c, "goodsId"), "courseName", s(c, "name"),
                "courseCoverUrl", call.url(s(c, "cover")), "courseCoverScale", "1", "courseMs", Reply.i(c, "duration") * 1000,
                "courseDifficulty", s(c, "difficulty"), "courseTeacher", teacherName(store, album),
                "courseTeacherName", teacherName(store, album), "courseTeacherId", s(album, "teacherId"),
                "albumId", s(album, "id"), "albumGoodsId", s(album, "goodsId"), "albumName", s(album, "name"),
                "albumFlag", albumFlag(album), "goodsType", courseGoodsType(c), "isVideo", courseIsVideo(c),
                "courseSaleDate", s(c, "saleDate"), "canListen", store.canListen(c), "canRead", store.canListen(c));
    }

    /** HomeAlbumListBean, with its courses. */
    static JsonObject homeAlbum(Call call, Store store, JsonObject a) {
        JsonArray courses = new JsonArray();
        for (JsonObject c : store.coursesOf(s(a, "id"))) {
            courses.add(course(call, store, c));
        }
        return obj("albumId", s(a, "id"), "albumGoodsId", s(a, "goodsId"), "albumName", s(a, "name"),
                "albumIntroduce", s(a, "intro"), "albumCoverUrl", call.url(s(a, "cover")),
                "albumFlag", albumFlag(a), "albumTeachers", teacherName(store, a), "albumCourse", courses,
                "isMore", "0");
    }

    /** The "look album" fields of DiscoverMainBean's lists and the rank and recommend beans. */
    static JsonObject lookAlbum(Call call, Store store, JsonObject a) {
        List<JsonObject> courses = store.coursesOf(s(a, "id"));
        return obj("lookAlbumId", s(a, "id"), "lookGoodsAlbumId", s(a, "goodsId"), "lookAlbumName", s(a, "name"),
                "lookAlbumCoverUrl", call.url(s(a, "cover")), "lookAlbumCoverScale", "1",
                "lookAlbumTeachers", teacherName(store, a), "lookAlbumSalePrice", s(a, "price"),
                "lookAlbumCourseNumChar", courses.size() + "节", "lookAlbumDifficulty", "2",
                "goodsBuyType", Reply.b(a, "free") ? "free" : "pay", "priceTag", Reply.b(a, "free") ? "免费" : "",
                "albumFlag", albumFlag(a), "albumDescription", s(a, "intro"), "lookAlbumShowState", "1",
                "accessCount", 0, "vipTag", "", "priceCrossed", "", "lookAlbumTags", new JsonArray());
    }

    /** HomeFamousTeacherBean and the teacher list beans. */
    static JsonObject teacher(Call call, JsonObject t) {
        return obj("teacherId", s(t, "id"), "teacherName", s(t, "name"), "teacherIcon", call.url(s(t, "avatar")),
                "avtarUrl", call.url(s(t, "avatar")), "brief", s(t, "brief"), "teacherIntroduce", s(t, "intro"));
    }
}
