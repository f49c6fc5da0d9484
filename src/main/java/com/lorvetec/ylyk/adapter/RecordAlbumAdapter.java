/*
 * Binds one album row: its name, the course count as "N篇课程", the recording count as "N条录音", and a
 * cover image that Glide loads with all disk caching enabled.
 */
package com.lorvetec.ylyk.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.MyRecordAlbumBean;

import java.util.List;

public class RecordAlbumAdapter extends BaseQuickAdapter<MyRecordAlbumBean, BaseViewHolder> {


    public RecordAlbumAdapter(int layoutResId, @Nullable List<MyRecordAlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRecordAlbumBean item) {
        bindAlbum(helper, item);
    }

    protected void bindAlbum(BaseViewHolder helper, MyRecordAlbumBean item) {
        helper.setText(R.id.album_name, item.getName());
        helper.setText(R.id.album_course_list, item.getCourse_num() + "篇课程");
        helper.setText(R.id.album_record, item.getRec_num() + "条录音");
        // DiskCacheStrategy.ALL keeps both the fetched source and the resized image, so rebinding
        // a row does not refetch its cover.
        Glide.with(getContext()).load(item.getCover_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.imv_album));
    }
}
