/*
 * Binds a list of course-name strings; convert forwards each item to bindCourseName, whose body is
 * empty, so rows show only their inflated layout.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ForeignMagazineCourseListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ForeignMagazineCourseListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindCourseName(helper, item);
    }

    /**
     * Called once for each bound row, with that row's string.
     */
    protected void bindCourseName(BaseViewHolder helper, String courseName) {

    }
}
