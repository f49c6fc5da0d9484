/*
 * Shows the user's saved word book as a list that can be sorted by letter or by time, with a
 * letter index bar, a toggle to show or hide translations, and an edit mode for selecting,
 * deleting and exporting words. WordBookPresenter fills the list through showResult; if the book
 * is not loaded yet, the activity waits for an EventBus string and then asks the presenter again.
 * Every action works on the shared wordList and then tells the adapter to refresh. The media
 * player listener is set in onResume and removed in onPause, so word audio stops when the screen
 * leaves the foreground.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SmoothScrollLayoutManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.PlayerCallback;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.mainMine.wordBook.wordDetail.WordDetailActivity;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.widget.QuickIndexView;
import com.lorvetec.ylyk.widget.PopupHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the activity role, it receives letter taps from the index bar, item clicks from the
 * adapter, and player events, of which only completion is handled.
 */
public class WordBookActivity extends BaseActivity implements QuickIndexView.IndexChangedListener, WordBookAdapter.OnItemActionListener, PlayerCallback {

    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.qiv_word)
    QuickIndexView qivWord;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.iv_show_chinese)
    ImageView ivShowChinese;
    @BindView(R.id.tv_show_chinese)
    TextView tvShowChinese;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.pro_words_book_loading)
    ProgressBar mProWordsBookLoading;
    @BindView(R.id.cv_operation_layout)
    CardView mCvOperationLayout;
    @BindView(R.id.ll_default_show)
    LinearLayout mLlDefaultShow;
    @BindView(R.id.tv_cancel_operation)
    TextView mTvCancelOperation;
    @BindView(R.id.iv_selected_all)
    ImageView mIvSelectedAll;
    @BindView(R.id.ll_operation_layout)
    LinearLayout mLlOperationLayout;
    @BindView(R.id.ll_show_chinese)
    LinearLayout mLlShowChinese;
    @BindView(R.id.tv_sort_letter)
    TextView tvSortLetter;
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.ll_editor_words)
    LinearLayout mLlEditorWords;
    /**
     * Built in initView with wordList, so it must exist before showResult, toggleShowChinese or
     * any click handler calls notify methods.
     */
    private WordBookAdapter adapter;
    /**
     * Set when the index bar jumps to a letter and cleared when scrolling goes idle. While it is
     * non-empty, updateLetterIndex leaves the index highlight alone so the jump is not overwritten
     * mid-scroll. It starts as null, which TextUtils.isEmpty treats as empty.
     */
    private String currentLetter;
    /**
     * Single list that holds the displayed words; every view action and both sort modes read and
     * change the flags on these beans.
     */
    private List<WordBean> wordList = new ArrayList<>();
    private SmoothScrollLayoutManager layoutManager;
    /**
     * Starts true to match a layout that shows translations; toggleShowChinese flips it and pushes
     * it to every word.
     */
    private boolean showChinese = true;
    /**
     * Means the next "select all" tap will select everything, not that everything is selected. It
     * is true when nothing is selected, and false after a select-all.
     */
    private boolean allSelected = true;
    /**
     * Kept as a field so onConfigurationChanged can dismiss the delete confirmation popup if it is
     * still open.
     */
    private PopupHelper dialog;
    private WordBookPresenter presenter;
    /*排序方式 0 字母顺序 1 时间顺序*/
    private int sortMode;


    /**
     * Writes the file on the io scheduler and shares it on the main thread. An IOException shows a
     * file-creation toast; any other error, such as the "nothing selected" one, shows its own
     * message.
     */
    @SuppressLint("CheckResult")
    private void exportWords() {
        Observable.create(this::writeWordsFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::shareFile, throwable -> {
                    if (throwable instanceof IOException) {
                        ToastUtils.showShort("创建文件失败");
                    } else {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * Writes each selected word to a text file in the cache directory and emits its path. It emits
     * an error if no word is selected.
     */
    private void writeWordsFile(ObservableEmitter<String> emitter) throws Exception {
        try {
            // Uses a fixed file name, so each export overwrites the previous one.
            String targetFileName = CacheUtils.getCacheDirPath(getApplicationContext()) + File.separator + "乐学课堂单词本.txt";
            try (FileWriter fw = new FileWriter(targetFileName);
                 BufferedWriter bw = new BufferedWriter(fw)) {
            // Stays true until the first selected word is found; it decides between emitting the
            // path and emitting the "select words" error.
            boolean selectTag = true;
            for (int i = 0; i < wordList.size(); i++) {
                WordBean wordBean = wordList.get(i);
                if (wordBean.isSelected()) {
                    if (selectTag) selectTag = false;

                    //序号
                    if (!TextUtils.isEmpty(wordBean.getWord())) {
                        // The number is the word's position in the whole list, not a count of
                        // selected words. For example, selecting items 0 and 3 writes "1." and
                        // "4.".
                        bw.write((i + 1) + "." + wordBean.getWord());
                        bw.newLine();
                    }
                    //音标英
                    if (!TextUtils.isEmpty(wordBean.getUkPronounce())) {
                        bw.write(wordBean.getUkPronounce());
                        bw.newLine();
                    }
                    //音标美
                    if (!TextUtils.isEmpty(wordBean.getUsaPronounce())) {
                        bw.write(wordBean.getUsaPronounce());
                        bw.newLine();
                    }
                    //单词译文
                    if (wordBean.isShowChinese() && !TextUtils.isEmpty(wordBean.getWordTranslate())) {
                        bw.write(wordBean.getWordTranslate());
                        bw.newLine();
                    }
                    // A blank line separates one word's block from the next.
                    bw.newLine();
                }
            }
            if (selectTag) {
                emitter.onError(new Exception("请选择单词～"));
            } else {
                bw.flush();
                bw.close();
                emitter.onNext(targetFileName);
            }
            }
        } catch (IOException e) {
            emitter.onError(e);
        }
        emitter.onComplete();
    }

    /**
     * Passes the exported path to the WeChat share helper; runs on the main thread because of
     * observeOn in exportWords.
     */
    private void shareFile(String path) throws Exception {
        WeChatManager.INSTANCE.shareFile(getApplicationContext(), path);
    }


    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the list and the operation card, so it also leaves edit mode's controls unreachable
     * once the last word is gone.
     */
    private void showEmptyView() {
        rlNoContent.setVisibility(View.VISIBLE);
        tvHint.setText("暂无单词，快去学习吧～");
        rlContent.setVisibility(View.GONE);
        mCvOperationLayout.setVisibility(View.GONE);
    }

    private void updateLetterIndex() {
        // Returns -1 when no item is laid out, for example with an empty list. The guard stops
        // wordList.get from being called with an invalid index.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == -1) {
            return;
        }
        WordBean show = wordList.get(position);
        //更新QuickIndexView
        if (!TextUtils.isEmpty(show.getLetterTag()) && TextUtils.isEmpty(currentLetter)) {
            qivWord.setCurrentPosition(show.getLetterTag());
        }
    }

    /**
     * Puts every word in edit mode with the given selected state, then sets the icon and
     * allSelected from whether any word ended up selected. With mode true and a non-empty list,
     * allSelected becomes false, so the next tap deselects everything. With an empty list it stays
     * true.
     */
    private void selectAll(boolean mode) {
        boolean noSelectedTag = true;
        for (WordBean word : wordList) {
            word.setEditorMode(true);
            word.setSelected(mode);
            if (word.isEditorMode() && word.isSelected()) {
                noSelectedTag = false;
            }
        }
        if (noSelectedTag) {
            mIvSelectedAll.setImageResource(R.drawable.img_course_unselected);
            allSelected = true;
        } else {
            mIvSelectedAll.setImageResource(R.drawable.icon_yellow_selected_all);
            allSelected = false;
        }
        // The adapter refresh is posted 50 ms later rather than called directly.
        mIvSelectedAll.postDelayed(this::refreshAdapter, 50);
    }

    /**
     * The label names the action the next tap will do, so it is set to the opposite of the new
     * state. Applying the flag to every word overrides any per-item toggles made in
     * onItemShowChinese.
     */
    private void toggleShowChinese() {
        if (showChinese) {
            //处于显示翻译状态 更改为隐藏翻译
            tvShowChinese.setText("显示释义");
            ivShowChinese.setImageResource(R.drawable.img_single_show_chinese);
        } else {
            tvShowChinese.setText("隐藏释义");
            ivShowChinese.setImageResource(R.drawable.img_single_hide_chinese);
        }
        showChinese = !showChinese;
        for (WordBean word : wordList) {
            word.setShowChinese(showChinese);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Clears both edit flags on every word and restores the default toolbar. Because onResume
     * calls this, any selection is lost after visiting the detail page.
     */
    private void exitEditMode() {
        allSelected = true;
        mIvSelectedAll.setImageResource(R.drawable.img_course_unselected);
        mLlDefaultShow.setVisibility(View.VISIBLE);
        mLlOperationLayout.setVisibility(View.GONE);
        mCvOperationLayout.setVisibility(View.GONE);
        for (WordBean word : wordList) {
            word.setEditorMode(false);
            word.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns early if letter order is already active or if the list is empty. The empty check
     * protects the wordList.get(0) call below. sortMode defaults to 0, so the first tap on this
     * button does nothing until time order has been chosen.
     */
    private void sortByLetter() {
        if (sortMode == 0) {
            return;
        }
        if (wordList.isEmpty()) {
            return;
        }
        sortMode = 0;
        tvSortLetter.setTextColor(getResources().getColor(R.color.black));
        tvSortTime.setTextColor(getResources().getColor(R.color.color_999999));
        //显示字母索引view
        qivWord.setVisibility(View.VISIBLE);
        //更新recyclerView
        adapter.setSortByLetter(true);
        // The presenter derives the index letters from the current list, and the bar is then
        // redrawn with them.
        List<String> letterTags = presenter.buildLetterTags(wordList);
        qivWord.setStrings(letterTags);
        // Scrolls to the top first so that highlighting the first word's letter matches what is
        // visible.
        rvContent.scrollToPosition(0);
        qivWord.setCurrentPosition(wordList.get(0).getLetterTag());
        adapter.notifyDataSetChanged();
    }

    /**
     * Mirrors sortByLetter but hides the index bar. buildTimeTags is called only for its effect on
     * the list, and no return value is used.
     */
    private void sortByTime() {
        if (sortMode == 1) {
            return;
        }
        if (wordList.isEmpty()) {
            return;
        }
        sortMode = 1;
        //更新排序
        tvSortTime.setTextColor(getResources().getColor(R.color.black));
        tvSortLetter.setTextColor(getResources().getColor(R.color.color_999999));
        //隐藏字母索引view
        qivWord.setVisibility(View.GONE);
        //更新recyclerView
        adapter.setSortByLetter(false);
        presenter.buildTimeTags(wordList);
        rvContent.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected RequestSender createPresenter() {
        // Also kept in a typed field, because initData, the EventBus handler and the delete flow
        // call presenter methods directly.
        presenter = new WordBookPresenter(this);
        return presenter;
    }

    /**
     * Delivered on the main thread. Only the loading-finished string triggers a reload, which
     * completes the wait started in showResult's loading branch. Every other String event posted
     * on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLoadingWords(String content) {
        switch (content) {
            case "EVENT_FINISH_LOADING_WORDS":
                presenter.showWordList();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.leson_activity_word_book;
    }

    @Override
    protected void initView() {
        adapter = new WordBookAdapter(getApplicationContext(), wordList, true);
        adapter.setOnItemActionListener(this);
        // Custom layout manager, so scrollToPosition moves the list to a word when a letter is
        // tapped on the index bar.
        layoutManager = new SmoothScrollLayoutManager(getApplicationContext(), "TOP_TOP", 5.0F);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        rvContent.setAdapter(adapter);
        qivWord.setOnIndexChangedListener(this);
        /*注册收听EventBus*/
        EventBus.getDefault().register(this);
        //监听recyclerView滚动
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle state ends any jump started from the index bar, so normal scrolling can
                // update the highlighted letter again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止 清空currentLetter
                    currentLetter = "";
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateLetterIndex();
            }
        });
    }


    @Override
    protected void initData() {
        presenter.showWordList();
    }


    //索引变化监听
    @Override
    public void onIndexChanged(String letter) {
        for (int i = 0; i < wordList.size(); i++) {
            String indexPos = wordList.get(i).getLetterTag();
            if (letter.equals(indexPos)) {
                //滚到指定位置
                currentLetter = letter;
                layoutManager.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void onItemClick(WordBean wordBean, int position) {
        if (wordBean.isEditorMode()) {
            WordBean editorWord = wordList.get(position);
            if (editorWord.isSelected()) {
                editorWord.setSelected(false);
                allSelected = true;
                mIvSelectedAll.setImageResource(R.drawable.img_course_unselected);
            } else {
                editorWord.setSelected(true);
            }
            adapter.notifyItemChanged(position);
        } else {
            //跳转详情页
            startActivity(new Intent(getApplicationContext(), WordDetailActivity.class).putExtra("extraData", new Gson().toJson(wordBean)));
        }
    }

    @Override
    public void onItemShowChinese(WordBean wordBean, int position) {
        if (!wordBean.isEditorMode()) {
            WordBean handleWord = wordList.get(position);
            if (handleWord.isShowChinese()) {
                handleWord.setShowChinese(false);
            } else {
                handleWord.setShowChinese(true);
            }
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemDelete(WordBean word) {
        wordList.remove(word);
        presenter.removeWord(word);
        if (wordList.isEmpty()) {
            showEmptyView();
        } else {
            if (sortMode == 0) {
                List<String> letterTags = presenter.buildLetterTags(wordList);
                qivWord.setStrings(letterTags);
            } else {
                presenter.buildTimeTags(wordList);
            }
            adapter.notifyDataSetChanged();
            // Runs after the refresh so the highlighted letter follows the new first visible row.
            updateLetterIndex();
            tvWordCount.setText(String.valueOf(wordList.size()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*反注册收听EventBus*/
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // Detaches from the shared player and stops the adapter's audio so playback does not
        // continue while the screen is hidden.
        super.onPause();
        MediaPlayManager.INSTANCE.removePlayerListener(this);
        adapter.stopCurrentAudio();
        //处于播放中且播放类型为 4
        if (MediaPlayManager.INSTANCE.isPlaying() && MediaPlayManager.INSTANCE.getCurrentType() == 4) {
            MediaPlayManager.INSTANCE.stopTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayManager.INSTANCE.setPlayerListener(this);
        // Refreshes the rows and then drops out of edit mode, which refreshes them again with the
        // edit flags cleared.
        adapter.notifyDataSetChanged();
        exitEditMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Failures here are logged and sent to Bugly's crash report instead of crashing the
        // activity.
        try {
            super.onConfigurationChanged(newConfig);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * A single handler for the toolbar, sort tabs, edit controls and delete. Any exception thrown
     * by an action is caught and reported to Bugly's crash report.
     */
    @OnClick({R.id.iv_back, R.id.ll_show_chinese, R.id.tv_sort_letter, R.id.tv_sort_time, R.id.ll_editor_words, R.id.ll_operation_layout, R.id.tv_selected_all, R.id.tv_cancel_operation, R.id.tv_export_words, R.id.tv_delete_words})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ll_show_chinese:
                    toggleShowChinese();
                    break;
                case R.id.tv_sort_letter:
                    sortByLetter();
                    break;
                case R.id.tv_sort_time:
                    sortByTime();
                    break;
                // Enters edit mode with nothing selected and shows the operation card.
                case R.id.ll_editor_words:
                    mLlDefaultShow.setVisibility(View.GONE);
                    mLlOperationLayout.setVisibility(View.VISIBLE);
                    mCvOperationLayout.setVisibility(View.VISIBLE);
                    for (WordBean word : wordList) {
                        word.setEditorMode(true);
                        word.setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Clears all selections but stays in edit mode.
                case R.id.ll_operation_layout:
                    for (WordBean word : wordList) {
                        word.setEditorMode(true);
                        word.setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.tv_selected_all:
                    if (allSelected) {
                        selectAll(true);
                    } else {
                        selectAll(false);
                    }
                    break;
                case R.id.tv_cancel_operation:
                    exitEditMode();
                    break;
                case R.id.tv_export_words:
                    exportWords();
                    break;
                //删除
                case R.id.tv_delete_words:
                    // Collects the selected words first; with none, it shows the "select words"
                    // toast and never builds the popup.
                    if (wordList != null && wordList.size() > 0) {
                        if (presenter == null) return;
                        List<WordBean> selectedData = new ArrayList<>();
                        for (int i = 0; i < wordList.size(); i++) {
                            if (wordList.get(i).isSelected()) {
                                selectedData.add(wordList.get(i));
                            }
                        }
                        if (selectedData.size() <= 0) {
                            ToastUtils.showShort("请选择单词～");
                            return;
                        }
                        View inflate = LayoutInflater.from(WordBookActivity.this).inflate(R.layout.dialog_word_book_delete, null);
                        //配置删除确认弹窗
                        dialog = new PopupHelper.Builder(this)
                                .setContentView(inflate)
                                .setSize(WordBookActivity.this, 375, -1)
                                .setOutsideTouchable(true)//点击外部可以触发消失
                                .setFocusable(true)
                                .setClippingEnabled(false)
                                .build();
                        inflate.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        inflate.findViewById(R.id.tv_dialog_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes a copy of the selection, so the list handed to the
                                // presenter is separate from selectedData.
                                presenter.removeWords(new ArrayList<>(selectedData));
                                dialog.dismiss();
                            }
                        });
                        dialog.showAtLocation(mCvOperationLayout, Gravity.START | Gravity.TOP, 0, 0);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * The player callbacks below have empty bodies, except onComplete.
     */
    @Override
    public void onLoading(boolean isLoading) {

    }

    @Override
    public void onLoadingNewCourse(String courseTag, CourseListBean.DataBean course) {

    }

    @Override
    public void onCourseChange(LessonDetailBean lessonDetail) {

    }

    @Override
    public void setLastButtonEnable(boolean enable) {

    }

    @Override
    public void setNextButtonEnable(boolean enable) {

    }

    @Override
    public void onPlayStatusChange(boolean isPlaying) {

    }

    @Override
    public void onLearnStateChange(int state, int paragraphIndex) {

    }

    @Override
    public void onPlayProgress(int milliseconds) {

    }

    @Override
    public void onBufferedProgress(int percent) {

    }

    @Override
    public void onComplete(int paragraphIndex) {
        // When playback finishes, the adapter clears its audio state so the row stops showing as
        // playing.
        adapter.stopCurrentAudio();
    }

    @Override
    public void onParagraphEnd() {

    }

    @Override
    public void onParagraphChange(int seq, int result) {

    }

    @Override
    public void onDuration(int duration) {

    }

    /**
     * Called by the presenter with the loaded words and optional index letters. A non-empty result
     * replaces the list contents and enables the controls. An empty result shows the empty view
     * only once PlayerState.wordBookLoaded is true. Otherwise the controls stay disabled behind a
     * spinner until the EventBus loading-finished event calls showWordList again.
     */
    public void showResult(List<WordBean> data, List<String> letterTags) {
        if (!data.isEmpty()) {
            wordList.clear();
            wordList.addAll(data);
            tvWordCount.setText(String.valueOf(data.size()));
            adapter.notifyDataSetChanged();
            // A null letterTags keeps the index bar's current letters.
            if (letterTags != null) {
                qivWord.setStrings(letterTags);
            }
            mLlShowChinese.setEnabled(true);
            mLlEditorWords.setEnabled(true);
            mProWordsBookLoading.setVisibility(View.GONE);
        } else {
            if (PlayerState.wordBookLoaded) {
                showEmptyView();
                mLlShowChinese.setEnabled(true);
                mLlEditorWords.setEnabled(true);
                mProWordsBookLoading.setVisibility(View.GONE);
            } else {
                //数据未就绪 显示加载中
                mLlShowChinese.setEnabled(false);
                mLlEditorWords.setEnabled(false);
                mProWordsBookLoading.setVisibility(View.VISIBLE);
            }
        }
    }
}
