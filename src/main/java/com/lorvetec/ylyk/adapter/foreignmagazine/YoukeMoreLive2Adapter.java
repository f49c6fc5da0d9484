/*
 * Binds live-course rows with the album name, teacher name, price views and a cover image. convert
 * casts each item to a live bean for bindLiveItem, which toggles price visibility by the
 * permission flag and prefixes the cover URL with a CDN address when a sid is stored.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.YoukeMoreHomeBean;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.List;

public class YoukeMoreLive2Adapter extends BaseQuickAdapter {

    public YoukeMoreLive2Adapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLiveItem(helper, (YoukeMoreHomeBean.LiveBean) item);
    }

    protected void bindLiveItem(BaseViewHolder helper, YoukeMoreHomeBean.LiveBean live) {

        helper.setText(R.id.album_name, live.getAlbum_name());


        try {
            TextView tv_name = helper.getView(R.id.tv_name);
            // An empty teacher name hides the view; anything else, null included, is shown.
            if ("".equals(live.getTeacher_name())) {
                tv_name.setVisibility(View.GONE);
            } else {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(live.getTeacher_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A permission flag of 1 hides both price views and any other value shows them; only
        // visibility changes here, as this method writes no price text.
        if (1 == live.getHas_permission()) {
            helper.getView(R.id.tv_course_shop_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_course_mark_price).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_course_shop_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_course_mark_price).setVisibility(View.VISIBLE);
        }

        //有CDN sid时在封面地址前拼接CDN地址
        String cover_url = live.getCover_url();
        String sid = (String) SpUtils.get(YLApp.getAppContext(), "CDN_QINIU_SID", "");
        // The sid is read from shared preferences on each bind, defaulting to empty; a non-empty
        // sid and the cover's bucket sid go to YLApp.getCdnUrl, whose result is prepended to the
        // cover URL.
        if (!"".equals(sid)) {
            String sid_url = YLApp.getCdnUrl(sid, live.getCover_bucket_sid());
            cover_url = sid_url + cover_url;
        }

        Glide.with(getContext()).load(cover_url).placeholder(R.mipmap.desk_more_show)
                .error(R.mipmap.desk_more_show)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.album_img));
    }
}
