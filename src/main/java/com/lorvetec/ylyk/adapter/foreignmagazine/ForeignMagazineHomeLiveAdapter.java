/*
 * Binds each live-session prompt row. BaseQuickAdapter calls convert for every visible item, and
 * convert hands it to bindLive. bindLive fills the title and subtitle, sets a status button and
 * loads a rounded cover image. The button state comes from comparing the current clock with the
 * item's begin and end times. Only upcoming sessions forward button taps to the adapter's
 * child-click listener.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.graphics.Color;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.ForeignMagazineHomeBean;
import com.lorvetec.ylyk.widget.RoundedCornersTransformation;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.List;

public class ForeignMagazineHomeLiveAdapter extends BaseQuickAdapter<ForeignMagazineHomeBean.LivePromptListBean, BaseViewHolder> {

    public ForeignMagazineHomeLiveAdapter(int layoutResId, @Nullable List<ForeignMagazineHomeBean.LivePromptListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForeignMagazineHomeBean.LivePromptListBean item) {
        bindLive(helper, item);
    }


    protected void bindLive(BaseViewHolder baseViewHolder, ForeignMagazineHomeBean.LivePromptListBean bean) {
        baseViewHolder.setText(R.id.tv_live_title, bean.getTitle());
        baseViewHolder.setText(R.id.tv_live_dec, bean.getSubtitle());
        // Current time in whole seconds, so begin_time and end_time are compared as epoch seconds.
        long currentTime = System.currentTimeMillis() / 1000;
        // Both bounds are inclusive. With begin 100 and end 200, the enter-live label shows at 100
        // and at 200, and the replay label shows from 201.
        if (bean.getBegin_time() <= currentTime && currentTime <= bean.getEnd_time()) {
            baseViewHolder.setText(R.id.tv_live_btn, "进入直播");
            baseViewHolder.setBackgroundColor(R.id.tv_live_btn, Color.parseColor("#00C0AD"));
        } else if (currentTime > bean.getEnd_time()) {
            baseViewHolder.setText(R.id.tv_live_btn, "回放");
            baseViewHolder.setBackgroundColor(R.id.tv_live_btn, Color.parseColor("#00C0AD"));
        } else {
            if (1 == bean.getIs_reserve()) {
                baseViewHolder.setText(R.id.tv_live_btn, "已预约");
                baseViewHolder.setBackgroundColor(R.id.tv_live_btn, Color.parseColor("#DADADA"));
            } else {
                baseViewHolder.setText(R.id.tv_live_btn, "预约");
                baseViewHolder.setBackgroundColor(R.id.tv_live_btn, Color.parseColor("#00C0AD"));
            }
            // Only this branch wires the button. The position passed on subtracts the header
            // views, so listeners receive an index into the data list.
            baseViewHolder.getView(R.id.tv_live_btn).setOnClickListener(v -> setOnItemChildClick(v, baseViewHolder.getAdapterPosition() - getHeaderLayoutCount()));
        }

        // Any exception while building or loading the cover is swallowed, so the text and button
        // stay bound.
        try {

            ImageView imageView = baseViewHolder.getView(R.id.iv_live_img);
            // 得到随机数
            int randomNumber = (int) (Math.random() * (9));
            // The index range is 0 to 8, and the chosen drawable serves as both the placeholder
            // and the error image.
            if (randomNumber >= YLApp.placeholderRes.length) randomNumber = 8;
            //随机索引选取占位图
            String qiniuSuid = ((String) SpUtils.get(YLApp.getContext(), "CDN_QINIU_SID", ""));
            String coverUrl = bean.getCover_url();
            // If a CDN id is stored, the cover path is prefixed with the CDN base built from that
            // id and the item's bucket id. Otherwise cover_url is loaded as it is.
            if (!"".equals(qiniuSuid)) {
                coverUrl = YLApp.getCdnUrl(qiniuSuid, bean.getCover_bucket_sid()) + coverUrl;
            }
            Glide.with(YLApp.getContext()).load(coverUrl)
                    .placeholder(YLApp.placeholderRes[randomNumber])
                    .error(YLApp.placeholderRes[randomNumber])
                    .transform(new RoundedCornersTransformation(YLApp.getContext(), 8))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } catch (Exception e) {

        }

    }

}
