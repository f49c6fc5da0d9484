/*
 * Part of the backend stand-in (see BackendServer): the seed data from stubs/backend/seed.json and
 * the state kept in memory while the server runs (users, tokens, SMS codes and each user's data).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    /** One account and everything the server keeps for it. */
    static final class User {
        final String userId;
        String mobileNumber;
        String areaCode;
        String token = "";
        String nickname;
        String avatarUrl = "media/img/avatar.png";
        String gender = "";
        String birthday = "";
        String brief = "";
        String wxOpenId = "";
        /** "0" is an open account; any other status is locked. */
        String accountStatus = "0";
        /** When set, logging in answers 30109 with this message: the adviser must be contacted. */
        String adviserMessage = "";
        JsonObject answers = new JsonObject();
        final Map<String, JsonObject> wordBook = new LinkedHashMap<>();
        final Set<String> collected = new LinkedHashSet<>();
        final List<JsonObject> deskCategories = new ArrayList<>();
        final Set<String> readMessages = new LinkedHashSet<>();
        final Set<String> following = new LinkedHashSet<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> learnRecords = new ArrayList<>();
        final Map<String, JsonObject> playMarks = new LinkedHashMap<>();
        final List<JsonObject> readRecords = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        JsonObject alarm = Reply.obj("status", 1, "localTime", "08:00");

        User(String userId, String mobileNumber, String areaCode) {
            this.userId = userId;
            this.mobileNumber = mobileNumber;
            this.areaCode = areaCode;
            this.nickname = "用户" + mobileNumber.substring(Math.max(0, mobileNumber.length() - 4));
        }

        /** Whether the account holds data of its own (questionnaire, word book or study records). */
        boolean hasData() {
            return answers.size() > 0 || !wordBook.isEmpty() || !learnRecords.isEmpty();
        }
    }

    final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new LinkedHashMap<>();
    /** phone -> {batchID, code} of the last code sent. */
    private final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    /** Notes (interactions) of every user, with their likes. */
    final List<JsonObject> notes = new ArrayList<>();
    final Map<String, Set<String>> noteLikes = new LinkedHashMap<>();
    /** The seed live rooms as the courses they are sold as (type "live"), in the album the room names. */
    private final List<JsonObject> liveCourses = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : Reply.a(seed, "notes")) {
            notes.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : Reply.a(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User user = new User(Reply.s(o, "userId"), Reply.s(o, "mobileNumber"), Reply.s(o, "areaCode"));
            user.nickname = o.has("nickname") ? Reply.s(o, "nickname") : user.nickname;
            user.wxOpenId = Reply.s(o, "wxOpenId");
            user.accountStatus = o.has("accountStatus") ? Reply.s(o, "accountStatus") : "0";
            user.adviserMessage = Reply.s(o, "adviserMessage");
            user.answers = o.has("answers") ? o.getAsJsonObject("answers").deepCopy() : user.answers;
            seedDesk(user);
            users.put(user.userId, user);
            if (!user.mobileNumber.isEmpty()) {
                usersByPhone.put(user.mobileNumber, user);
            }
        }
        for (JsonElement e : list("lives")) {
            JsonObject room = e.getAsJsonObject();
            String start = Reply.s(room, "startTime");
            liveCourses.add(Reply.obj("id", Reply.s(room, "courseId"), "goodsId", Reply.s(room, "courseGoodsId"),
                    "albumId", Reply.s(album(Reply.s(room, "albumGoodsId")), "id"), "name", Reply.s(room, "title"),
                    "type", "live", "free", Reply.b(room, "free"), "teacherId", Reply.s(room, "teacherId"),
                    "duration", room.has("duration") ? Reply.i(room, "duration")
                            : (LiveHandler.millis(Reply.s(room, "endTime")) - LiveHandler.millis(start)) / 1000,
                    "saleDate", start.length() >= 10 ? start.substring(0, 10) : start, "cover", Reply.s(room, "cover"),
                    "explanation", Reply.s(room, "intro")));
        }
    }

    /** Reads the seed file: system property backend.seed, else stubs/backend/seed.json, else the class path. */
    public static Store fromSeed() {
        try {
            String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
            File file = new File(path);
            Reader reader;
            if (file.isFile()) {
                reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8);
            } else {
                InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
                if (in == null) {
                    throw new IllegalStateException("seed file not found: " + file.getAbsolutePath());
                }
                reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            }
            try (Reader r = reader) {
                return new Store(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---- seed look-ups

    JsonArray list(String name) {
        return Reply.a(seed, name);
    }

    JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(Reply.s(o, key))) {
                return o;
            }
        }
        return null;
    }

    JsonObject album(String idOrGoodsId) {
        JsonObject a = find("albums", "goodsId", idOrGoodsId);
        return a != null ? a : find("albums", "id", idOrGoodsId);
    }

    /** A seed course, or a live room as its course, by goods id or id. */
    JsonObject course(String idOrGoodsId) {
        JsonObject c = find("courses", "goodsId", idOrGoodsId);
        c = c != null ? c : find("courses", "id", idOrGoodsId);
        for (JsonObject live : liveCourses) {
            if (c == null && (Reply.s(live, "goodsId").equals(idOrGoodsId) || Reply.s(live, "id").equals(idOrGoodsId))) {
                return live;
            }
        }
        return c;
    }

    JsonObject teacher(String id) {
        return find("teachers", "id", id);
    }

    List<JsonObject> coursesOf(String albumId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("courses")) {
            if (albumId.equals(Reply.s(e.getAsJsonObject(), "albumId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    List<JsonObject> liveCoursesOf(String albumId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject live : liveCourses) {
            if (albumId.equals(Reply.s(live, "albumId"))) {
                out.add(live);
            }
        }
        return out;
    }

    /** Free lessons play for everyone; paid ones stay locked for every user, nothing is ever bought. */
    boolean canListen(JsonObject course) {
        return Reply.b(course, "free");
    }

    // ---- accounts, SMS codes and tokens

    synchronized String sendCode(String areaCode, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        String batchID = UUID.randomUUID().toString();
        smsCodes.put(phone, new String[] {batchID, code});
        BackendServer.LOG.info("SMS code for +" + areaCode + " " + phone + ": " + code + " (batch " + batchID + ")");
        return batchID;
    }

    /** The last code sent to a phone, as the server log shows it. */
    public synchronized String lastSmsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[1];
    }

    /** Checks the code; a used code is spent. Null when it does not match. */
    synchronized User verify(String areaCode, String phone, String batchID, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent[1].equals(code)
                || (batchID != null && !batchID.isEmpty() && !sent[0].equals(batchID))) {
            return null;
        }
        smsCodes.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User(nextId(), phone, areaCode == null ? "86" : areaCode);
            seedDesk(user);
            users.put(user.userId, user);
            usersByPhone.put(phone, user);
        }
        return user;
    }

    /** Issues a new token for the user; the one issued before stops working. */
    synchronized String login(User user) {
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        return user.token;
    }

    synchronized void logout(User user) {
        usersByToken.remove(user.token);
        user.token = "";
    }

    synchronized void remove(User user) {
        logout(user);
        users.remove(user.userId);
        usersByPhone.remove(user.mobileNumber);
    }

    /** Moves the user onto a new phone (and its area code). */
    synchronized void changePhone(User user, String areaCode, String phone) {
        usersByPhone.remove(user.mobileNumber);
        user.mobileNumber = phone;
        user.areaCode = areaCode == null || areaCode.isEmpty() ? user.areaCode : areaCode;
        usersByPhone.put(phone, user);
    }

    synchronized User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    /** The account a WeChat id is bound to, or null. */
    synchronized User userByWx(String wxId) {
        for (User u : users.values()) {
            if (!wxId.isEmpty() && wxId.equals(u.wxOpenId)) {
                return u;
            }
        }
        return null;
    }

    /** A new account known by its WeChat id alone, with no phone yet. */
    synchronized User addWxUser(String wxId) {
        User user = new User(nextId(), "", "86");
        user.nickname = "微信用户";
        user.wxOpenId = wxId;
        seedDesk(user);
        users.put(user.userId, user);
        return user;
    }

    synchronized User userByToken(String token) {
        return usersByToken.get(token);
    }

    synchronized User user(String userId) {
        return users.get(userId);
    }

    synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    private void seedDesk(User user) {
        JsonObject category = Reply.obj("id", nextId(), "userCategoryName", "默认分类", "defaultCategory", true,
                "albums", new JsonArray());
        user.deskCategories.add(category);
    }
}
