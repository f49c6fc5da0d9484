/*
 * Lists coupons in two stages through MoreClassifyPresenter. initView shows a loading dialog and
 * requests up to 100 coupons filtered as not_expired. The code 10000 result builds the adapter and
 * then requests the first page of expired coupons, 10 per page. The code 10002 result for that
 * first page is either held behind a tap-to-show footer or, when the list is empty, appended at
 * once; after that, load-more asks for further expired pages. Codes 10001 and 10003, and the end
 * of the 10002 branch, dismiss the dialog.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import android.widget.LinearLayout;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.adapter.MyCouponsAdapter;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.MyCouponsListBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.presenter.MoreClassifyPresenter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponsFragment extends BaseFragment implements OnLoadMoreListener, MvpView {


    @BindView(R.id.recyclerview_coupons)
    RecyclerView recyclerviewCoupons;
    /**
     * Page number shared by both requests. Only onLoadMore advances it, so the first expired
     * request also uses page 1.
     */
    private int pageIndex = 1;
    /**
     * 每页显示条数
     */
    private int pageSize = 100;//每页显示条数
    Unbinder unbinder;
    MyCouponsAdapter adapter;
    /**
     * The adapter wraps this same list, so later addAll calls followed by notifyDataSetChanged
     * show the new rows.
     */
    List<MyCouponsListBean> couponList = new ArrayList<>();
    LoadingDialog loadingDialog;

    @Override
    protected BasePresenter createPresenter() {
        return createCouponsPresenter();
    }

    @Override
    protected void injectComponent(EventMessage singleLiveEvent) {

    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup parentView) {
        return inflater.inflate(R.layout.fragment_my_coupons, parentView, false);
    }

    @Override
    protected void initView() {
        // The dialog is shown before the first request. The 10000 branch does not dismiss it, so
        // it stays up until the expired request answers.
        loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getFragmentManager(), "loadingDialog");
        ((MoreClassifyPresenter) presenter).loadData(ApiResult.create(this), pageIndex, pageSize, 0, "not_expired", "");
    }



    protected MoreClassifyPresenter createCouponsPresenter() {
        return new MoreClassifyPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(ApiResult apiResult) {
        switch (apiResult.code) {
            // Replaces couponList with the result, builds the adapter, spacing and empty view, and
            // then requests expired page pageIndex with page size 10.
            case 10000:
                couponList.clear();
                List<MyCouponsListBean> list1 = (List<MyCouponsListBean>) apiResult.data;
                couponList.addAll(list1);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
                adapter = new MyCouponsAdapter(R.layout.item_my_coupons, couponList);
                recyclerviewCoupons.setLayoutManager(linearLayoutManager1);
                recyclerviewCoupons.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                        // Each item gets 10 dp above and 5 dp below it.
                        outRect.top = DensityUtils.dp2px(10.0F);
                        outRect.bottom = DensityUtils.dp2px(5.0F);

                    }
                });
                recyclerviewCoupons.setAdapter(adapter);
                // The adapter shows this empty view while couponList has no rows.
                View defaultEmpty = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_comments, null, false);
                ImageView image = defaultEmpty.findViewById(R.id.image);
                image.setImageResource(R.mipmap.default_content);
                TextView content = defaultEmpty.findViewById(R.id.text_content);
                content.setText("暂无优惠券");
                adapter.setEmptyView(defaultEmpty);
                adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                ((MoreClassifyPresenter) presenter).loadData(ApiResult.create(this), pageIndex, 10, 0, "expired", "");
                break;
            case 10001:
                loadingDialog.dismissDialog();
                break;
            case 10002:
                List<MyCouponsListBean> list = (List<MyCouponsListBean>) apiResult.data;
                // A pageIndex above 1 means this is a load-more page: each item gets state 1, a
                // non-empty page completes loading and an empty page ends it. Example: after the
                // footer tap, the next load-more asks for page 2, and an empty answer stops
                // further loading.
                if (pageIndex > 1) {
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCoupons_state(1);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    couponList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // First expired page: a tap on this centered footer appends the held expired
                    // list, removes the footer and only then enables load-more.
                    TextView couponEmpty = new TextView(getActivity());
                    couponEmpty.setText("查看已失效的优惠券");
                    couponEmpty.setPadding(0, DensityUtils.dp2px(5.0F), 0, DensityUtils.dp2px(10.0F));
                    couponEmpty.setTextColor(Color.parseColor("#99000000"));
                    couponEmpty.setGravity(Gravity.CENTER);
                    couponEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    couponEmpty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            couponList.addAll(list);
                            adapter.notifyDataSetChanged();
                            adapter.removeFooterView(couponEmpty);
                            adapter.getLoadMoreModule().setOnLoadMoreListener(MyCouponsFragment.this);
                        }
                    });
                    // When other coupons are present, the expired ones wait behind the footer; an
                    // empty expired list adds no footer, so load-more is never enabled.
                    if (couponList.size() > 0) {
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCoupons_state(1);
                            }
                            adapter.addFooterView(couponEmpty, -1, LinearLayout.VERTICAL);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCoupons_state(1);
                            }
                        }
                        // With no other coupons, the expired list is shown at once and load-more
                        // is enabled straight away.
                        couponList.addAll(list);
                        adapter.notifyDataSetChanged();
                        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
                    }

                }
                loadingDialog.dismissDialog();
                break;
            case 10003:
                loadingDialog.dismissDialog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(String event) {
    }

    @Override
    public void onLoadMore() {
        // The adapter's load-more module calls this once it is enabled. It requests the next
        // expired page of 10, and the answer comes back under code 10002 with pageIndex above 1.
        pageIndex += 1;
        ((MoreClassifyPresenter) presenter).loadData(ApiResult.create(this), pageIndex, 10, 0, "expired", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated RecyclerView field against the view that the base class inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recyclerviewCoupons back to null after the view is destroyed.
        unbinder.unbind();
    }
}
