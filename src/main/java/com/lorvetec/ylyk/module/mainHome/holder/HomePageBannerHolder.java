/*
 * Shows the home page banner carousel for one module and keeps autoplay in step with the page's
 * lifecycle and visibility. setData sizes the Banner for phone or pad and builds a custom dot row
 * when there is more than one image. It attaches an ImageAdapter whose pages load each banner
 * image. Page changes move the selected dot and report an exposure, and taps open the banner's
 * action and report a click. onPause stops playback, while onResume and setUserVisibleHint go
 * through updateBannerPlayback.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

public class HomePageBannerHolder extends VLayoutBaseHolder<HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean> {
    private Banner banner;
    /**
     * Custom dot views in the point row. This stays null until a bind with more than one banner,
     * and selectIndicator reads it to mark the current page.
     */
    private ImageView[] indicators;
    /**
     * A single listener instance, reused on every bind, that forwards taps to onBannerClick.
     */
    OnBannerListener bannerListener = (data, position) -> onBannerClick(data, position);

    public HomePageBannerHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(int position, HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean data) {
        // Any exception while binding is printed and reported to Bugly's CrashReport rather than
        // thrown. The list keeps running, though the banner may be left partly set up.
        try {
            super.setData(position, data);
            banner = (Banner) get(2131361949);
            // Height is dp(130) on phones and dp(230) when PlayerState.isPad. onCreateHolder
            // applies the same rule to each page image so the two match.
            int bannerHeight = DensityUtils.dp(130);
            if (PlayerState.isPad) {
                bannerHeight = DensityUtils.dp(230);
            }
            banner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight));
            LinearLayout llPoint = (LinearLayout) get(2131363471);
            // With one image the dots are hidden and looping is off. A null list throws on size()
            // and ends in the catch below.
            if (data.getBannerList().size() > 1) {
                llPoint.setVisibility(View.VISIBLE);
                initIndicators(llPoint, data.getBannerList().size());
                banner.isAutoLoop(true);
            } else {
                llPoint.setVisibility(View.GONE);
                banner.isAutoLoop(false);
            }
            // Looping waits 5000 ms between pages, and each page scroll takes 250 ms.
            banner.setAdapter(new ImageAdapter(data.getBannerList()))
                    .setIndicator(new RectangleIndicator(mContext), false)
                    .setLoopTime(5000L)
                    .setScrollTime(250)
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .setOnBannerListener(bannerListener)
                    .addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Marks the dot at this position and reports exposure for the banner
                            // at the same index in the list.
                            selectIndicator(position);
                            SensorsTracker.trackBannerExposure(data.getBannerList().get(position).
                                            getBannerId(),
                                    position,
                                    data.getBannerList().get(position).getImgId(),
                                    data.getBannerList().get(position).getImgName(), "首页");
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    })
                    .start();
        }catch(Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void initIndicators(LinearLayout llPoint, int size) {
        // Dots are built on the first call and rebuilt when the banner count changes. Later binds
        // with the same count return here, and the existing dots stay as they are.
        if (indicators != null && indicators.length == size) {
            return;
        }
        // Old dots are removed before the array is replaced, so a changed banner count does not
        // leave stale views in the row.
        if (indicators != null) {
            for (ImageView oldIndicator : indicators) {
                llPoint.removeView(oldIndicator);
            }
        }
        indicators = new ImageView[size];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            indicators[i] = imageView;
            // The first dot starts in the selected style, matching the first page shown.
            if (i == 0) {
                indicators[i].setBackgroundResource(2131231790);
            } else {
                indicators[i].setBackgroundResource(2131231787);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new
                    ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            );
            // These margins are raw pixels, 5 px per side, not dp.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            llPoint.addView(imageView, layoutParams);
        }
    }

    private void selectIndicator(int position) {
        // No dots exist when only single-banner data has been bound, so there is nothing to
        // update.
        if (indicators == null) {
            return;
        }
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setBackgroundResource(2131231790);
            } else {
                indicators[i].setBackgroundResource(2131231787);
            }
        }
    }

    private void onBannerClick(Object data, int position) {
        // The banner library passes the page's list element as Object. The cast relies on the
        // adapter holding HomeBannerListBean items.
        HomeBannerListBean homeBannerBean = (HomeBannerListBean) data;
        PermissionDialogUtils.openBannerAction(mContext, homeBannerBean);
        SensorsTracker.trackHomepageClick("banner");
        SensorsTracker.trackBannerClick(homeBannerBean.getBannerId(),
                position,
                homeBannerBean.getImgId(),
                homeBannerBean.getImgName(), "首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner is null until the first setData, so a pause before any bind does nothing.
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBannerPlayback(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateBannerPlayback(isVisibleToUser);
    }

    private void updateBannerPlayback(boolean shouldPlay) {
        // Returns early until the banner is attached and has data. This also covers visibility
        // callbacks that arrive before setData.
        if (banner == null || !banner.isAttachedToWindow()) {
            return;
        }
        if (mData == null ||
                mData.getBannerList() == null ||
                mData.getBannerList().isEmpty()) {
            return;
        }
        if (!shouldPlay) {
            banner.stop();
            return;
        }
        // A single banner never loops, so becoming visible only records its exposure. With more
        // banners, looping resumes and the page-change callback reports exposures.
        if (mData.getBannerList().size() == 1) {
            SensorsTracker.trackBannerExposure(mData.
                            getBannerList().get(0).
                            getBannerId(),
                    0,
                    mData.getBannerList().get(0).getImgId(),
                    mData.getBannerList().get(0).getImgName(), "首页");
        } else {
            banner.start();
        }
    }

    /**
     * Supplies the carousel pages. Each page inflates the image layout, forces the image to the
     * banner's height, and loads its URL with one shared placeholder and error drawable.
     */
    public class ImageAdapter extends BannerAdapter<HomeBannerListBean, ImageAdapter.BannerImageHolder> {
        public ImageAdapter(List<HomeBannerListBean> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomePageBannerHolder.this.mContext).inflate(2131558877, parent, false);
            ImageView imageView = view.findViewById(2131363027);
            int bannerHeight = DensityUtils.dp(130);
            if (PlayerState.isPad) {
                bannerHeight = DensityUtils.dp(230);
            }
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));
            BannerImageHolder bannerImageHolder = new BannerImageHolder(view);
            return bannerImageHolder;
        }

        @Override
        public void onBindView(BannerImageHolder holder, HomeBannerListBean data, int position, int size) {
            // If the inflated layout has no image view, loading is skipped and the page stays
            // blank.
            if (holder.imageView != null) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(HomePageBannerHolder.this.mContext)
                        .load(data.getBannerUrl())
                        .error(2131624265))
                        .placeholder(2131624265))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.imageView);
            }
        }

        class BannerImageHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerImageHolder(@NonNull View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(2131363027);
            }
        }
    }

}
