/*
 * Shows the explanation page for one course from the CourseDetailsBean passed in through its
 * arguments. bindCourseData fills every section from that bean: cover, guide text, teacher,
 * background, knowledge extension, recommendations, vocabulary, paragraphs, like and share counts.
 * Paragraph highlighting and text size follow EventMessage codes delivered over EventBus, and
 * paragraph taps are posted back the same way. Leave messages for the course's first question are
 * fetched in pages of 10 through ClassifyHomePresenter, with the last loaded message id as the
 * cursor, and land in onResult. Likes go through AnswerPresenter, and the share button fetches
 * share data through CourseShareApi before opening a share dialog.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.theme.LifecycleTracker;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.activity.AudioAllTipsActivity;
import com.lorvetec.ylyk.activity.ImageViewZoomInActivity;
import com.lorvetec.ylyk.activity.MoreShowActivity;
import com.lorvetec.ylyk.activity.TeacherActivity;
import com.lorvetec.ylyk.activity.foreignmagazine.ClassifyHomePresenter;
import com.lorvetec.ylyk.activity.foreignmagazine.WriteLeaveMessageActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.adapter.CourseCatalogAdapter;
import com.lorvetec.ylyk.adapter.foreignmagazine.CourseLeaveMessageAdapter;
import com.lorvetec.ylyk.adapter.RecommendAdapter;
import com.lorvetec.ylyk.adapter.radiostation.WordCourseAdapter;
import com.lorvetec.ylyk.api.CourseShareApi;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.bean.CourseLeaveMessageBean;
import com.lorvetec.ylyk.bean.CourseShareBean;
import com.lorvetec.ylyk.contract.LeaveMessageContract;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.presenter.AnswerPresenter;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.view.dialog.CourseShareFriendDialog;
import com.lorvetec.ylyk.view.observablescrollview.ObservableNestedScrollView;
import com.lorvetec.ylyk.view.observablescrollview.ScrollViewCallbacks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the course explanation tab. It is both the checkbox listener for the like button
 * and the view that the presenters report back to. Its state lives in the ButterKnife-bound views,
 * the three list adapters, and the id, cursor and count fields below.
 */
@NBSInstrumented
public class CoursePlayExplainFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener
        , OnLoadMoreListener, LeaveMessageContract.View, MvpView {
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.tv_tips_num)
    TextView tvTipsNum;
    @BindView(R.id.iv_course_read)
    ImageView ivCourseRead;
    @BindView(R.id.ll_friends)
    LinearLayout llFriends;
    @BindView(R.id.rv_word)
    RecyclerView rvWord;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.iv_word_more_arrow)
    ImageView ivWordMoreArrow;
    @BindView(R.id.tv_word_more)
    TextView tvWordMore;
    @BindView(R.id.rc_word)
    RCRelativeLayout rcWord;
    @BindView(R.id.ll_word)
    LinearLayout llWord;
    @BindView(R.id.tv_source_name)
    TextView tvSourceName;
    @BindView(R.id.iv_source_headimg)
    CircleImageView ivSourceHeadimg;
    @BindView(R.id.rl_source)
    RelativeLayout rlSource;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.rv_leave_message)
    RecyclerView rvLeaveMessage;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    /**
     * Holds the binding made in onCreateView so onDestroyView can undo it.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.iv_guide_bg)
    ImageView ivGuideBg;
    @BindView(R.id.tv_guide_more)
    TextView tvGuideMore;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.llay_guide)
    LinearLayout llayGuide;
    @BindView(R.id.ll_content_info)
    LinearLayout llContentInfo;
    @BindView(R.id.tv_content_info)
    TextView tvContentInfo;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_friends_count)
    TextView tvFriendsCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_knowledge_extension)
    LinearLayout llKnowledgeExtension;
    @BindView(R.id.tv_knowledge_extension)
    TextView tvKnowledgeExtension;
    @BindView(R.id.webview_knowledge_extension)
    WebView webviewKnowledgeExtension;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.iv_teachaer_headimg)
    CircleImageView ivTeachaerHeadimg;
    @BindView(R.id.ll_recommend_title)
    LinearLayout llRecommendTitle;
    @BindView(R.id.icon_course_arrow_grey)
    ImageView iconCourseArrowGrey;
    @BindView(R.id.tv_teacher_more)
    TextView tvTeacherMore;
    @BindView(R.id.rl_write_leave_message)
    RelativeLayout rlWriteLeaveMessage;
    @BindView(R.id.tv_write_leave_message)
    TextView tvWriteLeaveMessage;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.ll_question_course)
    LinearLayout llQuestionCourse;
    @BindView(R.id.rc_friends)
    RCRelativeLayout rcFriends;
    @BindView(R.id.rc_like)
    RCRelativeLayout rcLike;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.rc_translate)
    RCRelativeLayout rcTranslate;
    @BindView(R.id.cb_like_state)
    CheckBox cbLikeState;
    @BindView(R.id.nestedScrollView)
    ObservableNestedScrollView nestedScrollView;
    @BindView(R.id.tv_question_course)
    TextView tvQuestionCourse;

    /**
     * Adapter for the paragraph list, created in initLeaveMessageList. The EventBus handler and
     * bindCourseData both call it, so it must exist before either runs.
     */
    private CourseCatalogAdapter paragraphAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Adapter for the leave messages. It stays null until the first page arrives in onResult, and
     * is replaced whenever a page arrives with lastMessageId at 0.
     */
    private CourseLeaveMessageAdapter leaveMessageAdapter;
    /**
     * Footer shown while more leave messages load. It is created in initViews before
     * bindCourseData, which sets its visibility.
     */
    private LoadingView loadingView;

    /**
     * User id read from preferences with "0" as the default. It is parsed with Long.parseLong when
     * a like is sent, so it must hold digits.
     */
    private String userId;
    /**
     * Id of the course's first question, used as the key for every leave-message page request. It
     * is only set when the course has at least one question.
     */
    private String questionId;
    private String courseId;
    private String courseTitle;
    private String albumId;
    private String albumTitle;

    /**
     * Paging cursor for leave messages: 0 asks for the first page, and otherwise it holds the id
     * of the last message already shown. onResult also reads it to choose between building a new
     * list and appending.
     */
    private int lastMessageId = 0;
    /**
     * Like total shown on the label. It is seeded from the bean and moved up or down by one on
     * each checkbox change, before the server reply arrives.
     */
    private int likeCount = 0;
    /**
     * 1 when the course is liked and 0 when not. This value is sent to the server and decides
     * whether onLikeUpdated rewrites the label.
     */
    private int likeState;
    private AnswerPresenter likePresenter;
    /**
     * Number of friend shares from the bean, formatted into the share button label.
     */
    private int friendsCount = 0;

    CourseDetailsBean courseDetails;
    WordCourseAdapter wordAdapter;
    /**
     * Vocabulary items shown in rvWord. When there are more than three, this becomes a subList
     * view of the first three items of the bean's list.
     */
    List<CourseDetailsBean.ExplainInfoBean.WordsBean> words;
    /**
     * The share dialog currently shown, kept so a repeated tap can dismiss and remove it before a
     * new one opens.
     */
    CourseShareFriendDialog shareDialog;
    /**
     * Sent as a string in the like request to label what kind of item is being liked.
     */
    private int likeType = 3;

    /**
     * Single dispatcher for the ButterKnife-bound clicks, switched on the view id. Every action
     * except the like toggle, guide expansion and translation toggle first passes through
     * checkLogin.
     */
    @OnClick({2131756361, 2131756363, 2131756412, 2131756414, 2131756229, 2131755456, 2131755459, 2131755423})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tips_num:
                // checkLogin returns true when the user is not logged in and the login screen was
                // opened, so the negated call means "only continue when logged in".
                if (!checkLogin(YLApp.isLogin())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAudio", true);
                    bundle.putString("courseId", courseId);
                    AudioAllTipsActivity.start(getActivity(), bundle);
                }
                break;
            case R.id.ll_friends:
                if (!checkLogin(YLApp.isLogin())) {
                    AnalyticsUtils.trackClick(view, "common_friendListen");
                    String coverUrl = "";
                    for (int i = 0; i < courseDetails.getBasic().getExt_cover_url().size(); i++) {
                        if (courseDetails.getBasic().getExt_cover_url().get(i).getType().equals("1_1")) {
                            coverUrl = courseDetails.getBasic().getExt_cover_url().get(i).getUrl();
                            break;
                        }
                    }

                    // Asks for this course's share data for the current month. The request runs on
                    // the io scheduler and delivers its result on the main thread, so
                    // onShareLoaded can touch views directly.
                    CourseShareApi api = ApiClient.getInstance().create(CourseShareApi.class);
                    // The month stamp is the year and month joined by a dash, with no day part.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    String time = sdf.format(new Date());
                    api.getFriendShare(courseId, time).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.Observer() {
                                @Override
                                public void onNext(Object object) {
                                    // The stream is raw, so each item is cast to CourseShareBean.
                                    // A different type would throw ClassCastException at this
                                    // point.
                                    CourseShareBean courseShareBean = (CourseShareBean) object;
                                    onShareLoaded(courseShareBean);
                                }

                                @Override
                                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                                }

                                // Opens the share dialog, then rewrites the share count label from
                                // friendsCount. Any failure is printed and swallowed so the click
                                // cannot crash the screen.
                                public void onShareLoaded(CourseShareBean bean) {
                                    try {
                                        share(bean);
                                        // Counts above 999 are shown in thousands with one
                                        // truncated decimal. For example, 1234 gives 1234/1000 = 1
                                        // and (1234%1000)/100 = 2, so the label shows 1.2k; 999 is
                                        // still shown in full.
                                        if (friendsCount > 999) {
                                            int shareCount1 = friendsCount / 1000;
                                            int shareCount2 = (friendsCount % 1000) / 100;
                                            tvFriendsCount.setText("请朋友听(" + shareCount1 + "." + shareCount2 + "k" + ")");
                                        } else {
                                            tvFriendsCount.setText("请朋友听(" + friendsCount + ")");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Network or parse failures only produce a short toast. No
                                    // dialog is opened and the label is left as it was.
                                    Toast.makeText(YLApp.getAppContext(), "服务器去学英语了", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                }
                break;
            case R.id.iv_course_img:
                if (!checkLogin(YLApp.isLogin())) {
                    if (courseDetails != null) {
                        String coverUrl = "";
                        // Picks the 16:9 cover to enlarge. The loop keeps the last matching entry,
                        // so [16_9 A, 1_1 B, 16_9 C] yields C, and with no match the url stays "".
                        List<CourseDetailsBean.BasicBean.ExtCoverUrlBean> coverUrlList = courseDetails.getBasic().getExt_cover_url();
                        if (coverUrlList != null && coverUrlList.size() > 0) {
                            for (CourseDetailsBean.BasicBean.ExtCoverUrlBean courseCover : coverUrlList) {
                                coverUrl = courseCover.getType().equals("16_9") ? courseCover.getUrl() : coverUrl;
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("image_url", coverUrl);
                        Intent intent = new Intent(getActivity(), ImageViewZoomInActivity.class);
                        intent.putExtra("bundle", bundle);
                        // Pairs the tapped image with its transition name so the zoom screen can
                        // animate from it as a shared element.
                        Pair<View, String> pair = new Pair<>(view, ViewCompat.getTransitionName(view));
                        ActivityOptionsCompat mActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
                        // Scene transitions with ActivityOptions exist only from Lollipop on;
                        // older devices start the zoom screen with the bundle and no animation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityCompat.startActivity(getActivity(), intent, mActivityOptions.toBundle());
                        } else {
                            ImageViewZoomInActivity.start(getActivity(), bundle);
                        }
                    }
                }
                break;
            case R.id.rc_like:
                // Flipping the checkbox here fires onCheckedChanged, so the whole like flow,
                // including the login and permission checks, runs from there.
                cbLikeState.setChecked(!cbLikeState.isChecked());
                break;
            case R.id.tv_write_leave_message://写留言
                // The message editor receives the album, course and question ids. questionId is
                // null when the course has no question, but the write box is hidden in that case.
                if (!checkLogin(YLApp.isLogin())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mAlbumId", albumId);
                    bundle.putString("mCourseId", courseId);
                    bundle.putString("mQuestionId", questionId);
                    WriteLeaveMessageActivity.start(getActivity(), bundle);
                }
                break;
            case R.id.tv_guide_more://展开精简
                // The tag is a Boolean set in bindCourseData, and true means the guide was cut to
                // 400 characters. The expand button is only made visible on that path, so the tag
                // is set whenever this runs.
                boolean flag = (boolean) tvGuide.getTag();
                // Expanding swaps in the full text and hides the expand button and its fade
                // background. No collapse path exists, so the expansion lasts until the view is
                // rebuilt.
                if (flag) {
                    tvGuide.setText(courseDetails.getBasic().getContent());
                    tvGuideMore.setVisibility(View.GONE);
                    ivGuideBg.setVisibility(View.GONE);
                    AnalyticsUtils.trackClick(view, "common_open_guide");
                    tvGuide.setSingleLine(false);
                    tvGuide.setTag(true);
                }
                break;
            case R.id.tv_translate://翻译
                if (paragraphAdapter != null) {
                    // The tag holds the current translation state set in initLeaveMessageList. The
                    // new state is its negation, and it is written back into the tag, the label,
                    // the adapter and preferences.
                    boolean switchStatus = !((boolean) tvTranslate.getTag());
                    // Persisting under COURSE_TRANSLATE_SWITCH makes the next course page open
                    // with the same choice, because initLeaveMessageList reads this key.
                    SpUtils.put(YLApp.getAppContext(), "COURSE_TRANSLATE_SWITCH", switchStatus); //保存开关状态

                    if (switchStatus) {
                        tvTranslate.setText("隐藏翻译");
                        tvTranslate.setTag(true);
                        paragraphAdapter.setTranslateEnabled(true);
                    } else {
                        tvTranslate.setText("显示翻译");
                        tvTranslate.setTag(false);
                        paragraphAdapter.setTranslateEnabled(false);
                    }

                    // Reports the new switch state as an analytics event. A JSON failure is
                    // printed and the toggle still takes effect.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        String statusStr = switchStatus ? "打开" : "关闭";
                        jsonObject.put("operation", statusStr);
                        AnalyticsUtils.trackEvent("translationSwitch", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * Receives EventMessage values on the main thread, as the annotation requests. Each code
     * reaches paragraphAdapter, so bindCourseData must have created it first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityToFragment(EventMessage message) {
        switch (message.getCode()) {
            case 40001:
                // The payload is an int position passed to the adapter's current-position setter.
                paragraphAdapter.setCurrentPosition((int) message.getData());
                break;
            case 40004:
                // The payload is an index into textSizes, so it must be 0, 1 or 2; any other value
                // throws ArrayIndexOutOfBoundsException. The same size is applied to the guide,
                // the background text, the paragraphs and the words.
                int sizeIndex = (int) message.getData();
                paragraphAdapter.setTextSizeIndex(sizeIndex);
                tvGuide.setTextSize(textSizes[sizeIndex]);
                tvContentInfo.setTextSize(textSizes[sizeIndex]);
                if (wordAdapter != null) {
                    // The word adapter receives the size value itself (12, 14 or 18), while the
                    // paragraph adapter above receives the index.
                    wordAdapter.setTextSizeIndex(textSizes[sizeIndex]);
                }
                break;
            case 98305:
                // Moves the adapter's playing marker to the int position carried by the event.
                paragraphAdapter.setPlayingPosition((int) message.getData());
                break;
            case 98306:
                // Makes the paragraph adapter redraw with its current state.
                paragraphAdapter.refresh();
                break;
        }
    }

    /**
     * The bean travels as a Serializable argument so the fragment can read it back in initViews
     * after being recreated.
     */
    public static CoursePlayExplainFragment newInstance(CourseDetailsBean courseDetailsBean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", courseDetailsBean);
        CoursePlayExplainFragment fragment = new CoursePlayExplainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onEventMessage(EventMessage event) {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_course_play_explain, container, false);
    }

    @Override
    protected void initViews() {
        userId = (String) SpUtils.get(getActivity(), "USER_ID", "0");
        likePresenter = new AnswerPresenter(this);
        courseDetails = (CourseDetailsBean) getArguments().getSerializable("bean");
        // Must run before bindCourseData, which fills recommendAdapter.
        initRecommendList();
        FragmentActivity activity = getActivity();
        // The scroll view reports scrolling to the hosting activity only when that activity
        // implements ScrollViewCallbacks; otherwise nothing is attached.
        if (activity instanceof ScrollViewCallbacks) {
            nestedScrollView.setScrollViewCallbacks((ScrollViewCallbacks) activity);
        }
        loadingView = new LoadingView(getActivity());
        swipe.setBottomView(loadingView);
        // Pull-to-refresh is turned off and the layout is used only for loading more leave
        // messages at the bottom.
        swipe.setEnableRefresh(false);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            // Load-more for leave messages. It stops the loading footer after 1600 ms, then asks
            // for the next page of 10, using the last shown message id as the cursor.
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                try {
                    if (swipe != null) {
                        swipe.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been destroyed during the delay. ButterKnife
                                // then clears swipe, and the runnable exits without touching
                                // anything.
                                if (swipe == null) {
                                    return;
                                }
                                swipe.finishLoadmore();
                                try {
                                    // If there is no adapter or no items, the lookup throws. The
                                    // catch below swallows it, so no request is sent.
                                    lastMessageId = leaveMessageAdapter.getData().get(leaveMessageAdapter.getItemCount() - 1).getId();
                                    ((ClassifyHomePresenter) presenter).loadLeaveMessages(ApiResult.tagOf(CoursePlayExplainFragment.this), Integer.parseInt(questionId), lastMessageId, 10);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1600);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs after every list and the footer exist, because bindCourseData fills them.
        bindCourseData();
        LifecycleTracker.getInstance().track(getView());
    }

    /**
     * Copies the bean into views and fields section by section. It does nothing when no bean was
     * passed, and later sections rely on ids set at the top, before initTeacherInfo and
     * initLeaveMessageList run.
     */
    private void bindCourseData() {
        if (courseDetails != null) {
            courseId = courseDetails.getBasic().getId();
            courseTitle = courseDetails.getBasic().getName();
            albumId = courseDetails.getBasic().getAlbum_id();
            albumTitle = courseDetails.getBasic().getAlbum_name();
            tvCourseName.setText(courseDetails.getBasic().getName());//课程名
            initTeacherInfo();
            // The source row is shown only when the bean has source info; its icon loads through
            // Glide with full disk caching.
            if (courseDetails.getBasic().getSource_info() != null) {
                rlSource.setVisibility(View.VISIBLE);
                tvSourceName.setText(courseDetails.getBasic().getSource_info().getName());
                Glide.with(this).asBitmap().load(courseDetails.getBasic().getSource_info().getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(ivSourceHeadimg);
            } else {
                rlSource.setVisibility(View.GONE);
            }
            // With no chosen notes, the count and arrow become INVISIBLE rather than GONE, so the
            // row keeps its layout space.
            if (courseDetails.getBasic().getChose_note_count() > 0) {   // 获取精彩笔记个数
                tvTipsNum.setText(courseDetails.getBasic().getChose_note_count() + "个学习笔记");
                tvTipsNum.setVisibility(View.VISIBLE);
                iconCourseArrowGrey.setVisibility(View.VISIBLE);
            } else {
                tvTipsNum.setVisibility(View.INVISIBLE);
                iconCourseArrowGrey.setVisibility(View.INVISIBLE);
            }
            //课程16:9封面图
            String coverUrl = "";
            // Picks the last cover entry of type 16_9, as the enlarge handler does; with no match,
            // Glide gets "".
            List<CourseDetailsBean.BasicBean.ExtCoverUrlBean> coverUrlList = courseDetails.getBasic().getExt_cover_url();
            if (coverUrlList != null && coverUrlList.size() > 0) {
                for (CourseDetailsBean.BasicBean.ExtCoverUrlBean courseCover : coverUrlList) {
                    coverUrl = courseCover.getType().equals("16_9") ? courseCover.getUrl() : coverUrl;
                }

            }
            try {
                // Sizes the cover to the screen width minus DensityUtils.dip2px(40), at a 335:188
                // ratio. For example, if that call returns 120 on a 1080-pixel screen, the width
                // is 960 and the height is 960*188/335 = 538.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCourseImg.getLayoutParams();
                DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int dp20 = DensityUtils.dip2px(40);
                int imgWidth = (screenWidth - dp20);
                int imgHeight = imgWidth * 188 / 335;
                lp.height = imgHeight;
                ivCourseImg.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(this).asBitmap().load(coverUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(ivCourseImg);//加载课程封面图

            String guideText = courseDetails.getBasic().getContent();//导语内容
            // The guide is hidden for null, empty and the literal text "null".
            if (!TextUtils.isEmpty(guideText) && guideText.length() > 0 && !guideText.equals("null")) {
                llayGuide.setVisibility(View.VISIBLE);
                // ITEM_TEXT_SIZE holds an index into textSizes, defaulting to 1, which is 14.
                int index = (int) SpUtils.get(getActivity(), "ITEM_TEXT_SIZE", 1);
                tvGuide.setTextSize(textSizes[index]);
                // Guides longer than 400 characters are cut to 400 plus "...", and the tag is set
                // to true so the expand button can restore the full text. A 401-character guide
                // therefore shows 403 characters until it is expanded.
                if (guideText.length() <= 400) {
                    tvGuideMore.setVisibility(View.GONE);
                    ivGuideBg.setVisibility(View.GONE);
                    tvGuide.setText(guideText);
                    tvGuide.setTag(false);
                } else {
                    tvGuideMore.setVisibility(View.VISIBLE);
                    ivGuideBg.setVisibility(View.VISIBLE);
                    tvGuide.setTag(true);
                    guideText = guideText.substring(0, 400) + "...";
                    tvGuide.setText(guideText);
                }
            } else {
                llayGuide.setVisibility(View.GONE);
            }
            // Called only after courseId and albumId are set, because initLeaveMessageList hands
            // both to the new paragraph adapter.
            initLeaveMessageList();

            //课程背景
            String content_info = courseDetails.getExplain_info().getExt_info();
            // The background section is shown only when ext_info is non-null and non-empty.
            if (content_info == null || "".equals(content_info)) {
                llContentInfo.setVisibility(View.GONE);
            } else {
                llContentInfo.setVisibility(View.VISIBLE);
                tvContentInfo.setText(courseDetails.getExplain_info().getExt_info());
            }

            try {
                // The knowledge extension is hidden when the expand info or its content is null or
                // empty. Errors while reading it are printed, and the section is left in whatever
                // state it had.
                if (courseDetails.getExplain_info().getExpand_info() == null || "".equals(courseDetails.getExplain_info().getExpand_info())
                        || courseDetails.getExplain_info().getExpand_info().getContent() == null || "".equals(courseDetails.getExplain_info().getExpand_info().getContent())) {
                    llKnowledgeExtension.setVisibility(View.GONE);
                } else {
                    llKnowledgeExtension.setVisibility(View.VISIBLE);
                    tvKnowledgeExtension.setText(courseDetails.getExplain_info().getExpand_info().getExpand_title());
                    // The HTML is loaded with a fixed base URL, so relative links and resources in
                    // the content resolve against that host.
                    webviewKnowledgeExtension.loadDataWithBaseURL("http://www.course-app.example", courseDetails.getExplain_info().getExpand_info().getContent(), "text/html", "UTF-8", "http://www.course-app.example");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            //推荐资源
            List<CourseDetailsBean.RecommendBean> recommendList = courseDetails.getRecommend();
            // Recommendations go into the adapter built in initRecommendList; an empty or null
            // list hides the whole section.
            if (recommendList == null || recommendList.size() == 0) {
                llRecommend.setVisibility(View.GONE);
            } else {
                llRecommend.setVisibility(View.VISIBLE);
                recommendAdapter.setData(recommendList);
                recommendAdapter.notifyDataSetChanged();
            }

            String likeCountStr = courseDetails.getExplain_info().getLike_count();//喜欢人数
            // The like row is visible in both branches. A missing, empty or "null" count shows 0
            // and leaves likeCount at its previous value.
            if (!TextUtils.isEmpty(likeCountStr) && likeCountStr.length() > 0 && !likeCountStr.equals("null")) {
                llLike.setVisibility(View.VISIBLE);
                likeCount = Integer.parseInt(likeCountStr);
                tvLikeNum.setText("喜欢(" + likeCount + ")");
            } else {
                tvLikeNum.setText("喜欢(0)");
                llLike.setVisibility(View.VISIBLE);
            }

            try {
                // The share count uses the same thousands format as the share callback; a count of
                // 0 or less shows the label with no number.
                if (courseDetails.getCourse_share().getCount() > 0) {//好友分享的个数
                    friendsCount = (int) courseDetails.getCourse_share().getCount();
                    if (friendsCount > 999) {
                        int shareCount1 = friendsCount / 1000;
                        int shareCount2 = (friendsCount % 1000) / 100;
                        tvFriendsCount.setText("请朋友听(" + shareCount1 + "." + shareCount2 + "k" + ")");
                    } else {
                        tvFriendsCount.setText("请朋友听(" + friendsCount + ")");
                    }
                } else {
                    tvFriendsCount.setText("请朋友听");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The stored like state is applied to the checkbox before the listener is attached
            // below. This way the initial setChecked does not send a like request or change
            // likeCount.
            if (courseDetails.getBasic().getIs_like()) {  // 是否喜欢过
                cbLikeState.setChecked(true);
                likeState = 1;
                rcLike.setStrokeColor(Color.parseColor("#E65C53"));
                tvLikeNum.setTextColor(Color.parseColor("#E65C53"));
            } else {
                cbLikeState.setChecked(false);
                likeState = 0;
                rcLike.setStrokeColor(Color.parseColor("#CCCCCC"));
                tvLikeNum.setTextColor(Color.parseColor("#999999"));
            }

            // Attaching only now means only later checkbox changes, from the user or from rc_like,
            // reach onCheckedChanged.
            cbLikeState.setOnCheckedChangeListener(this);

            List<CourseDetailsBean.QuestionBean> questionBeans = courseDetails.getQuestion();
            // Only the first question is used. Its id keys the first leave-message request, which
            // is sent with the cursor reset to 0, and load-more is enabled; with no question, the
            // message list, write box and load-more are all turned off.
            if (questionBeans.size() > 0) {
                llQuestionCourse.setVisibility(View.VISIBLE);
                questionId = questionBeans.get(0).getId();
                tvQuestionCourse.setText(questionBeans.get(0).getTitle());
                //加载问题留言
                lastMessageId = 0;
                ((ClassifyHomePresenter) presenter).loadLeaveMessages(ApiResult.tagOf(this), Integer.parseInt(questionId), lastMessageId, 10);
                swipe.setEnableLoadmore(true);
                loadingView.setVisibility(View.VISIBLE);

            } else {
                llQuestionCourse.setVisibility(View.GONE);
                rlWriteLeaveMessage.setVisibility(View.GONE);
                rvLeaveMessage.setVisibility(View.GONE);
                swipe.setEnableLoadmore(false);
                loadingView.setVisibility(View.GONE);
            }

            // With more than three words, the list starts collapsed to three and the expand row is
            // shown; with three or fewer, the expand row is hidden.
            words = courseDetails.getExplain_info().getWords();  // 生词短句
            if (words != null && words.size() > 0) {
                if (words.size() > 3) {
                    rcWord.setVisibility(View.VISIBLE);
                    tvWordMore.setVisibility(View.VISIBLE);
                    ivWordMoreArrow.setVisibility(View.VISIBLE);
                    words = words.subList(0, 3);
                } else {
                    rcWord.setVisibility(View.GONE);
                    tvWordMore.setVisibility(View.GONE);
                    ivWordMoreArrow.setVisibility(View.GONE);
                }
                rvWord.setLayoutManager(new LinearLayoutManager(YLApp.getAppContext()));
                wordAdapter = new WordCourseAdapter(R.layout.item_course_play_word, words);
                rvWord.setAdapter(wordAdapter);

                // Toggles between three words and the full list. An item count of exactly three is
                // read as collapsed. For example, with 5 words the first tap shows 5 and the next
                // shows 3 again.
                rcWord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (wordAdapter != null) {
                            if (courseDetails.getExplain_info().getWords().size() > 2) {
                                if (wordAdapter.getItemCount() == 3) { //展开
                                    wordAdapter.setNewData(courseDetails.getExplain_info().getWords());
                                    tvWordMore.setText("收起");
                                    ivWordMoreArrow.setImageResource(R.mipmap.icon_arrow_green_up);
                                    AnalyticsUtils.trackClick(view, "common_open_words");
                                } else {//收起
                                    tvWordMore.setText("展开全部");
                                    ivWordMoreArrow.setImageResource(R.mipmap.icon_arrow_green_down);
                                    wordAdapter.setNewData(courseDetails.getExplain_info().getWords().subList(0, 3));
                                    AnalyticsUtils.trackClick(view, "common_close_words");
                                }
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            } else {
                llWord.setVisibility(View.GONE);
            }

            // Serializes the paragraphs and looks for the vocabulary heading marker. If the
            // paragraphs already contain it, the separate word block is hidden; otherwise the
            // block is shown only when words exist. Both branches hand explain info to the
            // paragraph adapter.
            try {
                List<CourseDetailsBean.ExplainInfoBean.ParagraphBean> paragraphBeans = courseDetails.getExplain_info().getParagraph();
                Gson gson = new Gson();
                String data = !(gson instanceof Gson) ? gson.toJson(paragraphBeans)
                        : NBSGsonInstrumentation.toJson(gson, paragraphBeans);
                if (data.contains("▍生词好句")) {
                    paragraphAdapter.setExplainInfo(courseDetails.getExplain_info());
                    llWord.setVisibility(View.GONE);
                } else {
                    paragraphAdapter.setExplainInfo(courseDetails.getExplain_info());
                    if (words != null && words.size() > 0) {
                        llWord.setVisibility(View.VISIBLE);
                    } else {
                        llWord.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets up the recommendation list. Taps are routed by the item's turn url: app QR links go to
     * a course player, an album list or a web page, other http(s) links open a web page, and
     * anything else shows a format error toast.
     */
    private void initRecommendList() {
        rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecommend.setItemAnimator(new DefaultItemAnimator());
        recommendAdapter = new RecommendAdapter(getActivity());
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int p) {
                List<CourseDetailsBean.RecommendBean> recommendList = recommendAdapter.getData();
                if (recommendList != null) {
                    String url = recommendList.get(p).getTurnurl();
                    try {
                        // Links under the app's QR endpoint carry query parameters. type chooses
                        // the target, and courseId or albumId names it.
                        if (url.contains("https://api.course-app.example/qrcode")) {
                            Uri myUri = Uri.parse(url);
                            String type = myUri.getQueryParameter("type");
                            // Both "normal" and "brutal" open the player with a one-course list
                            // whose only entry is the courseId parameter, starting at position 0.
                            if ("normal".equals(type)) {
                                Intent intent = new Intent(getActivity(), AudioPlayActivity.class);
                                AlbumCourseListBean albumCourseListBean = new AlbumCourseListBean();
                                List<AlbumCourseListBean.CourseListBean> courseList = new ArrayList<>();
                                AlbumCourseListBean.CourseListBean courseListBean = new AlbumCourseListBean.CourseListBean();
                                courseListBean.setCourse_id(myUri.getQueryParameter("courseId"));
                                courseList.add(courseListBean);
                                albumCourseListBean.setCourse_list(courseList);
                                intent.putExtra("courseDetailsBean", albumCourseListBean);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            } else if ("brutal".equals(type)) {
                                Intent intent = new Intent(getActivity(), AudioPlayActivity.class);
                                AlbumCourseListBean albumCourseListBean = new AlbumCourseListBean();
                                List<AlbumCourseListBean.CourseListBean> courseList = new ArrayList<>();
                                AlbumCourseListBean.CourseListBean courseListBean = new AlbumCourseListBean.CourseListBean();
                                courseListBean.setCourse_id(myUri.getQueryParameter("courseId"));
                                courseList.add(courseListBean);
                                albumCourseListBean.setCourse_list(courseList);
                                intent.putExtra("courseDetailsBean", albumCourseListBean);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            } else {
                                // This local albumId shadows the field. A missing, empty or "null"
                                // value falls back to opening the link as a web page.
                                String albumId = myUri.getQueryParameter("albumId");
                                if (!"".equals(albumId) && !"null".equals(albumId) && albumId != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("albumId", Integer.parseInt(albumId));
                                    try {
                                        bundle.putString("albumTitle", courseDetails.getBasic().getAlbum_name());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    bundle.putBoolean("QRScanner", true);
                                    AlbumCourseListActivity.start(getActivity(), bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("title", "英语学堂");
                                    MoreShowActivity.start(getActivity(), bundle);
                                }
                            }
                        } else if (url.contains("http://") || url.contains("https://")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", "英语学堂");
                            MoreShowActivity.start(getActivity(), bundle);
                        } else {
                            Toast.makeText(getActivity(), "格式错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "格式错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Despite the name, this mainly builds the paragraph list. It creates paragraphAdapter, passes
     * it the course and album ids, the permission flag and the explain info, and decides whether
     * the translation switch appears.
     */
    private void initLeaveMessageList() {
        nestedScrollView.setNestedScrollingEnabled(true);
        rvLeaveMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        paragraphAdapter = new CourseCatalogAdapter(getActivity());
        recyclerview.setAdapter(paragraphAdapter);
        // The paragraph list does not scroll on its own, so the outer nested scroll view moves it
        // with the rest of the page.
        recyclerview.setNestedScrollingEnabled(false);
        paragraphAdapter.setMode(0);
        paragraphAdapter.setOnItemSelectedListener(paragraphListener);
        paragraphAdapter.setCourseId(courseId);
        paragraphAdapter.setAlbumId(albumId);
        paragraphAdapter.setPermissions(hasPermissions());
        if (courseDetails.getExplain_info().getParagraph() != null) {
            paragraphAdapter.setExplainInfo(courseDetails.getExplain_info());
        }

        try {
            List<CourseDetailsBean.ExplainInfoBean.ParagraphBean> paragraphList = courseDetails.getExplain_info().getParagraph();
            boolean isShow = false;
            // The switch is shown if any paragraph's zhContent is not "". A null zhContent also
            // counts, because "".equals(null) is false.
            for (int i = 0; i < paragraphList.size(); i++) {
                if (!"".equals(paragraphList.get(i).getZhContent())) {
                    isShow = true;
                    break;
                }
            }
            if (isShow) {
                rcTranslate.setVisibility(View.VISIBLE);
                // Restores the last choice saved by the translation toggle, defaulting to hidden.
                boolean switchState = (boolean) SpUtils.get(YLApp.getAppContext(), "COURSE_TRANSLATE_SWITCH", false);
                if (switchState) {
                    tvTranslate.setText("隐藏翻译");
                    tvTranslate.setTag(true);
                    paragraphAdapter.setTranslateEnabled(true);
                } else {
                    tvTranslate.setText("显示翻译");
                    tvTranslate.setTag(false);
                    paragraphAdapter.setTranslateEnabled(false);
                }
            } else {
                rcTranslate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerview.setAdapter(paragraphAdapter);
    }

    /**
     * Shows the teacher name and avatar when teacher info exists; both open the teacher screen.
     * The avatar falls back to a local placeholder while loading or on error.
     */
    private void initTeacherInfo() {
        if (courseDetails.getExplain_info().getTeacher_info() != null) {
            tvTeacherName.setVisibility(View.VISIBLE);
            ivTeachaerHeadimg.setVisibility(View.VISIBLE);
            tvTeacherName.setText(courseDetails.getExplain_info().getTeacher_info().getName());
            Glide.with(this).asBitmap().load(courseDetails.getExplain_info().getTeacher_info().getAvatar_url()).placeholder(R.mipmap.icon_hepburn).error(R.mipmap.icon_hepburn).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(ivTeachaerHeadimg);
            tvTeacherName.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (courseDetails != null) {
                        try {
                            String teacherId = courseDetails.getExplain_info().getTeacher_info().getId();
                            Bundle bundle = new Bundle();
                            // The teacher id must parse as an int. A bad id is printed and the
                            // screen is not opened.
                            bundle.putInt("teacherId", Integer.parseInt(teacherId));
                            TeacherActivity.start(getActivity(), bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ivTeachaerHeadimg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (courseDetails != null) {
                        try {
                            String teacherId = courseDetails.getExplain_info().getTeacher_info().getId();
                            Bundle bundle = new Bundle();
                            bundle.putInt("teacherId", Integer.parseInt(teacherId));
                            TeacherActivity.start(getActivity(), bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            tvTeacherName.setVisibility(View.GONE);
            ivTeachaerHeadimg.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the bean and its basic info exist and is_permissions is non-zero. The
     * paragraph adapter and the like handler both rely on it.
     */
    private boolean hasPermissions() {
        boolean result = false;
        if (courseDetails != null && courseDetails.getBasic() != null && courseDetails.getBasic().getIs_permissions() != 0) {
            result = true;
        }
        return result;
    }

    /**
     * Paragraph taps are not handled here. The position is posted on EventBus with code 40005 for
     * another subscriber to act on.
     */
    CourseCatalogAdapter.OnItemSelectedListener paragraphListener = new CourseCatalogAdapter.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int position) {
            EventBus.getDefault().post(new EventMessage<>(40005, position));
        }
    };

    /**
     * The base class gets its presenter from createPresenter, and the casts to
     * ClassifyHomePresenter elsewhere depend on this type.
     */
    protected ClassifyHomePresenter newPresenter() {
        return new ClassifyHomePresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Receives presenter results by code. Code 10 carries a CourseLeaveMessageBean page, and code
     * 11 marks that no more pages exist.
     */
    @Override
    public void onResult(ApiResult apiResult) {
        switch (apiResult.code) {
            case 10:
                try {
                    CourseLeaveMessageBean courseLeaveMessageBean = (CourseLeaveMessageBean) apiResult.data;
                    List<CourseLeaveMessageBean.ListBean> leaveMessageList = courseLeaveMessageBean.getList();
                    // The first page, marked by cursor 0 or by no adapter yet, builds a new
                    // adapter with an empty-state view. Later pages are appended, and empty ones
                    // are skipped.
                    if (leaveMessageAdapter == null || lastMessageId == 0) {
                        leaveMessageAdapter = new CourseLeaveMessageAdapter(R.layout.item_course_leave_message, leaveMessageList);
                        // The empty view is inflated with no parent, so the adapter supplies the
                        // layout params when it places the view.
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_comments, null, false);
                        ImageView imageView = (ImageView) view.findViewById(R.id.image);
                        imageView.setImageResource(R.mipmap.empty_leave_message_icon);
                        TextView textView = (TextView) view.findViewById(R.id.text_content);
                        textView.setText("暂无精选留言");
                        textView.setTextColor(Color.parseColor("#00C0AD"));
                        leaveMessageAdapter.setEmptyView(view);
                        rvLeaveMessage.setAdapter(leaveMessageAdapter);
                    } else {
                        if (leaveMessageList.size() > 0) {
                            leaveMessageAdapter.addData(leaveMessageList);
                            leaveMessageAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Tells the adapter's load-more module to stop asking. A null adapter throws here, and
            // the catch swallows it.
            case 11:
                try {
                    leaveMessageAdapter.getLoadMoreModule().loadMoreEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(String tag) {

    }

    /**
     * Adapter-driven load-more. It takes the cursor from the item at getItemCount()-2 and requests
     * the next 10 messages; any failure is printed and no request is sent.
     */
    @Override
    public void onLoadMore() {
        try {
            lastMessageId = leaveMessageAdapter.getData().get(leaveMessageAdapter.getItemCount() - 2).getId();
            ((ClassifyHomePresenter) presenter).loadLeaveMessages(ApiResult.tagOf(this), Integer.parseInt(questionId), lastMessageId, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the ButterKnife fields to the view built by the base class, so fields are set before
     * the fragment's later lifecycle calls use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Destroys the WebView so it releases its resources, then unbinds, which clears every bound
     * field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webviewKnowledgeExtension != null) {
            webviewKnowledgeExtension.destroy();
        }
        unbinder.unbind();
    }

    /**
     * Text sizes in sp selected by index. Index 0 is 12, 1 is 14 and 2 is 18, and any other index
     * is out of range.
     */
    int[] textSizes = {
            12,
            14,
            18,
    };

    /**
     * Returns true when the user is not logged in, after opening the login screen, so callers read
     * true as "stop here".
     */
    public boolean checkLogin(boolean login) {
        if (!login) {
            LoginActivity.open(getActivity(), null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces any open share dialog with a new one for this course and fills in the title, link
     * and description. The thumbnail is set later, once Glide resolves the cover.
     */
    private void share(CourseShareBean data) {
        // A dialog that is still added is dismissed and removed first, so repeated taps never
        // stack two dialogs.
        if (shareDialog != null && shareDialog.isAdded()) {
            shareDialog.dismiss();
            getFragmentManager().beginTransaction().remove(shareDialog).commit();
        }
        shareDialog = CourseShareFriendDialog.newInstance();
        shareDialog.show(getFragmentManager(), "courseShareFriendDialog");
        String picUrl = data.getCover_url();
        // Downloads the cover as a file using the application context, so the load does not depend
        // on this fragment's lifecycle. It sets the local file path on success and the raw cover
        // url on failure.
        Glide.with(YLApp.getAppContext()).asFile()
                .load(picUrl)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> glideAnimation) {
                        shareDialog.setThumbPath(resource.getAbsolutePath());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        shareDialog.setThumbPath(data.getCover_url());
                        super.onLoadFailed(errorDrawable);
                    }
                });
        shareDialog.setCourseInfo(courseId, courseTitle);
        shareDialog.setTitle(data.getTitle());
        shareDialog.setWebpageUrl(data.getLink());
        // An empty guide text is replaced with a fixed promotional line as the description.
        if ("".equals(courseDetails.getBasic().getContent())) {
            shareDialog.setDescription("限量5个名额，立即领取");
        } else {
            shareDialog.setDescription(courseDetails.getBasic().getContent());
        }
    }

    /**
     * Handles every like checkbox change. Logged-in users with permissions get an optimistic count
     * and colour change and a server request. Everyone else has the box forced back to unchecked.
     */
    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        YLApp app = (YLApp) YLApp.getAppContext();
        if (YLApp.isLogin()) {
            if (hasPermissions()) {
                // The tip dialog is shown only the first time a permitted user toggles like,
                // tracked by the IS_FRIST_LIKE preference.
                boolean first = (boolean) SpUtils.get(getActivity(), "IS_FRIST_LIKE", true);
                if (first) {
                    SpUtils.put(getActivity(), "IS_FRIST_LIKE", false);
                    showFirstLikeTip();
                }
                if (courseDetails != null && courseDetails.getExplain_info() != null) {
                    // The count moves before the server answers. For example, a stored 12 becomes
                    // 13 on check and returns to 12 on uncheck; onLikeUpdated then writes it to
                    // the label.
                    if (b) {
                        likeCount++;
                        likeState = 1;
                        rcLike.setStrokeColor(Color.parseColor("#E65C53"));
                        tvLikeNum.setTextColor(Color.parseColor("#E65C53"));
                    } else {
                        likeCount--;
                        likeState = 0;
                        rcLike.setStrokeColor(Color.parseColor("#CCCCCC"));
                        tvLikeNum.setTextColor(Color.parseColor("#999999"));
                    }
                    // The course id is sent in two argument positions, and both it and userId must
                    // parse as long values.
                    likePresenter.like(true, likeState, Long.parseLong(userId), Long.parseLong(courseId), likeType + "", Long.parseLong(courseId));
                }
                AnalyticsUtils.trackClick(compoundButton, "common_like");
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            } else {
                // Forcing the box unchecked re-enters this method with false. That second pass
                // runs this branch again, but the box is already false, so no further callback
                // follows.
                compoundButton.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        } else {
            // Not logged in: the box is cleared and a toast is shown. The re-entrant call sees an
            // unchanged state and does not repeat the toast.
            compoundButton.setChecked(false);
            Toast.makeText(app, "请先登录", Toast.LENGTH_SHORT).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        }
    }

    /**
     * Cancelable one-button dialog telling the user where liked courses can be found.
     */
    private void showFirstLikeTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());//实例化
        builder.setMessage("喜欢的课程可到 我→我的空间 中查看");
        builder.setCancelable(true);
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.create().show();
    }

    @Override
    public void onRefreshEvent(String tag) {

    }


    @Override
    public void onCourseDetailsLoaded(CourseDetailsBean detailsBean, boolean isCanceled) {

    }

    @Override
    public void onCourseDetailsUpdated(CourseDetailsBean detailsBean, boolean isCanceled) {

    }

    /**
     * Called after the like request. It writes the optimistic likeCount to the label for states 1
     * and 0, while the colours were already updated in onCheckedChanged.
     */
    @Override
    public void onLikeUpdated(Object tag) {
        if (likeState == 1) { //点击喜欢
            tvLikeNum.setText("喜欢(" + likeCount + ")");
        } else if (likeState == 0) {
            tvLikeNum.setText("喜欢(" + likeCount + ")");
        }
    }
}
