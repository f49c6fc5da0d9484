/*
 * Runs a whole-passage reading practice screen: it loads the passage and its reference audio
 * through ReadAllPresenter, plays the original at a chosen speed, records and scores the user's
 * reading with EngineManager, replays the recording and uploads it to get a share link. One int
 * state drives icons, animations and whether words in the text can be tapped; value 4 runs an
 * end-of-evaluation reset but is never stored. A live score is shown only once both the engine
 * result (resultReady) and the 80 ms post-recording timer (recordFinished) have arrived, in either
 * order. The latest attempt for this user and course is kept in a local ReadRecordBean table, and
 * its audio file is swapped on each save. MediaPlayManager and AudioPlayer are shared singletons,
 * so playOriginal reloads the passage audio whenever the player's source has changed.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.all;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.CSResultBean;
import com.lorvetec.ylyk.beans.ClickedTextBean;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.ReadShareBean;
import com.lorvetec.ylyk.beans.WordCardBean;
import com.lorvetec.ylyk.beans.db.ReadRecordBean;
import com.lorvetec.ylyk.beans.db.ReadRecordUploadBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.gen.ReadRecordBeanDao;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.EngineManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.PlayerCallback;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.IntervalTimer;
import com.lorvetec.ylyk.utils.LottieUtils;
import com.lorvetec.ylyk.utils.MediaConfigHelper;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CirclePgBar;
import com.lorvetec.ylyk.widget.CustomTextView;
import com.lorvetec.ylyk.widget.dialog.PopShareSkin;
import com.lorvetec.ylyk.widget.dialog.WordCardPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PlayerCallback so MediaPlayManager reports progress, play status and completion here;
 * setPlayerListener(this) is called in showPageData and playOriginal.
 */
public class ReadAllActivity extends BaseActivity implements PlayerCallback {

    /**
     * Set by finishWithResult; an engine result that arrives after this is ignored, so nothing is
     * saved or shown while the activity closes.
     */
    private boolean exiting;

    private String albumId;
    private String courseId;
    private String courseGoodsId;

    private ReadAllPresenter presenter;
    private ReadRecordBeanDao recordDao;
    private ReadContentBean.DataBean readData;

    private boolean isPlayingRecord;//跟进录音回放的播放状态显示
    private boolean isPlayingOriginal;//跟进原音播放的播放状态显示

    /**
     * Reference text handed to the evaluator, built by showPageData from each item's evaluate
     * content; null until the page data has loaded.
     */
    private String evaluateText;
    /**
     * Per-word evaluation of the latest attempt, painted onto the passage; a non-null value also
     * makes finishWithResult report "finish".
     */
    private List<CSResultBean.ResultBean.DetailsBean.WordsBean> wordResults;
    private int highestScore;//最高分
    /**
     * The single stored attempt for this user and course, taken from the cache in initData or from
     * the first saved result, then updated in place by saveRecord.
     */
    private ReadRecordBean recordBean;
    private int readTimes;//朗读次数
    private int recordSeconds;//录音的时长
    private WordCardPopup wordCardPopup;
    /**
     * Playback rate for the original audio; it is only ever set to one of the five exact preset
     * values, which lets updateSpeedUi compare floats with ==.
     */
    private float speed = 1f;

    /**
     * Last position reported while the original plays (state 1 or 3); used as the start position
     * when the passage config is rebuilt.
     */
    private int playProgress;//播放进度记录

    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_share_read)
    TextView tvShareRead;
    @BindView(R.id.rl_ctrl)
    RelativeLayout rlCtrl;
    @BindView(R.id.tv_read_repeat_count)
    TextView tvReadRepeatCount;
    @BindView(R.id.lav_play)
    LottieAnimationView lavPlay;
    @BindView(R.id.lav_record)
    LottieAnimationView lavRecord;
    @BindView(R.id.ctr_english_content)
    CustomTextView ctvEnglishContent;

    //设置界面
    @BindView(R.id.fl_speed_setting)
    FrameLayout flSpeedSetting;
    @BindView(R.id.view_setting)
    View viewSetting;
    @BindView(R.id.cl_speed_setting)
    ConstraintLayout clSpeedSetting;
    @BindView(R.id.iv_speed_icon)
    ImageView ivSpeedIcon;
    @BindView(R.id.tv_speed80)
    TextView tvSpeed80;
    @BindView(R.id.tv_speed100)
    TextView tvSpeed100;
    @BindView(R.id.tv_speed125)
    TextView tvSpeed125;
    @BindView(R.id.tv_speed150)
    TextView tvSpeed150;
    @BindView(R.id.tv_speed200)
    TextView tvSpeed200;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    //录音状态：0 空闲，1 播放原声，2 录音中，3 录音结束，4 评测结束（不保存），5 播放回放
    private int state = 0;

    //录音时长显示
    @BindView(R.id.ll_record_time)
    LinearLayout llRecordTime;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Ticks once a second through tickListener while recording; stopped by setState 0, 3 and 4.
     */
    private IntervalTimer recordTimer = new IntervalTimer();

    //控制播放
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_play_read)
    TextView tvPlayRead;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_play_read)
    ImageView ivPlayRead;

    @BindView(R.id.tv_has_read)
    TextView tvHasRead;
    @BindView(R.id.tv_highest_fraction)
    TextView tvHighFraction;
    @BindView(R.id.tv_first_fraction)
    TextView tvFirst;
    @BindView(R.id.tv_fluent_fraction)
    TextView tvFluent;
    @BindView(R.id.tv_standard_fraction)
    TextView tvStandard;
    @BindView(R.id.tv_integrity_fraction)
    TextView tvIntegrity;
    @BindView(R.id.tv_accuracy_fraction)
    TextView tvAccuracy;
    @BindView(R.id.tv_current_fraction)
    TextView tvCurrentFraction;
    //录音loading效果
    @BindView(R.id.cpb_loading)
    CirclePgBar cpbLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * True once the engine's onResult has run for the current attempt; cleared on onStart and at
     * the end of handleResult.
     */
    private boolean resultReady;
    /**
     * True once timeoutTimer has fired after the recording ended; cleared again each time the end
     * animation starts.
     */
    private boolean recordFinished;
    /**
     * Created in initData and released in onDestroy; isRecognizing tells whether a recording is
     * running.
     */
    EngineManager evaluator;
    /**
     * Fires onFinish once, 80 ms after playRecordEndAnimation restarts it; onTick does nothing.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(80, 80) {
        @Override
        public void onTick(long mills) {
        }

        @Override
        public void onFinish() {
            // Under 5 whole seconds, e.g. recordSeconds 4, the attempt is dropped here without
            // waiting for the engine; recordFinished stays false, so a later onResult cannot pass
            // handleResult's gate.
            if (recordSeconds < 5) {
                ToastUtils2.showToast(getApplicationContext(), getString(2131821950));
                setState(4);
                return;
            }
            recordFinished = true;
            // Whichever of this timer and onResult comes second does the display: if the result is
            // already here it is shown now, otherwise state 3 shows a recognising status with a
            // looping loading animation.
            if (resultReady && recordBean != null) {
                handleResult(recordBean, wordResults, false);
            } else if (state == 3) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("正在识别");
                LottieUtils.playLottieAnimationWithListener(lavRecord, "recordLoading.json", Integer.MAX_VALUE, null);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return 2131558479;
    }

    @Override
    protected boolean isMainPage() {
        return true;
    }


    /**
     * Keeps a typed reference to the presenter for the load, upload and word-card requests made
     * later.
     */
    @Override
    protected RequestSender createPresenter() {
        presenter = new ReadAllPresenter(this);
        return presenter;
    }


    @Override
    protected void onSkinChanged() {
        changeSkin(rlRoot);
    }

    /**
     * 单词卡片显示时，点击卡片以外的区域将其关闭
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) while the word card is open is examined; a press inside the
        // card's bounds passes through unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && wordCardPopup != null && wordCardPopup.isShowing()) {
            if (wordCardPopup.getBounds().contains((int) ev.getX(), (int) ev.getY())) {
                return super.dispatchTouchEvent(ev);
            }
            // A press outside closes the card after 150 ms; the event is still dispatched below,
            // so the touched view also receives it.
            rlRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wordCardPopup.dismiss();
                }
            }, 150);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        // Font size comes from the shared level in PlayerState, used as an index into
        // AppConfig.textSizes.
        ctvEnglishContent.setTextSize(AppConfig.textSizes[PlayerState.fontSizeLevel]);
        ctvEnglishContent.setOnWordClickListener(new CustomTextView.WordClickListener() {
            @Override
            public void onWordClick(Map<RectF, String> allWords, String clickedWord) {
                // Opens the tapped word's card at the tap position; setState enables these taps
                // only in idle and after evaluation.
                showWordCard(clickedWord, ctvEnglishContent.getClickY());
            }

            @Override
            public void onShare(String content) {
            }

            @Override
            public void onLayoutFinished(Map<String, ClickedTextBean> gapWordBean, Set<RectF> allWordsPos, Map<String, Map<RectF, String>> sentences) {
            }
        });
        // Draws the speed label for the default 1x; the pointer position is recomputed when the
        // panel opens.
        updateSpeedUi();
    }

    @Override
    public void jumpToLogin() {
        super.jumpToLogin();
        // Also closes an open word card when the base class sends the user to log in.
        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        albumId = intent.getStringExtra("albumId");
        courseId = intent.getStringExtra("courseId");
        courseGoodsId = intent.getStringExtra("courseGoodsId");
        recordDao = YLYKApplication.getInstance().getDaoSession().getReadRecordBeanDao();
        // Looks up a stored attempt for this user and this course id with Section false; the first
        // match is shown as the previous score before the network data arrives.
        List<ReadRecordBean> cacheList = recordDao.queryBuilder()
                .where(ReadRecordBeanDao.Properties.UserId.eq(UserSession.getUserId())
                        , ReadRecordBeanDao.Properties.SectionId.eq(courseId)
                        , ReadRecordBeanDao.Properties.Section.eq(Boolean.FALSE))
                .build().list();
        if (!cacheList.isEmpty()) {
            recordBean = cacheList.get(0);
            handleResult(recordBean, null, true);
        }
        // showPageData receives the passage; requestAgain repeats this same request.
        presenter.loadReadDetail(albumId, courseId, courseGoodsId);
        evaluator = new EngineManager(getApplicationContext());
        evaluator.setSensitivity(302);
    }

    public void notifyWordBookChanged(boolean isStored) {
        if (wordCardPopup != null) {
            wordCardPopup.setCollected(isStored);
        }
    }

    public void notifyWordBookError(String errorMessage) {
        // Expects wordCardPopup to have been created by showWordCard before the presenter reports
        // an error.
        wordCardPopup.showError(errorMessage);
    }

    @Override
    public void onComplete(int state) {
        // Completion code 4 only stops the word card's animations while the card is showing; code
        // 6 clears isPlayingRecord and returns the screen to idle.
        if (state == 4) {
            if (wordCardPopup != null && wordCardPopup.isShowing()) {
                wordCardPopup.stopAnimations();
                return;
            }
        }
        if (state == 6) {
            isPlayingRecord = false;
            setState(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The evaluator is released after the base teardown, and an open word card is then
        // dismissed.
        evaluator.release();

        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Back gives the same result as the back icon, through finishWithResult instead of the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen resets to idle, stops a playing player and ends a running recording.
        setState(0);
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        if (manager.isPlaying()) {
            manager.stopTimers();
        }
        if (evaluator.isRecognizing()) {
            evaluator.finishRecording();
        }
    }


    @Override
    public void onPlayProgress(int position) {
        // Only original playback (state 1, or 3 right after recording) moves the resume position;
        // replay positions are ignored.
        if (state == 1 || state == 3) {
            playProgress = position;
        }
    }

    @Override
    public void onPlayStatusChange(boolean playing) {
        // In states 1 and 3 the player's status is taken as the original audio's: playing moves to
        // 1, stopping to idle.
        if (state == 1 || state == 3) {
            isPlayingOriginal = playing;
            if (playing) {
                setState(1);
            } else {
                setState(0);
            }
        }
        // In state 5 the status belongs to the replay: playing keeps 5, stopping returns to idle.
        if (state == 5) {
            isPlayingRecord = playing;
            if (playing) {
                setState(5);
            } else {
                setState(0);
            }
        }
    }

    private void finishWithResult() {
        exiting = true;
        Intent intent = new Intent();
        // The caller gets result code 1, "finish" once any attempt has word results, and the
        // highest score, which is 0 until data or a score arrives.
        intent.putExtra("readAllFinish", wordResults != null ? "finish" : "ongoing");
        intent.putExtra("readAllFraction", highestScore);
        setResult(1, intent);
        finish();
    }

    private void setState(int state) {
        //过滤重复设置
        if (state == this.state) {
            return;
        }

        // Each case sets flags, icons and animations for the target state; this.state still holds
        // the previous state during the switch, which cases 1 and 5 use to stop a running
        // recording.
        switch (state) {
            case 0://空闲
                isPlayingRecord = false;
                isPlayingOriginal = false;
                recordTimer.stop();
                lavRecord.cancelAnimation();
                lavRecord.clearAnimation();
                lavRecord.setImageResource(2131624457);
                ivPlay.setImageResource(ThemeResources.getPlayIcon(true));
                ivPlayRead.setImageResource(ThemeResources.getPlayReadIcon(true));
                llRecordTime.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(getString(2131822094));
                break;
            case 1://播放原声
                isPlayingOriginal = true;
                ivPlay.setImageResource(ThemeResources.getPlayIcon(false));
                if (isPlayingRecord) {
                    isPlayingRecord = false;
                    ivPlayRead.setImageResource(ThemeResources.getPlayReadIcon(true));
                }
                // Going from recording (2) to original playback ends the recording first;
                // stopRecording's own setState(3) runs, then this call still stores state 1.
                if (this.state == 2) {
                    stopRecording();
                }
                break;
            case 3://录音结束
                // Recording ended: the timer stops and playRecordEndAnimation starts the 80 ms
                // timeoutTimer that leads to the result.
                recordTimer.stop();
                playRecordEndAnimation(lavRecord);
                llRecordTime.setVisibility(View.GONE);
                break;
            case 5://播放回放
                isPlayingRecord = true;
                ivPlayRead.setImageResource(ThemeResources.getPlayReadIcon(false));
                if (isPlayingOriginal) {
                    isPlayingOriginal = false;
                    ivPlay.setImageResource(ThemeResources.getPlayIcon(true));
                }
                if (this.state == 2) {
                    stopRecording();
                }
                break;
            case 2://录音中
                isPlayingRecord = false;
                isPlayingOriginal = false;
                // The start animation chains into a looping recording animation only if the state
                // is still 2 when it ends.
                playRecordStartAnimation(lavRecord);
                ivPlay.setImageResource(ThemeResources.getPlayIcon(true));
                ivPlayRead.setImageResource(ThemeResources.getPlayReadIcon(true));
                break;
            case 4://评测结束
                // Same visual reset as idle, but the playing flags are left as they are.
                lavRecord.cancelAnimation();
                lavRecord.clearAnimation();
                lavRecord.setImageResource(2131624457);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(getString(2131822094));
                llRecordTime.setVisibility(View.GONE);
                recordTimer.stop();
                break;
            default:
                break;
        }
        // Word taps are allowed only in idle (0) and after evaluation (4), so a card cannot open
        // during playback or recording.
        if (state == 0 || state == 4) {
            ctvEnglishContent.setWordClickable(true);
        } else {
            ctvEnglishContent.setWordClickable(false);
        }
        // State 4 is never stored, so after setState(4) the field keeps its prior value, e.g. 3
        // after a recording, and a later setState(0) still passes the duplicate filter.
        if (state != 4) {
            this.state = state;
        }
    }


    private void deleteRecordFile(String path) {
        // A null path is skipped, and a file that does not exist is left alone.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }


    private void showUploadError(String errorMsg) {
        // Hides the upload overlay shown by composeAudio before reporting the message.
        flLoading.setVisibility(View.GONE);
        ToastUtils2.showToast(getApplicationContext(), errorMsg);
    }

    private void reportShare(String model) {
        // Reports a share of this whole-passage recording with the chosen share target and the
        // course goods id.
        SensorsTracker.trackPracticeRecordShare("整篇", model, courseGoodsId);
    }


    @OnClick({R.id.iv_back, R.id.iv_play, R.id.lav_record, R.id.tv_speed,
            R.id.tv_share_read, R.id.tv_play_read, R.id.view_setting,
            R.id.tv_speed80, R.id.tv_speed100, R.id.tv_speed125, R.id.tv_speed150, R.id.tv_speed200})
    public void onViewClicked(View view) {
        // Any click first closes an open speed panel, so picking a speed both sets it and hides
        // the panel.
        if (viewSetting.getVisibility() == View.VISIBLE) {
            showSpeedSetting(false);
        }
        switch (view.getId()) {
            case R.id.tv_speed80:
                speed = 0.8f;
                updateSpeedUi();
                break;
            case R.id.tv_speed100:
                speed = 1f;
                updateSpeedUi();
                break;
            case R.id.tv_speed125:
                speed = 1.25f;
                updateSpeedUi();
                break;
            case R.id.tv_speed150:
                speed = 1.5f;
                updateSpeedUi();
                break;
            case R.id.tv_speed200:
                speed = 2f;
                updateSpeedUi();
                break;
            case R.id.tv_speed:
                showSpeedSetting(true);
                SensorsTracker.trackPracticeRecordController("倍速");
                break;
            case R.id.view_setting:
                showSpeedSetting(false);
                break;
            case R.id.tv_share_read:
                composeAudio();
                break;
            case R.id.iv_play:
                playOriginal();

                break;
            case R.id.iv_back:
                finishWithResult();
                break;
            case R.id.lav_record:
                // The record button toggles: while the engine is recognising it stops only from
                // state 2; otherwise a new attempt starts once microphone permission is granted.
                if (evaluator.isRecognizing()) {
                    if (state == 2) {
                        stopRecording();
                    }
                } else {
                    requestRecordPermission();
                }
                break;
            case R.id.tv_play_read:
                playRecording();
                break;
        }
    }


    private void playOriginal() {
        // Toggles on isPlayingOriginal rather than on the player's own state.
        if (isPlayingOriginal) {
            setState(0);
            MediaPlayManager.INSTANCE.stopTimers();
        } else {
            setState(1);
            // The passage audio is reloaded from playProgress only when the shared player holds
            // another source, such as the user's recording after a replay; otherwise playback
            // resumes where it paused.
            if (readData != null && !AudioPlayer.INSTANCE.getSource().equals(readData.getReadAudioUrl())) {
                MediaPlayManager.INSTANCE.setConfigAndPlay(MediaConfigHelper.buildReadMediaConfig(readData, playProgress, false));
                MediaPlayManager.INSTANCE.setPlayerListener(this);
            }
            MediaPlayManager.INSTANCE.resumePlayback();
            // Applies the chosen speed each time, because playRecording sets the shared player
            // back to 1x.
            AudioPlayer.INSTANCE.setSpeed(speed);
            SensorsTracker.trackPracticeRecordController("听原声");
        }
    }

    private void playRecording() {
        if (isPlayingRecord) {
            setState(0);
            MediaPlayManager.INSTANCE.stopTimers();
        } else {
            // Replay needs a stored attempt whose audio file still exists on disk.
            if (recordBean == null || TextUtils.isEmpty(recordBean.getAudioPath()) || !new File(recordBean.getAudioPath()).exists()) {
                ToastUtils2.showToast(this, "录音文件不存在，请检查存储空间后重新朗读");
                return;
            }
            // State 5 is set before the player starts so onPlayStatusChange takes the replay
            // branch.
            setState(5);
            // Always loads the recording config, after which playOriginal sees a different source
            // and reloads the passage.
            MediaPlayManager.INSTANCE.setConfigAndPlay(MediaConfigHelper.buildRecordMediaConfig(recordBean));
            MediaPlayManager.INSTANCE.resumePlayback();
            AudioPlayer.INSTANCE.setSpeed(1f);
            SensorsTracker.trackPracticeRecordController("听回放");
        }
    }


    private void requestRecordPermission() {
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        // Any playback is stopped before the permission prompt so nothing is playing when
        // recording starts.
        if (manager.isPlaying()) {
            manager.stopTimers();
        }
        requestPermissions(this::onPermissionResult, new String[]{"android.permission.RECORD_AUDIO"});
    }

    private void onPermissionResult(boolean permit) {
        if (permit) {
            // State 2 is entered before the engine starts; evaluateText is still null if the page
            // data has not loaded.
            setState(2);
            startEvaluate(evaluateText);
        } else {
            ToastUtils2.showToast(getApplicationContext(), "拒绝权限，评测功能将无法正常使用");
        }
    }

    private void handleResult(ReadRecordBean recordBean, List<CSResultBean.ResultBean.DetailsBean.WordsBean> wordResults, boolean isCache) {
        // Live results need both resultReady (engine onResult) and recordFinished (timeoutTimer);
        // the call made by whichever arrives first returns here and the second one goes on. Cached
        // results skip this gate.
        if ((!isCache && !resultReady) || (!isCache && !recordFinished)) {
            return;
        }
        if (isCache) {
            // A cached attempt shows as the previous score and leaves the state alone.
            showScore(recordBean, true);
        } else {
            // A live result first applies the end-of-evaluation reset.
            setState(4);
            // Attempts under 6 seconds are rejected and their file deleted; onResult saves only
            // attempts over 5 seconds, so at 5 seconds nothing is saved and the file goes, while
            // at 6 the attempt is saved and shown.
            if (recordSeconds < 6) {
                ToastUtils2.showToast(getApplicationContext(), "朗读时间太短，请重新朗读");
                deleteRecordFile(evaluator.getLastResultId());
            } else {
                showScore(recordBean, false);
                if (wordResults != null) {
                    // The pass mark and per-word results are painted onto the passage only when
                    // word results exist.
                    ctvEnglishContent.setPassFraction(recordBean.getTotalScore());
                    ctvEnglishContent.setSTReadResult(wordResults);
                }
            }
        }
        // Cleared so the next attempt again waits for a fresh engine result.
        resultReady = false;
    }

    private void startEvaluate(String evaluateText) {
        // Each engine callback moves to the UI thread through runOnUiThread before touching views
        // or fields.
        evaluator.startRecording(evaluateText, new EngineManager.EngineListener() {
            @Override
            public void onResult(@Nullable ReadRecordBean bean) {
                runOnUiThread(() -> {
                    // A result that lands after finishWithResult is dropped.
                    if (exiting) {
                        return;
                    }
                    resultReady = true;
                    // Only attempts longer than 5 seconds are kept: their word results replace the
                    // current ones and the record is saved with the engine's last result id as the
                    // audio path.
                    if (recordSeconds > 5) {
                        wordResults = bean.getWordResultList();
                        saveRecord(bean, evaluator.getLastResultId());
                    }
                    // Passes the field recordBean, which saveRecord has just updated; for a short
                    // attempt it is still the earlier attempt or null.
                    handleResult(recordBean, wordResults, false);
                });
            }

            @Override
            public void onStart() {
                runOnUiThread(() -> {
                    // A new attempt restarts the second counter and waits for a new result.
                    recordSeconds = 0;
                    resultReady = false;
                    recordTimer.start(0, 1000, tickListener);
                    llRecordTime.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.INVISIBLE);
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(() -> {
                    // The engine's finish moves to state 3, which the duplicate filter skips if
                    // stopRecording already set it.
                    setState(3);
                    SensorsTracker.trackPracticeRecordEnd(recordSeconds, courseGoodsId);
                });
            }

            @Override
            public void onError(int errorCode, @Nullable String errorMessage) {
                runOnUiThread(() -> {
                    // A failure resets the screen and deletes whatever file the engine's last
                    // result id points to.
                    setState(4);
                    ToastUtils2.showToast(getApplicationContext(), "评测失败:" + (TextUtils.isEmpty(errorMessage) ? errorCode : errorMessage));
                    deleteRecordFile(evaluator.getLastResultId());
                });
            }
        });
    }


    private void composeAudio() {
        // Taps within 1000 ms of the previous one are ignored.
        if (ClickUtils.isRapidClickWithin(1000)) {
            return;
        }
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getApplicationContext(), "网络连接不可用，请检查");
            return;
        }
        if (recordBean == null) {
            ToastUtils2.showToast(getApplicationContext(), "没有可合成的音频，请先朗读。");
            return;
        }
        // Posts the refresh string on EventBus before the upload begins.
        EventBus.getDefault().post("refresh_after_record");
        setState(0);
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        if (manager.isPlaying()) {
            manager.stopTimers();
        }
        if (evaluator.isRecognizing()) {
            evaluator.finishRecording();
        }
        // The presenter gets a token and uploads the stored audio; progress comes back through
        // uploadProgress and the outcome through showSharePop or readFileUploadError.
        presenter.requestUploadToken(recordBean.getAudioPath(), recordBean.getDuration(), recordBean.getTotalScore());
        flLoading.setVisibility(View.VISIBLE);
    }

    private void showSpeedSetting(boolean show) {
        // A second open request is ignored while the panel is already visible.
        if (show && flSpeedSetting.getVisibility() == View.VISIBLE) {
            return;
        }
        if (show) {
            flSpeedSetting.setVisibility(View.VISIBLE);
            clSpeedSetting.setVisibility(View.VISIBLE);
            clSpeedSetting.animate().translationY(0)
                    .setDuration(150).setListener(null).start();
            viewSetting.setVisibility(View.VISIBLE);
            viewSetting.animate().alpha(1f).setDuration(150).setListener(null).start();
            // Posted so the pointer is placed after the panel is laid out, when getLeft and
            // getMeasuredWidth hold real values.
            clSpeedSetting.post(new Runnable() {
                @Override
                public void run() {
                    updateSpeedUi();
                }
            });
        } else {
            // Hiding slides the panel 1000 dp down and fades the backdrop over 150 ms; each view
            // is hidden only when its animation ends.
            clSpeedSetting.animate().translationY(DensityUtils.dp2px(1000))
                    .setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    flSpeedSetting.setVisibility(View.GONE);
                    clSpeedSetting.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
            viewSetting.animate().alpha(0).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viewSetting.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }
    }

    private void updateSpeedUi() {
        // Resets all five preset labels to the unselected colour, then highlights the one equal to
        // speed.
        tvSpeed.setText(getString(2131822076, String.valueOf(this.speed)));
        tvSpeed80.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed100.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed125.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed150.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed200.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        // Left padding for the pointer icon, centred on the selected label: a label at left 300
        // px, 120 px wide, with 6 dp = 18 px gives 300 + 60 - 18 = 342.
        int luckyLeft = 0;
        if (speed == 0.8f) {
            luckyLeft = tvSpeed80.getLeft() + tvSpeed80.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed80.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        }
        if (speed == 1f) {
            luckyLeft = tvSpeed100.getLeft() + tvSpeed100.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed100.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        }
        if (speed == 1.25f) {
            luckyLeft = tvSpeed125.getLeft() + tvSpeed125.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed125.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        }
        if (speed == 1.5f) {
            luckyLeft = tvSpeed150.getLeft() + tvSpeed150.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed150.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        }
        if (speed == 2f) {
            luckyLeft = tvSpeed200.getLeft() + tvSpeed200.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed200.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        }
        // The right padding leaves a 12 dp band starting at luckyLeft for the icon; with no
        // matching speed luckyLeft stays 0.
        ivSpeedIcon.setPadding(luckyLeft, 0, DensityUtils.getScreenWidth(getApplicationContext()) - luckyLeft - DensityUtils.dp2px(12), 0);
        // The new speed reaches the player only while the original is playing or just after
        // recording; otherwise playOriginal applies it on the next start.
        if (state == 1 || state == 3) {
            AudioPlayer.INSTANCE.setSpeed(speed);
        }
    }

    public void readFileUploadError(String errorMsg) {
        // Wrapped in runOnUiThread so the presenter can call it from any thread.
        runOnUiThread(() -> {
            showUploadError(errorMsg);
        });
    }

    private void showScore(ReadRecordBean recordBean, boolean isLast) {
        // A null record shows nothing, e.g. when no attempt has been saved yet.
        if (recordBean == null) {
            return;
        }
        tvFirst.setText(isLast ? "上次得分" : "本次得分");
        tvFluent.setText(String.valueOf(recordBean.getFluencyScore()));
        tvStandard.setText(String.valueOf(recordBean.getStandardScore()));
        tvIntegrity.setText(String.valueOf(recordBean.getIntegrityScore()));
        tvAccuracy.setText(String.valueOf(recordBean.getAccuracyScore()));
        tvCurrentFraction.setText(String.valueOf(recordBean.getTotalScore()));
        ctvEnglishContent.setPassFraction(recordBean.getTotalScore());
        tvCurrentFraction.setTextColor(getResources().getColor(ThemeResources.getScoreColorRes(recordBean.getTotalScore())));
        // The highest score only rises; a lower attempt leaves the displayed best unchanged.
        if (recordBean.getTotalScore() > highestScore) {
            highestScore = recordBean.getTotalScore();
            tvHighFraction.setText(getString(2131821430, highestScore));
        }
        tvPlayRead.setEnabled(true);
        tvHasRead.setText("听回放");
        showReadCount(readTimes);
        // Also restores the word results from the record, so showPageData can paint them if it
        // runs after the cache is shown.
        this.wordResults = recordBean.getWordResultList();
    }

    private void saveRecord(ReadRecordBean bean, String recordPath) {
        // Counts every saved attempt, and the next showScore displays this count.
        readTimes++;
        // The first result becomes the stored record and gets this course and user ids; later
        // results copy only the scores and word list into it.
        if (recordBean == null) {
            recordBean = bean;
            recordBean.setSectionId(courseId);
            recordBean.setUserId(UserSession.getUserId());
        } else {
            recordBean.setTotalScore(bean.getTotalScore());
            recordBean.setAccuracyScore(bean.getAccuracyScore());
            recordBean.setFluencyScore(bean.getFluencyScore());
            recordBean.setStandardScore(bean.getStandardScore());
            recordBean.setIntegrityScore(bean.getIntegrityScore());
            recordBean.setWordResultList(bean.getWordResultList());
        }

        File f = new File(recordPath);
        //先检验新录音文件存在，再替换旧文件
        if (f.exists()) {
            if (!TextUtils.isEmpty(recordBean.getAudioPath())) {
                File file = new File(recordBean.getAudioPath());
                if (file.exists()) {
                    file.delete();//删除老的录音文件
                }
            }
            //保存新的录音文件
            recordBean.setAudioPath(recordPath);
        } else {
            // If the new file is missing, the old path and file are kept, while the new scores are
            // still stored below.
            ToastUtils2.showToast(this, "朗读文件保存失败，请检查存储空间是否即将用尽");
        }

        // Persists even when the file step failed, so the cached scores follow the latest attempt.
        recordDao.insertOrReplace(recordBean);

        ArrayList<ReadRecordUploadBean> uploadBeanList = new ArrayList<>();
        // The upload is built from the engine's bean, not the merged record, and tagged as a
        // full-passage exercise.
        ReadRecordUploadBean uploadBean = new ReadRecordUploadBean(bean);
        uploadBean.setAlbumId(albumId);
        uploadBean.setCourseId(courseId);
        uploadBean.setExerciseType("full");
        uploadBeanList.add(uploadBean);
        presenter.uploadReadRecords(uploadBeanList, true);
    }

    private void playRecordEndAnimation(LottieAnimationView lottieView) {
        // Starts a new wait for the 80 ms timer; cancel then start restarts it if a previous run
        // was still pending.
        recordFinished = false;
        LottieUtils.playLottieAnimationWithListener(lottieView, "recordEnd.json", 0, null);
        timeoutTimer.cancel();
        timeoutTimer.start();
    }

    private void playRecordStartAnimation(LottieAnimationView lottieView) {
        LottieUtils.playLottieAnimationWithListener(lottieView,
                "recordStart.json", 0, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Checks the state when the start animation ends, since recording may have
                        // stopped meanwhile.
                        if (state == 2) {
                            LottieUtils.playLottieAnimationWithListener(lottieView, "recording.json", Integer.MAX_VALUE, null);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    public void uploadProgress(int progress) {
        cpbLoading.setProgress(progress);
    }

    public void showSharePop(String shareUrl, ReadShareBean.DataBean dataBean) {
        // Upload finished: hides the overlay and resets the progress ring for next time before
        // showing the share popup.
        flLoading.setVisibility(View.GONE);
        cpbLoading.setProgress(0);
        final PopShareSkin popShareSkin = new PopShareSkin(ReadAllActivity.this, "",
                "朗读音频已合成", "快分享给更多的朋友吧");
        popShareSkin.setShareData(dataBean, shareUrl);
        popShareSkin.setListener(model -> reportShare(model));
        popShareSkin.showPopupWindow();
    }

    public void showPageData(ReadContentBean readContentBean) {
        rlCtrl.setVisibility(View.VISIBLE);
        readData = readContentBean.getData();
        // Loads the passage audio into the shared player at the saved position and registers this
        // activity for its callbacks.
        MediaPlayManager.INSTANCE.setConfigAndPlay(MediaConfigHelper.buildReadMediaConfig(readData, playProgress, false));
        MediaPlayManager.INSTANCE.setPlayerListener(this);
        AudioPlayer.INSTANCE.setSpeed(speed);
        // Server totals replace local ones, including any highest score set from the cache in
        // initData.
        highestScore = readData.getHighestScore();
        readTimes = readData.getReadTimes();
        // The count and best score are shown only after at least one earlier reading.
        if (readTimes > 0) {
            showReadCount(readTimes);
            tvHighFraction.setText(getString(2131821430, highestScore));
        }
        List<ReadContentBean.DataBean.ReadItemsBean> items = readContentBean.getData().getReadItems();

        StringBuilder sb = new StringBuilder();
        StringBuilder rb = new StringBuilder();
        // With read contents A and B and evaluate contents a and b, the display text is A, a blank
        // line, B, a blank line, and the evaluator gets a and b on separate lines.
        for (ReadContentBean.DataBean.ReadItemsBean bean : items) {
            sb.append(bean.getReadContent()).append("\n").append("\n");
            rb.append(bean.getEvaluateContent()).append("\n");
        }

        //阅读内容赋值
        ctvEnglishContent.setText(sb.toString());//赋上内容
        this.evaluateText = rb.toString();
        // Word results restored from a cached record by showScore are painted now that the text
        // exists.
        if (wordResults != null) {//如果已有评测结果，这里重现出来
            ctvEnglishContent.setSTReadResult(wordResults);
        }
    }

    public void showWordCard(String word, float[] clickedY) {
        //卡片已显示时，本次点击只关闭卡片
        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
            return;
        }

        // Details are requested before the card is built; showWordCardResult fills it when they
        // arrive.
        presenter.loadWordDetail(courseId, word, ctvEnglishContent.isShareRequested());

        // The card is kept between 44 dp below the status bar and 152 dp above the screen bottom;
        // its callback stops playback.
        wordCardPopup = new WordCardPopup(this, clickedY,
                PlayerState.statusBarHeight + DensityUtils.dp2px(44),
                DensityUtils.getScreenHeight(getApplicationContext()) - DensityUtils.dp2px(152),
                ctvEnglishContent.isShareRequested(),
                () -> stopPlayback());
        wordCardPopup.show(rlRoot);
    }

    private void stopPlayback() {
        ctvEnglishContent.clearSelectionState();
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        // After clearing the highlighted word, stops the shared player only when it is prepared
        // and playing.
        if (manager.isPrepared() && manager.isPlaying()) {
            manager.stopTimers();
        }
    }

    public void showWordCardResult(WordCardBean wordCard) {
        // Expects the card created by showWordCard to exist when the details arrive.
        wordCardPopup.showCard(wordCard);
    }


    private void showReadCount(int readTimes) {
        tvReadRepeatCount.setText(getString(2131821949, readTimes));
        // Five or more readings show ivGood; nothing here hides it again.
        if (readTimes >= 5) {
            ivGood.setVisibility(View.VISIBLE);
        }
    }


    //录音计时
    private IntervalTimer.TickListener tickListener = new IntervalTimer.TickListener() {
        @Override
        public void onTick(long mills) {
            // Counts whole seconds; the shown time stops advancing after 300.
            recordSeconds++;
            if (recordSeconds <= 300) {
                tvRecordTime.setText(TimeUtils.formatTime(recordSeconds * 1000));
            }
            // At 302 ticks, about five minutes, recording ends as if the user had stopped it.
            if (recordSeconds >= 302) {//限制最多录制约5分钟
                stopRecording();
            }
        }
    };

    private void stopRecording() {
        // setState(3) runs first, so the end animation and timeout start before the engine is told
        // to finish.
        setState(3);
        evaluator.finishRecording();
    }

    @Override
    public void requestAgain() {
        // Retries the same detail load made in initData.
        presenter.loadReadDetail(albumId, courseId, courseGoodsId);
    }

    public void requestError() {
        // A failed request disables the share button.
        tvShareRead.setEnabled(false);
    }

    //region 接口实现
    @Override
    public void onDuration(int duration) {
    }

    /**
     * These PlayerCallback methods are left empty; this screen reacts only to progress, play
     * status and completion callbacks.
     */
    @Override
    public void onCourseChange(LessonDetailBean data) {
    }

    @Override
    public void onParagraphChange(int currentSentence, int currentIndex) {
    }

    @Override
    public void onParagraphEnd() {
    }

    @Override
    public void onLoadingNewCourse(String newPosition, CourseListBean.DataBean sectionBean) {
    }

    @Override
    public void setLastButtonEnable(boolean enable) {
    }

    @Override
    public void setNextButtonEnable(boolean enable) {
    }


    @Override
    public void onLearnStateChange(int type, int progress) {
    }

    @Override
    public void onBufferedProgress(int progress) {
    }

    @Override
    public void onLoading(final boolean isLoading) {
    }

    //endregion 接口实现
}
