/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, introduction,
 * phone, WeChat binding and a learning target picked on another screen. Taps in onViewClicked open
 * pickers, editor screens, the image selector or phone verification, and their results go to the
 * PersonalCenterPresenter held in presenter36 through modifyUserInfo, requestImageToken, loginWx
 * or unbindWx. Public callbacks such as getUserInfoDetail, userInfoModifySuccess and setWxLogin
 * then update the views. getUserInfoDetail fills most of the state the other handlers read
 * (userInfoDetail, wxUnionId, phone, countryCode), so most edits end by requesting the detail
 * again. WeChat binding takes several steps: phone verification returns a result code,
 * onActivityResult starts authorization or unbinding, and an EventBus WxEvent carries the
 * authorization code back.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.CollectData;
import com.lorvetec.ylyk.beans.DialogSetInfoBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.SelectData;
import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.beans.UserInfoDetailBean;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.collect.CollectRecommendActivity;
import com.lorvetec.ylyk.module.verify.VerifyPhoneActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ImageCompressEngine;
import com.lorvetec.ylyk.utils.ImageEngineHolder;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.dialog.BindFailDialog;
import com.lorvetec.ylyk.widget.dialog.ConfirmCancelDialog;
import com.lorvetec.ylyk.widget.dialog.PopBirthdaySelect;
import com.lorvetec.ylyk.widget.dialog.PopCalendarRemind;
import com.lorvetec.ylyk.widget.dialog.PopMessage;
import com.lorvetec.ylyk.widget.dialog.PopPickerViewOne;
import com.lorvetec.ylyk.widget.dialog.WXBindPhoneSecondDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.iv_user_img_audit)
    TextView tvImgAudit;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    /**
     * Last birthday sent to the server as yyyy-MM-dd, built by saveBirthday.
     */
    private String birthday = "";
    private PopBirthdaySelect birthdayPop;
    private PopPickerViewOne sexPickerPop;
    /**
     * Set only in createPresenter, and every server request in this class goes through it.
     */
    private PersonalCenterPresenter presenter36;
    private CollectData collectData;
    /**
     * Unpadded year, month and day strings that preset the birthday picker. They start as today's
     * date in initData and are replaced when getUserInfoDetail parses a stored birthday.
     */
    private String birthdayYear, birthdayMonth, birthdayDay;
    /**
     * Latest profile response. Its audit flags decide whether avatar, nickname and introduction
     * may be edited, and startPhoneVerify reads the phone number from it.
     */
    private UserInfoDetailBean userInfoDetail;
    private String nickname = "";
    private String wxNickname = "";
    /**
     * An empty value means no WeChat account is bound. The tv_wechat tap uses this to choose
     * between the bind and unbind flows.
     */
    private String wxUnionId = "";
    private String brief = "";
    /**
     * Holds a freshly uploaded avatar only between uploadImageSuccess and the
     * userInfoModifySuccess that draws it, so other profile edits do not redraw the avatar.
     */
    private String uploadedAvatarUrl = "";
    private PopCalendarRemind calendarRemindPop;
    /**
     * Raw phone number used for masking and for the tv_phone check. onResume reads it from the
     * cache and getUserInfoDetail reads it from the server.
     */
    private String phone = "";
    private WXBindPhoneSecondDialog wxBindPhoneDialog;
    private ConfirmCancelDialog confirmCancelDialog;
    private BindFailDialog bindFailDialog;
    private String countryCode = "";

    /**
     * Zero-pads month and day before sending. For example, year "1995", month "3" and day "7"
     * become "1995-03-07", while "12" and "25" are kept as they are. The text view is not set
     * here; it changes when the detail request that follows a successful change returns.
     */
    private void saveBirthday(View dialog, String year, String month, String day) {
        this.birthdayYear = year;
        this.birthdayMonth = month;
        this.birthdayDay = day;
        birthday = year + "-" + (month.length() <= 1 ? ("0" + month) : month) + "-" + (day.length() <= 1 ? ("0" + day) : day);
        presenter36.modifyUserInfo("birthday", birthday);
    }

    /**
     * Maps the picker label to the server code, the reverse of the mapping in getUserInfoDetail.
     * Only the exact label "男" sends "2"; any other label sends "1". The label is shown at once,
     * before the server answers.
     */
    private void setSex(View dialog, String sex) {
        tvSex.setText(sex);
        String gender = "1";//女1，男2
        if ("男".equals(sex)) {
            gender = "2";
        }
        presenter36.modifyUserInfo("gender", gender);
    }

    /**
     * Retry hook: it only requests the profile again and does not request the collect status.
     */
    @Override
    public void requestAgain() {
        presenter36.requestUserInfoDetail();
    }

    /**
     * The Intent is created for every tap but filled only for the two editor screens. Request
     * codes 0 and 1 let onActivityResult tell a nickname edit from an introduction edit. The
     * WeChat case first checks wxUnionId: when it is empty, the user verifies the phone and
     * returns result code 101 to start binding. When it is set, the user confirms and verifies,
     * and result code 202 starts unbinding. The isAdded check stops a second confirm dialog from
     * stacking on one that is still showing.
     */
    @OnClick({R.id.iv_back, R.id.iv_user_img, R.id.tv_user_name, R.id.tv_sex, R.id.tv_birthday, R.id.tv_introduction, R.id.tv_phone, R.id.tv_wechat, R.id.tv_target})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_user_img:
                if (userInfoDetail != null && "1".equals(userInfoDetail.getData().getAvatarUrlAudit())) {
                    //审核中不允许修改
                    ToastUtils2.showToast(this, "请等待审核结束再修改");
                    return;
                }
                PermissionDialogUtils.requestPermissions(PersonalCenterActivity.this, "存储权限申请",
                        "为了你能够正常使用互动、更换头像、图片上传等服务，启明学堂需要访问你的存储权限，你可以选择是否授予访问权限。",
                        "启明学堂需要你的\"存储\"权限。请前往设置中心进行权限授权", new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                launchPictureSelector();
                                return null;
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);//sd卡权限
                break;

            case R.id.tv_user_name:
                if (userInfoDetail != null && "1".equals(userInfoDetail.getData().getNicknameAudit())) {
                    //审核中不允许修改
                    ToastUtils2.showToast(this, "请等待审核结束再修改");
                    return;
                }
                intent.putExtra("key_content", ContentEditActivity.INT_NICK_NAME);
                intent.putExtra("content", tvUserName.getText().toString());
                intent.setClass(this, ContentEditActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_introduction:
                if (userInfoDetail != null && "1".equals(userInfoDetail.getData().getBriefAudit())) {
                    //审核中不允许修改
                    ToastUtils2.showToast(this, "请等待审核结束再修改");
                    return;
                }
                intent.putExtra("key_content", ContentEditActivity.INT_INTRODUCTION);
                intent.setClass(this, ContentEditActivity.class);
                intent.putExtra("content", tvIntroduction.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_sex:
                ArrayList<String> options = new ArrayList<>();
                options.add("男");
                options.add("女");
                sexPickerPop = new PopPickerViewOne(this, options, tvSex.getText().toString());
                sexPickerPop.setListener((v, str) -> setSex(v, str));
                sexPickerPop.showPopupWindow();
                break;
            case R.id.tv_birthday:
                birthdayPop = new PopBirthdaySelect(this, birthdayYear, birthdayMonth, birthdayDay);
                birthdayPop.setListener((v, year, month, day) -> saveBirthday(v, year, month, day));
                birthdayPop.showPopupWindow();
                break;
            case R.id.tv_phone:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.showToast(this, "信息获取失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putString("area", countryCode);
                VerifyPhoneActivity.Companion.open(this, countryCode, phone, 65555);
                break;
            case R.id.tv_wechat://微信授权
                ClickUtils.setTemporarilyDisabled(tvWechat, 2);
                if (TextUtils.isEmpty(wxUnionId)) {
                    boolean b = WeChatManager.INSTANCE.getApi().isWXAppInstalled();
                    if (!b) {
                        ToastUtils2.showToastWithDuration(this, "没有安装微信,请先安装微信!", Toast.LENGTH_SHORT);
                    } else {
                        startPhoneVerify(65561, 101);
                    }
                } else {//绑定解绑
                    DialogSetInfoBean dialogInfo = new DialogSetInfoBean("确定要解除微信绑定？", "解除绑定", "取消");
                    if (confirmCancelDialog != null && confirmCancelDialog.isAdded()) {
                        return;
                    }
                    confirmCancelDialog = new ConfirmCancelDialog(new Gson().toJson(dialogInfo));
                    confirmCancelDialog.setClickListener(v -> {
                        startPhoneVerify(65568, 202);
                        confirmCancelDialog.dismiss();
                    });
                    confirmCancelDialog.show(getSupportFragmentManager(), "mConfirmCancelDialog");
                }

                break;
            case R.id.tv_target:
                if (!UserSession.isLogin()) {
                    Bundle loginBundle = new Bundle();
                    loginBundle.putString("loginSource", "otherLogin");//其他登录
                    LoginActivity.open(PersonalCenterActivity.this, loginBundle);
                    return;
                }
                CollectRecommendActivity.Companion.open(this, collectData, true, this.getClass().getSimpleName());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the gallery in single-selection mode with compression. Permission requests made by the
     * selector go through the same explanation dialog used for storage, and the chosen file is
     * passed to requestImageToken under a new random UUID. Each item's path is taken in this
     * order: the original path when the original was chosen, otherwise the compressed path, then
     * any non-empty original, compressed, sandbox, real or plain path. Only the first collected
     * path is uploaded. When there is no network, the loading dialog is dismissed and nothing is
     * sent.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineHolder.Companion.getInstance())
                .setCompressEngine(new ImageCompressEngine())
                .setSelectionMode(1)
                .isPreviewFullScreenMode(false)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        PermissionDialogUtils.requestPermissions(fragment.getActivity(), "相机权限申请",
                                "为了你能正常使用拍照服务， 启明学堂需要访问你的相机，你可以选择是否授予访问权限。",
                                "启明学堂需要你的\"相机\"权限。请前往设置中心进行权限授权", new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        call.onCall(permissionArray, true);
                                        return null;
                                    }
                                }, permissionArray);
                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        return false;
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setHasFocus(true);
                        showLoadingDialog();
                        if (!SystemUtils.isNetworkAvailable()) {
                            ToastUtils2.showToast(getApplicationContext(), getApplicationContext().getString(R.string.text_no_net_hint));
                            dismissLoadingDialog();
                            return;
                        }
                        List<String> imgPaths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            if (media.isOriginal() && !TextUtils.isEmpty(media.getOriginalPath())) {
                                imgPaths.add(media.getOriginalPath());
                            } else if (!media.isOriginal() && !TextUtils.isEmpty(media.getCompressPath())) {
                                imgPaths.add(media.getCompressPath());
                            } else if (!TextUtils.isEmpty(media.getOriginalPath())) {
                                imgPaths.add(media.getOriginalPath());
                            } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                                imgPaths.add(media.getCompressPath());
                            } else if (!TextUtils.isEmpty(media.getSandboxPath())) {
                                imgPaths.add(media.getSandboxPath());
                            } else if (!TextUtils.isEmpty(media.getRealPath())) {
                                imgPaths.add(media.getRealPath());
                            } else if (!TextUtils.isEmpty(media.getPath())) {
                                imgPaths.add(media.getPath());
                            }
                        }
                        presenter36.requestImageToken(UUID.randomUUID().toString(), imgPaths.get(0));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Handles the result of loginWx by its code. Code 0 with info saves the user and reloads the
     * profile. 10021 or 10025 shows the conflict dialog when a nickname is present. 10026 or 10027
     * opens the merge page when a change URL is present. 30109 with an adviser saves the user and
     * offers the mini program. 10023 shows the bind-failed dialog, and any other code shows the
     * server message. Only the first save is wrapped in try/catch.
     */
    public void setWxLogin(UserInfoBean userInfoBean) {
        if (userInfoBean.getCode() == 0 && userInfoBean.getInfo() != null) {
            try {
                saveUserInfo(userInfoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter36.requestUserInfoDetail();
        } else if (userInfoBean.getCode() == 10021 || userInfoBean.getCode() == 10025) {
            if (userInfoBean.getInfo() != null) {
                UserInfoBean.InfoBean info = userInfoBean.getInfo();
                if (info != null && !TextUtils.isEmpty(info.getNickname())) {
                    showAccountConflictionDiglog(info.getNickname());
                }
            }
        } else if (userInfoBean.getCode() == 10026 || userInfoBean.getCode() == 10027) {//账号需要合并
            if (userInfoBean.getInfo() != null) {
                UserInfoBean.InfoBean info = userInfoBean.getInfo();
                if (info != null && !TextUtils.isEmpty(info.getChangeUrl())) {
                    jumpWebActivityFixConflict(info.getChangeUrl(), info.getNickname(), info.getChangeCode());
                }
            }
        } else {
            if (userInfoBean.getCode() == 30109) {//关联了班主任
                if (userInfoBean.getInfo() != null && userInfoBean.getInfo().getAdviser() != null) {
                    saveUserInfo(userInfoBean);
                    jumpToMiniProgramByUrl(userInfoBean.getInfo().getAdviser(), userInfoBean.getMessage());
                }
            } else if (10023 == userInfoBean.getCode()) {
                showBindFailDialog();
            } else {
                ToastUtils2.showToast(this, userInfoBean.getMessage());
            }
        }
    }


    /**
     * After any successful profile change, it reloads the detail. If the change was an avatar
     * upload, it also draws the new image at once, at a size of dp2px(60)/1.2. For example, if
     * dp2px(60) is 180 px, the image is 150 px square. The URL is then cleared so the next change
     * does not redraw it.
     */
    public void userInfoModifySuccess(BaseResponseBean data) {
        ToastUtils2.showToast(this, "修改成功");
        presenter36.requestUserInfoDetail();
        if (!TextUtils.isEmpty(uploadedAvatarUrl)) {
            if (isDestroyed()) {
                return;
            }
            Glide.with(PersonalCenterActivity.this)
                    .load(uploadedAvatarUrl)
                    .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                    .circleCrop()
                    .into(ivUserImg);
            uploadedAvatarUrl = "";
        }
        dismissLoadingDialog();
    }

    /**
     * Clears the pending nickname and introduction and reloads the detail, so the views go back to
     * the server's values.
     */
    public void userInfoModifyFail() {
        nickname = "";
        brief = "";
        presenter36.requestUserInfoDetail();
    }

    /**
     * The URL is cached under "auditAvatarUrl" because, while the avatar is under review,
     * getUserInfoDetail shows this cached image instead of the approved one. The modifyUserInfo
     * call that follows ends in userInfoModifySuccess or userInfoModifyFail.
     */
    public void uploadImageSuccess(String avatarUrl) {
        uploadedAvatarUrl = avatarUrl;
        CacheStore.putUserValue("auditAvatarUrl", avatarUrl);
        presenter36.modifyUserInfo("avatarUrl", avatarUrl);
    }

    //合并账号
    public void jumpWebActivityFixConflict(final String changeUrl, final String nickName, final String changeCode) {
        // The result has the form changeUrl?changeCode=C&nickName=N#/mergeAcount. Only the
        // characters that end or change a query value are encoded in the name. This screen then
        // closes.
        String url = changeUrl + "?changeCode=" + Uri.encode(changeCode) + "&nickName=" + Uri.encode(nickName, String.valueOf(nickName).replaceAll("[\\s&#%+=?]", "")) + "#/mergeAcount";
        WebViewActivity.open(PersonalCenterActivity.this, url);
        finish();
    }

    /**
     * 展示账号冲突弹框
     *
     * @param nickName
     */
    public void showAccountConflictionDiglog(String nickName) {

        // A dialog that is still attached is removed before a new one is shown, so only one
        // conflict dialog is showing at a time.
        if (wxBindPhoneDialog != null && wxBindPhoneDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(wxBindPhoneDialog).commit();
        }

        // Each call builds a new dialog so it carries the nickname from the latest response.
        wxBindPhoneDialog = new WXBindPhoneSecondDialog(nickName);
        wxBindPhoneDialog.show(getSupportFragmentManager(), "wxBindPhoneDialog");
    }

    /**
     * Shows nothing when the message is empty. The button opens the adviser's mini program only
     * when both the mini program user name and the page URL are non-empty, and it adds the current
     * userId as a query parameter. The popup is placed at the top-left corner of the window's
     * decor view.
     */
    public void jumpToMiniProgramByUrl(UserInfoBean.InfoBean.AdviserModelBean adviser, String message) {
        if (!TextUtils.isEmpty(message)) {
            PopMessage popMessage = new PopMessage(this, message, "联系班主任", view -> {
                //打开小程序
                if (adviser != null && adviser.getMiniUserName() != null && !"".equals(adviser.getMiniUserName()) && adviser.getGoMiniUrl() != null && !"".equals(adviser.getGoMiniUrl())) {
                    WeChatManager.INSTANCE.launchMiniProgram(adviser.getMiniUserName(), adviser.getGoMiniUrl() + "?userId=" + UserSession.getUserId());
                }
            });
            if (popMessage.getPopup() != null) {
                popMessage.getPopup().showAtLocation(
                        getWindow().getDecorView(),
                        Gravity.TOP | Gravity.START,
                        0,
                        0
                ); // 弹出popup
            }
        }
    }


    /**
     * Keeps the collect data for the tv_target tap, then shows the name of the select entry whose
     * statusId matches. If several entries match, the last one wins. If none matches, the current
     * text stays.
     */
    public void getUserIdentifyInfoAndShow(CollectData collectData) {
        this.collectData = collectData;
        if (!"-1".equals(collectData.getStatusId())) {
            List<SelectData> selectList = collectData.getSelectList();
            int statusId = collectData.getStatusId();
            for (int i = 0; i < selectList.size(); i++) {
                SelectData selectData = selectList.get(i);
                if (statusId == selectData.getStatusId()) {
                    tvTarget.setText(selectData.getStatusName());
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    /**
     * The presenter is kept in presenter36 as well as returned, so this class can call its methods
     * directly.
     */
    @Override
    protected RequestSender createPresenter() {
        presenter36 = new PersonalCenterPresenter(this);
        return presenter36;
    }

    /**
     * Registering here pairs with the unregister in onDestroy. The nickname width is capped at the
     * screen width minus 140 dp, so a long name leaves room for the rest of its row.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tvTitle.setText("个人资料");
        tvUserName.setMaxWidth(DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(140));
    }

    /**
     * Asks for the profile and the collect status, and presets the birthday picker to today.
     * Calendar.MONTH counts from zero, so 1 is added: January gives "1".
     */
    @Override
    protected void initData() {
        presenter36.requestUserInfoDetail();
        presenter36.requestCollectStatus();
        Calendar calendar = Calendar.getInstance();
        birthdayYear = calendar.get(Calendar.YEAR) + "";
        birthdayMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        birthdayDay = calendar.get(Calendar.DATE) + "";
    }

    /**
     * The WeChat branches test only resultCode, whatever the request code. 101 starts WeChat
     * authorization and 202 unbinds using the current wxUnionId. An empty nickname is refused with
     * a toast, but an empty introduction is sent. For requestCode 0 with resultCode 2, position 0
     * uploads the new answer without changing the label, and position 1 updates the label first
     * and passes the old text along. Neither position uploads when the text is unchanged. Any
     * exception in this method is logged instead of being thrown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            LogUtils.error(">>>>>>>>>>>>>requestCode:" + requestCode, "resultCode:" + resultCode);
            if (resultCode == 101) {//去微信授权
                WeChatManager.INSTANCE.sendLoginAuth();
            } else if (resultCode == 202) {//解除微信绑定
                presenter36.unbindWx(wxUnionId);
            }
            if (requestCode == 0 && resultCode == 1) {
                if (TextUtils.isEmpty(data.getStringExtra("editContent"))) {
                    ToastUtils2.showToast(this, "昵称不能为空");
                    return;
                }
                nickname = data.getStringExtra("editContent");
                presenter36.modifyUserInfo("nickname", nickname);
            } else if (requestCode == 1 && resultCode == 1) {
                brief = data.getStringExtra("editContent");
                presenter36.modifyUserInfo("brief", brief);
            } else if (requestCode == 0 && resultCode == 2) {
                if (data != null) {
                    int changeAnswerType = data.getIntExtra("position", 0);
                    String selectStr = data.getStringExtra("select");
                    if (!TextUtils.isEmpty(selectStr)) {
                        if (changeAnswerType == 0) {
                            if (!selectStr.equals(tvTarget.getText().toString())) {
                                //提交答案
                                presenter36.uploadAnswers(selectStr, tvTarget.getText().toString());
                            }

                        } else if (changeAnswerType == 1) {
                            if (!selectStr.equals(tvTarget.getText().toString())) {

                                String oldTarget = tvTarget.getText().toString();
                                tvTarget.setText(selectStr);
                                //提交答案
                                presenter36.uploadAnswers(selectStr, oldTarget);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.error(">>>>>>>>>onActivityResult exception:" + e.toString());
        }
    }


    /**
     * 打开选择图片
     */
    Unit launchPictureSelector() {
        // Returns null so it can serve as the Unit result of the permission callback in
        // onViewClicked.
        openPictureSelector();
        return null;
    }

    /**
     * When this activity is reused with a new intent, the profile is reloaded so the views match
     * the server.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter36.requestUserInfoDetail();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Unregistering pairs with the register in initView, so no events arrive after this screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the cached phone on each resume, which getUserInfoDetail also writes, so the masked
     * number is refreshed when the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        phone = (String) CacheStore.getUserValue("phone", "");
        showMaskedPhone();
    }

    /**
     * Numbers longer than 7 characters keep the first three and everything from index 7:
     * "13812345678" becomes "138 **** 5678". A 6-character number such as "123456" becomes "12 **
     * 56". Other lengths leave the current text unchanged.
     */
    private void showMaskedPhone() {
        if (!TextUtils.isEmpty(phone)) {
            //将手机号码中间4位替换为星号
            if (phone.length() > 7) {
                String startString = phone.substring(0, 3);
                String endString = phone.substring(7, phone.length());
                tvPhone.setText(startString + " **** " + endString);
            } else if (phone.length() == 6) {
                String middleString = phone.substring(2, 4);//第一个是开始位置，第二个是结束位置（不包含）
                // Only the two digits at index 2–3 are replaced.
                String ss = phone.substring(0, 2) + " ** " + phone.substring(4);
                tvPhone.setText(ss);
            }
        }
    }

    //获取个人资料成功
    public void getUserInfoDetail(UserInfoDetailBean userInfoDetailBean) {
        // The response is stored before the null check, so the audit checks in onViewClicked see
        // the latest response. Nickname and phone are cached for other screens. When the avatar is
        // under review, the pending image cached by uploadImageSuccess is shown with the audit
        // label. Otherwise the approved URL is cached and shown. A birthday such as "1995-03-07"
        // sets the picker parts to "1995", "3" and "7". If parsing fails, the earlier parts stay,
        // but the raw text is still shown. The WeChat label shows "未绑定" when there is no union id,
        // then the WeChat nickname, then "已绑定".
        userInfoDetail = userInfoDetailBean;
        if (userInfoDetailBean != null && userInfoDetailBean.getData() != null) {
            CacheStore.putUserValue("nickName", userInfoDetailBean.getData().getNickname());
            CacheStore.putUserValue("phone", userInfoDetailBean.getData().getMobileNumber());
            if ("1".equals(userInfoDetailBean.getData().getAvatarUrlAudit())) {
                String auditAvatarUrl = (String) CacheStore.getUserValue("auditAvatarUrl", "");
                Glide.with(getApplicationContext())
                        .load(auditAvatarUrl)
                        .circleCrop()
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)
                        .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                        .into(ivUserImg);
                tvImgAudit.setVisibility(View.VISIBLE);
            } else {
                CacheStore.putUserValue("avatarUrl", userInfoDetailBean.getData().getAvatarUrl());
                Glide.with(getApplicationContext())
                        .load(userInfoDetailBean.getData().getAvatarUrl())
                        .circleCrop()
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)
                        .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                        .into(ivUserImg);
                tvImgAudit.setVisibility(View.GONE);
            }
            tvUserName.setText(userInfoDetailBean.getData().getNickname());
            tvUserId.setText(userInfoDetailBean.getData().getUserId());
            if ("2".equals(userInfoDetailBean.getData().getGender())) {
                tvSex.setText("男");
            } else if ("1".equals(userInfoDetailBean.getData().getGender())) {
                tvSex.setText("女");
            } else {
                tvSex.setText("");
            }
            try {
                if (!TextUtils.isEmpty(userInfoDetailBean.getData().getBirthday())) {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sf.parse(userInfoDetailBean.getData().getBirthday());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    birthdayYear = calendar.get(Calendar.YEAR) + "";
                    birthdayMonth = (calendar.get(Calendar.MONTH) + 1) + "";
                    birthdayDay = calendar.get(Calendar.DAY_OF_MONTH) + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvBirthday.setText(userInfoDetailBean.getData().getBirthday());
            tvIntroduction.setText(userInfoDetailBean.getData().getBrief());
            wxNickname = userInfoDetailBean.getData().getWxNickname();
            wxUnionId = userInfoDetailBean.getData().getWxUnionId();
            if (TextUtils.isEmpty(wxUnionId)) {
                tvWechat.setText("未绑定");
            } else {
                if (TextUtils.isEmpty(wxNickname)) {
                    tvWechat.setText("已绑定");
                } else {
                    tvWechat.setText(wxNickname);
                }
            }
            phone = userInfoDetailBean.getData().getMobileNumber();
            countryCode = userInfoDetailBean.getData().getCountryCode();
            showMaskedPhone();
        }
    }

    /**
     * Code 73812 opens the calendar reminder only when the event message names this class,
     * matching the class name passed to CollectRecommendActivity in onViewClicked. The popup is
     * created once and reused. Code 73810 reloads the collect status, and any exception is
     * reported rather than thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        try {
            if (event.getCode() == 73812 && event.getMessage().equals(this.getClass().getSimpleName())) {
                if (calendarRemindPop == null) {
                    calendarRemindPop = new PopCalendarRemind(this);
                }
                calendarRemindPop.showPopupWindow();
            } else if (event.getCode() == 73810) {
                presenter36.requestCollectStatus();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReport.postCatchedException(ex);
        }
    }

    /**
     * A login success reloads the profile, and a logout closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String event) {
        if ("EVENT_LOGIN_SUCCESS".equals(event)) {
            presenter36.requestUserInfoDetail();
        }
        if ("EVENT_QUIT_LOGIN".equals(event)) {
            finish();
        }
    }

    //微信登陆
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxEvent event) {
        // Code 65543 carries the WeChat authorization code in its message. It goes to loginWx,
        // whose result comes back through setWxLogin. The other two codes only show a toast.
        switch (event.getCode()) {
            case 65543:
                String wxCode = event.getMessage();
                presenter36.loginWx(wxCode);
                break;
            case 65544:
                ToastUtils2.showToast(this, "授权异常");
                break;
            case 1048592:
                ToastUtils2.showToast(this, "授权失败");
                break;
            default:
                break;
        }
    }

    /**
     * Clearing wxUnionId makes the next tap on tv_wechat start the bind flow again.
     */
    public void setLoginWxUnbind() {
        wxNickname = "";
        wxUnionId = "";
        tvWechat.setText("未绑定");
        ToastUtils2.showToast(this, "微信解绑成功");
    }

    /**
     * The dialog is created once and reused on later failures.
     */
    private void showBindFailDialog() {
        if (bindFailDialog == null) {
            bindFailDialog = new BindFailDialog("该微信号已绑定其他账号");
        }
        bindFailDialog.show(getSupportFragmentManager(), "BindFailDialog");
    }

    /**
     * Does nothing until a profile has loaded. It reads the country code and number from
     * userInfoDetail, not from the fields, and skips verification when either one is an empty
     * string. The type and requestCode are passed through unchanged. The result code that comes
     * back tells onActivityResult whether to bind or unbind.
     */
    private void startPhoneVerify(int type, int requestCode) {
        if (userInfoDetail == null || userInfoDetail.getData() == null) return;

        String countryCode = userInfoDetail.getData().getCountryCode();
        String mobileNumber = userInfoDetail.getData().getMobileNumber();
        if (!"".equals(countryCode) && !"".equals(mobileNumber)) {
            VerifyPhoneActivity.Companion.open(this, countryCode, mobileNumber, type, requestCode);
        }
    }
}
