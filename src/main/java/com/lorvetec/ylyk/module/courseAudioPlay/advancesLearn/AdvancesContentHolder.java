/*
 * Binds one paragraph row of the advance-listening list, positioning and tinting the paragraph
 * mark and filling the custom text view for title and text items. Mark taps, word taps and share
 * requests all go to the adapter's item-child listener with the row position, and the fragment
 * tells them apart by view id and by whether the data is null.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.advancesLearn;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.ClickedTextBean;
import com.lorvetec.ylyk.beans.Leson.AudioItemBean;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.CustomTextView;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.Map;
import java.util.Set;

public class AdvancesContentHolder extends VLayoutBaseHolder<AudioItemBean> {


    public AdvancesContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }


    @Override
    public void setData(int position, final AudioItemBean data) {
        super.setData(position, data);
        ThemeResources.applySkin((ViewGroup) get(R.id.rl_text_item));
        // Rows of any other article type keep whatever the inflated or recycled views already
        // show, because nothing here changes them.
        if ("title".equals(data.getItemArticleType()) || "text".equals(data.getItemArticleType())) {

            final ImageView imageView = (ImageView) get(R.id.iv_paragraph_mark);

            // The mark's top padding follows the font level: at level 6 it is the configured text
            // size in sp divided by 1.2, and otherwise it grows 2 dp per level, so level 2 gives
            // 16 + 4 = 20 dp.
            if (PlayerState.fontSizeLevel == 6) {
                imageView.setPadding(0, (int) (DensityUtils.sp2px(AppConfig.textSizes[PlayerState.fontSizeLevel]) / 1.2f), 0, 0);
            } else {
                imageView.setPadding(0, DensityUtils.dp2px(16 + 2 * PlayerState.fontSizeLevel), 0, 0);
            }
            imageView.setVisibility(View.VISIBLE);


            // Only the current item gets the highlighted mark, and the fragment keeps a single
            // item current.
            if (data.isCurrent()) {
                imageView.setImageResource(R.drawable.mark);
            } else {
                imageView.setImageResource(ThemeResources.getNormalMarkRes());
            }

            get(R.id.iv_text_main).setOnClickListener(v -> onItemClicked(v));

            final CustomTextView textView = (CustomTextView) get(R.id.tv_text_main);
            textView.setVisibility(View.VISIBLE);
            textView.setData(data);
            // 设置文本点击监听
            textView.setOnWordClickListener(new CustomTextView.WordClickListener() {
                @Override
                public void onShare(String clickedWord) {
                    itemChildClickListener.onItemClick(textView, position, null);
                }

                @Override
                public void onLayoutFinished(Map<String, ClickedTextBean> wordSet, Set<RectF> rectFTempList, Map<String, Map<RectF, String>> clickedMarks) {
                    // The gap-word map from the finished layout is kept on the item, and the
                    // fragment later nulls it to force a recount.
                    data.setGapWords(wordSet);
                }


                @Override
                public void onWordClick(Map<RectF, String> clickedWords, String shareWord) {

                    itemChildClickListener.onItemClick(textView, mPosition, mData);
                }
            });
            // The last row gets 24 dp of bottom padding instead of 12.
            textView.setPadding(DensityUtils.dp2px(6),
                    DensityUtils.dp2px(12),
                    DensityUtils.dp2px(6),
                    DensityUtils.dp2px(mLast ? 24 : 12));
        }

    }


    /**
     * Forwards a mark tap, which the fragment turns into a seek to this paragraph, then records
     * the click for analytics.
     */
    @SensorsDataInstrumented
    private void onItemClicked(View v) {
        itemChildClickListener.onItemClick(v, mPosition, mData);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
