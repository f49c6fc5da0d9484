/*
 * Part of the backend stand-in (see BackendServer): splash, home feed and discover, built from the
 * seed albums, courses, teachers and banners.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import java.util.List;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class HomeHandler {

    /** How many teachers the home 名师 row carries. */
    private static final int HOME_TEACHERS = 1;

    static void register(BackendServer server, Store store) {
        server.on(ApiUrls.SPLASH_IMAGE, call -> {
            JsonObject splash = store.seed.getAsJsonObject("splash").deepCopy();
            splash.addProperty("imgUrl", call.url(s(splash, "imgUrl")));
            return ok(splash);
        });
        server.on(ApiUrls.HOME_JSON, call -> {
            BackendServer.LOG.info("app reported: " + call.jsonObject());
            return Reply.ok();
        });
        server.on(ApiUrls.HOME_DATA, call -> ok(obj("moduleList", homeModules(call, store))));
        // TabsBean: a logged-in user gets the new-user zone tab (seed "zone")
        server.on(ApiUrls.TABS, call -> {
            JsonObject zone = store.seed.getAsJsonObject("zone");
            JsonArray tabs = new JsonArray();
            if (call.userOrNull() != null && zone != null) {
                tabs.add(obj("isShow", "1", "moduleClass", "zone", "moduleFlag", s(zone, "moduleFlag"),
                        "moduleTitle", s(zone, "title"), "reviseDate", "", "reviser", "", "showIndex", Reply.i(zone, "showIndex"), "seq", 1));
            }
            return ok(tabs);
        });
        // TabDetailBean: the zone's sections, each showing the newest course of its album
        server.on(ApiUrls.ZONE_DETAIL, call -> {
            JsonObject zone = store.seed.getAsJsonObject("zone");
            JsonArray sections = new JsonArray();
            if (zone != null && s(zone, "moduleFlag").equals(call.param("moduleClass"))) {
                for (JsonElement e : Reply.a(zone, "modules")) {
                    JsonObject m = e.getAsJsonObject();
                    List<JsonObject> courses = store.coursesOf(s(store.album(s(m, "albumGoodsId")), "id"));
                    sections.add(obj("moduleFlag", s(m, "moduleFlag"), "moduleName", s(m, "moduleName"),
                            "moduleData", zoneCourse(call, store, courses.get(courses.size() - 1)), "moduleDataList", new JsonArray()));
                }
            }
            return ok(sections);
        });
        server.on(ApiUrls.NEW_AD_DETAIL, call -> ok((JsonElement) null));
        // ForeignDetailBean: a zone section's album, its first course to try and its courses newest
        // first; a flag that no section has (the zone's ad) has no data
        server.on(ApiUrls.foreignDetailUrl, call -> {
            String flag = call.param("moduleFlag", "");
            JsonObject section = null;
            JsonObject zone = store.seed.getAsJsonObject("zone");
            for (JsonElement e : zone == null ? new JsonArray() : Reply.a(zone, "modules")) {
                section = flag.equals(s(e.getAsJsonObject(), "moduleFlag")) ? e.getAsJsonObject() : section;
            }
            if (section == null) {
                return ok(obj("moduleFlag", flag, "moduleName", "", "moduleData", null));
            }
            JsonObject album = store.album(s(section, "albumGoodsId"));
            List<JsonObject> courses = store.coursesOf(s(album, "id"));
            JsonArray newestFirst = new JsonArray();
            for (int i = courses.size() - 1; i >= 0; i--) {
                newestFirst.add(zoneCourse(call, store, courses.get(i)));
            }
            return ok(obj("moduleFlag", flag, "moduleName", s(section, "moduleName"), "moduleData",
                    obj("albumGoodsId", Integer.parseInt(s(album, "goodsId")), "coverUrl", call.url(s(album, "cover")),
                            "coverScale", "1", "title", s(album, "name"), "tryListen", zoneCourse(call, store, courses.get(0)),
                            "courses", newestFirst, "adType", "", "backUrl", "", "goType", 0, "goVal", "", "limit", 0,
                            "maxEndTimestamp", 0, "maxEndDate", "")));
        });
        server.on(ApiUrls.FLOAT, call -> ok(obj("homeFloatList", new JsonArray(), "deskFloatList", new JsonArray(),
                "discoveryFloatList", new JsonArray(), "myFloatList", new JsonArray())));
        // MainPopBean.data: the seed popups of each tab and how many may show per start
        server.on(ApiUrls.MAIN_POP, call -> {
            JsonObject pops = store.seed.getAsJsonObject("pops");
            JsonObject data = obj("perStartMax", Reply.i(pops, "perStartMax"));
            for (String list : new String[] {"homePopList", "deskPopList", "discoveryPopList", "myPopList"}) {
                JsonArray out = new JsonArray();
                for (JsonElement e : Reply.a(pops, list)) {
                    JsonObject pop = e.getAsJsonObject().deepCopy();
                    pop.addProperty("imgUrl", call.url(s(pop, "imgUrl")));
                    out.add(pop);
                }
                data.add(list, out);
            }
            return ok(data);
        });
        server.on(ApiUrls.VERSION, call -> {
            // VersionBean: a seed user marked "oldVersion" runs an older build, so the seed's version is an update for them
            JsonObject v = store.seed.getAsJsonObject("version");
            Store.User me = call.userOrNull();
            boolean update = me != null && Reply.b(store.find("users", "userId", me.userId), "oldVersion");
            return ok(obj("android", obj("update", update, "alert", update && Reply.b(v, "alert"),
                    "forceUpdate", Reply.b(v, "forceUpdate"), "versionName", s(v, "versionName"),
                    "versionCode", Reply.i(v, "versionCode"), "desc", s(v, "content"), "adapterPadModel", false)));
        });
        // SwitchRationalBean: the points and invite entries stay in the Mine tab
        server.on(ApiUrls.SWITCH_RATIONAL_TABS, call -> ok(obj("creditShop", true)));
        server.on(ApiUrls.DISCOVERY_MAIN_LIST, call -> ok(discover(call, store)));
        // RankHotTopBean: the one ranking (a category's albums) the discover rank module names by id
        server.on(ApiUrls.RANK_TOP_LIST_URL, call -> {
            JsonObject c = store.find("categories", "id", String.valueOf(call.intParam("id", 0)));
            return c == null ? Reply.fail(404, "榜单不存在") : ok(rank(call, store, c));
        });
        server.on(ApiUrls.NEW_COURSE_LIST_URL, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : store.list("courses")) {
                list.add(Shapes.course(call, store, c.getAsJsonObject()));
            }
            return ok(list);
        });
        server.on(ApiUrls.RECOMMEND_LIST_URL, call -> ok(lookAlbums(call, store, null)));
    }

    /** HomePageMainBean.DataBean.moduleList. */
    static JsonArray homeModules(Call call, Store store) {
        JsonArray modules = new JsonArray();
        modules.add(module("banner", "轮播", obj("bannerList", Shapes.banners(call, store))));
        JsonArray diamonds = new JsonArray();
        for (JsonElement e : store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            diamonds.add(obj("bannerId", s(c, "id"), "imgId", s(c, "id"), "bannerUrl", call.url(s(c, "icon")),
                    "bannerTitle", s(c, "name"), "imgName", s(c, "name"), "redirectType", "4",
                    "redirectCourseCategoryId", s(c, "id"), "redirectName", s(c, "name"), "isVideo", "0"));
        }
        modules.add(module("diamond_area", "分类", obj("bannerList", diamonds)));
        JsonArray albums = new JsonArray();
        JsonArray free = new JsonArray();
        for (JsonElement e : store.list("albums")) {
            JsonObject a = e.getAsJsonObject();
            albums.add(Shapes.homeAlbum(call, store, a));
            if (Reply.b(a, "free")) {
                List<JsonObject> courses = store.coursesOf(s(a, "id"));
                free.add(obj("albumId", s(a, "id"), "albumGoodsId", s(a, "goodsId"), "freeResourceName", s(a, "name"),
                        "freeResourceIntroduce", s(a, "intro"), "freeResourceCoverUrl", call.url(s(a, "cover")),
                        "freeResourceCoverScale", "1", "freeResourceDifficulty", "2", "freeResourceType", "20001",
                        "freeResourceCourseCountChar", courses.size() + "节", "freeResourceTags", new JsonArray(),
                        "albumFlag", Shapes.albumFlag(a), "isVideo", s(a, "isVideo"),
                        "courseGoodsId", courses.isEmpty() ? "" : s(courses.get(0), "goodsId"),
                        "courseId", courses.isEmpty() ? "" : s(courses.get(0), "id")));
            }
        }
        modules.add(module("hot_album", "热门专辑", obj("albumList", albums, "isMore", "0")));
        modules.add(module("free_column", "免费专栏", obj("freeColumnList", free)));
        // the row shows the first teachers; 更多 leads to all of them
        JsonArray teachers = new JsonArray();
        for (JsonElement t : store.list("teachers")) {
            if (teachers.size() < HOME_TEACHERS) {
                teachers.add(Shapes.teacher(call, t.getAsJsonObject()));
            }
        }
        modules.add(module("famous_teacher", "名师", obj("famousTeacher", teachers,
                "isMore", store.list("teachers").size() > teachers.size() ? "1" : "0")));
        JsonArray courses = store.list("courses");
        if (courses.size() > 1) {
            modules.add(module("day_course", "每日一课", obj("todayCourse", dayCourse(call, store, courses.get(0).getAsJsonObject()),
                    "tomorrowCourse", dayCourse(call, store, courses.get(1).getAsJsonObject()))));
        }
        modules.add(module("app_live", "直播", obj("appLiveList", LiveHandler.lives(call, store))));
        return modules;
    }

    /** A zone course under the names ModuleData, ForeignTryCourseInfo and AlbumInfoCourseBean read. */
    private static JsonObject zoneCourse(Call call, Store store, JsonObject c) {
        JsonObject o = Shapes.course(call, store, c);
        o.addProperty("courseGoodsName", s(c, "name"));
        o.addProperty("courseTranslate", s(c, "name"));
        o.addProperty("courseGoodsEnglishName", s(c, "name"));
        o.addProperty("albumGoodsName", s(o, "albumName"));
        o.addProperty("teacherName", s(o, "courseTeacherName"));
        o.addProperty("onSaleDate", s(c, "saleDate"));
        o.addProperty("courseMs", Reply.i(c, "duration") * 1000);
        return o;
    }

    private static JsonObject module(String flag, String name, JsonObject data) {
        return obj("moduleFlag", flag, "moduleName", name, "moduleData", data);
    }

    /** HomePageCourseBean. */
    private static JsonObject dayCourse(Call call, Store store, JsonObject c) {
        JsonObject a = store.album(s(c, "albumId"));
        return obj("albumGoodsId", s(a, "goodsId"), "albumGoodsName", s(a, "name"), "courseGoodsId", s(c, "goodsId"),
                "courseGoodsName", s(c, "name"), "dispName", s(c, "name"), "courseCoverUrl", call.url(s(c, "cover")),
                "courseCoverScale", "1", "courseMs", Reply.i(c, "duration") * 1000, "courseSaleDate", s(c, "saleDate"),
                "courseTeacherName", Shapes.teacherName(store, a), "teacherName", Shapes.teacherName(store, a),
                "goodsType", Shapes.courseGoodsType(c), "isVideo", Shapes.courseIsVideo(c), "introduce", s(c, "explanation"),
                "hasLive", false, "showLimitFree", false);
    }

    static JsonArray lookAlbums(Call call, Store store, String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("albums")) {
            if (categoryId == null || categoryId.equals(s(e.getAsJsonObject(), "categoryId"))) {
                list.add(Shapes.lookAlbum(call, store, e.getAsJsonObject()));
            }
        }
        return list;
    }

    /** DiscoverMainBean's RankListDTO: one category's albums. */
    private static JsonObject rank(Call call, Store store, JsonObject c) {
        return obj("id", Integer.parseInt(s(c, "id")), "name", s(c, "name") + "榜", "explain", "",
                "albumList", lookAlbums(call, store, s(c, "id")));
    }

    /** DiscoverMainBean.data: the modules status, rank, new and interact. */
    private static JsonArray discover(Call call, Store store) {
        JsonArray modules = new JsonArray();
        modules.add(obj("type", "status", "title", "为你推荐", "subTitle", "", "statusPurposeList", lookAlbums(call, store, null)));
        JsonArray ranks = new JsonArray();
        for (JsonElement e : store.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            ranks.add(rank(call, store, c));
        }
        modules.add(obj("type", "rank", "title", "热门榜单", "subTitle", "", "rankList", ranks));
        modules.add(obj("type", "new", "title", "新品上架", "subTitle", "", "newList", lookAlbums(call, store, null)));
        Store.User me = call.userOrNull();
        modules.add(obj("type", "interact", "title", "大家的笔记", "subTitle", "",
                "interactList", InteractionHandler.discoverNotes(call, store, me)));
        return modules;
    }
}
