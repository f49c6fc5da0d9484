/*
 * Shows each rule string as the text of one row in the given layout.
 */
package com.lorvetec.ylyk.module.interaction;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RankRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RankRuleAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item is set as it is, with no formatting.
        TextView text = helper.getView(2131364928);
        text.setText(item);
    }
}
