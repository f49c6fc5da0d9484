/*
 * Binds recommended-album rows: name, teachers, an update-day label, pay-type and price views, and
 * a cover loaded through Glide. Teacher names come from a single comma-separated string. The
 * update-day dot reads a boolean from SpUtils under a key made of the album id and update time; a
 * key with no stored value counts as true. The pay type decides which of the free label, price
 * symbol and price are shown.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.RadioStationHomePageBean;
import com.lorvetec.ylyk.utils.SpUtils;

public class RadioHomeListAdapter extends BaseQuickAdapter<RadioStationHomePageBean.RecommendAlbumsBean, BaseViewHolder> {

    protected RadioHomeListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioStationHomePageBean.RecommendAlbumsBean item) {
        bindAlbum(helper, item);
    }

    protected void bindAlbum(BaseViewHolder helper, RadioStationHomePageBean.RecommendAlbumsBean radioHomeRecommendAlbumsBean) {
        helper.setText(R.id.album_name, radioHomeRecommendAlbumsBean.getName());
        try {
            String teacherName = radioHomeRecommendAlbumsBean.getTeacher_name();
            // A null teacher string throws in split; the catch only logs it, and the label keeps
            // its previous text.
            String[] teacher = teacherName.split(",");
            // More than two names show the first two plus "等", e.g. "A,B,C" becomes "A,B等". Two
            // names or fewer show the string unchanged.
            if (teacher.length > 2){
                helper.setText(R.id.tv_name, teacher[0] + "," + teacher[1] +"等" );
            }else {
                helper.setText(R.id.tv_name, teacherName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView tvDay = helper.getView(R.id.tv_day);

            Drawable drawable = getContext().getResources().getDrawable(R.drawable.radio_blue_circle_point);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            // The key has the same form as the child-item adapter's, e.g. id 12 and update time
            // 1600 give "HOME_RADIO_STATION_ALBUMS_ISLOOK121600", so both adapters read the same
            // stored flag for an album.
            boolean isLook = (boolean) SpUtils.get(getContext(), "HOME_RADIO_STATION_ALBUMS_ISLOOK" + radioHomeRecommendAlbumsBean.getId() + radioHomeRecommendAlbumsBean.getUpdate_time(), true);
            // Visibility is reset on each bind, since a recycled row may have been hidden by an
            // empty update string.
            helper.setVisible(R.id.tv_day, true);
            if (isLook) {
                if ("".equals(radioHomeRecommendAlbumsBean.getUpdate_time_str())) {
                    helper.setVisible(R.id.tv_day, false);
                } else {
                    tvDay.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                tvDay.setCompoundDrawables(null, null, null, null);
            }

            helper.setText(R.id.tv_day, radioHomeRecommendAlbumsBean.getUpdate_time_str());

        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView imgConver = (ImageView) helper.getView(R.id.album_img);
        //判断是否是免费
        if ("3".equals(radioHomeRecommendAlbumsBean.getPaytype_id())) {//是免费
            helper.getView(R.id.llay_course_price).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_radio_free_type, true);
            helper.setText(R.id.tv_course_count, radioHomeRecommendAlbumsBean.getExpected_course_count() + "课 / ");
            helper.getView(R.id.tv_course_free).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_course_price_symbol).setVisibility(View.GONE);
            helper.getView(R.id.tv_course_price).setVisibility(View.GONE);
        } else if ("4".equals(radioHomeRecommendAlbumsBean.getPaytype_id())) {//是收费
            helper.getView(R.id.llay_course_price).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_radio_free_type, false);
            helper.setText(R.id.tv_course_count, radioHomeRecommendAlbumsBean.getExpected_course_count() + "课 / ");
            helper.getView(R.id.tv_course_free).setVisibility(View.GONE);
            helper.getView(R.id.tv_course_price_symbol).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_course_price).setVisibility(View.VISIBLE);
            // A null, empty or literal "null" price drops the " / " from the count, e.g. "20课",
            // and hides the symbol and price.
            if (radioHomeRecommendAlbumsBean.getShop_price() == null || "".equals(radioHomeRecommendAlbumsBean.getShop_price()) || "null".equals(radioHomeRecommendAlbumsBean.getShop_price())){
                helper.setText(R.id.tv_course_price, radioHomeRecommendAlbumsBean.getShop_price());
                helper.setText(R.id.tv_course_count, radioHomeRecommendAlbumsBean.getExpected_course_count() + "课");
                helper.getView(R.id.tv_course_price_symbol).setVisibility(View.GONE);
                helper.getView(R.id.tv_course_price).setVisibility(View.GONE);
            }else {
                helper.setText(R.id.tv_course_price, radioHomeRecommendAlbumsBean.getShop_price());
            }
        } else {
            // Other pay types hide the price block only.
            helper.getView(R.id.llay_course_price).setVisibility(View.GONE);
        }
        //初始化图片
        Glide.with(getContext())
                .load(radioHomeRecommendAlbumsBean.getCover_url())
                .placeholder(R.mipmap.desk_more_show)
                .error(R.mipmap.desk_more_show)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgConver);
    }
}
