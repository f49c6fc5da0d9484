/*
 * Part of the backend stand-in (see BackendServer): account and login. An SMS code is written to
 * the server log instead of being sent; checking it logs the phone in with a new token. WeChat
 * login can't be had here and is refused.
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
            String batchID = store.sendCode(call.param("areaCode", "86"), call.require("mobileNumber"));
            return ok(obj("batchID", batchID));
        });
        server.onOpen(ApiUrls.VERIFICATION_CODE_REQUEST, call -> verify(call, store));
        server.onOpen(ApiUrls.WX_LOGIN, call -> Reply.fail(10030, "微信登录不可用"));
        server.on(ApiUrls.LOGIN_WX_UNBIND, call -> {
            call.user().wxOpenId = "";
            return Reply.ok();
        });
        server.on(ApiUrls.ACCOUNT_OUT, call -> {
            store.remove(call.user());
            return Reply.ok();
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
            call.user();
            return ok(obj("isNewForeverVip", false, "letterIcon", "", "popPreUrl", "", "popShareUrl", "", "from", 0));
        });
        server.on(ApiUrls.USER_TAGS, call -> {
            call.user();
            return ok(new JsonArray());
        });
        server.on(ApiUrls.UPLOAD_ANSWERS, call -> answer(call));
        server.on(ApiUrls.ADD_USER_PURPOSE, call -> answer(call));
        server.on(ApiUrls.COLLECT_STATUS, call -> ok(collectData(call.user())));
        server.on(ApiUrls.COLLECT_STATUS_PURPOSE, call -> ok(collectData(call.user())));
        server.on(ApiUrls.COLLECT_STATUS_PURPOSE_SELECT, call -> ok(collectData(call.user())));
        server.on(ApiUrls.RECOMMEND_LIST, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement a : store.list("albums")) {
                list.add(Shapes.lookAlbum(call, store, a.getAsJsonObject()));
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
        if ("toLogin".equals(option) || "toBindAndLogin".equals(option)) {
            store.login(user);
            if ("toBindAndLogin".equals(option)) {
                user.wxOpenId = call.param("wxOpenId", "");
            }
        } else if ("userAccountDestroy".equals(option)) {
            store.remove(user);
        }
        return ok(userInfo(call, store, user));
    }

    /** UserInfoBean.InfoBean. */
    static JsonObject userInfo(Call call, Store store, Store.User u) {
        int statusId = u.answers.has("statusId") ? u.answers.get("statusId").getAsInt() : -1;
        JsonObject model = obj("userID", u.userId, "mobileNumber", u.mobileNumber, "countryCode", u.areaCode,
                "nickname", u.nickname, "avtarUrl", call.url(u.avatarUrl), "accountStatus", "0",
                "statusId", statusId, "purposeId", s(u.answers, "purposeId"), "interestId", s(u.answers, "interestId"),
                "questionStatus", u.answers.size() > 0 ? "1" : "0", "wxOpenId", u.wxOpenId, "wxUnionId", "");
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

    /** CollectData: the user's questionnaire answers and the choices. */
    private static JsonObject collectData(Store.User u) {
        JsonArray purposes = new JsonArray();
        String[] names = {"工作需要", "出国留学", "兴趣爱好"};
        for (int i = 0; i < names.length; i++) {
            purposes.add(obj("purposeId", i + 1, "purposeName", names[i], "code", i + 1, "name", names[i], "isSelect", false));
        }
        JsonArray select = new JsonArray();
        select.add(obj("statusId", 1, "statusName", "在职", "statusImg", "", "purposeList", purposes));
        select.add(obj("statusId", 2, "statusName", "学生", "statusImg", "", "purposeList", purposes));
        return obj("statusId", u.answers.has("statusId") ? u.answers.get("statusId").getAsInt() : -1,
                "purposeId", s(u.answers, "purposeId"), "interestId", s(u.answers, "interestId"),
                "knownFromId", s(u.answers, "knownFromId"), "ageRangeId", s(u.answers, "ageRangeId"),
                "useInWorkId", s(u.answers, "useInWorkId"), "enLevelId", s(u.answers, "enLevelId"),
                "selectList", select, "knownFromList", purposes, "ageRangeList", purposes,
                "useInWorkList", purposes, "enLevelList", purposes, "interestList", purposes);
    }
}
