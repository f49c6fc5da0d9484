/*
 * Shows the people the user follows and mirrors the fans tab's logic with the roles swapped. It
 * takes the sticky FansBean events not flagged as fans and posts button taps as FollowChangeBean
 * events marked follow. It applies events marked fans to its own rows, so a user followed back on
 * the fans tab shows the new state here. The follows list is shared with the adapter, and it is
 * only cleared and refilled.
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
 * 关注
 */
public class FollowFragment extends BaseFragment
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

    private FansAdapter adapter;
    /**
     * Passed to the adapter as is, so it is changed in place rather than reassigned.
     */
    private List<FansBean.DataBean.ListBean> follows = new ArrayList<>();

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

        adapter = new FansAdapter(context, follows);
        // Posting is all this does. The adapter already restyled the row, and the activity and the
        // fans tab update from the event.
        adapter.setFollowListener(new FollowChangeListener()
        {

            @Override
            public void onFollowChanged(FansBean.DataBean.ListBean bean, boolean isFollow) {
                EventBus.getDefault().post(new FollowChangeBean(bean, isFollow, "follow"));
            }
            @Override
            public void onAvatarClick(FansBean.DataBean.ListBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("userId",String.valueOf(bean.getUserId()));
                DeskOtherUserActivity.open(context, bundle);
                SensorsTracker.trackDeskOthers("关注粉丝");
            }
        });
        rvList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(FansBean bean) {
        // Events flagged as fans belong to FansFragment and are ignored here.
        if (bean.isFans()) {
            return;
        }

        List<FansBean.DataBean.ListBean> list = bean.getData().getList();

        // An empty list clears the current rows, shows the empty-state view and skips the call at
        // the end.
        if (list.isEmpty()) {
            follows.clear();
            adapter.notifyDataSetChanged();
            rlEmptyContent.setVisibility(View.VISIBLE);
            tvEmptyHint.setText("还没有关注其他人");
            return;
        }

        // Clearing before the add keeps a repeated delivery from doubling the rows.
        if (!follows.isEmpty()) {
            follows.clear();
        }
        rlEmptyContent.setVisibility(View.GONE);
        follows.addAll(list);
        adapter.notifyDataSetChanged();
        // Clears the stored sticky event so that a later registration does not reload this list.
        EventBus.getDefault().removeStickyEvent(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeEvent(FollowChangeBean bean) {
        // Only changes made on the fans tab are applied, since this tab's own taps already changed
        // their rows.
        if (!"fans".equals(bean.getFrom())) {
            return;
        }

        // Stops at the first row with the same user id. The redraw below happens whether or not a
        // row matched.
        for (FansBean.DataBean.ListBean item : follows) {
            if (item.getUserId() == bean.getBean().getUserId()) {
                item.setFollowHim(bean.isFollow());
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
