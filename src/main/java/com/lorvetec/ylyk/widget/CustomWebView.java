/*
 * Wraps the bridge web view so it can be pinned to a fixed pixel height and set itself up when
 * placed in a container. Callers place it with attachTo, which configures the settings, gives it
 * full-width, wrap-content layout params and adds it to the container. setHeight can be called
 * before or after attaching; the height only takes effect in onMeasure. release detaches the view
 * from the remembered container and destroys it, so it has to be the last call on the instance.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebSettings;
import com.lorvetec.ylyk.utils.jsBridge.BridgeWebView;

public class CustomWebView extends BridgeWebView {

    /**
     * Set only by attachTo; while it is null, release skips the removal step and only stops and
     * destroys the view.
     */
    private ViewGroup parent;

    /**
     * 如果设置了 forcedHeight ,则会按这个高度设置 webview 的高度，否则采用默认的高度
     */
    private int forcedHeight = 0;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Built on every pass, even when unused; for example forcedHeight 600 gives an EXACTLY 600
        // spec, whatever height the parent offered.
        int exactlyHeight = MeasureSpec.makeMeasureSpec(forcedHeight,
                MeasureSpec.EXACTLY);

        // Zero is the "not forced" value, so a height of 0 can never be forced and falls through
        // to the parent's spec.
        if (forcedHeight != 0) {
            super.onMeasure(widthMeasureSpec, exactlyHeight);

            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置 webview 的高度，在 onMeasure 中会强制使用这个高度
     */
    public void setHeight(int height) {
        // Only stores the value; the new height is used at the next measure pass.
        this.forcedHeight = height;
        getView();
    }

    /**
     * 初始化 WebSettings，并添加到 parentNode 中
     */
    public void attachTo(ViewGroup parentNode) {
        // Remembered so that release can later remove the view from this same container.
        this.parent = parentNode;
        WebSettings webSettings = this.getSettings();
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        // 禁用文件访问
        webSettings.setAllowFileAccess(false);
        // Pages loaded from file URLs may not read other files or reach other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed-content mode is only set from API 21 on; the value passed is the platform
        // WebSettings constant, not one from the SDK settings class.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置字体大小不会随系统字体大小变化
        webSettings.setTextZoom(100);

        // 这里 如果通过 setHeight 来设置了高度，会在 onMeasure 中使用，不会使用这里设置的值
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The WRAP_CONTENT height only applies while forcedHeight is 0.
        setLayoutParams(params);

        // ViewGroup.addView throws if the view already has a parent, so a second attachTo without
        // release first fails.
        parentNode.addView(this);

    }


    /**
     * 从父节点移除并销毁 webview
     */
    public void release() {
        if (parent != null) {
            parent.removeView(this);
        }
        // Loading is stopped and children are removed before destroy, which is last because the
        // view must not be used after it.
        stopLoading();
        removeAllViewsInLayout();
        removeAllViews();
        destroy();
    }


}
