/*
 * Part of the backend stand-in (see BackendServer): word look-up from the seed courses' words and
 * each user's word book (add, remove, paged list).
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

/**
 * Handles adding words to the calling user's word book, removing them, and paging through it, with
 * each word kept lowercased as its key in User.wordBook. wordDetail builds the detail answer for a
 * single word. Word data comes from the first seed course whose words list holds the word,
 * ignoring case. A word not in the seed is still added, with no seed translation or phonetics, and
 * every entry gets an audio URL built from the word itself.
 */
final class WordBookHandler {

    static final int PAGE_SIZE = 100;

    static void register(BackendServer server, Store store) {
        server.on(ApiUrls.ADD_WORD_BOOK, call -> {
            Store.User me = call.user();
            String word = call.require("word").toLowerCase(Locale.US);
            JsonObject entry = me.wordBook.get(word);
            if (entry == null) {
                entry = wordBean(call, store, word);
                entry.addProperty("wordRecordId", store.nextId());
                // in microseconds: the word book divides it by 1000 for the milliseconds it formats
                entry.addProperty("collectTimestamp", System.currentTimeMillis() * 1000);
                entry.addProperty("timestamp", System.currentTimeMillis());
                me.wordBook.put(word, entry);
            }
            return ok(entry);
        });
        server.on(ApiUrls.REMOVE_WORD_BOOK, call -> {
            Store.User me = call.user();
            String key = call.param("word", "");
            // the app drops its own copy only when the answer carries data: the words left
            return me.wordBook.remove(key.toLowerCase(Locale.US)) != null || removeById(me, call.param("wordRecordId"))
                    ? ok(obj("total", me.wordBook.size())) : Reply.fail(404, "单词不在生词本中");
        });
        server.on(ApiUrls.REMOVE_WORDS_BATCH, call -> {
            Store.User me = call.user();
            for (String id : call.listParam("wordRecordIds")) {
                removeById(me, id);
            }
            for (String word : call.listParam("words")) {
                me.wordBook.remove(word.toLowerCase(Locale.US));
            }
            return ok(obj("total", me.wordBook.size()));
        });
        server.on(ApiUrls.WORD_BOOK_LIST, call -> {
            Store.User me = call.user();
            int page = Math.max(1, call.intParam("page", 1));
            List<JsonObject> words = new ArrayList<>(me.wordBook.values());
            JsonArray add = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < words.size() && i < page * PAGE_SIZE; i++) {
                add.add(words.get(i));
            }
            boolean end = page * PAGE_SIZE >= words.size();
            return ok(obj("page", end ? page : page + 1, "isEnd", end ? "1" : "0", "addList", add, "delList", new JsonArray()));
        });
    }

    private static boolean removeById(Store.User me, String id) {
        if (id == null) {
            return false;
        }
        return me.wordBook.values().removeIf(w -> id.equals(s(w, "wordRecordId")));
    }

    /** The seed word and the course it comes from, or null. */
    private static JsonObject[] find(Store store, String word) {
        for (JsonElement c : store.list("courses")) {
            for (JsonElement w : Reply.a(c.getAsJsonObject(), "words")) {
                if (word.equalsIgnoreCase(s(w.getAsJsonObject(), "word"))) {
                    return new JsonObject[] {w.getAsJsonObject(), c.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** WordBean fields. */
    private static JsonObject wordBean(Call call, Store store, String word) {
        JsonObject[] found = find(store, word);
        JsonObject w = found == null ? new JsonObject() : found[0];
        String audio = call.url("media/audio/word-" + word + ".wav");
        return obj("word", word, "wordTranslate", s(w, "meaning"), "ukPronounce", s(w, "phonetic"),
                "usaPronounce", s(w, "phonetic"), "ukAudioUrl", audio, "usaAudioUrl", audio,
                "letterTag", word.isEmpty() ? "#" : word.substring(0, 1).toUpperCase(Locale.US), "timeTag", "",
                "wordCount", 1, "uploaded", true);
    }

    /** WordCardBean / WordDetailBean: the word, whether it is in the user's book, and its sources. */
    static JsonObject wordDetail(Call call, Store store) {
        Store.User me = call.userOrNull();
        String id = call.param("wordRecordId");
        String word = null;
        // the word book's detail page names the word by its record id
        if (me != null && id != null) {
            for (JsonObject w : me.wordBook.values()) {
                if (id.equals(s(w, "wordRecordId"))) {
                    word = s(w, "word");
                }
            }
        }
        word = (word != null ? word : call.require("word")).toLowerCase(Locale.US);
        JsonObject[] found = find(store, word);
        if (found == null) {
            return Reply.fail(404, "未找到该单词");
        }
        JsonObject data = wordBean(call, store, word);
        JsonObject entry = me == null ? null : me.wordBook.get(word);
        data.addProperty("wordRecordId", entry == null ? "" : s(entry, "wordRecordId"));
        data.addProperty("isAdd", entry != null);
        JsonObject c = found[1];
        String sentence = "";
        for (JsonElement e : Reply.a(c, "sentences")) {
            if (s(e.getAsJsonObject(), "en").toLowerCase(Locale.US).contains(word)) {
                sentence = s(e.getAsJsonObject(), "en");
            }
        }
        data.add("source", obj("courseId", s(c, "id"), "courseGoodsId", s(c, "goodsId"), "goodsId", s(c, "goodsId"),
                "courseName", s(c, "name"), "courseCoverUrl", call.url(s(c, "cover")), "wordSentence", sentence));
        data.add("otherSource", new JsonArray());
        return ok(data);
    }
}
