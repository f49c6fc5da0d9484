/*
 * Binds each saved word to a list row: the word, the explanation and phonetic symbol parsed from
 * the JSON in its basic field, and a high-frequency badge whose visibility also sets how wide the
 * word may grow. convert hands every row to bindWordBook. A tap on the read icon goes to the
 * adapter's child-click listener with the row's data index.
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

@NBSInstrumented
public class CourseWordBookAdapter extends BaseQuickAdapter<WordBookBean, BaseViewHolder> {
    /**
     * Read once, in pixels, from the application context when the adapter is created; later size
     * changes do not update it.
     */
    private int screenWidth=YLApp.getContext().getResources().getDisplayMetrics().widthPixels;

    public CourseWordBookAdapter(@LayoutRes int layoutResId, @Nullable List<WordBookBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WordBookBean item) {

        this.bindWordBook(helper, item);
    }

    /**
     * 生词本
     */
    protected void bindWordBook(final BaseViewHolder helper, WordBookBean item) {
        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_word_info, item.getBasic());
        String symbolMe = "";
        String uk_speech = "";
        try {
            // If basic is not valid JSON, the parse throws. The row then keeps the raw basic text
            // set above, and the badge, width and phonetic updates below are skipped.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(item.getBasic());
            helper.setText(R.id.tv_word_info, jsonObject.optString("explains"));
            symbolMe = jsonObject.optString("phonetic_symbol");
            uk_speech = jsonObject.optString("uk_speech");

            TextView tv_word = helper.getView(R.id.tv_word);
            RCRelativeLayout rc_high_frequency = helper.getView(R.id.rc_high_frequency);
            if (1 == item.getIs_high_frequency()) {
                rc_high_frequency.setVisibility(View.VISIBLE);
                // The badge takes extra room, so the word's cap is 108 dp short of the screen
                // instead of 72 dp. On a 1080 px screen where dp2px(108) is 324, the word gets at
                // most 756 px.
                tv_word.setMaxWidth(screenWidth-DensityUtils.dp2px(108.0F));
            } else {
                tv_word.setMaxWidth(screenWidth-DensityUtils.dp2px(72.0F));
                rc_high_frequency.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_word, item.getWord());
            TextView pop_tv_word_symbol = helper.getView(R.id.pop_tv_word_symbol);
            // optString yields an empty string for a missing key, so a word without a phonetic
            // symbol hides this view rather than showing it blank.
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

        // Subtracting the header count turns the holder's adapter position into an index into the
        // data list before the click is dispatched.
        helper.getView(R.id.iv_word_read).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
    }
}
