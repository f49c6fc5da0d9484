/*
 * Shows a centred promotion dialog in one of two modes, chosen by the string passed to
 * setCallbackAndData before the dialog is built. With an empty string it runs the free-offer mode.
 * In that mode loadFreeAlbumInfo fetches an album list into albumList and rewrites the text. The
 * confirm button then either opens login or checks the user's purchased albums and may open a
 * purchase screen for the first album in that list. With a non-empty string, its "title" and
 * "content" fill the dialog and taps only reach the caller's ViewClickCallback. Each dismissal
 * path writes the LOCAL_DIALOG_SHOW_NOW preference as true, and the mode string survives
 * recreation through the saved state.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumPurchaseActivity;
import com.lorvetec.ylyk.activity.purchase.ForeignPayActivity;
import com.lorvetec.ylyk.api.MyBuyAlbumApi;
import com.lorvetec.ylyk.api.PayUpdateApi;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.PayUpdateBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class HomeFreeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned only in onCreateDialog, so dismissDialog and isDialogShowing may be called only
     * after the dialog has been created.
     */
    private Dialog dialog;
    private TextView yesButton, closeButton;
    private View dialogView;
    private ViewClickCallback clickCallback;
    private TextView contentText;
    /**
     * Picks the mode: the empty string means free offer, and any other value is parsed as JSON. It
     * is read once in onCreateDialog, so it must be set before the dialog is built.
     */
    private String dataJson = "";
    /**
     * Filled only by a successful loadFreeAlbumInfo response and read by both purchase-lookup
     * handlers. While it is null or empty, a confirm tap without VIP data opens no purchase
     * screen.
     */
    List<PayUpdateBean.AlbumListBean> albumList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Activity mActivity = getActivity();
        if (mActivity != null) {
            // Without a host activity nothing is built and the method returns null.
            dialog = new Dialog(mActivity, R.style.FreeDialog);

            dialogView = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_free_dialog, null);

            TextView titleText = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
            contentText = (TextView) dialogView.findViewById(R.id.text_content);
            yesButton = (TextView) dialogView.findViewById(R.id.yes);
            closeButton = (TextView) dialogView.findViewById(R.id.close);

            dialog.setContentView(dialogView);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.x = 0;
            // With centre gravity the x and y offsets are measured from the centre, so the window
            // sits 20 px above it. Its width is the full screen width in pixels.
            layoutParams.y = -20;
            layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.alpha = 1.0f;
            dialogWindow.setAttributes(layoutParams);
            dialog.setCanceledOnTouchOutside(true);//外部点击取消
            // Sets the same flag as the onDismiss override below, so the flag ends up true
            // whichever of the two runs.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SpUtils.put(YLApp.getAppContext(), "LOCAL_DIALOG_SHOW_NOW", true);
                }
            });
            yesButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            // Free-offer mode: the request starts first, and the placeholder below stays until its
            // response replaces it.
            if ("".equals(dataJson)) {
                loadFreeAlbumInfo();
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                // The count shown is 80 minus the current minute. For example, at minute 25 it
                // shows 55. Since minutes run 0 to 59, the value stays between 21 and 80 and drops
                // as the hour passes.
                contentText.setText(Html.fromHtml(String.format("恭喜你获得免费参与《外刊精读计划》机会，坚持学习即可全额返费。</br>本期限量1000人，剩余" +
                        "<font color='#00C0AD'>%s</font>个名额", 80 - minute)));
                YLApp ylApp = (YLApp) contentText.getContext().getApplicationContext();
                // Logged-in users get a different confirm label; the click handler branches on the
                // same login check.
                if (YLApp.isLoggedIn()) {
                    yesButton.setText("立即查看");
                }

            } else {
                try {
                    // A parse failure throws before any setText, so the catch leaves every text as
                    // the layout defined it.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(dataJson);
                    contentText.setText(Html.fromHtml(jsonObject.optString("content")));
                    titleText.setText(jsonObject.optString("title"));
                    yesButton.setText("立即续费");
                    closeButton.setText("取消");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return dialog;
        }
        return null;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        SpUtils.put(YLApp.getAppContext(), "LOCAL_DIALOG_SHOW_NOW", true);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Pairs with the exit call at the end. No branch returns early, so the exit is always
        // reached.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only free-offer mode handles the buttons here. In data mode a tap skips the switch and
        // goes straight to the callback below.
        if ("".equals(dataJson)) {
            switch (v.getId()) {
                // Records the choice under the "getVIP" event, closes, and sets the flag; the
                // onDismiss override sets it again.
                case R.id.close: //关闭
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userChoice", "暂不需要");
                        SensorsDataAPI.sharedInstance(v.getContext()).track("getVIP", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dismiss();
                    SpUtils.put(v.getContext(), "LOCAL_DIALOG_SHOW_NOW", true);
                    break;

                case R.id.yes:

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userChoice", "立即领取");
                        AnalyticsUtils.track("getVIP", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    YLApp ylApp1 = (YLApp) v.getContext().getApplicationContext();
                    // Logged in: the purchased-album list decides whether to open a purchase
                    // screen. Otherwise the else branch opens login.
                    if (YLApp.isLoggedIn()) {
                        try {
                            // The Disposable is not kept, so the dismiss() further down does not
                            // cancel this request. Its callbacks run on the main thread after the
                            // dialog has closed and may start a screen then.
                            ApiClient.getInstance()
                                    .create(MyBuyAlbumApi.class)
                                    .getMyBuyAlbums()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<List<AlbumMYPurchaseBean>>() {
                                        @Override
                                        public void onNext(List<AlbumMYPurchaseBean> albumMYPurchaseBeen) {
                                            onBuyAlbumsLoaded(albumMYPurchaseBeen);
                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        // Serialises the list to JSON and caches it under
                                        // MY_BUY_ALBUM_LIST, adding a row when none exists and
                                        // updating it otherwise. It then navigates only when the
                                        // user has no VIP data and owns no album.
                                        public void onBuyAlbumsLoaded(List<AlbumMYPurchaseBean> list) {

                                            Gson gson = new Gson();
                                            String json;
                                            if (!(gson instanceof Gson)) {
                                                json = gson.toJson(list);
                                            } else {
                                                json = NBSGsonInstrumentation.toJson(gson, list);
                                            }
                                            CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                                            // 缓存操作
                                            if (null == cacheDaoBean) {
                                                CacheDaoBean newDaoBean = new CacheDaoBean();
                                                newDaoBean.setData(json);
                                                newDaoBean.setKey("MY_BUY_ALBUM_LIST");
                                                CacheDaoUtil.INSTANCE.add(newDaoBean);
                                            } else {
                                                cacheDaoBean.setData(json);
                                                CacheDaoUtil.INSTANCE.update(cacheDaoBean);
                                            }
                                            if (YLApp.getUserInfo().getVipdata() == null && list.size() <= 0) {
                                                // 没会员，跳转到购买专辑页面
                                                if (albumList != null && albumList.size() > 0) {
                                                    PayUpdateBean.AlbumListBean payAlbum = albumList.get(0);
                                                    String albumId = payAlbum.getId();
                                                    Bundle lessonBundle = new Bundle();
                                                    // The album id must be a decimal integer string,
                                                    // because parseInt throws otherwise.
                                                    lessonBundle.putInt("albumId", Integer.parseInt(albumId));
                                                    lessonBundle.putString("albumTitle", payAlbum.getName());
                                                    YLApp ylApp = (YLApp) (YLApp.getAppContext());
                                                    // The screen is started from the last entry of the
                                                    // app's activity list. With a null or empty list
                                                    // nothing opens.
                                                    ArrayList<Activity> allActivities = ylApp.getActivityList();
                                                    if (allActivities != null && allActivities.size() > 0) {
                                                        // The MARK_AB_TEST preference equal to "test_web"
                                                        // picks ForeignPayActivity; any other stored value
                                                        // picks AlbumPurchaseActivity.
                                                        if ("test_web".equals(SpUtils.get(ylApp, "MARK_AB_TEST", ""))) {
                                                            ForeignPayActivity.start(allActivities.get(allActivities.size() - 1), lessonBundle);
                                                        } else {
                                                            AlbumPurchaseActivity.start(allActivities.get(allActivities.size() - 1), lessonBundle);
                                                        }

                                                    }
                                                }
                                            }

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // After a failed lookup only the VIP check decides.
                                            // The target is always AlbumPurchaseActivity, whatever
                                            // the test mark holds.
                                            if (YLApp.getUserInfo().getVipdata() == null) {
                                                // 没会员，跳转到购买专辑页面
                                                if (albumList != null && albumList.size() > 0) {
                                                    PayUpdateBean.AlbumListBean payAlbum = albumList.get(0);
                                                    String albumId = payAlbum.getId();
                                                    Bundle lessonBundle = new Bundle();
                                                    lessonBundle.putInt("albumId", Integer.parseInt(albumId));
                                                    lessonBundle.putString("albumTitle", payAlbum.getName());
                                                    YLApp ylApp = (YLApp) (YLApp.getAppContext());
                                                    ArrayList<Activity> allActivities = ylApp.getActivityList();
                                                    if (allActivities != null && allActivities.size() > 0) {
                                                        AlbumPurchaseActivity.start(allActivities.get(allActivities.size() - 1), lessonBundle);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Not logged in: login opens from the last activity in the list, with type
                        // "getVip" in its bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "getVip");
                        YLApp ylApp = (YLApp) (YLApp.getAppContext());
                        ArrayList<Activity> allActivities = ylApp.getActivityList();
                        if (allActivities != null && allActivities.size() > 0) {
                            LoginActivity.open(allActivities.get(allActivities.size() - 1), bundle);
                        }
                    }

                    // Set before dismiss(), which also triggers the dismiss listeners that write
                    // the same flag.
                    SpUtils.put(v.getContext(), "LOCAL_DIALOG_SHOW_NOW", true);
                    dismiss();
                    break;
            }
        }
        // Runs in both modes. In free-offer mode it runs after dismiss(), so the callback sees the
        // click once the dialog is already closing.
        if (clickCallback != null) {
            clickCallback.onViewClick(v);
        }
        // Analytics click tracking runs last, after both the handling and the callback.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void loadFreeAlbumInfo() {
        // Calls the pay-update API with the argument "232" as given, does the work on io threads,
        // and delivers the result on the main thread.
        ApiClient.getInstance().create(PayUpdateApi.class).getPayUpdate("232").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayUpdateBean>() {
            @Override
            public void onNext(PayUpdateBean payUpdateBean) {
                onPayUpdateLoaded(payUpdateBean);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            // Stores the list for the confirm handlers. When the list is non-empty, the
            // placeholder is replaced with the response's goods name and the same 80-minus-minute
            // count.
            public void onPayUpdateLoaded(PayUpdateBean payUpdateBean) {
                albumList = payUpdateBean.getAlbum_list();
                if (null != albumList && albumList.size() > 0) {
                    int minute = Calendar.getInstance().get(Calendar.MINUTE);
                    PayUpdateBean.AlbumListBean payAlbums = albumList.get(0);
                    contentText.setText(Html.fromHtml(String.format("恭喜你获得免费参与《%s》机会，坚持打卡即可免费学习。</br>本期限量1000人，剩余" +
                            "<font color='#00C0AD'>%s</font>个名额", payUpdateBean.getGoods_name(), 80 - minute)));
                }
            }

            // Failures are ignored: albumList keeps its previous value and the placeholder text
            // stays.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Must be called before the dialog is created. The callback is not saved, so after recreation
     * it is null unless set again, while the data string is restored from the saved state.
     */
    public void setCallbackAndData(ViewClickCallback callback, String data) {
        this.clickCallback = callback;
        this.dataJson = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The performance trace starts before the fragment's own creation runs.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // A recreated dialog keeps the mode its caller chose.
        if (savedInstanceState != null) {
            dataJson = savedInstanceState.getString("dataJson");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "dataJson", the key onCreate reads back when the fragment is recreated.
        outState.putString("dataJson", dataJson);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This override and the ones below each forward one lifecycle event to the tracking
        // libraries. The session start and stop calls run before the super call, and the analytics
        // calls run after it.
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

    /**
     * Implemented by the caller to see every button tap, in either mode.
     */
    public interface ViewClickCallback {
        void onViewClick(View v);
    }
}
