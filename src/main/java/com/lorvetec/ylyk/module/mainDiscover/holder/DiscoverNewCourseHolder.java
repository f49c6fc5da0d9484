/*
 * Binds the discover-page newest-course module: a section whose visibility follows the shared flag
 * PlayerState.newCourseVisible, a title and subtitle, a vertical course list and three tap
 * targets. setData looks up the views, wires each click handler and builds a new
 * NewListCourseAdapter on every bind. onResume re-applies the visibility flag to the section
 * stored in courseLayout, so setData has to have run first. Taps on list items open the album
 * course page and send a tracking event. The header taps either open the recommended-course list
 * or pass network and login checks before opening the collect-recommend screen.
 */
package com.lorvetec.ylyk.module.mainDiscover.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.collect.CollectRecommendActivity;
import com.lorvetec.ylyk.module.mainDiscover.RecommendCourseActivity;
import com.lorvetec.ylyk.module.mainDiscover.adapter.NewListCourseAdapter;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

/**
 * 发现页 最新课程
 */
public class DiscoverNewCourseHolder extends VLayoutBaseHolder<DiscoverMainBean.DiscoverModuleItem> {
    /**
     * Kept from setData so onResume can update the section's visibility without looking the view
     * up again.
     */
    private ConstraintLayout courseLayout;

    public DiscoverNewCourseHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, DiscoverMainBean.DiscoverModuleItem data) {
        try {
            super.setData(position, data);
            courseLayout = (ConstraintLayout) get(R.id.cl_new_course);
            // The flag is static and is read again in onResume, so a change made while this holder
            // is bound shows up when the page resumes.
            courseLayout.setVisibility(PlayerState.newCourseVisible ? View.VISIBLE : View.GONE);
            get(R.id.tv_collect).setOnClickListener(view1 ->onCollectClick(view1));
            AppCompatTextView tvTitle = (AppCompatTextView) get(2131364967);
            AppCompatTextView tvSubTitle = (AppCompatTextView) get(R.id.tv_title_second);
            if (data != null) {
                tvTitle.setText(data.getTitle());
                tvSubTitle.setText(data.getSubTitle());
                // The course list is bound only when it is non-null and non-empty. Otherwise the
                // RecyclerView's adapter is cleared.
                if (data.getStatusPurposeList() != null && data.getStatusPurposeList().size() > 0) {
                    RecyclerView recyclerView = (RecyclerView) get(2131364084);
                    recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

                    NewListCourseAdapter courseAdapter = new NewListCourseAdapter(R.layout.discover_recommend_album_item, data.getStatusPurposeList());
                    recyclerView.setAdapter(courseAdapter);
                    // The item handler receives data along with the tapped position, so it can
                    // index the same list the adapter shows.
                    courseAdapter.setOnItemClickListener((adapter, view1, position1)->onCourseItemClick(data,adapter,view1,position1));
                } else {
                    ((RecyclerView) get(2131364084)).setAdapter(null);
                }

            }
            AppCompatTextView tvAllCourse = (AppCompatTextView) get(R.id.tv_all_course);
            tvAllCourse.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    try {
                        // With no network, only a toast is shown. Otherwise a logged-out user is
                        // sent to login tagged with source "otherLogin", and only a logged-in user
                        // reaches the collect-recommend screen.
                        if (!SystemUtils.isNetworkAvailable()) {
                            ToastUtils2.showToast(mContext, mContext.getString(R.string.internet_unavailable_message));
                        } else {
                            if (!UserSession.isLogin()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("loginSource", "otherLogin");
                                LoginActivity.open(mContext, bundle);
                            } else {
                                CollectRecommendActivity.Companion.open(mContext, true, "MainActivity");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                    // Placed after the try so the click is tracked whether navigation succeeded or
                    // threw.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            LinearLayout ll_new=(LinearLayout) get(2131363392);
            ll_new.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(mContext, RecommendCourseActivity.class);
                        // The module title travels to RecommendCourseActivity under this extra
                        // key.
                        intent.putExtra("key_new_course_recommend_list_title", data.getTitle());
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            // A failure while binding is reported to the crash reporter and printed, and only the
            // views wired before the failure keep their handlers.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @SensorsDataInstrumented
    private void onCollectClick(View view1) {
        CollectRecommendActivity.Companion.open(mContext, true, "MainActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(view1);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Reads the tapped course from item's status-purpose list by position and opens
     * AlbumCourseActivity with its album goods id. It then records an album-detail event with the
     * album id and name, the zone "发现" and the module title.
     */
    private void onCourseItemClick(DiscoverMainBean.DiscoverModuleItem item, BaseQuickAdapter adapter, View view, int position){
        DiscoverMainBean.DiscoverModuleItem.StatusPurposeListDTO bean=item.getStatusPurposeList().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", bean.getLookGoodsAlbumId());
        AlbumCourseActivity.open(mContext, bundle);
        SensorsTracker.trackAlbumDetailWithZone(bean.getLookGoodsAlbumId(), bean.getLookAlbumName(),"发现",item.getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        courseLayout.setVisibility(PlayerState.newCourseVisible ? View.VISIBLE : View.GONE);
    }
}
