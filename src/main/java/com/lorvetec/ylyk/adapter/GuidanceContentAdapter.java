/*
 * Shows the paragraphs of a learning text, choosing font and size per paragraph from whether its
 * content holds Chinese. Text with no Chinese gets the Garamond asset font and the larger size
 * set; sizes scale with screen width against a 750-unit design width. The size index comes from
 * the "ITEM_TEXT_SIZE" preference at construction, default 1, and setTextSizeIndex changes it and
 * rebinds all rows.
 */
package com.lorvetec.ylyk.adapter;

import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.DeepLearnContentBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.StringUtils;

import java.util.List;

public class GuidanceContentAdapter extends BaseQuickAdapter {
    /**
     * Indexes both size arrays, so it must stay within 0 to 2.
     */
    private int textSizeIndex = 1;
    //小中大三档字号
    private int[] defaultTextSizes = new int[]{24,28,32};
    private int[] garamondTextSizes = new int[]{30,34,38};

    public GuidanceContentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        try {
            // If the preference can't be read or cast, the index stays 1.
            textSizeIndex = (int) SpUtils.get(YLApp.getContext(),"ITEM_TEXT_SIZE", 1);
        } catch (Exception e) {
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        DeepLearnContentBean.ExplainInfoBean.ParagraphBean paragraphBean = (DeepLearnContentBean.ExplainInfoBean.ParagraphBean) item;
        bindParagraph(helper, paragraphBean);
    }

    protected void bindParagraph(BaseViewHolder helper, DeepLearnContentBean.ExplainInfoBean.ParagraphBean paragraphBean) {
        boolean hasChinese = StringUtils.containsChinese(paragraphBean.getContent());
        TextView e = helper.getView(R.id.ewe_text);
        // 英文Font
        if (!hasChinese){
            e.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"font/CormorantGaramond-Regular.ttf"));
            ((TextView) helper.getView(R.id.ewe_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) ((DensityUtils.getScreenWidth(getContext())*1.0/750))*garamondTextSizes[textSizeIndex]);
        }else {
            ((TextView) helper.getView(R.id.ewe_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) ((DensityUtils.getScreenWidth(getContext())*1.0/750))*defaultTextSizes[textSizeIndex]);
        }
        helper.setText(R.id.ewe_text, paragraphBean.getContent());
    }
    /**
     * notifyDataSetChanged rebinds every row, so each recomputes its size from the new index.
     */
    public void setTextSizeIndex(int index){
        this.textSizeIndex = index;
        notifyDataSetChanged();
    }
}
