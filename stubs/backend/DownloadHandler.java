/*
 * Part of the backend stand-in (see BackendServer): the offline re-validation of downloads, a
 * licence check that always refuses here, and the upload tokens of the outside storage service
 * (Qiniu), which can't be had and is refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.lorvetec.ylyk.global.ApiUrls;

import static backend.Reply.obj;
import static backend.Reply.ok;
import static backend.Reply.s;

final class DownloadHandler {

    static void register(BackendServer server, Store store) {
        server.on(ApiUrls.checkValidUrl, call -> {
            call.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : call.jsonArray("valid")) {
                JsonObject c = e.getAsJsonObject();
                out.add(obj("albumGoodsId", s(c, "albumGoodsId"), "albumId", s(c, "albumId"),
                        "courseGoodsId", s(c, "courseGoodsId"), "courseId", s(c, "courseId"),
                        "lock", "1", "lockMessage", "离线内容校验未通过"));
            }
            return ok(out);
        });
        server.on(ApiUrls.IMAGE_TOKEN, call -> {
            call.user();
            return Reply.fail(10050, "上传服务不可用");
        });
        server.on(ApiUrls.MEDIA_TOKEN, call -> {
            call.user();
            return Reply.fail(10050, "上传服务不可用");
        });
    }
}
