/*
 * Binds each preview word to a list row: convert, called per row by the adapter, passes the holder
 * and item to bindPreviewWord. The row layout comes from the caller's resource id.
 */
package com.lorvetec.ylyk.adapter.preview;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.DeepLearnContentBean;

import java.util.List;

/**
 * 预习单词（单词与释义）
 */
public class PreviewLearnAdapter extends BaseQuickAdapter<DeepLearnContentBean.PreviewWordsBean, BaseViewHolder> {
    public PreviewLearnAdapter(int layoutResId, @Nullable List<DeepLearnContentBean.PreviewWordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeepLearnContentBean.PreviewWordsBean previewWordsBean) {
        bindPreviewWord(baseViewHolder, previewWordsBean);
    }

    /**
     * Both views are set on every call, so a reused holder never shows the previous word's text.
     */
    protected void bindPreviewWord(BaseViewHolder baseViewHolder, DeepLearnContentBean.PreviewWordsBean previewWordsBean) {
        baseViewHolder.setText(R.id.key_word, previewWordsBean.getWord());
        baseViewHolder.setText(R.id.key_word_content, previewWordsBean.getParaphrase());
    }
}
