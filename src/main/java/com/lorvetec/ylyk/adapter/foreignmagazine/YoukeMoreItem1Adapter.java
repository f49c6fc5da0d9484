/*
 * Binds one goods entry per row into a card showing the name, an optional remark label, a
 * struck-through market price, the shop price and a Glide-loaded image. The home list adapter uses
 * it for its goods rows.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.YoukeMoreHomeBean;

import java.util.List;

public class YoukeMoreItem1Adapter extends BaseQuickAdapter<YoukeMoreHomeBean.GoodsBean, BaseViewHolder> {

    public YoukeMoreItem1Adapter(int layoutResId, @Nullable List<YoukeMoreHomeBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YoukeMoreHomeBean.GoodsBean item) {
        bindGoodsItem(helper, item);
    }

    protected void bindGoodsItem(BaseViewHolder helper, YoukeMoreHomeBean.GoodsBean bean){
        //商品名
        helper.setText(R.id.album_name, bean.getGoods_name());

        //标签内容
        if ("".equals(bean.getGoods_remark())){
            // An empty remark hides the label with GONE, so it takes no space. The else branch
            // makes it visible again in case a reused row had hidden it.
            helper.getView(R.id.album_info).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.album_info).setVisibility(View.VISIBLE);
            helper.setText(R.id.album_info, bean.getGoods_remark());
        }

        //市场价
        TextView tvCoursePayMode = (TextView) helper.getView(R.id.tv_course_mark_price);
        // Prices arrive as strings. A whole value drops its decimals: "99.00" parses to 99.0,
        // equals (int) 99 and shows "¥ 99", while "99.5" shows the original text. A null or
        // non-numeric string makes Float.parseFloat throw.
        float m = Float.parseFloat(bean.getMarket_price());
        int  n = (int)m;
        if (m == n ){
            tvCoursePayMode.setText("¥ " + n + "");
        } else {
            tvCoursePayMode.setText("¥ " + bean.getMarket_price() + "");
        }
        tvCoursePayMode.getPaint().setAntiAlias(true);
        // setFlags replaces the paint's flags with anti-alias plus strike-through, so the market
        // price is drawn crossed out.
        tvCoursePayMode.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        //商城价
        float f = Float.parseFloat(bean.getShop_price());
        // The shop price follows the same whole-number rule, without the strike-through.
        int  i = (int)f;
        if (f == i ){
            helper.setText(R.id.tv_course_shop_price, "¥ "  + i + "");
        } else {
            helper.setText(R.id.tv_course_shop_price, "¥ "  + bean.getShop_price() + "");
        }

        //配图
        Glide.with(getContext())
                .load(bean.getShare_icon())
                .placeholder(R.mipmap.desk_more_show)
                .error(R.mipmap.desk_more_show)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView)helper.getView(R.id.album_img));
    }
}
