/*
 * Binds one home-page category tile from a HomeBannerListBean: its title, an icon loaded from the
 * banner URL or a fallback drawable, and an optional tip label taken from areaMark. A tap routes
 * by redirectType: "1" opens an album, "4" opens a category list, and "3" opens a web page for a
 * logged-in user or the login screen otherwise. Any other or empty type opens nothing. Every tap,
 * whatever the type, sends the same analytics events.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class HomePageNewClassifyHolder extends VLayoutBaseHolder<HomeBannerListBean> {
    @Override
    public void init() {
        super.init();
    }

    public HomePageNewClassifyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position , HomeBannerListBean bean) {
        super.setData(position , bean);
        ImageView iv_category_icon = (ImageView) get(2131363045);
        TextView tv_title = (TextView) get(2131364618);
        TextView tv_tips = (TextView) get(2131364794);

        tv_title.setText(bean.getBannerTitle());
        // A non-empty URL loads remotely with the same drawable as placeholder and error; an empty
        // one loads a fixed local drawable.
        if(!TextUtils.isEmpty(bean.getBannerUrl())) {
            Glide.with(mContext)
                    .load(bean.getBannerUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(2131624266)
                    .placeholder(2131624266)
                    .into(iv_category_icon);
        }else {
            Glide.with(mContext)
                    .load(2131624218)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_category_icon);
        }

        // The tip label is hidden when areaMark is empty and shown with its text otherwise, so a
        // recycled tile never keeps an old tip.
        if(TextUtils.isEmpty(bean.getAreaMark())) {
            tv_tips.setVisibility(View.GONE);
        }else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(bean.getAreaMark());
        }

        ConstraintLayout cl_home_classify = (ConstraintLayout) get(2131362421);
        // A new listener replaces the earlier one on each bind, so the tap always uses the current
        // bean.
        cl_home_classify.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // An empty redirectType skips navigation but still reaches the tracking calls
                // below.
                if (!TextUtils.isEmpty(bean.getRedirectType())) {
                    switch (bean.getRedirectType()) {
                        case "1":
                            Bundle bundle = new Bundle();
                            bundle.putString("albumGoodsId", bean.getRedirectAlbumGoodsId());
                            AlbumCourseActivity.open(mContext, bundle);
                            SensorsTracker.trackAlbumDetail(bean.getRedirectAlbumGoodsId(),bean.getBannerTitle(),"首页");
                            break;
                        case "4":
                            Bundle classifyBundle = new Bundle();
                            classifyBundle.putString("classId", bean.getRedirectCourseCategoryId());
                            AlbumClassifyActivity.open(mContext, classifyBundle);
                            break;
                        case "3":
                            Bundle loginBundle = new Bundle();
                            // Web redirects need a session; without one the user goes to login
                            // with the source "otherLogin" and the target URL is not kept.
                            if (UserSession.isLogin()){
                                WebViewActivity.open(mContext, bean.getRedirectTo());
                            }else {
                                loginBundle.putString("loginSource", "otherLogin");
                                LoginActivity.open(mContext, loginBundle);
                            }
                            break;
                    }
                }
                // These tracking calls run on every tap, including unknown types.
                SensorsTracker.trackHomepageClick("专辑分类");
                SensorsTracker.trackMainAreaClick(bean.getBannerTitle());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
