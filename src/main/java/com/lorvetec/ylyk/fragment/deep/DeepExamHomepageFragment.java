/*
 * Home screen for an exam. It loads the user's exam result through DeepExamPresenter when the view
 * is built, and again on event code 8449. onResult type 0 stores the result and relabels the two
 * controls according to whether the exam is finished. Type 1 handles failures. onClick sends users
 * who are not logged in to login. A logged-in user with no VIP data, while no result has loaded,
 * sees a dialog instead. Otherwise the user goes to the explanation screen or the score screen.
 */
package com.lorvetec.ylyk.fragment.deep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import retrofit2.HttpException;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.activity.yplan.ExamExplainActivity;
import com.lorvetec.ylyk.activity.yplan.ExamScoreResultActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.bean.ExamQuestionResultBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.view.dialog.AudioFreeDialog;

@NBSInstrumented
public class DeepExamHomepageFragment extends BaseFragment implements View.OnClickListener, MvpView {

    @BindView(R.id.btn_start_test)
    Button btnStartTest;
    @BindView(R.id.tv_restart_test)
    TextView tvRestartTest;
    /**
     * Set true when a type 0 result arrives. Set false only by a 401 failure. onClick uses it to
     * decide whether to check VIP data.
     */
    private boolean examLoaded = false;
    /**
     * Null until the first type 0 result. onClick picks the score screen over the explanation
     * screen once it is set.
     */
    ExamQuestionResultBean examResult;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static DeepExamHomepageFragment newInstance() {

        final Bundle args = new Bundle();

        final DeepExamHomepageFragment fragment = new DeepExamHomepageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(ApiResult result) {
        switch (result.type) {
            case 0:

                // examLoaded is set before the cast, so it stays true even when the data is not an
                // ExamQuestionResultBean or is null. The resulting exception is swallowed and the
                // labels keep their previous state.
                try {
                    examLoaded = true;
                    examResult = (ExamQuestionResultBean) result.data;
                    // Only the string "0" counts as unfinished. A null or any other is_finish
                    // value takes the finished branch.
                    if ("0".equals(examResult.getIs_finish())){
                        btnStartTest.setText("立即测试");
                        tvRestartTest.setText("预计耗时5分钟");
                        tvRestartTest.setTextColor(getResources().getColor(R.color.yplan_grey_fold));
                        // This only holds because initView calls setOnClickListener, which makes
                        // the view clickable, before the request whose result lands here.
                        tvRestartTest.setClickable(false);
                    }else{
                        btnStartTest.setText("查看测试结果");
                        tvRestartTest.setText("重新测试");
                        tvRestartTest.setTextColor(getResources().getColor(R.color.yplan_theme_color));
                        tvRestartTest.setClickable(true);
                    }
                } catch (Exception e) {

                }

                break;
            // Type 1 carries a failure. Data that is not a Throwable is ignored.
            case 1:
                if (result.data instanceof Throwable){
                    // Only an HttpException whose code() is 401 clears examLoaded. Other failures leave it as it
                    // was.
                    if ( result.data instanceof HttpException){
                        if (401 == ((HttpException) result.data).code()){
                            examLoaded = false;
                        }
                    }
                }
                break;

        }


    }


    @Override
    protected void onEvent(EventMessage message) {
        // Any other event code is ignored. Code 8449 reloads the exam result, which reruns the
        // relabeling in onResult.
        if (8449 == message.getCode()) {
            ((DeepExamPresenter) presenter).loadExamResult(ApiResult.of(this));
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_exam_homepage, container, false);
    }

    @Override
    protected void initView() {
        // Listeners are attached before the load is requested. This keeps the clickable state
        // chosen in onResult from being overwritten.
        btnStartTest.setOnClickListener(this);
        tvRestartTest.setOnClickListener(this);
        ((DeepExamPresenter) presenter).loadExamResult(ApiResult.of(this));
    }

    protected DeepExamPresenter newPresenter() {
        return new DeepExamPresenter();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The enter and exit calls bracket the whole handler. The breaks inside the switch leave
        // only the switch, so both tracking calls at the end still run.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        YLApp application = (YLApp) getActivity().getApplication();
        boolean isLogined = YLApp.isLoggedIn();
        switch (view.getId()) {
            case R.id.btn_start_test:
                if (isLogined){
                    IndexUserInfoBean userInfo = YLApp.getUserInfo();
                    // With no user info, a logged-in tap does nothing.
                    if (userInfo!=null){
                        // The VIP check runs only while no result has loaded. With examLoaded
                        // false and getVipdata() null, the dialog is shown and navigation is
                        // skipped. Once examLoaded is true, navigation proceeds without VIP data.
                        if (!examLoaded) {
                            if (userInfo.getVipdata() == null) {
                                AudioFreeDialog dialog = new AudioFreeDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "添加学习管家");
                                dialog.setArguments(bundle);
                                dialog.show(getFragmentManager(), "");
                                break;
                            }
                        }
                        // Any stored result, finished or not, leads to the score screen, which
                        // gets an empty Bundle.
                        if (examResult==null){
                            ExamExplainActivity.start(getActivity(),null);
                        }else{
                            ExamScoreResultActivity.start(getActivity(),new Bundle());
                        }

                    }
                }else{
                    LoginActivity.open(getActivity(),null);
                }
                break;
            // Same login and VIP gate as the start button, but this path always opens the
            // explanation screen.
            case R.id.tv_restart_test:
                if (isLogined){

                    IndexUserInfoBean userInfo = YLApp.getUserInfo();
                    if (userInfo!=null){
                        if (!examLoaded) {
                            if (userInfo.getVipdata() == null) {
                                AudioFreeDialog dialog = new AudioFreeDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "添加学习管家");
                                dialog.setArguments(bundle);
                                dialog.show(getFragmentManager(), "");
                                break;
                            }
                        }
                        ExamExplainActivity.start(getActivity(),null);
                    }
                }else{
                    LoginActivity.open(getActivity(),null);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

}
