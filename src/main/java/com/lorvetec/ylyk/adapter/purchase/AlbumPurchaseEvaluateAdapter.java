/*
 * Binds comment rows with the commenter's nickname, the comment text, an avatar loaded with a
 * placeholder, and a time. The time is reformatted when it parses and shown raw when it does not.
 */
package com.lorvetec.ylyk.adapter.purchase;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.utils.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlbumPurchaseEvaluateAdapter extends BaseQuickAdapter {

    public AlbumPurchaseEvaluateAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (AlbumCourseListBean.CommentListBean.ListBean) item);
    }

    protected void bindComment(BaseViewHolder helper, AlbumCourseListBean.CommentListBean.ListBean item) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // in_time must match "yyyy-MM-dd HH:mm:ss" to be passed to DateFormatter. On a
            // ParseException, the original string is shown unchanged.
            Date date = simpleDateFormat.parse(item.getIn_time());
            helper.setText(R.id.tv_time, DateFormatter.format(date));
        } catch (ParseException e) {
            helper.setText(R.id.tv_time, item.getIn_time());
        }
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        // The placeholder shows until the avatar loads, and all cached sizes are kept on disk.
        Glide.with(getContext())
                .load(item.getAvatar_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .placeholder(R.mipmap.icon_hepburn)
                .into((ImageView) helper.getView(R.id.imv_head));
    }
}
