/*
 * Shows a popup with a preview image loaded from the share bean's path and four buttons: save the
 * image, share to a WeChat chat, share to WeChat moments, or close. The constructor inflates the
 * layout, binds views and clicks through ButterKnife, starts the Glide load and builds the popup,
 * and showAt then displays it. Each click dismisses the popup first. For the two share buttons it
 * then picks shareImage, shareMusic or shareWebpage from the bean's type and passes the scene
 * field that matches the button. The preview ImageView is shared state: image sharing, webpage
 * thumbnails and saving all read their bitmap back out of it.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.WXShareBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.utils.ImageSaveUtils;
import com.lorvetec.ylyk.widget.PopupHelper;
import com.lorvetec.ylyk.wxapi.ThumbUtils;

public class PopCalendarShare {
    private PopupHelper popup;
    private Activity activity;
    /**
     * Holds the path, type, url, title and description that the share and save actions read; it is
     * set once in the constructor.
     */
    private WXShareBean shareBean;
    /**
     * These values are assigned to the request's scene: sceneSession is used by the chat button
     * and sceneTimeline by the moments button.
     */
    private int sceneSession = 0;
    private int sceneTimeline = 1;

    /**
     * Filled by ButterKnife.bind in the constructor. The Glide load puts the preview here, and
     * later clicks read the bitmap back from it.
     */
    @BindView(R.id.iv_share_img)
    ImageView ivShareImg;
    @BindView(R.id.tv_save_img)
    TextView tvSaveImg;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_pengyouquan)
    TextView tvPengyouquan;
    @BindView(R.id.tv_close)
    TextView tvClose;

    @SuppressLint("InflateParams")
    public PopCalendarShare(BaseActivity activity, String content, WXShareBean bean) {
        this.activity = activity;
        this.shareBean = bean;
        // Inflated with no parent because the view becomes the popup's content, so no layout
        // params from a parent apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_calendar_share, null);
        // Binding must happen before the Glide call below, since ivShareImg stays null until then.
        ButterKnife.bind(this, view);

        // Glide loads asynchronously, so right after construction the ImageView may not yet hold a
        // bitmap; the share and save paths check for that before reading it.
        Glide.with(activity).load(bean.getAbsolutePath()).into(ivShareImg);
        popup = new PopupHelper.Builder(activity)
                .setAnimationStyle(R.style.Theme_AppCompat_Dialog_Default)
                .setContentView(view)
                .setSize(activity, 375, -1)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .build();
    }

    /**
     * Gives each request an id made of the type followed by the current millisecond count, such as
     * "img" plus the time. A null type yields only the time.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享图片
     */
    private void shareImage(int scene) {
        Bitmap image;
        // An empty path falls back to the launcher icon. Otherwise the bitmap is taken from the
        // ImageView, and nothing is sent while it holds no BitmapDrawable.
        if (TextUtils.isEmpty(shareBean.getAbsolutePath())) {
            image = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        } else if (ivShareImg.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ivShareImg.getDrawable()).getBitmap() != null) {
            image = ((BitmapDrawable) ivShareImg.getDrawable()).getBitmap();
        } else {
            return;
        }

        //初始化一个WXImageObject对象，填写分享的图片
        WXImageObject imgObj = new WXImageObject(image);

        //初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        msg.thumbData = ThumbUtils.compressToThumb(Bitmap.createScaledBitmap(image, 150, 150, true), true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;

        //调用api接口发送数据到微信
        WeChatManager.INSTANCE.getApi().sendReq(req);
    }

    private void shareMusic(int scene) {
        // init WXMusicObject
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = "http://www.qq.com";
        music.musicLowBandUrl = "http://www.qq.com";
        music.musicDataUrl = "http://media.example/music/sample.mp3";
        music.musicLowBandDataUrl = "http://media.example/music/sample.mp3";

        // WXMediaMessage
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = "Music Title";
        msg.description = "Music Album";
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);

        // The launcher icon is scaled to 150 by 150, and the original is then recycled because
        // only the scaled copy is used afterwards.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = ThumbUtils.compressToThumb(thumbBmp, true);

        // Construct an Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = scene;

        // 调用api接口发送数据到微信
        WeChatManager.INSTANCE.getApi().sendReq(req);
    }

    /**
     * 分享网页
     */
    private void shareWebpage(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        // Url, title and description come straight from the bean. The thumbnail is the ImageView's
        // bitmap, or the launcher icon for an empty path or while no BitmapDrawable is shown.
        webpage.webpageUrl = shareBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getDescription();
        Bitmap bitmap;
        if (TextUtils.isEmpty(shareBean.getAbsolutePath()) || !(ivShareImg.getDrawable() instanceof BitmapDrawable)) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        } else {
            bitmap = ((BitmapDrawable) ivShareImg.getDrawable()).getBitmap();
        }
        // The thumbnail is scaled to 150 by 150 whichever source bitmap was chosen above.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = ThumbUtils.compressToThumb(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        WeChatManager.INSTANCE.getApi().sendReq(req);
    }

    /**
     * Anchored at the parent's top-start corner with no offset; the popup's size comes from the
     * builder in the constructor.
     */
    public void showAt(View parent) {
        popup.showAtLocation(parent, Gravity.TOP | Gravity.START, 0, 0);
    }

    @OnClick({R.id.tv_save_img, R.id.tv_wechat, R.id.tv_pengyouquan, R.id.tv_close})
    public void onViewClicked(View view) {
        // Dismissing before the switch means every button, including close, closes the popup, so
        // the close case has nothing left to do.
        popup.dismiss();

        switch (view.getId()) {
            case R.id.tv_save_img: // 保存图片
                Bitmap shareImg;
                // Uses the same choice as shareImage: the launcher icon for an empty path, the
                // loaded preview otherwise, and nothing is saved while the preview isn't yet a
                // loaded bitmap.
                if (TextUtils.isEmpty(shareBean.getAbsolutePath())) {
                    shareImg = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                } else if (ivShareImg.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) ivShareImg.getDrawable()).getBitmap() != null) {
                    shareImg = ((BitmapDrawable) ivShareImg.getDrawable()).getBitmap();
                } else {
                    return;
                }
                ImageSaveUtils.saveBitmap(activity, shareImg);
                break;
            case R.id.tv_wechat: // 分享微信好友

                if (shareBean == null) {
                    return;
                }
                int wechatShareType = shareBean.getType();

                // Type 1 shares the image, 2 shares music and 3 shares a webpage; any other type
                // sends nothing.
                switch (wechatShareType) {
                    case 1: //分享图片
                        shareImage(sceneSession);
                        break;
                    case 2://分享音乐
                        shareMusic(sceneSession);
                        break;
                    case 3://分享url
                        shareWebpage(sceneSession);
                        break;
                }

                break;
            case R.id.tv_pengyouquan: // 分享微信朋友圈

                if (shareBean == null) {
                    return;
                }
                int shareType = shareBean.getType();

                // Mirrors the chat branch, but passes sceneTimeline so the request targets
                // moments.
                switch (shareType) {
                    case 1: //分享图片
                        shareImage(sceneTimeline);
                        break;
                    case 2://分享音乐
                        shareMusic(sceneTimeline);
                        break;
                    case 3://分享url
                        shareWebpage(sceneTimeline);
                        break;
                }

                break;
            case R.id.tv_close:

                break;
        }
    }
}
