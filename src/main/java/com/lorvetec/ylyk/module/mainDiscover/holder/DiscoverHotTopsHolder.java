/*
 * Binds a discover-page module that shows a title and a horizontally scrolling list of ranking
 * entries. setData sets the title. If the item's rank list is non-null, it then gives the
 * RecyclerView a new horizontal layout manager and a fresh DiscoverHotTopAdapter over that list,
 * and makes the list page one item per fling. Any exception during binding is sent to the crash
 * reporter and logged instead of being thrown.
 */
package com.lorvetec.ylyk.module.mainDiscover.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.module.mainDiscover.adapter.DiscoverHotTopAdapter;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

/**
 * 发现页 热门话题
 */
public class DiscoverHotTopsHolder extends VLayoutBaseHolder<DiscoverMainBean.DiscoverModuleItem> {

    public DiscoverHotTopsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, DiscoverMainBean.DiscoverModuleItem data) {
        try {
            super.setData(position, data);
            ((AppCompatTextView)get(2131364934)).setText(data.getTitle());
            // A null rank list leaves the RecyclerView's layout manager and adapter as an earlier
            // bind left them.
            if (data.getRankList()!=null) {
                RecyclerView recyclerView = (RecyclerView) get(2131364061);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                DiscoverHotTopAdapter topAdapter = new DiscoverHotTopAdapter(R.layout.layout_hot_recommend_item, data.getRankList());
                recyclerView.setAdapter(topAdapter);
                // PagerSnapHelper installs itself as the fling listener and throws if one is
                // already set, so on a rebind the helper attached earlier is kept and no second
                // one is added.
                if (recyclerView.getOnFlingListener() == null) {
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(recyclerView);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>DiscoverTeacherHolder>>>>exception:" + e.toString());
        }
    }
    @Override
    public void init() {
        super.init();
    }
}
