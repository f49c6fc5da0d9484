/*
 * Fills one home-page module with a horizontally paged banner of upcoming, running and finished
 * live sessions, each page showing a status button that depends on the clock and the item's
 * preBookStatus. setData builds a LiveAdapter over the module's live list and records which page
 * is selected. A tap on the pre-book button writes the new status into the LiveBean, raises
 * preBookPending and hands the bean to itemChildClickListener. When the matching EventBus event
 * arrives, eventBusDo shows a toast and rebinds the selected page. The holder registers on the bus
 * when built and on resume, and unregisters on pause.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.blive.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;
import com.lorvetec.ylyk.beans.LiveBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.CustomRectangleIndicator;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageLiveHolder extends VLayoutBaseHolder<HomePageMainBean.DataBean.ModuleListBean> {
    /**
     * Replaced on every setData; eventBusDo uses it to rebind one page once a pre-book result
     * arrives.
     */
    private LiveAdapter liveAdapter;
    /**
     * Index of the page the banner last reported as selected, 0 until a page change; eventBusDo
     * reads the live item at this index.
     */
    private int currentPosition;
    /**
     * Raised by either pre-book click path and lowered by the first matching event, so only an
     * event that follows a tap in this holder produces a toast.
     */
    private boolean preBookPending;

    public HomePageLiveHolder(View itemView) {
        super(itemView);
        // Registers at construction so events can arrive before the first onResume; the
        // isRegistered guards in onResume and onPause stop a second register, which EventBus
        // rejects with an exception.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setData(int position, HomePageMainBean.DataBean.ModuleListBean data) {
        super.setData(position, data);
        ((AppCompatTextView) get(2131364839)).setText(data.getModuleName());
        Banner banner = (Banner) get(2131361949);
        CustomRectangleIndicator indicator = (CustomRectangleIndicator) get(2131362910);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Banner height is 284 dp on large screens and 184 dp otherwise; onCreateHolder gives each
        // page's cover the same height so the two match.
        params.height = DensityUtils.dp2px(PlayerState.isLargeScreen ? 284 : 184);
        banner.setLayoutParams(params);
        // The adapter takes the module's own list, so a status written into a LiveBean by a click
        // is the same object eventBusDo later reads.
        liveAdapter = new LiveAdapter(data.getModuleData().getAppLiveList());
        banner
                .setAdapter(liveAdapter)
                .isAutoLoop(false)
                .setIndicator(indicator, false)
                .setOnBannerListener((object, position1) -> {
                    // Page taps go through handleBannerClick, which passes the bound LiveBean and
                    // its index on to itemChildClickListener.
                    handleBannerClick(object, position1);
                })
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps currentPosition in step with the visible page; without it
                        // eventBusDo would toast and refresh the wrong item.
                        currentPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    /**
     * Delivered on the main thread because the handler shows a toast and rebinds a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        int code = event.getCode();
        // pre-book state of the selected live changed
        if (code == 73801 && preBookPending) {
            // Lowered before acting so a second event with the same code does not toast again.
            preBookPending = false;
            LiveBean liveBean = mData.getModuleData().getAppLiveList().get(currentPosition);
            // The click handler already wrote the new status into the bean, so status 1 gives
            // "预约成功" (booked) and -1 gives "已取消预约" (booking cancelled).
            ToastUtils2.showToast(mContext, liveBean.getPreBookStatus() == 1 ? "预约成功" : "已取消预约");
            // Rebinding redraws the status button from the updated bean, for example from "预约" to
            // "已预约".
            liveAdapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: a paused holder drops events, and the guard avoids unregistering
        // an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void handleBannerClick(Object object, int position) {
        // The cast holds because the adapter is built from a List<LiveBean>.
        LiveBean liveBean = (LiveBean) object;
        itemChildClickListener.onItemClick(itemView, position, liveBean);
    }

    /**
     * Binds one LiveBean to each banner page and, from the current time and preBookStatus, picks
     * one of four button states: live, ended, not booked or booked.
     */
    public class LiveAdapter extends BannerAdapter<LiveBean, LiveAdapter.LiveViewHolder> {

        public LiveAdapter(List<LiveBean> data) {
            super(data);
        }

        @Override
        public void onBindView(LiveViewHolder holder, LiveBean data, int position, int size) {
            // Skips binding when the holder has no view.
            if (holder.itemView == null) {
                return;
            }
            // Any exception while binding is printed and the page keeps whatever was set before
            // it.
            try {
                Glide.with(mContext)
                        .load(data.getSrcImgNew())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(2131624264)
                        .placeholder(2131624264)
                        .into(holder.coverImage);
                holder.titleText.setText(data.getTitle());
                holder.timeText.setText(TimeUtils.formatTimestamp(data.getStartTimeTimestamp()));

                String statusText = null;
                long currentTime = System.currentTimeMillis();
                // Example with start 1000 and end 2000: now 1500 or 2000 is live, now 2500 is
                // ended, now 500 falls to the pre-book branch.
                if (currentTime >= data.getStartTimeTimestamp() && currentTime <= data.getEndTimeTimestamp()) {
                    statusText = "进入直播";
                    Glide.with(mContext)
                            .load(2131231667)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.liveIcon);
                    holder.liveIcon.setVisibility(View.VISIBLE);
                    holder.statusText.setTextColor(mContext.getResources().getColor(2131099842));
                    holder.background.setBackgroundResource(2131231920);
                    // In the live and ended states the status area loses its listener and stops
                    // being clickable, so only page taps remain.
                    holder.clickArea.setOnClickListener(null);
                    holder.clickArea.setClickable(false);
                } else if (currentTime >= data.getEndTimeTimestamp()) {
                    statusText = "直播结束";
                    holder.liveIcon.setVisibility(View.GONE);
                    holder.statusText.setTextColor(mContext.getResources().getColor(2131099842));
                    holder.background.setBackgroundResource(2131231920);
                    holder.clickArea.setOnClickListener(null);
                    holder.clickArea.setClickable(false);
                } else {
                    // Both 0 and -1 mean not booked; -1 is the value onCancelPreBookClick writes.
                    if (data.getPreBookStatus() == 0 || data.getPreBookStatus() == -1) {
                        statusText = "预约";
                        holder.liveIcon.setVisibility(View.GONE);
                        holder.statusText.setTextColor(mContext.getResources().getColor(2131099842));
                        holder.background.setBackgroundResource(2131231920);
                        // The lambda captures this bind's bean and position, which the click
                        // handler passes on.
                        holder.clickArea.setOnClickListener(v -> onPreBookClick(data, position, v));
                    } else if (data.getPreBookStatus() == 1) {
                        statusText = "已预约";
                        // A booked item reuses liveIcon with a static image in place of the live
                        // animation.
                        holder.liveIcon.setImageResource(2131624111);
                        holder.liveIcon.setVisibility(View.VISIBLE);
                        holder.statusText.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.background.setBackgroundResource(2131231916);
                        holder.clickArea.setOnClickListener(v -> onCancelPreBookClick(data, position, v));
                    }
                }
                // When the item is not yet live and its status is none of 0, -1 or 1, no branch
                // sets text, so statusText stays null here.
                holder.statusText.setText(statusText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SensorsDataInstrumented
        private void onCancelPreBookClick(LiveBean data, int position, View view) {
            long currentTime = System.currentTimeMillis();
            if (currentTime >= data.getStartTimeTimestamp() && currentTime <= data.getEndTimeTimestamp()) {
                notifyItemChanged(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (currentTime >= data.getEndTimeTimestamp()) {
                notifyItemChanged(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Writes -1 before notifying the listener so that, when the result event arrives,
            // eventBusDo reads it and shows the cancellation toast.
            data.setPreBookStatus(-1);
            preBookPending = true;
            itemChildClickListener.onItemClick(view, position, data);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onPreBookClick(LiveBean data, int position, View view) {
            long currentTime = System.currentTimeMillis();
            if (currentTime >= data.getStartTimeTimestamp() && currentTime <= data.getEndTimeTimestamp()) {
                notifyItemChanged(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (currentTime >= data.getEndTimeTimestamp()) {
                notifyItemChanged(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            data.setPreBookStatus(1);
            preBookPending = true;
            itemChildClickListener.onItemClick(view, position, data);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @NonNull
        @Override
        public LiveViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView adds the page view itself.
            View view = LayoutInflater.from(mContext).inflate(2131558864, parent, false);
            AppCompatImageView coverImage = view.findViewById(2131363137);
            AppCompatImageView liveIcon = view.findViewById(2131363135);
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            params.height = DensityUtils.dp2px(PlayerState.isLargeScreen ? 284 : 184);
            coverImage.setLayoutParams(params);
            // The live icon gets the same layout params as the cover, so it takes the cover's
            // height.
            liveIcon.setLayoutParams(params);
            return new LiveViewHolder(view);
        }

        /**
         * Holds the page's views, looked up once when the page is inflated, so onBindView does not
         * repeat findViewById.
         */
        class LiveViewHolder extends RecyclerView.ViewHolder {
            AppCompatImageView coverImage;
            AppCompatTextView titleText;
            AppCompatTextView timeText;
            AppCompatImageView liveIcon;
            AppCompatTextView statusText;
            ConstraintLayout clickArea;
            ConstraintLayout background;

            public LiveViewHolder(@NonNull View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(2131363137);
                titleText = itemView.findViewById(2131364812);
                timeText = itemView.findViewById(2131364815);
                liveIcon = itemView.findViewById(2131363149);
                statusText = itemView.findViewById(2131364716);
                background = itemView.findViewById(2131362416);
                clickArea = itemView.findViewById(2131362431);
            }
        }
    }

}
