/*
 * Shows one course as a RecyclerView of paragraphs, with a clock-in button in the header and a
 * like checkbox, like count and friend-share entry in the footer. showCourseDetails may run before
 * or after initViews: it always stores the details, and initViews replays them once the views
 * exist. A click on the clock-in button fetches share data, downloads the cover with Glide and
 * sends a webpage message through the WX API. When a matching String event later arrives on the
 * EventBus, wxShare posts the clock-in to the server. The learned-calendar result can set
 * learnedEnough, which also unlocks clock-in. EventBus registration happens in bindAndRegister and
 * is undone in onDestroyView.
 */
package com.lorvetec.ylyk.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.ReadAudioActivity;
import com.lorvetec.ylyk.adapter.ReadAudioCourseAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AudioContBean;
import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.bean.CourseShareBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.bean.LearnCalendarListBean;
import com.lorvetec.ylyk.bean.PersonalTipsForTimeBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.network.like.CommentLikeApi;
import com.lorvetec.ylyk.network.like.CommentLikeClient;
import com.lorvetec.ylyk.network.like.LikeCallback;
import com.lorvetec.ylyk.presenter.user.UserInfoPresenter;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.api.CourseShareApi;
import com.lorvetec.ylyk.api.PayUpdateApi;
import com.lorvetec.ylyk.helper.AudioPlayerHelper;
import com.lorvetec.ylyk.mediaplayer.AudioPlayer;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.wxapi.ThumbUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.ToastUtils;
import com.lorvetec.ylyk.utils.network.NetworkUtil;
import com.lorvetec.ylyk.view.dialog.CourseShareFriendDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

@NBSInstrumented
public class ReadAudioFragment extends YLBaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CareContract.LearnCalendarView, LikeCallback, MediaPlayer.EventListener {

    /**
     * Set by bindAndRegister and released in onDestroyView, so bindAndRegister must have run
     * before the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ReadAudioCourseAdapter courseAdapter;
    /**
     * The adapter is built on this same list, so showCourseDetails clears and refills it in place
     * and then only calls notifyDataSetChanged. setDownloadIcon also walks it to resize text.
     */
    List<AudioContBean> paragraphs = new ArrayList<>();

    private TextView clockInText;

    private CheckBox likeCheckBox;
    private LinearLayout friendsLayout;
    private TextView likeCountText;
    /**
     * Holds the last value given to showCourseDetails, even if that call came before the views
     * existed; the click, like and share handlers read it.
     */
    private CourseDetailsBean courseDetails;
    private String pendingCourseId;
    /**
     * Like count kept locally and changed before the server answers; likeState is 1 for liked and
     * 0 for not liked and is passed to changeLike.
     */
    private int likeCount;
    private int likeState;
    CommentLikeApi likePresenter;
    /**
     * Sent to changeLike as its decimal string, "3".
     */
    private int likeType = 3;
    private String courseId;
    private String albumId;
    private AudioPlayer audioPlayer;
    private AudioPlayerHelper noteManager;
    /**
     * Gates the server clock-in call in wxShare. Both the clock-in click and the sending of a
     * timeline share set it to true, and no shown code sets it back to false.
     */
    private boolean clockInRequested;
    CourseShareFriendDialog shareDialog;
    private UserInfoPresenter calendarPresenter;
    /**
     * Set by onCalendarLoaded once listening reaches four tenths of the course duration. It lets
     * clock-in go ahead even when YLApp.isTodayLearned is false.
     */
    boolean learnedEnough = false;

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // The parameter type assumes every event from this listener is a MediaPlayer.Event;
        // onPlayerEvent ignores all of them.
        onPlayerEvent(event);
    }

    /**
     * Carries no arguments; the course shown comes from a later call to showCourseDetails.
     */
    public static ReadAudioFragment newInstance() {
        Bundle args = new Bundle();

        ReadAudioFragment fragment = new ReadAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        courseAdapter = new ReadAudioCourseAdapter(paragraphs);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated with a null parent, so the layout_ attributes on the header's root are not
        // applied here; the adapter attaches the view itself.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_read_audio_header, null, false);
        clockInText = (TextView) headerView.findViewById(R.id.learn_update_click);
        clockInText.setOnClickListener(this);
        courseAdapter.setHeaderView(headerView);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_read_audio_like, null, false);
        likeCheckBox = (CheckBox) footView.findViewById(R.id.cb_like_state);
        likeCountText = (TextView) footView.findViewById(R.id.tv_like_num);

        friendsLayout = (LinearLayout) footView.findViewById(R.id.ll_friends);
        friendsLayout.setOnClickListener(this);

        courseAdapter.setFooterView(footView);
        // Must exist before the text-select listener set in showCourseDetails can run, because
        // that listener reads and saves notes through it.
        noteManager = new AudioPlayerHelper(mContext);
        recyclerView.setAdapter(courseAdapter);
        // onCheckedChanged sends like changes through this client; its callbacks come back to
        // onFinished.
        likePresenter = new CommentLikeClient(this);
        // If showCourseDetails ran before the views existed, its list and like steps were skipped
        // because courseAdapter was null; this replays them now that the views exist.
        if (courseDetails != null) {
            showCourseDetails(courseDetails);
        }
        updateClockInButton();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every change of scroll state posts EventMessage 69635 on the default bus;
                // onScrolled adds nothing to the superclass.
                EventBus.getDefault().post(new EventMessage<>(69635));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Results come back through onCalendarLoaded, and failures come back through onError.
        calendarPresenter = new UserInfoPresenter(this);
        // Builds the start date from the current GMT+08:00 calendar. MONTH is zero-based, hence
        // the +1, and neither month nor day is zero-padded, so month index 2 and day 5 end the
        // string in "-3-5".
        Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int s_year = startCal.get(Calendar.YEAR);
        int s_month = startCal.get(Calendar.MONTH) + 1;
        int s_date = startCal.get(Calendar.DAY_OF_MONTH);
        String startDate = s_year + "-" + s_month + "-" + s_date;
        calendarPresenter.loadLearnCalendar("2", startDate);
    }
    /**
     * Runs on the main thread for each TextSizeEvent and passes the new size to every paragraph
     * that has a size-change callback; paragraphs without one are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDownloadIcon(ReadAudioActivity.TextSizeEvent m) {
        for (int i = 0; i < paragraphs.size(); i++) {
            if (paragraphs.get(i).getChangeTextSize()!= null) {
                paragraphs.get(i).getChangeTextSize().onchangeSize(m.getTextSize());
            }
        }
    }
    /**
     * Both branches set the same text and leave the button enabled. Only the selected state
     * differs: it is true when today is learned or learnedEnough is set.
     */
    private void updateClockInButton() {
        if (YLApp.isTodayLearned() || learnedEnough) {
            clockInText.setText("打卡");
            clockInText.setEnabled(true);
            clockInText.setSelected(true);
        } else {
            clockInText.setText("打卡");
            clockInText.setEnabled(true);
            clockInText.setSelected(false);
        }
    }

    /**
     * Dispatches on four exact String payloads from the bus; any other String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxShare(String str) {
        if ("打卡成功".equals(str)) {
            if (clockInRequested) {
                // The server gets epoch seconds (milliseconds / 1000). The GMT+08:00 zone does not
                // change getTimeInMillis, which is zone-independent. The request runs on the IO
                // scheduler and its result arrives on the main thread.
                ApiClient.getInstance().create(PayUpdateApi.class).clockIn(Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).getTimeInMillis() / 1000).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<List<Object>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<Object> value) {
                        Toast.makeText(YLApp.getInstance(), "打卡成功", Toast.LENGTH_SHORT).show();
                        // Records the clock-in in YLApp and also under a per-day preference key.
                        // The "刷新打卡弹框" branch reads that key so it does not show the bottom bar
                        // again the same day. The key's date uses the device's default time zone,
                        // not GMT+08:00.
                        YLApp.setClockedIn(true);
                        String id = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        SpUtils.put(YLApp.getInstance(), "THIS_PLAY_TIME_LOCAL" + id, true);
                        // The bottom bar is hidden only when the host is a ReadAudioActivity;
                        // other hosts are left untouched.
                        if (getActivity() != null) {
                            FragmentActivity activity = getActivity();
                            if (activity instanceof ReadAudioActivity) {
                                ((ReadAudioActivity) activity).learnUpdateBottom.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure only shows a toast; YLApp state and the preference flag stay
                        // unchanged.
                        Toast.makeText(YLApp.getInstance(), "服务器去学英语了", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        } else if ("刷新打卡按钮".equals(str)) {
            updateClockInButton();
        } else if ("刷新打卡弹框".equals(str)) {
            // Exits if the user already clocked in. Otherwise the activity's bottom bar appears
            // only when today counts as learned and today's local flag is still false.
            if (YLApp.isClockedIn()){
                return;
            }
            String id = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            boolean isClockPlay = (boolean) SpUtils.get(YLApp.getInstance(), "THIS_PLAY_TIME_LOCAL" + id, false);
            if (YLApp.isTodayLearned() && !isClockPlay) {
                pendingCourseId = courseId;
                if (getActivity() != null) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ReadAudioActivity) {
                        ((ReadAudioActivity) activity).learnUpdateBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if ("暴虐打卡点击".equals(str)) {
            // Works like the clock-in button but checks only YLApp.isTodayLearned, not
            // learnedEnough, and leaves clockInRequested unchanged.
            if (NetworkUtil.isConnected(YLApp.getInstance())) {
                if (YLApp.isTodayLearned() ) {
                    fetchAndShare(courseId);
                } else {
                    ToastUtils.show(YLApp.getInstance(), "今天学完这节课，就可以打卡了");
                }
            } else {
                ToastUtils.show(YLApp.getInstance(), "请检查网络设置后重试");
            }
        }
    }

    @Override
    public void bindAndRegister() {
        // Paired with unbind and the unregister call in onDestroyView.
        unbinder = butterknife.ButterKnife.bind(this, mActivity);
        // Registering lets setDownloadIcon and wxShare receive events. EventBus throws if the same
        // object is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_readaudio, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recyclerView reference.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void onPlayerEvent(MediaPlayer.Event event) { }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    /**
     * Stores the details, rebuilds the paragraph list, restores like state and course ids,
     * installs the note listener and sets the friend-share visibility. The list and like steps run
     * only once initViews has created the adapter.
     */
    public void showCourseDetails(CourseDetailsBean courseDetails) {
        this.courseDetails = courseDetails;
        try {
            // Courses with is_permissions 0 get a disabled, unselected clock-in button.
            // Exceptions, for example from a missing basic block, are printed and the rest still
            // runs.
            if (courseDetails.getBasic().getIs_permissions() == 0) {
                clockInText.setText("打卡");
                clockInText.setEnabled(false);
                clockInText.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (courseAdapter != null) {
            paragraphs.clear();
            if (courseDetails != null && courseDetails.getExplain_info() != null && courseDetails
                    .getExplain_info().getParagraph() != null) {
                for (int i = 0; i < courseDetails.getExplain_info().getParagraph().size(); i++) {
                    final CourseDetailsBean.ExplainInfoBean.ParagraphBean paragraphBean = courseDetails
                            .getExplain_info().getParagraph().get(i);
                    // Paragraphs of type "text" become view type 16; every other paragraph type
                    // becomes 32.
                    if (paragraphBean.getType().equals("text")) {
                        AudioContBean audioContBean = new AudioContBean();
                        audioContBean.setParagraphBean(paragraphBean);
                        audioContBean.setType(16);
                        paragraphs.add(audioContBean);
                    } else {
                        AudioContBean audioContBean = new AudioContBean();
                        audioContBean.setParagraphBean(paragraphBean);
                        audioContBean.setType(32);
                        paragraphs.add(audioContBean);
                    }

                }
            }
            courseAdapter.notifyDataSetChanged();
            // The listener is detached so that the setChecked calls below do not run
            // onCheckedChanged. That method would otherwise change the count and send a like
            // request. It is reattached afterwards.
            likeCheckBox.setOnCheckedChangeListener(null);
            try {
                // A like count that cannot be parsed, including null, falls back to 0.
                likeCount = Integer.parseInt(courseDetails.getBasic().getLike_count());
            } catch (Exception e) {
                likeCount = 0;
            }
            likeCountText.setText(likeCount + "赞");
            if (courseDetails.getBasic().getIs_like()) {
                likeCheckBox.setChecked(true);
            } else {
                likeCheckBox.setChecked(false);
            }
            likeCheckBox.setOnCheckedChangeListener(this);
            // These ids are captured for the note listener, like requests and both share flows.
            courseId = courseDetails.getBasic().getId();
            albumId = courseDetails.getBasic().getAlbum_id();
            courseAdapter.setTextSelectListener(new ReadAudioCourseAdapter.TextSelectListener() {
                @Override
                public void onTextSelected(String content) {
                    // Appends the selected text to any existing note for this course on a new
                    // line; for example, note "a" plus selection "b" saves "a\nb". With no note or
                    // empty content, the selection is saved alone.
                    PersonalTipsForTimeBean.InfoListBean.NoteAnswerListBean noteAnswer
                            = noteManager.getNote(courseId);
                    if (null != noteAnswer) {
                        if (!TextUtils.isEmpty(noteAnswer.getContent()) && noteAnswer
                                .getContent().length() > 0) {
                            String colneNote = noteAnswer.getContent() + "\n" + content;
                            noteManager.saveNote(colneNote, courseId, albumId);
                        } else {
                            noteManager.saveNote(content, courseId, albumId);
                        }
                    } else {
                        noteManager.saveNote(content, courseId, albumId);
                    }
                    Toast.makeText(mContext, "已添加到笔记", Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (null != courseDetails) {
            YLApp app = (YLApp) YLApp.getInstance();
            // Changes visibility only for a logged-in user with user info. It is shown whenever
            // VIP data exists; otherwise isPermitted decides. In all other cases the current
            // visibility is kept.
            if (YLApp.isLogin()) {
                IndexUserInfoBean userInfo = YLApp.getUserInfo();
                if (userInfo != null) {
                    if (userInfo.getVipdata() != null) {
                        friendsLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (isPermitted()) {
                            friendsLayout.setVisibility(View.VISIBLE);
                        } else {
                            friendsLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Missing details or a missing basic block count as not permitted.
     */
    private boolean isPermitted() {
        if (courseDetails == null || courseDetails.getBasic() == null) {
            return false;
        }
        return courseDetails.getBasic().getIs_permissions() != 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only when explain_info is present. The count changes before the request is sent;
        // for example, 10 becomes 11 and shows "11赞" when checked, then goes back to 10 when
        // unchecked.
        if (null != courseDetails && null != courseDetails.getExplain_info()) {
            if (isChecked) {
                likeCount++;
                likeState = 1;
            } else {
                likeCount--;
                likeState = 0;
            }
            if (likeState == 1) {
                likeCountText.setText(likeCount + "赞");
                Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
            } else if (likeState == 0) {
                likeCountText.setText(likeCount + "赞");
                Toast.makeText(mContext, "取消点赞", Toast.LENGTH_SHORT).show();
            }
            // Sends the user id and course id parsed as longs, along with the course id string and
            // likeType as "3".
            likePresenter.changeLike(likeState, Long.parseLong(UserSession.getUserId()), courseId, "" + likeType,
                    Long.parseLong(courseId));
        }
        // Tracking runs whether or not the guard above passed.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Nothing happens after a like request finishes; the locally changed count is kept whatever
     * the outcome.
     */
    @Override
    public void onFinished() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This enter call pairs with onClickEventExit at the end and brackets the whole switch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_friends:
                AnalyticsUtils.trackEvent(mActivity, "common_friendListen");
                String shareThumbPath = "";
                for (int i = 0; i < courseDetails.getBasic().getExt_cover_url().size(); i++) {
                    if (courseDetails.getBasic().getExt_cover_url().get(i).getType().equals("1_1")) {
                        shareThumbPath = courseDetails.getBasic().getExt_cover_url().get(i).getUrl();
                        break;
                    }
                }
                // Asks for the friend-share data for this course and the current yyyy-MM month. A
                // result opens the share dialog through share(CourseShareBean); exceptions there
                // are printed, and a request failure shows a toast.
                CourseShareApi s_courseShareApi = ApiClient.getInstance().create(CourseShareApi.class);
                String courseMonthTime = new SimpleDateFormat("yyyy-MM").format(new Date());
                s_courseShareApi.getFriendShare(courseId, courseMonthTime).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread()).subscribe(new io.reactivex.Observer<CourseShareBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(CourseShareBean value) {
                        try {
                            share(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(YLApp.getInstance(), "服务器去学英语了", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case R.id.learn_update_click:
                // Set before the network and learned checks, so it stays true even when those
                // checks stop the share.
                clockInRequested = true;
                if (NetworkUtil.isConnected(YLApp.getInstance())) {
                    if (YLApp.isTodayLearned()  || learnedEnough) {
                        fetchAndShare(courseId);
                        try {
                            // Attaches course and album properties, then tracks the clock event;
                            // any JSON or null-detail exception is printed and skipped.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("courseID", courseDetails.getBasic().getCourse_id());
                            jsonObject.put("courseTitle", courseDetails.getBasic().getName());
                            jsonObject.put("albumTitle", courseDetails.getBasic().getAlbum_name());
                            jsonObject.put("albumID", courseDetails.getBasic().getAlbum_id());
                            AnalyticsUtils.setEventProperties(mActivity, jsonObject);
                            AnalyticsUtils.trackEvent(mActivity,"common_clock");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.show(YLApp.getInstance(), "今天学完这节课，就可以打卡了");
                    }
                } else {
                    ToastUtils.show(YLApp.getInstance(), "请检查网络设置后重试");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Dismisses and removes any previous dialog that is still added, then shows a fresh one.
     * Title, link, course info and description are set right after show, while the thumbnail path
     * comes later from Glide.
     */
    private void share(final CourseShareBean s_courseShareBean) {
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            getFragmentManager().beginTransaction().remove(shareDialog).commit();
        }
        shareDialog = CourseShareFriendDialog.newInstance();
        shareDialog.show(getFragmentManager(), "courseShareFriendDialog");
        String url_str = s_courseShareBean.getCover_url();
        // Downloads the cover to a file and passes its path to the dialog; on failure the dialog
        // gets the cover URL string instead.
        Glide.with(YLApp.getInstance()).asFile().load(url_str).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> glideAnimation) {
                shareDialog.setThumbPath(resource.getAbsolutePath());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                shareDialog.setThumbPath(s_courseShareBean.getCover_url());
                super.onLoadFailed(errorDrawable);
            }
        });
        shareDialog.setTitle(s_courseShareBean.getTitle());
        shareDialog.setWebpageUrl(s_courseShareBean.getLink());
        shareDialog.setCourseInfo(courseId, courseDetails.getBasic().getName());
        // Only an exactly empty content string uses the fixed description; other content, null
        // included, goes to the else branch.
        if ("".equals(courseDetails.getBasic().getContent())) {
            shareDialog.setDescription("限量5个名额，立即领取");
        } else {
            shareDialog.setDescription(courseDetails.getBasic().getContent());
        }
    }

    /**
     * Fetches clock-in share data for the course and current yyyy-MM month and downloads its
     * cover. It then sends a webpage message with the share title, link and a fixed description to
     * the timeline scene. Failures of the request show a toast, and exceptions in onNext are
     * printed.
     */
    private void fetchAndShare(String courseId) {
        ApiClient.getInstance().create(CourseShareApi.class).getClockInShare(courseId, new SimpleDateFormat("yyyy-MM").format(new Date())).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                .mainThread()).subscribe(new io.reactivex.Observer<CourseShareBean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onNext(CourseShareBean s_courseShareBean) {
                try {
                    String url_str = s_courseShareBean.getCover_url();
                    final String title = s_courseShareBean.getTitle();
                    final String desc = "学无用的英文，做自由的灵魂，和友邻一起睁眼看世界";
                    final String link = s_courseShareBean.getLink();
                    Glide.with(YLApp.getInstance()).asFile().load(url_str).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> glideAnimation) {
                            String path = resource.getAbsolutePath();
                            share(path, title, link);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            share(null, title, link);
                        }

                        // Each thumbnail comes from decoding the downloaded file, or the launcher
                        // icon when the download failed. It is scaled to 150x150 with filtering,
                        // and the full-size bitmap is recycled once the scaled copy exists.
                        private void share(String path, String title, String link) {
                            WXMediaMessage msg = new WXMediaMessage();
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = link;
                            msg.mediaObject = webpage;
                            msg.title = title;
                            msg.description = desc;
                            Bitmap thumb = null;
                            if (path == null) {
                                Bitmap thumbBmp = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.ic_launcher);
                                Bitmap scaledthumb = Bitmap.createScaledBitmap(thumbBmp, 150, 150,
                                        true);
                                thumbBmp.recycle();
                                thumb = scaledthumb;
                            } else {
                                Bitmap thumbBmp = NBSBitmapFactoryInstrumentation.decodeFile(path);
                                Bitmap scaledthumb = Bitmap.createScaledBitmap(thumbBmp, 150, 150,
                                        true);
                                thumbBmp.recycle();
                                thumb = scaledthumb;
                            }
                            // The scaled thumbnail is converted to bytes through ThumbUtils and
                            // placed in the message.
                            msg.thumbData = ThumbUtils.bmpToByteArray(thumb, true);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction id is "music" followed by the current milliseconds,
                            // so a clock reading of 1000 gives "music1000".
                            req.transaction = buildTransactionId("music");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            IWXAPI mWXApi = ((YLApp) YLApp.getInstance()).getWxApi();
                            mWXApi.sendReq(req);
                            // Marks the request so that the next "打卡成功" event makes wxShare post
                            // the clock-in to the server.
                            clockInRequested = true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(YLApp.getInstance(), "服务器去学英语了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A null type gives only the millisecond count, with no prefix.
     */
    private String buildTransactionId(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * isSuccess is ignored. The loop finds the entry for courseId and computes listening progress
     * in whole tenths with integer division: 120 listen units over a duration of 300 gives 4 and
     * sets learnedEnough, while 119 gives 3 and does not. It stops at the first qualifying entry.
     * A null courseId matches nothing.
     */
    @Override
    public void onCalendarLoaded(LearnCalendarListBean s_data, boolean isSuccess) {

        if (s_data != null) {
            List<LearnCalendarListBean.CourseListBean> list = s_data.getCourse_list();
            if (list != null && list.size()> 0 ) {
                for (int i = 0; i < list.size(); i++) {
                    LearnCalendarListBean.CourseListBean courseListBean = list.get(i);
                    if (courseListBean.getCourse_id().equals(courseId)) {
                        // listen progress in tenths of the course duration
                        int percent = (courseListBean.getCourse_listen_times() * 10 / (Integer.parseInt(courseListBean.getDuration())));
                        if(percent >= 4){
                            learnedEnough = true;
                            updateClockInButton();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Calendar failures are ignored, so learnedEnough keeps its current value.
     */
    @Override
    public void onError(String errorMsg) {

    }
}
