/*
 * Binds numbered word entries with a font size taken from a stored setting and text colours taken
 * from the current theme. Each bind reads ITEM_TEXT_SIZE from SpUtils (default 1) and uses it to
 * index the size table. The word text is built as HTML: the word, then its symbol in small grey,
 * then its interpretation on the next line. A panel with expanded notes is shown only when the
 * item has any. setTextSizeIndex and refreshAll rebind every row.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.theme.LifecycleTracker;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.List;

public class WordCourseAdapter extends BaseQuickAdapter<CourseDetailsBean.ExplainInfoBean.WordsBean, BaseViewHolder> {
    /**
     * The value is overwritten from SpUtils at the start of every bind.
     */
    private int textSizeIndex;

    /**
     * Only indexes 0 to 2 are valid; a stored index outside that range throws
     * ArrayIndexOutOfBoundsException while binding.
     */
    private int[] textSizes = {12, 14, 18};

    public WordCourseAdapter(@LayoutRes int layoutResId, @Nullable List<CourseDetailsBean.ExplainInfoBean.WordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailsBean.ExplainInfoBean.WordsBean item) {
        bindWord(helper, item);
    }

    protected void bindWord(BaseViewHolder helper, CourseDetailsBean.ExplainInfoBean.WordsBean item) {

        // With the default index 1, the number and word get 14 + 3 = 17 sp and the expanded text
        // gets 14 sp.
        textSizeIndex = (int) SpUtils.get(getContext(), "ITEM_TEXT_SIZE", 1);

        ((TextView)helper.getView(R.id.tv_word_sort)).setTextSize(textSizes[textSizeIndex] + 3);
        ((TextView)helper.getView(R.id.tv_word)).setTextSize(textSizes[textSizeIndex ] + 3);
        ((TextView)helper.getView(R.id.tv_word_expand)).setTextSize(textSizes[textSizeIndex ]);

        // Only the theme name "night" picks the night colours; every other value uses the day
        // colours.
        if ("night".equals(LifecycleTracker.getInstance().getCurrentTheme())) {
            helper.setTextColor(R.id.tv_word_sort, getContext().getResources().getColor(R.color.audio_text_think_night));
            helper.setTextColor(R.id.tv_word, getContext().getResources().getColor(R.color.audio_text_think_night));
        } else {
            helper.setTextColor(R.id.tv_word_sort, getContext().getResources().getColor(R.color.audio_text_think));
            helper.setTextColor(R.id.tv_word, getContext().getResources().getColor(R.color.audio_text_think));
        }

        //设置单词序号
        if ((helper.getAdapterPosition() + 1) < 10) {
            helper.setText(R.id.tv_word_sort, (helper.getAdapterPosition() + 1) + ". ");
        } else {
            helper.setText(R.id.tv_word_sort, (helper.getAdapterPosition() + 1) + ".");
        }
        //设置内容
        if ("".equals(item.getOriginal())) {
            helper.setText(R.id.tv_word, Html.fromHtml(item.getKeywords() + " <font color='#9a9a9a'><small>" + item.getTranslation_symbol() + "</small></font><br />" +
                    "<font color='#676767'><small>" + item.getTranslation_interpretation() + "</small></font>")); //可以使用<small>内容</small>的方式指定字体的大小
        } else {
            helper.setText(R.id.tv_word, Html.fromHtml(item.getOriginal() + " <font color='#9a9a9a'><small>" + item.getTranslation_symbol() + "</small></font><br />" +
                    "<font color='#676767'><small>" + item.getTranslation_interpretation() + "</small></font>")); //可以使用<small>内容</small>的方式指定字体的大小
        }
        //设置扩展内容
        RCRelativeLayout rlWordExpand = (RCRelativeLayout)helper.getView(R.id.rl_word_expand);
        // Only an exact empty string hides the panel; a null expand reaches the else branch and
        // throws at replaceAll.
        if ("".equals(item.getExpand())) {
            rlWordExpand.setVisibility(View.GONE);
        } else {
            rlWordExpand.setVisibility(View.VISIBLE);

            // Paragraph tags become line breaks: "<p><br></p>" turns into a single "<br>", "<p>"
            // is dropped and "</p>" turns into "<br>". For example, "<p>a</p><p><br></p>" becomes
            // "a<br><br>".
            helper.setText(R.id.tv_word_expand, Html.fromHtml(item.getExpand().replaceAll("<p><br></p>","<br>").replaceAll("<p>","").replaceAll("</p>","<br>")));
        }
    }

    /**
     * The field is set and all rows are rebound; each rebind then reads the size index from
     * SpUtils again.
     */
    public void setTextSizeIndex(int textSizeIndex) {
        this.textSizeIndex = textSizeIndex;
        refreshAll();
    }

    public void refreshAll() {
        // Each position is notified one at a time; with no items nothing happens.
        for (int i = 0 ;i < getItemCount(); i ++) {
            notifyItemChanged(i);
        }
    }
}
