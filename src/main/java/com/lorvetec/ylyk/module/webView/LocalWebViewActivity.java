/*
 * Shows one URL, passed as the "extraData" extra, in a WebView with JavaScript and file access
 * turned off. The static open methods are the entry points. initView reads the extras and sets the
 * single flag external. That flag both shows or hides the title bar and, through
 * getContentTopOffset, picks the top inset. A scroll listener hides the floating go-back view once
 * the page is scrolled far, and the back key steps through the WebView history before closing the
 * screen.
 */
package com.lorvetec.ylyk.module.webView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.bugly.crashreport.CrashReport;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

public class LocalWebViewActivity extends BaseActivity {

    @BindView(R.id.wv_local)
    WebView mLocalWebView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private String url;
    private boolean external;

    /**
     * Sends no showTitle extra, so initView falls back to the URL test to decide the title bar.
     */
    public static void open(Context context, String data) {
        Intent intent = new Intent(context, LocalWebViewActivity.class);
        intent.putExtra("extraData", data);
        context.startActivity(intent);
    }

    /**
     * Passing showTitle overrides the URL test: true shows the title bar and keeps the base top
     * offset, while false hides it and uses zero.
     */
    public static void open(Context context, String data, boolean showTitle) {
        Intent intent = new Intent(context, LocalWebViewActivity.class);
        intent.putExtra("extraData", data);
        intent.putExtra("showTitle", showTitle);
        context.startActivity(intent);
    }

    @BindView(R.id.view_go_back)
    View mViewGoBack;

    @Override
    protected void initView() {
        showLoadingDialog();
        url = getIntent().getStringExtra("extraData");
        // A null or empty URL ends setup here after a toast. Nothing is loaded and no listeners
        // are attached, including the go-back click.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.showToast(this, "网址为空");
            return;
        }
        // Unless the caller passes showTitle, a page counts as internal only when its URL contains
        // this substring. That choice drives the title bar here and the top offset in getContentTopOffset.
        external = getIntent().hasExtra("showTitle")
                ? getIntent().getBooleanExtra("showTitle", false)
                : !url.contains("app.example/");
        LogUtils.error(">>>>>>>>>>>>>>>浏览器链接", url);
        LogUtils.error(">>>>>>>>>>>>>>>showTitle", external);
        WebSettings settings = mLocalWebView.getSettings();
        // Scripting, file: URL access and script-opened windows are all disabled, so pages render
        // as plain documents.
        settings.setJavaScriptEnabled(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        mLocalWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // external is the only input to title visibility, and the same value later decides
        // getContentTopOffset.
        rlTitle.setVisibility(external ? View.VISIBLE : View.GONE);
        mLocalWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.error(">>>>>>>>>>>>shouldOverrideUrlLoading");
                // Calling super keeps the default WebViewClient result, so tapped links keep
                // loading inside this WebView; the override only logs.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mLocalWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                LogUtils.error(">>>>>>>>>>>>shouldOverrideUrlLoading");
            }
        });
        WebView webView = mLocalWebView;
        webView.loadUrl(url);
        // The same view and URL are also passed to the analytics JS bridge hook after the load
        // starts.
        JSHookAop.loadUrl(webView, url);
        mViewGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The screen is finished first, and the tracking call only records the click.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // View.setOnScrollChangeListener needs API 23, so on older devices the go-back view is
        // never hidden by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mLocalWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    try {
                        // getContentHeight is in CSS pixels, so multiplying by the scale gives the
                        // rendered height, which is compared with the visible bottom edge (view
                        // height plus scroll).
                        float contentHeight = mLocalWebView.getContentHeight() * mLocalWebView.getScale();
                        float viewHeightWithScrollH = mLocalWebView.getHeight() + mLocalWebView.getScrollY();
                        float offset = Math.abs(contentHeight - viewHeightWithScrollH);
                        // Within one pixel of the bottom the listener returns without touching
                        // visibility, so the go-back view keeps its current state there.
                        if (offset < 1) {
                            return;
                        }

                        // The threshold is 180 pixels: at scrollY 200 the view is hidden, and at
                        // scrollY 50 or at the top it shows again.
                        if (mLocalWebView.getScrollY() >= 180 && mLocalWebView.getScrollY() != 0) {
                            mViewGoBack.setVisibility(View.GONE);
                        } else {
                            mViewGoBack.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Exceptions are reported to Bugly and logged rather than escaping the
                        // scroll callback.
                        CrashReport.postCatchedException(e);
                        LogUtils.error(">>>>>>>>>>>exception:" + e);
                    }
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_web_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the key-down of BACK is handled. It goes to the previous page while WebView
                // history exists and closes the screen once none is left, and returning true stops
                // the default back handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mLocalWebView.canGoBack()) {
                        mLocalWebView.goBack(); // goBack()表示返回WebView的上一页面
                    } else {
                        finish();
                    }
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * This screen sends no requests, so it supplies no presenter.
     */
    @Override
    protected RequestSender createPresenter() {
        return null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected int getContentTopOffset() {
        // Internal pages get a top inset of 0 so content starts at the very top; external ones
        // keep the base class offset.
        if (external) {
            return super.getContentTopOffset();
        } else {
            return 0;
        }
    }

    /**
     * The result variants add needResult=true but never set showTitle, so the URL test decides the
     * title bar.
     */
    public static void open(Activity context, String data, int requestCode) {
        Intent intent = new Intent(context, LocalWebViewActivity.class);
        intent.putExtra("extraData", data);
        intent.putExtra("needResult",true);
        context.startActivityForResult(intent, requestCode);
    }

    public static void open(Fragment context, String data, int requestCode) {
        // context.getContext() must be non-null, so the fragment has to be attached. The result
        // then returns to the fragment's onActivityResult.
        Intent intent = new Intent(context.getContext(), LocalWebViewActivity.class);
        intent.putExtra("extraData", data);
        intent.putExtra("needResult",true);
        context.startActivityForResult(intent, requestCode);
    }

}
