/*
 * Lists courses for choosing downloads, each with a cover, a name and a selection mark taken from
 * the course bean. Covers prefer the square variant from the extra cover list. One randomly picked
 * placeholder image is shared by all rows of an adapter instance, shown while loading or on error.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.util.List;

public class CheckDownloadListAdapter extends BaseQuickAdapter {
    /**
     * Math.random() * 9 truncated to int gives 0 to 8, picked once when the adapter is created.
     */
    private int coverIndex = (int) (Math.random() * 9);

    public CheckDownloadListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // An index at or past the placeholder array's length is replaced with 8.
        if (coverIndex >= YLApp.placeholders.length) {
            coverIndex = 8;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (AlbumCourseListBean.CourseListBean) item);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, AlbumCourseListBean.CourseListBean ItemBean) {
        // The checkbox is shown on every bind. Its look comes from the ImageView's selected state,
        // which is set from isCheck at the end.
        baseViewHolder.setVisible(R.id.checkbox, true);
        ImageView downLoadCourseImg = (ImageView) baseViewHolder.getView(R.id.download_course_img);

        String coverUrl = ItemBean.getCover_url();

        List<AlbumCourseListBean.CourseListBean.ExtCoverUrlBean> extCoverUrl;
        extCoverUrl = ItemBean.getExt_cover_url();

        // prefer the square (1_1) cover when one is available
        if (extCoverUrl != null) {
            // The first entry whose type is "1_1" wins. With no such entry, the plain cover URL
            // stays.
            for (AlbumCourseListBean.CourseListBean.ExtCoverUrlBean iterator : extCoverUrl) {
                if (iterator.getType().equals("1_1")) {
                    coverUrl = iterator.getUrl();
                    break;
                }
            }
        }
        int drawableId = YLApp.placeholders[coverIndex];
        Glide.with(getContext()).load(coverUrl)
                .fitCenter()
                .error(drawableId).placeholder(drawableId)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(downLoadCourseImg);
        baseViewHolder.setText(R.id.download_title, ItemBean.getName());
        ((ImageView) baseViewHolder.getView(R.id.checkbox)).setSelected(ItemBean.isCheck());
    }
}
