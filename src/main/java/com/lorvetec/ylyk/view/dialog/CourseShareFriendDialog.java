/*
 * A bottom sheet lets the user share a course web page either to a WeChat chat or to WeChat
 * Moments. Callers create it with newInstance, fill in the page URL, title, description, thumbnail
 * path and course info through the setters, and then show it. onCreateDialog builds the window and
 * binds the views; onViewClicked handles the two share rows and the close button. Each share
 * builds a web-page message with a 150 by 150 thumbnail, sends it through the WeChatManager API
 * and records a "shareFriend" analytics event naming the channel. Every click ends in dismiss.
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
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.wxapi.ThumbUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享给好友的选择dialog
 */
@NBSInstrumented
public class CourseShareFriendDialog extends DialogFragment {
    /**
     * Created in onCreateDialog from the inflated root view and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.share2people)
    AutoRelativeLayout share2people;
    @BindView(R.id.share2pengyouquan_img)
    ImageView share2pengyouquanImg;
    @BindView(R.id.share2pengyouquan)
    AutoRelativeLayout share2pengyouquan;
    @BindView(R.id.share2people_img)
    ImageView share2peopleImg;
    @BindView(R.id.close_dialog)
    TextView closeDialog;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_title_desc)
    TextView dialogTitleDesc;
    @BindView(R.id.share2people_fl)
    FrameLayout share2peopleFl;
    @BindView(R.id.share2pengyouquan_fl)
    FrameLayout share2pengyouquanFl;
    /**
     * Share content comes in through the setters. These are plain fields, kept in the saved
     * state so a rebuilt dialog shares the same page.
     */
    private String description;
    private String thumbPath;
    private String webpageUrl;
    private String title;

    private View.OnClickListener clickListener;
    private String courseId;
    private String courseTitle;

    /**
     * The arguments bundle stays empty; all share content is supplied through the setters instead
     * of the arguments.
     */
    public static CourseShareFriendDialog newInstance() {
        Bundle args = new Bundle();
        CourseShareFriendDialog fragment = new CourseShareFriendDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.FreeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_free_share_bottom, null, false);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binding needs the inflated rootView, which holds every id this fragment binds; a missing
        // id makes bind throw.
        unbinder = ButterKnife.bind(this, rootView);
        // Both title lines are forced visible, whatever visibility the shared layout gives them.
        dialogTitle.setVisibility(View.VISIBLE);
        dialogTitleDesc.setVisibility(View.VISIBLE);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.share2people, R.id.share2pengyouquan, R.id.close_dialog})
    public void onViewClicked(View view) {

        if (clickListener != null) {
            clickListener.onClick(view);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        // The close id has no work of its own here; it falls through to the dismiss after the
        // switch.
        switch (view.getId()) {
            case R.id.close_dialog:
                break;
            case R.id.share2people:
                try {
                    //微信分享(微信好友)
                    WXMediaMessage msg = new WXMediaMessage();
                    WXWebpageObject webpage = new WXWebpageObject();

                    webpage.webpageUrl = webpageUrl;

                    msg.mediaObject = webpage;
                    msg.title = title;
                    // Only null falls back to the default slogan; an empty description is sent as
                    // it is.
                    if (description != null) {
                        msg.description = description;
                    } else {
                        msg.description = "学无用的英文，做自由的灵魂";
                    }

                    Bitmap bmp;
                    // A null or empty path uses the launcher icon; any other path is decoded from
                    // the file. If decoding yields null, createScaledBitmap throws, the outer
                    // catch skips the send, and the dialog still closes.
                    if (thumbPath == null || "".equals(thumbPath)) {
                        bmp = NBSBitmapFactoryInstrumentation.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher);
                    } else {
                        bmp = NBSBitmapFactoryInstrumentation.decodeFile(thumbPath);
                    }

                    // Scales to exactly 150 by 150 whatever the aspect ratio, so a 600 by 300
                    // image is squeezed into a square; true turns on filtering for a smoother
                    // result.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    // The full-size source is freed at once; only the scaled copy is kept. A source
                    // already 150 x 150 comes back as the copy itself and is freed after conversion.
                    if (thumbBmp != bmp) bmp.recycle();
                    msg.thumbData = ThumbUtils.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The tag is the type followed by the current milliseconds: for example, type
                    // "image" at millisecond 1234 gives "image1234".
                    req.transaction = buildTransaction("image");
                    req.message = msg;
                    // WXSceneSession sends the message to a single WeChat chat; the Moments branch
                    // below uses WXSceneTimeline instead.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    WeChatManager.INSTANCE.getApi().sendReq(req);
                    // This inner catch means a JSON error loses only the analytics event, because
                    // the share request has already been sent.
                    try {
                        JSONObject propObj = new JSONObject();
                        propObj.put("courseID", courseId);
                        propObj.put("courseTitle", courseTitle);
                        propObj.put("channel", "微信好友");
                        AnalyticsUtils.trackEvent("shareFriend", propObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.share2pengyouquan:

                try {
                    //微信分享(微信朋友圈)
                    WXMediaMessage wxMediaMessage = new WXMediaMessage();
                    WXWebpageObject webpageObj = new WXWebpageObject();

                    webpageObj.webpageUrl = webpageUrl;

                    wxMediaMessage.mediaObject = webpageObj;

                    wxMediaMessage.title = title;
                    if (description != null) {
                        wxMediaMessage.description = description;
                    } else {
                        wxMediaMessage.description = "学无用的英文，做自由的灵魂";
                    }

                    Bitmap bmpCircle;
                    if (thumbPath == null || "".equals(thumbPath)) {
                        // Same thumbnail rule as the chat branch: a null or empty path uses the
                        // launcher icon.
                        bmpCircle = NBSBitmapFactoryInstrumentation.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher);
                    } else {
                        bmpCircle = NBSBitmapFactoryInstrumentation.decodeFile(thumbPath);
                    }

                    Bitmap thumbBmpCircle = Bitmap.createScaledBitmap(bmpCircle, 150, 150, true);
                    if (thumbBmpCircle != bmpCircle) bmpCircle.recycle();
                    wxMediaMessage.thumbData = ThumbUtils.bmpToByteArray(thumbBmpCircle, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("image");
                    req.message = wxMediaMessage;
                    // WXSceneTimeline posts to WeChat Moments rather than to a single chat.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    WeChatManager.INSTANCE.getApi().sendReq(req);
                    try {
                        JSONObject propObj = new JSONObject();
                        propObj.put("courseID", courseId);
                        propObj.put("courseTitle", courseTitle);
                        propObj.put("channel", "朋友圈");
                        AnalyticsUtils.trackEvent("shareFriend", propObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Every path closes the dialog, including close, both shares and failed shares.
        dismiss();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    private String buildTransaction(final String type) {
        // A null type gives the milliseconds alone, with no prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both values are used only as properties of the analytics events sent after a share.
     */
    public void setCourseInfo(String courseID, String courseTitle) {
        this.courseId = courseID;
        this.courseTitle = courseTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // A recreated dialog keeps the share its caller filled in.
        if (savedInstanceState != null) {
            // A fresh instance has no saved state, so values set through the setters before
            // showing are left untouched.
            description = savedInstanceState.getString("description");
            thumbPath = savedInstanceState.getString("thumbPath");
            webpageUrl = savedInstanceState.getString("webpageUrl");
            title = savedInstanceState.getString("title");
            courseId = savedInstanceState.getString("courseId");
            courseTitle = savedInstanceState.getString("courseTitle");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The keys written here must match those read back in onCreate, or restored fields come
        // back null.
        super.onSaveInstanceState(outState);
        outState.putString("description", description);
        outState.putString("thumbPath", thumbPath);
        outState.putString("webpageUrl", webpageUrl);
        outState.putString("title", title);
        outState.putString("courseId", courseId);
        outState.putString("courseTitle", courseTitle);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
