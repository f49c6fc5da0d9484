/*
 * Shows a lesson's explanation inside AudioPlayActivity as one RecyclerView fed by a vlayout
 * DelegateAdapter: a head item, the paragraph items and a foot item, followed by optional
 * word-sentence, related-course and interaction cards. initView builds the layout manager and the
 * three fixed adapters. initData then takes the lesson from the activity, and bindCourseData fills
 * those adapters after applying lock, font-size and translation state to the beans. The activity
 * keeps the text in step with playback by calling highlightParagraph, resumePendingHighlight,
 * clearWordSelection and resetLottie; these share pendingPosition, savedPosition, resetPending and
 * scrollEnabled to delay or replay a highlight. Interaction data comes in through an EventBus
 * subscriber method and is kept in pendingInteraction until course data has been bound.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
import com.lorvetec.ylyk.beans.Leson.ExplainBean;
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.Leson.RelationBean;
import com.lorvetec.ylyk.beans.Leson.WordSentenceChildBean;
import com.lorvetec.ylyk.beans.Leson.WordSentenceFatherBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.SmoothScrollLayoutManager;
import com.lorvetec.ylyk.managers.VideoPlayer;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.OnItemClickListener;
import com.lorvetec.ylyk.module.courseAudioPlay.learn.originalCourse.OriginalCourseActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.MediaConfigHelper;
import com.lorvetec.ylyk.utils.TextHelper;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.AttachButton;
import com.lorvetec.ylyk.widget.CustomTextView;
import com.lorvetec.ylyk.widget.CustomVideoView;
import com.lorvetec.ylyk.widget.VBaseAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnFragment extends BaseFragment {
    @BindView(R.id.rv_main_learn)
    RecyclerView rvMain;
    /**
     * Host activity, cast in initView; every navigation, login, purchase and word-card action is
     * sent to it.
     */
    private AudioPlayActivity activity;
    /**
     * When true, a highlight for paragraph order 0 near the start of the audio is only recorded in
     * savedPosition and does not scroll. resumePendingHighlight sets it to false before it replays
     * that position.
     */
    private boolean scrollEnabled = true; //控制是否允许系统自动滚动
    /**
     * Animation view captured from the last word-sentence click, kept so resetLottie can stop and
     * rewind it.
     */
    private LottieAnimationView lottieView;
    /**
     * Set by resetLottie so that the next highlightParagraph call only records its paragraph in
     * savedPosition and then clears the flag.
     */
    private boolean resetPending;
    /**
     * Interaction list received before course data was bound; initData turns it into cards once
     * binding is done.
     */
    private InteractionHomeListBean pendingInteraction;
    private SmoothScrollLayoutManager layoutManager;
    @BindView(R.id.iv_write_interaction)
    AttachButton ivWriteInteraction;
    private VBaseAdapter<ExplainBean> headAdapter;
    private VBaseAdapter<ExplainDetailBean> contentAdapter;
    private VBaseAdapter<ExplainBean> footAdapter;
    private DelegateAdapter delegateAdapter;
    private LessonDetailBean.DataBean dataBean;
    /**
     * Audio length taken from the explanation bean during binding and exposed through
     * getAudioFileMs.
     */
    private long audioFileMs;
    /**
     * Text view that holds the word currently shown in a word card; its selection is cleared when
     * another view is chosen or the card is dismissed.
     */
    private CustomTextView selectedWordView;
    /**
     * True until the first real highlight, which may jump straight to the paragraph instead of
     * scrolling smoothly.
     */
    private boolean initialScroll = true;
    /**
     * Paragraph view with an active text selection; it is cleared when the highlighted paragraph
     * changes.
     */
    private CustomTextView selectedExplainView;
    private CustomVideoView videoView;
    private ExplainBean explain;
    private List<ExplainDetailBean> explainDetails;
    private List<WordSentenceChildBean> wordSentences;
    private VBaseAdapter wordSentenceAdapter;
    /**
     * Paragraph index that playback reached while a word card was showing, or -1.
     * clearWordSelection replays it.
     */
    private int pendingPosition = -1;
    /**
     * Paragraph index that was recorded but not highlighted because of the start-of-audio rule or
     * resetPending, or -1. resumePendingHighlight replays it.
     */
    private int savedPosition = -1; //缓存跳过高亮的段落位置
    private String courseGoodsId;
    private String courseTitle;
    /**
     * Set when applyMediaConfig is called before explain is bound; bindCourseData then runs it
     * once and clears the flag.
     */
    private boolean pendingMediaConfig;
    /**
     * One-shot one-second countdown that is restarted each time scrolling goes idle and cancelled
     * when dragging starts, so the write-interaction button comes back only after the list has
     * been still for a full second.
     */
    private CountDownTimer scrollVisibilityTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            // The button is never brought back for downloaded lessons, which matches
            // bindCourseData hiding it for them.
            if (ivWriteInteraction != null && courseData != null && !courseData.isDownload()) {
                ivWriteInteraction.setScrollVisible(true);
            }
        }
    };
    /**
     * Lesson bound by bindCourseData. It stays null until then, and several methods return early
     * or defer on that null.
     */
    private LessonDetailBean.DataBean courseData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_learn_layout;
    }

    @Override
    protected void initView() {
        try {
            // The cast throws if the fragment is hosted by any other activity, and the catch below
            // reports it.
            activity = (AudioPlayActivity) getActivity();
            // The pool limits are keyed by 0 to 3, which match the second constructor argument
            // given to the head, content, foot and word-sentence adapters. So only one head or
            // foot view and up to five content or sentence views are kept for reuse.
            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
            pool.setMaxRecycledViews(0, 1);
            pool.setMaxRecycledViews(1, 5);
            pool.setMaxRecycledViews(2, 1);
            pool.setMaxRecycledViews(3, 5);

            // The string and the 6 dp value are passed to SmoothScrollLayoutManager as they stand;
            // that class decides how they position the target item.
            layoutManager = new SmoothScrollLayoutManager(context, "TOP_TOP", DensityUtils.dp2px(6));
            // The same layout manager goes to the DelegateAdapter and to the RecyclerView, which
            // vlayout needs to lay out the sub-adapters as one list.
            delegateAdapter = new DelegateAdapter(layoutManager, true);
            rvMain.setLayoutManager(layoutManager);
            rvMain.setRecycledViewPool(pool);
            rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);

                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                // Scrolling stopped: start the delay before showing the button,
                                // and pause a playing video if its view has left the usable screen
                                // area.
                                scrollVisibilityTimer.start();
                                checkPlayerVisibility(recyclerView);
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                // Dragging cancels any pending reveal, so the button stays hidden
                                // for as long as the user scrolls.
                                scrollVisibilityTimer.cancel();
                                if (courseData != null && !courseData.isDownload())
                                    ivWriteInteraction.setScrollVisible(false);
                                break;
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
            // Adapters added to the DelegateAdapter keep their order on screen. The head item sits
            // at position 0, so paragraph i is at position i + 1, which smoothScrollToItem and
            // highlightParagraph depend on.
            headAdapter = new VBaseAdapter<ExplainBean>(context, 0)
                    .setLayout(R.layout.item_explain_course_head)
                    .setLayoutHelper(new LinearLayoutHelper())
                    .setHolder(CourseHeadHolder.class)
                    .setOnItemChildClickListener((OnItemClickListener<ExplainBean>) (view, position, bean) -> onHeadClick(view, position, bean));


            contentAdapter = new VBaseAdapter<ExplainDetailBean>(context, 1)
                    .setLayout(R.layout.item_explain_course_detail)
                    .setLayoutHelper(new LinearLayoutHelper())
                    .setHolder(CourseContentHolder.class)
                    .setOnItemChildClickListener((OnItemClickListener<ExplainDetailBean>) (view, position, bean) -> onContentClick(view, position, bean));

            footAdapter = new VBaseAdapter<ExplainBean>(context, 2)
                    .setLayout(R.layout.item_explain_course_foot)
                    .setLayoutHelper(new LinearLayoutHelper())
                    .setHolder(CourseFootHolder.class)
                    .setOnItemChildClickListener((OnItemClickListener<ExplainBean>) (view, position, bean) -> onFootClick(view, position, bean));

            delegateAdapter.addAdapter(headAdapter);
            delegateAdapter.addAdapter(contentAdapter);
            delegateAdapter.addAdapter(footAdapter);

            rvMain.setAdapter(delegateAdapter);

            // Applied here, before any course data exists, so the floating button follows the
            // saved preference from the first frame. bindCourseData hides it afterwards for
            // downloaded lessons.
            applyCommentFloatVisibility();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void onHeadClick(View view, int position, ExplainBean bean) {
        switch (view.getId()) {
            case R.id.iv_section_comment:
                delegateAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_section_setting:
                showSkinPopup();
                break;
            case R.id.tv_translation:
                // Flips the cached preference rather than the bean's flag, so the preference stays
                // the source of truth and is written back by applyShowChinese.
                boolean showChinese = !(Boolean) CacheStore.getUserValue("showChinese", false);
                applyShowChinese(showChinese);
                delegateAdapter.notifyDataSetChanged();
                // Reads bean.isShowChinese after applyShowChinese has updated explain, so when the
                // head bean is explain the tracked value is the new state.
                SensorsTracker.trackCourseTranslation(courseGoodsId, courseTitle, bean.isShowChinese() ? "是" : "否");
                break;
        }
    }

    private void onContentClick(View view, int position, ExplainDetailBean bean) {
        switch (view.getId()) {
            case R.id.tv_content:
                // A null bean on the content text means the click is a share request, and the text
                // view's share content goes to the activity.
                if (bean == null) {
                    CustomTextView shareView = ((CustomTextView) view);
                    activity.showShareContent(shareView.getShareContent());
                    return;
                }
                CustomTextView textView = ((CustomTextView) view);
                // A selected view with no share request is recorded as the active selection, and a
                // different earlier selection is cleared first. Otherwise the tap opens a word
                // card.
                if (textView.isSelected() && !textView.isShareRequested()) {
                    if (selectedExplainView != null && !view.equals(selectedExplainView)) {
                        selectedExplainView.clearSelectionState();
                    }
                    selectedExplainView = textView;
                } else {
                    showWordCard(textView, bean.getDetailId());
                }
                break;
            case R.id.player_video:
                // Kept so getVideoView can return the player from the last video item the user
                // touched.
                videoView = (CustomVideoView) view;
                break;
            case R.id.cstv_buy_course_mz://去登录
            case R.id.cstv_buy_course:
                activity.jumpToLogin("otherLogin");
                break;
            case R.id.tv_buy_course:
                activity.buyCourse();
                break;
            case R.id.ll_audio_lock:
                // Uses explain rather than bean, so a locked player blocks seeking from every
                // paragraph.
                if (explain.isPlayerLocked()) {
                    return;
                }
                if (!UserSession.isLogin()) {
                    activity.jumpToLogin("otherLogin");
                    return;
                }
                // Clears the current flag on every paragraph before setting it on the clicked one,
                // so only one paragraph is marked current.
                for (ExplainDetailBean detailBean : explainDetails) {
                    detailBean.setCurrent(false);
                }
                bean.setCurrent(true);
                // Seeks to the start time of the paragraph at the clicked position. This relies on
                // that position being the index into explainDetails.
                MediaPlayManager.INSTANCE.seekAndResume(explainDetails.get(position).getAudioStartMs());
                delegateAdapter.notifyDataSetChanged();
                activity.showQuickPlayer();
                break;
        }
    }

    private void onFootClick(View view, int position, ExplainBean bean) {
        switch (view.getId()) {
            case R.id.tv_background_more:
                WebViewActivity.open(context, bean.getKnowledgeExpandUrl(), true);
                break;
            case R.id.tv_original_text:
                Intent intent = new Intent(context, OriginalCourseActivity.class);
                intent.putExtra("ArticleTitle", bean.getArticleTitle());
                intent.putExtra("ArticleAuthor", bean.getArticleAuthor());
                intent.putExtra("ArticleContent", bean.getArticleContent());
                startActivity(intent);
                break;
        }
    }

    //    自定义的滚到指定位置的方法
    private void smoothScrollToItem(int position) {
        // Adds 1 because the single head item comes before the paragraphs. For example, paragraph
        // 0 scrolls to adapter position 1.
        layoutManager.smoothScrollToPosition(rvMain, new RecyclerView.State(), position + 1);
    }

    //设置是否显示中译文
    private void applyShowChinese(boolean b) {
        // Saves the choice and copies it onto the head bean and onto every paragraph bean, so
        // holders can read it straight from their own data.
        CacheStore.putUserValue("showChinese", b);
        explain.setShowChinese(b);
        for (ExplainDetailBean detailBean : explain.getExplainDetail()) {
            detailBean.setShowChinese(b);
        }
    }

    private void showSkinPopup() {
        activity.showSkinPopMessage(context.getString(R.string.text_skin_mode));
    }

    /**
     * 显示字义卡片
     *
     * @param selectedWord 选中单词所在的文本控件
     * @param detailId     段落id
     */
    private void showWordCard(CustomTextView selectedWord, String detailId) {
        // A new word card discards any highlight that was held back while an earlier card was
        // open.
        pendingPosition = -1;
        if (selectedWordView != null && !selectedWord.equals(selectedWordView)) {
            selectedWordView.clearSelectionState();
        }
        selectedWordView = selectedWord;
        WordSentenceChildBean childBean = null;
        // For a word marked as a good-sentence word, finds the sentence entry whose word and
        // paragraph id both match the tap. The loop stops at the first match.
        if (selectedWordView.isClickWordGoodSentence())
            for (WordSentenceChildBean bean : wordSentences) {
                if (selectedWordView.getClickWord().equals(bean.getStrageWord()) &&
                        bean.getDetailId().equals(detailId)) {
                    childBean = bean;
                    break;
                }
            }

        // A good-sentence word with no matching entry opens no card and loses its selection. Any
        // other word opens the card, with a null entry for plain words.
        if (selectedWordView.isClickWordGoodSentence() && childBean == null) {
            selectedWordView.clearSelectionState();
        } else {
            // The literal "3" is passed to the activity as given, together with the tap's vertical
            // position and the paragraph id.
            activity.showWordCard(selectedWordView.getClickWord(), selectedWordView.getClickY(), selectedWordView.isClickWordGoodSentence(),
                    selectedWordView.isShareRequested(), childBean, "3", detailId);
        }
    }

    private void checkPlayerVisibility(RecyclerView recyclerView) {
        try {
            if (recyclerView == null || recyclerView.getChildCount() <= 0) return;
            // Only a playing video is checked; the loop below decides whether to pause it.
            if (VideoPlayer.INSTANCE.isPlaying()) {
                boolean release = true;
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    CustomVideoView playerView = recyclerView.getChildAt(i).findViewById(R.id.player_video);
                    // If the only visible child has no player, release stays true and the video is
                    // paused.
                    if (playerView == null && recyclerView.getChildCount() == 1)
                        break;
                    if (playerView != null && playerView.getVisibility() != View.GONE) {
                        Rect rect = new Rect();
                        playerView.getGlobalVisibleRect(rect);
                        // Each visible player overwrites release, so the last one found decides.
                        // Pause happens when its bottom is at or above the top of the screen, or
                        // within 103 dp of the screen's bottom edge. For example, on a 2000 px
                        // screen with a bottom of 1950 and 103 dp equal to 309 px, 50 < 309 and
                        // the video pauses.
                        release = rect.bottom <= 0 ||
                                DensityUtils.getScreenHeight(context) - rect.bottom < DensityUtils.dp2px(103);
                    }
                }
                if (release) VideoPlayer.INSTANCE.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void setupSentenceCards(ExplainBean bean) {
        wordSentences = bean.getWordSentence();
        if (wordSentences != null && !wordSentences.isEmpty()) {
            // The word-sentence card is built per lesson and added after the foot adapter, so it
            // appears below the foot item.
            wordSentenceAdapter = new VBaseAdapter<WordSentenceFatherBean>(context, 3)
                    .setLayout(R.layout.layout_explain_goodsentence)
                    .setLayoutHelper(new LinearLayoutHelper())
                    .setHolder(CourseGoodSentenceHolder.class)
                    .setOnItemChildClickListener((OnItemClickListener<WordSentenceFatherBean>) (view, position, bean1) -> onSentenceClick(view, position, bean1));
            WordSentenceFatherBean sentenceBean = new WordSentenceFatherBean(
                    bean.isContentLocked() ? wordSentences.subList(0, 1) : wordSentences);
            if (courseData.getUserPopInfo() != null) {
                sentenceBean.setLockText(courseData.getUserPopInfo().getLockText());
            }
            wordSentenceAdapter.setItem(sentenceBean);
            delegateAdapter.addAdapter(wordSentenceAdapter);
        }
    }

    /**
     * Adds the interaction card after any cards already present. Every item gets the list total
     * and the course's listen permission so each holder can render them alone.
     */
    private void setupInteractionCards(InteractionHomeListBean.DataBean data) {
        try {
            List<InteractionHomeListBean.DataBean.ListBean> beanList = data.getList();
            if (beanList == null || beanList.isEmpty()) {
                return;
            }
            int total = data.getTotal();
            // Compares with "1", so a null or other listen flag counts as not listenable.
            for (InteractionHomeListBean.DataBean.ListBean bean : beanList) {
                bean.setTotal(total);
                bean.setCanListen("1".equals(courseData.getCanListen()));
            }
            VBaseAdapter adapter = new VBaseAdapter<InteractionHomeListBean.DataBean.ListBean>(context, 5)
                    .setLayout(R.layout.layout_explain_interaction)
                    .setLayoutHelper(new LinearLayoutHelper())
                    .setHolder(CourseInteractionHolder.class)
                    .setOnItemChildClickListener((OnItemClickListener<InteractionHomeListBean.DataBean.ListBean>) (view, position, bean) -> onInteractionClick(view, position, bean));
            adapter.setData(beanList);
            delegateAdapter.addAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void setupRelationCards(ExplainBean bean) {
        List<RelationBean> relationCourseList = bean.getRelationCourseList();
        if (relationCourseList != null && !relationCourseList.isEmpty()) {
            // Related courses need no click handling, so this card only displays data.
            VBaseAdapter adapter = new VBaseAdapter<RelationBean>(context, 4)
                    .setLayout(R.layout.layout_explain_course_relation)
                    .setLayoutHelper(new LinearLayoutHelper())
                    .setHolder(CourseRelationHolder.class)
                    .setData(relationCourseList);
            delegateAdapter.addAdapter(adapter);
        }
    }

    /**
     * Writes lock flags onto the beans before the adapters receive them. Content locking marks
     * every paragraph and the first sentence entry; player locking marks every paragraph and
     * copies the lock text from the pop-up info when it exists.
     */
    private void applyLockState() {
        if (explain.isContentLocked()) {
            for (ExplainDetailBean detailBean : explainDetails) {
                detailBean.setContentLocked(true);
            }
            List<WordSentenceChildBean> sentenceBeanList = explain.getWordSentence();
            if (sentenceBeanList != null && !sentenceBeanList.isEmpty()) {
                sentenceBeanList.get(0).setLocked(true);
            }
        }
        if (explain.isPlayerLocked()) {
            for (ExplainDetailBean detailBean : explainDetails) {
                detailBean.setPlayerLocked(true);
                if (courseData.getUserPopInfo() != null) {
                    detailBean.setLockText(courseData.getUserPopInfo().getLockText());
                }
            }
        }
    }

    private void bindCourseData(LessonDetailBean.DataBean dataBean) {
        // Null data leaves the fragment unbound, so methods that check explain or courseData stay
        // inactive.
        if (dataBean == null) return;
        try {
            courseData = dataBean;
            courseGoodsId = courseData.getCourseGoodsId();

            explain = dataBean.getExplain();
            // Prefers the translated title for analytics and falls back to the original title when
            // the translation is empty.
            courseTitle = !TextUtils.isEmpty(explain.getCourseTitleTranslate()) ? explain.getCourseTitleTranslate() : explain.getCourseTitle();
            explainDetails = dataBean.getExplain().getExplainDetail();
            audioFileMs = explain.getAudioFileMs();
            // Lock state and text sizes have to be on the beans before the adapters are filled
            // below, because holders read them while binding.
            applyLockState();
            applyTextSizes();
            if (courseData.isDownload()) {
                ivWriteInteraction.setVisibility(View.GONE);
            }

            boolean showChinese = (boolean) CacheStore.getUserValue("showChinese", false);
            applyShowChinese(showChinese);
            headAdapter.setItem(explain);
            // A content-locked lesson shows only one paragraph: the first one of type text, title
            // or specialText. If none exists, a text item is created from the purchase info.
            if (explain.isContentLocked()) {
                ExplainDetailBean lockItem = null;
                //显示的第一条，不是文字就造一个
                for (ExplainDetailBean item : explainDetails) {
                    if ("text".equals(item.getArticleType()) ||
                            "title".equals(item.getArticleType()) ||
                            "specialText".equals(item.getArticleType())) {
                        lockItem = item;
                        break;
                    }
                }
                if (lockItem == null) {
                    lockItem = new ExplainDetailBean();
                    lockItem.setArticleType("text");
                    lockItem.setContentLocked(true);
                    lockItem.setArticleContent(courseData.getCourseBuyInfo());
                }
                contentAdapter.setItem(lockItem);
            } else {
                contentAdapter.setData(explainDetails);
            }
            footAdapter.setItem(explain);

            setupSentenceCards(explain);
            setupRelationCards(explain);
            MediaPlayManager manager = MediaPlayManager.INSTANCE;
            // If audio-only playback is already running, the paragraph it reached is highlighted
            // straight away instead of waiting for the next progress update.
            if (manager.isPlaying() && manager.isAudioOnly()) {
                MediaConfigBean config = manager.getCurrentConfig();
                highlightParagraph(config.getCurrentParagraph(), config.getCurrentParagraphOriginal());
            }
            if (pendingMediaConfig) {
                applyMediaConfig();
                pendingMediaConfig = false;
            }
            // Removes the sticky event whose payload is this course data, so the same lesson
            // object is not delivered again later.
            EventBus.getDefault().removeStickyEvent(courseData);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Builds the explanation media config from the bound course and the current play mode, and
     * gives it to the activity under the key 1. Before binding it only sets pendingMediaConfig.
     */
    public void applyMediaConfig() {
        if (explain == null) {
            pendingMediaConfig = true;
            return;
        }
        MediaConfigBean config = MediaConfigHelper.buildExplainMediaConfig(courseData, PlayerState.playMode);
        activity.setCurrentMediaConfig(1, config);
    }

    public void refreshDelegate() {
        if (delegateAdapter != null) {
            delegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 高亮段落
     */
    public void highlightParagraph(int paragraphOrder, int paragraphOriginal) {
        // Decision order: the start-of-audio or reset case records savedPosition; an empty list or
        // an open word card records pendingPosition; otherwise the paragraph is highlighted and
        // scrolled into view.
        if (explain == null) return;
        // The cached value is keyed by the audio id, defaults to 0, and is cast to int. A value of
        // another type would throw here.
        Object lastPosition = CacheStore.getUserValue(explain.getAudioInfoId(), 0);
        // For example, with auto-scroll on, order 0 and a cached value of 500, the call only saves
        // paragraphOriginal. With a cached value of 5000 it highlights normally.
        boolean startPosition = scrollEnabled && paragraphOrder == 0 && ((int) lastPosition) <= 1000;
        if (startPosition || resetPending) {
            savedPosition = paragraphOriginal;
            if (resetPending) resetPending = false;
            return;
        }
        if (explainDetails == null || explainDetails.isEmpty() ||
                activity.isWordCardShowing()) {//单词卡片显示的时候不高亮，只记录位置
            pendingPosition = paragraphOriginal;
            return;
        }
        if (selectedExplainView != null) {//切换段落清除
            selectedExplainView.clearSelectionState();
            selectedExplainView = null;
        }

        // Marks only the paragraph whose index equals paragraphOriginal as current. An index
        // outside the list leaves no paragraph current.
        for (int i = 0; i < explainDetails.size(); i++) {
            ExplainDetailBean bean = explainDetails.get(i);
            if (paragraphOriginal == i) {
                bean.setCurrent(true);
            } else {
                bean.setCurrent(false);
            }
        }
        contentAdapter.notifyDataSetChanged();
        if (rvMain == null) return;
        // Every call after the first scrolls smoothly. The first one does too when the cached
        // value is 0 or less; otherwise it jumps without animation to restore a saved place.
        boolean isSmooth = !initialScroll || ((int) lastPosition) <= 0;
        initialScroll = false;
        if (isSmooth) {
            // The 100 ms delay lets the adapter refresh above be laid out before the smooth scroll
            // measures item positions.
            rvMain.postDelayed(() -> smoothScrollToItem(paragraphOriginal), 100L);
        } else {
            rvMain.scrollToPosition(paragraphOriginal + 1);
        }
    }

    /**
     * 恢复缓存的段落位置
     */
    public void resumePendingHighlight() {
        if (savedPosition != -1) {
            // Turning auto-scroll off first keeps the replay from being recorded again by the
            // start-of-audio rule in highlightParagraph.
            scrollEnabled = false;
            highlightParagraph(0, savedPosition);
            savedPosition = -1;
        }
    }

    public void resetLottie() {
        if (lottieView != null) {
            // Rewinds the last sentence animation and forgets it. resetPending makes the next
            // highlight only record its position; it is set only when there was an animation to
            // reset.
            lottieView.cancelAnimation();
            lottieView.setProgress(0);
            lottieView = null;
            resetPending = true;
        }
    }

    public void setAutoScroll(boolean auto) {
        scrollEnabled = auto;
    }

    public void clearWordSelection() {
        try {
            // Removes the clicked word from every paragraph and clears the selected view, then
            // replays any highlight held back while the word card was open.
            if (explainDetails == null || explainDetails.isEmpty()) return;
            for (ExplainDetailBean bean : explainDetails) {
                bean.setClickWord(null);
            }
            if (selectedWordView != null) {
                selectedWordView.clearSelectionState();
            }
            contentAdapter.notifyDataSetChanged();
            if (pendingPosition != -1) {
                highlightParagraph(0, pendingPosition);
                pendingPosition = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void applyCommentFloatVisibility() {
        /*默认打开评论悬浮窗*/
        boolean isShow = (boolean) CacheStore.getUserValue("keep_comment_float_open", true);
        if (isShow) {
            ivWriteInteraction.setVisibility(View.VISIBLE);
        } else {
            ivWriteInteraction.setVisibility(View.GONE);
        }
    }

    public void applyTextSizes() {
        if (explain == null) return;
        // PlayerState.fontSizeLevel must be a valid index into every SIZE_ array used here.
        int newSize = AppConfig.SIZE_COURSE_TITLE[PlayerState.fontSizeLevel];
        explain.setTextSize(newSize);
        // Holds the earlier size of the last text, specialText or link paragraph seen, or 0 if
        // there is none.
        int oldContentSize = 0;
        for (ExplainDetailBean item : explainDetails) {
            if ("title".equals(item.getArticleType())) {
                newSize = AppConfig.SIZE_SMALL_TITLE[PlayerState.fontSizeLevel];
                item.setTextSize(newSize);
            }
            if ("text".equals(item.getArticleType()) || "specialText".equals(item.getArticleType())) {
                oldContentSize = item.getTextSize();
                newSize = AppConfig.SIZE_COURSE_CONTENT[PlayerState.fontSizeLevel];
                item.setTextSize(newSize);
            }
            if ("link".equals(item.getArticleType())) {
                oldContentSize = item.getTextSize();
                newSize = AppConfig.SIZE_LINK_TITLE[PlayerState.fontSizeLevel];
                item.setTextSize(newSize);
            }
            if (item.getGoodSentenceLines() != null) {
                // Any cached good-sentence line data is replaced with an empty map, because line
                // breaks measured at the old size no longer fit.
                item.setGoodSentenceLines(new HashMap<>());
            }
        }
        /*字号改变后刷新适配器*/
        int newContentSize = AppConfig.SIZE_COURSE_CONTENT[PlayerState.fontSizeLevel];
        // Refreshes only when the size read before the change differs from the new content size.
        // For example, going from 16 to 18 refreshes, while reapplying 16 does not.
        if (oldContentSize != newContentSize) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    public void refreshAdapters() {
        if (delegateAdapter != null) {
            delegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        try {
            // Uses a local cast of the host, so a missing activity ends initialization without
            // binding.
            AudioPlayActivity activity = (AudioPlayActivity) getActivity();
            if (activity == null) return;
            dataBean = activity.getDataBean();
            bindCourseData(dataBean);
            // Adds interactions that arrived before the course data was bound.
            if (pendingInteraction != null) {
                setupInteractionCards(pendingInteraction.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared video player together with the views, so playback does not continue
        // without its surface.
        VideoPlayer.INSTANCE.release();
    }

    @OnClick(R.id.iv_write_interaction)
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_write_interaction:
                    if (!UserSession.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("loginSource", "otherLogin");
                        LoginActivity.open(context, bundle);
                    } else {
                        // Writing a note needs both read and listen rights, so either flag being
                        // "0" shows the not-purchased toast.
                        if ("0".equals(courseData.getCanRead()) || "0".equals(courseData.getCanListen())) {
                            activity.showToast("未购买该课程");
                        } else {
                            activity.showInputNote();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void onSentenceClick(View view, int newPosition, WordSentenceFatherBean bean) {
        switch (view.getId()) {
            case R.id.lav_goodsentence:
            case R.id.lav_gooderror:
                // Stores the clicked animation view so resetLottie can later stop it.
                lottieView = ((LottieAnimationView) view);
                break;
            case R.id.tv_buy_course:
                activity.buyCourse();
                break;
        }
    }

    private void onInteractionClick(View view, int position, InteractionHomeListBean.DataBean.ListBean bean) {
        switch (view.getId()) {
            case R.id.tv_more_interaction:
            case R.id.cstv_buy_course:
                activity.jumpToInteractionPage("interaction");
                SensorsTracker.trackCourseRank("精彩互动");
                break;
            case R.id.tv_like_times:
                // A like is passed on as the list bean itself; the like request is not handled in
                // this fragment.
                EventBus.getDefault().post(bean);
                break;
            case R.id.iv_avatar:
            case R.id.tv_user_name:
                if (!UserSession.isLogin()) {
                    activity.jumpToLogin("otherLogin");
                    return;
                }
                Bundle b = new Bundle();
                b.putString("userId", bean.getUserId());
                DeskOtherUserActivity.open(context, b);
                SensorsTracker.trackDeskOthers("讲解互动");
                break;
        }
    }

    public void copyCourseContent() {
        try {
            // Does nothing before binding and refuses when the read flag is "0". Otherwise it
            // builds plain text in this order: title, date, teacher, level, introduction,
            // paragraph text and the sentence list.
            if (courseData == null) return;
            if ("0".equals(courseData.getCanRead())) {
                activity.showToast("未购买该课程");
                return;
            }
            if (explainDetails == null || explainDetails.isEmpty()) {
                ToastUtils2.showToast(context, "没有内容可以复制");
                return;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(explain.getCourseTitle()).append("\n");//课程标题
            if (!TextUtils.isEmpty(explain.getOnSaleDate())) {
                builder.append(explain.getOnSaleDate()).append("\n");//日期
            }
            builder.append(explain.getTeacherName()).append("\n");//老师名称
            if (!TextUtils.isEmpty(explain.getCourseDifficulty())) {
                builder.append(context.getString(R.string.text_course_level, explain.getCourseDifficulty())).append("\n");//课程等级
            }
            if (!TextUtils.isEmpty(explain.getCourseIntroduce())) {
                builder.append("课程导读").append("\n\n");//课程导读
                builder.append(explain.getCourseIntroduce()).append("\n\n");//课程介绍
            }
            //原文
            builder.append("英文原文").append("\n\n");
            for (ExplainDetailBean bean : explainDetails) {
                // Only title, text and specialText paragraphs are copied, and their translation is
                // added when the translation toggle is on and the paragraph has one.
                if ("title".equals(bean.getArticleType())
                        || "text".equals(bean.getArticleType())
                        || "specialText".equals(bean.getArticleType())) {//只复制文字
                    builder.append(bean.getArticleContent());
                    if (explain.isShowChinese() && !TextUtils.isEmpty(bean.getExtendInfo())) {
                        builder.append("\n\n");
                        builder.append(bean.getExtendInfo());
                    }
                    builder.append("\n\n");
                }
            }
            //生词好句
            if (wordSentences != null && !wordSentences.isEmpty()) {
                builder.append("生词好句\n\n");
                for (int i = 0; i < wordSentences.size(); i++) {
                    WordSentenceChildBean bean = wordSentences.get(i);
                    builder.append(i + 1).append(".").append(bean.getOriginWord()).append("\n");
                    // A pronunciation line is written only when at least one pronunciation is
                    // non-empty and is not just the bare label string. Each value is checked again
                    // on its own, so a missing one is left out without leaving a gap.
                    if ((!TextUtils.isEmpty(bean.getUkPronounce()) && !"英".equals(bean.getUkPronounce()))
                            || (!TextUtils.isEmpty(bean.getUsaPronounce()) && !"美".equals(bean.getUsaPronounce()))) {
                        if (!TextUtils.isEmpty(bean.getUkPronounce()) && !"英".equals(bean.getUkPronounce())) {
                            builder.append(bean.getUkPronounce()).append("\t");
                        }
                        if (!TextUtils.isEmpty(bean.getUsaPronounce()) && !"美".equals(bean.getUsaPronounce())) {
                            builder.append(bean.getUsaPronounce());
                        }
                        builder.append("\n");
                    }
                    if (!TextUtils.isEmpty(bean.getInterpretation())) {
                        builder.append(bean.getInterpretation()).append("\n");
                    }
                    if (!TextUtils.isEmpty(bean.getExtendInfo())) {
                        // Both forms of line-break tag become newlines before the remaining HTML
                        // tags are removed, so the line breaks survive in the copied text.
                        String extendInfo = bean.getExtendInfo().replaceAll("<br />", "\n").replaceAll("<br/>", "\n");
                        extendInfo = TextHelper.removeHtmlTags(extendInfo);
                        builder.append("拓展:\n").append(extendInfo).append("\n");
                    }
                    builder.append("\n");
                }
            }
            //复制内容
            if (SystemUtils.copyToClipboard(context, builder.toString())) {
                ToastUtils2.showToast(context, "内容复制成功");
            } else {
                ToastUtils2.showToast(context, "内容复制失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogin(String go) {
        // Only the exact string event "jumpToLogin" opens login; every other String event is
        // ignored.
        if (TextUtils.equals(go, "jumpToLogin")) {
            activity.jumpToLogin("otherLogin");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractionData(InteractionHomeListBean bean) {
        // When course data is bound the cards are added at once. Otherwise the bean is kept for
        // initData, and a later bean replaces an earlier one that has not been used.
        if (courseData != null && courseGoodsId.equals(courseData.getCourseGoodsId())) {
            setupInteractionCards(bean.getData());
        } else {
            pendingInteraction = bean;
        }
    }

    public long getAudioFileMs() {
        return audioFileMs;
    }

    public CustomVideoView getVideoView() {
        return videoView;
    }
}
