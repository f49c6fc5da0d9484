/*
 * Renders each content search result as a row with an HTML-formatted introduction, title, album
 * name, rounded cover, rounded background and a play icon. Items come from the list given to the
 * constructor or from later list updates by the owner, and convert runs once per bound row.
 */
package com.lorvetec.ylyk.module.search;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.List;

public class SearchContentAdapter extends BaseQuickAdapter<SearchContentBean.DataBean.ContentBean,BaseViewHolder> {

    public SearchContentAdapter(int layoutResId, List<SearchContentBean.DataBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContentBean.DataBean.ContentBean item) {
        TextView tvIntro = helper.getView(R.id.tv_intro);
        // The introduction goes through Html.fromHtml so any markup is shown as styled text; the
        // title and album name below are set as plain text.
        tvIntro.setText(Html.fromHtml(item.getCourseIntroduce()));

        helper.setText(R.id.tv_title,item.getGoodsName());
        helper.setText(R.id.tv_course_name,item.getAlbumName());
        ImageView iv = helper.getView(R.id.iv_cover);

        RelativeLayout layout = helper.getView(R.id.relative_layout);
        // A new rounded background drawable is created on every bind rather than shared between
        // rows.
        layout.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), 2131099993, 2));
        // Unlike the activity's lists, no override size is given, so Glide sizes the image to the
        // view.
        Glide.with(getContext())
                .load(item.getListCover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dip2px(2))))
                .error(R.drawable.course_default_cover)
                .placeholder(R.drawable.course_default_cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
        // The play icon is hidden only for goods type "10001".
        helper.getView(R.id.iv_play).setVisibility("10001".equals(item.getCourseGoodsType()) ? View.GONE : View.VISIBLE);

    }
}
