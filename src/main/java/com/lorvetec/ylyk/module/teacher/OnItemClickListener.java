package com.lorvetec.ylyk.module.teacher;

import android.view.View;

/**
 * Item click callback for VBaseAdapter blocks. position counts within that block's own data list,
 * not the whole RecyclerView.
 */
public interface OnItemClickListener<T> {
    /**
     * 点击事件
     * @param view 点击的视图
     * @param position 所在的holder的dataList里的具体位置
     * @param data 点击项的数据
     */
    void onItemClick(View view, int position, T data);
}
