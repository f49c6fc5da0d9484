/*
 * Shows a paged list of fans or followed users for one type value, with pull-to-refresh and
 * load-more. initViews reads type, sets the empty-state text, asks UserInfoPresenter for page 1
 * with 10 items, then sets up the list and refresh controls. The presenter answers through
 * onDataLoaded or onLoadFailed; the shared fields isRefreshing and page tell those callbacks
 * whether to replace or append rows and which page to step back. Each successful answer also
 * reports the total to an optional CountListener.
 */
package com.lorvetec.ylyk.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.adapter.CareListAdapter2;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.MyCareFransBean;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.presenter.user.UserInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyCareFransFragment extends YLBaseFragment implements CareContract.CareView {

    /**
     * Unbound in onDestroyView, since releaseResources does nothing here.
     */
    Unbinder unbinder;
    @BindView(R.id.my_care_rv)
    RecyclerView my_care_rv;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.imv_no_data)
    ImageView imv_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private UserInfoPresenter presenter;

    private CareListAdapter2 adapter;
    private int type;
    /**
     * Starts true so the first response from initViews replaces the list and ends the refresh
     * animation.
     */
    private boolean isRefreshing = true;
    /**
     * One-based page number sent to the presenter; onLoadFailed never lets it fall below 1.
     */
    private int page = 1;

    /**
     * Created once in the constructor and handed to the adapter on every response; refresh clears
     * and refills this same instance.
     */
    private List<MyCareFransBean.ListBean> list;

    private CountListener countListener;

    public static MyCareFransFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyCareFransFragment fragment = new MyCareFransFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MyCareFransFragment() {
        list = new ArrayList<>();
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new UserInfoPresenter(this);
        readArguments();
        initEmptyView();
        // Type, page and page size all go to the presenter as strings, e.g. type 2, page 1 becomes
        // ("2", "1", "10").
        presenter.loadCareList("" + type, "" + page, "10");
        initRecyclerView();
        initRefresh();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
    }

    private void initEmptyView() {
        imv_no_data.setBackgroundResource(R.mipmap.default_fans_favor);
        // Type 2 shows "暂无关注" (no follows yet); every other type shows "暂无粉丝" (no fans yet).
        if (type == 2) tv_no_data.setText("暂无关注");
        else tv_no_data.setText("暂无粉丝");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_care, container, false);
    }

    //初始化RecyclerView数据
    private void initRecyclerView() {
        my_care_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        my_care_rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new CareListAdapter2(getActivity());
        my_care_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CareListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's own list; the size check skips clicks while that
                // list is null or empty.
                List<MyCareFransBean.ListBean> adapterList = adapter.getList();

                if (adapterList != null && adapterList.size()  > 0) {
                    MyCareFransBean.ListBean listBean = adapterList.get(position);
                    Bundle bundle = new Bundle();
                    // The clicked row's id is passed to the other-user screen under the key
                    // "userId".
                    bundle.putString("userId", listBean.getId());
                    DeskOtherUserActivity.open(context, bundle);
                }
            }
        });

    }

    //初始化刷新控件
    private void initRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        // ARGB value with full alpha, so the header text colour is opaque.
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);

        LoadingView footerView = new LoadingView(getActivity());
        swipe.setBottomView(footerView);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //这里进行刷新数据
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // swipe becomes null once onDestroyView unbinds, so a callback firing 1600
                        // ms after the view is gone returns without loading.
                        if (swipe == null) return;
                        isRefreshing = true;
                        page = 1;
                        // Resetting page to 1 together with isRefreshing makes onDataLoaded
                        // replace the whole list instead of appending.
                        presenter.loadCareList("" + type, "" + page, "10");
                        swipe.finishRefreshing();
                    }
                }, 1600);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //这里进行加载更多
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe == null) return;
                        isRefreshing = false;
                        // The page advances before the response. onLoadFailed steps it back, so
                        // after a failure the same page is requested again.
                        page += 1;
                        presenter.loadCareList("" + type, "" + page, "10");
                        swipe.finishLoadmore();
                    }
                }, 1600);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDataLoaded(MyCareFransBean myCareFransBean, boolean bResult) {
        // A null swipe means the view was destroyed, so the whole response is ignored, including
        // the count report.
        if (swipe != null) {
            if (isRefreshing) swipe.finishRefreshing();
            else swipe.finishLoadmore();

            if (null != myCareFransBean) {
                if (countListener != null) {
                    countListener.onCountChanged(type, myCareFransBean.getTotal());
                }
                List<MyCareFransBean.ListBean> tempList = myCareFransBean.getList();
                // Refresh replaces the rows; load-more appends tempList after the existing ones.
                if (isRefreshing) {
                    list.clear();
                    list.addAll(tempList);
                }else {
                    list.addAll(tempList);
                }
                if (list.size() > 0) {
                    showList(true);
                }else {
                    showList(false);
                }

                adapter.setType(type);
                adapter.setList(list);
                if (isRefreshing) adapter.notifyDataSetChanged();
                else adapter.notifyItemRangeInserted(list.size() - tempList.size(), tempList.size());
            }else {
                // A null response shows the empty state and reports a count of 0, but leaves list
                // and adapter contents as they were.
                showList(false);
                if (countListener != null) {
                    countListener.onCountChanged(type, 0);
                }
            }
        }
    }

    @Override
    public void onLoadFailed(String err) {
        // Only a failed load-more steps page back; a failed refresh keeps page at 1.
        if (!isRefreshing && page > 1) page -= 1;
    }

    /**
     * Shows the list and hides the empty-state layout, or the reverse; the two views are never
     * both visible.
     */
    private void showList(boolean bShow) {
        if (bShow) {
            my_care_rv.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
        } else {
            my_care_rv.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Optional: when null, the counts from onDataLoaded are simply not reported.
     */
    public void setCountListener(CountListener listener) {
        countListener = listener;
    }

    /**
     * Receives this fragment's type together with the total from the response, or 0 when the
     * response was null.
     */
    public interface CountListener {
        void onCountChanged(int type, int count);
    }
}
