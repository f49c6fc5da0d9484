/*
 * Extends the album course adapter for a download-selection list. After the base binding it sets
 * the title, teacher name and formatted duration, then picks the download icon and title color
 * from the item's download state.
 */
package com.lorvetec.ylyk.module.album;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baijiayun.livecore.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.List;

public class CourseDownloadAdapter extends AlbumCourseAdapter {

    public CourseDownloadAdapter(int layoutResId, List<AlbumInfoCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfoCourseBean item) {
        super.convert(helper, item);

        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getCourseGoodsName());
        helper.setText(R.id.tv_title, item.getCourseGoodsName());
        helper.setText(com.baijiayun.liveshow.ui.R.id.tv_name, item.getTeacherName());
        // Course length in milliseconds, formatted by TimeUtils for display.
        helper.setText(com.lorvetec.ylyk.R.id.tv_num, TimeUtils.formatDuration(item.getCourseMs()));
        ImageView imageView = helper.getView(com.lorvetec.ylyk.R.id.iv_downLoad);
        // Three states are possible. A canDownload value other than "1", including null, gives the
        // not-bought icon and a grey title. An item already downloaded gives the downloaded icon
        // and a grey title. Otherwise the title is black and the icon shows the selection state;
        // for example, canDownload "1", not downloaded and selected gives the had-select icon.
        if (!TextUtils.equals(item.getCanDownload(),"1")){
            imageView.setImageResource(com.lorvetec.ylyk.R.drawable.down_load_album_not_buy);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(),com.lorvetec.ylyk.R.color.color_aaa));
        }else {
            if (item.isHasDownload()) {
                imageView.setImageResource(com.lorvetec.ylyk.R.drawable.down_load_album_has_download);
                tvTitle.setTextColor(ContextCompat.getColor(getContext(), com.lorvetec.ylyk.R.color.color_aaa));
            }else {
                tvTitle.setTextColor(ContextCompat.getColor(getContext(),com.baijiayun.blive.R.color.black));
                if (!item.isSelected()) {
                    imageView.setImageResource(com.lorvetec.ylyk.R.drawable.down_load_album_not_select);
                } else {
                    imageView.setImageResource(com.lorvetec.ylyk.R.drawable.down_load_album_had_select);
                }
            }
        }

    }
}
