/*
 * Shows one live course: it reads the course and album goods ids from the launching intent, asks
 * the presenter for the course detail, and in showCourseDetail either starts the live stream or
 * replay in the embedded player or shows a locked or status overlay with a buy entry. Presenter
 * callbacks, EventBus events (payment results, collect changes, audio focus, background-play
 * switches, closing on lost network) and lifecycle methods all update the same flags, such as
 * resumed, resumeOnShow, inBackground and canBackgroundPlay, which decide when the player pauses
 * and resumes. playVideoModel picks among three ways to start playback. After a successful payment
 * the detail is requested again so the unlocked state can be drawn.
 */
package com.lorvetec.ylyk.module.courseLivePlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.google.gson.Gson;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.rtmp.TXLiveBase;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.CheckOverdueBean;
import com.lorvetec.ylyk.beans.EventCollect;
import com.lorvetec.ylyk.beans.Leson.UserPopInfoBean;
import com.lorvetec.ylyk.beans.LiveCourseDetailBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.VideoModel;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.FragmentAdapter;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.CourseDetailFragment;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DesCipher;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;
import com.lorvetec.ylyk.widget.dialog.CollectSuccessDialog;
import com.lorvetec.ylyk.widget.dialog.OverdueDialog;
import com.lorvetec.ylyk.widget.dialog.PopSelectPayChannel;
import com.lorvetec.ylyk.widget.txPlayer.SuperPlayerView;
import com.lorvetec.ylyk.widget.txPlayer.VideoReportPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the player's callback for full-screen changes and the small return button, and as the
 * pager listener that keeps the tab strip in step with the selected page.
 */
public class LivePlayActivity extends BaseActivity implements SuperPlayerView.PlayerViewCallback, ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cvp_main)
    CustomViewPager cvpMain;
    @BindView(R.id.tl_tabs)
    TagLayout tlTabs;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_buy_message)
    TextView tvBuyMessage;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_player_root)
    RelativeLayout rlPlayerRoot;
    @BindView(R.id.spv_player)
    SuperPlayerView spvPlayer;
    /**
     * Assigned in createPresenter; every network request and order action on this screen goes
     * through it.
     */
    private LivePlayPresenter presenter;
    /**
     * Latest course detail from showCourseDetail; null until the first response arrives, so
     * readers such as onVideoStartPlay and onViewClicked check it first.
     */
    private LiveCourseDetailBean.DataBean liveDetail;
    private CourseDetailFragment courseDetailFragment;
    /**
     * courseGoodsId and albumGoodsId come from the intent, but both are rewritten later:
     * getLiveDetail stores its argument and showCourseDetail replaces albumGoodsId with the
     * server's value.
     */
    private String courseGoodsId, albumGoodsId, source;
    /**
     * resumeOnShow asks onResume to resume playback once; listenStarted makes markPlayed run at
     * most once per instance; resumed mirrors the onResume/onPause window; canListen is true only
     * when the detail's canListen is "1".
     */
    private boolean resumeOnShow, listenStarted, resumed, canListen;
    /**
     * inBackground is set by the app-background event and cleared in onResume; pausedByFocus
     * records that an audio-focus loss, not the user, paused the player, so only that pause is
     * undone on focus gain.
     */
    private boolean inBackground, canBackgroundPlay, pausedByFocus;
    private VideoReportPresenter videoReportPresenter;
    /**
     * Toggled by onStartFullScreenPlay and onStopFullScreenPlay; handleCollect uses it to pick a
     * toast over a dialog.
     */
    private boolean fullScreen;
    @BindView(R.id.iv_lock)
    ImageView ivLock;

    /**
     * True only when opened through openForResult; it then stops showCourseDetail from telling the
     * detail fragment about the album.
     */
    private boolean fromAlbum = false;


    /**
     * 解析url字符串中的参数
     */
    private String getQueryParam(String url, String param) {
        // Everything after the first "?" is split on "&"; if there is no "?", indexOf gives -1 and
        // the whole string is split. For "x?appId=12&fileId=ab" and param "appId", the pieces are
        // "appId=12" and "fileId=ab", and "12" is returned.
        String[] params = url.substring(url.indexOf("?") + 1).split("&");
        for (String str : params) {
            // Matching on "param=" keeps a key like "psignX" from matching "psign".
            if (str.startsWith(param + "=")) {
                return str.replace(param + "=", "");
            }
        }
        // An absent key yields an empty string, which playVodUrl maps to appId 0 and passes
        // through unchanged for fileId and psign.
        return "";
    }

    //一些与视频相关的初始化
    private void initPlayerConfig() {
        // Writes to a shared singleton, so these settings apply to any player that reads the
        // global config, not only this one.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
        prefs.playShiftDomain = "liteavapp.timeshift.qcloud.com";
    }

    private boolean isVodUrl(VideoModel videoModel) {
        // Throws if videoURL is null; playVideoModel checks for an empty URL before calling this.
        return videoModel.videoURL.startsWith(
                "txsuperplayer://play_vod");
    }

    /**
     * 刷新直播课状态
     */
    private void refreshLiveDetail() {
        // Skips the refresh when the screen is not in the foreground at the moment the delayed
        // call from onPaySuccess runs, so that payment is then not reflected until another
        // request.
        if (resumed) {
            getLiveDetail(courseGoodsId);
            // This String event also reaches this activity's own String subscribers, where it
            // matches none of their cases.
            EventBus.getDefault().post("EVENT_PAY_COURSE_SUCCESS");
        }
    }

    /**
     * 当点击tablayout时将他所指示的下标传给viewPager
     */
    private void onTabSelected(TextView tv, int index, boolean selected) {
        // Only moves the pager; the reverse direction is handled in onPageSelected, which selects
        // the tab.
        cvpMain.setCurrentItem(index);
    }


    /**
     * 当视频开始播放时调用
     */
    private void onVideoStartPlay() {
        // Playback that starts while the activity is paused sets resumeOnShow, so onResume calls
        // resumePlayback when the screen returns.
        if (!resumed) {
            resumeOnShow = true;
        }
        // listenStarted is set even when the course is not listenable, so markPlayed is attempted
        // only on the first start of this instance.
        if (!listenStarted) {
            if (liveDetail != null && TextUtils.equals(liveDetail.getCanListen(), "1")) {
                presenter.markPlayed(liveDetail.getAlbumId(), liveDetail.getCourseId());
            }
            listenStarted = true;
        }
    }

    private void onCollectClick(boolean isCollect) {
        collectClick(isCollect);
    }


    private void createOrderWithChannel(String payChannel) {
        presenter.createOrder(liveDetail, payChannel);
    }

    /**
     * 创建播放点数组.给视频控制器使用的
     */
    private int[] createUploadPointArray(long duration) {
        // One slot per five units of duration, rounded down: a duration of 62 gives 12 slots, and
        // a duration under 5 gives an empty array. The caller passes only positive durations.
        return new int[(int) (duration / 5)];
    }

    /**
     * Returns false when the appId parameter is not a number, since Integer.valueOf then throws
     * and the toast is shown instead of starting playback.
     */
    private boolean playVodUrl(VideoModel videoModel) {
        SuperPlayerModel playerModel = new SuperPlayerModel();
        String url = videoModel.videoURL;
        boolean success = false;
        String appIdStr = getQueryParam(url, "appId");
        try {
            // A missing appId becomes 0 instead of throwing; only a present but non-numeric value
            // reaches the catch.
            playerModel.appId = appIdStr.equals("") ? 0 : Integer.valueOf(appIdStr);
            SuperPlayerVideoId videoId = new SuperPlayerVideoId();
            videoId.fileId = getQueryParam(url, "fileId");
            videoId.pSign = getQueryParam(url, "psign");
            playerModel.videoId = videoId;
            spvPlayer.startPlay(playerModel);
            success = true;
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "二维码播放地址错误，请检查！", Toast.LENGTH_SHORT).show();
        }

        return success;
    }

    /**
     * 把视频相关的参数赋值，给视频控制器使用
     */
    private void applyMediaConfig() {
        MediaConfigBean mediaConfigBean = new MediaConfigBean();
        // Without a detail the player keeps its earlier media config, but it still gets both
        // presenters below.
        if (liveDetail != null) {
            mediaConfigBean.setAlbumId(liveDetail.getAlbumId());
            mediaConfigBean.setCourseId(liveDetail.getCourseId());
            mediaConfigBean.setAlbumGoodsId(liveDetail.getAlbumGoodsId());
            mediaConfigBean.setCourseGoodsId(liveDetail.getCourseGoodsId());
            // Upload points are set only for a replay with a positive duration; live streams get
            // none.
            if (liveDetail.getReplayUrl() != null && liveDetail.getReplayUrl().getDuration() > 0) {
                int[] arr = createUploadPointArray(liveDetail.getReplayUrl().getDuration());
                mediaConfigBean.setUploadPointCounts(arr);
            }
            spvPlayer.setMediaConfigBean(mediaConfigBean);
        }
        spvPlayer.setVideoReportPresenter(videoReportPresenter);
        spvPlayer.setLivePlayPresenter(presenter);
    }

    /**
     * 处理PopInfo
     */
    private void handlePopInfo(UserPopInfoBean userPopInfo) {
        // A null pop info, an empty pop type or an unknown type does nothing; "course" is matched
        // but also does nothing.
        if (userPopInfo == null) return;
        if (!TextUtils.isEmpty(userPopInfo.getPopType())) {
            switch (userPopInfo.getPopType()) {
                case "alert"://弹弹弹
                    // The alert fields are copied into an overdue bean so the same dialog as the
                    // overdue check can show them.
                    CheckOverdueBean.DataBean bean = new CheckOverdueBean.DataBean();
                    bean.setPopInfo(userPopInfo.getPopInfo());
                    bean.setPopBtn(userPopInfo.getPopBtn());
                    bean.setPopUrl(userPopInfo.getPopUrl());
                    showOverdueDialog(bean);
                    break;
                case "course":
                    break;
                case "link":
                    if (!TextUtils.isEmpty(userPopInfo.getPopUrl())) {
                        WebViewActivity.open(LivePlayActivity.this, userPopInfo.getPopUrl());
                    }
                    break;
                case "album":
                    Bundle bundle = new Bundle();
                    // Uses the albumGoodsId field, which by now holds the value from the course
                    // detail, not necessarily the one in the intent.
                    bundle.putString("albumGoodsId", albumGoodsId);
                    AlbumCourseActivity.open(this, bundle);
                    break;
            }
        }
    }


    @SuppressWarnings("ConstantConditions")
    public static void open(Context context, String courseGoodsId, String albumId, String source) {
        // Users who are not logged in get the login screen instead, and the course arguments are
        // dropped, so they must open the course again after logging in.
        if (!UserSession.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginSource", "otherLogin");
            LoginActivity.open(context, bundle);
        } else {
            Intent intent = new Intent(context, LivePlayActivity.class);
            intent.putExtra("courseGoodsId", courseGoodsId);
            intent.putExtra("albumGoodsId", albumId);
            intent.putExtra("source", source);
            context.startActivity(intent);
        }
    }

    /**
     * @param activity 能返回的activity
     */
    public static void openForResult(Activity activity, String courseGoodsId, String albumId, int requestCode) {
        // Same login gate as open; this path sets isFromAlbum and puts no source extra, so source
        // reads as null in initView.
        if (!UserSession.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginSource", "otherLogin");
            LoginActivity.open(activity, bundle);
        } else {
            Intent intent = new Intent(activity, LivePlayActivity.class);
            intent.putExtra("courseGoodsId", courseGoodsId);
            intent.putExtra("albumGoodsId", albumId);
            intent.putExtra("isFromAlbum", true);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected RequestSender createPresenter() {
        // Both presenters are created here, and later methods use them without null checks, so
        // they rely on this having run first.
        presenter = new LivePlayPresenter(this);
        videoReportPresenter = new VideoReportPresenter(null);
        return presenter;
    }

    /**
     * 视频无网络时关闭播放页的方法
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void closePage(String event) {
        // Every String event reaches this subscriber; only the no-network-back value closes the
        // page.
        if (TextUtils.equals(event, "video_no_network_back")) {
            finish();
        }
    }

    /**
     * @param emitEvent 是否上报收藏统计
     */
    @SuppressWarnings("WeakerAccess")
    public void collectChange(boolean collect, boolean emitEvent) {
        // The player's controller is turned on or off to match the collect state, and this happens
        // whether or not an event is tracked.
        spvPlayer.setControllerEnabled(collect);
        // Tracking happens only for a new collect with emitEvent true and at least one main
        // teacher, whose first entry supplies the teacher name; showCourseDetail passes false, so
        // loading a detail never tracks.
        if (emitEvent && collect) {
            //统计事件 #收藏
            if (liveDetail != null && liveDetail.getLive() != null) {
                String courseName = liveDetail.getLive().getCourseName();
                if (liveDetail.getLive().getMainTeacher() != null &&
                        liveDetail.getLive().getMainTeacher().size() > 0) {
                    String teacherName = liveDetail.getLive().getMainTeacher().get(0).getTeacherName();
                    SensorsTracker.trackCourseLike(courseGoodsId, courseName, teacherName);
                }
            }
        }
    }

    public void collectClick(boolean collect) {
        // Checks the network before the request so an offline tap only shows a toast.
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(LivePlayActivity.this, getString(R.string.bjy_alivc_report_parent_no_network));
            return;
        }
        presenter.collect(collect);
    }

    @Override
    public void doJumpToLogin() {
        super.doJumpToLogin();
        // Unlike jumpToLogin, this path also closes the screen after the base login jump.
        finish();
    }

    /**
     * 微信支付回调
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(WxEvent wxEvent) {
        // Codes other than the three below are ignored; failure and cancel both cancel the pending
        // order through the presenter.
        switch (wxEvent.getCode()) {
            case 65537:// 支付成功
                onPaySuccess();
                break;
            case 65538:// 支付失败
                ToastUtils2.showToast(LivePlayActivity.this, "支付失败");
                presenter.cancelOrder();
                break;
            case 65539:// 用户取消支付
                ToastUtils2.showToast(LivePlayActivity.this, "用户取消支付");
                presenter.cancelOrder();
                break;
        }
    }

    @Override
    protected void onPaySuccess() {
        // Unlocks the player and hides the overlay at once, then refreshes the detail after 6000
        // ms through viewTop's handler; refreshLiveDetail does nothing if the screen is paused by
        // then.
        spvPlayer.setPlaybackControlsEnabled(true);
        rlStatus.setVisibility(View.GONE);
        //延迟刷新直播课详情
        viewTop.postDelayed(this::refreshLiveDetail, 6 * 1000L);
    }

    public LiveCourseDetailBean.DataBean getData() {
        return liveDetail;
    }

    /**
     * 获取直播课详情
     *
     * @param courseGoodsId 跳到该页面需要的参数
     */
    public void getLiveDetail(String courseGoodsId) {
        // Stores the id first so later refreshes and handleCollect compare against the course
        // actually requested; the result arrives in showCourseDetail.
        LivePlayActivity.this.courseGoodsId = courseGoodsId;
        presenter.requestLiveDetail(albumGoodsId, courseGoodsId);
    }

    public void getLiveStatus(BaseResponseBean<String> response) {
        // Only the value "finish" changes the screen; any other status leaves it as it is.
        if (TextUtils.equals("finish", response.getData())) {
            spvPlayer.setPlaybackControlsEnabled(false);
            rlStatus.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("直播已结束");
        }
    }

    /**
     * 处理收藏事件
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void handleCollect(MessageEvent<EventCollect> event) {
        // Acts only on code 73782 and only when the event's course goods id equals this screen's.
        if (event.getCode() == 73782) {
            if (TextUtils.equals(event.getMessage().getCourseGoodId(), courseGoodsId)) {
                boolean collect = event.getMessage().isCollect();
                // Updates the cached detail so later reads of isCollect agree with the player.
                liveDetail.setIsCollect(collect ? "1" : "0");//这是修改内存数据
                spvPlayer.setControllerEnabled(event.getMessage().isCollect());
                // The one-time collect hint is shown as a toast in full screen or as a dialog
                // while resumed; if neither holds, the flag stays true and the hint waits for a
                // later collect.
                boolean isFirst = (boolean) CacheStore.getUserValue("videoCollectShow", true);
                if (isFirst && collect) {
                    if (fullScreen) {
                        ToastUtils2.showToast(getApplicationContext(), "收藏成功");
                        CacheStore.putUserValue("videoCollectShow", false);
                    } else if (resumed) {
                        new CollectSuccessDialog(LivePlayActivity.this).showPopupWindow();
                        CacheStore.putUserValue("videoCollectShow", false);
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleVideoEvent(MessageEvent<Boolean> event) {
        // Code 73781 carries the new background-play setting; onStop reads it when deciding
        // whether to pause.
        if (event.getCode() == 73781) {
            canBackgroundPlay = event.getMessage();
            spvPlayer.setCanBackgroundPlay(canBackgroundPlay);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView() {
        // The stored preference is the starting value; handleVideoEvent can change it while the
        // screen is open.
        canBackgroundPlay = (boolean) CacheStore.getUserValue(
                "key_can_background_play", false);
        spvPlayer.setCanBackgroundPlay(canBackgroundPlay);

        courseGoodsId = getIntent().getStringExtra("courseGoodsId");
        albumGoodsId = getIntent().getStringExtra("albumGoodsId");
        source = getIntent().getStringExtra("source");
        fromAlbum = getIntent().getBooleanExtra("isFromAlbum", false);

        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        viewTop.setBackgroundColor(Color.BLACK);
        // The pager ends up swipeable, because setCanSwipe(true) is called after the adapter is
        // set further down.
        cvpMain.setCanSwipe(false);
        spvPlayer.setPlayerViewCallback(this);

        ArrayList<String> list = new ArrayList<>();//用作tablayout
        list.add("详情");
        list.add("互动");
        tlTabs.setTags(list);//执行setTag

        // Tab selection drives the pager, and onPageSelected drives the tab back, keeping both in
        // step.
        tlTabs.setOnSelectChangeListener((tv, position, isSelected) -> onTabSelected(tv, position, isSelected));//当选中某项tag后执行

        List<Fragment> fragments = new ArrayList<>();
        courseDetailFragment = CourseDetailFragment.newInstance(albumGoodsId, courseGoodsId);
        fragments.add(courseDetailFragment);

        FragmentAdapter pagerAdapter = new FragmentAdapter(
                getSupportFragmentManager(), fragments);
        cvpMain.setAdapter(pagerAdapter);
        cvpMain.setCanSwipe(true);
        cvpMain.addOnPageChangeListener(this);//添加滑动监听，具体是左右滑动时调用该页中的方法

        // These two listeners connect the player to onVideoStartPlay and, through onCollectClick,
        // to collectClick.
        spvPlayer.setOnVideoStartPlayListener(this::onVideoStartPlay);//给视频设置开始播放监听
        spvPlayer.setOnVideoPageElementClickListener(this::onCollectClick);//点击收藏后调用
    }

    public boolean isCanListen() {
        return canListen;
    }

    @Override
    public void jumpToLogin() {
        super.jumpToLogin();
        // Pauses playback so it does not keep running behind the login screen.
        spvPlayer.pausePlayback();
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override//事件总线开启
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override//重新请求方法
    public void requestAgain() {
        // A retry runs the whole initData again, including player config and the overdue check.
        initData();
    }

    @Override//显示没网的样子
    public void showNoNetworkDialog(String string) {
        // With no network the base dialog gets "showCloseIcon" in place of the caller's string.
        if (!SystemUtils.isNetworkAvailable()) {
            super.showNoNetworkDialog("showCloseIcon");
        } else {
            super.showNoNetworkDialog(string);
        }

    }

    /**
     * An empty override, so this screen shows no loading dialog of its own.
     */
    @Override//显示加载
    public void showLoadingDialog() {
    }

    @Override//设置layout
    protected int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    protected int getContentTopOffset() {
        return 0;
    }

    @Override
    protected void initData() {
        // Global player settings are applied before the first detail request that can lead to
        // playback.
        initPlayerConfig();
        TXLiveBase.setAppID("YOUR_TENCENT_APP_ID");
        getLiveDetail(courseGoodsId);
        // The overdue check uses the intent's album id, since the detail response has not arrived
        // yet.
        presenter.checkOverdue(albumGoodsId);
    }

    @SuppressWarnings({"unused", "SwitchStatementWithoutDefaultBranch"})
    @Subscribe//获取焦点变化
    public void onAudioFocusChangeEvent(String event) {
        // Empty events are ignored; values with no case, such as the pay-success event, fall
        // through the switch.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        switch (event) {
            case "EVENT_APP_ON_BACK":
                inBackground = true;
                break;
            case "EVENT_AUDIO_FOCUS_LOSS":
                // Focus loss pauses only a playing player and records that, so a user who had
                // already paused is not resumed on gain.
                if (spvPlayer.isPlaying()) {
                    pausedByFocus = true;
                    spvPlayer.getControllerCallback().onPause();
                }
                break;
            case "EVENT_AUDIO_FOCUS_GAIN":
                if (pausedByFocus) {
                    spvPlayer.getControllerCallback().onResume();
                    pausedByFocus = false;
                }
                break;
        }
    }


    @Override
    public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
    }

    @Override//当viewPager选中某一项后
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with pager changes made by swiping or by setCurrentTab.
        tlTabs.setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override//手机点击返回键
    public void onBackPressed() {
        // In mode 2 (the mode that onResume treats as full screen) the back key switches the
        // player to mode 1 instead of leaving.
        if (spvPlayer.getPlayMode() == 2) {
            spvPlayer.getControllerCallback().onSwitchPlayMode(1);
        } else {
            super.onBackPressed();
        }
    }

    public void onClickFloatCloseBtn() {
        // The player is destroyed before finishing, so onDestroy later calls destroyPlayer a
        // second time on the same view.
        spvPlayer.destroyPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the base class teardown; the report presenter's requests
        // are then cancelled and the reference is cleared.
        spvPlayer.releaseResources();
        spvPlayer.destroyPlayer();
        if (videoReportPresenter != null) {
            videoReportPresenter.cancelRequests();
            videoReportPresenter = null;
        }
    }

    @Override
    public void OnShareClick() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so refreshLiveDetail, onVideoStartPlay and handleCollect know the screen is
        // not in front.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the pause request set in onStop, and inBackground is reset so a later stop is
        // judged afresh.
        spvPlayer.setNeedPause(false);
        inBackground = false;
        resumed = true;
        // Seek state is reset on each resume except when the media config type is 5; with no
        // config yet the reset is skipped.
        if (spvPlayer.getMediaConfigBean() != null && spvPlayer.getMediaConfigBean().getType() != 5) {
            spvPlayer.resetSeekState();
        }
        // Resumes exactly once for a pause recorded by onStop or a start that happened while
        // paused.
        if (resumeOnShow) {
            spvPlayer.resumePlayback();
            resumeOnShow = false;
        }
        // Full-screen mode gets immersive flags again, since they can be lost while the screen is
        // away; otherwise the normal status bar is restored.
        if (spvPlayer.getPlayMode() == 2) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            setupStatusBar();
        }
        MediaPlayManager mediaPlayManager = MediaPlayManager.INSTANCE;
        // While this screen is in front, the shared media manager's timers are stopped if it is
        // playing.
        if (mediaPlayManager.isPlaying()) {
            mediaPlayManager.stopTimers();
        }
    }

    @Override//视频开始全屏时
    public void onStartFullScreenPlay() {
        // Hiding the top strip lets the player use the whole window; fullScreen also switches
        // handleCollect's hint to a toast.
        viewTop.setVisibility(View.GONE);
        fullScreen = true;
    }

    @Override//视频全屏结束后
    public void onStopFullScreenPlay() {
        viewTop.setVisibility(View.VISIBLE);
        fullScreen = false;
        // The status bar is set up again because full screen had hidden it.
        setupStatusBar();
    }

    public void onStartFloatWindowPlay() {
    }

    @Override
    public void onSubtitleModeChange() {
    }

    @Override//activity生命周期中
    protected void onStop() {
        super.onStop();
        // Playback continues only when both the app-background event arrived and background play
        // is allowed; any other stop, such as another activity on top, pauses and remembers
        // whether it was playing.
        if (!inBackground || !canBackgroundPlay) {
            if (spvPlayer.isPlaying()) {
                resumeOnShow = true;
            }
            spvPlayer.getControllerCallback().onPause();
            spvPlayer.setNeedPause(true);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ll_buy, R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_buy) {
            // When the buy button shows the retry label, the tap only re-requests the detail after
            // hiding the overlay; without a network it shows a toast and keeps the overlay.
            if ("刷新重试".equals(tvBuyMessage.getText().toString())) {
                if (!SystemUtils.isNetworkAvailable()) {
                    ToastUtils2.showToast(LivePlayActivity.this, getString(R.string.bjy_alivc_report_parent_no_network));
                } else {
                    tvStatus.setVisibility(View.GONE);
                    llBuy.setVisibility(View.GONE);
                    spvPlayer.setPlaybackControlsEnabled(true);
                    getLiveDetail(courseGoodsId);
                }
                return;
            }
            // Before the detail loads there is no pop info, so the tap does nothing.
            if (liveDetail == null) return;
            handlePopInfo(liveDetail.getUserPopInfo());
        }
    }

    public void setCurrentTab(int position) {
        cvpMain.setCurrentItem(position);
    }

    /**
     * 展示直播课详情，是个回调方法，在presenter中请求完数据后被回调
     */
    public void showCourseDetail(LiveCourseDetailBean.DataBean data) {
        // Stored first because applyMediaConfig and the collect update below read the field, not
        // the argument.
        liveDetail = data;//赋值给成员变量
        spvPlayer.resetSeekState();
        applyMediaConfig();//给视频配置
        // The server's album id replaces the intent's value and is used by the fragment, the album
        // pop and later refreshes.
        albumGoodsId = data.getAlbumGoodsId();
        if (!fromAlbum) {
            courseDetailFragment.showInAlbum(albumGoodsId);
        }
        ivBack.setImageResource(R.mipmap.icon_details_back_px);
        rlPlayerRoot.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.black));
        rlStatus.setBackgroundColor(getResources().getColor(R.color.translucent_video_page_Background));
        // The overlay starts hidden and each branch below shows it again where needed.
        rlStatus.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);

        // Anything but "1", including null, is treated as locked.
        canListen = "1".equals(data.getCanListen());//是否可收听，不是购买的课程不可收听

        // Assumes the detail always carries a live section; getLive() is dereferenced in both
        // branches without a check.
        spvPlayer.setCover(data.getLive().getDetailImageUrl());
        if (canListen) {
            llBuy.setVisibility(View.GONE);
            LiveCourseDetailBean.DataBean.LiveBean liveBean = data.getLive();
            if (!TextUtils.isEmpty(liveBean.getStatus())) {
                switch (liveBean.getStatus()) {
                    case "waiting"://课程未开始
                        spvPlayer.setPlaybackControlsEnabled(false);
                        rlStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("未开始");
                        break;
                    // A cut-off stream is handled like a live one: the decrypted FLV pull URL is
                    // played.
                    case "processing"://直播中
                    case "cutoff"://断流
                        LiveCourseDetailBean.DataBean.PullUrlsBean pullUrlsBean = data.getPullUrls();
                        if (pullUrlsBean != null) {
                            // Controls are enabled before decrypting, so if decryption throws the
                            // error is only printed and nothing starts playing.
                            try {
                                spvPlayer.setPlaybackControlsEnabled(true);
                                String videoUrl = pullUrlsBean.getFlv();
                                VideoModel videoModel = new VideoModel();
                                videoModel.videoURL = DesCipher.decryptWithKey(videoUrl, AppConfig.DECRYPT_KEY);
                                playVideoModel(videoModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "finish"://直播结束
                        spvPlayer.setPlaybackControlsEnabled(false);
                        rlStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("直播已结束");
                        break;
                    // A replay decrypts the replay URL with the same key; a null replay section
                    // leaves the player idle.
                    case "replay"://课程回放
                        LiveCourseDetailBean.DataBean.ReplayUrlBean replayUrlBean = data.getReplayUrl();
                        if (replayUrlBean != null) {
                            try {
                                spvPlayer.setPlaybackControlsEnabled(true);
                                VideoModel videoModel = new VideoModel();
                                videoModel.videoURL = DesCipher.decryptWithKey(replayUrlBean.getVideoUrl(), AppConfig.DECRYPT_KEY);
                                playVideoModel(videoModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                }
            }
        } else {
            // Locked courses keep controls off and show the lock icon with a status text.
            spvPlayer.setPlaybackControlsEnabled(false);
            rlStatus.setVisibility(View.VISIBLE);
            ivLock.setVisibility(View.VISIBLE);
            LiveCourseDetailBean.DataBean.LiveBean liveBean = data.getLive();
            //根据直播状态设置提示
            if (!TextUtils.isEmpty(liveBean.getStatus())) {
                // "cutoff" has no case here, so the status text keeps whatever it showed before.
                switch (liveBean.getStatus()) {
                    case "waiting"://课程未开始
                        tvStatus.setText("直播未开始");
                        break;
                    case "processing"://直播中
                        tvStatus.setText("正在直播...");
                        break;
                    case "finish"://直播结束
                        tvStatus.setText("直播已结束");
                        break;
                    case "replay"://课程回放
                        tvStatus.setText("暂未解锁");
                        break;
                }
            } else {
                tvStatus.setText("暂未解锁");
            }
            if (data.getUserPopInfo() != null) {
                // The lock text from the server fills the buy label; a null pop info leaves the
                // label unchanged.
                tvBuyMessage.setText(data.getUserPopInfo().getLockText());
            }
            tvPrice.setVisibility(View.GONE);
            ivGo.setVisibility(View.VISIBLE);
        }
        // Syncs the player's controller with the stored collect flag without sending a tracking
        // event.
        collectChange(TextUtils.equals("1", liveDetail.getIsCollect()), false);
    }

    /**
     * 显示过期弹窗
     */
    public void showOverdueDialog(CheckOverdueBean.DataBean data) {
        // The bean goes to the dialog as a JSON string under the "overdue" tag.
        new OverdueDialog(new Gson().toJson(data)).show(getSupportFragmentManager(), "overdue");
    }

    /**
     * 展示支付窗口
     */
    public void showSelectPayChannel() {
        // A static flag, so setting it here also decides the layout for any later instance of the
        // pay popup.
        PopSelectPayChannel.useNewLayout = false;
        PopSelectPayChannel dialog = new PopSelectPayChannel(this, true);
        // The chosen channel goes through createOrderWithChannel to presenter.createOrder together
        // with the current detail.
        dialog.setListener(this::createOrderWithChannel);
        dialog.showPopupWindow();
    }

    /**
     * 将视频模型转换为播放器模型，播放器需要数据的时候使用此方法
     */
    public void playVideoModel(VideoModel videoModel) {
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.appId = videoModel.appid;
        // Three routes: a special-scheme URL goes through playVodUrl, a plain URL plays with any
        // alternate URLs, and an empty URL falls back to the file id.
        if (!TextUtils.isEmpty(videoModel.videoURL)) {//videoModel中的url可能是普通视频，也可能是云点播fileId
            if (isVodUrl(videoModel)) {//是二维码
                playVodUrl(videoModel);//播放
                // Returns here because playVodUrl starts playback with its own model; continuing
                // would start a second play.
                return;
            } else {
                playerModel.title = videoModel.title;
                playerModel.url = videoModel.videoURL;
                playerModel.multiURLs = new ArrayList<SuperPlayerModel.SuperPlayerURL>();
                if (videoModel.multiVideoURLs != null) {
                    for (VideoModel.VideoPlayerURL videoPlayerURL : videoModel.multiVideoURLs) {
                        playerModel.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(videoPlayerURL.url, videoPlayerURL.title));
                    }
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {//云点播fileId
            SuperPlayerVideoId videoId = new SuperPlayerVideoId();
            videoId.fileId = videoModel.fileid;
            playerModel.videoId = videoId;
        }
        // If both URL and file id are empty, the player is started with a model that holds only
        // the app id.
        spvPlayer.startPlay(playerModel);
    }

}
