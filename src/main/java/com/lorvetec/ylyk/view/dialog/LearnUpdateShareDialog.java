/*
 * Shows a full-width bottom dialog that shares a web link to WeChat, either to a chat or to the
 * timeline. The caller fills the content with setShareInfo and may add a listener with
 * setShareClickListener before the user taps. onViewClicked first notifies that listener. It then
 * builds a message with the link, title, description and a 150×150 thumbnail and sends it through
 * WeChatManager's API. Each tap, including close, ends with dismiss(). Views are bound with
 * ButterKnife when the dialog is built and unbound in onDestroyView.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.wxapi.ThumbUtils;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 分享到好友和朋友圈
 */

@NBSInstrumented
public class LearnUpdateShareDialog extends DialogFragment {
    /**
     * Set when the dialog is built; onDestroyView unbinds through it, so the dialog must have been
     * created first.
     */
    Unbinder unbinder;
    @BindView(R.id.close_dialog)
    TextView closeDialog;
    @BindView(R.id.share2people)
    AutoRelativeLayout share2people;
    @BindView(R.id.share2pengyouquan)
    AutoRelativeLayout share2pengyouquan;
    @BindView(R.id.share2people_img)
    ImageView share2peopleImg;
    @BindView(R.id.share2people_fl)
    FrameLayout share2peopleFl;
    @BindView(R.id.share2pengyouquan_img)
    ImageView share2pengyouquanImg;
    @BindView(R.id.share2pengyouquan_fl)
    FrameLayout share2pengyouquanFl;

    /**
     * These share fields are read only when a share button is tapped, so setShareInfo takes effect
     * as long as it runs before the tap.
     */
    private String shareTitle;
    private String shareDescription;
    private String imagePath;
    private String contentType;
    private String contentId;
    private View.OnClickListener shareClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs a host activity, since getActivity() is used for both the dialog and the inflater.
        Dialog dialog = new Dialog(getActivity(), R.style.FreeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_free_share_bottom, null, false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Bottom gravity with MATCH_PARENT width gives a full-width sheet along the bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        // The views exist only inside this dialog, so the @BindView fields and the @OnClick
        // handler work only after this bind.
        unbinder = ButterKnife.bind(this, view);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.share2people, R.id.share2pengyouquan, R.id.close_dialog})
    public void onViewClicked(View view) {
        // Runs before any sharing, for all three bound views, including close.
        if (null != shareClickListener) {
            shareClickListener.onClick(view);
        }
        switch (view.getId()) {
            case R.id.share2people:
                // 微信分享到好友
                try {
                    String title = shareTitle;
                    String url;
                    // A null contentType or any other value takes the channel path. contentId is
                    // appended as a string, so an unset id appears as "null".
                    if ("Video".equals(contentType)) {
                        url = "https://share.example/free-share/index.html?#/video/" + contentId;
                    } else {
                        url = "https://share.example/free-share/index.html?#/channel/" + contentId;
                    }
                    String mImagePath = imagePath;
                    // 微信分享
                    WXMediaMessage msg = new WXMediaMessage();
                    WXWebpageObject wxWebpageObject = new WXWebpageObject();
                    wxWebpageObject.webpageUrl = url;
                    msg.mediaObject = wxWebpageObject;
                    msg.title = title;
                    msg.description = shareDescription != null ? shareDescription : "快下载晴川学堂，看英语短视频吧";
                    Bitmap bmp;
                    Bitmap thumbBmp;
                    // Both sides are forced to 150, whatever the source's aspect ratio.
                    int TARGET_SIZE = 150;
                    if (null == mImagePath) {
                        bmp = NBSBitmapFactoryInstrumentation.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher);
                        thumbBmp = Bitmap.createScaledBitmap(bmp, TARGET_SIZE, TARGET_SIZE, true);
                        bmp.recycle();
                        msg.thumbData = ThumbUtils.bmpToByteArray(thumbBmp, true);
                    } else {
                        // When the file cannot be decoded, decodeFile returns null and the scaling
                        // call throws. The catch below then drops the share, and the dialog still
                        // closes.
                        bmp = NBSBitmapFactoryInstrumentation.decodeFile(mImagePath);
                        thumbBmp = Bitmap.createScaledBitmap(bmp, TARGET_SIZE, TARGET_SIZE, true);
                        // createScaledBitmap may return the source itself when no scaling is
                        // needed, so the source is recycled only when it is a different object.
                        if (thumbBmp != bmp) bmp.recycle();
                        msg.thumbData = ThumbUtils.bmpToByteArray(thumbBmp, true);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = generateTransaction("music");
                    req.message = msg;
                    // Chat scene; the timeline branch below builds the same message and differs
                    // only in this value.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    IWXAPI api = WeChatManager.INSTANCE.getApi();
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.share2pengyouquan:
                // 微信分享到朋友圈
                try {
                    String title = shareTitle;
                    String url;
                    if ("Video".equals(contentType)) {
                        url = "https://share.example/free-share/index.html?#/video/" + contentId;
                    } else {
                        url = "https://share.example/free-share/index.html?#/channel/" + contentId;
                    }
                    String mImagePath = imagePath;
                    // 微信分享
                    WXMediaMessage msg = new WXMediaMessage();
                    WXWebpageObject wxWebpageObject = new WXWebpageObject();
                    wxWebpageObject.webpageUrl = url;
                    msg.mediaObject = wxWebpageObject;
                    msg.title = title;
                    msg.description = shareDescription != null ? shareDescription : "快下载晴川学堂，看英语短视频吧";
                    Bitmap bmp;
                    Bitmap thumbBmp;
                    int TARGET_SIZE = 150;
                    if (null == mImagePath) {
                        bmp = NBSBitmapFactoryInstrumentation.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher);
                        thumbBmp = Bitmap.createScaledBitmap(bmp, TARGET_SIZE, TARGET_SIZE, true);
                        bmp.recycle();
                        msg.thumbData = ThumbUtils.bmpToByteArray(thumbBmp, true);
                    } else {
                        bmp = NBSBitmapFactoryInstrumentation.decodeFile(mImagePath);
                        thumbBmp = Bitmap.createScaledBitmap(bmp, TARGET_SIZE, TARGET_SIZE, true);
                        if (thumbBmp != bmp) bmp.recycle();
                        msg.thumbData = ThumbUtils.bmpToByteArray(thumbBmp, true);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = generateTransaction("music");
                    req.message = msg;
                    // Timeline scene; everything else matches the chat branch above.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    IWXAPI api = WeChatManager.INSTANCE.getApi();
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reached after every tap, including when building or sending the share failed.
        dismiss();
    }

    /**
     * Appends the current time in milliseconds to type. For example, type "music" at time 1000
     * gives "music1000", and a null type gives the digits alone.
     */
    private String generateTransaction(String type) {
        return null == type ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
    }

    /**
     * Fills the share before a tap. Only contentType "Video" gives a video link; null description
     * and image path fall back to the fixed text and the launcher icon.
     */
    public void setShareInfo(String contentType, String contentId, String shareTitle, String shareDescription, String imagePath) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.imagePath = imagePath;
    }

    /**
     * The listener runs before the share is sent, and for the close button too.
     */
    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The performance trace starts before the fragment's own creation runs.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This override and the ones below forward lifecycle events to the tracking libraries, in
        // the same order as the other dialog's overrides.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
