/*
 * Shares one item to WeChat friends or moments, or copies its link, from a bottom sheet whose
 * action buttons are LinearLayout rows. shareBean is filled either by parsing JSON in the
 * constructor or by setShareData. Every action that needs shareBean only records the click while
 * it is still null. Both WeChat rows check the network, pick an image, music or web page share
 * from the bean's type, and then call the listener and dismiss. The copy row and the cancel view
 * only toast or dismiss.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.R;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.lorvetec.ylyk.beans.ReadShareBean;
import com.lorvetec.ylyk.beans.WXShareBean;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.wxapi.ThumbUtils;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class PopShareSkin extends BasePopupWindow {

    /**
     * Scene values handed to WeChat to pick the destination: the friend row sends sessionScene and
     * the moments row sends timelineScene.
     */
    private int sessionScene = 0;
    private int timelineScene = 1;
    private WXShareBean shareBean;
    private ShareSkinPopupListener listener;
    private TextView titleView;
    private TextView subtitleView;
    private TextView cancelView;
    private LinearLayout wechatFriendButton;
    private LinearLayout momentsButton;
    private LinearLayout copyLinkButton;

    /**
     * Setting the title and subtitle here depends on onViewCreated having assigned those views
     * during setContentView. Empty strings leave the texts from the layout in place.
     */
    public PopShareSkin(Context context, String shareData, String title, String subtitle) {
        super(context);
        setContentView(onCreateContentView());
        setWidth(DensityUtils.getDisplayWidth(context));
        // With no usable JSON, shareBean remains null until setShareData supplies one.
        if (!TextUtils.isEmpty(shareData)) {
            Gson gson = new Gson();
            shareBean = gson.fromJson(shareData, WXShareBean.class);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }
    }

    private String buildTransactionId(String type) {
        // The result is the type followed by the current millisecond clock, or only the clock
        // digits when the type is null.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @SensorsDataInstrumented
    private void onWechatFriendClicked(View v) {
        if (shareBean == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The offline toast returns early without dismissing, so the user can retry from the same
        // sheet.
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getContext(), getContext().getString(2131821806));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Type 1 shares the bundled image, 2 shares music and 3 shares a web page. Any other type
        // sends nothing but still notifies the listener and dismisses.
        switch (shareBean.getType()) {
            case 1:
                shareImageToWx(sessionScene);
                break;
            case 2:
                shareMusicToWx(sessionScene);
                break;
            case 3:
                shareWebPageToWx(sessionScene);
                break;
        }
        if (listener != null) {
            listener.onShareChannelSelected("微信好友");
        }
        PopShareSkin.this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMomentsClicked(View v) {
        if (shareBean == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getContext(), getContext().getString(2131821806));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The same dispatch as the friend row, sent to timelineScene.
        switch (shareBean.getType()) {
            case 1:
                shareImageToWx(timelineScene);
                break;
            case 2:
                shareMusicToWx(timelineScene);
                break;
            case 3:
                shareWebPageToWx(timelineScene);
                break;
        }
        if (listener != null) {
            listener.onShareChannelSelected("朋友圈");
        }
        PopShareSkin.this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCopyLinkClicked(View v) {
        if (shareBean == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The link is copied without any network check, a success or failure toast follows, the
        // listener is not called, and the sheet closes in either case.
        if (SystemUtils.copyToClipboard(getContext(), shareBean.getUrl())) {
            ToastUtils2.showToast(getContext(), "复制链接成功");
        } else {
            ToastUtils2.showToast(getContext(), "复制链接失败");
        }
        PopShareSkin.this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View v) {
        PopShareSkin.this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindClickListeners() {
        wechatFriendButton.setOnClickListener(v -> onWechatFriendClicked(v));
        momentsButton.setOnClickListener(v -> onMomentsClicked(v));
        copyLinkButton.setOnClickListener(v -> onCopyLinkClicked(v));
        cancelView.setOnClickListener(v -> onCancelClicked(v));
    }

    private void shareImageToWx(int scene) {
        // The bean is not consulted; the shared picture is always the same bundled resource.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), 2131624260);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        // The full bitmap is recycled only after both the image object and the 150 by 150
        // thumbnail have been created from it.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        mediaMessage.thumbData = ThumbUtils.createThumbData(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = mediaMessage;
        req.scene = scene;
        // The request goes through the WeChatManager singleton's API object, so it uses whatever
        // API instance that manager holds.
        WeChatManager.INSTANCE.getApi().sendReq(req);
    }

    private void shareWebPageToWx(int scene) {
        WeChatManager.INSTANCE.shareWebpage(getContext(), shareBean.getUrl(), shareBean.getImageUrl(),
                shareBean.getTitle(), shareBean.getDescription(), scene);
    }

    private void shareMusicToWx(int scene) {
        // Sends the bean's music URL together with its page URL, image URL, title and description.
        WeChatManager.INSTANCE.shareMusic(getContext(), shareBean.getMusicUrl(), shareBean.getUrl(), shareBean.getImageUrl(),
                shareBean.getTitle(), shareBean.getDescription(), scene);
    }

    /**
     * Always builds a type 2 (music) bean from dataBean, which must not be null, and discards any
     * bean parsed from JSON earlier.
     */
    public void setShareData(ReadShareBean.DataBean dataBean, String musicUrl) {
        shareBean = new WXShareBean();
        shareBean.setType(2);
        shareBean.setUrl(dataBean.getShareUrl());
        shareBean.setMusicUrl(musicUrl);
        shareBean.setTitle(dataBean.getMainTitle());
        shareBean.setDescription(dataBean.getSubTitle());
        shareBean.setImageUrl(dataBean.getShareImageUrl());
    }

    public void setListener(ShareSkinPopupListener listener) {
        this.listener = listener;
    }

    public View onCreateContentView() {
        return createPopupById(2131559082);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200L))
                .toDismiss();
    }

    /**
     * The views are assigned and their handlers bound here, before the constructor uses titleView
     * and subtitleView.
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        titleView = contentView.findViewById(R.id.tv_title);
        subtitleView = contentView.findViewById(2131365078);
        cancelView = contentView.findViewById(2131364624);
        wechatFriendButton = contentView.findViewById(2131363549);
        momentsButton = contentView.findViewById(2131363547);
        copyLinkButton = contentView.findViewById(2131363407);
        bindClickListeners();
    }

    public interface ShareSkinPopupListener {
        void onShareChannelSelected(String channelName);
    }
}
