/*
 * Draws each tag string as a chip with a fixed text color and background color.
 */
package com.lorvetec.ylyk.module.album.classify;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AlbumClassifyInfoTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AlbumClassifyInfoTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        TextView tvInfoTag = baseViewHolder.getView(R.id.tv_info_tag);
        tvInfoTag.setText(item);
        tvInfoTag.setTextColor(Color.parseColor("#006666"));
        // The background string has eight hex digits, so Color.parseColor reads its first pair as
        // alpha, giving a partly transparent fill.
        tvInfoTag.setBackgroundColor(Color.parseColor("#66D7E7E7"));
    }
}
