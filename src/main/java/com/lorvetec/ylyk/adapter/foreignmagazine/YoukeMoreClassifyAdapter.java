/*
 * Binds album cards: a price or purchased label, listen count, title, update progress, teacher
 * names and avatar, and cover image. Purchased albums are read once in the constructor from the
 * cached JSON entry "MY_BUY_ALBUM_LIST", and each bind scans that list for the album. A signed-in
 * user with VIP data sees no price at all.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.graphics.Color;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.YoukeClassifyBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 展示多个专辑用的，
 */

public class YoukeMoreClassifyAdapter extends BaseQuickAdapter {

    /**
     * Stays null when there is no cache entry. In that case no album counts as bought.
     */
    private List<AlbumMYPurchaseBean> purchasedAlbums = null;
    public YoukeMoreClassifyAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

        CacheDaoBean bean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
        if(bean != null){
            String purchasedJson = bean.getData();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<AlbumMYPurchaseBean>>(){}.getType();
            purchasedAlbums = gson.fromJson(purchasedJson,listType);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must hold only YoukeClassifyBean.ListBean items, or this cast throws.
        bindItem(helper, (YoukeClassifyBean.ListBean) item);
    }

    protected void bindItem(BaseViewHolder helper, YoukeClassifyBean.ListBean item) {



        //判断是否已经买过这个album的内容
        boolean isalbumBought = false;
        if(purchasedAlbums != null){
            for(AlbumMYPurchaseBean purchasedAlbum : purchasedAlbums){
                // Matches album_id against the item id as a string and stops at the first match.
                // The album counts as bought only if its end_time, in "yyyy-MM-dd HH:mm:ss" form,
                // is now or later. An unparsable time leaves it as not bought.
                if(purchasedAlbum.getAlbum_id().equals(item.getId() + "")){
                    String expireTimeStr = purchasedAlbum.getEnd_time();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        if (format.parse(expireTimeStr).getTime() >= System.currentTimeMillis()) {
                            isalbumBought = true;
                        }
                    }catch (ParseException e){
                    }
                    break;
                }
            }
        }

        if(YLApp.getUserInfo() != null && YLApp.getUserInfo().getVipdata() != null){
            helper.getView(R.id.tv_price).setVisibility(View.GONE);
        }else{
            if (isalbumBought) {
                helper.setText(R.id.tv_price, "已购买");
                helper.setTextColor(R.id.tv_price, Color.parseColor("#999999"));
            } else {
                try {

                    // A whole price drops its decimals: "30.00" shows as "¥30", while "29.9" shows
                    // as the raw "¥29.9". An empty price shows nothing. A parse error is caught,
                    // and the label keeps its old text but still turns red.
                    if(item.getGoods_info() != null && !"".equals(item.getGoods_info().getShop_price())){
                        float price = Float.parseFloat(item.getGoods_info().getShop_price());
                        int intPrice = (int)price;
                        if(price == (float)intPrice){
                            helper.setText(R.id.tv_price, "¥" + intPrice);
                        }else{
                            helper.setText(R.id.tv_price, "¥" + item.getGoods_info().getShop_price());
                        }

                    }else{
                        helper.setText(R.id.tv_price, "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setTextColor(R.id.tv_price, Color.parseColor("#FF5556"));
            }
        }



        int temp = item.getPlay_count();
        // Counts above 10000 show one truncated decimal. For example, 123456 gives 12 and
        // 3456/1000 = 3, so "12.3w次收听". Exactly 10000 shows the raw number.
        if (temp > 10000) {
            helper.setText(R.id.tv_listener_num, temp / 10000 + "." + (temp % 10000) / 1000 + "w" + "次收听");
        } else {
            helper.setText(R.id.tv_listener_num, item.getPlay_count() + "次收听");
        }

        helper.setText(R.id.tv_live_title, item.getName());
        helper.setText(R.id.tv_live_dec, item.getDesc());

        // A finished album shows its expected total. Otherwise it shows published versus expected,
        // such as "已更新5/12课".
        if (1 == item.getIs_finished()) {
            helper.setText(R.id.tv_update_num, "共" + item.getExpected_course_count() + "课");
        } else {
            helper.setText(R.id.tv_update_num, "已更新" + item.getCourse_count() + "/" + item.getExpected_course_count() + "课");
        }

        try {
            String teachers = item.getTeacher_name();
            // Names are comma-separated. More than two shows the first two plus "等". Any
            // exception, such as a null name or an empty teachers list, skips the rest of this
            // block, including the avatar load.
            String[] tchNames = teachers.split(",");
            if (tchNames.length > 2) {
                helper.setText(R.id.tv_name, tchNames[0] + "," + tchNames[1] + "等");
            } else if (tchNames.length == 2) {
                helper.setText(R.id.tv_name, tchNames[0] + "," + tchNames[1]);
            } else {
                helper.setText(R.id.tv_name, teachers);
            }
            Glide.with(getContext()).load(item.getTeachers().get(0).getAvatar_url()).placeholder(R.mipmap.icon_hepburn).error(R.mipmap.icon_hepburn).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_user_headimg));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Glide.with(getContext()).load(item.getCover_url()).placeholder(R.mipmap.desk_more_show)
                .error(R.mipmap.desk_more_show).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_img));

    }
}
