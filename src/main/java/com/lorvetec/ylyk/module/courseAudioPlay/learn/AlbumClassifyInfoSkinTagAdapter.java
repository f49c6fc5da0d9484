/*
 * Binds each string of a list as a tag label and takes its text colour and background from the
 * current theme's overlay colour and switch drawable, so the tags follow the active skin. The item
 * layout must contain a TextView with id tag.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.utils.ThemeResources;

import java.util.List;

public class AlbumClassifyInfoSkinTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AlbumClassifyInfoSkinTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        TextView tv =holder.getView(R.id.tag);
        tv.setText(item);
      // The colours are read again on every bind, so a theme change shows the next time a tag is
      // rebound.
      tv.setTextColor(getContext().getResources().getColor(ThemeResources.getOverlayColorRes()));
      tv.setBackgroundResource(ThemeResources.getSwitchDrawableRes());
    }

}
