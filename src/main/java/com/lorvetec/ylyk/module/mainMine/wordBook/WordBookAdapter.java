/*
 * Backs a RecyclerView list of WordBean words. Each row shows the word, UK and US phonetics with
 * audio buttons, the translation, a selection mark in editor mode, and a group header. The header
 * is a first-letter tag or a time tag with a word count, depending on sortByLetter. Row taps go to
 * an OnItemActionListener set by the owner. Audio taps start playback through MediaPlayManager and
 * animate the tapped Lottie view, and currentAudioView tracks the one animating view so the next
 * tap or stopCurrentAudio can reset it. The word list is the caller's own object, so after
 * changing it or sortByLetter the owner must notify the adapter.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.TextHelper;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.DrawableTextView;

import java.util.List;

public class WordBookAdapter extends RecyclerView.Adapter<WordBookAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached to it, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_word_book, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The Lottie view most recently started by a play tap, or by a bind whose row matched the
     * playing source. A single reference is shared across all rows, so it always points at one
     * view.
     */
    private LottieAnimationView currentAudioView;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            final WordBean wordBean = wordBeans.get(position);
            holder.tvWord.setText(wordBean.getWord());
            String ukPronounce = wordBean.getUkPronounce();
            // The audio button and the phonetic text are shown independently. A word with a UK URL
            // but no UK phonetic gets the play button and no text.
            holder.lavUkPlay.setVisibility(TextUtils.isEmpty(wordBean.getUkAudioUrl()) ? View.GONE : View.VISIBLE);
            holder.tvUkPhonetic.setVisibility(TextUtils.isEmpty(ukPronounce) ? View.GONE : View.VISIBLE);
            holder.tvUkPhonetic.setText(ukPronounce);
            String usaPronounce = wordBean.getUsaPronounce();
            holder.lavUsPlay.setVisibility(TextUtils.isEmpty(wordBean.getUsaAudioUrl()) ? View.GONE : View.VISIBLE);
            holder.tvUsPhonetic.setVisibility(TextUtils.isEmpty(usaPronounce) ? View.GONE : View.VISIBLE);
            holder.tvUsPhonetic.setText(usaPronounce);
            holder.tvChinese.setText(wordBean.getWordTranslate());
            if (wordBean.isShowChinese()) {
                holder.tvChinese.setVisibility(View.VISIBLE);
                holder.ivShowChinese.setVisibility(View.GONE);
                holder.dtvMore.setVisibility(View.VISIBLE);
            } else {
                holder.tvChinese.setVisibility(View.GONE);
                holder.ivShowChinese.setVisibility(View.VISIBLE);
                holder.dtvMore.setVisibility(View.GONE);
            }

            // Editor mode runs after the translation block and overrides it. It hides the reveal
            // icon and the more button even when the translation is shown, then shows the
            // selection mark in its selected or unselected form.
            if (wordBean.isEditorMode()) {
                holder.ivShowChinese.setVisibility(View.GONE);
                holder.dtvMore.setVisibility(View.GONE);
                holder.ivWordSelectStatus.setVisibility(View.VISIBLE);
                if (wordBean.isSelected()) {
                    holder.ivWordSelectStatus.setImageResource(R.drawable.ic_word_book_card_selected);
                } else {
                    holder.ivWordSelectStatus.setImageResource(R.drawable.ic_word_book_card_unselected);
                }
            } else {
                holder.ivWordSelectStatus.setVisibility(View.GONE);
            }


            // Rows are recycled, so the animation state is worked out from the player on every
            // bind. For example, if the player is playing URL A and the row has UK URL A and US
            // URL B, the UK view animates and becomes currentAudioView while the US view resets to
            // frame 0.
            AudioPlayer instance = AudioPlayer.INSTANCE;
            if (instance.isPlaying()) {
                if (instance.getSource().equals(wordBean.getUkAudioUrl())) {
                    holder.lavUkPlay.playAnimation();
                    currentAudioView = holder.lavUkPlay;
                } else {
                    holder.lavUkPlay.cancelAnimation();
                    holder.lavUkPlay.setProgress(0f);
                }
                if (instance.getSource().equals(wordBean.getUsaAudioUrl())) {
                    holder.lavUsPlay.playAnimation();
                    currentAudioView = holder.lavUsPlay;
                } else {
                    holder.lavUsPlay.cancelAnimation();
                    holder.lavUsPlay.setProgress(0f);
                }
            } else {
                holder.lavUkPlay.cancelAnimation();
                holder.lavUkPlay.setProgress(0f);
                holder.lavUsPlay.cancelAnimation();
                holder.lavUsPlay.setProgress(0f);
            }

            // Listeners are replaced on every bind and capture this row's wordBean and the
            // position at bind time. That captured position is what the listener callbacks
            // receive.
            holder.ivShowChinese.setOnClickListener(v -> {
                onShowChineseClick(wordBean, position, v);
            });
            holder.tvDelete.setOnClickListener(v -> {
                onDeleteClick(holder, wordBean, v);
            });
            holder.rlRoot.setOnClickListener(v -> {
                onRootClick(wordBean, position, v);
            });
            holder.tvChinese.setOnClickListener(v -> {
                onChineseTextClick(wordBean, position, v);
            });
            holder.lavUkPlay.setOnClickListener(v -> {
                onUkPlayClick(holder, wordBean, v);
            });
            holder.lavUsPlay.setOnClickListener(v -> {
                onUsPlayClick(holder, wordBean, v);
            });


            // In letter mode the header appears only on rows whose letterTag is non-empty. Its
            // text comes from the word's first character, not from letterTag: "apple" gives "A"
            // and "3D" gives "#". The word count is hidden in this mode.
            if (sortByLetter) {
                if (!TextUtils.isEmpty(wordBean.getLetterTag())) {
                    holder.llTag.setVisibility(View.VISIBLE);
                    String word = wordBean.getWord();
                    char firstLetter = word.charAt(0);
                    String tag = TextHelper.isLetter(firstLetter)
                            ? String.valueOf(firstLetter).toUpperCase() : "#";
                    holder.tvTag.setText(tag);
                    holder.tvWordCount.setVisibility(View.GONE);
                } else {
                    holder.llTag.setVisibility(View.GONE);
                }

            } else {
                // In time mode the header shows timeTag itself, plus the word count formatted
                // through the word_count_tag string.
                if (!TextUtils.isEmpty(wordBean.getTimeTag())) {
                    holder.llTag.setVisibility(View.VISIBLE);
                    holder.tvTag.setText(wordBean.getTimeTag());
                    holder.tvWordCount.setVisibility(View.VISIBLE);
                    holder.tvWordCount.setText(context.getString(R.string.word_count_tag, wordBean.getWordCount()));
                } else {
                    holder.llTag.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SensorsDataInstrumented
    private void onUsPlayClick(ViewHolder holder, WordBean wordBean, View v) {
        if (this.currentAudioView != null) {
            currentAudioView.cancelAnimation();
            currentAudioView.setProgress(0f);
        }
        currentAudioView = holder.lavUsPlay;
        currentAudioView.playAnimation();
        MediaConfigBean mediaConfigBean = new MediaConfigBean();
        mediaConfigBean.setUrl(wordBean.getUsaAudioUrl());
        MediaPlayManager.INSTANCE.playTypeFour(mediaConfigBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUkPlayClick(ViewHolder holder, WordBean wordBean, View v) {
        if (this.currentAudioView != null) {
            currentAudioView.cancelAnimation();
            currentAudioView.setProgress(0f);
        }
        currentAudioView = holder.lavUkPlay;
        currentAudioView.playAnimation();
        MediaConfigBean mediaConfigBean = new MediaConfigBean();
        mediaConfigBean.setUrl(wordBean.getUkAudioUrl());
        MediaPlayManager.INSTANCE.playTypeFour(mediaConfigBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onChineseTextClick(WordBean wordBean, int position, View v) {
        if (listener != null) {
            listener.onItemClick(wordBean, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRootClick(WordBean wordBean, int position, View v) {
        if (listener != null) {
            listener.onItemClick(wordBean, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(ViewHolder holder, WordBean wordBean, View v) {
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(context, context.getString(R.string.no_network));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        holder.smlWord.smoothClose();
        if (listener != null) {
            listener.onItemDelete(wordBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShowChineseClick(WordBean wordBean, int position, View v) {
        if (listener != null) {
            listener.onItemShowChinese(wordBean, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Every time the row is attached, tvChinese is switched to disabled and then straight back
        // to enabled, so it always ends up enabled.
        holder.tvChinese.setEnabled(false);
        holder.tvChinese.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        // The count reads the caller's list live, so the list must not be null.
        return wordBeans.size();
    }

    private final Context context;
    private final List<WordBean> wordBeans;
    /**
     * Chooses between the letter header and the time header in onBindViewHolder.
     */
    private boolean sortByLetter;

    /**
     * The list reference is stored, not copied, so later changes the caller makes to it show up on
     * the next bind.
     */
    WordBookAdapter(Context context, List<WordBean> wordBeans, boolean sortByLetter) {
        this.context = context;
        this.wordBeans = wordBeans;
        this.sortByLetter = sortByLetter;
    }


    /**
     * Changing the mode does not redraw anything; rows only pick up the new header mode when they
     * are bound again.
     */
    void setSortByLetter(boolean sortByLetter) {
        this.sortByLetter = sortByLetter;
    }

    /**
     * The fields are package-private so the generated ViewHolder binding can assign them.
     * ButterKnife.bind fills them when the holder is built, which is why every field is set before
     * onBindViewHolder runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_word_count)
        TextView tvWordCount;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.ll_tag)
        LinearLayout llTag;
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.lav_uk_play)
        LottieAnimationView lavUkPlay;
        @BindView(R.id.tv_uk_phonetic)
        TextView tvUkPhonetic;
        @BindView(R.id.lav_us_play)
        LottieAnimationView lavUsPlay;
        @BindView(R.id.tv_us_phonetic)
        TextView tvUsPhonetic;
        @BindView(R.id.ll_play)
        LinearLayout llPlay;
        @BindView(R.id.tv_chinese)
        TextView tvChinese;
        @BindView(R.id.iv_show_chinese)
        ImageView ivShowChinese;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.sml_word)
        SwipeMenuLayout smlWord;
        @BindView(R.id.dtv_more)
        DrawableTextView dtvMore;
        @BindView(R.id.iv_word_select_status)
        ImageView ivWordSelectStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The callbacks through which row taps, reveal requests and deletions reach the adapter's
     * owner.
     */
    interface OnItemActionListener {

        void onItemDelete(WordBean wordBean);

        void onItemShowChinese(WordBean wordBean, int position);

        void onItemClick(WordBean wordBean, int position);
    }

    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnItemActionListener listener;

    void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    void stopCurrentAudio() {
        // This only resets the animation. No player call is made here, and currentAudioView keeps
        // its reference.
        if (currentAudioView != null) {
            currentAudioView.cancelAnimation();
            currentAudioView.setProgress(0f);
        }
    }
}
