/*
 * Supplies the loading and error overlay used by the Gloading library. getView splits a
 * colon-separated string from the holder's data into top padding, server code and server message,
 * reuses or creates a GlobalLoadingStatusView, and hands it the requested state. The inner view
 * inflates one layout with a loading section and an error section and switches their visibility by
 * state code. setStatus posts that switch to the view's message queue, so it happens after the
 * current call returns. Retry checks the network, hides the overlay and runs the holder's retry
 * task; back posts an EventBus event. The skin type picks the icons and background for three of
 * the states.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.android.loading.Gloading;

import com.baijiayun.liveshow.ui.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

/*
 *
 * 页面加载和加载错误状态视图控制
 */

public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder metaData, View contentView, int actionState) {
        GlobalLoadingStatusView globalLoadingStatusView = null;
        try {
            // A view handed back from an earlier call is reused; anything else leads to a new view
            // being created below.
            if (contentView != null && contentView instanceof GlobalLoadingStatusView) {
                globalLoadingStatusView = ((GlobalLoadingStatusView) contentView);
            }
            // 格式: 顶部内边距:severCode:severMessage
            String[] _temp = ((String) (metaData.getData())).split(":");
            String severCode = "";
            if (_temp.length > 1) {
                severCode = _temp[1];
            }
            String severMessage = "";
            if (_temp.length > 2) {
                severMessage = _temp[2];
            }
            if (null == globalLoadingStatusView) {
                // The padding is parsed only when a new view is created, so a reused view keeps
                // its first padding and retry task. A non-numeric first part throws here and is
                // caught below.
                globalLoadingStatusView = new GlobalLoadingStatusView(metaData.getContext(), metaData.getRetryTask(), Integer.valueOf(_temp[0]));
            }
            globalLoadingStatusView.setStatus(actionState, severMessage, severCode);
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Null when an exception happened before any view was found or created.
        return globalLoadingStatusView;
    }




    class GlobalLoadingStatusView extends RelativeLayout {
        private final RelativeLayout loadingLayout;
        private final RelativeLayout errorLayout;
        private final TextView retryButton;
        private final TextView messageText;
        private final ImageView statusIcon;
        private final ImageView backButton;
        private final String title = "";
        private final String subtitle = "";
        private final View rootView;

        public GlobalLoadingStatusView(Context context, final Runnable retry, int status_bar_height) {
            super(context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflating with this view as root and attach set to true returns this view itself, so
            // hiding rootView hides the whole overlay.
            rootView = layoutInflater.inflate(2131559062, this, true);
            // Pushes the content down by the pixel value taken from the data string.
            rootView.setPadding(0, status_bar_height, 0, 0);
            loadingLayout = rootView.findViewById(2131363972);
            errorLayout = rootView.findViewById(2131363981);
            statusIcon = rootView.findViewById(2131363109);
            backButton = rootView.findViewById(R.id.iv_back);
            messageText = rootView.findViewById(2131364754);
            retryButton = rootView.findViewById(2131364639);

            retryButton.setOnClickListener((v) -> {
                onRetryClick(retry, context, v);
            });
            backButton.setOnClickListener((v) -> {
                // The back button does nothing here except post this string event for subscribers;
                // this class makes it visible only in state 73783.
                EventBus.getDefault().post("video_no_network_back");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @SensorsDataInstrumented
        private void onRetryClick(final Runnable retry, Context context, View v) {
            try {
                // When offline, only a toast is shown and the current state stays on screen.
                if (SystemUtils.isNetworkAvailable()) {
                    // Because setStatus posts, this hide is queued before any state the retry task
                    // posts, so the task's own later state wins.
                    setStatus(2, "", "");
                    if (null != retry) {
                        retry.run();
                    }
                } else {
                    ToastUtils2.showToast(context, "网络连接不可用，请检查");
                }
            }catch (Exception e){
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
            // The click is tracked on every path, including offline and failed retries.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * 1 shows loading, 2 hides the overlay, and 3, 4, 73769 and 73783 show the error section
         * with fixed icons and a white background. 73778 to 73780 take their icon and background
         * from the skin. 73776 and 73777 only hide one section, and unknown codes change nothing.
         */
        private void showState(int actionState, String severMessage, String severCode) {
            switch (actionState) {
                case 1:
                    rootView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(VISIBLE);
                    errorLayout.setVisibility(GONE);
                    break;
                case 2:
                    rootView.setVisibility(GONE);
                    break;
                case 3:
                    rootView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    errorLayout.setVisibility(VISIBLE);
                    errorLayout.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                    retryButton.setVisibility(VISIBLE);
                    statusIcon.setImageResource(2131624410);
                    // Both empty gives the generic text; otherwise the result is "message : code",
                    // so an empty message with code 500 shows " : 500".
                    if ("".equals(severMessage) && "".equals(severCode)) {
                        messageText.setText("服务器异常");
                    } else {
                        messageText.setText(severMessage + " : " + severCode);
                    }
                    break;
                case 4:
                    rootView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    errorLayout.setVisibility(VISIBLE);
                    errorLayout.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                    // INVISIBLE keeps the button's space, so the message and icon do not shift
                    // compared with the retry states.
                    retryButton.setVisibility(INVISIBLE);
                    messageText.setText("该商品已下架");
                    statusIcon.setImageResource(2131624051);
                    break;
                case 73769:
                    rootView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    errorLayout.setVisibility(VISIBLE);
                    errorLayout.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                    retryButton.setVisibility(VISIBLE);
                    messageText.setText("网络不给力，请点击重试");
                    statusIcon.setImageResource(2131624410);
                    break;
                case 73783:
                    // The only state that reveals the back button, and no state hides it again, so
                    // it stays visible through later states.
                    backButton.setVisibility(VISIBLE);
                    rootView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    errorLayout.setVisibility(VISIBLE);
                    errorLayout.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                    retryButton.setVisibility(VISIBLE);
                    messageText.setText("网络不给力，请点击重试");
                    statusIcon.setImageResource(2131624410);
                    break;
                case 73776:
                    errorLayout.setVisibility(GONE);
                    break;
                case 73777:
                    loadingLayout.setVisibility(GONE);
                    break;
                case 73778:
                    // The skin-based icon and background are set before the error section is
                    // shown.
                    applyStatusIcon(actionState);
                    rootView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    errorLayout.setVisibility(VISIBLE);
                    retryButton.setVisibility(VISIBLE);
                    messageText.setText("网络不给力，请点击重试");
                    break;
                case 73779:
                    applyStatusIcon(actionState);
                    rootView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    errorLayout.setVisibility(VISIBLE);
                    retryButton.setVisibility(INVISIBLE);
                    messageText.setText("该商品已下架");
                    break;
                case 73780:
                    applyStatusIcon(actionState);
                    rootView.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    errorLayout.setVisibility(VISIBLE);
                    retryButton.setVisibility(VISIBLE);
                    if ("".equals(severMessage) && "".equals(severCode)) {
                        messageText.setText("服务器异常");
                    } else {
                        messageText.setText(severMessage + " : " + severCode);
                    }
                    break;
            }
        }

        // 按当前皮肤设置状态图标和错误页背景
        private void applyStatusIcon(int actionState) {
            try {
                switch (PlayerState.skinType) {
                    case 0:
                        switch (actionState) {
                            case 73778:
                            case 73780:
                                statusIcon.setImageResource(2131624410);
                                break;
                            case 73779:
                                statusIcon.setImageResource(2131624051);
                                break;
                        }
                        errorLayout.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                        break;
                    case 1:
                        switch (actionState) {
                            case 73778:
                            case 73780:
                                statusIcon.setImageResource(2131624411);
                                break;
                            case 73779:
                                statusIcon.setImageResource(2131624055);
                                break;
                        }
                        errorLayout.setBackgroundColor(getResources().getColor(2131099859));
                        break;
                    case 2:
                        switch (actionState) {
                            case 73778:
                            case 73780:
                                statusIcon.setImageResource(2131624412);
                                break;
                            case 73779:
                                statusIcon.setImageResource(2131624056);
                                break;
                        }
                        errorLayout.setBackgroundColor(getResources().getColor(2131099946));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }

        /**
         * Logs right away but applies the state later through View.post on the UI thread, so
         * callers on other threads do not touch views directly and successive calls are applied in
         * order.
         */
        public void setStatus(final int actionState, final String severMessage, final String severCode) {
            LogUtils.debug(">>>>>>>>>>>setStatus" + actionState, "severMessage:" + severMessage, "severCode:" + severCode);
            rootView.post(()->{
                showState(actionState, severMessage, severCode);
            });
        }
    }

}
