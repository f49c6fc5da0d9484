package com.lorvetec.ylyk.module.mainMine.message;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.MessageOverviewBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.widget.BaseItemLayout;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bil_zhannei)
    BaseItemLayout messageZNX;
    @BindView(R.id.bil_zan)
    BaseItemLayout messageZan;
    @BindView(R.id.bil_fenqi)
    BaseItemLayout messageFenQi;
    @BindView(R.id.bil_notice)
    BaseItemLayout messageNotice;
    @BindView(R.id.bil_course_news)
    BaseItemLayout mBilCourseNews;

    private MessagePresenter presenter;
    private MessageOverviewBean.DataBean messageOverview;

    @Override
    protected RequestSender createPresenter() {
        presenter = new MessagePresenter(this);
        return presenter;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        bindClickListeners();

    }

    public void markMessageRead() {
        EventBus.getDefault().post("refresh_msg");
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestOverview();
    }

    public void setMessageOverview(MessageOverviewBean.DataBean overview) {
        messageOverview = overview;
        if (overview != null && overview.getTypes() != null) {
            for (int i = 0; i < overview.getTypes().size(); i++) {
                MessageOverviewBean.DataBean.TypesBean typesBean = overview.getTypes().get(i);
                switch (typesBean.getType()) {
                    case "note_reply":
                        if (typesBean.getUnreadTotal() > 0) {
                            messageZNX.setTvMsgNum(typesBean.getUnreadTotal());
                        } else {
                            messageZNX.hideMsgNum();
                        }
                        break;
                    case "note_like":
                        if (typesBean.getUnreadTotal() > 0) {
                            messageZan.setTvMsgNum(typesBean.getUnreadTotal());
                        } else {
                            messageZan.hideMsgNum();
                        }
                        break;
                    case "notice_reply":
                        if (typesBean.getUnreadTotal() > 0) {
                            messageNotice.setTvMsgNum(typesBean.getUnreadTotal());
                        } else {
                            messageNotice.hideMsgNum();
                        }
                        break;
                    case "installment":
                        if (typesBean.getUnreadTotal() > 0) {
                            messageFenQi.setTvMsgNum(typesBean.getUnreadTotal());
                        } else {
                            messageFenQi.hideMsgNum();
                        }
                        break;
                    case "course_msg":
                        if(typesBean.getUnreadTotal() > 0){
                            mBilCourseNews.setTvMsgNum(typesBean.getUnreadTotal());
                        }else {
                            mBilCourseNews.hideMsgNum();
                        }
                        break;
                }
            }
        }
    }

    private void bindClickListeners() {
        messageZNX.setOnClickListener(v -> onReplyClick(v));
        messageZan.setOnClickListener(v -> onLikeClick(v));
        messageFenQi.setOnClickListener(v -> onInstallmentClick(v));
        messageNotice.setOnClickListener(v -> onNoticeClick(v));
        mBilCourseNews.setOnClickListener(v -> onCourseClick(v));
        ivBack.setOnClickListener(v -> onBackClick(v));
    }

    @SensorsDataInstrumented
    private void onCourseClick(View v) {
        MessagePraiseActivity.start(this, MessagePraiseActivity.FROM_COURSE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNoticeClick(View v) {
        MessagePraiseActivity.start(this, MessagePraiseActivity.FROM_NOTICE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onInstallmentClick(View v) {
        if (messageOverview == null) {
            presenter.requestOverview();
        } else {
            WebViewActivity.open(this, messageOverview.getInstalmentUrl());

            messageFenQi.hideMsgNum();
            presenter.markMessageAsRead("", "installment");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLikeClick(View v) {
        MessagePraiseActivity.start(this, MessagePraiseActivity.FROM_ZAN);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onReplyClick(View v) {
        MessagePraiseActivity.start(this, MessagePraiseActivity.FROM_ZNX);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected int getLayoutId() {
        return 2131558466;
    }
}
