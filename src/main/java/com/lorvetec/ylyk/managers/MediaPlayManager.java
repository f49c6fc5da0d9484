/*
 * Keeps the app-wide audio lesson playback state as a single enum instance, drives the shared
 * AudioPlayer and receives its callbacks. Each lesson detail is turned into MediaConfigBean
 * entries in configMap, keyed by type: 1 is the explain config and 2 and 3 are the two lesson
 * audio variants. currentConfig points at the entry being played, and short clips of type 4 or 7
 * temporarily replace it until onLessonComplete restores it. Player progress flows through
 * onProgress into tick bookkeeping, action repeats and delays, point counts and paragraph
 * tracking, and out to one PlayerCallback and a set of PlaybackListeners. When a type 1–3 lesson
 * ends, the code tries replaying the last action, then repeating the course, then moving to the
 * next lesson. State is written to CacheStore under keys that restoreState reads back, and
 * listening records are uploaded through LessonRecordSyncer.
 */
package com.lorvetec.ylyk.managers;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.MediaConfigBean.MediaActionBean;
import com.lorvetec.ylyk.beans.MediaConfigBean.ParagraphsBean;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.beans.db.LessonRecordBean;
import com.lorvetec.ylyk.beans.db.LessonRecordBean.UserActionBean;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.global.AppForegroundTracker;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.download.FileCipher;
import com.lorvetec.ylyk.utils.AudioLogger;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.utils.DesCipher;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.MediaConfigHelper;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 播放器管理类，维护当前状态
 */
public enum MediaPlayManager implements AudioPlayer.AudioPlayerListener {
    /**
     * Enum singleton; its constructor registers it as the AudioPlayer listener, so all player
     * callbacks in this class arrive on this one instance.
     */
    INSTANCE;

    /**
     * Config being played. It is null before restore or state transfer and after release, and most
     * methods guard on isCurrentPlayable, which accepts only types 1, 2 and 3.
     */
    private MediaConfigBean currentConfig;

    /**
     * Configs keyed by their type: 1, 2 and 3 come from applyLessonDetail, and 5 or 6 come from
     * setConfigAndPlay. Only setConfigAndPlay, restoreState and the state-transfer methods assign
     * it, and applyLessonDetail clears it without a null check, so one of those must run first.
     */
    private Map<Integer, MediaConfigBean> configMap;
    /**
     * 需要播放的课程列表
     */
    private List<CourseListBean.DataBean> courseList = new ArrayList<>();

    /**
     * 课程信息缓存
     */
    private Map<String, LessonDetailBean> lessonDetailCache = new HashMap<>();

    /**
     * Created lazily the first time the 65560 play mode picks a next index.
     */
    private Random random;

    /**
     * One-shot timer that restarts playback after an action or repeat pause. It is cancelled by
     * resumePlayback, stopTimers, a new delay, and seekTo when the config is not in successive
     * mode.
     */
    private CountDownTimer actionDelayTimer;
    /**
     * The single UI callback; setPlayerListener replaces it, and removePlayerListener clears it
     * only for the same object.
     */
    private PlayerCallback playerListener;
    /**
     * A set, so adding the same listener twice still notifies it once per event; created on the
     * first addStatusListener.
     */
    private HashSet<PlaybackListener> statusListeners;
    /**
     * Receives the remaining sleep time each second and a final 0; cleared by removeSleepListener
     * only for the same object.
     */
    private SleepTimerListener sleepListener;
    /**
     * 200 ms timer built once by advanceToNextLesson and restarted for each completion; seekTo
     * cancels it, so a seek within those 200 ms stops the UI completion and the switch to the
     * explain config.
     */
    private CountDownTimer completeTimer;

    /**
     * Index of the current lesson in courseList, set by findCourseIndex and left unchanged when
     * the id is not found.
     */
    private int currentIndex;
    /**
     * Decremented once per non-seek progress callback of a playable config. Every value divisible
     * by 5 does record bookkeeping while playing, and 0 persists currentConfig and resets to 25.
     * From 25 the bookkeeping runs at 20, 15, 10, 5 and 0, so there are five bookkeeping ticks per
     * persist. restoreFrom sets it to 10 so the first persist comes sooner.
     */
    private int tickCounter = 25;
    private String albumGoodsId;

    /**
     * When true, resetPointCounts leaves the per-point play counts as they are.
     */
    private boolean pointsLocked;

    /**
     * Snapshot taken by playWithType before a type 4 or 7 clip replaces the current audio,
     * consumed and cleared by onLessonComplete.
     */
    private MediaConfigBean previousConfig;
    /**
     * Whether the interrupted audio was playing; onLessonComplete uses it to decide between play
     * and pause after restoring.
     */
    private boolean wasPlaying;
    /**
     * Speed of the interrupted audio; clips play at speed 1 and this value is applied again on
     * return.
     */
    private float savedSpeed;

    /**
     * Copied from AlbumPlaybackManager.getCreatedTime by the state-transfer methods or set through
     * setListenTime.
     */
    private long listenTime;

    /**
     * Persisted under "advancesListPlayOpen". When true, the next lesson is picked among lessons
     * marked ready to listen and played with an audio config (type 2 or 3) instead of the explain
     * config.
     */
    private boolean advanceListPlay;
    /**
     * Set only when the next lesson has to be requested from the network while no player listener
     * is attached.
     */
    private String currentCourseId = "";
    private LessonRecordSyncer courseRequester;
    /**
     * Minutes of the sleep timer last set; reset to 0 when the timer fires.
     */
    private int sleepMinutes;
    private CountDownTimer sleepTimer;

    /**
     * Set by pauseForSwitch to whether audio was playing; resumeIfPending resumes once and clears
     * it.
     */
    private boolean resumePending;
    private boolean pageVisible;

    /**
     * 缓存的下载的课程信息
     */
    private List<DownloadCourseBean> downloadedCourses;

    /**
     * 课程下载使用总时长
     */
    private float downloadUseTime;
    /**
     * Persisted under "DOWNLOAD_BREAK_LEARN"; while true, resetDownloadUsage pauses playback
     * before validating downloads.
     */
    private boolean isDownloadBreakLearn;

    /**
     * DAO fetched lazily from the application's session the first time loadCachedLesson misses the
     * in-memory list.
     */
    private DownloadCourseBeanDao mDownloadDao;
    /**
     * Course for which onError already re-decrypted the downloaded file; a second failure of the
     * same course is not retried, which stops a decrypt-and-fail loop.
     */
    private String lastRecoveredCourseId;

    /**
     * Runs on first access to INSTANCE. Reads persisted flags and the used download time from
     * CacheStore, with false and 0 when nothing was stored.
     */
    MediaPlayManager() {
        AudioPlayer.INSTANCE.setListener(this);
        courseRequester = new LessonRecordSyncer(null);
        advanceListPlay = (boolean) CacheStore.getUserValue("advancesListPlayOpen", Boolean.FALSE);
        downloadUseTime = (int) CacheStore.getUserValue("DOWNLOAD_USE_TIME", 0);
        isDownloadBreakLearn = (boolean) CacheStore.getUserValue("DOWNLOAD_BREAK_LEARN", Boolean.FALSE);
    }

    /**
     * Loads a downloaded lesson without the network. It looks for its encrypted JSON in the
     * in-memory list, then in the database, decrypts it with DesCipher, and hands the parsed
     * detail to onLessonLoaded before reporting the play mark.
     */
    private void loadCachedLesson(CourseListBean.DataBean dataBean) {
        String json = "";
        if (downloadedCourses != null) {
            for (DownloadCourseBean bean : downloadedCourses) {
                if (dataBean.getCourseGoodsId().equals(bean.getCourseGoodsId())) {
                    json = DesCipher.decrypt(bean.getJson());
                    break;
                }
            }
        }
        // Memory miss: the query is limited to the signed-in user, the same album and course, and
        // rows with status "complete".
        if (TextUtils.isEmpty(json)) {
            if (mDownloadDao == null) {
                mDownloadDao = YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao();
            }
            List<DownloadCourseBean> list = mDownloadDao.queryBuilder()
                    .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .where(DownloadCourseBeanDao.Properties.AlbumGoodsId.eq(dataBean.getAlbumGoodsId()))
                    .where(DownloadCourseBeanDao.Properties.CourseGoodsId.eq(dataBean.getCourseGoodsId()))
                    .where(DownloadCourseBeanDao.Properties.Status.eq("complete"))
                    .list();
            // Only the first matching row is used, and it is added to the in-memory list so later
            // lookups skip the query.
            if (!list.isEmpty()) {
                json = DesCipher.decrypt(list.get(0).getJson());
                if (downloadedCourses == null) {
                    downloadedCourses = new ArrayList<>();
                }
                downloadedCourses.add(list.get(0));
            }
        }
        if (!TextUtils.isEmpty(json)) {
            LessonDetailBean bean = new Gson().fromJson(json, LessonDetailBean.class);
            onLessonLoaded(bean);
            courseRequester.reportPlayMark(bean.getData().getAlbumId(),
                                           bean.getData().getCourseId());
        } else {
            // With nothing found, only a log is written; playback stays on the current lesson.
            LogUtils.error("没有找到下一节下载数据");
        }
    }

    private void applyLessonDetail(LessonDetailBean lesson) {
        // The outgoing config's record is uploaded before the map is cleared, so its listening
        // progress is not lost with the old entries.
        saveCurrentRecord();
        configMap.clear();

        // The explain config is built with the current PlayerState.playMode, so a mode change
        // takes effect on the next lesson that loads.
        MediaConfigBean explain = MediaConfigHelper.buildExplainMediaConfig(lesson.getData(),
                                                                            PlayerState.playMode);
        configMap.put(1, explain);

        // The true flag is stored under 3 and false under 2; switchToAudioConfig chooses 3 when
        // the "audioType" preference is true.
        MediaConfigBean ukAudio = MediaConfigHelper.buildLessonMediaConfig(lesson.getData(), true);
        configMap.put(3, ukAudio);

        MediaConfigBean usaAudio = MediaConfigHelper.buildLessonMediaConfig(lesson.getData(), false);
        configMap.put(2, usaAudio);

        persistState("configMap");
    }

    private boolean isCurrentTypeFive() {
        return isTypeFive(currentConfig);
    }

    /**
     * Type checks are null-safe, so callers may pass a config that was never set.
     */
    private boolean isTypeFive(MediaConfigBean config) {
        if (config == null)
            return false;
        return config.getType() == 5;
    }

    private boolean isCurrentTypeSix() {
        return isTypeSix(currentConfig);
    }

    private boolean isTypeSix(MediaConfigBean config) {
        if (config == null)
            return false;
        return config.getType() == 6;
    }

    private boolean isCurrentTypeSeven() {
        return isTypeSeven(currentConfig);
    }

    private boolean isTypeSeven(MediaConfigBean config) {
        if (config == null)
            return false;
        return config.getType() == 7;
    }

    /**
     * Runs on the io scheduler. It empties the temp directory, decrypts the downloaded file named
     * by currentConfig's URL into that directory, and emits the decrypted path once. A decrypt
     * failure goes to onError.
     */
    private void prepareDownloadedUrl(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
        // Clearing the whole directory means at most one decrypted file is kept at a time.
        CacheUtils.deletePath(FilePaths.getSoDir());
        FileCipher.decryptFile(AppConfig.DECRYPT_KEY, currentConfig.getUrl(),
                               FilePaths.getSoPath(currentConfig.getUrl()), new FileCipher.Listener() {
                    @Override public void onComplete() {
                        emitter.onNext(FilePaths.getSoPath(currentConfig.getUrl()));
                    }

                    @Override public void onError(Exception e) {
                        emitter.onError(e);
                    }
                });
    }

    /**
     * The record may be null when there is no current config. After the upload a fresh record is
     * attached to the current config, so each upload covers only what was heard since the previous
     * one.
     */
    private void saveRecord(LessonRecordBean recordBean) {
        courseRequester.uploadRecordInBackground(recordBean);
        initRecordBean();
    }

    private void initRecordBean() {
        // Types other than 1–3 get no record, so the later getRecordBean calls in this class only
        // happen behind isCurrentPlayable.
        if (!isCurrentPlayable())
            return;

        // The upload counts start from zero for each record, while getPointCounts keeps the
        // running totals. Configs of 5 or less keep their old upload array.
        if (currentConfig.getDuration() > 5) {
            int[] userPointCounts = new int[currentConfig.getPointCounts().length];
            currentConfig.setUploadPointCounts(userPointCounts);
        }
        LessonRecordBean bean = new LessonRecordBean(currentConfig);
        currentConfig.setRecordBean(bean);
    }

    /**
     * Sends the full state to every status listener; nothing is sent for non-playable configs.
     */
    private void notifyStatusListeners() {
        if (statusListeners == null || !isCurrentPlayable())
            return;

        for (PlaybackListener listener : statusListeners) {
            notifyStatusListener(listener);
        }
    }

    /**
     * Order of delivery: play state, then the config, then duration and position.
     */
    private void notifyStatusListener(PlaybackListener listener) {
        if (!isCurrentPlayable())
            return;

        listener.onPlayStatusChange(isPlaying());
        listener.setMediaConfig(currentConfig);
        listener.onLearnStateChange(currentConfig.getDuration(), currentConfig.getCurrentPosition());
    }

    /**
     * Maps the position to a learning point and acts only when the point changes, so each entry
     * into a point is counted once rather than on every progress tick. The helper updates the
     * counts in place and returns {play count, progress}, and the upload counts are updated the
     * same way.
     */
    private void updateLearnState(int nowMillis) {
        int pointIndex = MediaConfigHelper.findPointIndex(currentConfig.getPoints(), nowMillis);
        if (currentConfig.getCurrentPoint() == pointIndex)
            return;

        currentConfig.setCurrentPoint(pointIndex);
        int[] playCountProgress = MediaConfigHelper.updateProgressStats(currentConfig.getPointCounts(),
                                                                        pointIndex);
        MediaConfigHelper.updateProgressStats(currentConfig.getUploadPointCounts(),
                                              pointIndex);

        int playCount = playCountProgress[0];
        int playProgress = playCountProgress[1];
        currentConfig.setPlayCount(playCount);
        currentConfig.setPlayProgress(playProgress);

        // The UI gets the sum of both audio variants' play counts, whichever config is playing.
        // For example, with key 3 at 2 plays and key 2 at 1 play it receives 3 together with the
        // current config's progress.
        if (null != playerListener) {

            MediaConfigBean UKBean = this.configMap.get(3);
            MediaConfigBean USABean = this.configMap.get(2);

            int UKCount = 0;
            int USACount = 0;

            if (UKBean != null) {
                UKCount = UKBean.getPlayCount();
            }

            if (USABean != null) {
                USACount = USABean.getPlayCount();
            }
            int playCountTotal = UKCount + USACount;

            playerListener.onLearnStateChange(playCountTotal, playProgress);
        }

        // The record mirrors the upload counts and this config's play count, so the next upload
        // carries them.
        currentConfig.getRecordBean().setMarkPoints(currentConfig.getUploadPointCounts());
        currentConfig.getRecordBean().setListenTimes(playCount);
    }

    /**
     * Follows the paragraph under the play position and updates the UI only when it changes.
     */
    private void updateParagraph(int nowMillis) {
        if (currentConfig.getParagraphInfoList() == null || currentConfig.getParagraphInfoList()
                                                                         .isEmpty())
            return;

        int paragraphIndex = MediaConfigHelper.findParagraphIndex(currentConfig.getParagraphInfoList(), nowMillis);
        // A result of -1 means the position falls in no paragraph; the index stays as it was.
        if (paragraphIndex == -1 || currentConfig.getCurrentParagraph() == paragraphIndex)
            return;

        if (paragraphIndex >= currentConfig.getParagraphInfoList().size())
            return;

        int originalIndex = currentConfig.getParagraphInfoList()
                                         .get(paragraphIndex).getOriginal();
        currentConfig.setCurrentParagraph(paragraphIndex);
        currentConfig.setCurrentParagraphOriginal(originalIndex);

        if (playerListener != null) {
            playerListener.onParagraphChange(paragraphIndex, originalIndex);
            // Previous is disabled on the first paragraph and next on the last. With 4 paragraphs,
            // index 3 disables next and index 0 disables previous.
            playerListener.setLastButtonEnable(paragraphIndex != 0);
            playerListener.setNextButtonEnable(paragraphIndex != currentConfig.getParagraphInfoList()
                                                                              .size() - 1);
        }
    }

    private void startActionDelay(int delayInS) {
        // The pause happens even when the delay is rejected; callers in this class only pass
        // delays above 0.
        AudioPlayer.INSTANCE.pause();
        if (delayInS <= 0 || delayInS >= Integer.MAX_VALUE)
            return;

        if (actionDelayTimer != null)
            actionDelayTimer.cancel();
        // Seconds become one timer whose interval equals its length. A delay of 3 gives 3000 ms
        // and a single finish that calls play.
        int delayInMillis = delayInS * 1000;
        actionDelayTimer = new CountDownTimer(delayInMillis, delayInMillis) {
            @Override public void onTick(long millisUntilFinished) { }
            @Override public void onFinish() {
                AudioPlayer.INSTANCE.play();
            }
        };
        actionDelayTimer.start();
    }

    private void prepareCurrentMedia() {
        // Non-download configs, configs with an empty URL, and URLs already in the temp directory
        // go straight to onMediaReady. Only an encrypted download path is decrypted first.
        if (!isCurrentPlayable() || !currentConfig.isDownload()
                || TextUtils.isEmpty(currentConfig.getUrl())
                || (currentConfig.getUrl().contains(FilePaths.getSoDir()))) {
            onMediaReady();
            return;
        }

        // The playing state is read before pausing, so playback resumes after the decrypted file
        // is loaded.
        boolean wasPlaying = isPlaying();
        if (wasPlaying)
            stopTimers();

        // 下载的音频需先解密到临时目录再播放
        io.reactivex.Observable.create(this::prepareDownloadedUrl)
                  .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                  .subscribe(new io.reactivex.Observer<String>() {
                      @Override public void onSubscribe(io.reactivex.disposables.Disposable disposable) { }

                      // Back on the main thread: the config is pointed at the decrypted copy, so a
                      // later call takes the direct branch above.
                      @Override public void onNext(String decryptedUrl) {
                          if (currentConfig != null) {
                              currentConfig.setUrl(decryptedUrl);
                          }
                          onMediaReady();
                          if (wasPlaying) {
                              resumePlayback();
                          }
                      }

                      // On failure the player stays paused and a toast is shown; the config keeps
                      // its encrypted path.
                      @Override public void onError(Throwable e) {
                          stopTimers();
                          ToastUtils2.showToast(YLYKApplication.getInstance(), "加载失败");
                      }

                      @Override public void onComplete() { }
                  });
    }

    /**
     * Brings listeners up to date, starts a new listen segment if audio is playing, loads the
     * source and seeks to the saved position, then posts "event_lesson_change" on EventBus.
     */
    private void onMediaReady() {
        notifyStatusListeners();
        if (playerListener != null && isCurrentPlayable()) {
            playerListener.onDuration(currentConfig.getDuration());
            playerListener.onBufferedProgress(currentConfig.getCurrentBufferPosition());
        }

        // A new UserActionBean opens a fresh listening segment for the record while playback
        // continues.
        if (isPlaying() && isCurrentPlayable()) {
            UserActionBean actionBean = new UserActionBean();
            currentConfig.getRecordBean().getListenRecords().add(actionBean);
        }

        if (currentConfig != null && !TextUtils.isEmpty(currentConfig.getUrl())) {
            AudioPlayer.INSTANCE.setDataSource(currentConfig.getUrl());
            seekTo(currentConfig.getCurrentPosition()); // 音频定位到记录的点
        } else {
            // Without a source, playing audio is paused so it does not keep running on the old
            // lesson.
            if (isPlaying()) { // 如果 url 为空，且音频在播放，则他停掉
                stopTimers();
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post("event_lesson_change");
    }

    /**
     * Pauses first when the break flag is set, then passes the flag to the syncer's download
     * validation.
     */
    private void resetDownloadUsage() {
        if (isDownloadBreakLearn) {
            stopTimers();
        }
        courseRequester.validateDownloads(isDownloadBreakLearn);
    }

    /**
     * Returns false when the action has no repeats or they are used up, and otherwise seeks back
     * to the action's start. With repeat 2: current 0 becomes 1 and seeks, 1 becomes 2 and seeks,
     * and at 2 it returns false.
     */
    private boolean playActionRepeat(MediaActionBean bean, boolean afterListEnd,
                                     boolean fromStart) {
        int totalRepeat = bean.getRepeat();
        int current = bean.getCurrentRepeat();
        if (totalRepeat <= 0 || current >= totalRepeat)
            return false;

        // When jumping to the next action the counter is left alone, so that first pass is not
        // counted as a repeat.
        if (!afterListEnd) {
            bean.setCurrentRepeat(current + 1);
        }
        AudioPlayer.INSTANCE.seekTo(bean.getStartTime());
        // Only the replay of the last action, which passes fromStart, adds its delay here;
        // advanceActionIndex starts delays itself.
        if (fromStart && bean.getDelay() > 0) {
            startActionDelay(bean.getDelay());
        }
        return true;
    }

    /**
     * Handles action boundaries during playback. It returns true only when it issued a seek, and
     * onProgress then skips learn-state and paragraph updates for that tick.
     */
    private boolean advanceActionIndex(int nowMillis) {
        boolean shouldStop = false;
        int idx = currentConfig.getCurrentActionIndex();
        List<MediaActionBean> actions = currentConfig.getActionList();
        // An index of -1 means the action is unknown, for example after replayLastAction reset it;
        // it is located from the position without any boundary handling.
        if (idx == -1) {
            int nextIdx = MediaConfigHelper.findCurrentActionIndex(actions, nowMillis);
            currentConfig.setCurrentActionIndex(nextIdx);
        } else {
            MediaActionBean action = actions.get(idx);
            // The end counts as reached at or within 300 ms before endTime, only for actions
            // longer than 300 ms and before the lesson's end. For an action from 1000 to 5000 ms,
            // position 4750 triggers because 5000 - 4750 = 250 < 300.
            if (action.getEndTime() > action.getStartTime() + 300 &&
                    (nowMillis >= action.getEndTime()
                    || action.getEndTime() - nowMillis < 300) &&
                    nowMillis < currentConfig.getDuration()) {
                if (playerListener != null) {
                    playerListener.onParagraphEnd();
                }
                // The delay starts before the repeat check, so a repeated action pauses and then
                // resumes from its start.
                if (action.getDelay() > 0)
                    startActionDelay(action.getDelay());

                if (playActionRepeat(action, false, false))
                    return true;

                // After the last action the index stays put; lesson completion in onProgress takes
                // over from there.
                if (idx < actions.size() - 1) {
                    idx += 1;
                    currentConfig.setCurrentActionIndex(idx);
                    shouldStop = playActionRepeat(actions.get(idx), true, false);
                }
            }
        }
        return shouldStop;
    }

    /**
     * Handles an action that ends exactly at the lesson's end, which the 300 ms check in
     * advanceActionIndex never reaches. It replays that action while repeats remain, and otherwise
     * resets the index to -1.
     */
    private boolean replayLastAction() {
        List<MediaActionBean> actions = currentConfig.getActionList();
        if (actions == null || actions.isEmpty())
            return false;

        MediaActionBean lastAction = actions.get(actions.size() - 1);
        if (lastAction.getEndTime() != currentConfig.getDuration()) {
            return false;
        }

        boolean replayed = playActionRepeat(lastAction, false, true);
        if (!replayed) {
            currentConfig.setCurrentActionIndex(-1);
        }
        return replayed;
    }

    /**
     * Repeats the whole config until its count is reached. Counting only runs when currentRepeat
     * is already above 0, so a count of 0 means no repeats.
     */
    private boolean repeatCourseIfNeeded() {
        // Rewinds to 0 unless this is a paused type 2 or 3 config.
        if (!isTypeTwoOrThree() || isPlaying()) {
            seekTo(0);
        }

        int maxRepeat = currentConfig.getRepeat();
        int currentRepeat = currentConfig.getCurrentRepeat();
        if (currentRepeat <= 0 || currentRepeat >= maxRepeat) {
            return false;
        }

        int firstDelay = currentConfig.getFirstDelay();
        int delay = currentConfig.getDelay();
        // The first repeat uses firstDelay and later ones use delay. With repeat 3: current 1
        // waits firstDelay and becomes 2, current 2 waits delay and becomes 3, and current 3
        // returns false.
        if (currentRepeat == 1) {
            if (firstDelay > 0) {
                startActionDelay(firstDelay);
            }
        } else if (delay > 0) {
            startActionDelay(delay);
        }
        boolean type = true;
        SensorsTracker.trackCourseExplainController("播放",
                                                    currentConfig.getAlbumGoodsId(),
                                                    currentConfig.getCourseGoodsId(), type);
        currentConfig.setCurrentRepeat(currentRepeat + 1);
        // Successive mode with no action list makes onProgress and seekTo skip action handling, so
        // the repeat plays straight through.
        currentConfig.setSuccessively(true);
        currentConfig.setActionList(null);
        return true;
    }

    /**
     * Makes sure the record has a listen segment and that the last segment has been updated by
     * setDuration. When setDuration returns false, a new segment is opened and updated instead.
     */
    private List<UserActionBean> ensureListenRecords() {
        if (!isCurrentPlayable()) return null;

        List<UserActionBean> beanList = currentConfig.getRecordBean().getListenRecords();
        if (beanList.isEmpty()) {
            beanList.add(new UserActionBean());
        }
        UserActionBean lastBean = beanList.get(beanList.size() - 1);
        if (!lastBean.setDuration()) {
            lastBean = new UserActionBean();
            lastBean.setDuration();
            beanList.add(lastBean);
        }
        return beanList;
    }

    /**
     * Picks the lesson after the current one among lessons whose readyListen is "1", wrapping to
     * the first. With ready [A, B, C]: current B gives C, current C gives A, and a current lesson
     * not in the list gives B. A single ready lesson always returns itself. Returns null when none
     * is ready.
     */
    private CourseListBean.DataBean findNextReadyLesson() {
        List<CourseListBean.DataBean> validLessons = new ArrayList<>();
        for (CourseListBean.DataBean item : courseList) {
            if ("1".equals(item.getReadyListen())) {
                validLessons.add(item);
            }
        }
        if (validLessons.isEmpty()) return null;

        // 当前课程不在可播列表中时取第二项
        int nextIdx = 1;
        for (int i = 0; i < validLessons.size(); i++) {
            String currentId = courseList.get(currentIndex).getCourseGoodsId();
            if (currentId.equals(validLessons.get(i).getCourseGoodsId())) {
                nextIdx = i + 1;
                break;
            }
        }
        // Wrap-around also covers a list of one, where the default 1 would be past the end.
        if (nextIdx > validLessons.size() - 1) {
            nextIdx = 0;
        }
        return validLessons.get(nextIdx);
    }

    /**
     * Bookkeeping paced by tickCounter rather than wall time: one unit of download time per 5
     * ticks, record uploads for long segments, and per-audio position saves.
     */
    private void tickProgress() {
        if (!isCurrentPlayable())
            return;
        tickCounter--;
        if (tickCounter % 5 == 0 && isPlaying()) {
            if (currentConfig.isDownload()) {
                accumulateDownloadTime(1f, false);
            }

            List<UserActionBean> beanList = ensureListenRecords();
            if (beanList == null)
                return;
            UserActionBean lastBean = beanList.get(beanList.size() - 1);
            // A listen segment of 120 or more triggers an upload, and saveRecord then starts a
            // fresh record, so one record never grows past that segment length.
            if (lastBean.getDuration() >= 120) {
                saveCurrentRecord();
            }
            if (!TextUtils.isEmpty(currentConfig.getAudioId())) {
                // The position is stored under the audio id, and seekTo writes the same key.
                CacheStore.putUserValue(currentConfig.getAudioId(), currentConfig.getCurrentPosition());
            }
        }
        if (tickCounter == 0) {
            tickCounter = 25;
            persistState("currentConfig");
            if (currentConfig.isDownload()) {
                // Download time is persisted only on the reset tick; between persists it lives
                // only in memory.
                CacheStore.putUserValue("DOWNLOAD_USE_TIME", downloadUseTime);
            }
        }
    }

    public String getCurrentCourseId() {
        return currentCourseId;
    }

    /**
     * Caches the detail for its course, tells the UI, rebuilds the configs and selects the audio
     * or explain config according to advanceListPlay. In loop mode a paused player is started.
     */
    public void onLessonLoaded(LessonDetailBean lesson) {
        lessonDetailCache.put(lesson.getData().getCourseGoodsId(), lesson);
        if (playerListener != null) {
            playerListener.onCourseChange(lesson);
        }
        applyLessonDetail(lesson);
        if (advanceListPlay) {
            switchToAudioConfig();
        } else {
            switchToDefaultConfig();
        }
        if (!isPlaying() && PlayerState.isLoopPlayMode()) {
            resumePlayback();
            LogUtils.error(">>>>>>>>>>设置下一曲数据，开始播放了...");
        }
    }

    /**
     * Moves to the following lesson when loop play or list loop is on. The detail comes from the
     * cache when present, and otherwise loading is handed to the UI listener, the local download
     * store or the network, in that order of preference.
     */
    public void playNextLesson() {
        LogUtils.error("获取下一节课数据 是否循环", PlayerState.playMode, PlayerState.listLoop);
        if (!PlayerState.isLoopPlayMode() && !PlayerState.listLoop)
            return;

        // Past the download time limit the break flag is raised, which pauses playback, but the
        // lesson change below still runs.
        if (currentConfig.isDownload() && isDownloadTimeUp()) {
            setDownloadBreak(true, false);
        }
        if (courseList == null || courseList.isEmpty())
            return;
        LogUtils.error(" 获取下一节课数据", advanceListPlay);
        LogUtils.error("获取下一节课数据 mCurrentPlayIndex", currentIndex);
        // currentIndex is recomputed from the playing course because courseList may have been
        // changed or re-sorted since it was set.
        findCourseIndex(currentConfig.getCourseGoodsId(), courseList);
        if (advanceListPlay) {
            CourseListBean.DataBean nextLesson = findNextReadyLesson();
            if (null == nextLesson) return;

            LessonDetailBean lesson = lessonDetailCache.get(nextLesson.getCourseGoodsId());
            // A cache miss returns without switching; the loaded detail arrives later through
            // onLessonLoaded.
            if (lesson == null) {
                if (playerListener != null) {
                    playerListener.onLoadingNewCourse(albumGoodsId, nextLesson);
                } else if (currentConfig.isDownload()) {
                    loadCachedLesson(nextLesson);
                } else {
                    courseRequester.requestNextCourse(albumGoodsId, nextLesson);
                }
                return;
            }
            applyLessonDetail(lesson);
            switchToAudioConfig();
        }
        else {
            // Mode 65557 takes the next index, 65560 jumps 1 to 10 ahead at random, and any other
            // mode starts at index 0.
            int nextIndex = 0;
            if (PlayerState.playMode == 65557) {
                nextIndex = currentIndex + 1;
            } else if (PlayerState.playMode == 65560) {
                if (random == null) {
                    random = new Random();
                }
                nextIndex = currentIndex + random.nextInt(10) + 1;
            }

            // Overflow wraps by modulo. With 4 lessons, current 3 plus 1 gives 0, and current 2
            // plus a jump of 9 gives 11 % 4 = 3.
            if (nextIndex > courseList.size() - 1) {
                nextIndex %= courseList.size();
            }
            CourseListBean.DataBean nextLesson = courseList.get(nextIndex);
            LessonDetailBean lesson = lessonDetailCache.get(nextLesson.getCourseGoodsId());
            if (lesson == null) {
                if (playerListener != null) {
                    playerListener.onLoadingNewCourse(albumGoodsId, nextLesson);
                } else if (currentConfig.isDownload()) {
                    loadCachedLesson(nextLesson);
                } else {
                    // Only on the network path is the requested course id kept; in loop mode
                    // playback pauses while the request runs.
                    currentCourseId = nextLesson.getCourseGoodsId();
                    courseRequester.requestNextCourse(albumGoodsId, nextLesson);
                    if (PlayerState.isLoopPlayMode())
                        AudioPlayer.INSTANCE.pause();
                }
                boolean type =  true;
                SensorsTracker.trackCourseExplainController("播放",
                                                            nextLesson.getAlbumGoodsId(),
                                                            nextLesson.getCourseGoodsId(), type);
                return;
            }
            applyLessonDetail(lesson);
            switchToDefaultConfig();
        }

        // Loop mode starts a paused player once the new config has been applied from the cache.
        if (!isPlaying() && PlayerState.isLoopPlayMode()) {
            resumePlayback();
            LogUtils.error(">>>>>>>>>>列表播放，开始播放了...");
        }

    }

    /**
     * Cancels a pending completion timer, stores the position, re-finds the action at the new
     * position, drops any pending action delay, and saves the position under the audio id. The
     * player seek happens even without a config.
     */
    public void seekTo(long position) {
        if (completeTimer != null)
            completeTimer.cancel();

        if (currentConfig != null) {
            currentConfig.setCurrentPosition((int) position);

            // In successive mode the action list was cleared by repeatCourseIfNeeded, so no lookup
            // is done.
            if (!currentConfig.isSuccessively()) {
                List<MediaActionBean> actionBeanList = currentConfig.getActionList();
                int index = MediaConfigHelper.findCurrentActionIndex(actionBeanList, (int) position);
                currentConfig.setCurrentActionIndex(index);
                if (actionDelayTimer != null)
                    actionDelayTimer.cancel();
            }

            if (!TextUtils.isEmpty(currentConfig.getAudioId())) {
                CacheStore.putUserValue(currentConfig.getAudioId(), (int) position);
            }
        }

        AudioPlayer.INSTANCE.seekTo(position);
    }

    public void setAdvanceListPlay(boolean isAudition) {
        // Persisted so the choice survives a restart; the constructor reads it back.
        advanceListPlay = isAudition;
        CacheStore.putUserValue("advancesListPlayOpen", isAudition);
    }

    public long getListenTime() {
        return listenTime;
    }

    /**
     * Replaces the list that playback navigates; the lesson cache is emptied only when the album
     * id changes, so the same album keeps its cached details.
     */
    public void setAlbumList(String albumId, String albumTitle, List<CourseListBean.DataBean> courseList) {
        this.courseList = courseList;
        if (!TextUtils.equals(albumId, albumGoodsId))
            lessonDetailCache.clear();

        albumGoodsId = albumId;
        if (this.courseList.size() != 0)
            persistState("albumList");
    }

    public boolean isTypeTwoOrThree() {
        if (currentConfig == null)
            return false;
        return currentConfig.getType() == 3 ||
                currentConfig.getType() == 2;
    }

    /**
     * Gives the target this manager's list, lesson cache, config map and current config objects,
     * and takes listenTime from the target.
     */
    public void writeStateTo(AlbumPlaybackManager target) {
        listenTime = target.getCreatedTime();
        target.updateAlbumCourseList(this.courseList);
        target.setLessonDetails(this.lessonDetailCache);
        target.setMediaConfigs(this.configMap);
        target.setCurrentMedia(this.currentConfig);
    }

    public boolean wasPlaying() {
        return wasPlaying;
    }

    /**
     * Replaces any running sleep timer, and values of 0 or below only cancel it. remainSecond
     * counts down by one on each 1 s tick: 30 minutes gives a 1,800,000 ms timer starting from
     * 1800 seconds.
     */
    public void setSleepMinutes(int minutes) {
        sleepMinutes = minutes;
        if (sleepTimer != null)
            sleepTimer.cancel();
        if (minutes > 0) {
            sleepTimer = new CountDownTimer(minutes * 60000, 1000L) {
                int remainSecond = sleepMinutes * 60;

                @Override public void onTick(long millisUntilFinished) {
                    remainSecond--;
                    if (sleepListener != null) {
                        sleepListener.onRemainingTime(remainSecond * 1000);
                    }
                }

                @Override public void onFinish() {
                    // At the end only playing type 1, 2 or 3 audio is paused; clips and other
                    // types keep playing.
                    if (isPlaying() && currentConfig != null &&
                            (currentConfig.getType() == 2 ||
                                    currentConfig.getType() == 3 ||
                                    currentConfig.getType() == 1)) {
                        stopTimers();
                    }
                    sleepMinutes = 0;
                    if (sleepListener != null) {
                        sleepListener.onRemainingTime(0);
                    }
                }
            };
            sleepTimer.start();
        }
    }

    public boolean isCollected() {
        if (isCurrentPlayable())
            return currentConfig.isCollect();
        return false;
    }

    public void resetDownloadUsageTime() {
        // Memory only; the persisted values stay until tickProgress or accumulateDownloadTime
        // write them again.
        downloadUseTime = 0;
        isDownloadBreakLearn = false;
    }

    public boolean isCurrentPlayable() {
        return isPlayableType(currentConfig);
    }

    /**
     * Sets the collect flag on the type 1–3 configs so all variants of the lesson agree.
     */
    public void setAllCollect(boolean collect) {
        if (configMap == null)
            return;
        for (MediaConfigBean bean : configMap.values()) {
            if (!isPlayableType(bean))
                continue;
            bean.setCollect(collect);
        }
    }

    /**
     * Types 1, 2 and 3 are the lesson configs that carry records, points and persistence.
     */
    public boolean isPlayableType(MediaConfigBean bean) {
        return bean != null &&
                (bean.getType() == 1 ||
                        bean.getType() == 2 ||
                        bean.getType() == 3);
    }

    /**
     * Keeps the first match; when no course matches, currentIndex keeps its old value.
     */
    public void findCourseIndex(String courseId, List<CourseListBean.DataBean> subList) {
        if (subList == null)
            return;
        for (int i = 0; i < subList.size(); i++) {
            if (TextUtils.equals(subList.get(i).getCourseGoodsId(), courseId)) {
                currentIndex = i;
                break;
            }
        }
    }

    public boolean isAudioOnly() {
        if (currentConfig == null)
            return false;
        return currentConfig.getType() == 1;
    }

    public void setDownloadedCourses(List<DownloadCourseBean> downloadedCourses) {
        this.downloadedCourses = downloadedCourses;
    }

    public boolean isDownloadTimeUp() {
        // Strictly above 7200; accumulateDownloadTime stores 7201 so a reloaded value is still
        // above the limit.
        return downloadUseTime > (7200);
    }

    /**
     * Only types 5 and 6 are accepted and other configs are ignored. An accepted config is stored
     * under its type and loaded, decrypting first if it is a download.
     */
    public void setConfigAndPlay(MediaConfigBean config) {
        if (configMap == null) {
            configMap = new HashMap<>();
        }
        if (isTypeFive(config) || isTypeSix(config)) {
            configMap.put(config.getType(), config);
            currentConfig = config;
            prepareCurrentMedia();
        }
    }

    public boolean isPlaying() {
        return AudioPlayer.INSTANCE.isPlaying();
    }

    public void setListenTime(long listenTime) {
        this.listenTime = listenTime;
    }

    public void setPointsLocked(boolean pointsLocked) {
        this.pointsLocked = pointsLocked;
    }

    public void playTypeSeven(MediaConfigBean bean) {
        playWithType(bean, 7);
    }

    /**
     * Plays a temporary clip over the current audio. The snapshot is taken only when no type 4 or
     * 7 clip is already playing, so a clip started from another clip still returns to the original
     * lesson.
     */
    public void playWithType(MediaConfigBean bean, int type) {
        bean.setType(type);
        if (!isCurrentTypeFour()
                && !isCurrentTypeSeven()) {
            AudioPlayer player = AudioPlayer.INSTANCE;
            wasPlaying = player.isPlaying();
            savedSpeed = player.getSpeed();

            previousConfig = currentConfig;
            if (wasPlaying && playerListener != null) {
                playerListener.onPlayStatusChange(false);
            }
        }
        currentConfig = bean;
        AudioPlayer player = AudioPlayer.INSTANCE;
        player.setDataSource(bean.getUrl());
        // Play is only called here when the interrupted audio was paused; the clip always runs at
        // speed 1.
        if (!wasPlaying) {
            player.seekTo(0);
            player.play();
        }
        player.setSpeed(1);
    }

    public void playTypeFour(MediaConfigBean bean) {
        playWithType(bean, 4);
    }

    /**
     * 继续播放；若已播放到结尾，则回到开头
     */
    public void resumePlayback() {
        // Restores full volume and pauses video first, since both players share audio output.
        AudioPlayer player = AudioPlayer.INSTANCE;
        player.setVolume(1f);

        VideoPlayer videoPlayer = VideoPlayer.INSTANCE;
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }

        player.play();

        if (actionDelayTimer != null) {
            actionDelayTimer.cancel();
        }
        if (currentConfig == null) {
            return;
        }

        // A position at or past the end rewinds to 0 for a config with a positive duration, so
        // resume restarts a finished lesson.
        if (currentConfig.getCurrentPosition() < currentConfig.getDuration()) {
            return;
        }
        if (currentConfig.getDuration() > 0) {
            seekTo(0);
        }
    }

    public boolean isCurrentTypeFour() {
        if (currentConfig == null)
            return false;
        return currentConfig.getType() == 4;
    }

    /**
     * Delegates the play mark for the given album and course to the syncer.
     */
    public void requestCourseUpdate(String albumId, String courseId) {
        courseRequester.reportPlayMark(albumId, courseId);
    }

    /**
     * The helper returns {paragraph index, start in ms}. The index and original index are stored
     * before seekTo so the UI and buttons match the new position.
     */
    public void jumpToPreviousParagraph() {
        if (currentConfig == null)
            return;

        List<ParagraphsBean> paragraphs = currentConfig.getParagraphInfoList();
        if (null == paragraphs)
            return;

        int[] navigationPosition = MediaConfigHelper.getPreviousParagraphRange(paragraphs,
                                                                               currentConfig.getCurrentParagraph());
        int paragraphIndex = navigationPosition[0];
        currentConfig.setCurrentParagraph(paragraphIndex);
        int originalIndex = paragraphs.get(paragraphIndex).getOriginal();
        currentConfig.setCurrentParagraphOriginal(originalIndex);

        int seekTimeMillis = navigationPosition[1];
        seekTo(seekTimeMillis);

        if (playerListener != null) {
            playerListener.onParagraphChange(paragraphIndex, originalIndex);
            playerListener.setLastButtonEnable(paragraphIndex != 0);
            playerListener.setNextButtonEnable(paragraphIndex != paragraphs.size() - 1);
        }
    }

    public void removePlayerListener(Object object) {
        if (playerListener != null && playerListener.equals(object)) {
            playerListener = null;
        }
    }

    /**
     * Mirror of the previous-paragraph jump, using the helper's next range.
     */
    public void jumpToNextParagraph() {
        if (currentConfig == null)
            return;

        List<ParagraphsBean> paragraphs = currentConfig.getParagraphInfoList();
        if (paragraphs == null)
            return;

        int[] navigationPosition = MediaConfigHelper.getNextParagraphRange(paragraphs,
                                                                           currentConfig.getCurrentParagraph());
        int paragraphIndex = navigationPosition[0];
        currentConfig.setCurrentParagraph(paragraphIndex);
        int originalIndex = paragraphs.get(paragraphIndex).getOriginal();
        currentConfig.setCurrentParagraphOriginal(originalIndex);

        int seekTimeMillis = navigationPosition[1];
        seekTo(seekTimeMillis);

        if (playerListener != null) {
            playerListener.onParagraphChange(paragraphIndex, originalIndex);
            playerListener.setLastButtonEnable(paragraphIndex != 0);
            playerListener.setNextButtonEnable(paragraphIndex != paragraphs.size() - 1);
        }
    }

    public void removeStatusListener(PlaybackListener playbackListener) {
        if (statusListeners != null) {
            statusListeners.remove(playbackListener);
        }
    }

    /**
     * Does nothing without a config; otherwise seeks and starts playback.
     */
    public void seekAndResume(int targetMillis) {
        if(currentConfig==null) {
            return;
        }
        seekTo(targetMillis);
        AudioPlayer player = AudioPlayer.INSTANCE;
        player.play();
    }

    public void removeSleepListener(SleepTimerListener listener) {
        if (sleepListener != null && sleepListener.equals(listener)) {
            sleepListener = null;
        }
    }

    /**
     * Uploads the current record, or null when there is no config, and attaches a new record to
     * the current config.
     */
    public void saveCurrentRecord() {
        LessonRecordBean record = currentConfig == null ? null
                : currentConfig.getRecordBean();
        saveRecord(record);
    }

    public void resetPointCounts() {
        // With locked points, no playable config or no counts, nothing is reset; otherwise counts
        // restart at zero with the same length.
        if (pointsLocked || !isCurrentPlayable() || currentConfig.getPointCounts() == null)
            return;

        currentConfig.setPointCounts(new int[currentConfig.getPointCounts().length]);
    }

    /**
     * 恢复上个课程的数据。
     */
    public void restoreState() {
        // Restores the last session from CacheStore. It needs both the config map and a non-zero
        // saved type.
        String strMediaConfig = (String) CacheStore.getUserValue("currentConfigMap", "");
        int configType = (int) CacheStore.getUserValue("currentConfigType", 0);

        if (TextUtils.isEmpty(strMediaConfig) || configType == 0)
            return;

        String albumStr = (String) CacheStore.getUserValue("albumList", "");
        // The album list replaces courseList only when it parses to a non-empty list.
        List<CourseListBean.DataBean> albumList =
                new Gson().fromJson(albumStr, new TypeToken<List<CourseListBean.DataBean>>() { }.getType());
        if (albumList != null && !albumList.isEmpty())
            courseList = albumList;

        albumGoodsId = (String) CacheStore.getUserValue("albumGoodsId", "");
        Map<Integer, MediaConfigBean> typeConfigs =
                new Gson().fromJson(strMediaConfig, new TypeToken<Map<Integer, MediaConfigBean>>() { }.getType());
        if (typeConfigs != null && !typeConfigs.isEmpty()) {
            configMap = typeConfigs;
        }

        // The single config is persisted every 25 ticks and is newer than the map, so it
        // overwrites its type's map entry.
        strMediaConfig = (String) CacheStore.getUserValue("currentConfig", "");
        if (!TextUtils.isEmpty(strMediaConfig)) {
            currentConfig = new Gson().fromJson(strMediaConfig, MediaConfigBean.class);
            configMap.put(currentConfig.getType(), currentConfig);
        }

        // Selection follows the saved type with the explain config (1) as fallback.
        currentConfig = configMap.get(configType);
        if (currentConfig == null) {
            currentConfig = configMap.get(1);
        }

        if (currentConfig != null) {
            LessonRecordBean recordBean = currentConfig.getRecordBean();
            if (recordBean != null) {
                List<UserActionBean> listenRecords = recordBean.getListenRecords();
                if (listenRecords != null && !listenRecords.isEmpty()) {
                    int listenTime = 0;
                    for (UserActionBean item : listenRecords) {
                        listenTime += item.getDuration();
                    }
                    // Leftover listening from the last session is uploaded only when its segments
                    // add up to more than 1, and saveRecord then starts a fresh record.
                    if (listenTime > 1) {
                        saveRecord(recordBean);
                    }
                }
            }
            // The media is prepared and loaded at its saved position, but playback is not started.
            prepareCurrentMedia();
        }
    }

    /**
     * On a player error it reports diagnostics, returns from a failed type 4 clip, and for a
     * downloaded lesson config retries once per course by decrypting the original file again. The
     * crash report, audio log and toast happen whatever the branch.
     */
    @Override
    public void onError(ExoPlaybackException error) {
        try {
            error.printStackTrace();
            BuglyLog.e("MediaPlayManager", "type:" + error.type + ", network:" + SystemUtils.isNetworkAvailable()
                    + ", isDownload:" + (currentConfig != null ? currentConfig.isDownload() : false) + ", source:" + AudioPlayer.INSTANCE.getSource());
            if (isCurrentTypeFour()) {
                onLessonComplete();
            }
            //如果是下载的文件，尝试重新解密播放
            if (isCurrentPlayable() && currentConfig.isDownload() && !TextUtils.equals(lastRecoveredCourseId, currentConfig.getCourseGoodsId())) {
                String originalPath = "";
                // The encrypted original's name is rebuilt from type 1 "audio", 2 "USA" or 3 "UK",
                // then user id and course id.
                switch (currentConfig.getType()) {
                    case 1:
                        originalPath = FilePaths.getUserFilePath(currentConfig.getAlbumGoodsId(), currentConfig.getCourseGoodsId(), "audio" + UserSession.getUserId()+currentConfig.getCourseGoodsId());
                        break;
                    case 2:
                        originalPath = FilePaths.getUserFilePath(currentConfig.getAlbumGoodsId(), currentConfig.getCourseGoodsId(), "USA" + UserSession.getUserId()+currentConfig.getCourseGoodsId());
                        break;
                    case 3:
                        originalPath = FilePaths.getUserFilePath(currentConfig.getAlbumGoodsId(), currentConfig.getCourseGoodsId(), "UK" + UserSession.getUserId()+currentConfig.getCourseGoodsId());
                        break;
                }
                StringBuilder log = new StringBuilder(error.getMessage());
                log.append("\n\r").append("当前页面：").append(AppForegroundTracker.Companion.getInstance().getActivity().getClass().getSimpleName())
                        .append("\n\r").append("解密文件位置：").append(currentConfig.getUrl())
                        .append("\n\r").append("解密文件大小:").append(new File(currentConfig.getUrl()).length())
                        .append("\n\r").append("原始文件的大小：").append(new File(originalPath).length())
                        .append("\n\r").append("课程id：").append(currentConfig.getCourseId());

                AudioLogger.writeAudioLog(log.toString());
                BuglyLog.e("MediaPlayManager", log.toString());

                // Both the original and the decrypted copy are copied to the "log" folder of
                // external files for later inspection.
                com.blankj.utilcode.util.FileUtils.copy(originalPath, com.blankj.utilcode.util.Utils.getApp().getExternalFilesDir(null)+File.separator+"log"+File.separator+ "audioOriginal.so");
                com.blankj.utilcode.util.FileUtils.copy(currentConfig.getUrl(), com.blankj.utilcode.util.Utils.getApp().getExternalFilesDir(null)+File.separator+"log"+File.separator+ "audio.so");

                //重新解密
                currentConfig.setUrl(originalPath);
                // The URL now points outside the temp directory, so prepareCurrentMedia takes its
                // decrypt branch again.
                prepareCurrentMedia();
                lastRecoveredCourseId = currentConfig.getCourseGoodsId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } finally {
            CrashReport.postCatchedException(error);
            AudioLogger.writeAudioLog("音频重新播放失败：" + error.getMessage() + "\r\ncause:" + error.getCause() + "\r\nurl:" + ((currentConfig != null) ? currentConfig.getUrl() : "null") + "\r\nsource:" + AudioPlayer.INSTANCE.getSource());
        }

        // A toast with the error message and type is shown after every error.
        ToastUtils2.showToast(YLYKApplication.getInstance(), "播放失败：原因" + error.getMessage()+">>type"+error.type);
    }

    @Override
    public void onCompletion() {
        if (isCurrentTypeFour() || isCurrentTypeSeven()) {
            onLessonComplete();
        }
    }

    @Override
    public void onProgress(int nowMillis, boolean formSeek) {
        if (currentConfig == null || isCurrentTypeFour() || isCurrentTypeSeven()) {
            if (playerListener != null && isCurrentTypeSeven()) {
                playerListener.onPlayProgress(nowMillis);
            }
            return;
        }

        if (playerListener != null)
            playerListener.onPlayProgress(nowMillis);

        // Seek-triggered callbacks skip tickProgress, so seeking does not count as listening time.
        if (isCurrentPlayable() && !formSeek)
            tickProgress();

        // The end is reached within 300 ms of the duration. With 60000 ms, position 59700
        // completes; a 0 duration never completes here.
        if (nowMillis >= currentConfig.getDuration() - 300
                && currentConfig.getDuration() > 0) {
            onLessonComplete();
            return;
        }

        currentConfig.setCurrentPosition(nowMillis);

        // Actions apply only to types 2, 3 and 5. A seek from advanceActionIndex skips this tick's
        // learn-state and paragraph updates.
        boolean typeWithActions = isTypeTwoOrThree() || isTypeFive(currentConfig);

        if (!typeWithActions || currentConfig.isSuccessively() ||
                !advanceActionIndex(nowMillis)) {
            if (isCurrentPlayable()) {
                if (statusListeners != null)
                    notifyStatusListeners();

                updateLearnState(nowMillis);
                updateParagraph(nowMillis);
            }
        }
    }

    /**
     * Handles the end of the current config by type: clips return to the snapshot, lessons run the
     * replay, repeat and next-lesson chain, type 5 stops, and type 6 only reports.
     */
    public void onLessonComplete() {
        switch (currentConfig.getType()) {
            case 4:
            case 7:
                if (playerListener != null) {
                    playerListener.onComplete(currentConfig.getType());
                }
                AudioPlayer player = AudioPlayer.INSTANCE;
                // The interrupted audio comes back at its stored position and speed, and the
                // snapshot is cleared so a second completion does not restore again.
                if (previousConfig != null) {
                    currentConfig = previousConfig;
                    player.setDataSourceAndSeek(previousConfig.getUrl(), currentConfig.getCurrentPosition());
                    player.setSpeed(savedSpeed);
                    previousConfig = null;
                }
                if (wasPlaying) {
                    player.play();
                    if (playerListener != null)
                        playerListener.onPlayStatusChange(true);
                } else {
                    player.pause();
                }
                break;
            case 1:
            case 2:
            case 3:
                // "LESSON_COMPLETE" is posted on every end of a type 1–3 config, including those
                // that only replay or repeat.
                org.greenrobot.eventbus.EventBus.getDefault().post("LESSON_COMPLETE");
                if (!replayLastAction()) {
                    if (!repeatCourseIfNeeded()) {
                        if (!advanceToNextLesson()) {
                            // Nothing followed, so the lesson is rewound and paused and the UI is
                            // reset to 0 and the first paragraph before onComplete.
                            seekTo(0);
                            LogUtils.error("没有下一曲了");
                            AudioPlayer.INSTANCE.pause();
                            if (playerListener != null) {
                                playerListener.onPlayProgress(0);
                                if (currentConfig.getParagraphInfoList() != null
                                        && !currentConfig.getParagraphInfoList().isEmpty()) {
                                    int originalIndex = currentConfig.getParagraphInfoList()
                                            .get(0).getOriginal();
                                    playerListener.onParagraphChange(0, originalIndex);
                                }
                            }
                            if (playerListener != null && isCurrentPlayable()) {
                                playerListener.onComplete(currentConfig.getType());
                            }
                        }
                    }
                }
                break;
            case 5:
                // Successive mode rewinds before the pause, so the next play starts from the top.
                if (currentConfig.isSuccessively()) {
                    AudioPlayer.INSTANCE.seekTo(0);
                }
                if (playerListener != null)
                    playerListener.onParagraphEnd();

                stopTimers();
                break;
            case 6:
                if (playerListener != null)
                    playerListener.onComplete(currentConfig.getType());
                break;
        }
    }

    /**
     * Pauses and cancels any pending action delay; the sleep and completion timers are left
     * running.
     */
    public void stopTimers() {
        AudioPlayer.INSTANCE.pause();
        if (actionDelayTimer != null) {
            actionDelayTimer.cancel();
        }
    }

    /**
     * Takes over playback state from an AlbumPlaybackManager. When auto-play is asked and a lesson
     * is playing, a play mark is reported for a different course and the current record is
     * uploaded first.
     */
    public void restoreFrom(AlbumPlaybackManager subTask, MediaConfigBean configBean, boolean autoPlayWhenReady) {
        if (isCurrentPlayable() && autoPlayWhenReady) {
            if (!TextUtils.equals(currentConfig.getCourseGoodsId(), configBean.getCourseGoodsId())) {
                courseRequester.reportPlayMark(configBean.getAlbumId(), configBean.getCourseId());
            }
            saveCurrentRecord();
        }
        currentConfig = configBean;
        configMap = subTask.getMediaConfigs();
        listenTime = subTask.getCreatedTime();

        courseList = subTask.getAlbumCourseList();
        albumGoodsId = subTask.getAlbumId();
        lessonDetailCache = subTask.getLessonDetails();
        persistState("currentConfig");
        if (autoPlayWhenReady) {
            // A shorter counter persists the new state after ten ticks instead of twenty-five.
            tickCounter = 10;
            prepareCurrentMedia();
        }
    }

    public void addDownloadedCourse(DownloadCourseBean course) {
        // Only applies while a downloaded lesson of the same album is current, so the list being
        // played gains the new lesson.
        if (currentConfig != null && currentConfig.isDownload()
                && currentConfig.getAlbumGoodsId().equals(course.getAlbumGoodsId())) {
            if (downloadedCourses != null) {
                downloadedCourses.add(course);
            }
            if (courseList != null) {
                courseList.add(new CourseListBean.DataBean(course));
                // Kept in ascending index order; currentIndex is not adjusted here, but
                // playNextLesson recomputes it before use.
                Collections.sort(courseList, (o1, o2) -> o1.getIndex().compareTo(o2.getIndex()));
                persistState("albumList");
            }
        }
    }

    public void switchToAudioConfig() {
        if (configMap == null)
            return;

        // A true or missing preference means key 3; if that config is missing or has an empty
        // name, key 2 is used, and the reverse for a false preference.
        boolean preferUK = (boolean) CacheStore.getUserValue("audioType", true);

        Map<Integer, MediaConfigBean> typeMap = configMap;
        MediaConfigBean audioConfig = typeMap.get(preferUK ? 3 : 2);
        if (audioConfig == null || TextUtils.isEmpty(audioConfig.getName())) {
            audioConfig = typeMap.get(preferUK ? 2 : 3);
        }

        if (audioConfig == null) return;

        currentConfig = audioConfig;
        prepareCurrentMedia();

        if (playerListener != null) { // refresh
            LessonDetailBean detailBean = lessonDetailCache.get(audioConfig.getCourseGoodsId());
            playerListener.onCourseChange(detailBean);
        }
    }

    /**
     * 累计时间
     */
    public void accumulateDownloadTime(float amount, boolean isRealTime) {
        // Adds used download time. Above the limit it persists 7201 and a true break flag, then
        // runs setDownloadBreak with the in-memory flag.
        downloadUseTime += amount;
        if (isDownloadTimeUp()) {
            CacheStore.putUserValue("DOWNLOAD_USE_TIME", 7201);
            CacheStore.putUserValue("DOWNLOAD_BREAK_LEARN", Boolean.TRUE);
            setDownloadBreak(isDownloadBreakLearn, isRealTime);
        }
    }

    /**
     * Selects the explain config (key 1); returns false when there is no map or no such entry.
     */
    public boolean switchToDefaultConfig() {
        if (configMap == null) {
            return false;
        }
        MediaConfigBean defaultConfig;

        defaultConfig = configMap.get(1);
        if (defaultConfig != null) {
            currentConfig = defaultConfig;
            prepareCurrentMedia();
            if (playerListener != null) { // refresh
                LessonDetailBean detailBean = lessonDetailCache.get(defaultConfig.getCourseGoodsId());
                playerListener.onCourseChange(detailBean);
            }
            return true;
        }
        return false;
    }

    public void pauseForSwitch() {
        // Remembers whether audio was playing so resumeIfPending can restore it after the switch.
        resumePending = isPlaying();
        stopTimers();
    }

    /**
     * Uploads the outgoing record, takes all state objects from the source, persists all keys and
     * reports the play mark. The audio is loaded only when prepareAudio is true.
     */
    public void loadStateFrom(AlbumPlaybackManager source, boolean prepareAudio) {
        saveCurrentRecord();

        listenTime = source.getCreatedTime();
        configMap = source.getMediaConfigs();
        courseList = source.getAlbumCourseList();
        albumGoodsId = source.getAlbumId();
        lessonDetailCache = source.getLessonDetails();
        currentConfig = source.getCurrentMedia();
        persistState("all");

        if (currentConfig != null) {
            requestCourseUpdate(currentConfig.getAlbumId(),
                                currentConfig.getCourseId());
        }

        if (prepareAudio) {
            prepareCurrentMedia();
        }
    }

    /**
     * Returns true when the end was handled and false when the caller should rewind and pause.
     * Types 2 and 3 upload their record, then either go to the next lesson or after 200 ms notify
     * the UI and switch to the explain config. Other types continue only with a repeat of -1.
     */
    public boolean advanceToNextLesson() {
        if (isTypeTwoOrThree()) {
            saveCurrentRecord();
            if (advanceListPlay) {
                playNextLesson();
            }
            else {
                // A paused type 2 or 3 counts as handled with no timer, so the explain config is
                // not selected.
                if (!isPlaying())
                    return true;
                if (completeTimer == null) {
                    completeTimer = new CountDownTimer(200, 200) {
                        @Override public void onTick(long millisUntilFinished) { }
                        @Override public void onFinish() {
                            if (playerListener != null && currentConfig != null) {
                                if (currentConfig.getParagraphInfoList() != null &&
                                        !currentConfig.getParagraphInfoList().isEmpty()) {
                                    int originalIndex = currentConfig.getParagraphInfoList()
                                            .get(0).getOriginal();
                                    playerListener.onParagraphChange(0, originalIndex);
                                }
                                playerListener.onComplete(currentConfig.getType());
                            }
                            switchToDefaultConfig();
                        }
                    };
                }
                completeTimer.cancel();
                completeTimer.start();
            }
        } else if (currentConfig.getRepeat() == -1) {
            saveCurrentRecord();
            playNextLesson();
        } else {
            return false;
        }
        return true;
    }

    public void setDownloadBreak(boolean downloadBreak, boolean isRealTime) {
        // Stores the break flag and applies it at once through resetDownloadUsage.
        isDownloadBreakLearn = downloadBreak;
        resetDownloadUsage();
    }

    /**
     * Skipping a type 7 clip ends it as if it had finished, which restores the interrupted audio.
     */
    public void onSkipForward() {
        if (isCurrentTypeSeven()) {
            onLessonComplete();
        }
    }

    @Override public void onBufferedProgress(int bufferedMillis) {
        if (playerListener == null || !isCurrentPlayable())
            return;
        // Buffer progress is capped at the duration. With 60000 ms, a report of 61000 is stored
        // and sent as 60000.
        if (bufferedMillis > currentConfig.getDuration()) {
            bufferedMillis = currentConfig.getDuration();
        }
        currentConfig.setCurrentBufferPosition(bufferedMillis);
        playerListener.onBufferedProgress(bufferedMillis);
    }

    @Override public void onDuration(int millis) {
        // Only types 4–7 take their duration from the player; types 1–3 keep the duration stored
        // in their config.
        if (isCurrentTypeFour() || isCurrentTypeFive() ||
                isCurrentTypeSix() || isCurrentTypeSeven()) {
            currentConfig.setDuration(millis);
        }
    }

    /**
     * Loading and play-state events of type 4 clips are not sent to the UI.
     */
    @Override public void onLoading(boolean isLoading) {
        if (playerListener != null && !isCurrentTypeFour()) {
            playerListener.onLoading(isLoading);
        }
    }

    @Override public void onPlayStatusChange(boolean isPay) {
        if (playerListener != null && !isCurrentTypeFour()) {
            playerListener.onPlayStatusChange(isPay);
        }
        // Status listeners only hear about lesson configs.
        if (statusListeners != null && isCurrentPlayable()) {
            for (PlaybackListener playbackListener : statusListeners) {
                playbackListener.onPlayStatusChange(isPay);
            }
        }
    }

    public void cancelDownloadCheck() {
        courseRequester.validateDownloads(false);
    }

    public void setSleepListener(SleepTimerListener listener) {
        sleepListener = listener;
    }

    /**
     * Receives the remaining sleep time in ms once a second and a final 0 when the timer ends.
     */
    public interface SleepTimerListener {
        /**
         * @param millis 剩余时间(ms)
         */
        void onRemainingTime(long millis);
    }

    /**
     * Replaces the UI callback and pushes the current state to it at once, so a newly shown screen
     * matches playback.
     */
    public void setPlayerListener(PlayerCallback playerListener) {
        if (this.playerListener != null) { // prevent duplicates
            this.playerListener = null;
        }
        this.playerListener = playerListener;
        if (isCurrentPlayable()) {
            this.playerListener.onPlayStatusChange(isPlaying());
            this.playerListener.onDuration(currentConfig.getDuration());
            this.playerListener.onPlayProgress(currentConfig.getCurrentPosition());
            this.playerListener.onBufferedProgress(currentConfig.getCurrentBufferPosition());
            // Learning counts and the paragraph are sent only while playing, and paragraph 0 is
            // not sent.
            if (isPlaying()) {
                if (isTypeTwoOrThree()) {
                    playerListener.onLearnStateChange(currentConfig.getPlayCount(),
                                                      currentConfig.getPlayProgress());
                }
                if (currentConfig.getParagraphInfoList() != null && !currentConfig.getParagraphInfoList().isEmpty()) {
                    int paragraphIndex = currentConfig.getCurrentParagraph();
                    if (paragraphIndex > 0) {
                        int originalIndex = currentConfig.getParagraphInfoList()
                                .get(paragraphIndex).getOriginal();
                        playerListener.onParagraphChange(paragraphIndex, originalIndex);
                    }
                }
            }
        }
    }

    /**
     * A new listener gets the current state right away.
     */
    public void addStatusListener(PlaybackListener listener) {
        if (statusListeners == null)
            statusListeners = new HashSet<>();
        statusListeners.add(listener);
        notifyStatusListener(listener);
    }

    /**
     * Picks the variant named by the "currentAudioType" value: "UK" gives key 3 and "USA" gives
     * key 2. Any other value or a missing map gives null.
     */
    public MediaConfigBean getCurrentAudioConfig() {
        String currentTypeKey = (String) CacheStore.getUserValue("currentAudioType", "");
        if (configMap != null) {
            switch (currentTypeKey) {
                case "UK":
                    return configMap.get(3);
                case "USA":
                    return configMap.get(2);
            }
        }
        return null;
    }

    /**
     * Pauses at normal speed and drops the config, map, UI callback and lesson cache. courseList,
     * status listeners and timers are kept.
     */
    public void release() {
        AudioPlayer.INSTANCE.pause();
        AudioPlayer.INSTANCE.setSpeed(1f);
        currentConfig = null;
        configMap = null;
        playerListener = null;
        lessonDetailCache.clear();
    }

    public int getCurrentType() {
        if (currentConfig == null)
            return -1;
        return currentConfig.getType();
    }

    /**
     * Removes a deleted download from the in-memory lists when a downloaded lesson of the same
     * album is current. If the deleted lesson is the one playing, its record is uploaded, playback
     * pauses and the quick player is dismissed.
     */
    public void removeDownloadedCourse(DownloadCourseBean course) {
        if (currentConfig != null && currentConfig.isDownload()
                && currentConfig.getAlbumGoodsId().equals(course.getAlbumGoodsId())) {

            if (downloadedCourses != null) {
                downloadedCourses.remove(course);
            }

            if (courseList != null) {
                CourseListBean.DataBean dataBean = null;
                // The whole list is scanned and the last entry with the course id is removed.
                for (CourseListBean.DataBean item : courseList) {
                    if (course.getCourseGoodsId().equals(item.getCourseGoodsId())) {
                        dataBean = item;
                    }
                }
                if (dataBean != null) {
                    courseList.remove(dataBean);
                }
                persistState("albumList");
            }

            // 上报学习记录,并停止播放，隐藏悬浮窗的列表
            if (course.getCourseGoodsId().equals(currentConfig.getCourseGoodsId())) {
                saveCurrentRecord();
                stopTimers();
                CacheStore.putUserValue("showPlayer", false);
                org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_DISMISS_QUICK_PLAYER");
            }
        }
    }

    public int getSleepMinutes() {
        return sleepMinutes;
    }

    /**
     * Falls back to the first config in the map that is not type 4, in the map's iteration order,
     * and gives "" when there is none.
     */
    public String getPlayableCourseId() {
        if (isCurrentPlayable())
            return currentConfig.getCourseGoodsId();
        if (configMap == null || configMap.size() == 0)
            return "";
        for (MediaConfigBean item : configMap.values()) {
            if (item.getType() != 4) {
                return item.getCourseGoodsId();
            }
        }
        return "";
    }

    public MediaConfigBean getCurrentConfig() {
        return currentConfig;
    }

    /**
     * Resumes only if pauseForSwitch saw audio playing, and clears the flag so it happens once.
     */
    public void resumeIfPending() {
        if (resumePending) {
            resumePlayback();
            resumePending = false;
        }
    }

    /** Whether the audio course page is on screen. */
    public void setPageVisible(boolean pageVisible) {
        // Stored for the audio course page's visibility.
        this.pageVisible = pageVisible;
    }

    /** True while a switch paused playing audio that resumeIfPending will resume. */
    public boolean isTempPaused() {
        // Reads the flag set by pauseForSwitch.
        return resumePending;
    }

    /** True once the player holds a source to play. */
    public boolean isPrepared() {
        // Checks whether the player holds a non-null source.
        return AudioPlayer.INSTANCE.getSource() != null;
    }

    public Map<Integer, MediaConfigBean> getConfigMap() {
        return configMap;
    }

    public LessonDetailBean getCurrentLessonDetail() {
        // Null without a course list or a playable config; otherwise the cached detail for the
        // current course, which may itself be missing.
        if (courseList == null || courseList.isEmpty() || !isCurrentPlayable()) {
            return null;
        }
        return lessonDetailCache.get(currentConfig.getCourseGoodsId());
    }

    /**
     * Writes the named piece of state to CacheStore under the keys restoreState reads. "all"
     * writes the config map, album list and current config in turn, and an unknown key writes
     * nothing.
     */
    public void persistState(String key) {
        switch (key) {
            case "albumList":
                // An empty list is not written, so a previously saved album survives.
                if (!courseList.isEmpty()) {
                    CacheStore.putUserValue("albumGoodsId", albumGoodsId);
                    CacheStore.putUserValue("albumList",
                                            new Gson().toJson(courseList));
                    CacheStore.putUserValue("currentPlayIndex", currentIndex);
                }
                break;
            case "configMap":
                if (configMap != null && configMap.size() != 0) {
                    CacheStore.putUserValue("currentConfigMap",
                                            new Gson().toJson(configMap));
                }
                break;
            case "currentConfig":
                // Only lesson configs are saved, so a clip of type 4 or 7 never becomes the
                // restored config.
                if (isCurrentPlayable()) {
                    CacheStore.putUserValue("currentConfig",
                                            new Gson().toJson(currentConfig));
                    CacheStore.putUserValue("currentConfigType",
                                            currentConfig.getType());
                }
                break;
            case "all":
                persistState("configMap");
                persistState("albumList");
                persistState("currentConfig");
                break;
        }
    }
}
