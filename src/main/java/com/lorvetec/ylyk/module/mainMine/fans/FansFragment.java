/*
 * Shows the user's fans in a list and keeps their follow-back buttons in step with the follow tab.
 * List data arrives as sticky FansBean events, and only those flagged as fans are used here. Taps
 * on a row's button are posted as FollowChangeBean events marked fans, while events marked follow,
 * which come from the other tab, update the matching row here. The adapter reads the fans list
 * directly, so every change to it is followed by a notify call.
 */
package com.lorvetec.ylyk.module.mainMine.fans;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.FansBean;
import com.lorvetec.ylyk.beans.FollowChangeBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 粉丝
 */
public class FansFragment extends BaseFragment
{
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    private FansTabAdapter adapter;
    /**
     * The same instance the adapter reads. It is only cleared and refilled, never replaced.
     */
    private List<FansBean.DataBean.ListBean> fans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 2131558764;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ivEmptyIcon.setImageResource(2131624060);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setItemAnimator(new DefaultItemAnimator());

        adapter = new FansTabAdapter(context, fans);
        // Follow taps are only broadcast here. The adapter has already changed the row, and the
        // activity and the follow tab act on the event.
        adapter.setListener(new FollowChangeListener()
        {
            @Override
            public void onFollowChanged(FansBean.DataBean.ListBean bean, boolean isFollow) {
                EventBus.getDefault().post(new FollowChangeBean(bean, isFollow, "fans"));
            }
            @Override
            public void onAvatarClick(FansBean.DataBean.ListBean bean) {
                Bundle bundle = new Bundle();
                // The other-user screen takes the id as text, so the numeric id is converted
                // first.
                bundle.putString("userId",String.valueOf(bean.getUserId()));
                DeskOtherUserActivity.open(context, bundle);
                SensorsTracker.trackDeskOthers("关注粉丝");
            }
        });
        rvList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(FansBean bean) {
        // FansBean carries both kinds of list, so the follow-list events handled by FollowFragment
        // are skipped here.
        if (!bean.isFans()) {
            return;
        }

        List<FansBean.DataBean.ListBean> list = bean.getData().getList();

        // An empty list clears the current rows, shows the empty-state view and skips the call at
        // the end.
        if (list.isEmpty()) {
            fans.clear();
            adapter.notifyDataSetChanged();
            rlEmptyContent.setVisibility(View.VISIBLE);
            tvEmptyHint.setText("还没有人关注你\n多发表「互动」可获得关注哦~");
            return;
        }

        // Replaces rather than appends, so a second delivery of the same data does not double the
        // rows.
        if (!fans.isEmpty()) {
            fans.clear();
        }
        fans.addAll(list);
        rlEmptyContent.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        // Removes the used sticky event so that a later registration does not replay it.
        EventBus.getDefault().removeStickyEvent(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeEvent(FollowChangeBean bean) {
        // Events from this tab are skipped, because the adapter already updated that row.
        if (!"follow".equals(bean.getFrom())) {
            return;
        }

        // Matches on user id and updates only the first match. The list is redrawn even when no
        // row matched.
        for (FansBean.DataBean.ListBean item : fans) {
            if (item.getUserId() == bean.getBean().getUserId()) {
                item.setFollowHim(bean.isFollow());
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
