/*
 * Binds a discover-page module that shows a title and a horizontally paged list of interaction
 * entries. setData sets the title. When the interact list is non-null, it gives the RecyclerView a
 * new horizontal layout manager and a DiscoverInteractionAdapter built with the item view's
 * context, then attaches a PagerSnapHelper so each fling settles on one item. Binding exceptions
 * are reported to the crash reporter and logged.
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
import com.lorvetec.ylyk.module.mainDiscover.adapter.DiscoverInteractionAdapter;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

/**
 * 发现页 他们都喜欢
 */
public class DiscoverOthersLikeHolder extends VLayoutBaseHolder<DiscoverMainBean.DiscoverModuleItem> {

    public DiscoverOthersLikeHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, DiscoverMainBean.DiscoverModuleItem data) {
        try {
            super.setData(position, data);
            ((AppCompatTextView) get(2131364879)).setText(data.getTitle());
            // An empty list still gets an adapter; only a null list skips the RecyclerView setup
            // and leaves the earlier state in place.
            if (data.getInteractList() != null) {
                RecyclerView recyclerView = (RecyclerView) get(2131364056);
                LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                DiscoverInteractionAdapter interactionAdapter = new DiscoverInteractionAdapter(itemView.getContext(),R.layout.discover_interact_recommend_item, data.getInteractList());
                recyclerView.setAdapter(interactionAdapter);
                // Attaching a snap helper to a RecyclerView that already has a fling listener
                // throws, so this check keeps a single helper across rebinds.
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
