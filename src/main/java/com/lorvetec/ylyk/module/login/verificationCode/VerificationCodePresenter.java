/*
 * Builds the phone-verification requests for the login and account screens and routes each server
 * reply back to VerificationCodeActivity. requestVerificationCode asks for a code under the tag
 * "getVerificationCode". The public verify methods all go through sendVerificationRequest, which
 * tags the post with its option string. onRequestSuccess switches on that tag, so each option
 * value needs a matching case there for its reply to be acted on. Successful login replies pass
 * through handleLoginResult, which saves the user and posts EventBus events before the activity
 * navigates.
 */
package com.lorvetec.ylyk.module.login.verificationCode;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.beans.VerificationCodeGetBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class VerificationCodePresenter extends BaseRequestPresenter<UserInfoBean> {
    /**
     * Typed reference to the screen, kept alongside the base presenter's reference so that results
     * can call methods that only this activity has.
     */
    private VerificationCodeActivity activity;

    public VerificationCodePresenter(VerificationCodeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Maps pageFrom to the option string the server expects. A value with no case sends the
     * request with no option key at all, and only the bind-and-login case adds the WeChat ids.
     */
    public void requestVerificationCode(int pageFrom, String phone, String countryCode, String mWxOpenId, String mUnionID) {
        try {
            JSONObject params = new JSONObject();
            switch (pageFrom) {
                case 65561:
                    params.put("option", "userBindWx");
                    break;
                case 65555:
                    params.put("option", "normal");
                    break;
                case 65556:
                    params.put("option", "toBindNewPhone");
                    break;
                case 65553:
                    params.put("option", "toLogin");
                    break;
                case 65554:
                    params.put("option", "toBindAndLogin");
                    params.put("wxOpenId", mWxOpenId);
                    params.put("wxUnionId", mUnionID);
                    break;
                case 65568:
                    params.put("option", "userUnBindWx");
                    break;
                case 73800:
                    params.put("option", "userAccountDestroy");
                    break;
                default:
                    break;
            }
            params.put("mobileNumber", phone);
            params.put("areaCode", countryCode);
            // The "getVerificationCode" tag is the first thing onRequestSuccess checks, so this
            // reply goes to getVerificationCodeSucc without being cast to UserInfoBean.
            postJsonWithLoading("v1/login/getVerificationCode", params, VerificationCodeGetBean.class, "getVerificationCode");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Each wrapper below fixes the option string. Those without a user id pass "", so the request
     * is built with the wxOpenId and wxUnionId keys, which are also empty here.
     */
    public void requestLogin(String batchID, String areaCode, String phoneNumber, String verificationCode) {
        sendVerificationRequest("toLogin", "", batchID, areaCode, phoneNumber, verificationCode, "", "");
    }

    /**
     * This is the only wrapper that passes real WeChat ids. Because it also passes userID, a
     * non-empty userID makes sendVerificationRequest build the user-id form, which leaves the ids
     * out.
     */
    public void bindAndLogin(String userID, String batchID, String areaCode, String phoneNumber, String verificationCode, String mWxOpenId, String mUnionID) {
        sendVerificationRequest("toBindAndLogin", userID, batchID, areaCode, phoneNumber, verificationCode, mWxOpenId, mUnionID);
    }

    public void bindNewPhone(String userID, String batchID, String areaCode, String phoneNumber, String verificationCode) {
        sendVerificationRequest("toBindNewPhone", userID, batchID, areaCode, phoneNumber, verificationCode, "", "");
    }

    public void bindWeChat(String userID, String batchID, String areaCode, String phoneNumber, String verificationCode) {
        sendVerificationRequest("userBindWx", userID, batchID, areaCode, phoneNumber, verificationCode, "", "");
    }

    public void unbindWeChat(String userID, String batchID, String areaCode, String phoneNumber, String verificationCode) {
        sendVerificationRequest("userUnBindWx", userID, batchID, areaCode, phoneNumber, verificationCode, "", "");
    }

    public void destroyAccount(String batchID, String areaCode, String phoneNumber, String verificationCode) {
        sendVerificationRequest("userAccountDestroy", "", batchID, areaCode, phoneNumber, verificationCode, "", "");
    }

    public void confirmUnbind(String batchID, String areaCode, String phoneNumber, String verificationCode) {
        sendVerificationRequest("normal", "", batchID, areaCode, phoneNumber, verificationCode, "", "");
    }

    // With a user id the request targets that account; otherwise the WeChat ids are sent along
    private void sendVerificationRequest(String optionVal, String userID, String batchID, String areaCode, String phoneNumber, String verificationCode, String mWxOpenId, String mUnionID) {
        JSONObject params;
        // TextUtils.isEmpty treats null and "" alike, so either one selects the WeChat-id branch.
        if (!TextUtils.isEmpty(userID)) {
            params = JsonUtils.build("option", optionVal, "batchID", batchID, "areaCode", areaCode, "mobileNumber", phoneNumber, "verificationCode", verificationCode, "userID", userID);
        } else {
            params = JsonUtils.build("option", optionVal, "batchID", batchID, "areaCode", areaCode, "verificationCode", verificationCode, "mobileNumber", phoneNumber, "verificationCode", verificationCode, "wxOpenId", mWxOpenId, "wxUnionId", mUnionID);
        }
        // If JsonUtils.build returns null, nothing is posted and no callback reaches the activity.
        if (params != null) {
            // optionVal doubles as the request tag, which onRequestSuccess and onRequestError
            // receive as type.
            postJsonDefault(ApiUrls.VERIFICATION_CODE_REQUEST, params, optionVal);
        }
    }

    @Override
    protected void onRequestError(String type, String message) {
        // Every failure is only shown as a toast, whatever its type.
        activity.showToast(message);
    }

    @Override
    protected void onRequestSuccess(String type, Object data) {
        if ("getVerificationCode".equals(type)) {
            activity.getVerificationCodeSucc(type, data);
            return;
        }
        // All other tags come from sendVerificationRequest, whose replies are parsed as
        // UserInfoBean.
        UserInfoBean bean = (UserInfoBean) data;
        // Success needs both code 0 and a non-null info. A code 0 reply with null info falls to
        // the else branch and ends in a toast of its message.
        if (bean.getCode() == 0 && bean.getInfo() != null) {
            switch (type) {
                case "toLogin":
                    handleLoginResult(bean);
                    break;
                case "toBindAndLogin":
                    handleLoginResult(bean);
                    break;
                case "toBindNewPhone":
                    activity.saveUserInfo(bean);
                    activity.bindNewPhoneSuccessfully();
                    break;
                case "userBindWx":
                    // Each bind, unbind or destroy flow hands the activity its own result value:
                    // 101, 202 or RESULT_OK.
                    activity.setSuccessfullyResult(101);
                    break;
                case "userUnBindWx":
                    activity.setSuccessfullyResult(202);
                    break;
                case "userAccountDestroy":
                    activity.setSuccessfullyResult(Activity.RESULT_OK);
                    break;
                case "normal":
                    activity.showUnbindConfirmDialog();
                    break;
                default:
                    break;
            }
        } else {
            // Only the two login flows handle specific error codes; every other flow just shows
            // the server message.
            if ("toBindAndLogin".equals(type) || "toLogin".equals(type)) {
                // For codes 10027 or 10026, the activity opens a web page to settle the conflict,
                // but only when a change URL is present. Without a URL nothing is shown.
                if (bean.getCode() == 10027 || bean.getCode() == 10026) {
                    if (bean.getInfo() != null) {
                        UserInfoBean.InfoBean info = bean.getInfo();
                        if (info != null && !TextUtils.isEmpty(info.getChangeUrl())) {
                            activity.jumpWebActivityFixConflict(info.getChangeUrl(), info.getNickname(), info.getChangeCode());
                        }
                    }
                } else if (bean.getCode() == 10025 || bean.getCode() == 10021) {
                    if (bean.getInfo() != null) {
                        UserInfoBean.InfoBean info = bean.getInfo();
                        if (info != null && !TextUtils.isEmpty(info.getNickname())) {
                            activity.showAccountConflictionDiglog(info.getNickname());
                        }
                    }
                } else if (bean.getCode() == 30109) {
                    if (bean.getInfo() != null && bean.getInfo().getAdviser() != null) {
                        activity.saveUserInfo(bean);
                        activity.jumpToMiniProgramByUrl(bean.getInfo().getAdviser(), bean.getMessage());
                    }
                } else {
                    activity.showToast(bean.getMessage());
                }
            } else {
                activity.showToast(bean.getMessage());
            }
        }
    }

    /**
     * Called only from the code 0, non-null info branch, so getInfo() is non-null here and
     * getCode() is always 0.
     */
    private void handleLoginResult(UserInfoBean bean) {
        // With no user model, nothing is saved and no navigation happens.
        if (bean.getInfo().getUserModel() == null) {
            return;
        }
        // Saving and both events run before the status check, so a locked account still has its
        // info saved and the events posted.
        activity.saveUserInfo(bean);
        EventBus.getDefault().post("EVENT_LOGIN_SUCCESS");
        // The cached skin value, 0 when unset, is written to PlayerState before SKIN_CHANGE is
        // posted, so listeners read the new value.
        PlayerState.skinType = ((Integer) CacheStore.getUserValue("skin", 0));
        EventBus.getDefault().post("SKIN_CHANGE");
        if (bean.getInfo().getUserModel().getAccountStatus() != null) {
            // Only status "0" goes on to the home screen; any other value shows a toast and stays
            // on this screen.
            if ("0".equals(bean.getInfo().getUserModel().getAccountStatus())) {
                activity.jumpToHome(bean);
            } else {
                ToastUtils2.showToast(activity, "账户锁定");
            }
        } else {
            // Always true on this path, so a null status also leads home.
            if (bean.getCode() == 0) {
                activity.jumpToHome(bean);
            }
        }
    }
}
