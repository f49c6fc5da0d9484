/*
 * Shows the users the current account follows, in a RecyclerView with a custom empty view.
 * initView builds the adapter, wires the click handlers and asks CareUpPresenter for the follow
 * list. The list comes back through onResult, which replaces the adapter data and reports the
 * count to countListener when one is set. Tapping a row opens that user's page. Tapping a row's
 * follow controls swaps their visibility on screen and sends a follow or unfollow request.
 */
package com.lorvetec.ylyk.fragment.careup;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.adapter.CareUpCenterAdapter;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.bean.LikeUpCenterBean;
import com.lorvetec.ylyk.event.EventMessage;

import java.util.ArrayList;
import java.util.List;

public class CareUpUserCenterFragment extends BaseFragment implements MvpView {
    @BindView(R.id.my_care_rv)
    RecyclerView myCareRv;
    CareUpCenterAdapter adapter;

    @BindView(R.id.imv_no_data)
    ImageView imvNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * The adapter starts on this empty list. onResult later swaps in the loaded list through
     * setNewData.
     */
    List<LikeUpCenterBean> likeUps = new ArrayList<>();
    /**
     * Stays null unless assigned. onResult checks it before every call.
     */
    private CountListener countListener;

    @Override
    protected BasePresenter createPresenter() {
        // The casts to CareUpPresenter in initView and the click handlers depend on newPresenter
        // returning that type. An override of newPresenter must keep it.
        return newPresenter();
    }

    /**
     * Attaches an empty Bundle as arguments. No state is passed in.
     */
    public static CareUpUserCenterFragment newInstance() {

        final Bundle args = new Bundle();

        final CareUpUserCenterFragment fragment = new CareUpUserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onEvent(EventMessage message) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_up_usercenter, container, false);
    }

    @Override
    protected void initView() {
        // The adapter must exist before the empty view and the listeners below are set on it, and
        // before onResult calls setNewData.
        adapter = new CareUpCenterAdapter(R.layout.item_like_up_recycler, likeUps);
        myCareRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before the follow list is requested with the arguments "1" and
        // "100", so a result reaching onResult always has an adapter to fill.
        myCareRv.setAdapter(adapter);
        ((CareUpPresenter) presenter).loadFollowList(ApiResult.of(this), "1", "100");

        // Inflated with no parent. The adapter shows this view only while its data list is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.download_downloading_empty, null);
        ImageView imv_no_data = (ImageView) view.findViewById(R.id.empty_img);
        TextView tv_no_data = (TextView) view.findViewById(R.id.empty_text);
        tv_no_data.setText("暂无关注");
        imv_no_data.setImageResource(R.mipmap.default_fans_favor);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's current data. The row's unique_id is passed to
                // the profile screen under the key "userId".
                String unique_id = ((LikeUpCenterBean) adapter.getData().get(i)).getUnique_id();

                Bundle bundle = new Bundle();
                bundle.putString("userId", unique_id);
                DeskOtherUserActivity.open(getActivity(), bundle);
            }
        });
        // Each row has two alternate controls, tv_care and ll_no_care. Tapping one hides it, shows
        // the other, and sends the matching request for that row's unique_id.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_care:
                        // getViewByPosition can return null, for example when the row's views
                        // cannot be found. The sibling is then left alone, but the tapped view is
                        // still hidden and the request still sent.
                        View ll_no_care = adapter.getViewByPosition(i, R.id.ll_no_care);
                        if (ll_no_care != null) {
                            ll_no_care.setVisibility(View.VISIBLE);
                        }
                        view.setVisibility(View.GONE);
                        ((CareUpPresenter) presenter).follow(ApiResult.of(CareUpUserCenterFragment.this),
                                ((LikeUpCenterBean) adapter.getData().get(i)).getUnique_id());
                        break;

                    // Mirror of the tv_care case: shows tv_care again and sends unfollow for the
                    // same row.
                    case R.id.ll_no_care:
                        View tv_care = adapter.getViewByPosition(i, R.id.tv_care);
                        if (tv_care != null) {
                            tv_care.setVisibility(View.VISIBLE);
                        }
                        view.setVisibility(View.GONE);
                        ((CareUpPresenter) presenter).unfollow(ApiResult.of(CareUpUserCenterFragment.this),
                                ((LikeUpCenterBean) adapter.getData().get(i)).getUnique_id());
                        break;
                }

            }
        });
    }

    protected CareUpPresenter newPresenter() {
        return new CareUpPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(ApiResult result) {
        // Only FOLLOW_LIST is handled. Results of follow and unfollow, and any other type, are
        // ignored here.
        switch (result.type) {
            case CareUpPresenter.FOLLOW_LIST:
                // If the data is null or not a List, the current list and count are kept.
                if (result.data != null && result.data instanceof List) {
                    adapter.setNewData((List<LikeUpCenterBean>) result.data);
                    if (countListener != null) {
                        // The first argument is always 0 and the second is the list size. For
                        // example, 12 followed users gives onCountChanged(0, 12).
                        countListener.onCountChanged(0, ((List<LikeUpCenterBean>) result.data).size());
                    }
                }
                break;
        }
    }

    public interface CountListener {
        void onCountChanged(int vid, int newNumber);
    }

    /**
     * Only delegates to the superclass. Nothing extra is released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
