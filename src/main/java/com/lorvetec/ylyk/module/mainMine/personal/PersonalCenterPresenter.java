/*
 * Serves PersonalCenterActivity's profile requests: user details, single-field edits, WeChat bind
 * and unbind, survey answers, identity status and image upload. Each request is posted with a tag,
 * and onRequestSuccess routes the reply by that tag, mostly calling back on code 0 and toasting
 * the server message otherwise. Upload runs in two steps. requestImageToken packs the file path
 * into a JSON tag, and the token reply unpacks it and hands the file to Qiniu's UploadManager. The
 * upload's completion handler then reports the final image address to the activity.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.CollectBean;
import com.lorvetec.ylyk.beans.CollectData;
import com.lorvetec.ylyk.beans.QiNiuTokenBean;
import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.beans.UserInfoDetailBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterPresenter extends BaseRequestPresenter {
    private PersonalCenterActivity activity;
    /**
     * Built once in the constructor and reused by every upload, carrying the connect timeout set
     * there.
     */
    private UploadManager uploadManager;

    public PersonalCenterPresenter(PersonalCenterActivity activity) {
        super(activity);
        this.activity = activity;
        Configuration config = new Configuration.Builder()
                .connectTimeout(50)
                .build();
        uploadManager = new UploadManager(config);
    }


    @Override
    protected void onRequestError(String tag, String errMess) {
        // The edit tag is compared exactly, while image-token tags are JSON strings that differ
        // per request, so they are matched by substring.
        if (TextUtils.equals(tag, "userInfoModify")) {
            activity.userInfoModifyFail();
            ToastUtils2.showToast(activity,errMess);
        } else if (tag.contains("getImageToken")) {
            // A failed token request stops the flow before any upload starts, so only the
            // activity's loading dialog is dismissed here.
            activity.dismissLoadingDialog();
        }
    }

    @Override
    protected void onRequestSuccess(String tag, Object dataObject) {
        switch (tag) {
            case "getUserInfoDetail": {
                UserInfoDetailBean userInfoDetailBean = (UserInfoDetailBean) dataObject;
                if (userInfoDetailBean.getCode() == 0 && userInfoDetailBean.getData()!=null) {
                    activity.getUserInfoDetail(userInfoDetailBean);
                }else {
                    ToastUtils2.showToast(activity,userInfoDetailBean.getMessage());
                }
                break;
            }
            case "wxLogin": {
                UserInfoBean userInfoBean = (UserInfoBean) dataObject;
                // The WeChat login reply goes to the activity whatever its code, so setWxLogin
                // must check the result itself.
                activity.setWxLogin(userInfoBean);
                break;
            }
            case "loginWxUnbind": {
                BaseResponseBean responseBean = (BaseResponseBean) dataObject;
                if (responseBean.getCode() == 0) {
                   activity.setLoginWxUnbind();
                } else {
                    ToastUtils2.showToast(activity,responseBean.getMessage());
                }
                break;
            }
            case "UPLOAD_ANSWERS": {
                BaseResponseBean baseResponseBean = (BaseResponseBean) dataObject;
                if (baseResponseBean.getCode()==0){
                    // Only code 0 is acted on, with a fixed "modification succeeded" toast; other
                    // codes show nothing.
                    activity.showToast("修改成功");
                }
                break;
            }
            case "getCollectStatusPurpose":
                // The instanceof check lets a reply of another type, or null, fall through
                // silently.
                if (dataObject instanceof CollectBean){
                    CollectBean collectBean= (CollectBean) dataObject;
                    if (collectBean.getCode()==0&&collectBean.getData()!=null){
                        CollectData collectData=collectBean.getData();
                        activity.getUserIdentifyInfoAndShow(collectData);

                    }
                }
                break;

            case "userInfoModify": {
                BaseResponseBean responseBean = (BaseResponseBean) dataObject;
                if (responseBean.getCode() == 0) {
                    activity.userInfoModifySuccess(responseBean);
                } else {
                    activity.userInfoModifyFail();
                    try {
                        // The failure data is re-serialized with Gson so its fields can be read as
                        // JSON. For example, null data becomes "null", which JSONObject rejects,
                        // so the catch below shows the server message instead.
                        JSONObject errObject = new JSONObject(new Gson().toJson(responseBean.getData()));
                        String reason = errObject.optString("blockReason");
                        // A result of "unknow" shows an under-review toast; any other result shows
                        // blockReason, which optString turns into an empty string when absent.
                        if ("unknow".equals(errObject.optString("result"))) {
                            ToastUtils2.showToast(activity,"审核中");
                        }else {
                            ToastUtils2.showToast(activity,reason);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils2.showToast(activity,responseBean.getMessage());
                    }

                }
                break;
            }


        }

        /**
         * 获取七牛token
         */
        if (tag.contains("getImageToken")) {
            // Runs after the switch because image-token tags are whole JSON strings, e.g.
            // {"tag":"getImageToken","uuid":"u1","image_path":"/a.jpg"}, which no case label can
            // match.
            try {
                QiNiuTokenBean qiNiuTokenBean = (QiNiuTokenBean) dataObject;
                if (qiNiuTokenBean.getCode() == 0 && qiNiuTokenBean.getData() != null) {
                    try {
                        activity.showLoadingDialog();
                        // The tag is parsed back to recover the file path packed by
                        // requestImageToken; the token and domain come from the reply.
                        JSONObject tagObject = new JSONObject(tag);
                        uploadImage(tagObject.optString("uuid"), tagObject.optString("image_path"), qiNiuTokenBean.getData().getToken(), qiNiuTokenBean.getData().getDomain());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils2.showToast(activity,qiNiuTokenBean.getMessage());
                }
            } catch (Exception e) {
                // The outer catch also covers a reply that is not a QiNiuTokenBean, whose cast
                // would throw.
                e.printStackTrace();
            }
        }
    }

    public void requestCollectStatus(){
        try {
            getFormQuiet(ApiUrls.COLLECT_STATUS_PURPOSE, new HashMap<>(), CollectBean.class,"getCollectStatusPurpose");
        } catch (Exception e) {
            LogUtils.error(">>>>>>>>>exception:"+e.toString());

        }
    }

    /**
     * 获取七牛上传token
     */
    public void requestImageToken(String uuid, String filePath) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Packs the routing word with the upload arguments so the token reply knows which file
            // to upload; the serialized tag contains "getImageToken", which is why both handlers
            // test it with contains.
            jsonObject.put("tag", "getImageToken");
            jsonObject.put("uuid", uuid);
            jsonObject.put("image_path", filePath);
            getFormQuiet(ApiUrls.IMAGE_TOKEN, null, QiNiuTokenBean.class, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestUserInfoDetail() {
        try {
            JSONObject jsonObject = new JSONObject();
            postJsonWithLoading(ApiUrls.USER_INFO_DETAIL, jsonObject, UserInfoDetailBean.class, "getUserInfoDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unbindWx(String unionId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("wxUnionId", unionId);
            // The body pairs the WeChat union id with the signed-in user id from UserSession.
            jsonObject.put("userId", UserSession.getUserId());
            postJsonWithLoading(ApiUrls.LOGIN_WX_UNBIND, jsonObject, BaseResponseBean.class, "loginWxUnbind");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void uploadAnswers(String id,String hob) {
        // Builds {"questions":[...]} with two question/answer entries: the identity question
        // answered by id and the interests question answered by hob.
        JSONArray questions=new JSONArray();
        JSONObject jsonObject1=JsonUtils.build("question","请选择你的身份","answer",id);
        questions.put(jsonObject1);
        JSONObject jsonObject2=JsonUtils.build("question","选择你的兴趣","answer",hob);
        questions.put(jsonObject2);
        JSONObject params = JsonUtils.build("questions",questions);
        postJsonAlways(ApiUrls.UPLOAD_ANSWERS, params, BaseResponseBean.class, "UPLOAD_ANSWERS");
    }

    /**
     * Sends one field per call, e.g. key "k" and value "v" give the body {"k":"v"}; success and
     * failure both come back under "userInfoModify".
     */
    public void modifyUserInfo(String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);
            postJsonWithLoading(ApiUrls.USER_INFO_MODIFY, jsonObject, BaseResponseBean.class, "userInfoModify");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginWx(String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("option", "toBindAndLogin");
            jsonObject.put("userId", UserSession.getUserId());
            postJsonWithLoading(ApiUrls.WX_LOGIN, jsonObject, UserInfoBean.class, "wxLogin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片至七牛，成功后回传“域名/key”形式的图片地址
     */
    private void uploadImage(String uuid, String filePath, String token, String domain) {
        // Uploads under the key "image/" plus the current millisecond time plus ".jpg"; for
        // example, time 123 gives "image/123.jpg".
        uploadManager.put(filePath, "image/" + System.currentTimeMillis() + ".jpg", token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On failure the dialog opened in onRequestSuccess is closed and a fixed
                        // upload-failed toast is shown; nothing else is reported.
                        if (!info.isOK()) {
                            if(activity!=null){
                                activity.dismissLoadingDialog();
                                activity.showToast("上传图片失败");
                            }
                            return;
                        }

                        if(activity!=null){
                            // The final address joins the domain and the response key with a
                            // slash, e.g. domain "d" and key "image/123.jpg" give
                            // "d/image/123.jpg".
                            activity.uploadImageSuccess(domain+"/"+response.optString("key"));
                        }
                    }
                },
                new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {

                            }
                        }, null));
    }
}
