/*
 * Floating bottom bar that shows and controls the track held by MediaPlayManager. show registers
 * for EventBus events and returns early if the manager has no current config. Otherwise it stores
 * the anchor, falls back to the default config when the current one is not playable, subscribes as
 * a PlaybackListener, applies the saved speed and slides the bar in. Playback callbacks then fill
 * in the title, author, cover, progress and play icon. hide and release both undo the
 * subscriptions; hide slides the bar out, while release dismisses it at once.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.MediaNotificationManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.PlaybackListener;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.download.downloadPlay.DownloadAudioPlayActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.PopupHelper;
import com.lorvetec.ylyk.widget.SeekBarNoThumb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 全局底部播放栏
 */
public class PopQuickPlayer implements PlaybackListener {


    /**
     * ButterKnife fills these fields in the constructor's bind call; they are null before it.
     */
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.sbnt_progress)
    SeekBarNoThumb sbntProgress;

    private BaseActivity activity;
    private PopupHelper popup;

    /**
     * Anchor and vertical offset, stored by show and read by animateVisible when the popup is
     * placed.
     */
    private View anchorView;
    private int anchorOffset;
    /**
     * Target visibility, set as soon as an animation starts rather than when it ends.
     */
    private boolean shown;
    /**
     * Last play state reported by onPlayStatusChange; the play button uses it to choose between
     * stopping and resuming.
     */
    private boolean playing;
    private MediaConfigBean mediaConfig;

    @SuppressLint("InflateParams")
    public PopQuickPlayer(BaseActivity activity) {
        this.activity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_quick_player, null);
        // Binding must run before the popup is built and before any callback touches the bound
        // views.
        ButterKnife.bind(this, contentView);

        MediaPlayManager mm = MediaPlayManager.INSTANCE;
        // State is restored only when the manager has no current config, so an existing config is
        // left in place.
        if (mm.getCurrentConfig() == null) {
            mm.restoreState();
        }

        // The bar is not focusable and ignores outside touches, so the screen underneath keeps
        // receiving input.
        popup = new PopupHelper.Builder(activity)
                .setContentView(contentView)
                .setSize(activity, 375, 77)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setClippingEnabled(false)
                .build();
    }

    private void animateVisible(boolean visible) {
        // Repeated calls with the same visibility return early.
        if (shown == visible) return;

        if (visible) {
            popup.showAtLocation(anchorView, Gravity.START | Gravity.TOP, 0, anchorOffset);
            // setListener(null) is needed because ViewPropertyAnimator keeps its listener between
            // animations. Without it, the hide listener would dismiss the popup when this show
            // animation ends.
            flRoot.animate().translationY(0).setDuration(200).setListener(null).start();
        } else {
            // Slides the bar down by its 77 dp height and dismisses the popup only after the slide
            // finishes.
            flRoot.animate().translationY(DensityUtils.dp2px(77)).setDuration(200).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    popup.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }

        shown = visible;
    }

    @Override
    public void setMediaConfig(MediaConfigBean mediaConfig) {
        // A config with the same course id as the current one is ignored, so repeated callbacks do
        // not reload the cover.
        if (this.mediaConfig != null && this.mediaConfig.getCourseGoodsId().equals(mediaConfig.getCourseGoodsId())) return;

        this.mediaConfig = mediaConfig;

        tvName.setText(mediaConfig.getName());
        tvAuthor.setText(this.mediaConfig.getAuthor());

        // The texts are set first; the image load is skipped for a destroyed activity, because
        // Glide refuses to start a load for one.
        if (activity.isDestroyed()) return;
        // Downloaded media loads its cover from a local path built from the album and course ids;
        // other media loads the icon URL.
        if (mediaConfig.isDownload()) {
            String coverPath = FilePaths.getCoverPath(mediaConfig.getAlbumGoodsId(), mediaConfig.getCourseGoodsId());
            // The cover is decoded at 57 dp divided by 1.2: if dp2px(57) returns 171, each side is
            // (int) 142.5 = 142 px.
            Glide.with(activity)
                    .load(coverPath)
                    .placeholder(2131624260)
                    .error(2131624260)
                    .override((int) (DensityUtils.dp2px(57) / 1.2f), (int) (DensityUtils.dp2px(57) / 1.2f))
                    .into(ivIcon);
        } else {
            Glide.with(activity)
                    .load(this.mediaConfig.getIconUrl())
                    .placeholder(2131624260)
                    .error(2131624260)
                    .override((int) (DensityUtils.dp2px(57) / 1.2f), (int) (DensityUtils.dp2px(57) / 1.2f))
                    .into(ivIcon);
        }
    }

    @Override
    public void onLearnStateChange(int max, int progress) {
        sbntProgress.setMax(max);
        sbntProgress.setProgress(progress);
    }

    /**
     * Tears down without the slide-out animation.
     */
    public void release() {
        MediaPlayManager.INSTANCE.removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        if (null != popup && popup.isShowing())
            popup.dismiss();
    }

    /**
     * Unsubscribes first, so no further callbacks update the bar while it slides out.
     */
    public void hide() {
        EventBus.getDefault().unregister(this);
        MediaPlayManager.INSTANCE.removeStatusListener(this);
        animateVisible(false);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * Clears shown so the next show animates the bar in again; unlike hide, the subscriptions stay
     * in place.
     */
    public void dismiss()  {
        if (null != popup && popup.isShowing())
            popup.dismiss();
        shown = false;
    }

    public void show(View anchorView, int anchorOffset) {
        // Registration happens before the config check, so dismiss events still arrive when show
        // returns early.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MediaPlayManager mm = MediaPlayManager.INSTANCE;
        if (mm.getCurrentConfig() == null) return;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.anchorView = anchorView;
        this.anchorOffset = anchorOffset;

        // When the current item cannot play, the manager switches to its default config and stops
        // its timers unless it was playing.
        if (!mm.isCurrentPlayable()) {
            mm.switchToDefaultConfig();
            if (!mm.wasPlaying()) mm.stopTimers();
        }

        mm.addStatusListener(this);

        //更新播放速度
        float v = (float) CacheStore.getUserValue("speed", 1.0f);
        AudioPlayer.INSTANCE.setSpeed(v);
        animateVisible(true);
    }

    public void showAt(View v, int x) {
        popup.updatePosition(v, 0, x, -1, -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissEvent(String eventCode) {
        // EventBus delivers every posted String here on the main thread; only this exact code
        // hides the bar and stops the notification's foreground state.
        if ("EVENT_DISMISS_QUICK_PLAYER".equals(eventCode)) {
            hide();
            MediaNotificationManager nm = MediaNotificationManager.INSTANCE;
            nm.stopForeground();
        }
    }

    @Override
    public void onPlayStatusChange(boolean isPlaying) {
        // Unchanged states are ignored, so the icon is swapped only on a real change.
        if (isPlaying == playing) return;

        playing = isPlaying;
        if (playing) {
            ivPlay.setImageResource(2131623982);
        } else {
            ivPlay.setImageResource(2131623984);
        }
    }

    @OnClick({R.id.iv_play, R.id.iv_close, 2131363998})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // Toggling needs a config with a URL; an empty URL shows a not-purchased toast
                // instead.
                if (mediaConfig == null) return;

                if (TextUtils.isEmpty(mediaConfig.getUrl())) {
                    ToastUtils2.showToast(activity, "未购买该课程");
                    return;
                }

                // playing comes from the last status callback. This branch only calls the manager,
                // and the icon is swapped only in onPlayStatusChange.
                if (playing) {
                    MediaPlayManager.INSTANCE.stopTimers();
                    SensorsTracker.trackPlayerFloat("暂停", mediaConfig.getAlbumGoodsId(), mediaConfig.getCourseGoodsId());
                } else {
                    MediaPlayManager.INSTANCE.resumePlayback();
                    MediaNotificationManager.INSTANCE.refreshNotification();
                    SensorsTracker.trackPlayerFloat("播放", mediaConfig.getAlbumGoodsId(), mediaConfig.getCourseGoodsId());
                }
                break;
            case 2131363998:
                if (mediaConfig == null) return;

                // Rapid repeat taps are ignored, so the player screen is not opened twice.
                if (ClickUtils.isRapidClick()) return;

                // Downloaded media opens the download player and other media the online player,
                // both tagged with the same source label.
                if (mediaConfig.isDownload()) {
                    DownloadAudioPlayActivity.open(activity, mediaConfig.getCourseGoodsId(), mediaConfig.getAlbumGoodsId(), mediaConfig.getName(), "悬浮播放器");
                } else {
                    AudioPlayActivity.open(activity, mediaConfig.getCourseGoodsId(), mediaConfig.getAlbumGoodsId(), mediaConfig.getName(), "悬浮播放器");
                }
                break;
            case R.id.iv_close:
                MediaPlayManager mm = MediaPlayManager.INSTANCE;
                // Progress is saved and timers are stopped before the bar hides, and showPlayer is
                // stored as false for the user.
                mm.saveCurrentRecord();
                mm.stopTimers();
                CacheStore.putUserValue("showPlayer", false);
                // Reuses the dismiss-event path to hide the bar and stop the foreground state.
                onDismissEvent("EVENT_DISMISS_QUICK_PLAYER");

                // Empty ids are tracked when no config has arrived yet.
                String albumId = mediaConfig != null ? mediaConfig.getAlbumGoodsId() : "";
                String courseId = mediaConfig != null ? mediaConfig.getCourseGoodsId() : "";
                SensorsTracker.trackPlayerFloat("关闭", albumId, courseId);
                break;
        }
    }

}
