/*
 * Binds a list that mixes three row kinds, each item a HomepageNoVipTypeBean whose view type picks
 * one of the layouts registered in the constructor. Type 1 draws a goods entry from getGoodsBean.
 * Types 2 and 3 draw an album from getAlbumsBean: teacher names, an update-day label with an
 * optional dot, and a pay-type tag. All three load a cover image through Glide. The dot depends on
 * a boolean read from SpUtils under a key built from the album id and update time.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.HomepageNoVipTypeBean;
import com.lorvetec.ylyk.bean.RadioStationHomePageBean;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.List;

public class RadioHomeChildItemAdapter extends BaseMultiItemQuickAdapter {

    /**
     * The numbers 1, 2 and 3 here must match the cases of the switch in convertItem, so a new row
     * kind needs both a layout registration and a case.
     */
    public RadioHomeChildItemAdapter(@Nullable List data) {
        super(data);
        addItemType(1, R.layout.item_homepage_no_vip_goods);
        addItemType(2, R.layout.item_homepage_no_vip_child);
        addItemType(3, R.layout.item_radio_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast takes every item to be a HomepageNoVipTypeBean; any other object throws
        // ClassCastException before binding starts.
        HomepageNoVipTypeBean data = (HomepageNoVipTypeBean) item;
        convertItem(helper, data);
    }

    protected void convertItem(BaseViewHolder helper, HomepageNoVipTypeBean item) {
        // The branch is chosen by the holder's view type, not by which bean on the item is filled
        // in, so type 1 needs getGoodsBean and types 2 and 3 need getAlbumsBean to be non-null.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.album_name, item.getGoodsBean().getGoods_name());
                // Only an exact empty string hides the remark; a null remark takes the else branch
                // and is passed to setText.
                if ("".equals(item.getGoodsBean().getGoods_remark())) {
                    helper.getView(R.id.album_info).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.album_info).setVisibility(View.VISIBLE);
                    helper.setText(R.id.album_info, item.getGoodsBean().getGoods_remark());
                }
                TextView tvMarkPrice = helper.getView(R.id.tv_course_mark_price);
                // Both prices get a "¥ " prefix, e.g. a market price of 99 shows "¥ 99".
                tvMarkPrice.setText("¥ " + item.getGoodsBean().getMarket_price());
                tvMarkPrice.getPaint().setAntiAlias(true);
                // setFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is given again next to
                // the strikethrough flag; this call overrides the setAntiAlias line above.
                tvMarkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                helper.setText(R.id.tv_course_shop_price, "¥ " + item.getGoodsBean().getShop_price());

                //初始化图片
                Glide.with(getContext())
                        .load(item.getGoodsBean().getShare_icon())
                        .placeholder(R.mipmap.desk_more_show)
                        .error(R.mipmap.desk_more_show)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.album_img));
                break;
            case 2:
                //判断是否显示描述
                if ("".equals(item.getAlbumsBean().getDesc())) {
                    helper.getView(R.id.album_info).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.album_info).setVisibility(View.VISIBLE);
                    helper.setText(R.id.album_info, item.getAlbumsBean().getDesc());
                }
                helper.setText(R.id.album_name, item.getAlbumsBean().getName());
                // The label is cleared first, so a recycled row does not keep an earlier album's
                // teacher when the lookup below throws.
                helper.setText(R.id.tv_album_teacher, "");
                try {
                    // With two or more teachers the first two names are joined and "等" is
                    // appended, e.g. "A,B等". An empty teacher list makes get(0) throw; the catch
                    // only logs it, and the label stays empty.
                    if (item.getAlbumsBean().getTeachers_count() > 1) {
                        String teacher = item.getAlbumsBean().getTeachers().get(0).getName() + ","
                                + item.getAlbumsBean().getTeachers().get(1).getName() + "等";
                        helper.setText(R.id.tv_album_teacher, teacher);
                    } else {
                        // A teacher count of 0 or 1 shows just the first name.
                        helper.setText(R.id.tv_album_teacher, item.getAlbumsBean().getTeachers().get(0).getName());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    TextView tvDay = helper.getView(R.id.tv_day);
                    // The label is made visible on every bind, because a recycled row may have
                    // been hidden by an earlier empty update string.
                    helper.setVisible(R.id.tv_day, true);

                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.radio_blue_circle_point);
                    // setCompoundDrawables draws nothing without bounds, so the drawable's own
                    // minimum size is applied.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    // The key joins the fixed prefix, album id and update time, e.g. id 12 and
                    // update time 1600 give "HOME_RADIO_STATION_ALBUMS_ISLOOK121600". A key with
                    // no stored value reads as true. A stored value that is not a Boolean fails
                    // the cast and lands in the catch.
                    boolean isLook = (boolean) SpUtils.get(getContext(), "HOME_RADIO_STATION_ALBUMS_ISLOOK" + item.getAlbumsBean().getId() + item.getAlbumsBean().getUpdate_time(), true);
                    if (isLook) {
                        // A true flag with an empty update string hides the whole label rather
                        // than showing a lone dot.
                        if ("".equals(item.getAlbumsBean().getUpdate_time_str())) {
                            helper.setVisible(R.id.tv_day, false);
                        } else {
                            tvDay.setCompoundDrawables(drawable, null, null, null);
                        }
                    } else {
                        // A false flag removes the dot, but the update text is still set below.
                        tvDay.setCompoundDrawables(null, null, null, null);
                    }

                    helper.setText(R.id.tv_day, item.getAlbumsBean().getUpdate_time_str());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //设置已更新几节
                helper.setText(R.id.tv_course_count, "已更新" + item.getAlbumsBean().getCourse_count() + "/" + item.getAlbumsBean().getExpected_course_count() + "课");

                //判断是否是免费
                if ("3".equals(item.getAlbumsBean().getPaytype_id() + "")) {//是免费
                    // paytype_id is turned into a string, so this works whether it is a number or
                    // text. "3" shows the free tag and "4" hides it. Any other value leaves the
                    // tag as the previous bind left it.
                    helper.setVisible(R.id.tv_radio_free_type, true);
                } else if ("4".equals(item.getAlbumsBean().getPaytype_id() + "")) {//是收费
                    helper.setVisible(R.id.tv_radio_free_type, false);
                }
                //初始化图片
                Glide.with(getContext())
                        .load(item.getAlbumsBean().getCover_url())
                        .placeholder(R.mipmap.desk_more_show)
                        .error(R.mipmap.desk_more_show)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.album_img));
                break;
            case 3:
                // Type 3 repeats the teacher and update-day logic of type 2 but writes the names
                // to tv_name.
                helper.setText(R.id.album_name, item.getAlbumsBean().getName());
                helper.setText(R.id.tv_name, "");
                try {
                    if (item.getAlbumsBean().getTeachers_count() > 1) {
                        String teacher = item.getAlbumsBean().getTeachers().get(0).getName() + ","
                                + item.getAlbumsBean().getTeachers().get(1).getName() + "等";
                        helper.setText(R.id.tv_name, teacher);
                    } else {
                        helper.setText(R.id.tv_name, item.getAlbumsBean().getTeachers().get(0).getName());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    TextView tvDay = helper.getView(R.id.tv_day);
                    helper.setVisible(R.id.tv_day, true);

                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.radio_blue_circle_point);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    boolean isLook = (boolean) SpUtils.get(getContext(), "HOME_RADIO_STATION_ALBUMS_ISLOOK" + item.getAlbumsBean().getId() + item.getAlbumsBean().getUpdate_time(), true);
                    if (isLook) {
                        if ("".equals(item.getAlbumsBean().getUpdate_time_str())) {
                            helper.setVisible(R.id.tv_day, false);
                        } else {
                            tvDay.setCompoundDrawables(drawable, null, null, null);
                        }
                    } else {
                        tvDay.setCompoundDrawables(null, null, null, null);
                    }

                    helper.setText(R.id.tv_day, item.getAlbumsBean().getUpdate_time_str());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                //判断是否是免费
                if ("3".equals(item.getAlbumsBean().getPaytype_id() + "")) {//是免费

                    // Free albums hide the price block, show the free tag and the "free" label,
                    // and show the count as e.g. "20课 / ".
                    helper.getView(R.id.llay_course_price).setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_radio_free_type, true);
                    helper.setText(R.id.tv_course_count, item.getAlbumsBean().getExpected_course_count() + "课 / ");
                    helper.getView(R.id.tv_course_free).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_course_price_symbol).setVisibility(View.GONE);
                    helper.getView(R.id.tv_course_price).setVisibility(View.GONE);

                } else if ("4".equals(item.getAlbumsBean().getPaytype_id() + "")) {//是收费
                    // Paid albums show the currency symbol and price in place of the free label.
                    helper.getView(R.id.llay_course_price).setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_radio_free_type, false);
                    helper.setText(R.id.tv_course_count, item.getAlbumsBean().getExpected_course_count() + "课 / ");
                    helper.getView(R.id.tv_course_free).setVisibility(View.GONE);
                    helper.getView(R.id.tv_course_price_symbol).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_course_price).setVisibility(View.VISIBLE);

                    // A missing price covers null, an empty string and the literal text "null". In
                    // that case the count loses its trailing " / ", e.g. 20 expected lessons shows
                    // "20课", and the symbol and price are hidden.
                    if (item.getAlbumsBean().getShop_price() == null || "".equals(item.getAlbumsBean().getShop_price()) || "null".equals(item.getAlbumsBean().getShop_price())) {
                        helper.setText(R.id.tv_course_price, item.getAlbumsBean().getShop_price());
                        helper.setText(R.id.tv_course_count, item.getAlbumsBean().getExpected_course_count() + "课");

                        helper.getView(R.id.tv_course_price_symbol).setVisibility(View.GONE);
                        helper.getView(R.id.tv_course_price).setVisibility(View.GONE);
                    } else {
                        helper.setText(R.id.tv_course_price, item.getAlbumsBean().getShop_price());
                    }
                } else {
                    // Any other pay type hides only the price block and leaves the other views as
                    // they were.
                    helper.getView(R.id.llay_course_price).setVisibility(View.GONE);
                }
                //初始化图片
                Glide.with(getContext())
                        .load(item.getAlbumsBean().getCover_url())
                        .placeholder(R.mipmap.desk_more_show)
                        .error(R.mipmap.desk_more_show)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.getView(R.id.album_img));
                break;
            // View types other than 1, 2 and 3 bind nothing.
            default:
                break;
        }
    }

}
