/*
 * Drives the playback control strip of an audio course screen: it mirrors an AudioPlayer's
 * position, duration, play state and speed onto a seek bar, two time labels and image buttons, and
 * turns button clicks into player calls. Player events arrive through onEvent and onPlayerEvent
 * and refresh progress, icons and the loading overlay. While the user drags the seek bar, the
 * seeking flag stops those refreshes; the seek happens on release. Access is decided against the
 * host ReadAudioActivity: isPlayBlocked stops most buttons without access, and updateCourseDetails
 * shows or hides the courseClose button using a cached purchase list. initEvents and bindPlayer
 * use bound views, so views must be bound before they run.
 */
package com.lorvetec.ylyk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.theme.LifecycleTracker;
import com.lorvetec.download.DownloadListener;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.ReadAudioActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.event.PlayStateEvent;
import com.lorvetec.ylyk.mediaplayer.AudioPlayer;
import com.lorvetec.ylyk.utils.time.DurationFormatter;
import com.lorvetec.ylyk.utils.network.NetworkUtil;
import com.lorvetec.ylyk.utils.ToastUtils;
import com.lorvetec.ylyk.view.AudioListDialog;
import com.lorvetec.ylyk.view.CircularLinesProgress;
import com.lorvetec.ylyk.view.dialog.AudioFreeDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

/**
 * Acts as the seek bar's listener, the player's download listener and a VLC media player event
 * listener, so one object handles user seeks and player callbacks.
 */
@NBSInstrumented
public class ReadAudioControlFragment extends YLBaseFragment implements SeekBar.OnSeekBarChangeListener, DownloadListener, MediaPlayer.EventListener {


    @Override
    public void onEvent(MediaPlayer.Event event) {
        // The parameter type assumes this listener only ever receives MediaPlayer events; any other
        // VLCEvent subtype would throw ClassCastException before this method runs.
        onPlayerEvent(event);

    }

    /**
     * The arguments Bundle is empty; all state comes in later through bindPlayer, setCourseList
     * and updateCourseDetails.
     */
    public static ReadAudioControlFragment newInstance() {
        Bundle args = new Bundle();
        ReadAudioControlFragment fragment = new ReadAudioControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only by bindPlayer and null until then, which is why the click and seek paths check it
     * before use.
     */
    private AudioPlayer player;

    /**
     * The player is stored even before the views exist, but the UI sync below runs only once the
     * seek bar is bound. initEvents calls this again, so a player bound early is still synced.
     */
    public void bindPlayer(AudioPlayer player) {
        this.player = player;
        if (seekbar != null) {
            this.player.setDownloadListener(this);
            boolean isPlaying = player.isPlaying();
            long nowlocation = player.getCurrentTime();
            long durtime = player.getDuration();

            // When the player does not yet report a length, the course's explain duration, read as
            // seconds, is used instead: "300" gives 300000 ms. Blank, "null" or unparsable text
            // leaves durtime unchanged.
            if (durtime <= 0 && courseDetails!=null) {
                if (courseDetails.getExplain_info()!=null && !"".equals(courseDetails.getExplain_info().getDuration()) && !"null".equals(courseDetails.getExplain_info().getDuration())) {
                    try {
                        durtime = Long.parseLong(courseDetails.getExplain_info().getDuration()) * 1000;
                    } catch (Exception e) {

                    }
                }
            }
            String time1 = DurationFormatter.format((int) (nowlocation));
            // Remaining time is duration minus position: with durtime 300000 and nowlocation
            // 60000, the label shows the format of 240000 ms.
            String time = DurationFormatter.format((int) (durtime - nowlocation));
            seekbar.setMax((int) durtime);
            seekbar.setProgress((int) nowlocation);
            remainTimeText.setText(time);
            nowTimeText.setText(time1);
            if (isPlaying) {
                pause.setImageResource(R.mipmap.course_play_plause);
            } else {
                pause.setImageResource(R.mipmap.course_play_play);
            }

            // Finds the index of the player's current speed in speedOptions and reapplies it so
            // the speed icon matches. A speed with no exact match leaves speedPos at 0, which
            // resets the player to 0.8f.
            float nowSpeed = player.getSpeed();
            int speedPos = 0;
            for (int i = 0; i < speedOptions.length; i++) {
                if (nowSpeed == speedOptions[i]) {
                    speedPos = i;
                }
            }
            // The loop index is below speedOptions.length (5), so this modulo keeps the index
            // unchanged.
            speedPos = speedPos % 5;
            player.setSpeed(speedOptions[speedPos]);
            playTimes.setImageResource(speedIcons[speedPos]);
        }


    }

    @Override
    public void initEvents() {
        // Registers this fragment for drag callbacks, then repeats bindPlayer so a player bound
        // before the views existed gets its UI synced now.
        seekbar.setOnSeekBarChangeListener(this);
        if (player != null) {
            bindPlayer(player);
        }
    }

    /**
     * Kept from bindViews so onDestroyView can release the view bindings.
     */
    Unbinder unbinder;

    @Override
    public void bindViews() {
        LifecycleTracker.getInstance().track(this.mRootView);
        // ButterKnife.bind builds ReadAudioControlFragment_ViewBinding, which fills the @BindView
        // fields below and routes clicks to onViewClicked.
        unbinder = ButterKnife.bind(this, this.mRootView);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_readaudiocontrol, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears every bound view field to null. After this, bindPlayer finds seekbar null and
        // skips its UI sync.
        unbinder.unbind();
    }

    @BindView(R.id.remain_time)
    TextView remainTimeText;
    @BindView(R.id.now_time)
    TextView nowTimeText;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.rel_seek)
    RelativeLayout relSeek;
    @BindView(R.id.play_list)
    ImageView playList;
    @BindView(R.id.play_back)
    ImageView playBack;
    @BindView(R.id.pause)
    ImageView pause;
    @BindView(R.id.course_close)
    ImageView courseClose;
    @BindView(R.id.play_go)
    ImageView playGo;
    @BindView(R.id.play_times)
    ImageView playTimes;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.progress_loading)
    CircularLinesProgress progressLoading;

    /**
     * Every button except course_close first asks isPlayBlocked and does nothing more when it
     * returns true, because that method has already shown the toast or dialog.
     */
    @OnClick({R.id.play_list, R.id.play_back, R.id.pause, R.id.course_close, R.id.play_go, R.id.play_times})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_list:
                if (isPlayBlocked()) {
                    return;
                }

                // Needs both a course list and a player. The dialog is shown first and then given
                // the list, the current index, the play mode and the play order.
                if (courseList != null && player != null) {
                    AudioListDialog dialog = new AudioListDialog();
                    dialog.show(getChildFragmentManager(), "");
                    dialog.setCourseList(courseList);
                    dialog.setCurrentIndex(player.getCurrentIndex());
                    dialog.setPlayMode(player.getPlayMode());
                    dialog.setPlayOrder(player.getPlayOrder());
                    dialog.setListener(new AudioListDialog.AudioListListener() {
                        @Override
                        public void onCourseSelected(int position) {
                            ((ReadAudioActivity) mActivity).selectCourse(position);
                            // A pick first tells the host activity, then restarts playback from
                            // that list position with the album's type id.
                            player.playCourseList(courseList, position, courseDetails.getBasic().getAlbum_type_id());
                        }

                        @Override
                        public void onPlayModeChanged(int position) {
                            player.setPlayMode(position);
                        }

                        @Override
                        public void onCourseListChanged(List<AlbumCourseListBean.CourseListBean> data, int selectPosition) {
                            player.updateCourseList(data, selectPosition);
                        }
                    });
                }
                break;
            case R.id.play_back:

                if (isPlayBlocked()) {
                    return;
                }
                // Skipping back needs at least 10 s already played: at 25000 ms the bar and the
                // player both move to 15000 ms. The bar is set first so the labels update straight
                // away through onProgressChanged.
                if (player != null && player.getCurrentMedia() != null && seekbar != null && player.getCurrentTime() >= 10 * 1000) {
                    seekbar.setProgress((int) (player.getCurrentTime() - 10 * 1000));

                    seekTo(player.getCurrentTime() - 10 * 1000);
                }
                break;
            case R.id.pause:
                if (isPlayBlocked()) {
                    return;
                }
                if (player == null) {
                    return;
                }
                // Pauses when playing, resumes when stopped. Both branches need a loaded media
                // item.
                if (player.isPlaying() && player.getCurrentMedia() != null) {
                    player.pause();
                } else if (!player.isPlaying() && player.getCurrentMedia() != null) {
                    // With the network check on, playback starts here only on Wi-Fi. On mobile
                    // data or with no connection, the PlayStateEvent is posted without playing, so
                    // a subscriber decides what to do.
                    if (YLApp.isNetworkCheckEnabled()) {
                        PlayStateEvent info = new PlayStateEvent();
                        if (NetworkUtil.isConnected(YLApp.getContext())) {
                            info.setConnected(true);
                            if (NetworkUtil.isWifi(YLApp.getContext())) {
                                player.play();
                                info.setMobileData(false);
                            } else {
                                info.setMobileData(true);
                            }
                        } else {
                            info.setConnected(false);
                        }
                        EventBus.getDefault().post(info);
                    } else {
                        player.setPlayWhenReady(true);
                        player.play();
                    }

                } else {
                    // Reached when no media is loaded; the toast asks the user to pick a course.
                    ToastUtils.show(mActivity, "请选择课程播放");
                }
                break;
            // Not gated by isPlayBlocked; it only shows the same message as the paytype 4 branch
            // of isPlayBlocked.
            case R.id.course_close:
                ToastUtils.show(mActivity, "付费课程，报名后即可畅听");
                break;
            case R.id.play_go:
                if (isPlayBlocked()) {
                    return;
                }
                if (player != null && player.getCurrentMedia() != null && seekbar != null) {
                    // Moves 10 s ahead of the current position: 25000 ms becomes 35000 ms, first
                    // on the bar, then in the player.
                    seekbar.setProgress((int) (player.getCurrentTime() + 10 * 1000));

                    seekTo(player.getCurrentTime() + 10 * 1000);
                }
                break;
            case R.id.play_times:
                if (isPlayBlocked()) {
                    return;
                }
                if (player != null) {
                    // Cycles to the next speed and wraps after the last: 1.25f (index 2) becomes
                    // 1.5f, 2.0f (index 4) becomes 0.8f. An unmatched speed counts as index 0, so
                    // the next speed is 1.0f.
                    float nowSpeed = player.getSpeed();
                    int speedPos = 0;
                    for (int i = 0; i < speedOptions.length; i++) {
                        if (nowSpeed == speedOptions[i]) {
                            speedPos = i;
                        }
                    }
                    speedPos = (speedPos + 1) % 5;
                    player.setSpeed(speedOptions[speedPos]);
                    playTimes.setImageResource(speedIcons[speedPos]);
                }
                break;
        }
    }

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so player progress events do not
     * fight the user's drag.
     */
    private boolean seeking = false;

    /**
     * Switches on the raw event type number and updates the bar, the play/pause icon and the
     * loading overlay for each handled type; other types are ignored.
     */
    public void onPlayerEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case 267:
                // progress is left alone while the user drags the seek bar
                if (!seeking && seekbar != null && player != null) {
                    long length = player.getDuration();
                    long timems = player.getCurrentTime();
                    // Stored before the positive check, so a zero or negative length also
                    // overwrites the field that the 265 case later shows as remaining time.
                    duration = length;
                    if (length > 0 && timems > 0) {
                        seekbar.setMax((int) length);
                        seekbar.setProgress((int) timems);
                        // When the player reports the whole file cached, the secondary (buffer)
                        // progress fills the whole bar.
                        if (player.isFullyCached()) {
                            seekbar.setSecondaryProgress((int) (length));
                        }
                    }
                }
                if (pause != null) {
                    pause.setImageResource(R.mipmap.course_play_plause);
                }
                rlLoading.setVisibility(View.GONE);
                break;
            case 266:
                if (pause != null) {
                    pause.setImageResource(R.mipmap.course_play_play);
                }
                rlLoading.setVisibility(View.GONE);
                break;
            case 260:
                if (pause != null) {
                    pause.setImageResource(R.mipmap.course_play_plause);
                    rlLoading.setVisibility(View.GONE);
                }
                break;
            case 259:
                // The spinner appears only if the player is currently playing.
                if (player.isPlaying()) {
                    rlLoading.setVisibility(View.VISIBLE);
                    progressLoading.start();
                }
                break;
            case 261:
                if (pause != null) {
                    pause.setImageResource(R.mipmap.course_play_play);
                    rlLoading.setVisibility(View.GONE);
                }
                break;
            case 262:
                if (pause != null) {
                    pause.setImageResource(R.mipmap.course_play_play);
                    rlLoading.setVisibility(View.GONE);
                }
                break;
            case 265:

                if (player != null) {
                    // Resets the display to the start: position 00, remaining equal to the last
                    // stored duration, which is the initial 100 ms if no 267 event has arrived
                    // yet.
                    pause.setImageResource(R.mipmap.course_play_play);
                    String time1 = DurationFormatter.format(0);
                    String time = DurationFormatter.format((int) duration);
                    nowTimeText.setText(time1);
                    remainTimeText.setText(time);
                    seekbar.setProgress(0);
                }
                break;
        }
    }

    /**
     * Stores the details for the duration fallbacks and isPlayBlocked, then sets courseClose
     * visibility. With access it is hidden; for paytype 4 it is shown unless a cached purchase
     * record for this album has an unparsable start time; other paytypes hide it.
     */
    public void updateCourseDetails(CourseDetailsBean courseDetails) {
        this.courseDetails = courseDetails;
        if (this.mActivity instanceof ReadAudioActivity) {
            if (((ReadAudioActivity) this.mActivity).hasAccess) {
                courseClose.setVisibility(View.GONE);
                return;
            } else {

                if (courseDetails.getBasic().getPaytype_id() == 4) {
                    // The purchased-album list is read from the local cache as a JSON array of
                    // AlbumMYPurchaseBean; no cache entry means the button is shown.
                    CacheDaoBean bean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                    if (bean != null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<AlbumMYPurchaseBean>>() {
                        }.getType();
                        List<AlbumMYPurchaseBean> data = gson.fromJson(bean.getData(), type);
                        for (AlbumMYPurchaseBean temp : data) {
                            // The first purchase whose album id equals this course's album id is
                            // kept. purchased is only ever set to true here, so it stays true for
                            // this fragment once set.
                            if (courseDetails.getBasic().getAlbum_id().equals(temp.getAlbum_id())) {
                                purchase = temp;
                                this.purchased = true;
                                break;
                            }
                        }
                        if (this.purchased) {
                            if (purchase != null) {
                                String startDate = purchase.getStart_time();
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy年MM月dd日");
                                try {
                                    // The start time is only parsed to check its format; the
                                    // converted text is not kept. A ParseException skips
                                    // setVisibility, so the button keeps its current state.
                                    formatter2.format(formatter.parse(startDate));
                                    courseClose.setVisibility(View.VISIBLE);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            courseClose.setVisibility(View.VISIBLE);
                        }
                    } else {
                        courseClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    courseClose.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Filled by updateCourseDetails; isPlayBlocked reads purchased to decide whether to show the
     * paid-course toast.
     */
    AlbumMYPurchaseBean purchase;
    boolean purchased;

    /**
     * Returns false only when the host is not a ReadAudioActivity or it has access. Otherwise the
     * result is true, even for a purchased paytype 4 album, which just skips the toast. With null
     * courseDetails it blocks without any message.
     */
    private boolean isPlayBlocked() {
        if (this.mActivity instanceof ReadAudioActivity) {
            ReadAudioActivity activity = (ReadAudioActivity) this.mActivity;
            if (activity.hasAccess) {
                return false;
            }
            if (courseDetails != null) {
                if (courseDetails.getBasic().getPaytype_id() == 4) {//付费专辑
                    if (!purchased) {
                        ToastUtils.show(this.mActivity, "付费课程，报名后即可畅听");
                    }
                } else {
                    // Non-paytype-4 courses open an AudioFreeDialog whose "type" argument carries
                    // a fixed label.
                    AudioFreeDialog dialog = new AudioFreeDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "添加学习管家");
                    dialog.setArguments(bundle);
                    dialog.show(activity.getSupportFragmentManager(), "");
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Parallel to speedIcons: the same index gives a playback rate and its button image, so both
     * arrays must keep five entries in matching order.
     */
    private float[] speedOptions = new float[]{
            0.8f,
            1.0f,
            1.25f,
            1.5f,
            2.0f,};
    private int[] speedIcons = new int[]{
            R.mipmap.play_button_0_8times,
            R.mipmap.play_button_1times,
            R.mipmap.play_button_1_25times,
            R.mipmap.play_button_1_5times,
            R.mipmap.play_button_2_0times,
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (player != null) {
            long timems = progress;
            String time1 = DurationFormatter.format((int) (timems));
            long duration = player.getDuration();
            if (courseDetails!=null) {
                if (courseDetails.getExplain_info()!=null && !"".equals(courseDetails.getExplain_info().getDuration()) && !"null".equals(courseDetails.getExplain_info().getDuration())) {
                    try {
                        duration = Long.parseLong(courseDetails.getExplain_info().getDuration()) * 1000;
                    } catch (Exception e) {

                    }
                }
            }
            String time = DurationFormatter.format((int) (duration - timems));
            nowTimeText.setText(time1);
            remainTimeText.setText(time);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Suspends progress updates from player events for the length of the drag.
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only on release, to the bar's final value in milliseconds.
        seeking = false;
        seekTo(seekBar.getProgress());
    }

    @Override
    public void onFileReceived(File file, String url, int progress) {

    }


    /**
     * Seeks the player, then sets the labels from the requested location rather than reading the
     * position back. The explain-duration fallback applies only when the player's duration is zero
     * or negative.
     */
    private void seekTo(long location) {
        if (player != null) {
            player.seekTo(location);
            long timems = location;
            String time1 = DurationFormatter.format((int) (timems));
            long duration = player.getDuration();
            if( duration <=0 && courseDetails!=null){
                if (courseDetails.getExplain_info()!=null && !"".equals(courseDetails.getExplain_info().getDuration()) && !"null".equals(courseDetails.getExplain_info().getDuration())) {
                    try {
                        duration = Long.parseLong(courseDetails.getExplain_info().getDuration()) * 1000;
                    } catch (Exception e) {

                    }
                }
            }
            String time = DurationFormatter.format((int) (duration - timems));
            nowTimeText.setText(time1);
            remainTimeText.setText(time);
        }
    }

    /**
     * Null until updateCourseDetails runs. The duration fallbacks check it, but the list dialog's
     * selection callback reads getBasic() from it directly.
     */
    private CourseDetailsBean courseDetails;
    private List<AlbumCourseListBean.CourseListBean> courseList;


    public void setCourseList(List<AlbumCourseListBean.CourseListBean> courseList) {
        this.courseList = courseList;
    }

    private AlbumCourseListBean albumCourseList;

    public void setAlbumCourseList(AlbumCourseListBean albumCourseList) {
        this.albumCourseList = albumCourseList;
    }

    /**
     * Last duration reported by a 267 player event, in milliseconds; read only when the 265 event
     * resets the labels.
     */
    private long duration = 100;
}
