/*
 * Shows an auto-scrolling image carousel for a desk page row, or a fallback view when the row's
 * data has no banner entries. setData binds the list, builds an adapter that loads each image with
 * Glide, and attaches click and page-selection handlers that report to SensorsTracker with the
 * source "书桌". The lifecycle hooks onPause, onResume and setUserVisibleHint start or stop
 * scrolling, and they rely on the banner field that setData assigns. Page exposure is reported
 * only while the bound data's isRefreshVisibleHint is true.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

/**
 * @Description: <p>桌面页banner</p>
 */
public class DeskBannerHolder extends VLayoutBaseHolder<DeskMainInfoBean.DataBean> {

  /**
   * Stays null until setData runs, so lifecycle calls made before binding do nothing.
   */
  private Banner banner;
  /**
   * One listener instance is kept and reused on every rebind, and it forwards each click to
   * onBannerClick.
   */
  OnBannerListener bannerListener = (data, position) -> onBannerClick(data, position);

  public DeskBannerHolder(View itemView) {
    super(itemView);
  }

  /**
   * Does nothing when the view is detached or the list is empty. With two or more entries, true
   * starts scrolling and page exposure then comes from onPageSelected. With exactly one entry,
   * exposure is reported here at position 0.
   */
  private void startOrStopBanner(boolean isStart) {
    if (banner == null || !banner.isAttachedToWindow()) {
      return;
    }
    if (mData != null && mData.getBannerList() != null && !mData.getBannerList().isEmpty()) {
      if (!isStart) {
        banner.stop();
      } else {
        if (mData.getBannerList().size() == 1) {
          //只有一张banner时，则不滚动了，所以需要上报
          SensorsTracker.trackBannerExposure(mData.getBannerList().get(0).getBannerId(), 0,
              mData.getBannerList().get(0).getImgId(), mData.getBannerList().get(0).getImgName(),
              "书桌");
        } else {
          banner.start();
        }
      }
    }
  }

  private void onBannerClick(Object data, int position) {
    // The cast holds because setData builds the adapter from a HomeBannerListBean list.
    HomeBannerListBean bannerListBean = (HomeBannerListBean) data;
    PermissionDialogUtils.handleBannerClick(mContext, bannerListBean);
    SensorsTracker.trackBannerClick(bannerListBean.getBannerId(), position,
        bannerListBean.getImgId(), bannerListBean.getImgName(), "书桌");
  }

  @Override
  public void setData(int position, DeskMainInfoBean.DataBean data) {
    super.setData(position, data);
    // Views are looked up on every bind, so the field always points at the currently bound item
    // view.
    banner = (Banner) get(R.id.desk_banner);
    View deskDefaultView = get(R.id.desk_default_view);
    List<HomeBannerListBean> bannerList = data.getBannerList();

    if (bannerList != null && !bannerList.isEmpty()) {
      banner.setVisibility(View.VISIBLE);
      deskDefaultView.setVisibility(View.GONE);
      // Pages change every 5000 ms with a 250 ms slide animation, and the rectangle indicator is
      // aligned right.
      banner.setAdapter(new ImageAdapter(bannerList))
          .setIndicator(new RectangleIndicator(mContext), false)
          .setLoopTime(5000)
          .setScrollTime(250)
          .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
          .setOnBannerListener(bannerListener)
          .addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
              // Skips the exposure report while the data's visibility flag is false.
              if (!mData.isRefreshVisibleHint()) {
                return;
              }
              //神策上报banner曝光
              SensorsTracker.trackBannerExposure(bannerList.get(position).getBannerId(), position,
                  bannerList.get(position).getImgId(), bannerList.get(position).getImgName(),
                  "书桌");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
          }).start();
    } else {
      banner.setVisibility(View.GONE);
      deskDefaultView.setVisibility(View.VISIBLE);
    }
  }

  public class ImageAdapter extends BannerAdapter<HomeBannerListBean, ImageAdapter.ImageViewHolder> {

    public ImageAdapter(List<HomeBannerListBean> data) {
      super(data);
    }

    //更新数据
    @Override
    public void onBindView(ImageViewHolder holder, HomeBannerListBean data, int position,
        int size) {
      if (holder.imageView != null) {
        // The request size is the dp size divided by 1.2 and then truncated. For example, if 327
        // dp converts to 981 px, the width is 817. If 62 dp converts to 186 px, the height is 155.
        // The placeholder image covers both loading and failed loads.
        Glide.with(mContext).load(data.getBannerUrl()).override((int) (DensityUtils.dpToPx(327) / 1.2f),
            (int) (DensityUtils.dpToPx(62) / 1.2f))
            .placeholder(R.drawable.img_homebanner_placeholder)
            .error(R.drawable.img_homebanner_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.imageView);
      }
    }

    //创建ViewHolder
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(mContext)
          .inflate(R.layout.item_mainfragment_banner, parent, false);
      return new ImageViewHolder(view);
    }

    /**
     * imageView is null when the inflated layout lacks iv_item, which is why onBindView checks it
     * before loading.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

      ImageView imageView;

      public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.iv_item);
      }
    }

  }

  @Override
  public void init() {
    super.init();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops directly, without the attachment and list checks that startOrStopBanner makes.
    if (banner != null) {
      banner.stop();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    startOrStopBanner(true);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible restarts scrolling, and becoming hidden stops it.
    startOrStopBanner(isVisibleToUser);
  }

}
