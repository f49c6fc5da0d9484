/*
 * Binds a discover-page module that shows a title, a vertical list of new-selection courses and a
 * header row. setData sets the title and builds a DiscoverNewSelectionAdapter from the module
 * title and the item's new list. Taps on an entry go through openAlbumCourse, which opens the
 * album course page and records a tracking event. The header row opens RecommendCourseActivity
 * with the module title. Exceptions at each level are reported to the crash reporter and logged
 * rather than thrown.
 */
package com.lorvetec.ylyk.module.mainDiscover.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.mainDiscover.RecommendCourseActivity;
import com.lorvetec.ylyk.module.mainDiscover.adapter.DiscoverNewSelectionAdapter;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

/**
 * 发现页 最新课程
 */
public class DiscoverNewSelectionHolder extends VLayoutBaseHolder<DiscoverMainBean.DiscoverModuleItem>{

    public DiscoverNewSelectionHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, DiscoverMainBean.DiscoverModuleItem data) {
        try {
            AppCompatTextView tvTitle=(AppCompatTextView) get(2131364854);
            tvTitle.setText(data.getTitle());
            // When the new list is null or empty, no adapter or item listener is set in this bind,
            // so the RecyclerView keeps whatever it held before.
            List<DiscoverMainBean.DiscoverModuleItem.NewListDTO> list=data.getNewList();
            if (data.getNewList()!=null&&list.size()>0){
                RecyclerView recyclerView=(RecyclerView) get(2131364075);
                // A new layout manager and adapter are created on each bind, and the adapter also
                // receives the module title.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                DiscoverNewSelectionAdapter newSelectionAdapter=new DiscoverNewSelectionAdapter(data.getTitle(),R.layout.discover_newselection_item,list);
                recyclerView.setAdapter(newSelectionAdapter);
                // The anonymous OnItemClickListener reads list, which is the list the adapter shows, so position
                // picks the tapped entry. A null entry is skipped, and any failure is reported
                // rather than thrown.
                newSelectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        try {
                            DiscoverMainBean.DiscoverModuleItem.NewListDTO bean=list.get(position);
                            if (bean!=null){
                                openAlbumCourse(bean,data.getTitle());
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                            LogUtils.error(">>>>>>RecommendCourseAdapter>>>>>>exception:" + e.toString());
                        }
                    }
                });
            }
            LinearLayout ll_new=(LinearLayout) get(2131363393);
            // The listener captures data, so the title it sends is the one from the bind that set
            // it; a later bind replaces the listener.
            ll_new.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(mContext, RecommendCourseActivity.class);
                        intent.putExtra("key_new_course_recommend_list_title", data.getTitle());
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                        LogUtils.error(">>>>>onClick>>exception:" + e.toString());
                    }
                    // Outside the try, so the click is tracked even if starting the activity
                    // failed.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            // Catches failures outside the click handlers, such as a null data, so an exception
            // while binding does not escape.
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>RecommendCourseAdapter>>>>>>exception:" + e.toString());
        }

    }
    @Override
    public void init() {
        super.init();
    }
    /**
     * positionName is the module title passed from the item listener and is sent as the event's
     * last argument, next to the zone "发现". A null bean does nothing. Otherwise the album goods id
     * goes into the bundle for AlbumCourseActivity, and the album id and name go into the tracking
     * call.
     */
    private void openAlbumCourse(DiscoverMainBean.DiscoverModuleItem.NewListDTO bean, String positionName){
        if (bean!=null){
            Bundle bundle = new Bundle();
            bundle.putString("albumGoodsId", bean.getLookGoodsAlbumId());
            AlbumCourseActivity.open(mContext, bundle);
            SensorsTracker.trackAlbumDetailWithZone(bean.getLookGoodsAlbumId(), bean.getLookAlbumName(),"发现",positionName);
        }
    }

}
