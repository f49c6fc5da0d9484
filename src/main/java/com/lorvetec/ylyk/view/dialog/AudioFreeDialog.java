/*
 * Shows a centred promotional dialog whose title, body text and button labels come from the "type"
 * string in the fragment's arguments, which is one of three fixed labels. For the "新人福利" type it
 * also starts a request on an IO thread and, on the main thread, rewrites the body text with the
 * returned goods name. Clicking the yes button opens an activity chosen by the same type and then
 * dismisses the dialog. Clicking close logs an event and dismisses. onDestroy cancels a pending
 * request, and the remaining lifecycle overrides only forward to tracing and analytics hooks.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.FreeCourseTestActivity;
import com.lorvetec.ylyk.activity.LearnManagerActivity;
import com.lorvetec.ylyk.activity.PayForeignMagazineActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.bean.PayUpdateBean;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.api.PayUpdateApi;
import com.lorvetec.ylyk.utils.AnalyticsUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class AudioFreeDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Kept so that isDialogShowing can query it; it stays null if onCreateDialog ran while no
     * activity was attached.
     */
    private Dialog dialog;
    private ImageView userIcon;
    private TextView contentText, titleText, yesButton, closeButton;
    private OnActionClickListener listener;
    /**
     * Read in onCreateDialog and read again by onClick to pick the target screen; it is null when
     * the arguments hold no "type".
     */
    private String type;
    /**
     * Captured in onSubscribe so that onDestroy can cancel a request that has not finished.
     */
    private Disposable albumDisposable;
    /**
     * Filled by handleResponse; only whether it is empty decides if the body text is replaced.
     */
    List<PayUpdateBean.AlbumListBean> albumList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Activity activity = getActivity();
        // With no activity nothing is built, and the method returns the dialog field, which is
        // still null on a first call.
        if (activity != null) {
            dialog = new Dialog(activity, R.style.FreeDialog);
            rootView = LayoutInflater.from(activity).inflate(R.layout.audio_free_dialog, null);
            contentText = (TextView) rootView.findViewById(R.id.text_content);
            userIcon = (ImageView) rootView.findViewById(R.id.user_icon);
            titleText = (TextView) rootView.findViewById(R.id.free_title);
            yesButton = (TextView) rootView.findViewById(R.id.yes);
            closeButton = (TextView) rootView.findViewById(R.id.close);
            dialog.setContentView(rootView);

            Window dialogWindow = dialog.getWindow();
            // Centres the window, lifts it 20 pixels through the negative y offset, and stretches
            // it to the full screen width while the height follows the content.
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;  //新位置X坐标
            lp.y = -20; //新位置Y坐标
            lp.width = activity.getResources().getDisplayMetrics().widthPixels; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.alpha = 1f; // 透明度
            dialogWindow.setAttributes(lp);

            // Any exception in this block is swallowed, for example when getArguments() returns
            // null. The layout's default texts then stay, and the click listeners below are still
            // attached.
            try {
                type = getArguments().getString("type");
                // Calling equals on the constant keeps a null type from throwing; such a type
                // matches no branch.
                if ("新人福利".equals(type)) {
                    titleText.setText("新人福利");
                    contentText.setText("恭喜你获得免费参与《外刊精读计划》机会，" +
                            "坚持打卡即可免费学习。\n" +
                            "本期限量1000人，剩余25个名额");
                    userIcon.setVisibility(View.VISIBLE);
                    yesButton.setText("立即查看");
                    closeButton.setText("不用了");
                    // The fixed text set above shows at once and is replaced only if the request
                    // returns a non-empty album list.
                    fetchAlbumInfo();
                } else if ("加入友邻会员".equals(type)) {
                    titleText.setText("加入友邻会员");
                    contentText.setText("成为友邻会员开启所有课程权限\n299元月卡，详情点击前往查看\n");
                    userIcon.setVisibility(View.VISIBLE);
                    yesButton.setText("点击前往");
                    closeButton.setText("暂不");

                } else if ("添加学习管家".equals(type)) {
                    userIcon.setVisibility(View.GONE);
                    titleText.setText("");
                    titleText.setVisibility(View.GONE);
                    contentText.setText("该课程暂无法在APP内报名。如需收听请联系你的学习管家");
                    yesButton.setText("添加学习管家");
                    closeButton.setText("知道了");
                }
            } catch (Exception e) {
            }
            dialog.setCanceledOnTouchOutside(true); // 外部点击取消
            yesButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }

        return dialog;
    }

    // 获取商品信息，用课程名更新提示文字
    private void fetchAlbumInfo() {

        // The Observable is only built here; nothing is sent until subscribe is called below.
        Observable<PayUpdateBean> observable = ApiClient.getInstance().create(PayUpdateApi.class).getGoodsInfo("232");

        Observer<PayUpdateBean> observer = new Observer<PayUpdateBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                albumDisposable = d;
            }

            @Override
            public void onNext(PayUpdateBean value) {
                handleResponse(value);
            }

            // Errors are ignored, so the preset body text simply stays.
            @Override
            public void onError(Throwable e) {
            }

            /**
             * Handle response
             *
             * @param response Net info
             */
            public void handleResponse(PayUpdateBean response) {
                albumList = response.getAlbum_list();
                // Any non-empty album list triggers the update, but the new text is built from the
                // goods name and not from the first album.
                if (albumList != null && albumList.size() > 0) {
                    PayUpdateBean.AlbumListBean albumslist = albumList.get(0);
                    String content = "恭喜你获得免费参与《" + response.getGoods_name() + "》机会，坚持打卡即可免费学习。\n本期限量1000人，剩余25个名额";
                    contentText.setText(content);
                }
            }

            @Override
            public void onComplete() {
            }
        };

        // The network work runs on the IO scheduler and results arrive on the main thread, which
        // the TextView update in handleResponse needs.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Throws NullPointerException if onCreateDialog has not yet created the dialog.
     */
    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Both buttons dismiss the dialog. Views with other ids only reach the listener and the
        // tracking calls below.
        switch (view.getId()) {
            case R.id.yes:
                // With a null type no screen opens, but the dialog is still dismissed.
                if (type != null) {
                    if (type.equals("新人福利")) {
                        AnalyticsUtils.onEvent(view, "homepage_buynow");

                        //跳轉福利页面
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFinish", true);
                        FreeCourseTestActivity.start(getActivity(), null);
                    } else if (type.equals("加入友邻会员")) {
                        // Sends a purchaseGuidance event with the button name and the current
                        // activity title. A JSON failure is printed and does not stop the screen
                        // from opening.
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("buttonName", "首月特惠");
                            properties.put("contentLocation", SensorsDataUtils.getActivityTitle(getActivity()));
                            AnalyticsUtils.trackEvent("purchaseGuidance", properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //支付友邻卡页面
                        Bundle bundle = new Bundle();
                        PayForeignMagazineActivity.start(getActivity(), bundle);
                    } else if (type.equals("添加学习管家")) {
                        //跳转添加学习管家页面
                        try {
                            Bundle bundle = new Bundle();
                            IndexUserInfoBean indexUserInfoBean = YLApp.getIndexUserInfo();
                            bundle.putString("name", indexUserInfoBean.getXdy_name());
                            bundle.putString("wechat", indexUserInfoBean.getXdy_wechat());
                            LearnManagerActivity.start(getActivity(), bundle);
                        } catch (Exception e) {
                        }
                    }
                }
                dismiss();
                break;
            case R.id.close:
                //取消
                AnalyticsUtils.onEvent(view, "homepage_noneed");
                dismiss();
                break;
            default:
                break;
        }

        // Runs after dismiss, for every clicked view including unknown ids, but only when a
        // listener has been set.
        if (this.listener != null) {
            listener.onViewClick(view);
        }
        // The exit hook is paired with the enter hook at the top of the method, so both run on
        // every path.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Disposing here stops handleResponse from writing to the views of a destroyed fragment.
        if (albumDisposable != null) {
            albumDisposable.dispose();
        }
        super.onDestroy();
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

    public interface OnActionClickListener {
        void onViewClick(View view);
    }

}
