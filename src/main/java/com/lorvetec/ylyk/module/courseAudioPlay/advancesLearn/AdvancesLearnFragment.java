/*
 * Shows a lesson's advance-listening page as one delegate adapter on a smooth-scrolling layout
 * manager, with a one-item header adapter for the ready-listen bean followed by a content adapter
 * of paragraph items. bindLesson relies on the views and adapters built in initView. It sets the
 * lock state, accent and listen baseline, then calls loadAudioItems, which picks the paragraphs
 * for the chosen accent, applies font sizes and the gap proportion, and hands a media config to
 * the activity. The public callbacks onProgressChanged and scrollToParagraph update the listen
 * count and highlight the playing paragraph. While a word card or popup is open, the paragraph
 * index is kept so clearClickWords can replay the scroll.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.advancesLearn;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.Leson.AudioDetailBean;
import com.lorvetec.ylyk.beans.Leson.AudioItemBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.Leson.ReadyListenBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.SmoothScrollLayoutManager;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.OnItemClickListener;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.MediaConfigHelper;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.CustomTextView;
import com.lorvetec.ylyk.widget.DrawableTextView;
import com.lorvetec.ylyk.widget.PopupHelper;
import com.lorvetec.ylyk.widget.VBaseAdapter;

import java.util.HashMap;
import java.util.List;

public class AdvancesLearnFragment extends BaseFragment {


    @BindView(R.id.rv_main)
    RecyclerView rvMain;

    @BindView(R.id.ll_advances_lock)
    LinearLayout llAdvancesLock;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.dtv_buy)
    DrawableTextView dtvBuy;

    private VBaseAdapter headAdapter; // 头部数据预听数据

    private VBaseAdapter contentAdapter;// 内容数据

    private DelegateAdapter delegateAdapter;

    /**
     * 1 or 2 means a single UK or US track, and 3 or 4 means both tracks with UK or US chosen. The
     * value stays -1 if bindLesson finds no details or more than two.
     */
    private int audioType = -1;

    private SmoothScrollLayoutManager layoutManager;

    private LessonDetailBean.DataBean lessonData;//课程的数据对象


    private List<AudioItemBean> audioItems;

    private ReadyListenBean readyListen;

    private PopupHelper popup;//灰块预听程度的选择

    /**
     * true selects the UK audio detail and false selects USA; switchAudioType persists the choice.
     */
    private boolean isUk;
    private int initialListenNum;//进入课程时预听的num

    /**
     * lastProgress and baseProgress turn progress positions into listen counts in
     * onProgressChanged, and baseProgress is the first position seen.
     */
    private int lastProgress;

    private int baseProgress;


    private AudioPlayActivity playActivity;


    /**
     * Set by onPlayerReady when it arrives before lesson data, so the first loadAudioItems still
     * builds the media config.
     */
    private boolean pendingSwitch;

    /**
     * Paragraph index whose scroll was held back while a word card or popup was open. -1 means
     * there is nothing to replay, and showWordCard resets it to -1.
     */
    private int clickedPosition;

    private long audioMs;

    /**
     * Radio id of the chosen gap level, used to precheck the popup and reapplied on every load.
     */
    private int selectedGapLevelId = R.id.rb_full_listen;

    private String courseGoodsId = "";

    private String courseTitle;//用于统计神策的课程的名字

    /**
     * The text view whose word card was last shown, as opposed to lastSelectedWord, which holds a
     * selection without a card.
     */
    private CustomTextView lastClickedWord;

    private CustomTextView lastSelectedWord;

    private boolean popupCanShow = true;//用来控制灰块popupwindow能否再次显示

    /**
     * Stays true until the first progress callback fixes baseProgress.
     */
    private boolean isFirstProgress = true;

    /**
     * 显示灰块popupwindow
     */
    private void showGapLevelPopup(View v) {
        try {
            // The flag goes false on show and true again 100 ms after dismissal, so a tap on the
            // anchor that closes this outside-touchable popup does not reopen it at once.
            if (!popupCanShow) {
                return;
            }
            final View contentView = LayoutInflater.from(context).inflate(R.layout.popup_advances_level, null);

            RadioGroup rg = (RadioGroup) contentView.findViewById(R.id.rg_gap_items);
            RadioButton rb1 = contentView.findViewById(R.id.rb_full_listen);
            RadioButton rb2 = contentView.findViewById(R.id.rb_little_gap);
            RadioButton rb3 = contentView.findViewById(R.id.rb_mid_gap);
            RadioButton rb4 = contentView.findViewById(R.id.rb_high_gap);
            // Bounds of 20 dp are set explicitly because setCompoundDrawables draws with the
            // bounds it is given.
            Drawable unselected1 = getResources().getDrawable(ThemeResources.getRadioDrawableRes());

            unselected1.setBounds(0, 0, DensityUtils.dp2px(20), DensityUtils.dp2px(20));
            Drawable unselected2 = getResources().getDrawable(ThemeResources.getRadioDrawableRes());
            unselected2.setBounds(0, 0, DensityUtils.dp2px(20), DensityUtils.dp2px(20));
            Drawable unselected3 = getResources().getDrawable(ThemeResources.getRadioDrawableRes());
            unselected3.setBounds(0, 0, DensityUtils.dp2px(20), DensityUtils.dp2px(20));
            Drawable unselected4 = getResources().getDrawable(ThemeResources.getRadioDrawableRes());
            unselected4.setBounds(0, 0, DensityUtils.dp2px(20), DensityUtils.dp2px(20));
            rb1.setCompoundDrawables(null, null, unselected1, null);
            rb2.setCompoundDrawables(null, null, unselected2, null);
            rb3.setCompoundDrawables(null, null, unselected3, null);
            rb4.setCompoundDrawables(null, null, unselected4, null);
            rb1.setTextColor(ContextCompat.getColorStateList(getContext(), ThemeResources.getRadioTextColorRes()));
            rb2.setTextColor(ContextCompat.getColorStateList(getContext(), ThemeResources.getRadioTextColorRes()));
            rb3.setTextColor(ContextCompat.getColorStateList(getContext(), ThemeResources.getRadioTextColorRes()));
            rb4.setTextColor(ContextCompat.getColorStateList(getContext(), ThemeResources.getRadioTextColorRes()));
            // The stored level is prechecked before the listener is attached, so this setChecked
            // does not fire onGapLevelChecked.
            switch (selectedGapLevelId) {
                case R.id.rb_full_listen:
                    rb1.setChecked(true);
                    break;
                case R.id.rb_little_gap:
                    rb2.setChecked(true);
                    break;
                case R.id.rb_mid_gap:
                    rb3.setChecked(true);
                    break;
                case R.id.rb_high_gap:
                    rb4.setChecked(true);
                    break;
            }
            rg.setOnCheckedChangeListener((radioGroup, i) ->
                    onGapLevelChecked(contentView, radioGroup, i));
            popup = new PopupHelper.Builder(context)
                    .setContentView(contentView)
                    .setFocusable(false)
                    .setOutsideTouchable(true)
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (rvMain != null)
                                rvMain.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupCanShow = true;
                                    }
                                }, 100);

                        }
                    })
                    .build();
            // The popup drops below the anchor, lifted 5 dp.
            popup.showAsDropDown(v, 0, -DensityUtils.dp2px(5));
            popupCanShow = false;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);

        }
    }


    /**
     * 显示点击单词卡片
     */
    private void showWordCard(CustomTextView cv, AudioItemBean item) {
        // Resetting to -1 stops clearClickWords from scrolling back to an older deferred paragraph
        // when this card closes.
        clickedPosition = -1;
//  则清除上一个被点击也上的单词
        if (lastClickedWord != null) {
            // Only a different view is cleared, so re-tapping the same view keeps its new
            // selection.
            if (!cv.equals(lastClickedWord)) {
                lastClickedWord.clearSelectionState();
            }
        }
        lastClickedWord = cv;
//   显示点击的单词的释义
        playActivity.showWordCard(cv.getClickWord(), cv.getClickY(), false, cv.isShareRequested(), null, "1",item.getItemId());
    }

    /**
     * 切换音频类型
     */
    private void switchAudioType(boolean isUk) {
        // Timers stop before the reload. A non-first load always rebuilds the media config for the
        // new accent.
        this.isUk = isUk;
        MediaPlayManager.INSTANCE.stopTimers();
        loadAudioItems(readyListen, false);
        // Both the boolean that bindLesson reads back and the UK/USA string are saved.
        CacheStore.putUserValue("audioType", isUk);

        CacheStore.putUserValue("currentAudioType", this.isUk ? "UK" : "USA");

        SensorsTracker.trackCourseSpokenTab(courseGoodsId, courseTitle, isUk ? "英音" : "美音");
    }


    /**
     * 响应预听列表的子布局点击事件，包括美音，英音切换，预听等级选择，预听排行榜
     *
     * @param child    点击的视图控件
     * @param position 位置
     * @param data     数据
     */
    private void onItemChildClick(View child, int position, ReadyListenBean data) {
        switch (child.getId()) {
            case R.id.tv_uk:
                // The header is refreshed so its toggles reflect the bean's new audio type.
                switchAudioType(true);
                headAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_us:
                switchAudioType(false);
                headAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_gap_level:
                showGapLevelPopup(child);
                break;
            case R.id.view_listening_group:
                playActivity.jumpToInteractionPage("rank");
                SensorsTracker.trackCourseRank("预听");
                break;
        }
    }

    /**
     * 响应预听内容列表中的子布局点击事件，包括设置当前item,还有单词点击事件响应
     */
    private void onContentChildClick(View v, int position, AudioItemBean item) {
        switch (v.getId()) {
            case R.id.iv_text_main:

                // Lessons whose canListen is "0" ignore mark taps.
                if ("0".equals(lessonData.getCanListen())) {
                    return;
                }
                // Exactly one item stays current. Playback then seeks to the start of the
                // paragraph at this adapter position, and the whole list rebinds to move the
                // highlight.
                for (AudioItemBean item2 : audioItems) {
                    item2.setCurrent(false);
                }
                item.setCurrent(true);


                MediaPlayManager.INSTANCE.seekAndResume(audioItems.get(position).getItemStartMs());


                delegateAdapter.notifyDataSetChanged();

                playActivity.showQuickPlayer();

                break;
            case R.id.tv_text_main:

                CustomTextView cv = (CustomTextView) v;
//                没有数据时显示分享的内容
                if (item == null) {
                    playActivity.showShareContent(cv.getShareContent());
                    return;
                }

//                已选中且不是分享请求时只记录选中的控件，否则显示单词卡片
                if (cv.isSelected() && !cv.isShareRequested()) {
                    if (lastSelectedWord != null) {
                        if (!v.equals(lastSelectedWord)) {//如果不是同一个单词
                            lastSelectedWord.clearSelectionState();
                        }
                    }
                    lastSelectedWord = cv;
                } else {
                    showWordCard(cv, item);
                }
                break;
        }
    }

    /**
     * gap  等级变化,获取不同的灰块选项，展示灰块文本
     */

    @SensorsDataInstrumented
    private void onGapLevelChecked(View pp, RadioGroup radioGroup, int i) {
        // The radio's visible text becomes the header's gap-level label. The popup closes, the id
        // is kept for the next popup and load, and the proportion is applied at once.
        RadioButton rb = (RadioButton) pp.findViewById(i);
        String s = rb.getText().toString();
        this.readyListen.setGapLevel(s);
        popup.dismiss();
        selectedGapLevelId = i;
        applyGapProportion(i);
        // 神策埋点
        SensorsTracker.trackCoursePreviewChoose(courseGoodsId, courseTitle, s);
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
    }


    /**
     * 预听数据加载
     *
     * @param data
     * @param isFirstLoad 是否为首次加载
     */
    private void loadAudioItems(ReadyListenBean data, boolean isFirstLoad) {


        // The last detail whose type matches the accent wins. If none matches, audioItems keeps
        // its previous list and stays null only if nothing ever matched.
        for (AudioDetailBean json : data.getAudioDetail()) {
            if (isUk && "UK".equals(json.getAudioType())) {
                audioItems = json.getAudioItem();
            } else if (!isUk && "USA".equals(json.getAudioType())) {
                audioItems = json.getAudioItem();
            }
        }

        if (audioItems == null) {
            return;
        }

        // Sizes and the gap proportion are set on the beans before the adapter receives them.
        resetTextSizes();

        applyGapProportion(selectedGapLevelId);

        contentAdapter.setData(audioItems);

//        如果正在播放则滚动到当前段落
        MediaPlayManager manager = MediaPlayManager.INSTANCE;

        // If playback is running with a config the manager reports as type two or three, the list
        // scrolls to that config's current paragraph.
        if (manager.isPlaying()) {
            if (manager.isTypeTwoOrThree()) {
//             获取当前播放的位置
                MediaConfigBean currentConfig = manager.getCurrentConfig();
                scrollToParagraph(currentConfig.getCurrentParagraph(), currentConfig.getCurrentParagraphOriginal());
            }
        }


        // On the first load the config is built only if onPlayerReady already asked for it; later
        // loads always rebuild it.
        if (isFirstLoad && !pendingSwitch) {
            return;
        }

        setMediaConfig(lessonData, isUk);
    }

    /**
     * 设置灰块比例为选定比例
     *
     * @param gapLevelId 选择的比例id
     */
    private void applyGapProportion(int gapLevelId) {
//        改变灰块比例
        if (audioItems == null || audioItems.isEmpty()) {
            return;
        }
        // Full listen maps to 0, little gap to 8, mid gap to 6 and high gap to 4; an unknown id
        // keeps 0.
        int proportion = 0;
        switch (gapLevelId) {
            case R.id.rb_full_listen:
                proportion = 0;
                break;
            case R.id.rb_high_gap:
                proportion = 4;
                break;
            case R.id.rb_mid_gap:
                proportion = 6;
                break;
            case R.id.rb_little_gap:
                proportion = 8;
                break;
        }

        // Only text and title items change. Their gap words are nulled so the next layout stores a
        // fresh set through the row's onLayoutFinished callback.
        for (AudioItemBean bean : audioItems) {

            if ("text".equals(bean.getItemArticleType()) || "title".equals(bean.getItemArticleType())) {
                bean.setGapWords(null);
                bean.setProportion(proportion);
            }
        }
        // The delegate refresh rebinds both the header and the paragraphs.
        delegateAdapter.notifyDataSetChanged();
    }


    private void setMediaConfig(LessonDetailBean.DataBean data, boolean isUk) {
        MediaConfigBean mediaConfig = MediaConfigHelper.buildLessonMediaConfig(data, isUk);
        // The activity receives 3 for UK and 2 for US, a numbering separate from the audioType
        // field.
        playActivity.setCurrentMediaConfig(isUk ? 3 : 2, mediaConfig);
    }

    /**
     * player 监听播放进度改变回调
     */
    public void onProgressChanged(int nearestPosition, int nearestParagraphOriginIndex) {
//        更新头布局中听的次数和统计
        if (readyListen == null)
            return;
        // The count is the initial count plus (position − first position). For example, an initial
        // count of 3, a first callback at 10 and a later one at 12 give 5.
        if (isFirstProgress) {//记录基准值
            isFirstProgress = false;
            baseProgress = nearestPosition;

        }

        // The header rebinds only when the position actually changed.
        if (lastProgress != nearestPosition) {
            readyListen.setListenNum(initialListenNum + nearestPosition - baseProgress);
            headAdapter.notifyDataSetChanged();
        }
        lastProgress = nearestPosition;
    }

    public void scrollToParagraph(int nearestPosition, int nearestParagraphOriginIndex) {

        // Scrolling is skipped while a word card or the gap popup is showing, and the index is
        // then stored in clickedPosition.
        if (audioItems != null && !audioItems.isEmpty() && !playActivity.isWordCardShowing()
                && (popup == null || !popup.isShowing())) {
//            清除已点击的样式
            if (lastSelectedWord != null) {
                lastSelectedWord.clearSelectionState();
                lastSelectedWord = null;
            }
            // Only nearestParagraphOriginIndex is used as the item index here.
            for (int i = 0; i < audioItems.size(); i++) {
                final AudioItemBean item = audioItems.get(i);
                if (nearestParagraphOriginIndex == i) {
                    item.setCurrent(true);

                } else {
                    item.setCurrent(false);
                }
            }
            contentAdapter.notifyDataSetChanged();

            // The +1 skips the single header row, which sits at adapter position 0 because the
            // head adapter was added first.
            layoutManager.smoothScrollToPosition(rvMain, new RecyclerView.State(), nearestParagraphOriginIndex + 1);
            return;
        }
        clickedPosition = nearestParagraphOriginIndex;
    }


    public void clearClickWords() {
        if (audioItems != null && !audioItems.isEmpty()) {
//            清除点击的单词
            for (AudioItemBean item : audioItems) {
                // Every item's clicked word is dropped, and the previously clicked view loses its
                // styling.
                item.setClickWord(null);
            }
            this.contentAdapter.notifyDataSetChanged();
//            清除已点击的样式
            if (lastClickedWord != null) {
                lastClickedWord.clearSelectionState();
            }

            // Replays a scroll deferred by scrollToParagraph, passing 0 for the unused position
            // argument.
            if (clickedPosition != -1) {
                scrollToParagraph(0, clickedPosition);
            }
        }
    }

    public void bindLesson(LessonDetailBean.DataBean data) {
        if (data == null) {
            return;
        }
        try {
            this.courseGoodsId = data.getCourseGoodsId();//课程id，用来神策上报
            if (data.getExplain() != null) {
                //神策上报用的课程标题
                courseTitle = TextUtils.isEmpty(data.getExplain().getCourseTitleTranslate())

                        ? data.getExplain().getCourseTitle() : data.getExplain().getCourseTitleTranslate();
            }

            lessonData = data;
            readyListen = data.getReadyListen();
            // Only a canRead of "0" locks the page. The lock layout shows, the price hides, the
            // buy label takes the lock text when present, and scrolling is disabled.
            boolean canListen = !"0".equals(data.getCanRead());

            //没有阅读权限时显示锁定布局
            if (!canListen) {
                llAdvancesLock.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.INVISIBLE);
                if (lessonData.getUserPopInfo() != null) {
                    String lockText = lessonData.getUserPopInfo().getLockText();
                    dtvBuy.setText(lockText);
                }

                layoutManager.setVerticalScrollEnabled(false);
            } else {
                llAdvancesLock.setVisibility(View.GONE);
            }

            List<AudioDetailBean> details = readyListen.getAudioDetail();
            // The accent defaults to the cached choice, or UK when there is none, but a single
            // detail forces its own accent.
            isUk = (boolean) CacheStore.getUserValue("audioType", true);
            if (details.size() == 1) {
                isUk = "UK".equals(details.get(0).getAudioType());
            }
            CacheStore.putUserValue("currentAudioType", !isUk ? "USA" : "UK");


            if (details.size() == 1) {
                this.audioType = isUk ? 1 : 2;
            } else if (details.size() == 2) {
                this.audioType = isUk ? 3 : 4;
            }
            if (!details.isEmpty()) {
                // Only the first detail's duration is kept.
                audioMs = details.get(0).getAudioMs();
            }

            this.readyListen.setAudioType(audioType);

            // This is the baseline that onProgressChanged adds progress to.
            this.initialListenNum = readyListen.getListenNum();


            headAdapter.setItem(readyListen);


            loadAudioItems(readyListen, true);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }


    }

    public void resetTextSizes() {
        if (audioItems == null) {
            return;
        }
        // s holds the previous size of the most recent text item, starting at 0. Each item whose
        // comparison finds s different from the current level's text size gets an empty gap-word
        // map, and the final value of s decides whether the adapter is refreshed.
        int s = 0;
        for (AudioItemBean item : audioItems) {

            if ("title".equals(item.getItemArticleType())) {
                item.setTextSize(AppConfig.titleSizes[PlayerState.fontSizeLevel]);
            }
            if ("text".equals(item.getItemArticleType())) {
                s = item.getTextSize();
                item.setTextSize(AppConfig.textSizes[PlayerState.fontSizeLevel]);

            }
            if (s != AppConfig.textSizes[PlayerState.fontSizeLevel]) {
                item.setGapWords(new HashMap<>());
            }
        }
        if (s != AppConfig.textSizes[PlayerState.fontSizeLevel]) {
            contentAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advances_learn;
    }


    /**
     * Does nothing until initView has built the delegate adapter.
     */
    public void refreshAdapter() {
        if (delegateAdapter != null) {
            delegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        try {
            playActivity = (AudioPlayActivity) getActivity();

            // Pool limits are keyed by the view types 0 and 1 given to the head and content
            // adapters below: one header view and up to five paragraph views.
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            viewPool.setMaxRecycledViews(0, 1);
            viewPool.setMaxRecycledViews(1, 5);

            layoutManager = new SmoothScrollLayoutManager(context, "TOP_TOP", DensityUtils.dp2px(6));

            delegateAdapter = new DelegateAdapter(layoutManager, true);


            rvMain.setLayoutManager(layoutManager);
            rvMain.setRecycledViewPool(viewPool);


            headAdapter = new VBaseAdapter<ReadyListenBean>(context, 0)
                    .setLayout(R.layout.item_advances_head)
                    .setLayoutHelper(new LinearLayoutHelper())
                    .setHolder(AdvancesHeadHolder.class)
                    .setOnItemChildClickListener((OnItemClickListener<ReadyListenBean>) this::onItemChildClick);

            contentAdapter = new VBaseAdapter<AudioItemBean>(context, 1)
                    .setLayout(R.layout.item_advances_content)
                    .setLayoutHelper(new LinearLayoutHelper())
                    .setHolder(AdvancesContentHolder.class)
                    .setOnItemChildClickListener((OnItemClickListener<AudioItemBean>) this::onContentChildClick);

            // The order matters: the header must come first for scrollToParagraph's +1 offset to
            // hold.
            delegateAdapter.addAdapter(headAdapter);

            delegateAdapter.addAdapter(contentAdapter);

            rvMain.setAdapter(delegateAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    protected void initData() {
        AudioPlayActivity activity = (AudioPlayActivity) getActivity();
        // Nothing is bound when the fragment has no activity.
        if (activity == null) {
            return;
        }
        bindLesson(activity.getDataBean());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A popup still showing is dismissed together with the view it is anchored to.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }


    /**
     * 跳转到购买课程
     */
    @OnClick(R.id.ll_buy)
    public void onViewClicked() {
        playActivity.buyCourse();
    }

    public long getAudioMs() {
        // Returns 0 until bindLesson finds at least one audio detail.
        return audioMs;
    }

    /**
     * readyListen 还未装载时先记下标志位，装载后再设置媒体配置
     */
    public void onPlayerReady() {
        if (readyListen == null) {
            pendingSwitch = true;
            return;
        }
        setMediaConfig(lessonData, isUk);
    }

}
