/*
 * Binds only each preview word's paraphrase to a list row, going from convert to bindParaphrase;
 * the word itself is never written, so the row shows just the meaning.
 */
package com.lorvetec.ylyk.adapter.preview;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.DeepLearnContentBean;

import java.util.List;

/**
 * 预习单词（选择释意）
 */
public class PreviewLearnChoseAdapter extends BaseQuickAdapter<DeepLearnContentBean.PreviewWordsBean, BaseViewHolder> {
    public PreviewLearnChoseAdapter(int layoutResId, @Nullable List<DeepLearnContentBean.PreviewWordsBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeepLearnContentBean.PreviewWordsBean previewWordsBean) {
        bindParaphrase(baseViewHolder, previewWordsBean);
    }

    /**
     * Only key_word_content is set here; any other view in the row keeps whatever the layout or an
     * earlier bind left in it.
     */
    protected void bindParaphrase(BaseViewHolder baseViewHolder, DeepLearnContentBean.PreviewWordsBean previewWordsBean) {
        baseViewHolder.setText(R.id.key_word_content, previewWordsBean.getParaphrase());
    }
}
