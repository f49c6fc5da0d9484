/*
 * Binds one saved word into a row of a date group: the word, its parsed explanation and phonetic
 * symbol, a high-frequency badge that narrows the word, and either the translation or a cover over
 * it, chosen by the item's is_show_translate flag. Taps on the cover or the read icon go to the
 * child-click listener with the data index. WordBookDateAdapter handles both taps; on a cover tap
 * it sets the flag and rebinds the row.
 */
package com.lorvetec.ylyk.adapter.workbook;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.dao.WordBookBean;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生词本单词适配器
 */
@NBSInstrumented
public class WordBookAdapter extends BaseQuickAdapter<WordBookBean, BaseViewHolder> {
    /**
     * Captured in pixels when the adapter is created; WordBookDateAdapter creates a new one on
     * each group bind.
     */
    private int screenWidth=YLApp.getContext().getResources().getDisplayMetrics().widthPixels;

    public WordBookAdapter(@LayoutRes int layoutResId, @Nullable List<WordBookBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WordBookBean item) {

        this.bindWordBook(helper, item);
    }

    /**
     * 生词本
     */
    protected void bindWordBook(BaseViewHolder helper, WordBookBean item) {
        TextView tv_word_info = helper.getView(R.id.tv_word_info);
        TextView tv_word_info_hide = helper.getView(R.id.tv_word_info_hide);
        RCRelativeLayout rc_word_info_hide = helper.getView(R.id.rc_word_info_hide);
        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_word_info, item.getBasic());
        String symbolMe = "";
        String uk_speech = "";
        try {
            // A parse failure leaves the raw basic string in the translation view and skips the
            // badge, width and phonetic updates below.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(item.getBasic());
            helper.setText(R.id.tv_word_info, jsonObject.optString("explains"));
            symbolMe = jsonObject.optString("phonetic_symbol");
            uk_speech = jsonObject.optString("uk_speech");

            TextView tv_word = helper.getView(R.id.tv_word);
            RCRelativeLayout rc_high_frequency = helper.getView(R.id.rc_high_frequency);
            if (1 == item.getIs_high_frequency()) {
                rc_high_frequency.setVisibility(View.VISIBLE);
                // With the badge, 108 dp is taken off the screen width; without it, 72 dp. At
                // density 2, dp2px(108) is 216 and dp2px(72) is 144, so a 720 px screen gives 504
                // px or 576 px.
                tv_word.setMaxWidth(screenWidth-DensityUtils.dp2px(108.0F));
            } else {
                tv_word.setMaxWidth(screenWidth-DensityUtils.dp2px(72.0F));
                rc_high_frequency.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_word, item.getWord());
            TextView pop_tv_word_symbol = helper.getView(R.id.pop_tv_word_symbol);
            if ("".equals(symbolMe)) {
                pop_tv_word_symbol.setVisibility(View.GONE);
            } else {
                pop_tv_word_symbol.setVisibility(View.VISIBLE);
                pop_tv_word_symbol.setText(symbolMe);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the translation toggle is applied even when basic fails to
        // parse. Setting both views on each bind keeps a recycled row from showing the previous
        // word's state.
        if (item.isIs_show_translate()) {
            tv_word_info.setVisibility(View.VISIBLE);
            rc_word_info_hide.setVisibility(View.GONE);
        } else {
            tv_word_info.setVisibility(View.GONE);
            rc_word_info_hide.setVisibility(View.VISIBLE);
        }
        // Both listeners report the data index with the header count subtracted, so the handler
        // can index the group's word list directly.
        helper.getView(R.id.tv_word_info_hide).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        helper.getView(R.id.iv_word_read).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
    }
}
