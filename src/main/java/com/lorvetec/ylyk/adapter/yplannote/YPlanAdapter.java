/*
 * Fills each list row from a YPlanNoteBean: convert casts the untyped item and passes it to
 * bindNote, which sets the title, the expandable content text and the formatted update time, and
 * wires the clear view to the adapter's child-click callback.
 */
package com.lorvetec.ylyk.adapter.yplannote;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.YPlanNoteBean;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.view.textview.ExpandableTextView;

import java.util.List;

public class YPlanAdapter extends BaseQuickAdapter {
    public YPlanAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Any item that is not a YPlanNoteBean fails this cast with ClassCastException.
        bindNote(helper, (YPlanNoteBean) item);
    }

    /**
     * 绑定笔记
     */
    protected void bindNote(BaseViewHolder helper, YPlanNoteBean item) {
        // The reported position subtracts the header count, so index 0 is the first data item even
        // when headers sit above it.
        helper.getView(R.id.clear).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        helper.setText(R.id.user_name, item.getTitle_en());//标题
        ((ExpandableTextView) helper.getView(R.id.tv_tips_content)).setText(item.getContent());
        helper.setText(R.id.commit_time, DateUtil.formatDate(item.getUpdate_time()));


    }

}
