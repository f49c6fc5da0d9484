/*
 * Lists the courses in a playback dialog and marks one row as now playing, with an icon and a
 * highlighted name colour. A single selected index set from outside drives the mark, and changing
 * it rebinds every row.
 */
package com.lorvetec.ylyk.adapter;

import android.graphics.Color;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.util.List;

public class AudioListDialogAdapter extends BaseQuickAdapter {

    /**
     * Index into the data list, not counting headers. It starts at 0, so the first course is
     * marked until it is set.
     */
    private int selectedPosition;//正在播放的图标

    public AudioListDialogAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (AlbumCourseListBean.CourseListBean) item);
    }

    protected void convertItem(BaseViewHolder baseViewHolder, AlbumCourseListBean.CourseListBean itemBean) {

        baseViewHolder.setText(R.id.item_course_name, itemBean.getName());

        // The adapter position minus headers is compared with the selected index. Every other row
        // has its icon hidden and its normal colour restored, which recycled views need.
        if (selectedPosition == baseViewHolder.getAdapterPosition() - getHeaderLayoutCount()) {
            baseViewHolder.getView(R.id.play_now_img).setVisibility(View.VISIBLE);
            baseViewHolder.setTextColor(R.id.item_course_name, Color.parseColor("#00C0AD"));
        } else {
            baseViewHolder.getView(R.id.play_now_img).setVisibility(View.GONE);
            baseViewHolder.setTextColor(R.id.item_course_name, Color.parseColor("#333333"));
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, so the old mark is cleared and the new one is drawn.
        notifyDataSetChanged();
    }
}
