/*
 * Part of the backend stand-in (see BackendServer): notes (interactions) on courses, their likes
 * and the learners' rank.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class InteractionHandler {

    static void register(BackendServer server, Store store) {
        server.on(ApiUrls.interactionListUrl, call -> {
            // isOwner true (CourseVideoPresenter, InteractionPresenter) asks for the caller's own notes
            boolean mineOnly = "true".equals(call.param("isOwner"));
            Store.User me = mineOnly ? call.user() : call.userOrNull();
            String courseId = call.param("courseId", "");
            JsonObject course = store.course(courseId);
            JsonArray list = new JsonArray();
            synchronized (store.notes) {
                for (int i = store.notes.size() - 1; i >= 0; i--) {
                    JsonObject n = store.notes.get(i);
                    if ((course == null || s(course, "id").equals(s(n, "courseId")))
                            && (!mineOnly || me.userId.equals(s(n, "userId")))) {
                        list.add(note(call, store, me, n));
                    }
                }
            }
            JsonObject page = Reply.page(list, call.intParam("currentPage", 1), call.intParam("pageSize", 10));
            page.addProperty("courseId", courseId);
            return ok(page);
        });
        server.on(ApiUrls.pushInteractionUrl, call -> {
            Store.User me = call.user();
            JsonObject course = store.course(call.require("courseId"));
            if (course == null) {
                return Reply.fail(404, "课程不存在");
            }
            JsonObject n = obj("commentId", store.nextId(), "userId", me.userId, "courseId", s(course, "id"),
                    "content", call.require("content"), "category", call.param("category", "note"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()),
                    "imgUrls", call.jsonArray("imgUrls"));
            synchronized (store.notes) {
                store.notes.add(n);
            }
            return Reply.ok();
        });
        server.on(ApiUrls.voteCommentUrl, call -> like(call, store));
        server.on(ApiUrls.COMMENT_OPTION, call -> like(call, store));
        server.on(ApiUrls.rankListUrl, call -> {
            JsonArray list = new JsonArray();
            int rank = 1;
            for (Store.User u : store.users()) {
                long seconds = 0;
                for (JsonObject r : u.learnRecords) {
                    seconds += Reply.i(r, "learnTimeLength");
                }
                list.add(obj("rank", rank++, "userId", u.userId, "nickname", u.nickname,
                        "avatarUrl", call.url(u.avatarUrl), "learnTime", seconds / 60));
            }
            return ok(obj("list", list));
        });
    }

    static boolean isCancel(String option) {
        return option != null && (option.toLowerCase(Locale.US).contains("cancel") || "0".equals(option)
                || "delete".equals(option) || "unlike".equals(option));
    }

    /** Likes or unlikes a note by commentId: option toLike / toCancel. */
    static JsonObject like(Call call, Store store) {
        Store.User me = call.user();
        String id = call.require("commentId");
        if (findNote(store, id) == null) {
            return Reply.fail(404, "笔记不存在");
        }
        synchronized (store.noteLikes) {
            Set<String> likes = store.noteLikes.computeIfAbsent(id, k -> new HashSet<>());
            if (isCancel(call.param("option"))) {
                likes.remove(me.userId);
            } else {
                likes.add(me.userId);
            }
            return ok(obj("likeNum", likes.size()));
        }
    }

    static JsonObject findNote(Store store, String id) {
        synchronized (store.notes) {
            for (JsonObject n : store.notes) {
                if (s(n, "commentId").equals(id)) {
                    return n;
                }
            }
        }
        return null;
    }

    static boolean deleteNote(Store store, Store.User me, String id) {
        synchronized (store.notes) {
            JsonObject n = findNote(store, id);
            return n != null && me.userId.equals(s(n, "userId")) && store.notes.remove(n);
        }
    }

    private static Set<String> likes(Store store, String id) {
        synchronized (store.noteLikes) {
            Set<String> l = store.noteLikes.get(id);
            return l == null ? Collections.<String>emptySet() : new HashSet<>(l);
        }
    }

    private static String nickname(Store store, JsonObject n) {
        Store.User author = store.user(s(n, "userId"));
        return author != null ? author.nickname : s(n, "nickname");
    }

    /** InteractionHomeListBean.ListBean, which also carries DeskSpaceInteractionBean's course fields. */
    static JsonObject note(Call call, Store store, Store.User me, JsonObject n) {
        Set<String> likes = likes(store, s(n, "commentId"));
        JsonObject course = store.course(s(n, "courseId"));
        JsonObject out = course == null ? new JsonObject() : Shapes.course(call, store, course);
        Store.User author = store.user(s(n, "userId"));
        out.addProperty("commentId", Long.parseLong(s(n, "commentId")));
        out.addProperty("category", s(n, "category"));
        out.addProperty("content", s(n, "content"));
        out.addProperty("userId", s(n, "userId"));
        out.addProperty("nickname", nickname(store, n));
        out.addProperty("avatarUrl", call.url(author != null ? author.avatarUrl : "media/img/avatar.png"));
        out.addProperty("createTime", s(n, "createTime"));
        out.addProperty("likeNum", likes.size());
        out.addProperty("like", me != null && likes.contains(me.userId));
        out.addProperty("top", false);
        out.add("imgUrls", Reply.a(n, "imgUrls"));
        out.add("imgThumbUrls", Reply.a(n, "imgUrls"));
        out.add("replies", new JsonArray());
        return out;
    }

    static JsonArray notesOf(Call call, Store store, Store.User me, String userId) {
        JsonArray out = new JsonArray();
        synchronized (store.notes) {
            for (int i = store.notes.size() - 1; i >= 0; i--) {
                if (userId.equals(s(store.notes.get(i), "userId"))) {
                    out.add(note(call, store, me, store.notes.get(i)));
                }
            }
        }
        return out;
    }

    /** DiscoverMainBean.InteractListDTO items: the newest notes of everyone. */
    static JsonArray discoverNotes(Call call, Store store, Store.User me) {
        JsonArray out = new JsonArray();
        synchronized (store.notes) {
            for (int i = store.notes.size() - 1; i >= 0 && out.size() < 10; i--) {
                JsonObject n = store.notes.get(i);
                JsonObject course = store.course(s(n, "courseId"));
                JsonObject album = course == null ? null : store.album(s(course, "albumId"));
                Store.User author = store.user(s(n, "userId"));
                Set<String> likes = likes(store, s(n, "commentId"));
                out.add(obj("id", s(n, "commentId"), "userId", s(n, "userId"), "userName", nickname(store, n),
                        "userAvtarUrl", call.url(author != null ? author.avatarUrl : "media/img/avatar.png"),
                        "noteContent", s(n, "content"), "createTime", s(n, "createTime"),
                        "courseId", s(course, "id"), "courseGoodsId", s(course, "goodsId"), "courseName", s(course, "name"),
                        "courseCoverUrl", call.url(s(course, "cover")), "courseGoodsType", Shapes.courseGoodsType(course),
                        "courseTeacherName", Shapes.teacherName(store, album), "albumId", s(album, "id"),
                        "albumGoodsId", s(album, "goodsId"), "albumName", s(album, "name"),
                        "like", me != null && likes.contains(me.userId), "likeCount", likes.size(),
                        "imgUrls", Reply.a(n, "imgUrls"), "imgThumbUrls", Reply.a(n, "imgUrls")));
            }
        }
        return out;
    }
}
