/*
 * Floating banner overlay that shows one banner image and a close button. While a bound list
 * scrolls, it slides mostly off the right edge and fades, then slides back one second after the
 * scrolling stops. setBanner must come before a tap on the image or a call to reportBannerEvent,
 * because both read the banner and source page that it stores. bindScrollView and bindRecyclerView
 * both drive setScrollVisible through the shared hideTimer, whose restart delays the return until
 * the last scroll activity has passed. Layout gives every child the overlay's full size.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;

/**
 * 首页悬浮框
 *
 */
public class FloatWindow extends ViewGroup {
    private ImageView bannerView;
    private HomeBannerListBean banner;
    private String sourcePage;
    /**
     * A single one-second countdown whose tick does nothing. Calling cancel then start restarts it
     * from a full second, so onFinish fires only one second after the last restart.
     */
    private CountDownTimer hideTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            setScrollVisible(true);
        }
    };

    public FloatWindow(Context context) {
        super(context);
        initViews();
    }


    public FloatWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloatWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Precondition: setBanner has stored a banner; the link is opened first and the click is
     * tracked afterwards with the stored source page.
     */
    private void openBannerLink() {
        PermissionDialogUtils.openBannerAction(getContext(), banner);
        SensorsTracker.trackFloatWindowClick(banner.getBannerId(), banner.getImgId(), banner.getImgName(), sourcePage);
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root makes the layout's views children of this overlay.
        View root = inflater.inflate(2131558743, this);
        View closeView = root.findViewById(R.id.iv_close);
        closeView.setOnClickListener((v) -> {
            onCloseClick(v);
        });
        bannerView = root.findViewById(2131363111);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openBannerLink();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Closing only sets GONE. The bound scroll listeners and the timer keep moving it and
        // changing its alpha, but nothing shows until its visibility is set back.
        setVisibility(GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    public void bindScrollView(NestedScrollView nestedScrollView){
        // setOnScrollChangeListener replaces any listener already on that scroll view. Every
        // scroll step pushes the overlay out and restarts the timer.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setScrollVisible(false);
                hideTimer.cancel();
                hideTimer.start();
            }
        });
    }

    /**
     * addOnScrollListener adds to the existing listeners, so binding the same list twice registers
     * two listeners.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling cancel the countdown so the overlay stays out during
                // motion; only the idle state starts the one-second return.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        hideTimer.cancel();
                        setScrollVisible(false);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滚动时
                        hideTimer.cancel();
                        hideTimer.start();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    public void setBanner(String sourcePage, HomeBannerListBean bannerBean) {
        this.sourcePage = sourcePage;
        this.banner = bannerBean;
        // Glide ties the image load to this view's lifecycle; the stored banner and page are what
        // later clicks and exposure reports use.
        Glide.with(this).load(bannerBean.getBannerUrl()).into(bannerView);
    }

    public void reportBannerEvent() {
        // Requires setBanner to have run first, since it reads the stored banner and source page.
        SensorsTracker.trackFloatWindowExposure(banner.getBannerId(), banner.getImgId(), banner.getImgName(), sourcePage);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is placed at the origin with this view's full measured size, so children
            // stack on top of each other.
            child.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children get the same specs this view received, without any allowance for padding.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * The target x is parent width minus own width minus toX, so the overlay keeps a 12dp gap when
     * shown and sits 38dp past the right edge when hidden. For example, at 3x density with parent
     * 1080 and width 200: shown x = 1080-200-36 = 844, hidden x = 1080-200+114 = 994.
     */
    public void setScrollVisible(boolean visible) {
        int toX;
        if(visible) {
            // Alpha changes at once; only the x position is animated, over 300 ms with
            // deceleration.
            setAlpha(1f);
            toX = DensityUtils.dp(12);
        }else{
            setAlpha(0.5f);
            toX = -DensityUtils.dp(38);
        }
        animate().setInterpolator(new DecelerateInterpolator())
                .setDuration(300)
                .x(((ViewGroup) getParent()).getMeasuredWidth() - getWidth() - toX)
                .start();
    }

}
