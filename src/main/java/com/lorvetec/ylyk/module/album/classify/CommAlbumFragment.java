/*
 * Shows the albums of one category in a vertical list with a total count above it, and opens the
 * album detail page when a row is tapped. The host passes in each new batch through
 * setGoodsListData. A non-empty batch replaces the contents of goodsList, updates the count and
 * sets a "no more data" footer. A null or empty batch switches to an empty view instead. List
 * updates show up only after initView has created the adapter.
 */
package com.lorvetec.ylyk.module.album.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.AlbumClassifyItemBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用Tab布局 所有专辑的fragment
 */

public class CommAlbumFragment extends BaseFragment {


    @BindView(R.id.tv_album_total)
    TextView mTvAlbumTotal;
    @BindView(R.id.rv_classify_album_info)
    RecyclerView mRvClassifyAlbumInfo;

    private AlbumClassifyInfoAdapter adapter;
    /**
     * The same list object is given to the adapter and read by onItemClick, so it is cleared and
     * refilled rather than reassigned.
     */
    private List<AlbumClassifyItemBean.DataDTO.GoodsListDTO> goodsList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_album;
    }

    /**
     * position indexes goodsList directly. The album's id goes to the detail page under
     * "albumGoodsId", and the id and name go to the analytics event together with the page source
     * "专辑分类".
     */
    private void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int position) {
        AlbumClassifyItemBean.DataDTO.GoodsListDTO mCourseDTO = goodsList.get(position);
        Bundle mBundle = new Bundle();
        mBundle.putString("albumGoodsId", mCourseDTO.getAlbumGoodId());
        AlbumCourseActivity.open(getContext(), mBundle);
        SensorsTracker.trackAlbumDetail(
                mCourseDTO.getAlbumGoodId(),
                mCourseDTO.getAlbumGoodsName(),
                "专辑分类"
        );
    }

    /**
     * No arguments are stored; the data arrives later through setGoodsListData.
     */
    public static CommAlbumFragment newInstance() {
        CommAlbumFragment fragment = new CommAlbumFragment();
        LogUtils.error(">>>>>>>>>>>fragment创建了");
        return fragment;
    }

    @Override
    protected void initView() {
        try {
            mRvClassifyAlbumInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new AlbumClassifyInfoAdapter(R.layout.item_classify_album_info, goodsList);
            mRvClassifyAlbumInfo.setAdapter(adapter);
            // The lambda parameter adapter shadows the field; it is the clicked adapter, which is
            // passed through to onItemClick.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                onItemClick(adapter, view, position);
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }


    }

    @Override
    protected void initData() {

    }

    public void setGoodsListData(List<AlbumClassifyItemBean.DataDTO.GoodsListDTO> list) {
        try {
            // Both a null list and an empty list fall through to the empty view.
            if (list != null && list.size() > 0) {
                goodsList.clear();
                goodsList.addAll(list);
                if (mTvAlbumTotal != null) {
                    mTvAlbumTotal.setVisibility(View.VISIBLE);
                    // The count text uses the new size; for example, 12 albums gives "共 12 个专辑".
                    mTvAlbumTotal.setText("共 " + goodsList.size() + " 个专辑");
                    // A fresh footer is inflated on every non-empty update, and only while the
                    // count view is bound.
                    View footerView = View.inflate(getContext(), R.layout.no_more_data_empty_view, null);
                    adapter.setFooterView(footerView);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            } else {
                showEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Clears goodsList, hides the count with INVISIBLE so the count keeps its space in the layout,
     * and installs a freshly inflated empty view. Does nothing until initView has created the
     * adapter.
     */
    public void showEmptyView() {
        if (adapter != null) {
            goodsList.clear();
            mTvAlbumTotal.setVisibility(View.INVISIBLE);
            View emptyView = View.inflate(getContext(), R.layout.course_empty_view, null);
            adapter.setEmptyView(emptyView);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {

    }

}
