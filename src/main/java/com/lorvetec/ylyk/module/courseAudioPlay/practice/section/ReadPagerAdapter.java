/*
 * Builds one ViewPager page per read item. Each page shows the item's read count, the scores from
 * its ReadRecordBean, the content text with per-word results marked, a play toggle for the saved
 * recording, and a tip about remaining attempts or the score needed. The item beans carry the
 * shared playing flag and per-session count. currentPlayIcon remembers the last icon drawn as
 * playing, so resetPlayState can turn it back. Tip views are kept by position so refreshReadLimit
 * can update them in place. Play taps and word taps both reach the caller through
 * PlayToggleListener.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.ClickedTextBean;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.db.ReadRecordBean;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.ReadController;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.CustomTextView;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ReadPagerAdapter extends PagerAdapter {


    private Context context;
    /**
     * The list is held by reference, so flag and count changes made here are seen by the caller,
     * and the caller's changes to the list change the page count.
     */
    private List< ReadContentBean.DataBean.ReadItemsBean> items;
    private PlayToggleListener playListener;

    /**
     * Holds only one icon. It is replaced whenever a page is built in the playing state or a play
     * tap gets past the file check, so resetPlayState can revert only this icon.
     */
    private ImageView currentPlayIcon;

    /**
     * Keyed by page position and filled in instantiateItem. destroyItem does not remove entries,
     * so refreshReadLimit also reaches views of pages that have been destroyed. A page rebuilt at
     * the same position overwrites its entry.
     */
    private SparseArray<TextView> tipViews = new SparseArray<>();
    private SparseArray<LinearLayout> layoutViews = new SparseArray<>();

    ReadPagerAdapter(Context context, List<ReadContentBean.DataBean.ReadItemsBean> items) {
        this.context=context;
        this.items=items;
    }

    /**重置所有动作的播放状态
     *
     */
    void resetPlayState() {

        // Clears the flag on every item. Icons on other built pages keep their image until those
        // pages are rebuilt.
        for (ReadContentBean.DataBean.ReadItemsBean data : items) {
            data.setReadPlaying(false);
        }

        if (currentPlayIcon != null) {
            // getHeaderTextRes(true) is the idle icon, the same one instantiateItem uses for an
            // item that is not playing.
            currentPlayIcon.setImageResource(ThemeResources.getHeaderTextRes(true));
        }
    }


    /**外部设置播放回调
     *
     * @param listener
     */
    void setPlayListener(PlayToggleListener listener) {
        this.playListener = listener;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page key is the inflated item view itself, which is the object instantiateItem
        // returns.
        return view == object;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so new playing
        // state, scores and limits appear without per-page updates.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {


        final  ReadContentBean.DataBean.ReadItemsBean item = items.get(position);
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fragment_read_section, container, false);

        final TextView tvNum = itemView.findViewById(R.id.tvNum);
        final TextView tvStatus = itemView.findViewById(R.id.tvStatus);
        final TextView tvHighest = itemView.findViewById(R.id.tvHighest);
        final TextView tvScore = itemView.findViewById(R.id.tvScore);
        final TextView tvDelete = itemView.findViewById(R.id.tvDelete);
        final TextView tvPractice = itemView.findViewById(R.id.tvPractice);

        final TextView tvScoreIntegrity = itemView.findViewById(R.id.tvScoreIntegrity);
        final TextView tvScoreAccuracy = itemView.findViewById(R.id.tvScoreAccuracy);
        final TextView tvScoreFluency = itemView.findViewById(R.id.tvScoreFluency);
        final TextView tvScoreStandard = itemView.findViewById(R.id.tvScoreStandard);

        final CustomTextView tvContent = itemView.findViewById(R.id.tvContent);
        final LinearLayout rlDownlimit = itemView.findViewById(R.id.rlDownlimit);
        final TextView tvDownlimit = itemView.findViewById(R.id.tvDownlimit);
        final ImageView ivNextLevel = itemView.findViewById(R.id.ivNextLevel);
        final ImageView ivPlay = itemView.findViewById(2131363168);


        // Stored so refreshReadLimit can change the tip later without rebuilding the page.
        tipViews.put(position, tvDownlimit);
        layoutViews.put(position, rlDownlimit);

        // The icon of a playing item becomes currentPlayIcon, so a later resetPlayState can revert
        // it.
        if (item.isReadPlaying()) {
            currentPlayIcon = ivPlay;
            ivPlay.setImageResource(ThemeResources.getHeaderTextRes(false));
        } else {
            ivPlay.setImageResource(ThemeResources.getHeaderTextRes(true));
        }


        // With zero reads the count and highest-score texts keep their layout defaults. The page
        // is freshly inflated, so no older values remain.
        if (item.getReadTimes() > 0) {
            tvNum.setText(context.getString(R.string.read_times, item.getReadTimes()));

            // ivNextLevel is only ever shown here and never hidden; it relies on the fresh
            // layout's default visibility.
            if (item.getReadTimes() >= 5) {
                ivNextLevel.setVisibility(View.VISIBLE);
            }

            tvHighest.setText(context.getString(R.string.read_highest_score, item.getHighestScore()));
        }


        final ReadRecordBean recordBean = item.getReadRecordBean();

        // True when the item has no word results of its own. It selects the unpractised or
        // practised status text even when a saved record exists.
        final boolean isNull = item.getReadResultWords() == null;
        if (recordBean != null) {
            tvScore.setText(String.valueOf(recordBean.getTotalScore()));
            tvScoreIntegrity.setText(String.valueOf(recordBean.getIntegrityScore()));
            tvScoreStandard.setText(String.valueOf(recordBean.getStandardScore()));
            tvScoreFluency.setText(String.valueOf(recordBean.getFluencyScore()));
            tvScoreAccuracy.setText(String.valueOf(recordBean.getAccuracyScore()));


            tvStatus.setText(context.getString(isNull?R.string.read_unpractised:R.string.read_practised_pass));
            tvPractice.setEnabled(true);
            tvDelete.setText(context.getString(R.string.read_delete));
            // The record's high score replaces the shown highest score only when the item has word
            // results and the record's score is larger. For example, an item highest of 70 and a
            // record high of 85 shows 85.
            if (!isNull && recordBean.getHighScore() > item.getHighestScore()) {
                tvHighest.setText(context.getString(R.string.read_highest_score, recordBean.getHighScore()));
            }


            // The colour flag is true at or above the pass fraction. A total of 60 with a pass
            // fraction of 60 gets the true colour; 59 gets the false colour.
            tvScore.setTextColor(context.getResources().getColor(ThemeResources.getNavColorRes(recordBean.getTotalScore() >= item.getPassFraction())));
            tvContent.setPassFraction(recordBean.getTotalScore());
            tvContent.setSTReadResult(recordBean.getWordResultList());
        }


        //播放
        tvPractice.setOnClickListener(v -> onPlayClicked(recordBean, ivPlay, item, position, v));


        // Cleared first so marks from an earlier result do not carry over. When the item has its
        // own word results, they replace the record's list; otherwise the record's list is set again.
        tvContent.setSTReadResult(null);
        // PlayerState.fontSizeLevel must be a valid index into AppConfig.textSizes, or this
        // throws.
        tvContent.setTextSize(AppConfig.textSizes[PlayerState.fontSizeLevel]);
        tvContent.setText(item.getReadContent());
        if (!isNull) {
            if(recordBean != null){
                tvContent.setPassFraction(recordBean.getTotalScore());
            }
            tvContent.setSTReadResult(item.getReadResultWords());
        } else if (recordBean != null) {
            tvContent.setSTReadResult(recordBean.getWordResultList());
        }

        final CustomTextView contentCopy = tvContent;
        tvContent.setOnWordClickListener(new CustomTextView.WordClickListener() {

            @Override
            public void onLayoutFinished(Map<String, ClickedTextBean> gapWordBeans, Set<RectF> gapWordRects, Map<String, Map<RectF, String>> gapRectSen) {
            }

            @Override
            public void onWordClick(Map<RectF, String> wordRects, String text) {
                // A word tap reports isPlay true with the content view, but does not change the
                // item's playing flag or its icon.
                if (playListener != null) {
                    playListener.onPlayToggled(contentCopy, position, true);

                }
            }

            @Override
            public void onShare(String str) {

            }
        });

        // The repeat limit and pass fraction come from the first action. The highest score is
        // looked up per page position.
        final int limit = ReadController.INSTANCE.getFirstActionRepeatCount();
        final int passFraction = ReadController.INSTANCE.getFirstActionPassFraction();
        final int maxScore = ReadController.INSTANCE.getActionHighFraction(position);


        // Worked through with limit 10. Three reads this time leave 7, so the remaining-count tip
        // shows 7. After ten reads, a pass fraction of 80 above a max of 70 shows the next-score
        // tip with 80. If the max reaches the pass fraction, only the last page shows the
        // next-limit tip. A limit above 100 never takes the first branch, so that page's tip stays
        // hidden while attempts remain.
        if (limit > 0) {
            if ((limit - item.getThisTimeCount()) > 0 && limit <= 100) {
                //最多展示百次
                rlDownlimit.setVisibility(View.VISIBLE);
                tvDownlimit.setText(context.getString(R.string.read_section_tips_read_limit, limit - item.getThisTimeCount()));
            } else if ((limit - item.getThisTimeCount()) <= 0 && passFraction > maxScore) {
                rlDownlimit.setVisibility(View.VISIBLE);
                tvDownlimit.setText(context.getString(R.string.read_section_tips_next_score, passFraction));
            } else if (position == items.size() - 1 && (limit - item.getThisTimeCount()) <= 0 && maxScore >= passFraction) {
                rlDownlimit.setVisibility(View.VISIBLE);
                tvDownlimit.setText(context.getString(R.string.read_section_tips_next_limit));
            } else {
                // INVISIBLE rather than GONE keeps the tip's space, so page layouts do not shift
                // as the tip appears.
                rlDownlimit.setVisibility(View.INVISIBLE);

            }
        } else {
            rlDownlimit.setVisibility(View.INVISIBLE);

        }
        // The view must be attached before it is returned, because isViewFromObject matches pages
        // by identity with this object.
        container.addView(itemView);
        return itemView;
    }

    @SensorsDataInstrumented
    private void onPlayClicked(ReadRecordBean recordBean, ImageView v, ReadContentBean.DataBean.ReadItemsBean item, int i, View view) {

        // Playback needs a record with a non-empty audio path whose file exists. Otherwise a toast
        // is shown, the click is still tracked, and nothing toggles.
        if (recordBean == null || TextUtils.isEmpty(recordBean.getAudioPath()) || !new File(recordBean.getAudioPath()).exists()) {

            ToastUtils2.showToast(context,"录音文件不存在，请检查存储空间后重新朗读");

            SensorsDataAutoTrackHelper.trackViewOnClick(view);

            return;
        }
        // The tapped icon becomes current. Any other item already marked playing keeps its flag
        // and icon; only resetPlayState clears them.
        currentPlayIcon = v;
        boolean isReadPlay = item.isReadPlaying();
        // The flag is flipped before the listener is called, and the listener receives the new
        // state. A tap on an idle item sends isPlay true.
        item.setReadPlaying(!isReadPlay);

        if (isReadPlay) {
            v.setImageResource(ThemeResources.getHeaderTextRes(true));
        } else {
            v.setImageResource(ThemeResources.getHeaderTextRes(false));
        }


        if (playListener != null) {
            playListener.onPlayToggled(view, i, !isReadPlay);
        }

        // Tracked on the success path as well as on the early-return path above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getCount() {
        return items.size();
    }


    /**需要刷新次数限制时更新UI
     *
     */
    void refreshReadLimit() {

        // No page has been built yet, so there are no views to update.
        if (layoutViews.size() <= 0 || tipViews.size() <= 0) {
            //未创建ViewCell
            return;
        }

        final int limit = ReadController.INSTANCE.getFirstActionRepeatCount();

        // This is the same 1..100 range the first tip branch in instantiateItem accepts. Outside
        // it, nothing changes.
        if (limit <= 0 || limit > 100) {
            return;
        }

        // Resets every item's count, so the remaining count equals the full limit, which matches
        // the text set below.
        for (ReadContentBean.DataBean.ReadItemsBean data : items) {
            data.setThisTimeCount(0);
        }


        for (int i = 0; i < tipViews.size(); i++) {
            TextView item = tipViews.valueAt(i);
            if (item != null) {
                item.setVisibility(View.VISIBLE);
                // Every stored tip shows the full limit; with a limit of 10, every page reads 10
                // remaining. This ignores the score-based tips chosen in instantiateItem.
                item.setText(context.getString(R.string.read_section_tips_read_limit, ReadController.INSTANCE.getFirstActionRepeatCount()));
            }
        }

        // The parent layouts are shown too, because instantiateItem may have made them INVISIBLE.
        for (int i = 0; i < layoutViews.size(); i++) {
            LinearLayout item = layoutViews.valueAt(i);
            if (item != null) {
                item.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * isPlay is the new state after a play toggle, or always true for a word tap in the content.
     */
    interface PlayToggleListener {

        /**播放切换回调
         *
         * @param pageView 页面
         * @param pagePosition 位置
         * @param isPlay 是否播放录音
         */
        void onPlayToggled(View pageView, int pagePosition, boolean isPlay);
    }
}
