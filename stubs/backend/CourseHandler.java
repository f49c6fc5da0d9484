/*
 * Part of the backend stand-in (see BackendServer): albums, audio and video course details,
 * collections, play marks, learn records and read-aloud practice. Paid lessons stay locked
 * (canListen/canRead "0") for every user; free ones play.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class CourseHandler {

    static void register(BackendServer server, Store store) {
        server.on(ApiUrls.AUDIO_COURSE_DETAIL, call -> detail(call, store));
        server.on(ApiUrls.VIDEO_COURSE_DETAIL, call -> ok(LiveHandler.courseDetail(call, store)));
        server.on(ApiUrls.nextCourseDetailUrl, call -> {
            JsonObject c = course(call, store);
            List<JsonObject> siblings = store.coursesOf(s(c, "albumId"));
            int i = siblings.indexOf(c);
            return i + 1 < siblings.size() ? ok(lessonDetail(call, store, siblings.get(i + 1)))
                    : Reply.fail(10040, "已是最后一节");
        });
        // AlbumClassifyTitleBean: the seed categories and their sub-categories
        server.on(ApiUrls.ALBUM_CLASSIFY_TITLE, call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray second = new JsonArray();
                for (JsonElement sub : Reply.a(c, "children")) {
                    second.add(obj("id", Reply.i(sub.getAsJsonObject(), "id"), "secondCategoryName", s(sub.getAsJsonObject(), "name")));
                }
                out.add(obj("firstCategoryId", Reply.i(c, "id"), "firstCategoryName", s(c, "name"), "secondCategoryList", second));
            }
            return ok(out);
        });
        // AlbumClassifyItemBean.data: the category's albums, and which of them each sub-category holds
        server.on(ApiUrls.ALBUM_CLASSIFY_LIST, call -> {
            String categoryId = call.param("id", call.param("firstCategoryId", ""));
            JsonArray goods = new JsonArray();
            JsonArray second = new JsonArray();
            for (JsonElement e : store.list("categories")) {
                if (!categoryId.equals(s(e.getAsJsonObject(), "id"))) {
                    continue;
                }
                for (JsonElement sub : Reply.a(e.getAsJsonObject(), "children")) {
                    StringBuilder ids = new StringBuilder();
                    for (JsonElement a : store.list("albums")) {
                        if (s(sub.getAsJsonObject(), "id").equals(s(a.getAsJsonObject(), "subCategoryId"))) {
                            ids.append(ids.length() == 0 ? "" : ",").append(s(a.getAsJsonObject(), "goodsId"));
                        }
                    }
                    second.add(obj("secondCategoryId", Reply.i(sub.getAsJsonObject(), "id"),
                            "secondCategoryName", s(sub.getAsJsonObject(), "name"), "albumGoodsIds", ids.toString()));
                }
            }
            for (JsonElement e : store.list("albums")) {
                JsonObject a = e.getAsJsonObject();
                if (categoryId.equals(s(a, "categoryId"))) {
                    JsonArray teachers = new JsonArray();
                    teachers.add(Shapes.teacherName(store, a));
                    goods.add(obj("albumId", s(a, "id"), "albumGoodId", s(a, "goodsId"), "albumGoodsName", s(a, "name"),
                            "albumCover", call.url(s(a, "cover")), "albumCoverScale", "1", "albumDifficulty", "2",
                            "albumFlag", Shapes.albumFlag(a), "albumCourseCountChar", store.coursesOf(s(a, "id")).size() + "节",
                            "albumGoodsBuyType", Reply.b(a, "free") ? "free" : "pay", "albumSalePrice", s(a, "price"),
                            "albumShowState", "1", "onSaleStatus", "1", "albumTags", new JsonArray(),
                            "priceTag", Reply.b(a, "free") ? "免费" : price(a), "priceCrossed", "", "teacherNames", teachers));
                }
            }
            return ok(obj("goodsList", goods, "secondCategoryList", second));
        });
        server.on(ApiUrls.ALBUM_COURSE_INFO, call -> {
            JsonObject a = album(call, store);
            JsonObject info = Shapes.homeAlbum(call, store, a);
            Store.User me = call.userOrNull();
            boolean onDesk = false;
            if (me != null) {
                for (JsonObject cat : me.deskCategories) {
                    onDesk |= Reply.a(cat, "albums").contains(new com.google.gson.JsonPrimitive(s(a, "id")));
                }
            }
            info.addProperty("isFree", Reply.b(a, "free") ? "1" : "0");
            info.addProperty("isBuy", "0");
            // a paid album: its price, the order page and the seed's campaign for it (the order made stays unpaid)
            info.addProperty("salePrice", Reply.b(a, "free") ? "" : price(a));
            info.addProperty("albumOrderUrl", Reply.b(a, "free") ? "" : call.url("order/album/" + s(a, "goodsId")));
            JsonObject campaign = Reply.b(a, "free") ? null : store.find("campaigns", "albumGoodsId", s(a, "goodsId"));
            if (campaign != null) {
                info.addProperty("albumActivityStatus", Reply.i(campaign, "status"));
                info.add("albumActivityInfo", obj("albumGoodsId", Reply.i(a, "goodsId"), "activityId", Reply.i(campaign, "activityId"),
                        "activityStatus", Reply.i(campaign, "status"), "inviteUserNum", Reply.i(campaign, "inviteUserNum"),
                        "inviteSuccessUserNum", 0, "activityGoodsPrice", campaign.get("unlockPrice"),
                        "unlockCourseNum", store.coursesOf(s(a, "id")).size(),
                        "shareCode", me != null ? "R" + me.userId : ""));
                info.add("campGuideInfo", obj("campShow", true, "type", "buyCamp", "operate", "活动详情",
                        "desc", s(campaign, "activityName"), "campPopText", s(campaign, "ruleDesc"),
                        "operateUrl", call.url("app/activity.html#/" + s(campaign, "activityId"))));
            }
            info.addProperty("isDesk", onDesk ? "1" : "0");
            // AlbumCourseInfoBean.DataBean names, and the teachers and sale years PopAlbumFilter offers
            List<JsonObject> courses = albumCourses(store, a);
            JsonArray years = new JsonArray();
            boolean anyOpen = false;
            for (JsonObject c : courses) {
                String year = s(c, "saleDate").length() >= 4 ? s(c, "saleDate").substring(0, 4) : "";
                if (!year.isEmpty() && !years.contains(new com.google.gson.JsonPrimitive(year))) {
                    years.add(year);
                }
                anyOpen |= store.canListen(c) && !"live".equals(s(c, "type"));
            }
            JsonArray teachers = new JsonArray();
            JsonObject teacher = store.teacher(s(a, "teacherId"));
            if (teacher != null) {
                teachers.add(Shapes.teacher(call, teacher));
            }
            info.addProperty("albumGoodsName", s(a, "name"));
            info.addProperty("albumDescription", s(a, "intro"));
            info.addProperty("albumDifficulty", "");
            info.addProperty("courseNumChar", courses.size() + "节");
            info.addProperty("isAddDesk", onDesk ? "1" : "0");
            info.addProperty("canDownload", anyOpen ? "1" : "0");
            info.addProperty("isFilter", "1");
            info.add("filterCfg", obj("onlineDate", years));
            info.add("mainTeachers", teachers);
            return ok(info);
        });
        server.on(ApiUrls.ALBUM_COURSE_LIST, call -> courseList(call, store, "audio"));
        server.on(ApiUrls.LIVE_ALBUM_LIST, call -> courseList(call, store, "live"));
        server.on(ApiUrls.COURSE_ACTIVITY_INFO, call -> ok((JsonElement) null));
        // whether the lesson page asks the caller to rate the app: a learner with study records is asked
        server.on(ApiUrls.EVALUATE_ACTIVE, call -> ok(new com.google.gson.JsonPrimitive(
                call.userOrNull() != null && !call.userOrNull().learnRecords.isEmpty())));
        server.on(ApiUrls.TAKE_CARD, call -> {
            Store.User me = call.user();
            record(me, s(course(call, store), "id"), 0);
            return Reply.ok();
        });
        server.on(ApiUrls.COLLECT_COURSE, call -> {
            Store.User me = call.user();
            JsonObject c = course(call, store);
            if ("delete".equals(call.param("option"))) {
                me.collected.remove(s(c, "id"));
            } else {
                me.collected.add(s(c, "id"));
            }
            return Reply.ok();
        });
        server.on(ApiUrls.PLAY_MARK, call -> {
            Store.User me = call.user();
            JsonObject c = course(call, store);
            me.playMarks.put(s(c, "id"), call.jsonObject());
            return Reply.ok();
        });
        // UploadLearnRecordBean {records: [LessonRecordBean]}; the answer lists the uuids kept
        server.on(ApiUrls.uploadLearnRecordUrl, call -> {
            Store.User me = call.user();
            JsonArray kept = new JsonArray();
            for (JsonElement r : call.jsonArray("records")) {
                JsonObject o = r.getAsJsonObject();
                JsonObject c = store.course(s(o, "courseGoodsId").isEmpty() ? s(o, "courseId") : s(o, "courseGoodsId"));
                if (c != null) {
                    int seconds = 0;
                    for (JsonElement span : Reply.a(o, "listenRecords")) {
                        seconds += Reply.i(span.getAsJsonObject(), "duration");
                    }
                    record(me, s(c, "id"), seconds);
                    kept.add(s(o, "uuid"));
                }
            }
            return ok(kept);
        });
        // CheckOverdueBean: nothing is ever bought, so no bought access runs out
        server.on(ApiUrls.CHECK_OVERDUE, call -> {
            call.user();
            return ok(obj("popShow", "0", "popInfo", "", "popBtn", "", "popUrl", ""));
        });
        server.on(ApiUrls.LIKE_COMMENT, call -> InteractionHandler.like(call, store));
        server.on(ApiUrls.URL_SHARE_COURSE_DETAIL, call -> {
            JsonObject c = course(call, store);
            JsonObject out = Shapes.course(call, store, c);
            out.addProperty("shareUrl", call.url("share/course/" + s(c, "goodsId")));
            // CourseShareBean.DataBean: the poster's picture, title and the caller's learning days
            Store.User me = call.user();
            Set<String> days = new HashSet<>();
            for (JsonObject r : me.learnRecords) {
                days.add(s(r, "date"));
            }
            JsonArray pictures = new JsonArray();
            pictures.add(call.url(s(c, "cover")));
            out.add("shareImgUrls", pictures);
            out.addProperty("accLearnDayCount", days.size());
            out.addProperty("learnWithCount", String.valueOf(days.size()));
            out.addProperty("courseEnglishTitle", s(c, "name"));
            out.addProperty("courseChineseTitle", s(c, "name"));
            out.addProperty("shareActivityErUrl", call.url("share/course/" + s(c, "goodsId")));
            return ok(out);
        });
        // ReadContentBean.DataBean: the course's sentences over one encrypted audio, with the caller's
        // uploaded scores (ReadRecordUploadBean: "full" for the whole text, "segment" for a sentence)
        server.on(ApiUrls.READ_DETAIL, call -> {
            JsonObject c = course(call, store);
            Store.User me = call.userOrNull();
            int ms = Media.SENTENCE_SECONDS * 1000;
            JsonArray items = new JsonArray();
            int i = 0;
            for (JsonElement e : Reply.a(c, "sentences")) {
                JsonObject sentence = e.getAsJsonObject();
                String itemId = s(c, "id") + "-" + i;
                int[] scores = readScores(me, c, "segment", itemId);
                items.add(obj("itemId", itemId, "readContent", s(sentence, "en"), "evaluateContent", s(sentence, "en"),
                        "readItemStartMs", i * ms, "readItemEndMs", (i + 1) * ms, "passFraction", 60,
                        "highestScore", scores[0], "readTimes", scores[1], "thisTimeCount", 0, "repeatCount", 3));
                i++;
            }
            boolean open = store.canListen(c);
            int[] scores = readScores(me, c, "full", null);
            return ok(obj("highestScore", scores[0], "readTimes", scores[1], "readItems", open ? items : new JsonArray(),
                    "readAudioMs", open ? i * ms : 0, "readAudioUrl", open ? Media.encryptUrl(call.url("media/audio/" + s(c, "id") + "-read.wav")) : ""));
        });
        // UploadReadRecordBean {records: [ReadRecordUploadBean]}: the answer lists the uuids kept, and the
        // presenters delete only those saved uploads
        server.on(ApiUrls.UPLOAD_READ_RECORD, call -> {
            Store.User me = call.user();
            JsonArray kept = new JsonArray();
            for (JsonElement r : call.jsonArray("records")) {
                JsonObject o = r.getAsJsonObject();
                JsonObject c = store.course(s(o, "courseId"));
                if (c == null || s(o, "uuid").isEmpty()) {
                    continue;
                }
                JsonObject record = o.deepCopy();
                record.addProperty("id", store.nextId());
                record.addProperty("courseId", s(c, "id"));
                record.addProperty("userId", me.userId);
                synchronized (me.readRecords) {
                    me.readRecords.add(record);
                }
                kept.add(s(o, "uuid"));
            }
            return ok(kept);
        });
        server.on(ApiUrls.READ_SHARE_URL, call -> {
            call.user();
            return ok(obj("shareUrl", call.url("share/read/" + store.nextId())));
        });
        server.on(ApiUrls.WORD_DETAIL, call -> WordBookHandler.wordDetail(call, store));
    }

    /** {highest score, times read} of the caller's uploads for a course, of one type and item (null: any). */
    private static int[] readScores(Store.User me, JsonObject course, String type, String itemId) {
        int[] out = new int[2];
        if (me == null) {
            return out;
        }
        synchronized (me.readRecords) {
            for (JsonObject r : me.readRecords) {
                if (s(course, "id").equals(s(r, "courseId")) && type.equals(s(r, "exerciseType"))
                        && (itemId == null || itemId.equals(s(r, "segmentId")))) {
                    try {
                        out[0] = Math.max(out[0], (int) Double.parseDouble(s(r, "score")));
                    } catch (NumberFormatException e) {
                        // a record without a score still counts as a reading
                    }
                    out[1]++;
                }
            }
        }
        return out;
    }

    static JsonObject course(Call call, Store store) {
        JsonObject c = store.course(call.param("courseGoodsId", call.param("courseId", call.param("goodsId"))));
        if (c == null) {
            throw new Call.BadRequest("课程不存在");
        }
        return c;
    }

    /** An album's price as the app shows it. */
    private static String price(JsonObject album) {
        return "¥" + s(album, "price");
    }

    private static JsonObject album(Call call, Store store) {
        JsonObject a = store.album(call.param("albumGoodsId", call.param("albumId")));
        if (a == null) {
            throw new Call.BadRequest("专辑不存在");
        }
        return a;
    }

    private static void record(Store.User me, String courseId, int seconds) {
        Date now = new Date();
        me.learnRecords.add(obj("courseId", courseId, "date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now),
                "learnStartTime", new SimpleDateFormat("HH:mm", Locale.US).format(now), "learnTimeLength", seconds));
    }

    private static JsonObject detail(Call call, Store store) {
        return ok(lessonDetail(call, store, course(call, store)));
    }

    /** An album's courses in order, its live rooms (as courses) after them. */
    private static List<JsonObject> albumCourses(Store store, JsonObject album) {
        List<JsonObject> out = new ArrayList<>(store.coursesOf(s(album, "id")));
        out.addAll(store.liveCoursesOf(s(album, "id")));
        return out;
    }

    /**
     * v1/album/courseList (type "audio": the album's audio and video courses) and v1/album/liveAlbumList
     * (type "live": its courses and live rooms), filtered and ordered by the AlbumFilterBean or
     * AlbumBroadcastBean sent. With simpleFmt "1" (CourseAudioPresenter, CourseListBeanNew) each course is a
     * row [albumGoodsId, courseGoodsId, goodsName, readyListen]; else a page of AlbumInfoCourseBean
     * (AlbumCourseListBean.DataBean).
     */
    private static JsonObject courseList(Call call, Store store, String type) {
        JsonObject album = album(call, store);
        List<JsonObject> courses = "live".equals(type) ? albumCourses(store, album) : store.coursesOf(s(album, "id"));
        Store.User me = call.userOrNull();
        Set<String> studied = new HashSet<>();
        String last = "";
        if (me != null) {
            for (JsonObject r : me.learnRecords) {
                studied.add(s(r, "courseId"));
                last = s(r, "courseId");
            }
        }
        JsonElement f = call.jsonObject().get("filter");
        JsonObject filter = f != null && f.isJsonObject() ? f.getAsJsonObject() : null;
        JsonArray items = new JsonArray();
        JsonArray rows = new JsonArray();
        for (int i = 0; i < courses.size(); i++) {
            JsonObject c = courses.get(i);
            if (filter != null && !matches(filter, store, album, c, studied.contains(s(c, "id")))) {
                continue;
            }
            items.add(albumCourse(call, store, album, c, i + 1, type, studied, last));
            JsonArray row = new JsonArray();
            row.add(s(album, "goodsId"));
            row.add(s(c, "goodsId"));
            row.add(s(c, "name"));
            row.add(store.canListen(c) ? "1" : "0");
            rows.add(row);
        }
        if ("desc".equals(call.param("sortType"))) {
            items = reversed(items);
            rows = reversed(rows);
        }
        if ("1".equals(call.param("simpleFmt"))) {
            return ok(rows);
        }
        int page = Math.max(1, call.intParam("currentPage", 1));
        int size = call.intParam("pageSize", 30);
        JsonObject data = Reply.page(items, page, size > 0 ? size : 30);
        data.addProperty("currentPage", page);
        data.addProperty("isStudyStatus", studied.isEmpty() ? 0 : 1);
        data.addProperty("showCover", "1");
        data.addProperty("showType", type);
        return ok(data);
    }

    private static JsonArray reversed(JsonArray in) {
        JsonArray out = new JsonArray();
        for (int i = in.size() - 1; i >= 0; i--) {
            out.add(in.get(i));
        }
        return out;
    }

    /**
     * AlbumFilterBean.AlbumFilter as PopAlbumFilter fills it: unlock (open lessons only), studyStatus (-1 any,
     * else the row's studyStatus), onlineDates ("yyyyMM", or "MM" with no year), cesLevels (difficulty) and
     * teachers (ids); an empty list does not filter.
     */
    private static boolean matches(JsonObject filter, Store store, JsonObject album, JsonObject c, boolean studied) {
        if (Reply.b(filter, "unlock") && !store.canListen(c)) {
            return false;
        }
        int studyStatus = filter.has("studyStatus") ? Reply.i(filter, "studyStatus") : -1;
        if (studyStatus >= 0 && studyStatus != (studied ? 1 : 0)) {
            return false;
        }
        String month = s(c, "saleDate").replace("-", "");
        boolean date = Reply.a(filter, "onlineDates").size() == 0;
        for (JsonElement d : Reply.a(filter, "onlineDates")) {
            String value = d.getAsString();
            date |= value.length() <= 2 ? month.length() >= 6 && month.substring(4, 6).equals(value) : month.startsWith(value);
        }
        return date && (Reply.a(filter, "cesLevels").size() == 0
                || Reply.a(filter, "cesLevels").contains(new com.google.gson.JsonPrimitive(s(c, "difficulty"))))
                && (Reply.a(filter, "teachers").size() == 0
                || Reply.a(filter, "teachers").contains(new com.google.gson.JsonPrimitive(teacherId(album, c))));
    }

    private static String teacherId(JsonObject album, JsonObject c) {
        return s(c, "teacherId").isEmpty() ? s(album, "teacherId") : s(c, "teacherId");
    }

    /** AlbumInfoCourseBean: a paid lesson is "lock", a free one in a paid album "try". */
    private static JsonObject albumCourse(Call call, Store store, JsonObject album, JsonObject c, int index, String type,
            Set<String> studied, String last) {
        boolean open = store.canListen(c);
        boolean live = "live".equals(s(c, "type"));
        JsonObject teacher = store.teacher(teacherId(album, c));
        JsonArray mainTeacher = new JsonArray();
        if (teacher != null) {
            mainTeacher.add(obj("teacherId", Integer.parseInt(s(teacher, "id")), "teacherName", s(teacher, "name")));
        }
        JsonObject room = live ? store.find("lives", "courseGoodsId", s(c, "goodsId")) : null;
        return obj("type", type, "albumGoodsId", s(album, "goodsId"), "courseGoodsId", s(c, "goodsId"),
                "courseGoodsName", s(c, "name"), "courseCoverUrl", call.url(s(c, "cover")),
                "courseDifficulty", s(c, "difficulty"), "courseIndex", String.valueOf(index),
                "courseMs", Reply.i(c, "duration") * 1000, "courseHeat", "0", "courseTranslate", "",
                "courseStatus", !open ? "lock" : Reply.b(album, "free") ? "unlock" : "try",
                "isLock", open ? "0" : "1", "isTry", open && !Reply.b(album, "free") ? "1" : "0",
                "isVideo", Shapes.courseIsVideo(c), "onSaleDate", s(c, "saleDate"),
                "status", room != null ? LiveHandler.status(room) : "",
                "studyStatus", studied.contains(s(c, "id")) ? "1" : "0", "isLastStudy", s(c, "id").equals(last) ? "1" : "0",
                "teacherName", s(teacher, "name"), "canDownload", open && !live ? "1" : "0", "totalFileSize", Media.downloadMb(store, c),
                "mainTeacher", mainTeacher);
    }

    /** LessonDetailBean.DataBean; a paid lesson has canListen/canRead "0" and locked content. */
    static JsonObject lessonDetail(Call call, Store store, JsonObject c) {
        JsonObject album = store.album(s(c, "albumId"));
        JsonObject teacher = store.teacher(s(album, "teacherId"));
        boolean open = store.canListen(c);
        Store.User me = call.userOrNull();
        List<JsonObject> siblings = store.coursesOf(s(album, "id"));
        int index = siblings.indexOf(c);
        String next = index + 1 < siblings.size() ? s(siblings.get(index + 1), "goodsId") : "";
        String prev = index > 0 ? s(siblings.get(index - 1), "goodsId") : "";
        // a detail fetched for download names the DES-encrypted file the downloader stores
        String media = "1".equals(call.param("forDownload")) ? Media.ENCRYPTED_AUDIO : "media/audio/";
        String audioUrl = open ? Media.encryptUrl(call.url(media + s(c, "id") + ".wav")) : "";
        int ms = Reply.i(c, "duration") * 1000;
        JsonArray details = new JsonArray();
        JsonArray paragraphs = Reply.a(c, "paragraphs");
        for (int i = 0; i < paragraphs.size(); i++) {
            JsonObject p = paragraphs.get(i).getAsJsonObject();
            details.add(obj("detailId", s(c, "id") + "-" + i, "detailSeq", i, "isEncrypted", false, "articleType", "text",
                    "articleContent", open ? s(p, "en") : "", "extendInfo", open ? s(p, "cn") : "", "audioStartMs", i * ms / paragraphs.size(),
                    "audioEndMs", (i + 1) * ms / paragraphs.size(), "contentLocked", !open, "playerLocked", !open,
                    "price", s(album, "price"), "lockText", open ? "" : "购买后解锁"));
        }
        JsonArray words = new JsonArray();
        for (JsonElement e : Reply.a(c, "words")) {
            JsonObject w = e.getAsJsonObject();
            words.add(obj("originWord", s(w, "word"), "strageWord", s(w, "word"), "interpretation", s(w, "meaning"),
                    "ukPronounce", s(w, "phonetic"), "usaPronounce", s(w, "phonetic"),
                    "ukAudioUrl", call.url("media/audio/word-" + s(w, "word") + ".wav"),
                    "usaAudioUrl", call.url("media/audio/word-" + s(w, "word") + ".wav"), "locked", !open));
        }
        JsonArray audio = new JsonArray();
        // the pre-listen audio is a file of its own beside the explanation's (a download keeps one file a URL)
        String listenUrl = open ? Media.encryptUrl(call.url(media + s(c, "id") + "-listen.wav")) : "";
        // AudioDetailBean: the British track ("UK"; "USA" is the American one) as long as the file
        // served (the lesson's length), a paragraph an item
        int listenMs = ms;
        JsonArray items = new JsonArray();
        for (int i = 0; i < paragraphs.size(); i++) {
            items.add(obj("itemId", s(c, "id") + "-" + i, "itemArticleType", "text", "itemArticle",
                    open ? s(paragraphs.get(i).getAsJsonObject(), "en") : "", "itemStartMs", i * listenMs / paragraphs.size(),
                    "itemEndMs", (i + 1) * listenMs / paragraphs.size()));
        }
        audio.add(obj("audioId", s(c, "id") + "-listen", "audioTitle", s(c, "name"), "audioType", "UK", "audioFileUrl", listenUrl,
                "audioMs", listenMs, "audioItem", items));
        JsonObject explain = obj("teacherId", s(teacher, "id"), "teacherName", s(teacher, "name"),
                "teacherImg", call.url(s(teacher, "avatar")), "courseCoverImg", call.url(s(c, "cover")),
                "audioFileUrl", audioUrl, "audioFileMs", ms, "courseTitle", s(c, "name"), "courseDifficulty", s(c, "difficulty"),
                "onSaleDate", s(c, "saleDate"), "courseIntroduce", s(c, "explanation"), "nextGoodsId", next,
                "previousGoodsId", prev, "contentLocked", !open, "playerLocked", !open, "price", s(album, "price"),
                "explainDetail", details, "wordSentence", words, "relationCourseList", new JsonArray(),
                "courseTeamInfoList", new JsonArray(), "audioInfoId", s(c, "id"), "showChinese", true);
        JsonObject data = obj("albumId", s(album, "id"), "albumGoodsId", s(album, "goodsId"),
                "albumGoodsName", s(album, "name"), "albumCoverUrl", call.url(s(album, "cover")),
                "courseId", s(c, "id"), "courseGoodsId", s(c, "goodsId"), "courseGoodsName", s(c, "name"),
                "courseIndex", String.valueOf(index + 1), "courseMs", ms, "teacherName", s(teacher, "name"),
                "isCollect", me != null && me.collected.contains(s(c, "id")) ? "1" : "0", "isCopyRight", "0",
                "canDownload", open ? "1" : "0", "canListen", open ? "1" : "0", "canRead", open ? "1" : "0",
                "buyUrl", "", "isClockIn", open ? "1" : "0", "download", false, "salePrice", s(album, "price"),
                "scribingPrice", s(album, "price"), "courseBuyInfo", open ? "" : "购买专辑后收听",
                "listCoverImg", call.url(s(c, "cover")), "nextCourseGoodsId", next, "preCourseGoodsId", prev,
                "shareUrl", call.url("share/course/" + s(c, "goodsId")), "shareImg", call.url(s(c, "cover")),
                "shareMainTitle", s(c, "name"), "shareSecondTitle", s(album, "name"), "totalFileSize", Media.downloadMb(store, c),
                "readyListen", obj("audioType", 1, "contentLocked", !open, "playerLocked", !open, "download", false,
                        "audioDetail", audio),
                "explain", explain);
        // UserPopInfoBean: what buy on a locked lesson shows; "album" opens the album's page, where it is sold
        if (!open) {
            data.add("userPopInfo", obj("popType", "album", "popInfo", "购买专辑后收听", "lockText", "购买后解锁"));
        }
        // PracticeBean: the read-aloud practice of the lesson, with the caller's uploaded readings
        int[] full = readScores(me, c, "full", null);
        data.add("practice", obj("wholeSection", obj("sectionId", s(c, "id"), "point", full[0],
                "readState", full[1] > 0 ? "finish" : "unread"), "subSection", obj("sectionId", s(c, "id"),
                "readState", "unread", "progress", "0/" + Reply.a(c, "sentences").size())));
        return data;
    }
}
