/*
 * Part of the backend stand-in (see BackendServer): the seed live courses, the live and video course
 * page (LiveCourseDetailBean) and its status, booking and the room
 * sign handed to the live-class SDK.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class LiveHandler {

    /** roomId -> users who booked it. */
    private static final Map<String, Set<String>> BOOKINGS = new ConcurrentHashMap<>();

    static void register(BackendServer server, Store store) {
        // a new server holds no bookings of an earlier one
        BOOKINGS.clear();
        // LivePlayActivity and VideoPlayActivity read one shape (LiveCourseDetailBean) for a live room or a video
        server.on(ApiUrls.LIVE_DETAIL, call -> ok(courseDetail(call, store)));
        // LivePlayActivity.getLiveStatus: data is the status string
        server.on(ApiUrls.LIVE_STATUS, call -> {
            JsonObject room = findRoom(call, store);
            if (room != null) {
                return ok(status(room));
            }
            CourseHandler.course(call, store);
            return ok("replay");
        });
        server.on(ApiUrls.LIVE_DATA, call -> ok(live(call, store, room(call, store))));
        server.on(ApiUrls.LIVE_SIGN, call -> {
            Store.User me = call.user();
            JsonObject room = room(call, store);
            JsonObject data = obj("room_id", s(room, "roomId"), "user_number", Integer.parseInt(me.userId),
                    "user_name", me.nickname, "user_avatar", call.url(me.avatarUrl), "user_role", "0", "group_id", "0",
                    "privateDomainPrefix", "");
            data.addProperty("sign", sign(s(room, "roomId") + ":" + me.userId + ":" + me.token));
            return ok(data);
        });
        server.on(ApiUrls.LIVE_BOOKING, call -> {
            Store.User me = call.user();
            String roomId = s(room(call, store), "roomId");
            boolean book = !"0".equals(call.param("status")) && !InteractionHandler.isCancel(call.param("status"));
            Set<String> users = BOOKINGS.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet());
            if (book) {
                users.add(me.userId);
            } else {
                users.remove(me.userId);
            }
            return ok(obj("roomId", roomId, "preBookStatus", book ? 1 : 0, "preBookCount", users.size()));
        });
        server.on(ApiUrls.LIVE_BOOKING_ALL, call -> {
            Store.User me = call.user();
            JsonArray out = new JsonArray();
            for (String roomId : call.listParam("roomIdList")) {
                if (store.find("lives", "roomId", roomId) != null) {
                    BOOKINGS.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(me.userId);
                    out.add(roomId);
                }
            }
            return ok(out);
        });
    }

    private static JsonObject findRoom(Call call, Store store) {
        JsonObject room = store.find("lives", "roomId", call.param("roomId"));
        String goodsId = call.param("courseGoodsId", call.param("goodsId"));
        if (room == null) {
            room = store.find("lives", "courseGoodsId", goodsId);
        }
        return room != null ? room : store.find("lives", "courseId", goodsId);
    }

    private static JsonObject room(Call call, Store store) {
        JsonObject room = findRoom(call, store);
        if (room == null) {
            throw new Call.BadRequest("直播不存在");
        }
        return room;
    }

    private static String sign(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** LiveBean. */
    static JsonObject live(Call call, Store store, JsonObject room) {
        Store.User me = call.userOrNull();
        Set<String> users = BOOKINGS.getOrDefault(s(room, "roomId"), new HashSet<String>());
        return obj("roomId", s(room, "roomId"), "title", s(room, "title"), "srcImg", call.url(s(room, "cover")),
                "srcImgNew", call.url(s(room, "cover")), "startTime", s(room, "startTime"), "startShowTime", s(room, "startTime"),
                "startTimeStr", s(room, "startTime"), "endTime", s(room, "endTime"),
                "startTimeTimestamp", millis(s(room, "startTime")), "startShowTimeTimestamp", millis(s(room, "startTime")),
                "endTimeTimestamp", millis(s(room, "endTime")), "status", Integer.parseInt(s(room, "status")), "liveType", 1,
                "preBookStatus", me != null && users.contains(me.userId) ? 1 : 0, "preBookCount", users.size(),
                "preViewSeconds", 0, "teacherId", s(room, "teacherId"), "courseGoodsId", s(room, "courseGoodsId"),
                "albumGoodsId", s(room, "albumGoodsId"));
    }

    static JsonArray lives(Call call, Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("lives")) {
            out.add(live(call, store, e.getAsJsonObject()));
        }
        return out;
    }

    /** LiveCourseDetailBean.LiveBean.status from the room's times: waiting, processing, then finish. */
    static String status(JsonObject room) {
        long now = System.currentTimeMillis();
        return now < millis(s(room, "startTime")) ? "waiting" : now < millis(s(room, "endTime")) ? "processing" : "finish";
    }

    /**
     * LiveCourseDetailBean.DataBean for the live room or the recorded (video) course the call names by
     * courseGoodsId; a video course is a "replay". Media addresses are DES-encrypted as the app decrypts them.
     */
    static JsonObject courseDetail(Call call, Store store) {
        JsonObject room = findRoom(call, store);
        JsonObject course = room == null ? CourseHandler.course(call, store) : null;
        JsonObject album = store.album(room != null ? s(room, "albumGoodsId") : s(course, "albumId"));
        JsonObject teacher = store.teacher(room != null ? s(room, "teacherId") : s(album, "teacherId"));
        boolean open = room != null ? Reply.b(room, "free") : store.canListen(course);
        String courseId = room != null ? s(room, "courseId") : s(course, "id");
        String goodsId = room != null ? s(room, "courseGoodsId") : s(course, "goodsId");
        String name = room != null ? s(room, "title") : s(course, "name");
        String status = room != null ? status(room) : "replay";
        Store.User me = call.userOrNull();
        JsonArray mainTeacher = new JsonArray();
        if (teacher != null) {
            mainTeacher.add(obj("teacherId", s(teacher, "id"), "teacherName", s(teacher, "name"),
                    "avatarUrl", call.url(s(teacher, "avatar")), "brief", s(teacher, "brief"),
                    "selfIntruduction", s(teacher, "intro")));
        }
        String intro = room != null ? s(room, "intro") : s(course, "explanation");
        JsonObject live = obj("courseId", Integer.parseInt(courseId), "courseName", name, "courseGoodsName", name,
                "isVideo", room != null ? "0" : "1", "status", status, "onlineNum", 0,
                "startTime", room != null ? s(room, "startTime") : s(course, "saleDate") + " 00:00:00",
                "finishTime", room != null ? s(room, "endTime") : "", "introduction", intro,
                "outline", intro.isEmpty() ? "" : "<p>" + intro + "</p>",
                "detailImageUrl", call.url(s(room != null ? room : course, "cover")), "mainTeacher", mainTeacher);
        if (open && course != null && Reply.a(course, "sentences").size() > 0) {
            live.add("srtUrls", obj("en", call.url(Media.PREFIX + "sub/" + courseId + "-en.srt"),
                    "cn", call.url(Media.PREFIX + "sub/" + courseId + "-cn.srt"),
                    "mix", call.url(Media.PREFIX + "sub/" + courseId + "-mix.srt")));
        }
        JsonObject data = obj("albumId", s(album, "id"), "albumGoodsId", s(album, "goodsId"),
                "albumGoodsName", s(album, "name"), "albumCoverUrl", call.url(s(album, "cover")),
                "courseId", courseId, "courseGoodsId", goodsId, "goodsId", goodsId, "goodsName", name,
                "canListen", open ? "1" : "0", "isCollect", me != null && me.collected.contains(courseId) ? "1" : "0",
                "salePrice", s(album, "price"), "scribingPrice", s(album, "price"), "download", open && course != null,
                "landscape", true, "live", live);
        if (!open) {
            data.add("userPopInfo", obj("lockText", "购买专辑后观看", "popType", "album", "popUrl", "", "popInfo", "",
                    "popBtn", ""));
        } else if (course != null) {
            data.add("replayUrl", obj("courseId", Integer.parseInt(courseId), "duration", Reply.i(course, "duration"),
                    "fileSize", 0, "videoUrl", Media.encryptUrl(call.url(Media.VIDEO + courseId + ".wav"))));
        } else {
            data.add("pullUrls", obj("flv", Media.encryptUrl(call.url(Media.VIDEO + "live-" + s(room, "roomId") + ".wav"))));
        }
        return data;
    }
}
