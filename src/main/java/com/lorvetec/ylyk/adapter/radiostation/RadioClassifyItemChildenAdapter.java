/*
 * Binds album cards for a category's horizontal album strip, each showing a purchased tag, a price
 * or free label, and a cover. The constructor loads the cached list of purchased albums once per
 * adapter instance. bindAlbum then checks each album against that list to decide whether the tag
 * is shown, and picks the price layout from the album's pay type and the user's VIP data.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.RadioClassifyAlbumBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

@NBSInstrumented
public class RadioClassifyItemChildenAdapter extends BaseQuickAdapter {

    public RadioClassifyItemChildenAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // 缓存已经购买的专辑
        CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
        // When no cache entry exists for this key, purchasedAlbums stays null and no album gets
        // the tag.
        String alRsult = null;
        if (cacheDaoBean != null) {
            alRsult = cacheDaoBean.getData();
            Gson gson = new Gson();
            //定义一个泛型类型
            Type listType = new TypeToken<List<AlbumMYPurchaseBean>>() {
            }.getType();
            purchasedAlbums = gson.fromJson(alRsult, listType);
        }
    }

    /**
     * Although declared after the constructor, this initializer runs right after super(...) and
     * before the rest of the constructor body, so it cannot overwrite the list parsed there.
     */
    private List<AlbumMYPurchaseBean> purchasedAlbums = null;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindAlbum(holder,(RadioClassifyAlbumBean) o);
    }

    protected void bindAlbum(BaseViewHolder holder, RadioClassifyAlbumBean albumsBean) {
        boolean isVisiable = false;
        // The tag is shown only when a purchase entry's album id equals this album's id as a
        // string and its end time, parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time
        // zone, is not earlier than now. The loop stops at the first matching id, and an end time
        // that fails to parse hides the tag.
        if (purchasedAlbums != null) {
            for (AlbumMYPurchaseBean albumMYPurchaseBean : purchasedAlbums) {
                if (albumMYPurchaseBean.getAlbum_id().equals(albumsBean.getId() + "")) {
                    String endTime = albumMYPurchaseBean.getEnd_time();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        isVisiable = sdf.parse(endTime).getTime() >= System.currentTimeMillis();
                        break;
                    } catch (ParseException e) {
                        isVisiable = false;
                        break;
                    }
                }
            }
        }
        holder.setVisible(R.id.tv_album_tag, isVisiable);
        holder.setText(R.id.album_name,albumsBean.getName());

        // The pay type is compared as a string: type 4 needs a purchase and type 3 is free, while
        // any other value changes none of the price views.
        if("4".equals(albumsBean.getPaytype_id()+"")){
            // 需要购买
            if (YLApp.getUserInfo() == null || YLApp.getUserInfo().getVipdata() == null) {
                // Reached when there is no user info or it has no VIP data. The count is written
                // with a trailing slash because a price is expected to follow it; users with VIP
                // data get the whole price block hidden instead.
                holder.getView(R.id.llay_course_price).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_course_count,albumsBean.getExpected_course_count()+"课 / ");

                holder.getView(R.id.tv_course_free).setVisibility(View.GONE);
                holder.getView(R.id.tv_course_price_symbol).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_course_price).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_course_price,albumsBean.getShop_price());
                // A null, empty or literal "null" price hides the currency symbol and the price,
                // and rewrites the count without the slash, so 12 courses show as "12课" instead of
                // "12课 / ".
                if (albumsBean.getShop_price() == null || "".equals(albumsBean.getShop_price()) || "null".equals(albumsBean.getShop_price())) {
                    // 没有填写专辑单价
                    holder.setText(R.id.tv_course_price,albumsBean.getShop_price());
                    holder.setText(R.id.tv_course_count,albumsBean.getExpected_course_count()+"课");
                    holder.getView(R.id.tv_course_price_symbol).setVisibility(View.GONE);
                    holder.getView(R.id.tv_course_price).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_course_price,albumsBean.getShop_price());
                }

            } else {
                holder.getView(R.id.llay_course_price).setVisibility(View.GONE);
            }
        }else if("3".equals(albumsBean.getPaytype_id()+"")){
            // 免费
            holder.getView(R.id.llay_course_price).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_course_count,albumsBean.getExpected_course_count()+"课 / ");
            holder.getView(R.id.tv_course_free).setVisibility(View.VISIBLE);

            holder.getView(R.id.tv_course_price_symbol).setVisibility(View.GONE);
            holder.getView(R.id.tv_course_price).setVisibility(View.GONE);
        }

        ImageView ivAlbumImg = holder.getView(R.id.album_img);

        // The placeholder image shows while the cover loads and also stands in when the load
        // fails.
        Glide.with(getContext())
                .load(albumsBean.getCover_url())
                .placeholder(R.mipmap.desk_more_show)
                .error(R.mipmap.desk_more_show)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAlbumImg);
    }
}
