/*
 * Binds nothing: convert and onBindViewHolder are both empty, so no row ever receives item data,
 * and layout id 0 is passed to the base adapter.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ExpressiveAdapter extends BaseQuickAdapter{

    public ExpressiveAdapter(@Nullable List data) {
        super(0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
