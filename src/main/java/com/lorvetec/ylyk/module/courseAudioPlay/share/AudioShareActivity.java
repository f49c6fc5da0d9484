/*
 * Shows course share images in a horizontal, page-snapping carousel and lets the user share the
 * selected image to WeChat or Moments, or save it to the device. open passes courseGoodsId;
 * initData asks the presenter to load the share details, and the presenter's result comes back
 * through setShareCourseViewDates, which fills shareDataList and selects the first image. On
 * phones, a scroll listener scales each card by how near it is to the screen centre, and when
 * scrolling stops the last fully visible item becomes the selection. locateShareView finds the
 * selected card's root layout after a 200 ms delay and caches it in shareView, which share and
 * save capture as a bitmap. WeChat share results arrive as EventBus events while the activity is
 * registered, from initView until onDestroy.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.CourseShareBean;
import com.lorvetec.ylyk.beans.CourseShareDataBean;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DeviceUtils;
import com.lorvetec.ylyk.utils.ImageSaveUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.ViewCaptureUtils;
import com.lorvetec.ylyk.widget.GalleryItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioShareActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(2131363256)
    LinearLayout mTitleLayout;
    @BindView(R.id.rv_invite_pictures)
    RecyclerView mRvInvitePictures;
    @BindView(R.id.iv_share_wechat)
    AppCompatImageView mIvWeiChat;
    @BindView(R.id.iv_share_wechat_moment)
    AppCompatImageView mIvWeichatMoment;
    @BindView(R.id.iv_save_pic)
    AppCompatImageView mIvSavePic;
    @BindView(R.id.tv_share_wechat)
    AppCompatTextView mTvWeichat;
    @BindView(R.id.tv_share_wechat_moment)
    AppCompatTextView mTvWeichatMoment;
    @BindView(R.id.tv_save_pic)
    AppCompatTextView mTvSavePic;
    @BindView(R.id.ll_share_bottom_layout)
    LinearLayout mLlShareBottomLayout;
    private String courseGoodsId;
    /**
     * Index of the selected image; scrolling, item taps, selectItem and onResume all read or write
     * it.
     */
    private int currentPosition = 0;
    private final float maxScale = 1.0f;   // 图片最大的缩放比例
    private final float minScale = 0.9f;   // 图片最小的缩放比例
    /**
     * When true, cards are scaled while scrolling and a GalleryItemDecoration is added for
     * multiple images; tablets are always excluded.
     */
    private boolean autoScale = true; // 是否自动缩放
    /**
     * Root layout of the selected card, found by locateShareView; it stays null until the first
     * lookup succeeds, and share or save with a null value only starts a lookup.
     */
    private RelativeLayout shareView;
    private SharePictureAdapter adapter;
    private ArrayList<CourseShareDataBean> shareDataList = new ArrayList<>();//分享图片数据
    private AudioSharePresenter presenter;
    /**
     * Screen width in pixels, used as the right edge when measuring each card's gap during
     * scrolling.
     */
    private int screenWidth;

    public AudioShareActivity() {
    }

    @Override
    protected RequestSender createPresenter() {
        presenter = new AudioSharePresenter(this);
        return presenter;
    }

    public static void open(Context context, String courseGoodsId) {
        Intent intent = new Intent(context, AudioShareActivity.class);
        // The extra is left out when the id is empty, and initData then skips loading the share
        // details.
        if (!TextUtils.isEmpty(courseGoodsId)) {
            intent.putExtra("courseGoodsId", courseGoodsId);
        }
        context.startActivity(intent);
    }

    /**
     * 接收微信分享结果的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(WxEvent event) {
        // Only this event code shows the success toast; every other code is ignored.
        if (event.getCode() == 65540) {
            ToastUtils2.show(this, "分享成功");
        }
    }

    @Override
    protected void initView() {
        // Errors are caught and reported so the screen still opens; the EventBus registration made
        // here is released in onDestroy.
        try {
            DeviceUtils.setImmersiveMode(this);
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    protected void initData() {
        try {
            if (getIntent() != null)
                courseGoodsId = getIntent().getStringExtra("courseGoodsId");
            if (!TextUtils.isEmpty(courseGoodsId))
                presenter.loadShareCourseDetail(courseGoodsId);
            adapter = new SharePictureAdapter(getBaseContext(), R.layout.share_picture_item_layout, shareDataList);
            mRvInvitePictures.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.HORIZONTAL, false));
            // PagerSnapHelper.attachToRecyclerView throws if another OnFlingListener is already
            // set, so the helper is attached only when none exists.
            if (mRvInvitePictures.getOnFlingListener() == null) {
                PagerSnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(mRvInvitePictures);
            }
            mRvInvitePictures.setAdapter(adapter);
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            mRvInvitePictures.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    try {
                        super.onScrolled(recyclerView, dx, dy);
                        // On tablets no scaling is done and cards keep their current scale.
                        if (autoScale && !SystemUtils.isPad(getBaseContext())) {
                            int childCount = recyclerView.getChildCount();
                            LogUtils.error(">>>>>>>>>", "移动的距离dx：" + dx, "dy:" + dy, "childCount:" + childCount);
                            for (int i = 0; i < childCount; i++) {
                                // Each child is cast to CardView; a child of another type throws,
                                // which the catch below reports.
                                CardView child = (CardView) recyclerView.getChildAt(i);
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                                // left is the gap from the card to the screen's left edge and
                                // right the gap to its right edge; percent is min/max, so gaps of
                                // 40 and 60 give 0.667 and scale 0.9 + 0.1 * 0.667 ≈ 0.967. Equal
                                // gaps give 1.0, a card past either edge (negative gap) keeps 0
                                // and shrinks to 0.9, and the both-zero case avoids dividing zero
                                // by zero.
                                int left = child.getLeft();
                                int right = screenWidth - child.getRight();
                                float percent = 0.0F;   // 缩放的比例
                                if (left == 0 && right == 0)
                                    percent = 1.0F;
                                else if (left >= 0 && right >= 0)
                                    percent = 1.0F * Math.min(left, right) / Math.max(left, right);
                                //通过百分比进行数据缩放
                                float scale = minScale + (maxScale - minScale) * Math.abs(percent); // scale = [0.9, 1.0]
                                LogUtils.error("Lanxitag", "percent = " + percent + ";位置：" + i, "scaleFactor = " + scale);
                                child.setLayoutParams(layoutParams);
                                child.setScaleY(scale);
                                child.setScaleX(scale);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 当不滚动时
                            // 获取最中间的条目的位置
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                // findLastCompletelyVisibleItemPosition returns -1 when no item is
                                // fully visible, and selectItem ignores -1.
                                int lastPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                                currentPosition = lastPosition;
                                selectItem(currentPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });

            // A tapped card becomes the selection directly, without scrolling.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                currentPosition = position;
                selectItem(currentPosition);
            });

            DeviceUtils.setStatusBarColorCompat(getWindow(),
                    Color.parseColor("#E5F0F0"));
            mTitleLayout.setBackgroundColor(getResources().getColor(R.color.bj_h5_transparent_white_five_percents));
            // Sizes, margins and the title are applied after the list is set up; see
            // applyLayoutParams.
            applyLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @OnClick({R.id.iv_back, 2131363515, 2131363513,
            2131363504})
    public void onClick(View v) {
        try {
            // Types 0 and 1 passed to shareToPlatform select WeChat chat and Moments, as the case
            // comments show; each button first sends a tracking event.
            switch (v.getId()) {
                //返回
                case R.id.iv_back:
                    finish();
                    break;
                //微信
                case 2131363515:
                    SensorsTracker.trackShareClick("微信");
                    shareToPlatform(0);
                    break;
                //朋友圈
                case 2131363513:
                    SensorsTracker.trackShareClick("朋友圈");
                    shareToPlatform(1);
                    break;
                //保存图片
                case 2131363504:
                    SensorsTracker.trackShareClick("保存到本地");
                    // With no located card the first tap only starts a lookup, so the user must
                    // tap again; saving uses the measured size while sharing uses the laid-out
                    // size.
                    if (shareView == null) {
                        locateShareView(currentPosition);
                    } else {
                        Bitmap bitmap = ViewCaptureUtils.captureView(shareView, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                        //将分享的图片保存到本地
                        if (bitmap != null) {
                            ImageSaveUtils.saveBitmap(shareView.getContext(), bitmap);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the carousel to the selected image and refreshes shareView for it.
        mRvInvitePictures.scrollToPosition(currentPosition);
        locateShareView(currentPosition);
    }

    /**
     * 定位
     */
    private void locateShareView(int position) {
        try {
            // The lookup runs 200 ms later, after pending scroll and layout work; if no holder is
            // bound for the position at that time, shareView keeps its earlier value, which may be
            // null or another card.
            mRvInvitePictures.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = mRvInvitePictures.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null && viewHolder.itemView != null)
                        shareView = (RelativeLayout) viewHolder.itemView.findViewById(R.id.rl_invite_root_layout);
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * 分享到第三方平台
     *
     * @param type 具体平台
     */
    private void shareToPlatform(int type) {
        try {
            // Any exception from sharing is caught here and reported to crash reporting instead of
            // reaching the click handler.
            shareImage(type);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * 分享到指定平台
     *
     * @param type 平台类型
     */
    private void shareImage(int type) {
        try {
            // The steps are: locate the card if needed and stop, stop with a toast when offline,
            // capture the card, and share only if capturing worked.
            if (shareView == null) {
                locateShareView(currentPosition);
                return;
            }
            if (!SystemUtils.isNetworkAvailable()) {
                ToastUtils2.show(getBaseContext(), getBaseContext().getString(R.string.network_connect_failed));
                return;
            }
            final Bitmap bitmap = ViewCaptureUtils.captureView(shareView, shareView.getWidth(), shareView.getHeight());
            // A newly created bitmap of the same size and config is fully transparent, so a
            // capture equal to it has nothing drawn and the share is dropped silently.
            if (bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig())))
                return;
            //延迟200毫秒再分享
            shareView.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            WeChatManager.INSTANCE.shareImage(bitmap, type);
                        }
                    }, 200);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 选择列表中的一项
     */
    private void selectItem(int position) {
        try {
            // Positions of -1 or past the end of the list are ignored; otherwise every flag is
            // cleared before the one chosen item is set, so exactly one image is selected.
            if (position != -1 && shareDataList.size() > position) {
                currentPosition = position;
                locateShareView(position);
                for (int i = 0; i < shareDataList.size(); i++) {
                    shareDataList.get(i).setSelected(false);
                }
                shareDataList.get(position).setSelected(true);
                // The whole list is rebound so every card redraws its selection state.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Called with the loaded share details; a null bean or null data leaves the screen unchanged.
     */
    public void setShareCourseViewDates(CourseShareBean bean) {
        try {
            if (bean == null || bean.getData() == null)
                return;
            // Rebuilds the list with one entry per image URL, in order, and selects the first one.
            shareDataList.clear();
            CourseShareBean.DataBean data = bean.getData();
            adapter.setCourseData(data);
            if (data.getShareImgUrls() != null) {
                String[] shareImgUrls = data.getShareImgUrls();
                for (int i = 0; i < shareImgUrls.length; i++) {
                    CourseShareDataBean shareDataBean = new CourseShareDataBean();
                    shareDataBean.setCourseSharePicture(shareImgUrls[i]);
                    shareDataBean.setSelected(false);
                    shareDataList.add(shareDataBean);
                }
                if (shareDataList.size() > 0) {
                    shareDataList.get(0).setSelected(true);
                    locateShareView(0);
                    // The gallery decoration is added only when there are at least two images,
                    // autoScale is on and the device is not a tablet.
                    if (autoScale && shareDataList.size() > 1 && !SystemUtils.isPad(getBaseContext())) {//如果是平板则不缩放
                        mRvInvitePictures.addItemDecoration(new GalleryItemDecoration()); // 添加 分割线
                    }
                }
                adapter.notifyDataSetChanged();
                // Returns to the first image to match the selection made above.
                mRvInvitePictures.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * 设置标题栏和分享按钮的布局参数
     */
    private void applyLayoutParams() {
        LinearLayout.LayoutParams titleLayoutParams;
        LinearLayout.LayoutParams ivShareWechatLayoutParams, ivShareTimeLayoutParams, ivSavePicLayoutParams, ivWechatTextLayoutParams;
        LinearLayout.LayoutParams ivWechatTimeTextLayoutParams, ivSaveTextLayoutParams, bottomLayoutParams;
        // The tablet layout is used only when PlayerState.padMode is set and the device is a
        // tablet. It uses a 20 sp title instead of 18 sp, a 5 dp bottom margin instead of 65 dp,
        // and a 2 dp label margin instead of 6 dp; icons are 44 dp in both layouts.
        if (PlayerState.padMode && SystemUtils.isPad(getBaseContext())) {
            mTvTitle.setTextSize(20);
            titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44));
            //图标
            ivShareWechatLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            ivShareTimeLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            ivSavePicLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            //文字
            ivWechatTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivWechatTimeTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivSaveTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomLayoutParams.bottomMargin = DensityUtils.dp2px(5);
            ivWechatTextLayoutParams.topMargin = DensityUtils.dp2px(2);
            ivWechatTimeTextLayoutParams.topMargin = DensityUtils.dp2px(2);
            ivSaveTextLayoutParams.topMargin = DensityUtils.dp2px(2);
        } else {
            mTvTitle.setTextSize(18);
            titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44));
            //图标
            ivShareWechatLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            ivShareTimeLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            ivSavePicLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            //文字
            ivWechatTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivWechatTimeTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivSaveTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomLayoutParams.bottomMargin = DensityUtils.dp2px(65);
            ivWechatTextLayoutParams.topMargin = DensityUtils.dp2px(6);
            ivWechatTimeTextLayoutParams.topMargin = DensityUtils.dp2px(6);
            ivSaveTextLayoutParams.topMargin = DensityUtils.dp2px(6);
        }
        mTvTitle.setText("分享打卡");
        mTitleLayout.setBackgroundColor(getResources().getColor(R.color.bj_h5_transparent_white_five_percents));
        // Immersive mode lets content draw under the status bar, so the title bar is pushed down
        // by the status bar height.
        titleLayoutParams.topMargin = DensityUtils.getStatusBarHeight(getBaseContext());
        mTitleLayout.setLayoutParams(titleLayoutParams);
        mIvWeiChat.setLayoutParams(ivShareWechatLayoutParams);
        mIvWeichatMoment.setLayoutParams(ivShareTimeLayoutParams);
        mIvSavePic.setLayoutParams(ivSavePicLayoutParams);

        mTvWeichat.setLayoutParams(ivWechatTextLayoutParams);
        mTvWeichatMoment.setLayoutParams(ivWechatTimeTextLayoutParams);
        mTvSavePic.setLayoutParams(ivSaveTextLayoutParams);
        mLlShareBottomLayout.setLayoutParams(bottomLayoutParams);

    }

    @Override
    public void showNoNetworkDialog(final String tag) {
        // Only delegates to the base dialog, with the same tag.
        super.showNoNetworkDialog(tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_share;
    }
}
