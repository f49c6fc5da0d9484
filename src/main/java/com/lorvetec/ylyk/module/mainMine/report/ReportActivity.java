/*
 * Runs a screen where the user files a problem report: a category, a description, a contact phone
 * and up to three pictures. Each picture is uploaded through the presenter as soon as it is
 * picked. Upload and submit results come back as event bus messages, which update the image list
 * and the loading overlay. The images list backs the grid adapter, and every handler here edits
 * that list and then redraws the grid. submitReport refuses to send while any picture is still
 * uploading or has failed. Otherwise it builds a ReportDataBean from the fields and passes it to
 * the presenter.
 */
package com.lorvetec.ylyk.module.mainMine.report;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.PushImageBean;
import com.lorvetec.ylyk.beans.QiNiuUploadImageBean;
import com.lorvetec.ylyk.beans.ReportDataBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.interaction.InteractionPushImageAdapter;
import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ImageCompressEngine;
import com.lorvetec.ylyk.utils.ImageEngineHolder;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.utils.SpanBuilder;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHeightListener;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHelper;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportActivity extends BaseActivity {

    @BindView(2131362711)
    EditText etPhone;
    @BindView(2131362713)
    EditText etReport;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(2131364876)
    TextView tvOtherMode;
    @BindView(2131365141)
    TextView tvUpload;
    @BindView(2131365134)
    TextView tvTypeCourse;
    @BindView(2131365136)
    TextView tvTypeFeatures;
    @BindView(2131365135)
    TextView tvTypeError;
    @BindView(2131365137)
    TextView tvTypeOther;
    @BindView(2131364062)
    RecyclerView rvImages;
    private ReportPresenter presenter;
    @BindView(2131362448)
    ConstraintLayout clTop;
    @BindView(2131363445)
    LinearLayout llLoading;
    /**
     * Category sent as qType. It starts as "course", and only updateTypeTabs changes it, to
     * course, func, error or other.
     */
    private String reportType = "course";
    private KeyboardHelper keyboardHelper;
    /**
     * Last keyboard height from the helper's listener, where a value above zero means the keyboard
     * is open. The description's touch listener reads it.
     */
    private int keyboardHeight;
    /**
     * Unmasked stored phone number. It stays empty unless the stored country code is 86.
     * submitReport uses it whenever the phone field still shows the masked form.
     */
    private String contactPhone = "";
    /**
     * Backs the image adapter. State 0 is the "add" placeholder, 1 is uploading, 2 is uploaded
     * with a network path, and 3 is a failed upload. Whenever a placeholder is present it is the
     * last entry, so grid positions of real pictures match their order among the pictures.
     */
    private ArrayList<PushImageBean> images;
    private InteractionPushImageAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return 2131558485;
    }

    @Override
    protected RequestSender createPresenter() {
        // Keeps the presenter in a field as well as returning it, because image uploads and the
        // report submission call it directly.
        return presenter = new ReportPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        switch (event.getCode()) {
            case 69639:
                // The report was accepted, so the overlay is hidden and the screen closes.
                llLoading.setVisibility(View.GONE);
                ToastUtils2.showToast(getApplicationContext(), "已提交");
                finish();
                break;
            case 69640:
                // The report failed and the message carries the text to show. The screen stays
                // open so the user can try again.
                Toast.makeText(getApplicationContext(), (String) event.getMessage(), Toast.LENGTH_SHORT)
                    .show();
                llLoading.setVisibility(View.GONE);
                break;
            case 69633:
                // One picture finished uploading. The payload names it by uuid and gives its
                // network path.
                QiNiuUploadImageBean msg =
                    (QiNiuUploadImageBean) event.getMessage();
                uploadImageSuccess(msg);
                break;

            case 69634:
                QiNiuUploadImageBean errorMsg =
                    (QiNiuUploadImageBean) event.getMessage();
                // The failed picture is matched by uuid and marked as failed.
                uploadImageError(errorMsg);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Submit starts disabled. The two text watchers enable it only when both fields hold text.
        tvUpload.setEnabled(false);
        // Only a stored code of 86 prefills the phone field. For any other code the field starts
        // blank and contactPhone stays empty.
        if ((CacheStore.getUserValue("code", "")).equals("86")) {
            contactPhone = (String) CacheStore.getUserValue("phone",
                "");
            // show the stored mainland number masked as 138****1234
            etPhone.setText(contactPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        etReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length against 300, so 42 characters display as 42/300. The length is
                // only displayed here, not limited.
                tvCount.setText(s.length() + "/300");
                // The description length here is not trimmed, so text made only of spaces enables
                // the button. submitReport trims it and rejects it.
                if (s.length() > 0 && etPhone.getText().toString().trim().length() > 0) {
                    tvUpload.setEnabled(true);
                    tvUpload.setTextColor(getResources().getColor(2131099842));
                } else {
                    tvUpload.setEnabled(false);
                    tvUpload.setTextColor(getResources().getColor(2131099982));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // editing the masked number clears it so a new one can be typed
                if (s.length() >= 10 && s.toString().contains("*")) {
                    etPhone.setText("");
                    return;
                }
                // Mirrors the description watcher from the phone side, so the button state is
                // right whichever field changes last.
                if (s.length() > 0 && etReport.getText().toString().trim().length() > 0) {
                    tvUpload.setEnabled(true);
                    tvUpload.setTextColor(getResources().getColor(2131099842));
                } else {
                    tvUpload.setEnabled(false);
                    tvUpload.setTextColor(getResources().getColor(2131099982));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Three columns, matching the three-picture limit.
        rvImages.setLayoutManager(new GridLayoutManager(this,
            3));
        images = new ArrayList<>();
        // Starts with only the placeholder, so the grid shows just the add cell.
        images.add(new PushImageBean("", "", 0));
        imageAdapter = new InteractionPushImageAdapter(
            2131558882, images
            , false);
        rvImages.setAdapter(imageAdapter);
        imageAdapter.addChildClickViewIds(2131365142, 2131363004,
            2131363078, 2131363112);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                @NonNull View view, int position) {
                // Any exception in these handlers is printed and reported to Bugly instead of
                // crashing the screen.
                try {
                    switch (view.getId()) {
                        case 2131363112:
                            // Preview opens only from a real picture, never from the placeholder.
                            if (images.get(position)
                                .getImage_state() > 0) {
                                ArrayList<LocalMedia> imageList =
                                    new ArrayList<LocalMedia>();
                                // The preview list holds every non-placeholder entry in order. The
                                // placeholder can only be last, so position is also the right
                                // index into imageList.
                                for (int i = 0; i < images.size(); i++) {
                                    if (images.get(i)
                                        .getImage_state() > 0) {
                                        LocalMedia localMedia =
                                            new LocalMedia();
                                        localMedia.setPath(images.get(i)
                                            .getLocal_image_path());
                                        localMedia.setOriginalPath(images.get(i)
                                            .getLocal_image_path());
                                        imageList.add(localMedia);
                                    }
                                }
                                PictureSelector.create(ReportActivity.this)
                                    .openPreview()
                                    .setImageEngine(ImageEngineHolder.Companion.getInstance())
                                    .isPreviewFullScreenMode(false)
                                    .startActivityPreview(position,
                                        false, imageList);
                            }
                            break;
                        case 2131363078:
                            // With three pictures and no placeholder, a placeholder is appended
                            // before removing, so the add cell returns: [A,B,C] with B deleted
                            // becomes [A,C,add]. If a placeholder is already last, none is added:
                            // [A,B,add] with A deleted becomes [B,add].
                            if (images.size() >= 3 &&
                                images.get(images.size() - 1)
                                    .getImage_state() !=
                                    0) {
                                images.add(new PushImageBean("", "", 0));
                            }
                            images.remove(position);
                            imageAdapter.notifyDataSetChanged();
                            break;
                        case 2131365142:
                            // Re-uploads the tapped picture under a fresh uuid and state 1. Any
                            // late result still carrying the old uuid then matches nothing in
                            // updateImageState.
                            String uuid = java.util.UUID.randomUUID()
                                .toString();
                            images.get(position)
                                .setImage_state(1);
                            images.get(position)
                                .setUpload_image_uuid(uuid);
                            // subList is a one-element view of images, so only this picture is
                            // requested again.
                            presenter.requestImageTokens(images.subList(position,
                                position + 1));
                            imageAdapter.notifyDataSetChanged();
                            break;

                        case 2131363004:
                            // Asks for storage permission first, and only the granted callback
                            // opens the gallery.
                            PermissionDialogUtils.requestPermissions(ReportActivity.this, "存储权限申请",
                                "为了你能够正常使用互动、更换头像、图片上传等服务，晨星学堂需要访问你的存储权限，你可以选择是否授予访问权限。",
                                "晨星学堂需要你的\"存储\"权限。请前往设置中心进行权限授权",
                                () -> selectRemainingImages(),
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
        keyboardHelper = new KeyboardHelper(this);
        // Starting is posted to tvUpload's queue, so it runs after initView has returned rather
        // than during it.
        tvUpload.post(() -> refreshKeyboardHelper());
        keyboardHelper.setKeyboardHeightListener(new KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int height, int orientation) {
                // The top area hides only while the description has focus, and shows again
                // whenever the height is zero or less.
                keyboardHeight = height;
                if (height > 0) {
                    if (etReport.hasFocus()) {
                        clTop.setVisibility(View.GONE);
                    }
                } else {
                    clTop.setVisibility(View.VISIBLE);
                }
            }
        });
        etReport.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Also hides the top area when the description is touched while the keyboard is
                // already open. Returning false leaves the touch to the EditText.
                if (keyboardHeight > 0) {
                    clTop.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Without LinkMovementMethod the clickable span below would not receive taps.
        tvOtherMode.setMovementMethod(LinkMovementMethod.getInstance());
        tvOtherMode.setText(SpanBuilder.Companion.from("其他咨询方式：点击咨询你的")
            .append("【专属班主任】")
            .setForegroundColor(Color.parseColor("#006666"))
            .setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startActivity(new Intent(ReportActivity.this,
                        MyTeacherActivity.class));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link colour but drops the default underline.
                    ds.setUnderlineText(false);
                }
            })
            .create());
    }
    
    private void refreshKeyboardHelper() {
        this.keyboardHelper.start();
    }

    @OnClick({2131363022, 2131365141, 2131365134, 2131365136, 2131365135, 2131365137})
    public void onClick(View view) {
        // All four category views go to updateTypeTabs, which restyles every one of them and sets
        // reportType.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case 2131365141:
                submitReport();
                break;
            case 2131365134:
            case 2131365135:
            case 2131365136:
            case 2131365137:
                updateTypeTabs(view.getId());
                break;
        }
    }

    /**
     * Finds the entry whose uuid matches. The "error" sentinel sets state 3 and clears the path,
     * and any other value sets state 2 and stores the value as the network path. Every entry is
     * checked, so a uuid that matches nothing changes nothing.
     */
    private void updateImageState(String uuid, String netPath) {
        for (int i = 0; i < images.size(); i++) {
            if ((images.get(i)
                .getUpload_image_uuid()).equals(uuid)) {
                if ((netPath).equals("error")) {
                    images.get(i)
                        .setImage_state(3);
                    images.get(i)
                        .setNet_image_path("");
                } else {
                    images.get(i)
                        .setImage_state(2);
                    images.get(i)
                        .setNet_image_path(netPath);
                }
            }
            if (images.get(i)
                    .getImage_state() == 2) {

            }
            if (images.get(i)
                    .getImage_state() == 3) {

            }
            if (images.get(i)
                    .getImage_state() == 1) {

            }
        }
    }

    public void uploadImageSuccess(QiNiuUploadImageBean msg) {
        // Redraws after the state change so the cell shows the finished upload.
        updateImageState(msg.getUuid(), msg.getNetPath());
        imageAdapter.notifyDataSetChanged();
    }

    public void uploadImageError(QiNiuUploadImageBean msg) {
        updateImageState(msg.getUuid(), "error");
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * pixNum caps how many pictures the gallery lets the user pick in this round.
     */
    private void selectImages(int pixNum) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineHolder.Companion.getInstance())
            .setCompressEngine(new ImageCompressEngine())
            .setMaxSelectNum(pixNum)
            .isPreviewFullScreenMode(false)
            .isFastSlidingSelect(true)
            .setPermissionsInterceptListener(new PermissionInterceptor(this))
            .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    List<String> imagePaths = new ArrayList<>();
                    // Takes one path per pick: the original file if the original option was
                    // chosen, otherwise the compressed file. It then falls back through original,
                    // compressed, sandbox, real and raw paths in that order. A pick with none of
                    // these is skipped.
                    for (LocalMedia media : result) {
                        if (media.isOriginal() && !TextUtils.isEmpty(media.getOriginalPath())) {
                            imagePaths.add(media.getOriginalPath());
                        } else if (!media.isOriginal() && !TextUtils.isEmpty(media.getCompressPath())) {
                            imagePaths.add(media.getCompressPath());
                        } else if (!TextUtils.isEmpty(media.getOriginalPath())) {
                            imagePaths.add(media.getOriginalPath());
                        } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                            imagePaths.add(media.getCompressPath());
                        } else if (!TextUtils.isEmpty(media.getSandboxPath())) {
                            imagePaths.add(media.getSandboxPath());
                        } else if (!TextUtils.isEmpty(media.getRealPath())) {
                            imagePaths.add(media.getRealPath());
                        } else if (!TextUtils.isEmpty(media.getPath())) {
                            imagePaths.add(media.getPath());
                        }
                    }
                    // drop the trailing "add" placeholder before appending the picks
                    images.remove(images.size() - 1);
                    // Each new picture starts in state 1 with its own uuid, so upload results can
                    // be matched back to it.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        String uuid = java.util.UUID.randomUUID()
                            .toString();
                        images.add(new PushImageBean(imagePaths.get(i), "",
                            1, uuid));
                    }
                    // Passes the whole list at this point, which holds no placeholder, with the
                    // new pictures at the end.
                    presenter.requestImageTokens(images);
                    // Adds a placeholder back only below three pictures. One existing pick plus
                    // one new gives [A,B,add]. Two existing plus one new gives [A,B,C] with no add
                    // cell.
                    if (images.size() < 3) {
                        PushImageBean emptyImage =
                            new PushImageBean("", "",
                                0);
                        images.add(emptyImage);
                    }
                    imageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {
                }
            });
    }

    Unit selectRemainingImages() {
        // at most three pictures; the list also holds the "add" placeholder
        int remainingCanSelectCount = 4 - images.size();
        // For example, [A,add] has size 2, so 4 - 2 = 2 more pictures may be picked, and [add]
        // alone allows 3.
        selectImages(remainingCanSelectCount);
        // Returns null to meet the Kotlin Unit return type expected by the permission helper's
        // callback.
        return null;
    }
    private void updateTypeTabs(int id) {
        // setCompoundDrawables draws each drawable within its own bounds, so both icons are given
        // 16dp bounds first.
        int iconSize = DensityUtils.dp2px(this.getApplicationContext(), 16.0f);
        Drawable topSelected =
            getResources().getDrawable(ThemeResources.getRadioDrawableRes(false, true));
        topSelected.setBounds(0, 0, iconSize, iconSize);
        Drawable topNormal =
            getResources().getDrawable(ThemeResources.getRadioDrawableRes(false, false));
        topNormal.setBounds(0, 0, iconSize, iconSize);
        // Each of the four views is styled on its own: the one whose id matches gets the selected
        // colour, icon and background, and the rest get the normal ones. An id matching none of
        // them leaves reportType unchanged and shows all four as unselected.
        if (id == 2131365134) {
            reportType = "course";
            tvTypeCourse.setTextColor(
                getResources().getColor(ThemeResources.getCardColorRes(false, true)));
            tvTypeCourse.setCompoundDrawables(topSelected, null, null, null);
            tvTypeCourse.setBackgroundResource(ThemeResources.getCheckDrawableRes(false, true));

        } else {

            tvTypeCourse.setTextColor(
                getResources().getColor(ThemeResources.getCardColorRes(false, false)));
            tvTypeCourse.setCompoundDrawables(topNormal, null, null, null);
            tvTypeCourse.setBackgroundResource(ThemeResources.getCheckDrawableRes(false, false));
        }
        if (id == 2131365136) {
            reportType = "func";
            tvTypeFeatures.setTextColor(
                getResources().getColor(ThemeResources.getCardColorRes(false, true)));
            tvTypeFeatures.setCompoundDrawables(topSelected, null, null, null);
            tvTypeFeatures.setBackgroundResource(ThemeResources.getCheckDrawableRes(false, true));

        } else {

            tvTypeFeatures.setTextColor(
                getResources().getColor(ThemeResources.getCardColorRes(false, false)));
            tvTypeFeatures.setCompoundDrawables(topNormal, null, null, null);
            tvTypeFeatures.setBackgroundResource(ThemeResources.getCheckDrawableRes(false, false));
        }
        if (id == 2131365135) {
            reportType = "error";

            tvTypeError.setTextColor(
                getResources().getColor(ThemeResources.getCardColorRes(false, true)));
            tvTypeError.setCompoundDrawables(topSelected, null, null, null);
            tvTypeError.setBackgroundResource(ThemeResources.getCheckDrawableRes(false, true));

        } else {

            tvTypeError.setTextColor(
                getResources().getColor(ThemeResources.getCardColorRes(false, false)));
            tvTypeError.setCompoundDrawables(topNormal, null, null, null);
            tvTypeError.setBackgroundResource(ThemeResources.getCheckDrawableRes(false, false));
        }
        if (id == 2131365137) {
            reportType = "other";
            tvTypeOther.setTextColor(
                getResources().getColor(ThemeResources.getCardColorRes(false, true)));
            tvTypeOther.setCompoundDrawables(topSelected, null, null, null);
            tvTypeOther.setBackgroundResource(ThemeResources.getCheckDrawableRes(false, true));

        } else {

            tvTypeOther.setTextColor(
                getResources().getColor(ThemeResources.getCardColorRes(false, false)));
            tvTypeOther.setCompoundDrawables(topNormal, null, null, null);
            tvTypeOther.setBackgroundResource(ThemeResources.getCheckDrawableRes(false, false));
        }
    }

    private void submitReport() {
        // Checks run in this order: network, then picture states, then contact, then description.
        // Each failing check shows a toast and returns before the overlay appears.
        try {
            if (!SystemUtils.isNetworkAvailable()) {
                ToastUtils2.showToast(this.getApplicationContext(),
                    "网络异常，请稍后重试");
                return;
            }
            for (PushImageBean image : images) {
                // A picture still uploading (state 1) or failed (state 3) blocks submission. The
                // placeholder and uploaded pictures pass.
                if (image.getImage_state() == 1
                    || image.getImage_state() == 3) {
                    ToastUtils2.showToast(this.getApplicationContext(),
                        "图片上传未完成，请稍后发布");
                    return;
                }
            }
            ReportDataBean reportDataBean = new ReportDataBean();
            // The current time in milliseconds is used as the report's uuid.
            reportDataBean.setUuid(String.valueOf(System.currentTimeMillis()));
            reportDataBean.setQType(reportType);
            String desc = etReport.getText()
                .toString()
                .trim();
            reportDataBean.setQDesc(desc);
            String contactPhone = etPhone.getText()
                .toString()
                .trim();
            // a masked number stands for the stored one
            if (contactPhone.contains("*")) {
                contactPhone = this.contactPhone;
            }
            // The contact is checked after the masked value has been swapped for the stored
            // number. A masked field with no stored number therefore counts as empty.
            if (TextUtils.isEmpty(contactPhone)) {
                ToastUtils2.showToast(this, "请输入联系方式");
                return;
            }
            if (TextUtils.isEmpty(desc)) {
                ToastUtils2.showToast(this, "请输入问题描述");
                return;
            }
            if (!TextUtils.isEmpty(contactPhone)) {
                reportDataBean.setContact(contactPhone);
            }
            // The overlay stays visible until eventBusDo receives the success or failure code.
            llLoading.setVisibility(View.VISIBLE);
            // qPics is set only when at least one picture has uploaded. With none, it is left
            // unset rather than given an empty list.
            List<String> imageUrls = null;
            for (PushImageBean image : images) {
                if (image.getImage_state() == 2) {
                    if (imageUrls == null) {
                        imageUrls = new ArrayList<>();
                    }
                    imageUrls.add(image.getNet_image_path());
                }
            }
            if (imageUrls != null) {
                reportDataBean.setQPics(imageUrls);
            }
            // osInfo is "Android-" plus the SDK version name, and deviceType is the manufacturer
            // and model joined by a dash.
            reportDataBean.setOsInfo("Android-" + DeviceUtils.getSDKVersionName());
            reportDataBean.setDeviceType(DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel());
            presenter.uploadReport(reportDataBean);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures while building the report are printed and sent to Bugly, not shown to the
            // user.
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the keyboard helper created in initView and drops the reference to it.
        this.keyboardHelper.close();
        this.keyboardHelper = null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts the screen into event bus delivery, which eventBusDo needs for upload and submit
        // results.
        return true;
    }
}
