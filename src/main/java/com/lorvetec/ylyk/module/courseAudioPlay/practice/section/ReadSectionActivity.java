/*
 * Runs sentence-by-sentence read-aloud practice: the presenter loads a passage, and each sentence
 * becomes one pager page with controls to hear the original, record an evaluated reading and
 * replay it. The ReadController singleton calls the execute methods in the order the chosen mode
 * needs. The activity reports each finished step back through advanceStep: at the end of the
 * original sentence, after an evaluation result, and after a recording has played back. The state
 * field is shared by every step and sets the play icon, the record animation, the status text and
 * whether the pager can swipe. On leaving, result code 2 reports how many sentences have a
 * recording.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.WordCardBean;
import com.lorvetec.ylyk.beans.db.ReadRecordBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.EngineManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.PlayerCallback;
import com.lorvetec.ylyk.managers.ReadController;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.section.result.ReadResultActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LottieUtils;
import com.lorvetec.ylyk.utils.MediaConfigHelper;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.CustomTextView;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.dialog.WordCardPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分段朗读：one page per sentence. The ReadController drives the steps of the chosen mode (play the
 * original, record, play the recording back, move on); the buttons run the same steps by hand.
 */
public class ReadSectionActivity extends BaseActivity implements PlayerCallback,
        ReadController.ReadControllerListener, ReadPagerAdapter.PlayToggleListener {

    /**
     * This class never assigns these views, yet initView already calls methods on them, so they
     * must be set before initView runs.
     */
    RelativeLayout rlRoot;
    RelativeLayout rlCtrl;
    LinearLayout llReadSetting;
    View view_top;
    FrameLayout flTips;
    CustomViewPager cvpContent;
    ImageView ivPlay;
    ImageView ivList;
    ImageView ivNextPage;
    ImageView ivLastPage;
    LottieAnimationView lavRecord;
    TextView tvStatus;
    TextView tvReadMode;
    TextView tvSpeed;
    TextView tvCurrentPage;
    TextView tvMakeVideo;
    TextView tvPageCount;
    LinearLayout llChangePage;
    ImageView ivLow;
    ImageView ivMiddle;
    ImageView ivHigh;
    ImageView ivDiy;
    View viewModeSetting;
    RelativeLayout rlReadSetting;
    ConstraintLayout clSpeedSetting;
    FrameLayout flSpeedSetting;
    View viewSetting;
    ImageView ivSpeedIcon;
    TextView tvSpeed80;
    TextView tvSpeed100;
    TextView tvSpeed125;
    TextView tvSpeed150;
    TextView tvSpeed200;

    /**
     * These three ids come from the intent extras in initData. They go to every detail load and
     * are passed on to the results screen.
     */
    private String albumId;
    private String courseId;
    private String courseGoodsId;

    private ReadSectionPresenter presenter;
    private EngineManager evaluator;
    private ReadPagerAdapter adapter;
    /**
     * Null until the first successful load, and executePlayOriginal does nothing while it is null.
     */
    private ReadContentBean.DataBean readData;
    /**
     * This one list object is passed to the adapter, the controller and the result event. It is
     * cleared and refilled rather than replaced.
     */
    private final List<ReadContentBean.DataBean.ReadItemsBean> readItems = new ArrayList<>();
    private WordCardPopup wordCardPopup;

    // ReadController action: 1 free, 2 follow, 3 pass, 4 user's own settings
    private int readMode = 1;
    /**
     * Zero-based index of the shown sentence. onPageSelected keeps it in step with the pager.
     */
    private int currentPage;
    /**
     * Applies only to the original audio, because playRecording always sets the rate to 1.
     */
    private float speed = 1f;
    // 0 idle, 1 playing the original, 2 recording, 3 evaluating, 5 playing the recording
    private int state;
    // config type the player holds: 5 the passage, 6 a recording
    private int sourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_section;
    }

    @Override
    protected boolean isMainPage() {
        return true;
    }

    /**
     * The presenter is also kept in a typed field, because the load and save calls below need its
     * own methods.
     */
    @Override
    protected RequestSender createPresenter() {
        presenter = new ReadSectionPresenter(this);
        return presenter;
    }

    @Override
    protected void onSkinChanged() {
        changeSkin(rlRoot);
    }

    @Override
    protected void initView() {
        // The three buttons pick modes 1 to 3. The fourth opens the custom settings with request
        // code 0, and onActivityResult switches to mode 4 when that screen reports a save.
        ivLow.setOnClickListener(v -> changeReadMode(1));
        ivMiddle.setOnClickListener(v -> changeReadMode(2));
        ivHigh.setOnClickListener(v -> changeReadMode(3));
        ivDiy.setOnClickListener(v -> startActivityForResult(new Intent(this, ReadDiySettingActivity.class), 0));
        cvpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any playback or recording is stopped before the index changes, so a step still
                // running on the old page does not go on. The controller is then reset to the new
                // page.
                stopAll();
                currentPage = position;
                showPageIndex();
                ReadController.INSTANCE.resetToPage(position);
            }
        });
        // Shows the default mode and speed before any data arrives.
        showReadMode();
        showSpeed();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        albumId = intent.getStringExtra("albumId");
        courseId = intent.getStringExtra("courseId");
        courseGoodsId = intent.getStringExtra("courseGoodsId");
        // One evaluator serves the whole activity and is released in onDestroy.
        evaluator = new EngineManager(getApplicationContext());
        // The listener is set before loading, so the controller's step calls reach this activity.
        // onDestroy clears it.
        ReadController.INSTANCE.setListener(this);
        presenter.loadReadDetail(albumId, courseId, courseGoodsId);
    }

    @Override
    public void requestAgain() {
        presenter.loadReadDetail(albumId, courseId, courseGoodsId);
    }

    public void requestError() {
        // Hiding the controls keeps play and record out of reach while there are no sentences.
        rlCtrl.setVisibility(View.GONE);
    }

    public void showPageData(ReadContentBean readContentBean) {
        readData = readContentBean.getData();
        readItems.clear();
        readItems.addAll(readData.getReadItems());
        rlCtrl.setVisibility(View.VISIBLE);
        adapter = new ReadPagerAdapter(this, readItems);
        adapter.setPlayListener(this);
        // Resetting the type to 0 makes the next executePlayOriginal rebuild the player config
        // from the new readData.
        sourceType = 0;
        currentPage = 0;
        showPageIndex();
        // the pages read the controller's rules as they are built
        startController();
        cvpContent.setAdapter(adapter);
    }

    private void startController() {
        // With no sentences the controller is not started, and the adapter is not refreshed.
        if (readItems.isEmpty()) {
            return;
        }
        // Start, refresh, then reset. The refresh redraws the pages under the rules of the new
        // mode, and the reset puts the controller at the first step of the shown page.
        ReadController.INSTANCE.start(readMode, currentPage, readItems, evaluator);
        adapter.notifyDataSetChanged();
        ReadController.INSTANCE.resetToPage(currentPage);
    }

    /**
     * Hides the mode panel, stops any running step, and restarts the controller on the current
     * page under the new mode.
     */
    private void changeReadMode(int mode) {
        rlReadSetting.setVisibility(View.GONE);
        stopAll();
        readMode = mode;
        showReadMode();
        startController();
    }

    private void showReadMode() {
        // Indexed by readMode - 1: mode 1 shows 自由练习 and mode 4 shows 自定义练习. readMode must stay
        // within 1 to 4.
        String[] names = {"自由练习", "跟读练习", "闯关练习", "自定义练习"};
        tvReadMode.setText(names[readMode - 1]);
        ivLow.setSelected(readMode == 1);
        ivMiddle.setSelected(readMode == 2);
        ivHigh.setSelected(readMode == 3);
        ivDiy.setSelected(readMode == 4);
    }

    private void showPageIndex() {
        // Example: page 0 of 5 shows "1" and "/5", with previous disabled and next enabled. On
        // page 4 next is disabled. With one sentence both are disabled.
        tvCurrentPage.setText(String.valueOf(currentPage + 1));
        tvPageCount.setText("/" + readItems.size());
        ivLastPage.setEnabled(currentPage > 0);
        ivNextPage.setEnabled(currentPage < readItems.size() - 1);
    }

    /**
     * The branches before the empty-list check work without data. Play and record come after it
     * because they index readItems.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finishWithResult();
        } else if (id == R.id.read_section_ll_read_setting) {
            rlReadSetting.setVisibility(View.VISIBLE);
        } else if (id == R.id.read_section_rl_read_setting || id == R.id.read_section_iv_close_setting
                || id == R.id.read_section_view_page_mask) {
            rlReadSetting.setVisibility(View.GONE);
        } else if (id == R.id.tvSpeed) {
            flSpeedSetting.setVisibility(View.VISIBLE);
            clSpeedSetting.setVisibility(View.VISIBLE);
            viewSetting.setVisibility(View.VISIBLE);
            SensorsTracker.trackPracticeRecordController("倍速");
        } else if (id == R.id.view_setting || id == R.id.read_section_iv_speed_close || id == R.id.read_section_view_speed_mask) {
            hideSpeedSetting();
        } else if (id == R.id.tvSpeed80) {
            changeSpeed(0.8f);
        } else if (id == R.id.tvSpeed100) {
            changeSpeed(1f);
        } else if (id == R.id.tvSpeed125) {
            changeSpeed(1.25f);
        } else if (id == R.id.tvSpeed150) {
            changeSpeed(1.5f);
        } else if (id == R.id.tvSpeed200) {
            changeSpeed(2f);
        } else if (id == R.id.ivLastPage) {
            // The bounds checks match the enabled state that showPageIndex sets.
            if (currentPage > 0) cvpContent.setCurrentItem(currentPage - 1);
        } else if (id == R.id.ivNextPage) {
            if (currentPage < readItems.size() - 1) cvpContent.setCurrentItem(currentPage + 1);
        } else if (id == R.id.ivList || id == R.id.tvMakeVideo) {
            openResult();
        } else if (readItems.isEmpty()) {
            return;
        } else if (id == R.id.ivPlay) {
            // Tapping play while the original plays stops it, and a tap during recording is
            // ignored. Otherwise the step is set to 1 and the sentence plays from its start time.
            if (state == 1) {
                stopAll();
            } else if (state != 2) {
                // The step after the original is recording, so an automatic mode goes on from here.
                ReadController.INSTANCE.setStepOfCurrentPage(1);
                executePlayOriginal(readItems.get(currentPage).getReadItemStartMs());
                SensorsTracker.trackPracticeRecordController("听原声");
            }
        } else if (id == R.id.lavRecord) {
            // While the evaluator is busy, a tap ends the recording only in state 2, and nothing
            // happens during evaluation. Otherwise playback stops and recording is requested. The
            // step is set to 2 so the controller continues once the result arrives.
            if (evaluator.isRecognizing()) {
                if (state == 2) evaluator.finishRecording();
            } else if (state != 3) {
                stopPlayback();
                executeRecord();
                // as after an automatic recording, the result goes on to play back or judge
                ReadController.INSTANCE.setStepOfCurrentPage(2);
            }
        }
    }

    private void changeSpeed(float speed) {
        // A new speed takes effect at once only while the original plays. Otherwise the next
        // executePlayOriginal applies it.
        this.speed = speed;
        showSpeed();
        hideSpeedSetting();
        if (state == 1) {
            AudioPlayer.INSTANCE.setSpeed(speed);
        }
    }

    private void showSpeed() {
        // Exact float comparison works because speed only ever holds these same literals. Example:
        // after changeSpeed(1.25f) the label gets "1.25" and only tvSpeed125 is selected; 1f shows
        // as "1.0".
        tvSpeed.setText(getString(2131822076, String.valueOf(speed)));
        tvSpeed80.setSelected(speed == 0.8f);
        tvSpeed100.setSelected(speed == 1f);
        tvSpeed125.setSelected(speed == 1.25f);
        tvSpeed150.setSelected(speed == 1.5f);
        tvSpeed200.setSelected(speed == 2f);
    }

    private void hideSpeedSetting() {
        // The frame is removed while the inner panel and mask are only made invisible.
        flSpeedSetting.setVisibility(View.GONE);
        clSpeedSetting.setVisibility(View.INVISIBLE);
        viewSetting.setVisibility(View.INVISIBLE);
    }

    private void openResult() {
        // Stops everything, then posts the sentence list as a sticky event before opening the
        // results screen with request code 0.
        stopAll();
        EventBus.getDefault().postSticky(new MessageEvent<>(73763, readItems));
        Intent intent = new Intent(this, ReadResultActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseGoodsId", courseGoodsId);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when the screen closed without result data.
        if (data == null) {
            return;
        }
        // 1: back from the settings, true once they were saved; 2: a sentence picked in the results
        if (resultCode == 1 && data.getBooleanExtra("extraData", false)) {
            changeReadMode(4);
        } else if (resultCode == 2) {
            // A missing index means 0. An index outside the list is ignored.
            int position = data.getIntExtra("extraData", 0);
            if (position >= 0 && position < readItems.size()) {
                cvpContent.setCurrentItem(position);
            }
        }
    }

    //region 控制器的步骤
    @Override
    public void executePlayOriginal(int startPos) {
        // Without loaded data nothing plays and the state stays as it was.
        if (readData == null) {
            return;
        }
        setState(1);
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        // Type 5 means the player already holds the passage, so only a seek is needed. After a
        // fresh load (0) or a recording (6) the config is rebuilt.
        if (sourceType != 5) {
            // Repeat mode: the player pauses at the end of each sentence and reports onParagraphEnd.
            manager.setConfigAndPlay(MediaConfigHelper.buildReadMediaConfig(readData, startPos, true));
            manager.setPlayerListener(this);
            sourceType = 5;
        }
        manager.seekAndResume(startPos);
        // The speed is applied on every start, because playing a recording resets it to 1.
        AudioPlayer.INSTANCE.setSpeed(speed);
    }

    @Override
    public void executeRecord() {
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        // Stops any audio before recording. Recording itself starts only in onPermissionResult,
        // after the permission request returns.
        if (manager.isPlaying()) {
            manager.stopTimers();
        }
        requestPermissions(this::onPermissionResult, new String[]{"android.permission.RECORD_AUDIO"});
    }

    @Override
    public void executePlayRead(String url) {
        // The url argument is not used; the stored record of the current page is played.
        playRecording(currentPage);
    }

    @Override
    public void executeNextPage(int nextPage) {
        cvpContent.setCurrentItem(nextPage);
    }
    //endregion

    private void onPermissionResult(boolean permit) {
        // If permission is denied, a toast is shown and the state is left unchanged.
        if (permit) {
            setState(2);
            startEvaluate(currentPage);
        } else {
            ToastUtils2.showToast(getApplicationContext(), "拒绝权限，评测功能将无法正常使用");
        }
    }

    private void startEvaluate(final int page) {
        // The page is captured so the result goes to the sentence that was recorded. Each callback
        // posts to the UI thread before touching views.
        evaluator.startRecording(readItems.get(page).getEvaluateContent(), new EngineManager.EngineListener() {
            @Override
            public void onStart() {
                runOnUiThread(() -> setState(2));
            }

            @Override
            public void onResult(ReadRecordBean bean) {
                runOnUiThread(() -> {
                    // The result is dropped if the activity is finishing or the list has since
                    // been refilled with fewer sentences.
                    if (isFinishing() || page >= readItems.size()) {
                        return;
                    }
                    readItems.get(page).setReadResultWords(bean.getWordResultList());
                    presenter.saveRecordResult(readItems, page, bean, evaluator.getLastResultId());
                    setState(0);
                    adapter.notifyDataSetChanged();
                    // The controller advances only if the recorded page is still shown, so it
                    // never steps a page the user has left.
                    if (page == currentPage) {
                        ReadController.INSTANCE.advanceStep();
                    }
                });
            }

            @Override
            public void onFinish() {
                // State 3 shows evaluation until onResult or onError resets it to 0.
                runOnUiThread(() -> setState(3));
            }

            @Override
            public void onError(int errCode, String errDesc) {
                runOnUiThread(() -> {
                    setState(0);
                    // Shows the description, or the code when the description is null or empty.
                    // Example: errDesc null and errCode 5 gives "评测失败:5".
                    ToastUtils2.showToast(getApplicationContext(), "评测失败:" + (errDesc == null || errDesc.isEmpty() ? errCode : errDesc));
                });
            }
        });
    }

    private void playRecording(int position) {
        ReadRecordBean recordBean = readItems.get(position).getReadRecordBean();
        // A sentence with no recording plays nothing and keeps its state, so the play-recording
        // step then stops there.
        if (recordBean == null) {
            return;
        }
        setState(5);
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        manager.setConfigAndPlay(MediaConfigHelper.buildRecordMediaConfig(recordBean));
        manager.setPlayerListener(this);
        // Type 6 makes the next executePlayOriginal rebuild the passage config.
        sourceType = 6;
        manager.resumePlayback();
        AudioPlayer.INSTANCE.setSpeed(1f);
    }

    @Override
    public void onPlayToggled(View pageView, int pagePosition, boolean isPlay) {
        // The same callback carries word taps: a CustomTextView means a word was tapped and its
        // word card opens; any other view is a replay toggle.
        if (pageView instanceof CustomTextView) {
            CustomTextView content = (CustomTextView) pageView;
            showWordCard(content.getClickWord(), content.getClickY(), content.isShareRequested(), pagePosition);
            return;
        }
        // The current step always stops. The page's recording plays only when isPlay is true.
        stopAll();
        if (isPlay) {
            playRecording(pagePosition);
            SensorsTracker.trackPracticeRecordController("听回放");
        }
    }

    private void setState(int state) {
        this.state = state;
        // The play icon depends only on whether the state is 1. States 1 and 5 leave the record
        // button and status text as they were.
        ivPlay.setImageResource(ThemeResources.getHeaderTextRes(state != 1));
        switch (state) {
            case 0:
                lavRecord.cancelAnimation();
                lavRecord.setImageResource(2131624457);
                tvStatus.setText(getString(2131822094));
                break;
            case 2:
                // A repeat count of Integer.MAX_VALUE keeps the animation looping until a later
                // setState replaces or cancels it.
                LottieUtils.playLottieAnimationWithListener(lavRecord, "recording.json", Integer.MAX_VALUE, null);
                tvStatus.setText("录音中，点击结束");
                break;
            case 3:
                LottieUtils.playLottieAnimationWithListener(lavRecord, "recordLoading.json", Integer.MAX_VALUE, null);
                tvStatus.setText("正在识别");
                break;
            default:
                break;
        }
        // Swiping is blocked while recording or evaluating, so the page a result belongs to stays
        // on screen.
        cvpContent.setCanSwipe(state != 2 && state != 3);
    }

    private void stopPlayback() {
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        // Timers are stopped only if something is playing. The adapter is null before the first
        // load.
        if (manager.isPlaying()) {
            manager.stopTimers();
        }
        if (adapter != null) {
            adapter.resetPlayState();
        }
    }

    private void stopAll() {
        stopPlayback();
        // An ongoing recording is ended. State 3 is kept because the pending onResult or onError
        // will reset it.
        if (evaluator != null && evaluator.isRecognizing()) {
            evaluator.finishRecording();
        }
        if (state != 3) {
            setState(0);
        }
    }

    private void showWordCard(String word, float[] clickedY, boolean isSegment, int position) {
        // A tap while a card is open just closes it.
        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
            return;
        }
        // The word lookup is sent before the popup exists. The popup is placed between the status
        // bar plus 44dp and the screen height minus 152dp, and it can stop playback through
        // stopPlayback.
        presenter.loadWordDetail(courseId, word, readItems.get(position).getItemId(), isSegment);
        wordCardPopup = new WordCardPopup(this, clickedY,
                PlayerState.statusBarHeight + DensityUtils.dp2px(44),
                DensityUtils.getScreenHeight(getApplicationContext()) - DensityUtils.dp2px(152),
                isSegment, this::stopPlayback);
        wordCardPopup.show(rlRoot);
    }

    public void showWordCardResult(WordCardBean wordCard) {
        // Presenter results go to the latest popup and are ignored if none was ever created.
        if (wordCardPopup != null) {
            wordCardPopup.showCard(wordCard);
        }
    }

    public void notifyWordBookChanged(boolean isStored) {
        if (wordCardPopup != null) {
            wordCardPopup.setCollected(isStored);
        }
    }

    public void notifyWordBookError(String errorMessage) {
        if (wordCardPopup != null) {
            wordCardPopup.showError(errorMessage);
        }
    }

    /**
     * Result code 2 for PracticeFragment: "finish" once every sentence has a record, and the
     * progress as "read/total".
     */
    private void finishWithResult() {
        // Example: 5 sentences, 3 with a record, gives "ongoing" and "3/5". An empty list gives
        // "ongoing" and "0/0".
        int done = 0;
        for (ReadContentBean.DataBean.ReadItemsBean item : readItems) {
            if (item.getReadRecordBean() != null) {
                done++;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("readSectionFinish", !readItems.isEmpty() && done == readItems.size() ? "finish" : "ongoing");
        intent.putExtra("readSectionProgress", done + "/" + readItems.size());
        setResult(2, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back button, so the result is set before
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops audio and ends any recording.
        stopAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the singleton controller so it no longer calls into this activity, then frees
        // the evaluator.
        ReadController.INSTANCE.setListener(null);
        evaluator.release();
        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
        }
    }

    //region 播放回调
    @Override
    public void onParagraphEnd() {
        // the original sentence has been played: the controller goes on to recording
        if (state == 1) {
            // Only while state is 1: after stopAll has reset the state, a late end report does not
            // advance the controller.
            setState(0);
            ReadController.INSTANCE.advanceStep();
        }
    }

    @Override
    public void onComplete(int type) {
        // the recording has been played back: the controller judges the page
        if (type == 6 && state == 5) {
            // Both checks are needed: completions of the passage, or of a replay already stopped
            // by hand, do not advance the controller.
            setState(0);
            if (adapter != null) {
                adapter.resetPlayState();
            }
            ReadController.INSTANCE.advanceStep();
        }
    }

    @Override
    public void onPlayStatusChange(boolean playing) {
    }

    @Override
    public void onPlayProgress(int position) {
    }

    @Override
    public void onDuration(int duration) {
    }

    @Override
    public void onCourseChange(LessonDetailBean data) {
    }

    @Override
    public void onParagraphChange(int currentSentence, int currentIndex) {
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
    public void onLoading(boolean isLoading) {
    }
    //endregion
}
