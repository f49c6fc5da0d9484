/*
 * Shows the user's coupons in a list, with an empty-state hint when there are none. initView
 * connects a TicketAdapter to the fragment's own coupons list. The data arrives later as a sticky
 * TicketBean event, which onDataEvent schedules for display and then removes. showCoupons refills
 * that same list in place and notifies the adapter. Tapping a coupon's give button opens a
 * confirmation dialog whose click can share the coupon's link through WeChatManager.
 */
package com.lorvetec.ylyk.module.mainMine.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.TicketBean;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.widget.dialog.TicketTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    /**
     * Shared with the adapter by reference; it is changed only in place and never replaced.
     */
    private List<TicketBean.DataBean.CouponListBean> coupons = new ArrayList<>();
    private TicketAdapter adapter;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ivEmptyIcon.setImageResource(2131624057);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setItemAnimator(new DefaultItemAnimator());
        adapter = new TicketAdapter(context,coupons);
        adapter.setOnCouponClickListener(data -> showGiveTips(data));
        rvList.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return 2131558764;
    }

    /**
     * Because it is sticky, the handler also receives a TicketBean posted before registration,
     * such as the one CardPresenter posts when its ticket request succeeds. MAIN runs it on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(TicketBean event) {
        // The list update runs 300ms later through the RecyclerView's message queue, while the
        // sticky event is removed at once so it is not delivered again.
        rvList.postDelayed(() -> showCoupons(event), 300);
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void onGotoClick(TicketBean.DataBean.CouponListBean data, View view) {
        // Sharing happens only when the coupon has a goto URL; otherwise the dialog click does
        // nothing.
        if(!TextUtils.isEmpty(data.getGotoUrl())){
            WeChatManager.INSTANCE.shareWebpage(context,data.getGotoUrl(),data.getShareImg(),
                    data.getShareMainTitle(),data.getShareSecondTitle(),0);
        }

    }

    private void showGiveTips(TicketBean.DataBean.CouponListBean data) {
        // The prompt quotes the coupon's use rule inside the question.
        BaseDialogFragment dialog = new TicketTipsDialog("此优惠券“"+data.getUseRule()+"”，是否赠送您的好友？");
        dialog.setClickListener(view -> onGotoClick(data, view));
        dialog.show(getFragmentManager(),"tips");
    }

    private void showCoupons(TicketBean event) {
        // getData() is non-null for events posted by CardPresenter, which checks it before
        // posting.
        List<TicketBean.DataBean.CouponListBean> couponList = event.getData().getCouponList();
        // An empty list shows the empty-state view and returns without touching the adapter's
        // list.
        if(couponList.isEmpty()){
            if(rlEmptyContent!=null){
                rlEmptyContent.setVisibility(View.VISIBLE);
                tvEmptyHint.setText("暂无优惠券");
            }
            return;
        }
        // Clearing before adding replaces the previous contents, so a repeated event shows only
        // the latest coupons, with no duplicates.
        if(!coupons.isEmpty()){
            coupons.clear();
        }
        coupons.addAll(couponList);
        adapter.notifyDataSetChanged();
    }

}
