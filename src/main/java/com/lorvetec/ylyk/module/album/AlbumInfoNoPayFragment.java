/*
 * Renders an album's HTML description, passed in as a fragment argument, in a web view that is
 * created only when there is content and attached inside the nested scroll view. newInstance
 * stores the content, initView reads it, and initData builds the web view, registers the
 * "playVideo" JavaScript handler and then loads the page. The handler forwards the page's data to
 * the hosting AlbumCourseActivity. The web view is released on destroy, and both updateHeight and
 * onDestroy skip it when none exists.
 */
package com.lorvetec.ylyk.module.album;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.utils.jsBridge.JsCallback;
import com.lorvetec.ylyk.widget.CustomWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumInfoNoPayFragment extends BaseFragment {
    @BindView(R.id.ll_root_album)
    NestedScrollView llRoot;
    private CustomWebView webView;
    private String content;

    /**
     * The content travels in the arguments Bundle under "albumGoodContent", which initView reads
     * back.
     */
    public static AlbumInfoNoPayFragment newInstance(String albumGoodContent) {
        Bundle args = new Bundle();
        args.putString("albumGoodContent", albumGoodContent);
        AlbumInfoNoPayFragment fragment = new AlbumInfoNoPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_info_nopay_layout;
    }


    private void bindVideoCallback() {
        webView.registerHandler("playVideo", (data, function) -> {
            playVideo(data, function);
        });
    }


    private void playVideo(String data, JsCallback function) {
        try {
            // If the host is not AlbumCourseActivity the cast throws. The exception is caught and
            // printed, so the page's call has no effect.
            AlbumCourseActivity activity = (AlbumCourseActivity) requireActivity();
            activity.playAlbumVideo(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        content = getArguments().getString("albumGoodContent");
    }

    @Override
    protected void initData() {
        // Empty or null content leaves webView null, and later calls check for that.
        if (!TextUtils.isEmpty(content)) {
            webView = new CustomWebView(context);
            // Nested scrolling is turned off, so scrolling is left to the enclosing llRoot.
            webView.setNestedScrollingEnabled(false);
            webView.attachTo(llRoot);
            // The handler is registered before the page loads, so the page can call it as soon as
            // it runs.
            bindVideoCallback();
            webView.loadDataWithBaseURL("http://www.app.example?app5140", content, "text/html", "utf-8", "http://www.app.example");
            JSHookAop.loadDataWithBaseURL(webView, "http://www.app.example?app5140", content, "text/html", "utf-8",
                    "http://www.app.example");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent message) {
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.release();
            // Setting the field to null makes updateHeight and any later destroy skip the released
            // view.
            webView = null;
        }

        super.onDestroy();
    }

    public void updateHeight() {
        if (webView != null) {
            // Pins the web view's height to its current measured height.
            webView.setHeight(webView.getMeasuredHeight());
        }
    }
}
