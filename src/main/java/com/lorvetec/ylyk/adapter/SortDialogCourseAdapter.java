/*
 * Shows a list of strings where at most one row, the one whose adapter position equals
 * selectedPosition, has a black background and white text; every other row gets a transparent
 * background and gray text.
 */
package com.lorvetec.ylyk.adapter;

import android.graphics.Color;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;

import java.util.List;

public class SortDialogCourseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so nothing is highlighted until it is set.
     */
    private int selectedPosition = -1;

    public SortDialogCourseAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindCourseItem(helper, item);
    }

    protected void bindCourseItem(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_content, item);
        // This is the raw adapter position, so any header rows count toward the match.
        int adapterPosition = helper.getAdapterPosition();
        TextView tv = helper.getView(R.id.tv_content);
        RCRelativeLayout rcRelativeLayout = helper.getView(R.id.rc_layout);
        if (adapterPosition == selectedPosition) {
            rcRelativeLayout.setBackgroundResource(R.color.black);
            tv.setTextColor(Color.WHITE);
        } else {
            rcRelativeLayout.setBackgroundResource(R.color.transparent);
            tv.setTextColor(Color.parseColor("#666666"));
        }

    }

    /**
     * Nothing is rebound here; the new highlight appears only on the next bind of the affected
     * rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
