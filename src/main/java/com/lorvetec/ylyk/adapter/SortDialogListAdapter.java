/*
 * Shows a list of strings where the row whose adapter position equals selectedPosition gets a blue
 * background and white text, and all other rows get gray. The 3-column sort grids use it.
 */
package com.lorvetec.ylyk.adapter;

import android.graphics.Color;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;

import java.util.List;

public class SortDialogListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public SortDialogListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindSortItem(helper, item);
    }

    protected void bindSortItem(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv, item);
        // This is the raw adapter position, including headers. With one header, the first string
        // is at position 1.
        int adapterPosition = helper.getAdapterPosition();
        TextView tv = helper.getView(R.id.tv);
        if (adapterPosition == selectedPosition) {
            tv.setBackgroundResource(R.drawable.bg_blue_solid);
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setBackgroundResource(R.drawable.bg_gray_solid);
            tv.setTextColor(Color.parseColor("#666666"));
        }

    }

    /**
     * No rebind is triggered here, so set it before the rows first bind or notify the adapter
     * afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
