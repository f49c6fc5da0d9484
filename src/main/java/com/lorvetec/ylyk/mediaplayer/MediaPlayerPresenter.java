/*
 * Drives course audio playback through a single shared LibVLC MediaPlayer and keeps the listening
 * statistics, the check-in state and the media notification in step with it. playList and
 * loadCourse pick a course and read its details from the local database or the network, load turns
 * the chosen audio URL into a cached file path or a proxy URL, and play starts the player once the
 * network and audio-focus checks pass. Player events return through onEvent into
 * handlePlayerEvent, which updates the notification, posts one-second ticks to progressHandler
 * and, at the end of a track, chooses what plays next from playType. The tick counters are shared
 * between the event path, seekTo and the handler; flushProgress turns them into an upload message,
 * and records that fail to upload are queued in preferences and sent again later. Call, headphone,
 * audio-focus and notification-button broadcasts pause or resume through the same play and pause
 * methods.
 */
package com.lorvetec.ylyk.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.cache.DownloadListener;
import com.lorvetec.cache.ProxyCacheServer;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.MainActivity;
import com.lorvetec.ylyk.api.CourseShareApi;
import com.lorvetec.ylyk.api.ListenRecordApi;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.bean.LocalTimeBean;
import com.lorvetec.ylyk.bean.PlayListPosition;
import com.lorvetec.ylyk.dao.LocalCourseBean;
import com.lorvetec.ylyk.dao.LocalCourseDaoUtil;
import com.lorvetec.ylyk.dao.MoreDownloadBean;
import com.lorvetec.ylyk.download.DownloadManager;
import com.lorvetec.ylyk.net.ApiClient;
import com.lorvetec.ylyk.track.PageTracker;
import com.lorvetec.ylyk.transform.RoundCornerTransform;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.hash.PathKeyUtil;
import com.lorvetec.ylyk.utils.network.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * A single object is at once the player's event listener, the proxy's download listener and the
 * controller used by the UI, and it forwards events and progress to at most one outside listener
 * of each kind.
 */
@NBSInstrumented
public class MediaPlayerPresenter implements DownloadListener, PlayerController, PlaybackControl, MediaPlayer.EventListener {

    /**
     * Set when a ringing or outgoing call pauses audio that was playing, and cleared when a call
     * arrives while nothing plays; the idle call state resumes playback only while it is true.
     */
    private boolean resumeAfterCall = false;
    /**
     * Holds the result of the last focus request or focus change, so startPlayback asks the
     * AudioManager again only after focus has been denied or lost.
     */
    private boolean hasAudioFocus = false;
    /**
     * True only after a focus loss paused audio that was playing; a later focus gain resumes
     * playback and clears it, so audio the user had paused stays paused.
     */
    private boolean pausedByFocusLoss;
    /**
     * Set by resolveCachedPath when the downloaded file for the course exists. load then plays
     * that local path instead of a proxy URL, and handleCourseDetails ignores network details that
     * arrive after local playback has already started. loadCourse sets it back to false for every
     * new course.
     */
    private boolean fileCached;
    /**
     * Consumed by the next Playing or TimeChanged event, which pauses the player and clears the
     * flag; a stop followed by play and this flag leaves the track loaded at its start but paused.
     */
    public boolean pauseOnPrepare = false;
    private ButtonBroadcastReceiver buttonReceiver;
    // 0: 每秒计时，1: 上报收听时长，4: 补传本地缓存的收听记录
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // secondCounter and listenSeconds move together between flushes, so
                    // listenSeconds is the number of ticks since the last report; ticks come from
                    // TimeChanged at most once a second.
                    secondCounter++;
                    listenSeconds = secondCounter;
                    if ("讲解版".equals(courseType)) {
                        try {
                            // Only the "讲解版" audio type keeps a running listenTime per course in
                            // preferences; the first tick stores the current count and each later
                            // tick adds one, so a stored 30 becomes 31.
                            String json = (String) SpUtils.get(context, "LEARN_UPDATE_COURSE" + courseId, "");
                            if ("".equals(json)) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("listenTime", listenSeconds);
                                SpUtils.put(context, "LEARN_UPDATE_COURSE" + courseId, jsonObject.toString());
                            } else {
                                JSONObject jsonObject = new JSONObject(json);
                                int read = jsonObject.getInt("listenTime");
                                jsonObject.put("listenTime", read + 1);
                                SpUtils.put(context, "LEARN_UPDATE_COURSE" + courseId, jsonObject.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (progressHandler != null) {
                        // After 54 ticks a report is forced, so one continuous listening session
                        // is uploaded in chunks of about a minute instead of all at once when
                        // playback stops.
                        if (listenSeconds >= 54) {
                            secondCounter = 0;
                            flushProgress();
                            pendingListenSeconds = 0;
                            listenSeconds = 0;
                        }

                        // seekTo resets the counters when it reports. Five ticks after a
                        // seek, the seek is treated as settled, and EndReached stops treating an
                        // early end as seek-related.
                        if (listenSeconds >= 5 && seekPending) {
                            seekPending = false;
                        }
                    }

                    // Check-in is judged only while the position is before the end and the length
                    // is known, and it stops once checkinPrompted is set for the track.
                    if ("讲解版".equals(courseType) && !checkinPrompted && getTime() < getLength() && getLength() > 0) {
                        String json = (String) SpUtils.get(context, "LEARN_UPDATE_COURSE" + courseId, "");
                        try {
                            if (!"".equals(json)) {
                                JSONObject status = new JSONObject(json);
                                int listenTimeTemp = status.getInt("listenTime");
                                List<CourseDetailsBean.AudioBean> audio = courseDetails.getAudio();
                                if (audio != null) {
                                    for (CourseDetailsBean.AudioBean audioBean : audio) {
                                        if (!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("讲解版")) {
                                            // Only the audio entry whose main or alternate URL
                                            // equals the original mediaUrl is counted; if the
                                            // details carry no audio list, the ratio is checked
                                            // without any matching.
                                            if (mediaUrl.equals(audioBean.getUrl()) || mediaUrl.equals(audioBean.getA_url())) {
                                                // The stored seconds are turned into milliseconds
                                                // and divided by the track length; for a 300000 ms
                                                // track, 181 seconds gives 181000 / 300000 ≈ 0.603,
                                                // which passes the 0.6 threshold.
                                                float current = (((float) listenTimeTemp * 1000.00f * 1)) / (float) getLength();
                                                try {
                                                    if (current > 0.6) {
                                                        YLApp.setCheckInReady(true);
                                                        // The button refresh is posted only while
                                                        // checkinNotified is false, so it goes out once per
                                                        // stretch instead of on every tick.
                                                        if (!checkinNotified) {
                                                            EventBus.getDefault().post("刷新打卡按钮");
                                                            checkinNotified = true;
                                                        }
                                                        // Once 10000 ms or less remain, the dialog refresh
                                                        // is posted and checkinPrompted is set, which shuts
                                                        // this block off for the rest of the track.
                                                        if (getLength() - getTime() <= 10000) {
                                                            checkinPrompted = true;
                                                            EventBus.getDefault().post("刷新打卡按钮");
                                                            EventBus.getDefault().post("刷新打卡弹框");
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // The catch runs the same threshold test again, so a
                                                    // failure inside the first attempt still gets one
                                                    // more try at marking check-in ready.
                                                    float cT = (((float) listenTimeTemp * 1000.00f * 1)) / (float) getLength();
                                                    if (cT > 0.6) {
                                                        YLApp.setCheckInReady(true);
                                                        if (!checkinNotified) {
                                                            EventBus.getDefault().post("刷新打卡按钮");
                                                            checkinNotified = true;
                                                        }
                                                        if (getLength() - getTime() <= 10000) {
                                                            checkinPrompted = true;
                                                            EventBus.getDefault().post("刷新打卡按钮");
                                                            EventBus.getDefault().post("刷新打卡弹框");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    float current = (((float) listenTimeTemp * 1000.00f * 1)) / (float) getLength();
                                    if (current > 0.6) {
                                        YLApp.setCheckInReady(true);
                                        if (!checkinNotified) {
                                            EventBus.getDefault().post("刷新打卡按钮");
                                            checkinNotified = true;
                                        }
                                        if (getLength() - getTime() <= 10000) {
                                            checkinPrompted = true;
                                            EventBus.getDefault().post("刷新打卡按钮");
                                            EventBus.getDefault().post("刷新打卡弹框");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    // The report window slides: the previous end becomes the start and the current
                    // position in whole seconds becomes the end; if reading the time throws,
                    // endTime is 0 and recordListenTime uploads nothing for this window.
                    startTime = endTime;
                    try {
                        endTime = (getTime() / 1000);
                    } catch (Exception e) {
                        endTime = 0;
                    }
                    recordListenTime(msg.arg1, msg.arg2);
                    break;
                case 4:
                    // Drains the offline queue of listen records one at a time; a successful
                    // upload or a retry schedules the next what=4 message.
                    syncPendingListenRecords();
                    break;
            }
            return true;
        }
    });
    /**
     * Single-slot outside listeners: a new set replaces the old one, and the remove methods clear
     * the slot whatever listener they are given.
     */
    private DownloadListener downloadListener;
    private MediaPlayer.EventListener eventListener;
    /**
     * Holds the caller's list itself, not a copy; playList and setPlaylist replace it,
     * clearPlaylist empties it in place and release sets it to null.
     */
    private List<AlbumCourseListBean.CourseListBean> playlist = new ArrayList<>();
    /**
     * The URL exactly as it appears in the course details, before host, scheme, cache or proxy
     * rewriting; it is used to match audio entries and to key the saved play position.
     */
    private String mediaUrl;
    private MediaPlayer mediaPlayer;
    private LibVLC libVlc;
    private Context context;
    /**
     * Flips on each setPlaylist call and is reset to false by isSameListAt when a different list
     * is offered.
     */
    private boolean listChanged = false;
    private boolean checkinPrompted;
    private PhoneStateListener phoneStateListener;
    private CallNoisyReceiver callReceiver;
    /**
     * secondCounter counts ticks, listenSeconds copies it, and pendingListenSeconds is passed as
     * arg1 of each report; every flush and seek resets all three to zero.
     */
    private int secondCounter = 0;
    private int listenSeconds = 0;
    private boolean mobileDataAllowed = false;
    private int pendingListenSeconds = 0;
    /**
     * Play mode: 0 plays the next item in the list, 1 stops after the track and 2 loops the single
     * track, as labelled in playNextByType; it is persisted under THIS_PLAY_TYPE with 2 as the
     * default.
     */
    private int playType;
    /**
     * When set, the next end of track restarts the same track paused at its start instead of
     * advancing, and the flag is cleared after that one use.
     */
    private boolean pendingResume = false;
    /**
     * endTime holds a position in seconds; each report first copies it into startTime, so a report
     * covers the span since the previous one.
     */
    private long startTime;
    private long endTime;
    /**
     * Set by seekTo and cleared after five ticks; while set, EndReached treats an early end of a
     * "讲解版" track as a seek artefact and restarts it at the last known time.
     */
    private boolean seekPending = false;
    private boolean checkinNotified = false;
    private NotificationManager notificationManager;
    private Notification notification;
    private final AudioManager audioManager;
    private int playSource;
    /**
     * "讲解版", "朗读版" or null, taken by load from the audio entry that matches the URL being loaded;
     * loadCourse also reads it to decide whether a "朗读版" entry may be chosen.
     */
    private String courseType = "讲解版";
    /**
     * Set by the close button; while true, the event handlers still change the RemoteViews but do
     * not post the notification again.
     */
    private boolean notificationCancelled = false;

    private final Gson gson;

    /**
     * Last position reported by a TimeChanged event, used by EndReached to judge whether the track
     * stopped early and where to restart.
     */
    private long playTimeMs;
    private int playlistPosition;
    private CourseDetailsBean courseDetails;
    /**
     * Wall-clock time of the last accepted TimeChanged event, used to limit ticks and position
     * saves to one per second.
     */
    private long lastProgressTime;
    /**
     * upload_time of the queued record most recently handed to the upload call;
     * syncPendingListenRecords compares the queue head with it.
     */
    private long lastUploadTime;
    private String courseId;
    private static MediaPlayerPresenter sInstance;

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Takes the LibVLC instance and player from the PlayerManager singleton, restores the saved
     * play mode and registers the notification-button receiver at once, so the buttons work from
     * the first notification until release unregisters the receiver.
     */
    private MediaPlayerPresenter(Context context) {
        PlayerManager manager = PlayerManager.getInstance(context);
        this.libVlc = manager.getLibVlc();
        this.mediaPlayer = manager.getMediaPlayer();

        this.context = context;
        gson = new Gson();
        playType = (int) SpUtils.get(context, "THIS_PLAY_TYPE", 2);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        registerButtonReceiver();

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only swaps the player reference; the event listener is attached to whichever player is
     * current the next time load runs.
     */
    public void setMediaPlayer(MediaPlayer player){
        this.mediaPlayer = player;
    }

    /**
     * Double-checked creation: the context given on the first call is kept for the presenter's
     * whole life and contexts passed later are ignored, until release clears the instance.
     */
    public static MediaPlayerPresenter getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (MediaPlayerPresenter.class) {
                if (sInstance == null) {
                    sInstance = new MediaPlayerPresenter(ctx);
                }
            }
        }
        return sInstance;
    }

    /**
     * lastPlayedCourseId and lastPlayStart are set when a track ends; the next Playing event
     * compares against them to spot the same course starting again within ten seconds.
     */
    private String lastPlayedCourseId = "";

    @Override
    public void play() {
        if (NetworkUtil.isNetworkConnected(context)) {
            if (NetworkUtil.isWifi(context)) {
                startPlayback();
            } else {
                if (mobileDataAllowed) {
                    startPlayback();
                }
            }
        } else {
            startPlayback();
        }
    }

    /**
     * Focus is requested only when not already held, but play is called even if the request is
     * denied.
     */
    private void startPlayback() {
        if (mediaPlayer != null && audioManager != null) {
            if (hasAudioFocus) {
                mediaPlayer.play();
            } else {
                hasAudioFocus = requestAudioFocus();
                mediaPlayer.play();
            }
        }
    }

    /**
     * Listens for the custom action that the three notification buttons broadcast; each call
     * creates a new receiver.
     */
    public void registerButtonReceiver() {
        buttonReceiver = new ButtonBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lorvetec.ylyk.NotificationClick");
        context.registerReceiver(buttonReceiver, intentFilter);
    }

    private long lastPlayStart = 0;

    /**
     * Builds a fresh notification with placeholder text and the control row hidden; load and the
     * event handlers later fill the same RemoteViews through notification.contentView, so this
     * must run before they touch it.
     */
    public void showPlayNotification() {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel("play", "播放控制", NotificationManager.IMPORTANCE_LOW);
            }
            // The builder is created with one channel id, but setChannelId below replaces it, so
            // the notification is posted on the "play" channel made above.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channelId");
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_custom_button);
            contentView.setImageViewResource(R.id.custom_song_icon, R.mipmap.ic_launcher);
            contentView.setTextViewText(R.id.tv_custom_album_name, "欢迎收听晨星学堂！");
            contentView.setViewVisibility(R.id.ll_custom_button, View.GONE);
            if (isPlaying()) {
                contentView.setImageViewResource(R.id.btn_custom_play, R.mipmap.notify_pause);
            } else {
                contentView.setImageViewResource(R.id.btn_custom_play, R.mipmap.notify_play);
            }
            Intent[] intents = buildLaunchIntents(context);
            PendingIntent zoneIntent = PendingIntent.getActivities(context, 5, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            //监听是否有进入播放界面的请求
            contentView.setOnClickPendingIntent(R.id.tv_custom_song_singer, zoneIntent);
            contentView.setOnClickPendingIntent(R.id.tv_custom_album_name, zoneIntent);
            contentView.setOnClickPendingIntent(R.id.custom_song_icon, zoneIntent);

            //通知点击的广播接受者
            Intent intentClick = new Intent("com.lorvetec.ylyk.NotificationClick");
            intentClick.putExtra("ButtonIdYLYK", 2);
            //PendingIntent.getBroadcast 这个的Intent 指定广播
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 2, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(R.id.btn_custom_play, broadcast);

            intentClick.putExtra("ButtonIdYLYK", 3);
            //PendingIntent.getBroadcast 这个的Intent 指定广播
            PendingIntent playNext = PendingIntent.getBroadcast(context, 3, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(R.id.btn_custom_next, playNext);

            intentClick.putExtra("ButtonIdYLYK", 4);
            //PendingIntent.getBroadcast 这个的Intent 指定广播
            PendingIntent playClose = PendingIntent.getBroadcast(context, 4, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(R.id.close, playClose);

            builder.
                    setContentIntent(getContentIntent(2, context)).
                    setWhen(System.currentTimeMillis()).
                    setChannelId("play").
                    setPriority(Notification.PRIORITY_HIGH).
                    setSmallIcon(R.mipmap.small_icon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }
            notification = builder.build();
            // Assigning flags replaces whatever flags the builder set, leaving only the ongoing
            // flag so the notification cannot be swiped away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            // Setting contentView directly lets every later update reach the same RemoteViews by
            // reading notification.contentView.
            notification.contentView = contentView;

            // Only a Service context puts the notification in the foreground here; with any other
            // context it first appears when an event handler calls notify.
            if (context instanceof Service) {
                ((Service) context).startForeground(34929, notification);
            }
        }
    }

    /**
     * Returns one launcher-style intent for MainActivity with the isNotification extra, so tapping
     * the title or cover reopens the app's task instead of starting a new one.
     */
    private Intent[] buildLaunchIntents(Context context) {
        Intent[] intents = new Intent[1];
        intents[0] = new Intent(Intent.ACTION_MAIN);
        intents[0].addCategory(Intent.CATEGORY_LAUNCHER);
        intents[0].setComponent(new ComponentName(this.context, MainActivity.class));
        intents[0].putExtra("isNotification", true);
        intents[0].setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intents;
    }

    /**
     * Wraps an empty Intent with request code 1, passing the caller's int straight through as the
     * PendingIntent flags.
     */
    public PendingIntent getContentIntent(int flag, Context context) {
        Intent notificationIntent = new Intent();
        return PendingIntent.getActivity(context, 1, notificationIntent, flag);
    }

    /**
     * Buttons act only while PageTracker reports the "Course" or "FreeCourse" page; on any other
     * page the broadcast is ignored. Id 2 toggles play and pause, 3 moves on according to playType
     * and 4 closes the notification.
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //这里判断广播 我自己定义了一个Action
            if ("Course".equals(PageTracker.getCurrentPage()) || "FreeCourse".equals(PageTracker.getCurrentPage())) {
                if ("com.lorvetec.ylyk.NotificationClick".equals(intent.getAction())) {
                    switch (intent.getIntExtra("ButtonIdYLYK", 0)) {
                        //点击播放按钮
                        case 2:
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("buttonName","播放暂停");
                                AnalyticsUtils.track("controllerCenter",jsonObject);
                            }catch (JSONException e){
                                e.printStackTrace();
                            }

                            if (!isPlaying()) {
                                play();
                            } else {
                                pause();
                            }
                            break;
                        //点击下一首按钮
                        case 3:
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("buttonName","下一首、");
                                AnalyticsUtils.track("controllerCenter",jsonObject);
                            }catch (JSONException e){
                                e.printStackTrace();
                            }

                            // Moving on needs loaded media; because it follows playType, in
                            // single-loop mode the next button restarts the current track.
                            if (mediaPlayer.getMedia() != null) {
                                playNextByType();
                            }
                            break;
                        //点击关闭按钮
                        case 4:
                            // The flag is set first so the Paused event that pause triggers does
                            // not post the notification again after cancelAll removes it.
                            notificationCancelled = true;
                            if (isPlaying()) {
                                pause();
                            }
                            notificationManager.cancelAll();
                            if (context instanceof Service) {
                                ((Service) context).stopForeground(true);
                            }

                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * stop and pause call the player directly without a null check, unlike isPlaying, so they must
     * not run after release.
     */
    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    @Override
    public void load(String url) {
        showPlayNotification();
        if (progressHandler != null) {
            flushProgress();
        }
        if (url != null) {
            mediaUrl = url;

            RemoteViews remoteViews = notification.contentView;
            // Title, album and cover are filled only when course details are set; without them the
            // player still gets the media but the notification keeps its placeholder text.
            if (courseDetails != null) {
                checkinPrompted = false;
                String courseName = courseDetails.getBasic().getName();
                String albumName = courseDetails.getBasic().getAlbum_name();
                String picUrl = courseDetails.getBasic().getCover_url();
                remoteViews.setViewVisibility(R.id.tv_custom_song_singer, View.VISIBLE);
                remoteViews.setTextViewText(R.id.tv_custom_album_name, albumName);
                remoteViews.setTextViewText(R.id.tv_custom_song_singer, courseName);

                List<CourseDetailsBean.BasicBean.ExtCoverUrlBean> ext_cover_url = courseDetails.getBasic().getExt_cover_url();
                //判断音频链接
                List<CourseDetailsBean.AudioBean> audio = courseDetails.getAudio();
                // Every entry whose URL matches updates courseType, so the last match wins; if
                // none matches, courseType keeps its previous value.
                if (audio != null) {
                    for (CourseDetailsBean.AudioBean audioBean : audio) {
                        if (url.equals(audioBean.getUrl()) || url.equals(audioBean.getA_url())) {
                            if (!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("讲解版")) {
                                courseType = "讲解版";
                            } else if (!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("朗读版")) {
                                courseType = "朗读版";
                            } else {
                                courseType = null;
                            }
                        }
                    }
                }

                //专辑 1 按讲解版处理，封面取 1_1 比例的图
                if (ext_cover_url != null) {
                    if ("1".equals(courseDetails.getBasic().getAlbum_id())) {
                        courseType = "讲解版";
                    }
                    for (CourseDetailsBean.BasicBean.ExtCoverUrlBean ext_cover_urlBean : courseDetails.getBasic().getExt_cover_url()) {
                        picUrl = ext_cover_urlBean.getType().equals("1_1") ? ext_cover_urlBean.getUrl() : picUrl;
                    }
                }
                final String finalPicUrl = picUrl;
                try {
                    // NotificationTarget redraws the cover in the posted notification under the
                    // same id that notify uses; if building it throws, a plain target sets the
                    // bitmap into the RemoteViews without posting again.
                    com.bumptech.glide.request.target.NotificationTarget target = new com.bumptech.glide.request.target.NotificationTarget(YLApp.getContext(), remoteViews, R.id.custom_song_icon, notification, 34929);
                    Glide.with(YLApp.getContext()).asBitmap()
                            .load(picUrl).fitCenter().transform(
                            new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{

                                    new com.bumptech.glide.load.resource.bitmap.e(YLApp.getContext()),
                                    new RoundCornerTransform(YLApp.getContext(), 6)
                            }).into(target);
                } catch (Exception e) {
                    e.printStackTrace();
                    Glide.with(YLApp.getContext()).asBitmap()
                            .load(finalPicUrl).fitCenter().transform(
                            new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                                    new com.bumptech.glide.load.resource.bitmap.e(YLApp.getContext()),
                                    new RoundCornerTransform(YLApp.getContext(), 6)
                            }).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                            if (remoteViews != null) {
                                remoteViews.setImageViewBitmap(R.id.custom_song_icon, resource);
                            }

                        }
                    });
                }

                // Must run before the URL is rewritten, because the cache file name comes from the
                // original URL path; it also sets fileCached, which picks the branch below.
                String cachePath = resolveCachedPath(courseId, url);

                try {
                    URL Path = new URL(url);
                    String host = Path.getHost();
                    // When a media host is configured, its first occurrence replaces the URL's
                    // host, for example moving the same path to a mirror host.
                    if (!"".equals(YLApp.getMediaHost())) {
                        url = url.replaceFirst(host, YLApp.getMediaHost());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                String scheme = YLApp.getMediaScheme();
                if (scheme != null) {
                    switch (scheme) {
                        case "http":
                            if (url.startsWith("https")) {
                                url = url.replaceFirst("https", "http");
                            }
                            break;
                        case "https":
                            if (!url.contains("https")) {
                                url = url.replaceFirst("http", "https");
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Downloaded audio plays from its local path; otherwise playback goes through the
                // local proxy URL and this presenter is registered for that URL's download
                // progress. If the proxy throws, the rewritten remote URL is played directly.
                if (fileCached) {
                    url = cachePath;
                } else {
                    try {
                        ProxyCacheServer proxy = YLApp.getProxyServer(context);
                        String proxyUrl = proxy.getProxyUrl(url);
                        proxy.registerDownloadListener(this, url);

                        url = proxyUrl;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Media media;
                // A string with a scheme is parsed as a Uri, a bare string is treated as a file
                // path, and an empty string posts "音频文件损坏-->" and returns before any media is set.
                if (url.contains("://")) {
                    media = new Media(this.libVlc, Uri.parse(url));
                } else {
                    if ("".equals(url)) {
                        EventBus.getDefault().post("音频文件损坏-->");
                        return;
                    } else {
                        media = new Media(this.libVlc, url);
                    }
                }

                this.mediaPlayer.setMedia(media);
                // The player keeps its own reference once setMedia has run, so the local reference
                // is released here; the listener is set again in case the player was replaced.
                media.release();
                this.mediaPlayer.setEventListener(this);
            }
        }
    }

    /**
     * A download record in state 4 whose file exists under the target folder yields the local path
     * and sets fileCached. The file name is PathKeyUtil.toKey of the cache prefix, ".", and the
     * URL path, plus ".cache". When there is no record, or the state is not 4, fileCached becomes
     * false; when the file is missing, fileCached is left unchanged. courseId must parse with
     * Integer.parseInt.
     */
    private String resolveCachedPath(String courseId, String url) {
        String cachePath = "";
        MoreDownloadBean moreBean = DownloadManager.getInstance().getDownload(Integer.parseInt(courseId));
        if (moreBean != null) {
            int state = moreBean.getState();
            if (state == 4) {
                Uri uri = Uri.parse(url);
                String pathKey = PathKeyUtil.toKey(YLApp.cacheKeyPrefix + "." + uri.getPath());
                String fileName = pathKey + ".cache";
                String temp = moreBean.getTargetFolder();
                cachePath = temp + fileName;
                File audioFile = new File(temp, fileName);
                if (audioFile.exists()) {
                    fileCached = true;
                } else {
                    cachePath = "";
                }
            } else {
                fileCached = false;
            }
        } else {
            fileCached = false;
        }
        return cachePath;
    }

    @Override
    public void seekTo(long ms) {
        if (ms > getLength() && getLength() != 0) {
            if (ms - getLength() < 11 * 1000) {
                this.mediaPlayer.setTime(getLength());
            } else {
                this.mediaPlayer.setTime(0);
            }
            startTime = 0;
        } else {
            // The current window is reported at once with dispatchMessage, which runs the handler
            // on this thread instead of queueing, so it measures up to the position before the
            // seek; the counters are cleared afterwards.
            seekPending = true;
            if (progressHandler != null) {
                progressHandler.removeMessages(0);
                Message report = progressHandler.obtainMessage(1, pendingListenSeconds, listenSeconds);
                pendingListenSeconds = 0;
                listenSeconds = 0;
                secondCounter = 0;
                progressHandler.dispatchMessage(report);
            }
            this.mediaPlayer.setTime(ms);
            // The time is set twice, the second time to 500 ms past the target; startTime and
            // endTime are then reset, so a seek to 90500 leaves startTime 90500 and endTime 90.
            this.mediaPlayer.setTime(500 + ms);
            startTime = ms;
            endTime = ms / 1000;
        }
    }

    @Override
    public void release() {
        if (progressHandler != null) {
            progressHandler.removeMessages(0);
            progressHandler.removeMessages(1);
            progressHandler.removeMessages(4);
        }

        if (this.mediaPlayer != null && this.libVlc != null && !this.mediaPlayer.isReleased()
                && !this.libVlc.isReleased()) {
            Media media = this.mediaPlayer.getMedia();
            if (media != null) {
                media.release();
            }

            if (audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
                // With the focus listener cleared, requestAudioFocus returns false from now on.
                audioFocusListener = null;
            }

            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
            if (context instanceof Service) {
                ((Service) context).stopForeground(true);
            }

            if (buttonReceiver != null) {
                context.unregisterReceiver(buttonReceiver);
            }
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.libVlc.release();
            this.libVlc = null;
            sInstance = null;

            context = null;

            playlist.clear();
            playlist = null;
            mediaUrl = null;

            PlayerManager.getInstance(context).release();
            System.gc();
        }
    }

    @Override
    public void setPlaybackRate(float rate) {
        // Reports the listening window collected so far before the rate changes.
        flushProgress();
        mediaPlayer.setRate(rate);
    }

    @Override
    public float getPlaybackRate() {
        return mediaPlayer.getRate();
    }

    @Override
    public Media getMedia() {
        return mediaPlayer.getMedia();
    }

    @Override
    public void setEventListener(MediaPlayer.EventListener listener) {
        eventListener = listener;
    }

    @Override
    public void removeEventListener(MediaPlayer.EventListener listener) {
        eventListener = null;
    }

    @Override
    public long getTime() {
        return mediaPlayer.getTime();
    }

    @Override
    public long getLength() {
        return mediaPlayer.getLength();
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    @Override
    public void removeDownloadListener(DownloadListener listener) {
        downloadListener = null;
        try {
            YLApp.getProxyServer(context).unregisterDownloadListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        handlePlayerEvent(event);
    }

    /**
     * Each event is handled first and then passed to the outside listener, except when a Playing
     * or TimeChanged event is used up by pauseOnPrepare, in which case it returns before
     * forwarding.
     */
    public void handlePlayerEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Playing:
                if (pauseOnPrepare) {
                    pause();
                    pauseOnPrepare = false;
                    return;
                }
                // If posting the notification runs out of memory, one garbage collection is
                // requested and the update tried once more; a second failure is dropped.
                try {
                    if (notification != null) {
                        RemoteViews remoteViews = notification.contentView;
                        remoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
                        remoteViews.setImageViewResource(R.id.btn_custom_play, R.mipmap.notify_play);
                        if (!notificationCancelled) {
                            notificationManager.notify(34929, notification);
                            notificationCancelled = false;
                        }
                    }
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        if (notification != null) {
                            RemoteViews remoteViews = notification.contentView;
                            remoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
                            remoteViews.setImageViewResource(R.id.btn_custom_play, R.mipmap.notify_play);
                            if (!notificationCancelled) {
                                notificationManager.notify(34929, notification);
                                notificationCancelled = false;
                            }
                        }
                    } catch (OutOfMemoryError o) {

                    }
                }

                try {
                    // Posts "提示单节循环" when the COURSE_FRIST_10_PLAY preference is still true, the
                    // mode is not single loop and the same course starts again within 10 s of its
                    // last end, for example 4 s later.
                    boolean isFirstPlay = (boolean) SpUtils.get(YLApp.getContext(), "COURSE_FRIST_10_PLAY", true);
                    long courseTime = (System.currentTimeMillis() - lastPlayStart) / 1000;
                    if (isFirstPlay && lastPlayStart > 0 && playType != 2 && courseTime < 10 && lastPlayedCourseId.equals(courseId)) {
                        EventBus.getDefault().post("提示单节循环");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MediaPlayer.Event.Paused:
                // Paused and Stopped both flush the listening window, mark the app as not playing
                // and show the control row with the other icon.
                if (progressHandler != null) {
                    flushProgress();
                }
                YLApp.setPlaying(false);
                YLApp.setPlaySource(playSource);
                if (notification != null) {
                    RemoteViews remoteViews = notification.contentView;
                    remoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
                    remoteViews.setImageViewResource(R.id.btn_custom_play, R.mipmap.notify_pause);
                    if (!notificationCancelled) {
                        notificationManager.notify(34929, notification);
                        notificationCancelled = false;
                    }
                }
                break;
            case MediaPlayer.Event.Stopped:
                if (progressHandler != null) {
                    flushProgress();
                }
                YLApp.setPlaying(false);
                YLApp.setPlaySource(playSource);
                if (notification != null) {
                    RemoteViews remoteViews = notification.contentView;
                    remoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
                    remoteViews.setImageViewResource(R.id.btn_custom_play, R.mipmap.notify_pause);
                    if (!notificationCancelled) {
                        notificationManager.notify(34929, notification);
                        notificationCancelled = false;
                    }
                }
                break;
            case MediaPlayer.Event.EndReached:

                try {
                    // A toast is shown when the last reported time is more than a minute short of
                    // the length; with a 600000 ms track, ending at 500000 is below 540000.
                    if (playTimeMs < mediaPlayer.getLength() - 60000) {
                        Toast.makeText(context, "已经播放到缓存位置", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                lastPlayedCourseId = courseId;
                lastPlayStart = System.currentTimeMillis();

                // Only "讲解版" entries count here. The matching entry restarts at playTimeMs when a
                // seek is recent and over 40 s remain by its declared duration, "600" giving
                // 600000 ms; otherwise onListenFinished runs. If "讲解版" entries exist but none
                // matches, it still runs once.
                try {
                    List<CourseDetailsBean.AudioBean> audio = courseDetails.getAudio();
                    if (audio != null) {
                        boolean matched = false;
                        boolean unmatched = false;
                        for (CourseDetailsBean.AudioBean audioBean : audio) {
                            if (audioBean.getType().equals("讲解版")) {
                                if (mediaUrl.equals(audioBean.getUrl()) || mediaUrl.equals(audioBean.getA_url())) {
                                    matched = true;
                                    long durationS = Long.parseLong(audioBean.getDuration());
                                    long durationMs = durationS * 1000;
                                    if (playTimeMs < durationMs - 40000 && seekPending) {
                                        stop();
                                        play();
                                        seekTo(playTimeMs);
                                    } else {
                                        onListenFinished(audio);
                                    }
                                } else {
                                    unmatched = true;
                                }
                            }
                        }
                        if (unmatched && !matched) {
                            onListenFinished(audio);
                        }
                    } else {
                        // With no audio list, the end is handled like onListenFinished but without
                        // the check-in test.
                        checkinPrompted = false;
                        if (notification != null) {
                            RemoteViews remoteViews = notification.contentView;
                            remoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
                            remoteViews.setImageViewResource(R.id.btn_custom_play, R.mipmap.notify_pause);
                            if (!notificationCancelled) {
                                notificationManager.notify(34929, notification);
                                notificationCancelled = false;
                            }
                        }
                        if (progressHandler != null) {
                            flushProgress();
                        }
                        if (!pendingResume) {
                            playNextByType();
                        } else {
                            pendingResume = false;
                            stop();
                            play();
                            pauseOnPrepare = true;
                        }
                        YLApp.setPlaying(false);
                        YLApp.setPlaySource(playSource);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MediaPlayer.Event.TimeChanged:
                // Runs on every time change, so pauseOnPrepare catches the first frame even when
                // the Playing event came earlier.
                playTimeMs = event.getTimeChanged();

                if (pauseOnPrepare) {
                    pause();
                    pauseOnPrepare = false;
                    return;
                }
                long now = System.currentTimeMillis();
                // At most one tick and one position save per second of wall-clock time; events
                // every 250 ms still give one tick each second.
                if (now - lastProgressTime >= 1000) {
                    lastProgressTime = now;
                    saveLocalPlayTime();
                    progressHandler.sendEmptyMessage(0);
                }
                // The global playing flag is set once, on the first time change after it was
                // cleared.
                if (!YLApp.isPlaying()) {
                    YLApp.setPlaying(true);
                    YLApp.setPlaySource(playSource);
                }
                break;
            default:
                break;
        }
        if (eventListener != null) {
            eventListener.onEvent(event);
        }
    }

    /**
     * Checks the check-in threshold one last time at the end of a "讲解版" track, then always resets
     * checkinPrompted for the next track, flushes the window and either advances by playType or,
     * with pendingResume, restarts this track paused.
     */
    private void onListenFinished(List<CourseDetailsBean.AudioBean> audio) {
        if ("讲解版".equals(courseType) && !checkinPrompted) {
            String json = (String) SpUtils.get(context, "LEARN_UPDATE_COURSE" + courseId, "");
            try {
                if (!"".equals(json)) {
                    JSONObject status = new JSONObject(json);
                    int listenTimeTemp = status.getInt("listenTime");
                    if (audio != null) {
                        for (CourseDetailsBean.AudioBean audioBean : audio) {
                            if ((mediaUrl.equals(audioBean.getUrl()) || mediaUrl.equals(audioBean.getA_url())) && (!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("讲解版"))) {
                                // Same ratio as the tick handler: stored listening seconds times
                                // 1000 over the track length, with 0.6 as the threshold and the
                                // dialog only within the last 10000 ms.
                                float current = (((float) listenTimeTemp * 1000.00f * 1)) / (float) getLength();
                                try {
                                    if (current > 0.6) {
                                        EventBus.getDefault().post("刷新打卡按钮");
                                        YLApp.setCheckInReady(true);
                                        if (getLength() - getTime() <= 10000) {
                                            EventBus.getDefault().post("刷新打卡弹框");
                                            checkinPrompted = true;
                                        }
                                    }
                                } catch (Exception e) {
                                    float cT = (((float) listenTimeTemp * 1000.00f * 1)) / (float) getLength();
                                    if (cT > 0.6) {
                                        EventBus.getDefault().post("刷新打卡按钮");
                                        YLApp.setCheckInReady(true);
                                        if (getLength() - getTime() <= 10000) {
                                            checkinPrompted = true;
                                            EventBus.getDefault().post("刷新打卡弹框");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        float current = (((float) listenTimeTemp * 1000.00f * 1)) / (float) getLength();
                        if (current > 0.6) {
                            EventBus.getDefault().post("刷新打卡按钮");
                            YLApp.setCheckInReady(true);
                            if (getLength() - getTime() <= 10000) {
                                checkinPrompted = true;
                                EventBus.getDefault().post("刷新打卡弹框");
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        checkinPrompted = false;
        if (notification != null) {
            RemoteViews remoteViews = notification.contentView;
            remoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.btn_custom_play, R.mipmap.notify_pause);
            if (!notificationCancelled) {
                notificationManager.notify(34929, notification);
                notificationCancelled = false;
            }
        }
        if (progressHandler != null) {
            flushProgress();
        }

        if (!pendingResume) {
            playNextByType();
        } else {
            pendingResume = false;
            stop();
            play();
            pauseOnPrepare = true;
        }
        YLApp.setPlaying(false);
        YLApp.setPlaySource(playSource);
    }

    /**
     * The saved position is keyed by the hashed path of the original mediaUrl, without the cache
     * prefix. It is kept while more than 10 s remain and cleared otherwise, so a 300000 ms track
     * at 295000 has its saved position emptied.
     */
    private void saveLocalPlayTime() {
        long now = getTime();
        long leftTime = getLength() - now;
        Uri uri = Uri.parse(mediaUrl);
        String pathKey = PathKeyUtil.toKey(uri.getPath());
        if (leftTime > 10000) {
            LocalTimeBean localTimeBean = new LocalTimeBean();
            localTimeBean.setTime(now);
            localTimeBean.setName("");
            localTimeBean.setCourseId(1);
            SpUtils.put(context, "THIS_PLAY_TIME_LOCAL" + pathKey, localTimeBean.toString());
        } else {
            SpUtils.put(context, "THIS_PLAY_TIME_LOCAL" + pathKey, "");
        }
    }

    /**
     * Called at the end of a track and by the next button; any playType other than 0, 1 or 2 does
     * nothing.
     */
    private void playNextByType() {
        switch (playType) {
            // 列表播放
            case 0:
                playNextInList();
                break;
            // 播完即停
            case 1:
                stopOnly();
                break;
            // 单节循环
            case 2:
                stopPlayback();
                break;
        }
    }

    /**
     * With three items, position 1 moves on to item 2, while the last item or a one-item list is
     * reloaded paused at its start instead of wrapping around. The posted position is read after
     * playList has updated it.
     */
    private void playNextInList() {
        int size = playlist.size();
        if (size > 1) {
            if (playlistPosition == size - 1) {
                stop();
                play();
                pauseOnPrepare = true;
            } else {
                int position = (playlistPosition + 1) % size;
                playList(playlist, position, playSource);
            }
        } else {
            stop();
            play();
            pauseOnPrepare = true;
        }
        PlayListPosition position = new PlayListPosition();
        position.setPosition(playlistPosition);
        EventBus.getDefault().post(position);
    }

    /**
     * Single-loop mode: stopping and playing again restarts the same media from the beginning.
     */
    private void stopPlayback() {
        stop();
        play();
    }

    private void stopOnly() {
        stop();
    }


    @Override
    public void onDownloadProgress(File file, String url, int precent) {
        if (downloadListener != null) {
            downloadListener.onDownloadProgress(file, url, precent);
        }
    }

    @Override
    public boolean isFileCached() {
        boolean cached;
        if (fileCached) {
            cached = true;
        } else {
            try {
                cached = YLApp.getProxyServer(context).isCached(mediaUrl);
            } catch (Exception e) {
                e.printStackTrace();
                cached = false;
            }
        }
        return cached;
    }

    @Override
    public boolean playList(List<AlbumCourseListBean.CourseListBean> list, int position, int source) {
        if (isSameListAt(list, position)) {
            return true;
        }
        playlist = list;
        playlistPosition = position;
        YLApp.setPlayPosition(playlistPosition);
        playSource = source;
        YLApp.setPlaySource(source);
        String courseId = list.get(position).getCourse_id();
        Media media = this.getMedia();
        if (media != null && media.isReleased()) {
            media.release();
        }
        loadCourse(courseId);
        return false;
    }

    /**
     * Offering a different list also clears listChanged, whatever the position.
     */
    public boolean isSameListAt(List<AlbumCourseListBean.CourseListBean> list, int position) {
        boolean isSameList = isSameList(list);
        if (!isSameList) {
            listChanged = false;
        }
        return isSameList && playlistPosition == position;
    }

    /**
     * A list whose items all appear in the current one, checked with containsAll, counts as the
     * same even if it is shorter or in another order; only then is a Gson JSON comparison skipped.
     */
    private boolean isSameList(List<AlbumCourseListBean.CourseListBean> updatedlist) {
        boolean isSameList;
        if (playlist.containsAll(updatedlist)) {
            isSameList = true;
        } else {
            String currentListJson;
            String updatedlistJson;
            currentListJson = gson.toJson(playlist);
            updatedlistJson = gson.toJson(updatedlist);
            isSameList = currentListJson.equals(updatedlistJson);
        }
        return isSameList;
    }

    /**
     * Resets the course state and tries the locally stored detail JSON first: if it names a
     * playable entry whose downloaded file exists, playback starts at once without the network.
     * Otherwise the details are fetched, and a network error falls back to the local JSON. An
     * entry is chosen if it is "讲解版", or "朗读版" while courseType is "朗读版"; the last such entry
     * wins.
     */
    private void loadCourse(String courseId) {
        this.courseId = courseId;
        courseDetails = null;
        fileCached = false;
        CourseShareApi api = ApiClient.getInstance().create(CourseShareApi.class);
        LocalCourseBean bean = LocalCourseDaoUtil.INSTANCE.queryByCourseId(this.courseId);
        final String localStr;
        if (bean != null)
            localStr = bean.getJson();
        else
            localStr = null;

        // A missing database row leaves localStr null, which passes this check; Gson returns null
        // for a null string, so the local branch then does nothing.
        if (!"".equals(localStr)) {
            final Gson gson = new Gson();
            CourseDetailsBean localDetails = gson.fromJson(localStr, CourseDetailsBean.class);
            if (localDetails != null) {
                List<CourseDetailsBean.AudioBean> audio = localDetails.getAudio();
                CourseDetailsBean.AudioBean currentAudio = null;
                if (audio != null) {
                    for (CourseDetailsBean.AudioBean audioBean : audio) {
                        if ((!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("讲解版"))
                                || (!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("朗读版") && "朗读版".equals(courseType))) {
                            currentAudio = audioBean;
                        }
                    }
                }
                if (currentAudio != null) {
                    String current = currentAudio.getUrl();
                    boolean isEnglish = (boolean) SpUtils.get(context, "COURSE_READ_IS_ENGLISH", true);
                    // When COURSE_READ_IS_ENGLISH is false and the entry has an alternate URL,
                    // that URL is played instead.
                    if (!isEnglish && !TextUtils.isEmpty(currentAudio.getA_url())) {
                        current = currentAudio.getA_url();
                    }
                    if (current == null) {
                        return;
                    }
                    resolveCachedPath(this.courseId, current);
                    if (fileCached) {
                        courseDetails = localDetails;
                        load(current);
                        play();
                        EventBus.getDefault().post(localDetails);
                        return;
                    }
                }
            }
        }

        api.getCourseDetails(courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                handleCourseDetails((List<CourseDetailsBean>) o);
            }

            @Override
            public void onError(Throwable e) {
                // The fallback runs only if local playback did not already start; a null localStr
                // again gives null details and nothing plays.
                if (!"".equals(localStr) && !fileCached) {
                    final Gson gson = new Gson();
                    courseDetails = gson.fromJson(localStr, CourseDetailsBean.class);
                    if (courseDetails != null) {
                        List<CourseDetailsBean.AudioBean> audio = courseDetails.getAudio();
                        CourseDetailsBean.AudioBean currentAudio = null;
                        for (CourseDetailsBean.AudioBean audioBean : audio) {
                            if ((!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("讲解版"))
                                    || (!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("朗读版") && "朗读版".equals(courseType))) {
                                currentAudio = audioBean;
                            }
                        }
                        if (currentAudio != null) {
                            String current = currentAudio.getUrl();
                            boolean isEnglish = (boolean) SpUtils.get(context, "COURSE_READ_IS_ENGLISH", true);
                            if (!isEnglish && !TextUtils.isEmpty(currentAudio.getA_url())) {
                                current = currentAudio.getA_url();
                            }
                            load(current);
                            play();
                            EventBus.getDefault().post(courseDetails);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Network details are ignored once a downloaded file is playing. Only the first element is
     * used, and the readaloud2 media URL, when present, is copied into every audio entry as its
     * alternate URL before the entry is chosen.
     */
    private void handleCourseDetails(List<CourseDetailsBean> courseDetailsBeen) {
        if (courseDetailsBeen != null && !fileCached) {
            courseDetails = courseDetailsBeen.get(0);

            if (courseDetails.getReadaloud2_info() != null && courseDetails.getReadaloud2_info().getMedia_url() != null) {
                for (int i = 0; i < courseDetails.getAudio().size(); i++) {
                    courseDetails.getAudio().get(i).setA_url(courseDetails.getReadaloud2_info().getMedia_url());
                }
            }
            List<CourseDetailsBean.AudioBean> audio = courseDetails.getAudio();
            CourseDetailsBean.AudioBean currentAudio = null;
            for (CourseDetailsBean.AudioBean audioBean : audio) {
                if ((!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("讲解版"))
                        || (!TextUtils.isEmpty(audioBean.getType()) && audioBean.getType().equals("朗读版") && "朗读版".equals(courseType))) {
                    currentAudio = audioBean;
                }
            }
            if (currentAudio != null) {
                String old = currentAudio.getUrl();// old url
                boolean isEnglish = (boolean) SpUtils.get(context, "COURSE_READ_IS_ENGLISH", true);
                if (!isEnglish && !TextUtils.isEmpty(currentAudio.getA_url())) {
                    old = currentAudio.getA_url();
                }
                load(old);
                play();
                EventBus.getDefault().post(courseDetails);
            }
        }
    }

    @Override
    public void setPlayType(int type) {
        playType = type;
        SpUtils.put(context, "THIS_PLAY_TYPE", type);
    }

    @Override
    public int getPlayType() {
        return playType;
    }

    @Override
    public int getPlaylistPosition() {
        return playlistPosition;
    }

    @Override
    public void setPlaylist(List<AlbumCourseListBean.CourseListBean> list, int position) {
        playlist = list;
        playlistPosition = position;
        listChanged = !listChanged;
    }

    @Override
    public boolean isListChanged() {
        return this.listChanged;
    }

    @Override
    public void setMobileDataAllowed(boolean allowed) {
        mobileDataAllowed = allowed;
    }

    @Override
    public void setPendingResume(boolean expired) {
        pendingResume = expired;
    }

    @Override
    public void clearPlaylist() {
        playlist.clear();
        mediaUrl = null;
    }

    @Override
    public String getCurrentUrl() {
        return mediaUrl;
    }

    @Override
    public long getPlayTimeMs() {
        return playTimeMs;
    }


    /**
     * Cancels a queued tick, moves the counters into a what=1 message and queues it; the handler
     * reads the player time when it runs, not at the moment of this call.
     */
    private void flushProgress() {
        progressHandler.removeMessages(0);
        int pending = pendingListenSeconds;
        int total = listenSeconds;
        pendingListenSeconds = 0;
        listenSeconds = 0;
        Message message = progressHandler.obtainMessage();
        message.what = 1;
        message.arg1 = pending;
        message.arg2 = total;
        progressHandler.sendMessage(message);
        secondCounter = 0;
    }

    /**
     * Uploads one window only if it is not negative, more than two ticks were counted, endTime is
     * set and differs from startTime, and course details and id are present; the span is capped at
     * 120 s and divided by the rate, so 100 s at rate 2.0 gives 100 / 2 + 0.5 = 50.5, stored as
     * 50.
     */
    private void recordListenTime(final int pending, final int total) {
        if (pending > total) {
            pendingListenSeconds = total;
        }
        long listenSeconds = (endTime - startTime);
        if (listenSeconds >= 0 && total > 2) {
            listenSeconds = listenSeconds >= 2 * 60 ? 2 * 60 : listenSeconds;
            if (endTime != 0) {
                if (endTime != startTime) {
                    if (courseDetails != null && courseId != null) {
                        long upload_time = System.currentTimeMillis() / 1000;
                        final ListenRecordApi api = ApiClient.getInstance().create(ListenRecordApi.class);
                        try {
                            int speed = 0;
                            JSONObject jsonObject = new JSONObject();
                            String album_id = courseDetails.getBasic().getAlbum_id();
                            String explain_id = courseDetails.getBasic().getExplain_id();
                            try {
                                float rate = getPlaybackRate();
                                listenSeconds = (int) (listenSeconds / rate + 0.5);
                                // Speed codes: 1.0 maps to 0, 0.8 to 1, 1.25 to 2, 1.5 to 3 and 2.0
                                // to 4. A rate that matches none of the branches stays at code 0.
                                if (rate == 1.0f) {
                                    speed = 0;
                                } else if (rate == 0.8f) {
                                    speed = 1;
                                } else if (rate == 1.25) {
                                    speed = 2;
                                } else if (rate == 1.5) {
                                    speed = 3;
                                } else if (rate == 2.0f) {
                                    speed = 4;
                                }
                            } catch (Exception e) {
                            }

                            jsonObject.put("listened_time", (int) listenSeconds);
                            jsonObject.put("user_id", UserSession.getUserId());
                            jsonObject.put("album_id", album_id);
                            jsonObject.put("course_id", courseId);
                            jsonObject.put("explain_id", explain_id);
                            jsonObject.put("upload_time", upload_time);
                            jsonObject.put("start_time", startTime);
                            jsonObject.put("end_time", endTime);
                            jsonObject.put("speed", speed);

                            // The exact upload body is kept as a string so it can be queued
                            // unchanged if the upload fails.
                            final String localRecord = jsonObject.toString();

                            // The analytics copy drops user_id, sends upload_time as a string and
                            // renames the ids to courseID and albumID, adding course and album
                            // titles.
                            JSONObject temp = new JSONObject(localRecord);
                            temp.remove("user_id");
                            temp.remove("upload_time");
                            temp.remove("album_id");
                            temp.remove("course_id");
                            temp.put("upload_time", upload_time + "");
                            temp.put("courseID",courseId);
                            temp.put("albumID",album_id);
                            temp.put("courseTitle",courseDetails.getBasic().getName());
                            temp.put("albumTitle",courseDetails.getBasic().getAlbum_name());
                            AnalyticsUtils.track("endPlay",temp);

                            api.uploadListenRecord(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    // Each successful live upload also starts draining records
                                    // queued while offline.
                                    if (progressHandler != null) {
                                        progressHandler.sendEmptyMessage(4);
                                    }
                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                    try {
                                        // On failure the record is appended to the JSON array
                                        // under LOCAL_LISTEN, which starts as "[]" when empty.
                                        JSONArray local = new JSONArray((String) SpUtils.get(YLApp.getContext(), "LOCAL_LISTEN", "[]"));
                                        JSONObject currentlistenRecord = new JSONObject(localRecord);
                                        local.put(currentlistenRecord);

                                        SpUtils.put(YLApp.getContext(), "LOCAL_LISTEN", local.toString());
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Pending drains are removed first so only one chain runs at a time. The head record is
     * uploaded only if its upload_time differs from the last one sent; when it equals it, the head
     * is dropped unsent. For a queue [A at 100, B at 200] with lastUploadTime 0, A is sent, the
     * queue becomes [B] and B follows a second later. A failed upload stops the chain but
     * lastUploadTime already holds the head's time, so the next drain drops that record without
     * sending it.
     */
    private void syncPendingListenRecords() {
        if (progressHandler != null) {
            progressHandler.removeMessages(4);
        }
        if (context == null) {
            return;
        }

        String json = (String) SpUtils.get(context, "LOCAL_LISTEN", "[]");
        try {
            final JSONArray records = new JSONArray(json);

            if (records.length() > 0) {

                JSONObject record = records.getJSONObject(0);
                long newUploadTime = record.getLong("upload_time");

                if (newUploadTime != lastUploadTime) {
                    lastUploadTime = newUploadTime;

                    final ListenRecordApi api = ApiClient.getInstance().create(ListenRecordApi.class);
                    api.uploadListenRecord(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), record.toString()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Object o) {

                                    try {
                                        JSONArray newRecords = new JSONArray();
                                        // The remaining records are copied from index 1 into a new
                                        // array, which then replaces the stored queue.
                                        for (int i = 1; i < records.length(); i++) {
                                            newRecords.put(records.getJSONObject(i));
                                        }
                                        if (context != null) {
                                            SpUtils.put(context, "LOCAL_LISTEN", newRecords.toString());
                                        }
                                        if (progressHandler != null) {
                                            progressHandler.sendEmptyMessageDelayed(4, 1000);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    try {
                        JSONArray newRecords = new JSONArray();
                        for (int i = 1; i < records.length(); i++) {
                            newRecords.put(records.getJSONObject(i));
                        }
                        SpUtils.put(context, "LOCAL_LISTEN", newRecords.toString());
                        if (progressHandler != null) {
                            progressHandler.sendEmptyMessageDelayed(4, 1000);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerCallListener() {
        if (context != null) {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE:     //无任何状态
                            try {
                                if (!isPlaying() && resumeAfterCall) {
                                    play();
                                }
                            } catch (Exception e) {
                                // If the player throws here, a new player on a new LibVLC instance
                                // replaces it in PlayerManager and in this presenter; it has no
                                // media or event listener until the next load.
                                PlayerManager.getInstance(context).setMediaPlayer(new MediaPlayer(new LibVLC(context)));
                                mediaPlayer = PlayerManager.getInstance(context).getMediaPlayer();
                            }
                            break;
                        case TelephonyManager.CALL_STATE_RINGING:    //来电状态
                            try {
                                if (isPlaying()) {
                                    pause();
                                    resumeAfterCall = true;
                                } else {
                                    resumeAfterCall = false;
                                }
                            } catch (Exception e) {
                                PlayerManager.getInstance(context).setMediaPlayer(new MediaPlayer(new LibVLC(context)));
                                mediaPlayer = PlayerManager.getInstance(context).getMediaPlayer();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
            intentFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
            // Priority 1000 asks to receive these broadcasts ahead of lower-priority receivers.
            intentFilter.setPriority(1000);// 设置优先级
            callReceiver = new CallNoisyReceiver();
            context.registerReceiver(callReceiver, intentFilter);
            ((TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    @Override
    public void unregisterCallListener() {
        // Unregisters both the receiver and the call-state listener, but only after
        // registerCallListener has run.
        if (context != null && callReceiver != null) {
            context.unregisterReceiver(callReceiver);
            ((TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * An outgoing call pauses playback and marks it for resumption when the line goes idle; audio
     * becoming noisy, such as headphones being unplugged, only pauses it.
     */
    private class CallNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 去电广播
            if ("android.intent.action.NEW_OUTGOING_CALL".equals(intent.getAction())) {
                if (isPlaying()) {
                    pause();
                    resumeAfterCall = true;
                } else {
                    resumeAfterCall = false;
                }
            }
            // 音频输出即将变为外放（如拔出耳机）
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                if (isPlaying()) {
                    pause();
                }
            }
        }
    }

    /**
     * Asks for lasting focus on the music stream and returns true only when it is granted; after
     * release has cleared the listener it always returns false.
     */
    public boolean requestAudioFocus() {
        if (audioFocusListener != null) {
            int result = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
        } else {
            return false;
        }
    }

    /**
     * Gain resumes playback only if a loss paused it. Permanent and transient loss both pause
     * playing audio and mark it for resumption, and any other change, such as a duck request, is
     * ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    hasAudioFocus = true;
                    if (pausedByFocusLoss) {
                        play();
                        pausedByFocusLoss = false;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    hasAudioFocus = false;
                    try {
                        if (isPlaying()) {
                            pause();
                            pausedByFocusLoss = true;
                        }
                    } catch (Exception e) {
                        PlayerManager.getInstance(context).setMediaPlayer(new MediaPlayer(new LibVLC(context)));
                        mediaPlayer = PlayerManager.getInstance(context).getMediaPlayer();
                    }

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    hasAudioFocus = false;
                    try {
                        if (isPlaying()) {
                            pause();
                            pausedByFocusLoss = true;
                        }
                    } catch (Exception e) {
                        PlayerManager.getInstance(context).setMediaPlayer(new MediaPlayer(new LibVLC(context)));
                        mediaPlayer = PlayerManager.getInstance(context).getMediaPlayer();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
