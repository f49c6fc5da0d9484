/*
 * Binds a desk main-info item to a vertical list of space interaction notes. Each bind reads the
 * notes from the bean, gives the list a linear layout manager, builds a new
 * DeskSpaceInteractionAdapter over those notes and sets an empty-state layout.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.beans.desk.DeskSpaceInteractionBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.RecycleViewDivider;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

public class DeskOtherSpaceHolder extends VLayoutBaseHolder<DeskMainInfoBean> {


    public DeskOtherSpaceHolder(View itemView) {
        super(itemView);
    }

    List<DeskSpaceInteractionBean> spaceNotes;

    DeskSpaceInteractionAdapter adapter;

    @Override
    public void setData(final int position, final DeskMainInfoBean data) {
        spaceNotes = data.getData().getSpaceNotes();
        final RecyclerView rv_space_poster = (RecyclerView)get(R.id.rv_space_poster);
        rv_space_poster.setLayoutManager(new LinearLayoutManager(mContext));
        // The count check keeps a recycled holder from stacking one more 0.5 dp divider onto the
        // same list each time it is rebound.
        if (rv_space_poster.getItemDecorationCount() == 0) {
            rv_space_poster.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                    DensityUtils.dip2px(mContext, 0.5f),
                    Color.parseColor("#EEEEEE")));
        }

        adapter = new DeskSpaceInteractionAdapter(mContext, R.layout.item_space_poster, spaceNotes);
        rv_space_poster.setAdapter(adapter);

        // The adapter shows this layout when the notes list has no items.
        adapter.setEmptyView(R.layout.layout_empty_view);

    }

    @Override
    public void init() {
        super.init();
    }
}
