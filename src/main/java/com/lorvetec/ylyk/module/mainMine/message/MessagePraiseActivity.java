package com.lorvetec.ylyk.module.mainMine.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorvetec.ylyk.beans.MyMessageBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessagePraiseActivity extends BaseActivity {


    public static final int FROM_NOTICE = 290;
    public static final int FROM_ZAN = 289;
    public static final int FROM_ZNX = 288;
    public static final int FROM_COURSE = 291;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String messageType;

    private MessagePraisePresenter presenter;
    private MyMessageAdapter adapter;
    private final List<MyMessageBean> messages = new ArrayList<>();
    private String lastId                = "0";
    private final int pageSize           = 10;

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, MessagePraiseActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private String getMessageType() {
        int from       = getIntent().getIntExtra("from", FROM_ZNX);
        String msgType = "";
        switch (from) {
            case FROM_ZAN:
                tvTitle.setText("赞");
                msgType = "note_like";
                break;
            case FROM_ZNX:
                tvTitle.setText("站内信");
                msgType = "note_reply";
                break;
            case FROM_NOTICE:
                tvTitle.setText("通知");
                msgType = "notice_reply";
                break;
            case FROM_COURSE:
                tvTitle.setText("课程消息");
                msgType = "course_msg";
                break;
        }
        return msgType;
    }

    @Override
    protected RequestSender createPresenter() {
        presenter = new MessagePraisePresenter(this);
        return presenter;
    }

    @Override
    protected void initData() {
        presenter.requestMessageList(lastId, pageSize, messageType);
    }

    @Override
    protected void initView() {
        messageType = getMessageType();
        initRefresh();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new RecycleViewDivider(this,
                0, DensityUtils.dipToPx(this, 0.5f), Color.parseColor("#EEEEEE")));
        adapter = new MyMessageAdapter(this, 2131558892, messages, TextUtils.equals(messageType, "note_like"), messageType);
        View    emptyView = LayoutInflater.from(this).inflate(2131558727, null, false);
        ImageView       ivEmpty    = emptyView.findViewById(R.id.iv_empty);
        TextView        tvEmpty    = emptyView.findViewById(R.id.tv_info);
        ivEmpty.setImageResource(2131624057);
        tvEmpty.setText("暂未收到消息");
        adapter.setEmptyView(emptyView);
        adapter.addChildClickViewIds(R.id.iv_avatar);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        rvList.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (TextUtils.equals(this.messageType, "note_like")) {
            Bundle    bundle    = new Bundle();
            MyMessageBean messageBean = messages.get(position);
            MyMessageBean.SourceBean sourceBean = messageBean.getSource();
            if(sourceBean != null){
                MyMessageBean.SourceBean.UserBean userBean = sourceBean.getUser();
                if(userBean != null){
                    bundle.putString("userId", "" + userBean.getUserId());
                }
            }
            DeskOtherUserActivity.open(this, bundle);
            SensorsTracker.trackDeskOthers("消息");
        }
    }


    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if ("-1".equals(lastId)) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                presenter.requestMessageList(lastId, pageSize, messageType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastId = "0";
                presenter.requestMessageList(lastId, pageSize, messageType);
            }
        });
    }

    public void markMessageRead() {

        EventBus.getDefault().post("refresh_msg");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void setMessageList(List<MyMessageBean> list) {
        if ("0".equals(lastId)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            messages.clear();
            if (list.size() > 0) {
                presenter.markMessageAsRead(list.get(0).getId(), getMessageType());
                lastId = list.get(list.size() - 1).getId();
            }

        } else {
            if (list.size() > 0) {
                refreshLayout.finishLoadMore();
                lastId = list.get(list.size() - 1).getId();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
        messages.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setMessageListFail() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return 2131558467;
    }

}
