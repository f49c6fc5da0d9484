/*
 * Shows a list of vocabulary entries, each with an index and word, UK and US phonetics with play
 * buttons, a Chinese meaning and an HTML example sentence. A list longer than three entries starts
 * collapsed to the first three, and setExpanded switches between that view and the full list. The
 * single playingView field is shared across rows, so starting one pronunciation stops the previous
 * button's animation. onBindViewHolder also works out the animation from the media manager's
 * state, so a recycled row shows the right button playing. Play-button clicks are forwarded to an
 * optional outside listener.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.Leson.WordSentenceChildBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;

import java.util.List;

class GoodSentenceChildAdapter extends RecyclerView.Adapter<GoodSentenceChildAdapter.ViewHolder> {

    private Context context;
    /**
     * Set only when the data has more than three entries; otherwise it stays null, which makes
     * setExpanded a no-op.
     */
    private List<WordSentenceChildBean> allItems;
    private List<WordSentenceChildBean> displayItems; //显示的数据
    /**
     * A subList view over the same data list.
     */
    private List<WordSentenceChildBean> shortItems; //3个item
    /**
     * The animation view of the button last started, across all rows; it is stopped and rewound to
     * frame 0 before another one starts.
     */
    private LottieAnimationView playingView;
    private boolean expanded;

    public GoodSentenceChildAdapter(Context context, List<WordSentenceChildBean> data) {
        this.context = context;
        // Example: with 5 entries all five go into allItems and entries 0 to 2 are shown; with 3
        // entries the list is shown as it is and there is nothing to expand.
        if (data.size() > 3) {
            allItems = data;
            shortItems = data.subList(0, 3);
            displayItems = shortItems;
        } else {
            displayItems = data;
        }
    }

    @SensorsDataInstrumented
    private void onUkPlayClick(ViewHolder holder, WordSentenceChildBean data, View view) {
        // The previous button is stopped first so only one animation runs; then the UK URL plays
        // through the shared manager's playTypeFour, which the bind step later checks for as type
        // four.
        if(playingView != null) {
            playingView.cancelAnimation();
            playingView.setProgress(0);
        }
        playingView = holder.lavUkPlay;
        playingView.playAnimation();

        MediaConfigBean mediaConfigBean = new MediaConfigBean();
        mediaConfigBean.setUrl(data.getUkAudioUrl());
        MediaPlayManager.INSTANCE.playTypeFour(mediaConfigBean);
        // The outside listener, if set, is told after playback starts.
        if(itemClickListener != null) {
            itemClickListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUsPlayClick(ViewHolder holder, WordSentenceChildBean data, View view) {
        // Same sequence as the UK handler, but with the US audio URL and button.
        if(playingView != null) {
            playingView.cancelAnimation();
            playingView.setProgress(0);
        }
        playingView = holder.lavUsPlay;
        playingView.playAnimation();

        MediaConfigBean mediaConfigBean = new MediaConfigBean();
        mediaConfigBean.setUrl(data.getUsaAudioUrl());
        MediaPlayManager.INSTANCE.playTypeFour(mediaConfigBean);
        if(itemClickListener != null) {
            itemClickListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WordSentenceChildBean data = displayItems.get(position);

        ThemeResources.applySkin(holder.llContentRoot);

        // The word line formats a string resource with the 1-based position and the word, so
        // position 0 shows index 1.
        holder.tvWord.setText(context.getString(2131822194, position + 1, data.getOriginWord()));
        // Level 6 sizes text in sp, so it follows the system font scale; other levels use dp.
        // fontSizeLevel indexes each size table, so it must be a valid index into all of them.
        holder.tvWord.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.titleTextSizes[PlayerState.fontSizeLevel]);
        // The UK group hides only when both the audio URL and the phonetic are empty; inside it,
        // the button and the text hide separately.
        holder.llUkPhonetic.setVisibility(TextUtils.isEmpty(data.getUkAudioUrl()) && TextUtils.isEmpty(data.getUkPronounce()) ? View.GONE : View.VISIBLE);
        holder.lavUkPlay.setVisibility(TextUtils.isEmpty(data.getUkAudioUrl()) ? View.GONE : View.VISIBLE);
        holder.tvUkPhonetic.setVisibility(TextUtils.isEmpty(data.getUkPronounce()) ? View.GONE : View.VISIBLE);
        holder.tvUkPhonetic.setText(data.getUkPronounce());
        holder.tvUkPhonetic.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);
        // With no play button, the phonetic text gets 10 dp of left padding in its place; with a
        // button it gets none.
        holder.tvUkPhonetic.setPadding(DensityUtils.dp2px(TextUtils.isEmpty(data.getUkAudioUrl()) ? 10 : 0), 0, 0, 0);

        // The US group follows the same rules as the UK group.
        holder.llUsPhonetic.setVisibility(TextUtils.isEmpty(data.getUsaAudioUrl()) && TextUtils.isEmpty(data.getUsaPronounce()) ? View.GONE : View.VISIBLE);
        holder.lavUsPlay.setVisibility(TextUtils.isEmpty(data.getUsaAudioUrl()) ? View.GONE : View.VISIBLE);
        holder.tvUsPhonetic.setVisibility(TextUtils.isEmpty(data.getUsaPronounce()) ? View.GONE : View.VISIBLE);
        holder.tvUsPhonetic.setText(data.getUsaPronounce());
        holder.tvUsPhonetic.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);
        holder.tvUsPhonetic.setPadding(DensityUtils.dp2px(TextUtils.isEmpty(data.getUsaAudioUrl()) ? 10 : 0), 0, 0, 0);

        /*播放按钮*/
        holder.lavUkPlay.setOnClickListener(view -> onUkPlayClick(holder, data, view));
        // Both handlers are set again on every bind, capturing this row's holder and bean.
        holder.lavUsPlay.setOnClickListener(view -> onUsPlayClick(holder, data, view));

        /*正在播放的单词改变状态*/
        if (MediaPlayManager.INSTANCE.isPlaying() && MediaPlayManager.INSTANCE.isCurrentTypeFour()) {
            // While type-four audio plays, the button whose URL equals the player's current source
            // resumes animating and becomes playingView, and the other is reset; outside that
            // state both reset, so a recycled view never keeps a stale animation.
            if (AudioPlayer.INSTANCE.getSource().equals(data.getUkAudioUrl())) {
                //英式发音
                holder.lavUkPlay.playAnimation();
                playingView = holder.lavUkPlay;
            } else {
                holder.lavUkPlay.cancelAnimation();
                holder.lavUkPlay.setProgress(0);
            }
            if (AudioPlayer.INSTANCE.getSource().equals(data.getUsaAudioUrl())) {
                //美式发音
                holder.lavUsPlay.playAnimation();
                playingView = holder.lavUsPlay;
            } else {
                holder.lavUsPlay.cancelAnimation();
                holder.lavUsPlay.setProgress(0);

            }
        } else {
            holder.lavUkPlay.cancelAnimation();
            holder.lavUkPlay.setProgress(0);

            holder.lavUsPlay.cancelAnimation();
            holder.lavUsPlay.setProgress(0);
        }

        // The meaning row shows only when the interpretation is non-empty.
        if (!TextUtils.isEmpty(data.getInterpretation())) {
            holder.tvChinese.setVisibility(View.VISIBLE);
            holder.tvChinese.setText(data.getInterpretation());
            holder.tvChinese.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);
        } else {
            holder.tvChinese.setVisibility(View.GONE);
        }

        // The label and the sentence show or hide together, depending on whether extendInfo is
        // empty.
        if(TextUtils.isEmpty(data.getExtendInfo())) {
            holder.tvSentence.setVisibility(View.GONE);
            holder.tvSentenceText.setVisibility(View.GONE);
        } else {
            holder.tvSentence.setVisibility(View.VISIBLE);
            holder.tvSentenceText.setVisibility(View.VISIBLE);

            holder.tvSentenceText.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.labelTextSizes[PlayerState.fontSizeLevel]);
            // "<br />" is rewritten to "<br/>" before Html.fromHtml turns the markup into styled
            // text.
            String extendInfo = data.getExtendInfo().replaceAll("<br />", "<br/>");
            holder.tvSentence.setText(Html.fromHtml(extendInfo));
            holder.tvSentence.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);

        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the stored context and not attached to the parent; RecyclerView
        // adds them itself.
        View view = LayoutInflater.from(context).inflate(2131558852, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Optional; while it is null, play clicks only play audio.
     */
    private View.OnClickListener itemClickListener;

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setExpanded(boolean expanded) {
        // Ignored when the list never had more than three entries.
        if (allItems == null || allItems.size() <= 3) {
            return;
        }
        this.expanded = expanded;
        // Swaps the shown list and redraws every row, since the item count changes.
        displayItems = expanded ? allItems : shortItems;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131363404)
        LinearLayout llContentRoot;
        @BindView(2131365175)
        TextView tvWord;
        @BindView(2131363538)
        LinearLayout llUsPhonetic;
        @BindView(2131363307)
        LottieAnimationView lavUsPlay;
        @BindView(2131365144)
        TextView tvUsPhonetic;
        @BindView(2131363537)
        LinearLayout llUkPhonetic;
        @BindView(2131363306)
        LottieAnimationView lavUkPlay;
        @BindView(2131365139)
        TextView tvUkPhonetic;
        @BindView(2131364741)
        TextView tvChinese;
        @BindView(2131365031)
        TextView tvSentenceText;
        @BindView(2131365030)
        TextView tvSentence;

        ViewHolder(View view) {
            super(view);
            // Views are bound once, when the holder is created, not on each bind.
            ButterKnife.bind(this, view);
        }
    }
}
