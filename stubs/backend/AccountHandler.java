/*
 * Part of the backend stand-in (see BackendServer): account and login. An SMS code is written to
 * the server log instead of being sent; checking it logs the phone in with a new token. WeChat's
 * own sign-in can't be had here: the auth code the app hands on is taken as the WeChat account's
 * id. Seed users (seed.json "users") may be locked (accountStatus) or bound to an adviser.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class AccountHandler {

    static final String GET_VERIFICATION_CODE = "v1/login/getVerificationCode";

    static void register(BackendServer server, Store store) {
        server.onOpen(GET_VERIFICATION_CODE, call -> {
            // a phone bound to another WeChat can't take this one; a new phone must be free
            Store.User owner = store.userByPhone(call.require("mobileNumber"));
            String option = call.param("option", "toLogin");
            if (owner != null && "toBindAndLogin".equals(option) && !owner.wxOpenId.isEmpty()
                    && !owner.wxOpenId.equals(call.param("wxOpenId", ""))) {
                return fail(10021, "该手机号已绑定其他微信", obj("nickname", owner.nickname));
            }
            if (owner != null && "toBindNewPhone".equals(option)) {
                return Reply.fail(10023, "该手机号已绑定其他账号");
            }
            String batchID = store.sendCode(call.param("areaCode", "86"), call.require("mobileNumber"));
            return ok(obj("batchID", batchID));
        });
        server.onOpen(ApiUrls.VERIFICATION_CODE_REQUEST, call -> verify(call, store));
        server.onOpen(ApiUrls.WX_LOGIN, call -> wxLogin(call, store));
        server.on(ApiUrls.LOGIN_WX_UNBIND, call -> {
            call.user().wxOpenId = "";
            return Reply.ok();
        });
        server.on(ApiUrls.ACCOUNT_OUT, call -> {
            store.remove(call.user());
            return Reply.fail(Reply.OK, "注销成功");
        });
        server.on(ApiUrls.USER_INFO_DETAIL, call -> {
            Store.User u = call.user();
            // UserInfoDetailBean; edits apply at once, so no field waits for review ("0")
            return ok(obj("userId", u.userId, "nickname", u.nickname, "nicknameAudit", "0",
                    "avatarUrl", call.url(u.avatarUrl), "avatarUrlAudit", "0", "brief", u.brief, "briefAudit", "0",
                    "gender", u.gender, "birthday", u.birthday, "mobileNumber", u.mobileNumber, "countryCode", u.areaCode,
                    "wxNickname", "", "wxUnionId", u.wxOpenId));
        });
        server.on(ApiUrls.USER_INFO_MODIFY, call -> {
            Store.User u = call.user();
            u.nickname = call.param("nickname", u.nickname);
            u.avatarUrl = call.param("avatarUrl", u.avatarUrl);
            u.gender = call.param("gender", u.gender);
            u.birthday = call.param("birthday", u.birthday);
            u.brief = call.param("brief", u.brief);
            return Reply.ok();
        });
        server.on(ApiUrls.USER_PRE_INFO, call -> {
            JsonObject seedUser = store.find("users", "userId", call.user().userId);
            return ok(obj("isNewForeverVip", Reply.b(seedUser, "newForeverVip"), "letterIcon",
                    Reply.b(seedUser, "newForeverVip") ? call.url("media/img/avatar.png") : "",
                    "popPreUrl", call.url("media/img/letter.png"), "popShareUrl", call.url("media/img/letter.png"), "from", 0));
        });
        // UserTagsBean: a push tag for each plain questionnaire answer ("statusId_1"); none before answering
        server.on(ApiUrls.USER_TAGS, call -> {
            JsonArray tags = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> e : call.user().answers.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    tags.add(e.getKey() + "_" + e.getValue().getAsString());
                }
            }
            return ok(tags);
        });
        server.on(ApiUrls.UPLOAD_ANSWERS, call -> answer(call));
        server.on(ApiUrls.ADD_USER_PURPOSE, call -> answer(call));
        server.on(ApiUrls.COLLECT_STATUS, call -> ok(collectData(store, call.user())));
        server.on(ApiUrls.COLLECT_STATUS_PURPOSE, call -> ok(collectData(store, call.user())));
        server.on(ApiUrls.COLLECT_STATUS_PURPOSE_SELECT, call -> ok(collectData(store, call.user())));
        server.on(ApiUrls.RECOMMEND_LIST, call -> {
            JsonArray list = new JsonArray();
            // every album is recommended; one on the user's desk names its category
            for (JsonElement a : store.list("albums")) {
                JsonObject album = Shapes.lookAlbum(call, store, a.getAsJsonObject());
                album.addProperty("recommend", 1);
                album.addProperty("goodsDescription", s(album, "albumDescription"));
                for (JsonObject c : call.user().deskCategories) {
                    if (Reply.a(c, "albums").contains(a.getAsJsonObject().get("id"))) {
                        album.addProperty("deskCategoryName", s(c, "userCategoryName"));
                    }
                }
                list.add(album);
            }
            return ok(list);
        });
    }

    private static JsonObject verify(Call call, Store store) {
        String phone = call.require("mobileNumber");
        Store.User user = store.verify(call.param("areaCode"), phone, call.param("batchID"),
                call.param("verificationCode"));
        if (user == null) {
            return Reply.fail(10010, "验证码错误");
        }
        String option = call.param("option", "toLogin");
        String wxId = call.param("wxOpenId", "");
        if ("toBindAndLogin".equals(option) && !wxId.isEmpty()) {
            Store.User wxUser = store.userByWx(wxId);
            if (!user.wxOpenId.isEmpty() && !user.wxOpenId.equals(wxId)) {
                return fail(10025, "该手机号已绑定其他微信", obj("nickname", user.nickname));
            }
            if (wxUser != null && wxUser != user && wxUser.hasData() && user.hasData()) {
                return fail(10026, "账号需要合并", merge(call, store, user));
            }
            if (wxUser != null && wxUser != user) {
                store.remove(wxUser);
            }
            user.wxOpenId = wxId;
        }
        if ("toBindNewPhone".equals(option)) {
            // the checked phone moves onto the logged-in account, which stays logged in
            Store.User me = call.user();
            if (user != me) {
                store.remove(user);
            }
            store.changePhone(me, call.param("areaCode"), phone);
            return ok(userInfo(call, store, me));
        }
        if ("toLogin".equals(option) || "toBindAndLogin".equals(option)) {
            return login(call, store, user);
        }
        // the other options only check the code: deleting and unbinding follow in their own calls
        return ok(userInfo(call, store, user));
    }

    /** A new token; a user bound to an adviser gets 30109 with the adviser's message. */
    private static JsonObject login(Call call, Store store, Store.User user) {
        store.login(user);
        if (!user.adviserMessage.isEmpty()) {
            return fail(30109, user.adviserMessage, userInfo(call, store, user));
        }
        return ok(userInfo(call, store, user));
    }

    /**
     * WeChat login ("toLogin"): the account bound to the WeChat id, else a new one without a phone.
     * "toBindAndLogin" binds it to the logged-in user, unless another account with a phone holds
     * it (10023) or both accounts hold data of their own (10026, merge page).
     */
    private static JsonObject wxLogin(Call call, Store store) {
        String wxId = call.require("code");
        Store.User bound = store.userByWx(wxId);
        if (!"toBindAndLogin".equals(call.param("option", "toLogin"))) {
            return login(call, store, bound != null ? bound : store.addWxUser(wxId));
        }
        Store.User user = call.user();
        if (bound != null && bound != user && !bound.mobileNumber.isEmpty()) {
            return Reply.fail(10023, "该微信号已绑定其他账号");
        }
        if (bound != null && bound != user && bound.hasData() && user.hasData()) {
            return fail(10026, "账号需要合并", merge(call, store, user));
        }
        if (bound != null && bound != user) {
            store.remove(bound);
        }
        user.wxOpenId = wxId;
        return ok(userInfo(call, store, user));
    }

    private static JsonObject fail(int code, String message, JsonObject info) {
        JsonObject o = Reply.fail(code, message);
        o.add("data", info);
        return o;
    }

    /** The merge page the user picks the account to keep on. */
    private static JsonObject merge(Call call, Store store, Store.User user) {
        return obj("nickname", user.nickname, "changeCode", store.nextId(), "changeUrl", call.url("app/user.html"));
    }

    /** UserInfoBean.InfoBean. */
    static JsonObject userInfo(Call call, Store store, Store.User u) {
        int statusId = u.answers.has("statusId") ? u.answers.get("statusId").getAsInt() : -1;
        JsonObject model = obj("userID", u.userId, "mobileNumber", u.mobileNumber, "countryCode", u.areaCode,
                "nickname", u.nickname, "avtarUrl", call.url(u.avatarUrl), "accountStatus", u.accountStatus,
                "statusId", statusId, "purposeId", s(u.answers, "purposeId"), "interestId", s(u.answers, "interestId"),
                "questionStatus", u.answers.size() > 0 ? "1" : "0", "wxOpenId", u.wxOpenId, "wxUnionId", u.wxOpenId);
        JsonObject adviser = store.seed.getAsJsonObject("adviser").deepCopy();
        adviser.addProperty("avatarUrl", call.url(s(adviser, "avatarUrl")));
        return obj("token", u.token, "nickname", u.nickname, "userModel", model, "adviser", adviser,
                "changeCode", "", "changeUrl", "");
    }

    private static JsonObject answer(Call call) {
        Store.User u = call.user();
        for (java.util.Map.Entry<String, JsonElement> e : call.jsonObject().entrySet()) {
            if (!"userId".equals(e.getKey())) {
                u.answers.add(e.getKey(), e.getValue());
            }
        }
        return Reply.ok();
    }

    /** CollectData: the user's questionnaire answers and each question's own choices from the seed. */
    private static JsonObject collectData(Store store, Store.User u) {
        JsonObject questionnaire = store.seed.getAsJsonObject("questionnaire");
        JsonArray purposes = choices(questionnaire, "purpose");
        JsonArray select = new JsonArray();
        select.add(obj("statusId", 1, "statusName", "在职", "statusImg", "", "purposeList", purposes));
        select.add(obj("statusId", 2, "statusName", "学生", "statusImg", "", "purposeList", purposes));
        return obj("statusId", u.answers.has("statusId") ? u.answers.get("statusId").getAsInt() : -1,
                "purposeId", s(u.answers, "purposeId"), "interestId", s(u.answers, "interestId"),
                "knownFromId", s(u.answers, "knownFromId"), "ageRangeId", s(u.answers, "ageRangeId"),
                "useInWorkId", s(u.answers, "useInWorkId"), "enLevelId", s(u.answers, "enLevelId"),
                "selectList", select, "knownFromList", choices(questionnaire, "knownFrom"),
                "ageRangeList", choices(questionnaire, "ageRange"), "useInWorkList", choices(questionnaire, "useInWork"),
                "enLevelList", choices(questionnaire, "enLevel"), "interestList", choices(questionnaire, "interest"));
    }

    /** One question's choices, numbered from 1 in the seed's order. */
    private static JsonArray choices(JsonObject questionnaire, String question) {
        JsonArray list = new JsonArray();
        JsonArray names = questionnaire.getAsJsonArray(question);
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i).getAsString();
            list.add(obj("purposeId", i + 1, "purposeName", name, "code", i + 1, "name", name, "isSelect", false));
        }
        return list;
    }
}
