/*
 * Binds rows of a draggable desk album list that shows only the cover, title and lesson-progress
 * line, with no click forwarding and no purchase state. Implementing DraggableModule lets the
 * BaseQuickAdapter library attach its drag-to-reorder support. convert forwards each row to
 * bindAlbumItem.
 */
package com.lorvetec.ylyk.adapter.deskadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.DeskDataBean;

import java.util.List;

public class DeskVipAlbumListSortAdapter extends BaseQuickAdapter<DeskDataBean, BaseViewHolder> implements DraggableModule {

    @Override
    protected void convert(BaseViewHolder helper, DeskDataBean albumBean) {
        bindAlbumItem(helper, albumBean);
    }

    public DeskVipAlbumListSortAdapter(int layoutResId, List<DeskDataBean> data) {
        super(layoutResId, data);
    }

    protected void bindAlbumItem(BaseViewHolder helper, DeskDataBean albumBean) {
        ImageView icon = helper.getView(R.id.album_icon);
        // For type "2", a null or empty extra-cover list loads cover_url. Otherwise the last "3_4"
        // entry wins over cover_url.
        if (albumBean.getDesk_info().getType().equals("2")) {
            List<DeskDataBean.ExtCoverUrlBean> list = albumBean.getExt_cover_url();
            if (list != null && list.size() > 0) {
                String cover_url = albumBean.getCover_url();
                for (DeskDataBean.ExtCoverUrlBean book_url : list) {
                    if (book_url.getTypeX().equals("3_4")) {
                        cover_url = book_url.getUrl();
                    }
                }
                Glide.with(YLApp.getAppContext()).load(cover_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);

            } else {
                Glide.with(YLApp.getAppContext()).load(albumBean.getCover_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
            }
        } else {
            // Rows not of type "2" load through the adapter's own context and cache only the
            // decoded resource. Type "2" rows use the application context and cache both the
            // source and the result.
            Glide.with(getContext()).load(albumBean.getCover_url()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon);

        }
        helper.setText(R.id.album_title, albumBean.getName());
        String course_count = albumBean.getCourse_count();
        String is_finished = albumBean.getIs_finished();
        String listenNumStr = albumBean.getListen_course_set();
        // Progress line: finished albums read "共N课", and others read "更新至N课". The last-studied
        // part is added only for values other than null, "", "null", "false" and "0". A null
        // course count with no last lesson gives an empty label.
        StringBuffer sb = new StringBuffer();
        if (course_count != null) {
            if ("1".equals(is_finished)) {
                sb.append("共").append(course_count).append("课 ");
            } else {
                sb.append("更新至").append(course_count).append("课 ");
            }
        }

        if (!"".equals(listenNumStr) && !"null".equals(listenNumStr) && !"false".equals(listenNumStr) && !"0".equals(listenNumStr) && listenNumStr != null) {
            sb.append("| 上次学习").append(listenNumStr).append("课");
        }
        helper.setText(R.id.all_and_last_time, sb);
    }
}
