/*
 * Shows one collected word. initView parses a WordBean from the intent's JSON extra and fills the
 * header, and initData asks the presenter to load the full detail. showWordDetail then fills the
 * example sentence, the source course card and a list of other source courses. Tapping the UK or
 * US button plays that URL through MediaPlayManager and animates the button, and playingAnimation
 * tracks the one running animation so a new play, a completion or a pause stops it. The activity
 * stays on EventBus from initView until onDestroy and reloads the detail when a login-success
 * string event arrives.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook.wordDetail;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.Leson.WordDetailBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.PlayerCallback;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TextHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordDetailActivity extends BaseActivity implements PlayerCallback, OtherSourceAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.llPlay)
    LinearLayout llPlay;
    @BindView(R.id.tv_uk_phonetic)
    TextView tvUkPhonetic;
    @BindView(R.id.lav_uk_play)
    LottieAnimationView lavUkPlay;
    @BindView(R.id.tv_us_phonetic)
    TextView tvUsPhonetic;
    @BindView(R.id.lav_us_play)
    LottieAnimationView lavUsPlay;
    @BindView(R.id.tv_chinese)
    TextView tvChinese;
    @BindView(R.id.llSentence)
    LinearLayout llSentence;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    @BindView(R.id.iv_source_icon)
    ImageView ivSourceIcon;
    @BindView(R.id.tv_source_title)
    TextView tvSourceTitle;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.cv_source)
    CardView cvSource;
    @BindView(R.id.llSource)
    LinearLayout llSource;
    @BindView(R.id.llOtherSource)
    LinearLayout llOtherSource;
    @BindView(R.id.rv_other_source)
    RecyclerView rvOtherSource;

    /**
     * Created in createPresenter; initData and onLoginSuccess use it to load the detail.
     */
    private WordDetailPresenter presenter;
    private WordBean wordBean;
    /**
     * Holds the loaded data section; the source card click reads its course fields from here.
     */
    private WordDetailBean.DataBean wordDetail;

    /**
     * The single play animation currently running, or null before any play.
     */
    private LottieAnimationView playingAnimation;

    @Override
    protected RequestSender createPresenter() {
        presenter = new WordDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return 2131558509;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        String wordData = getIntent().getStringExtra("extraData");

        // Gson returns null for a null extra, and in that case the header is left unfilled.
        wordBean = new Gson().fromJson(wordData, WordBean.class);
        if (wordBean == null)
            return;

        tvTitle.setText(wordBean.getWord());

        tvWord.setText(wordBean.getWord());

        String ukPron = wordBean.getUkPronounce();
        // The play button depends only on the audio URL and the phonetic text only on the
        // pronunciation string, so either one can show without the other.
        lavUkPlay.setVisibility(TextUtils.isEmpty(wordBean.getUkAudioUrl()) ? View.GONE : View.VISIBLE);
        tvUkPhonetic.setVisibility(TextUtils.isEmpty(ukPron) ? View.GONE : View.VISIBLE);
        tvUkPhonetic.setText(ukPron);

        String usPron = wordBean.getUsaPronounce();
        lavUsPlay.setVisibility(TextUtils.isEmpty(wordBean.getUsaAudioUrl()) ? View.GONE : View.VISIBLE);
        tvUsPhonetic.setVisibility(TextUtils.isEmpty(usPron) ? View.GONE : View.VISIBLE);
        tvUsPhonetic.setText(usPron);

        tvChinese.setText(wordBean.getWordTranslate());

    }

    @Override
    protected void initData() {
        presenter.loadWordDetail(wordBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player listener is dropped while paused, so onComplete cannot reset the animation on
        // a hidden screen. The running animation is reset here instead, and the listener is
        // re-attached in onResume.
        MediaPlayManager.INSTANCE.removePlayerListener(this);
        if (playingAnimation != null) {
            playingAnimation.cancelAnimation();
            playingAnimation.setProgress(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayManager.INSTANCE.setPlayerListener(this);
        // If this word's audio is still playing when the screen returns, the matching button
        // resumes its animation. If both URLs equal the source, the UK button ends up as
        // playingAnimation because it is checked last.
        if (wordBean != null && AudioPlayer.INSTANCE.isPlaying()) {
            if (AudioPlayer.INSTANCE.getSource().equals(wordBean.getUsaAudioUrl())) {
                lavUsPlay.playAnimation();
                playingAnimation = lavUsPlay;
            }
            if (AudioPlayer.INSTANCE.getSource().equals(wordBean.getUkAudioUrl())) {
                lavUkPlay.playAnimation();
                playingAnimation = lavUkPlay;
            }
        }
    }

    @Override
    public void onComplete(int type) {
        if (playingAnimation != null) {
            playingAnimation.cancelAnimation();
            playingAnimation.setProgress(0);
        }
    }

    /**
     * Stops and rewinds the previous animation before starting the tapped one, then plays the UK
     * URL; playUsAudio does the same with the US URL.
     */
    private void playUkAudio(LottieAnimationView view) {
        if (playingAnimation != null) {
            playingAnimation.cancelAnimation();
            playingAnimation.setProgress(0);
        }
        playingAnimation = view;
        playingAnimation.playAnimation();

        MediaConfigBean mediaConfig = new MediaConfigBean();
        mediaConfig.setUrl(wordBean.getUkAudioUrl());
        MediaPlayManager.INSTANCE.playTypeFour(mediaConfig);
    }

    private void playUsAudio(LottieAnimationView view) {
        if (playingAnimation != null) {
            playingAnimation.cancelAnimation();
            playingAnimation.setProgress(0);
        }
        playingAnimation = view;
        playingAnimation.playAnimation();

        MediaConfigBean mediaConfig = new MediaConfigBean();
        mediaConfig.setUrl(wordBean.getUsaAudioUrl());
        MediaPlayManager.INSTANCE.playTypeFour(mediaConfig);
    }

    @OnClick({R.id.iv_back, R.id.lav_uk_play, R.id.lav_us_play, R.id.cv_source})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.lav_uk_play:
                playUkAudio((LottieAnimationView) view);
                break;

            case R.id.lav_us_play:
                playUsAudio((LottieAnimationView) view);
                break;

            case R.id.cv_source:
                // Rapid repeat taps are dropped so the course screen opens only once.
                if (ClickUtils.isRapidClick())
                    return;
                // Opens the source course with an empty second argument and a fixed label string.
                AudioPlayActivity.open(this, wordDetail.getSource().getCourseGoodsId(), "", wordDetail.getSource().getCourseName(), "单词本");
                break;
        }
    }

    /**
     * Sections are only made visible here and never hidden, so a later call with fewer sections
     * leaves earlier ones showing.
     */
    public void showWordDetail(WordDetailBean wordDetail) {
        this.wordDetail = wordDetail.getData();

        String extendInfo = this.wordDetail.getExtendInfo();
        if (!TextUtils.isEmpty(extendInfo)) {
            llSentence.setVisibility(View.VISIBLE);
            // Rewrites "<br />" to "<br/>" before the HTML is turned into styled text.
            extendInfo = extendInfo.replaceAll("<br />", "<br/>");
            tvSentence.setText(Html.fromHtml(extendInfo));
        }

        WordDetailBean.DataBean.SourceBean sourceBean = this.wordDetail.getSource();
        if (sourceBean != null) {
            llSource.setVisibility(View.VISIBLE);
            cvSource.setCardBackgroundColor(getResources().getColor(2131099654));

            tvSourceTitle.setText(sourceBean.getCourseName());

            // An empty sentence hides the line; otherwise highlightWord sets the text with the
            // word marked.
            if (TextUtils.isEmpty(sourceBean.getWordSentence()))
                tvSource.setVisibility(View.GONE);
            else {
                tvSource.setVisibility(View.VISIBLE);
                TextHelper.highlightWord(tvSource, sourceBean.getWordSentence(), wordBean.getWord(), 0);
            }

            // Uses the same truncated size as the adapter rows, dp2px(60) divided by 1.2.
            Glide.with(this)
                    .load(sourceBean.getCourseCoverUrl())
                    .error(2131624260)
                    .placeholder(2131624260)
                    .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                    .into(ivSourceIcon);
        }

        List<WordDetailBean.DataBean.OtherSourceBean> otherSourceList = this.wordDetail.getOtherSource();
        if (otherSourceList != null && !otherSourceList.isEmpty()) {
            llOtherSource.setVisibility(View.VISIBLE);

            // A new layout manager and adapter are set on each call, replacing any earlier list.
            rvOtherSource.setLayoutManager(new LinearLayoutManager(this));
            rvOtherSource.setItemAnimator(new DefaultItemAnimator());

            OtherSourceAdapter adapter = new OtherSourceAdapter(this, otherSourceList, wordBean.getWord());
            adapter.setOnItemClickListener(this);

            rvOtherSource.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(WordDetailBean.DataBean.OtherSourceBean sourceBean, int position) {
        // The position is not used; only the tapped bean decides which course opens.
        if (ClickUtils.isRapidClick()) return;

        AudioPlayActivity.open(this, sourceBean.getCourseGoodsId(), "", sourceBean.getCourseName(), "单词本");
    }

    /**
     * Delivered on the main thread, and only the exact login-success string reloads the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String event) {
        if ("EVENT_LOGIN_SUCCESS".equals(event)) {
            initData();
        }
    }

    /**
     * This and the other empty PlayerCallback methods below do nothing; the screen reacts only to
     * onComplete.
     */
    @Override
    public void onParagraphEnd() {

    }

    @Override
    public void onPlayProgress(int sec) {

    }

    @Override
    public void onParagraphChange(int which, int lastWhich) {

    }

    @Override
    public void onPlayStatusChange(boolean playOrPause) {

    }

    @Override
    public void onLearnStateChange(int state, int progress) {

    }

    @Override
    public void setNextButtonEnable(boolean enable) {

    }

    @Override
    public void setLastButtonEnable(boolean enable) {

    }

    @Override
    public void onLoading(boolean isStartOrEnd) {

    }

    @Override
    public void onDuration(int sec) {

    }

    @Override
    public void onBufferedProgress(int percent) {

    }

    @Override
    public void onLoadingNewCourse(String weChatRoomId, CourseListBean.DataBean commonCourse) {

    }

    @Override
    public void onCourseChange(LessonDetailBean toChange) {

    }

}
