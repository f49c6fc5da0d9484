/*
 * Binds album rows like the plain album adapter but adds a price pair: a struck-through market
 * price and the current shop price. convert casts each item to an album bean for bindAlbumItem,
 * which sets name, teacher names and prices, then starts the cover load.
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

public class YoukeMoreItem4Adapter extends BaseQuickAdapter {

    public YoukeMoreItem4Adapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAlbumItem(helper,(YoukeMoreHomeBean.AlbumsBean)item);
    }

    protected void bindAlbumItem(BaseViewHolder helper, YoukeMoreHomeBean.AlbumsBean album) {


        helper.setText(R.id.album_name, album.getName());
        try {

            String tv_name = album.getTeacher_name();
            // More than two comma-separated names show the first two plus 等 ("A,B,C" gives
            // "A,B等"), two show both, otherwise the raw string; a null name is caught and leaves
            // the view unchanged.
            String[] teacherNames = tv_name.split(",");
            if (teacherNames.length > 2) {
                helper.setText(R.id.tv_name, teacherNames[0] + "," + teacherNames[1] + "等");
            } else if (teacherNames.length == 2) {
                helper.setText(R.id.tv_name, teacherNames[0] + "," + teacherNames[1]);
            } else {
                helper.setText(R.id.tv_name, tv_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //显示原价和折扣价

        if (3 == album.getPaytype_id()) {
            // Pay type 3 hides both price views whatever the price fields hold.
            helper.getView(R.id.tv_course_shop_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_course_mark_price).setVisibility(View.GONE);
        } else {

            // A missing shop price, whether null, empty or the literal text "null", hides both
            // views, so no market price is shown without a shop price.
            if (album.getGoods_info().getShop_price() == null || "".equals(album.getGoods_info().getShop_price())
                    || "null".equals(album.getGoods_info().getShop_price())) {
                helper.getView(R.id.tv_course_shop_price).setVisibility(View.GONE);
                helper.getView(R.id.tv_course_mark_price).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_course_shop_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_course_mark_price).setVisibility(View.VISIBLE);
                TextView tv_course_shop_price = helper.getView(R.id.tv_course_shop_price);

                // Whole-number prices drop the decimals: "99.0" parses to 99.0, equals its int
                // cast 99 and shows "¥ 99"; "99.5" fails the test and the original string is
                // shown. The market price goes into the view with id tv_course_shop_price.
                float marketPrice = Float.parseFloat(album.getGoods_info().getMarket_price());
                int marketPriceInt = (int) marketPrice;
                if (marketPrice == marketPriceInt) {
                    tv_course_shop_price.setText("¥ " + marketPriceInt);
                } else {
                    tv_course_shop_price.setText("¥ " + album.getGoods_info().getMarket_price());
                }


                //中间带一条线
                tv_course_shop_price.getPaint().setAntiAlias(true);//抗锯齿
                // setFlags replaces every paint flag with strike-through plus anti-alias, drawing
                // the line through the market price.
                tv_course_shop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                float shopPrice = Float.parseFloat(album.getGoods_info().getShop_price());
                int shopPriceInt = (int) shopPrice;

                // Same whole-number check for the shop price, written without a space after ¥, so
                // "49.00" gives "¥49".
                if (shopPrice == shopPriceInt) {
                    helper.setText(R.id.tv_course_mark_price, "¥" + shopPriceInt);
                } else {
                    helper.setText(R.id.tv_course_mark_price, "¥" + album.getGoods_info().getShop_price());
                }
            }

        }

        Glide.with(getContext()).load(album.getCover_url()).placeholder(R.mipmap.desk_more_show)
                .error(R.mipmap.desk_more_show)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.album_img));
    }
}
