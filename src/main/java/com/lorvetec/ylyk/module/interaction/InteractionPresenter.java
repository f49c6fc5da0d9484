/*
 * Builds JSON requests for the interaction list, the rank list, a new interaction post, comment
 * votes and image upload tokens. It sends each one through the inherited request helpers under a
 * title string. onRequestSuccess and onRequestError branch on that title and post MessageEvents
 * with numeric codes on the EventBus, and the owner flag from the latest loadInteractionData call
 * picks the codes for list and vote results. For images, requestImageTokens must come first: it
 * stores the list and tags the token request with the list's hash, and a matching token reply
 * starts uploadImage for each image. uploadImage then posts one success or failure event per
 * image.
 */
package com.lorvetec.ylyk.module.interaction;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.PushImageBean;
import com.lorvetec.ylyk.beans.QiNiuTokenBean;
import com.lorvetec.ylyk.beans.QiNiuUploadImageBean;
import com.lorvetec.ylyk.beans.RankListBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractionPresenter extends BaseRequestPresenter {

    private BaseActivity activity;
    private UploadManager uploadManager;
    /**
     * Set by each loadInteractionData call and read when any later reply arrives, so it picks the
     * event codes for list, like and cancel results; a call with another value before an earlier
     * reply comes back changes how that reply is routed.
     */
    private boolean owner;

    public InteractionPresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        Configuration build = new Configuration.Builder()
                .connectTimeout(50)
                .build();
        uploadManager = new UploadManager(build);
    }


    /**
     * Images of the latest requestImageTokens call, replaced on each call; its hashCode is put
     * into the token request's title so a reply can be matched to this list.
     */
    private List<PushImageBean> pushImages = new ArrayList<>();
    String accessKey = "YOUR_ACCESS_KEY";
    String secretKey = "YOUR_SECRET_KEY";

    /**
     * Uploads one local file and reports the result on the event bus with the caller's uuid and
     * path, so listeners can match it to the image that was picked. The key is built from the
     * current time in milliseconds and the uuid, as image/<millis>_<uuid>.jpg.
     */
    private void uploadImage(final String uuid, String path, String token, final String domain) {
        try {
            uploadManager.put(path, "image/" + System.currentTimeMillis() + "_" + uuid + ".jpg", token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // A failed upload posts 69634 with an empty url but the caller's uuid
                            // and local path, so only that image is marked failed.
                            if (!info.isOK()) {
                                //上传失败处理逻辑
                                EventBus.getDefault().post(new MessageEvent<>(69634, new QiNiuUploadImageBean(uuid, "", path)));
                                return;
                            }
                            // The public url joins the token's domain and the stored key from the
                            // response, e.g. domain d and key image/123_ab.jpg give
                            // d/image/123_ab.jpg.
                            String url = domain + '/' + res.optString("key");
                            EventBus.getDefault().post(new MessageEvent<>(69633, new QiNiuUploadImageBean(uuid, url, path)));
                        }

                    }, new UploadOptions(null, null, false,
                            new UpProgressHandler() {
                                public void progress(String key, double percent) {
                                    // Percent runs from 0 to 1 and is truncated to a whole number,
                                    // e.g. 0.456 gives 45; the value is only logged.
                                    int da = (int) (percent * 100);

                                    try {
                                        LogUtils.error(">>>>>>>>>>上传progress：" + da);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                            }, null)
            );
        } catch (Exception e) {
            // An exception from put is only reported to crash reporting, so no success or failure
            // event is posted for that image.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onRequestError(String title, String error) {

        // A token failure counts only when the hash left after removing the prefix still matches
        // the current list; then every image in it gets the failure event with empty url and path.
        if (title.startsWith("getImageToken")) {
            if (title.replaceAll("getImageToken", "").equals(String.valueOf(pushImages.hashCode()))) {
                for (PushImageBean pibt : pushImages) {
                    EventBus.getDefault().post(new MessageEvent<>(69634, new QiNiuUploadImageBean(pibt.getUpload_image_uuid(), "", "")));
                }

            }
        } else if ("getInteractionData".equals(title)) {
            // List errors use the same owner-based choice as list results, so the error reaches
            // the screen that asked.
            EventBus.getDefault().post(new MessageEvent<>(owner ? 69673 : 69641, error));
        } else if ("pushInteraction".equals(title)) {
            EventBus.getDefault().post(new MessageEvent<>(69640, error));
        } else if (title.contains("toLike")) {
            //点赞
            EventBus.getDefault().post(new MessageEvent<>(69638, error));
        } else if (title.contains("toCancel")) {
            //取消点赞
            EventBus.getDefault().post(new MessageEvent<>(69638, error));
        } else if ("getRankData".equals(title)) {
            EventBus.getDefault().post(new MessageEvent<>(69649, error));
        }

        // Runs for every title, matched or not, including replies to quiet requests.
        activity.dismissLoadingDialog();
    }

    @Override
    protected void onRequestSuccess(String title, Object result) {

        if (title.startsWith("getImageToken")) {
            // The token is used only when the code is 0 with data and the reply belongs to the
            // current list; images with an empty local path are skipped and get no event at all.
            QiNiuTokenBean bean = (QiNiuTokenBean) result;
            if (bean.getCode() == 0 && bean.getData() != null) {
                if (title.replaceAll("getImageToken", "").equals(String.valueOf(pushImages.hashCode()))) {

                    for (PushImageBean pibt : pushImages) {
                        if (!TextUtils.isEmpty(pibt.getLocal_image_path()))
                            uploadImage(pibt.getUpload_image_uuid(), pibt.getLocal_image_path(), bean.getData().getToken(), bean.getData().getDomain());
                    }

                }
            } else if (title.replaceAll("getImageToken", "").equals(String.valueOf(pushImages.hashCode()))) {
                // A token reply with a non-zero code or no data fails every image of the current
                // list, as a request error does.
                for (PushImageBean pibt : pushImages) {
                    EventBus.getDefault().post(new MessageEvent<>(69634, new QiNiuUploadImageBean(pibt.getUpload_image_uuid(), "", "")));
                }
            }
        } else if ("getInteractionData".equals(title)) {
            InteractionHomeListBean bean = (InteractionHomeListBean) result;
            if (bean.getCode() == 0) {
                // Owner lists go out as 69667 and others as 69635; a non-zero code sends the
                // message as 69673 or 69641 instead.
                if (owner) {
                    EventBus.getDefault().post(new MessageEvent<>(69667, bean.getData().getList()));
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(69635, bean.getData().getList()));
                }

            } else {
                if (owner) {
                    EventBus.getDefault().post(new MessageEvent<>(69673, bean.getMessage()));
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(69641, bean.getMessage()));
                }

            }
        } else if ("pushInteraction".equals(title)) {
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                // Success posts the fixed string pushInteraction, not server data.
                EventBus.getDefault().post(new MessageEvent<>(69639, "pushInteraction"));
            } else {
                EventBus.getDefault().post(new MessageEvent<>(69640, bean.getMessage()));
            }
        } else if (title.contains("toLike")) {
            //点赞
            try {
                // Reached when the vote title contains toLike; titles are checked in order, so a
                // tag holding both toLike and toCancel lands here.
                BaseResponseBean bean = (BaseResponseBean) result;
                if (bean.getCode() == 0) {
                    // The title is the JSON built by voteComment, so the position is read back
                    // from it; e.g. {"tag":"toLike","position":3} posts 3 as 69636, or as 69908
                    // for an owner list.
                    int position = new JSONObject(title).optInt("position");
                    if (owner) {
                        EventBus.getDefault().post(new MessageEvent<>(69908, position));
                    } else {
                        EventBus.getDefault().post(new MessageEvent<>(69636, position));
                    }
                } else {
                    // A refused vote posts the server message under 69638, the same code for likes
                    // and cancels.
                    EventBus.getDefault().post(new MessageEvent<>(69638, bean.getMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }

        } else if (title.contains("toCancel")) {
            //取消点赞
            try {
                BaseResponseBean bean = (BaseResponseBean) result;
                if (bean.getCode() == 0) {
                    // Same position read-back as for likes; owner lists get 69909, others 69637.
                    int position = new JSONObject(title).optInt("position");
                    if (owner) {
                        EventBus.getDefault().post(new MessageEvent<>(69909, position));
                    } else {
                        EventBus.getDefault().post(new MessageEvent<>(69637, position));
                    }
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(69638, bean.getMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }

        } else if (title.equals("getRankData")) {
            RankListBean bean = (RankListBean) result;
            // A rank reply with code 0 but no data counts as a failure and its message is posted.
            if (bean.getCode() == 0 && bean.getData() != null) {
                EventBus.getDefault().post(new MessageEvent<>(69648, bean.getData()));
            } else {
                EventBus.getDefault().post(new MessageEvent<>(69655, bean.getMessage()));
            }
        }
        activity.dismissLoadingDialog();
    }

    /**
     * 请求互动易错页的数据 包括分页的加载、刷新，及第一次初始化进入时的数据请求
     */
    public void loadInteractionData(String albumId, String courseId, int pageNum, int pageSize, boolean showLoading, boolean owner) {
        try {
            // Stored before sending so the reply handler routes this list by it.
            this.owner = owner;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("albumId", albumId);
            jsonObject.put("courseId", courseId);
            jsonObject.put("category", "all");
            // Paging values go as strings, e.g. page 2 and size 20 give "2" and "20".
            jsonObject.put("currentPage", pageNum + "");
            jsonObject.put("pageSize", pageSize + "");

            jsonObject.put("firstQueryTime", TimeUtils.getCurrentTime());
            if (this.owner) {
                // isOwner is sent only when true; otherwise the key is absent.
                jsonObject.put("isOwner", true);
            }
            // showLoading only picks the helper; both reply handlers dismiss the loading dialog
            // either way.
            if (showLoading)
                postJsonWithLoading(ApiUrls.interactionListUrl, jsonObject, InteractionHomeListBean.class, "getInteractionData");
            else
                postJsonQuiet(ApiUrls.interactionListUrl, jsonObject, InteractionHomeListBean.class, "getInteractionData");
        } catch (JSONException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    public void loadRankData(String rankType, String rankTop, String rankPeriod, String role) {

        try {


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rankType", rankType);
            jsonObject.put("rankTop", rankTop);
            jsonObject.put("rankPeriod", rankPeriod);
            // The role goes under the key roleId.
            jsonObject.put("roleId", role);
            postJsonWithLoading(ApiUrls.rankListUrl, jsonObject, RankListBean.class, "getRankData");

        } catch (JSONException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * 推送一条新的互动易错问题
     */
    public void pushInteraction(String albumId, String courseId, String AlbumGoodsId, String courseGoodsId, String content, String category, List<String> imgUrls) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("albumId", albumId);
            jsonObject.put("courseId", courseId);
            jsonObject.put("albumGoodsId", AlbumGoodsId);
            jsonObject.put("courseGoodsId", courseGoodsId);
            jsonObject.put("content", content);
            // uuid is always sent empty.
            jsonObject.put("uuid", "");
            jsonObject.put("category", category);
            JSONArray jsonArray = new JSONArray();
            // Urls keep their order; an empty list sends an empty array, and a null list throws,
            // is reported below and sends nothing.
            for (int i = 0; i < imgUrls.size(); i++) {
                jsonArray.put(imgUrls.get(i));
            }
            jsonObject.put("imgUrls", jsonArray);
            postJsonAlways(ApiUrls.pushInteractionUrl, jsonObject, BaseResponseBean.class, "pushInteraction");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    public void voteComment(String tag, String id, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The tag is sent as the vote option.
            jsonObject.put("option", tag);
            jsonObject.put("commentId", id);
            // This JSON of tag and position becomes the request title, which onRequestSuccess
            // searches for toLike or toCancel and parses for the position, so a tag with neither
            // is never handled on success.
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("tag", tag);
            jsonObject1.put("position", position);
            postJsonQuiet(ApiUrls.voteCommentUrl, jsonObject, BaseResponseBean.class, jsonObject1.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    public void requestImageTokens(List<PushImageBean> buildImageList) {
        try {
            // Clearing first means only this call's images are uploaded or failed when the token
            // arrives.
            pushImages.clear();
            pushImages.addAll(buildImageList);
            // With the list hash in the title, e.g. getImageToken12345, a reply to an earlier call
            // is ignored once the list has changed, unless the new list happens to hash the same.
            getFormQuiet(ApiUrls.imageTokenUrl, null, QiNiuTokenBean.class, "getImageToken" + pushImages.hashCode());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
