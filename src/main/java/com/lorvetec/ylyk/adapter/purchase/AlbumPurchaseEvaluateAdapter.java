package com.lorvetec.ylyk.adapter.purchase;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.i;
import com.bumptech.glide.load.b.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.utils.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Comment rows for the album sale page's evaluation section.
 */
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
            // in_time is expected as "yyyy-MM-dd HH:mm:ss" and is reformatted for display. Text
            // that fails to parse is shown unchanged.
            Date date = simpleDateFormat.parse(item.getIn_time());
            helper.setText(R.id.tv_time, DateFormatter.format(date));
        } catch (ParseException e) {
            helper.setText(R.id.tv_time, item.getIn_time());
        }
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        i.b(mContext)
                .a(item.getAvatar_url())
                .a(b_2.ALL)//缓存全尺寸
                .d(R.mipmap.icon_hepburn)
                .a((ImageView) helper.getView(R.id.imv_head));
    }
}
