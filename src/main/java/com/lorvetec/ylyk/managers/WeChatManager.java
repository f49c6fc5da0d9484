/*
 * Sends requests to the installed WeChat app through one IWXAPI that is created and registered
 * when the enum singleton is first used. It can open a mini program, share a file, image,
 * mini-program card, music or web page, start OAuth login, and start a payment. Each share fills a
 * WXMediaMessage, wraps it in a SendMessageToWX.Req with a transaction id from buildTransaction
 * and a scene, then calls api.sendReq. The card, music and web-page shares first set thumbData,
 * either asynchronously from a Glide download or at once from the launcher icon, and send only
 * after that. The boolean that sendReq returns is ignored everywhere, so no method reports whether
 * WeChat accepted a request.
 */
package com.lorvetec.ylyk.managers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.CreateCourseOrderBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.wxapi.ThumbUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public enum WeChatManager {
    INSTANCE;

    /**
     * Shared by every method; it is created once in the constructor and never replaced.
     */
    private final IWXAPI api;

    /**
     * Runs once, on first access to INSTANCE, so YLYKApplication.getInstance() must already return
     * the application by then. Because registerApp runs here, every public method sends through an
     * api that is already registered, and the same app id string is also used in sendPayRequest.
     */
    WeChatManager() {
        this.api = WXAPIFactory.createWXAPI(YLYKApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
        this.api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Appends the current millisecond time to the type so each request gets a distinct transaction
     * id: type "img" at time 12345 gives "img12345", and a null type gives just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 获取File的URI
     */

    public String getFileUri(Context context, File file) {
        // Returns null when the file is null or does not exist, and callers pass that null on
        // unchanged.
        if (file != null && file.exists()) {
            // The authority string must match the FileProvider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(context, "com.lorvetec.ylyk.fileprovider", file);
            // Grants read access on this content URI to the com.tencent.mm package, so WeChat can
            // open the file without any storage permission of its own.
            context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return contentUri.toString();
        } else {
            return null;
        }
    }

    public IWXAPI getApi() {
        return this.api;
    }

    /**
     * 跳转到小程序
     */
    public void launchMiniProgram(String userName, String path) {
        try {
            // Unlike the share methods, this check returns early, after a toast and an EventBus
            // post of a MessageEvent with code 73809 and an empty payload.
            if (!api.isWXAppInstalled()) {
                ToastUtils2.showToast(YLYKApplication.getInstance(), "请先安装微信");
                EventBus.getDefault().post(new MessageEvent<String>(73809, ""));
                return;
            }
            final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            // The test server opens mini-program type 2 and every other server opens type 0.
            if (PlayerState.isTestServer()) {
                req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
            } else {
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            }

            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void shareFile(Context context, String contentUrl) {
        // This only shows a toast and does not return, so the request below is still built and
        // sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils2.showToast(YLYKApplication.getInstance(), "请先安装微信");
        }

        LogUtils.debug(">>>>>>>>>>>filePath:" + contentUrl);

        // Turns the local path into a FileProvider content URI. If the file is missing,
        // contentPath is null.
        final String contentPath = getFileUri(context, new File(contentUrl));
        LogUtils.debug(">>>>>>>>>>>contentPath:" + contentPath);

        final WXFileObject fileObject = new WXFileObject(contentPath);

        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObject;
        // The title is fixed, whatever the shared file is called.
        msg.title = "示例课堂单词本.txt";

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("txt");
        req.message = msg;
        // Files always go to a chat session; no scene is taken from the caller.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * The caller picks the target through wxScene, for example SendMessageToWX.Req.WXSceneSession
     * or WXSceneTimeline, and the bitmap is sent without scaling.
     */
    public void shareImage(Bitmap bitmap, int wxScene) {
        if (!api.isWXAppInstalled()) {
            ToastUtils2.showToast(YLYKApplication.getInstance(), "请先安装微信");
        }
        final WXImageObject imageObject = new WXImageObject(bitmap);

        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = wxScene;
        api.sendReq(req);
    }


    public void shareMiniProgram(Context context, String webPageUrl, String userName,
                                 String path, String title, String desc, String thumbImageUrl, boolean isWithShareTicket) {
        if (!api.isWXAppInstalled()) {
            ToastUtils2.showToast(YLYKApplication.getInstance(), "请先安装微信");
        }

        // A null or empty webPageUrl falls back to a fixed site, so the card always carries a web
        // page link.
        if (TextUtils.isEmpty(webPageUrl)) {
            webPageUrl = "https://www.sample-course.example";
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webPageUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        miniProgramObj.withShareTicket = isWithShareTicket;

        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        mediaMessage.title = title;                    // 小程序消息title
        mediaMessage.description = desc;             // 小程序消息desc

        // With a URL and a network, the request is sent later from a Glide callback and this
        // method returns first. Otherwise it is sent at once with the launcher icon as the
        // thumbnail.
        if (!TextUtils.isEmpty(thumbImageUrl) && SystemUtils.isNetworkAvailable()) {
            Glide.with(context)
                    .asBitmap()
                    .load(thumbImageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Scales to exactly 420x336 without keeping the aspect ratio, so an
                            // 800x800 download is squeezed into 420x336.
                            Bitmap newBitmap = Bitmap.createScaledBitmap(resource, 420, 336, true);
                            mediaMessage.thumbData = ThumbUtils.bmpToByteArray(newBitmap, true);

                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("miniProgram");
                            req.message = mediaMessage;
                            req.scene = SendMessageToWX.Req.WXSceneSession; // 目前支持会话
                            api.sendReq(req);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // If the download fails, the card still goes out, with the launcher
                            // icon scaled to 150x150 as its thumbnail.
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                            Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            // The decoded icon is recycled because only the scaled copy is passed
                            // to ThumbUtils.
                            bitmap.recycle();
                            mediaMessage.thumbData = ThumbUtils.bmpToByteArray(newbitmap, true);

                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("miniProgram");
                            req.message = mediaMessage;
                            req.scene = SendMessageToWX.Req.WXSceneSession; // 目前支持会话
                            api.sendReq(req);
                        }
                    });
        } else {
            // With no thumbnail URL or no network, the card is sent at once on the calling thread.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle();
            mediaMessage.thumbData = ThumbUtils.bmpToByteArray(newbitmap, true);

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = mediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession; // 目前支持会话
            api.sendReq(req);
        }
    }


    /**
     * The first String is musicDataUrl and the second is musicUrl, so callers must pass them in
     * that order.
     */
    public void shareMusic(Context context, String musicDataUrl,String musicUrl, String thumbImageUrl, String title, String desc, int wxScene) {
        if (!api.isWXAppInstalled()) {
            ToastUtils2.showToast(YLYKApplication.getInstance(), "请先安装微信");
        }
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        music.musicDataUrl = musicDataUrl;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = title;
        msg.description = desc;
        // 设置缩略图
        if (!TextUtils.isEmpty(thumbImageUrl) && SystemUtils.isNetworkAvailable()) {
            // Only onResourceReady is overridden, so the request is sent only after the thumbnail
            // loads. Glide ties the load to the lifecycle of this context.
            Glide.with(context)
                    .asBitmap()
                    .load(thumbImageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap newbitmap = Bitmap.createScaledBitmap(resource, 150, 150, true);
                            msg.thumbData = ThumbUtils.bmpToByteArray(newbitmap, true);

                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("music");
                            req.message = msg;
                            req.scene = wxScene;
                            api.sendReq(req);
                        }
                    });
        } else {
            // With no URL or no network, the 150x150 launcher icon is the thumbnail and the
            // request is sent at once.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle();
            msg.thumbData = ThumbUtils.bmpToByteArray(newbitmap, true);

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("music");
            req.message = msg;
            req.scene = wxScene;
            api.sendReq(req);
        }
    }


    public void shareWebpage(Context context, String contentUrl, String thumbImageUrl, String title, String desc, int wxScene) {
        if (!api.isWXAppInstalled()) {
            ToastUtils2.showToast(YLYKApplication.getInstance(), "请先安装微信");
        }
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = contentUrl;

        // A null or empty title or description is replaced by fixed texts, so the shared card
        // never shows blank fields.
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // 标题
        if (!TextUtils.isEmpty(title)) {
            msg.title = title;
        } else {
            msg.title = "示例课堂";
        }
        //描述
        if (!TextUtils.isEmpty(desc)) {
            msg.description = desc;
        } else {
            msg.description = "学无用的英文 做自由的灵魂";
        }
        // 设置缩略图
        if (!TextUtils.isEmpty(thumbImageUrl) && SystemUtils.isNetworkAvailable()) {
            // As in shareMusic, only the success callback sends. The request goes out once the
            // thumbnail has been scaled to 150x150.
            Glide.with(context)
                    .asBitmap()
                    .load(thumbImageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap newbitmap = Bitmap.createScaledBitmap(resource, 150, 150, true);
                            msg.thumbData = ThumbUtils.bmpToByteArray(newbitmap, true);

                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = wxScene;
                            api.sendReq(req);
                        }
                    });
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle();
            msg.thumbData = ThumbUtils.bmpToByteArray(newbitmap, true);

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = wxScene;
            api.sendReq(req);
        }
    }

    /**
     * Asks for the snsapi_userinfo scope with a fixed state "ylyk". The authorization result does
     * not come back from this method, because sendReq only dispatches the request.
     */
    public void sendLoginAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "ylyk";
        api.sendReq(req);
    }

    /**
     * orderBean must be non-null. The install check only shows a toast, and the payment request is
     * sent either way.
     */
    public void pay(CreateCourseOrderBean.DataBean orderBean) {
        if (!api.isWXAppInstalled()) {
            ToastUtils2.showToast(YLYKApplication.getInstance(), "未检测到微信应用，支付失败");
        }
        sendPayRequest(orderBean.getPartnerid(), orderBean.getPrepayid(), orderBean.getNoncestr(), orderBean.getTimestamp(), orderBean.getSign());
    }

    /**
     * Every field except appId, extData and packageValue is copied unchanged from the arguments,
     * and those three are constants.
     */
    public void sendPayRequest(String partnerid, String prepayid, String noncestr,
                               String timestamp, String sign) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        request.extData = "app data";
        request.packageValue = "Sign=WXPay";
        api.sendReq(request);
    }


}
