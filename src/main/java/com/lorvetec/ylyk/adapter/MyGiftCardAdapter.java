/*
 * Binds gift card rows: the name, and a status label and color chosen from a one-letter status
 * code. The label is then overridden to expired when the card's end time has passed. The card
 * image loads with a randomly chosen default drawable as both placeholder and error image.
 */
package com.lorvetec.ylyk.adapter;

import android.graphics.Color;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.MyGiftCardBean;

import java.util.List;

/**
 * 我的应用卡adapter
 */
public class MyGiftCardAdapter extends BaseQuickAdapter<MyGiftCardBean, BaseViewHolder> {


    public MyGiftCardAdapter(int layoutResId, @Nullable List<MyGiftCardBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyGiftCardBean item) {
        bindCard(helper, item);
    }

    protected void bindCard(final BaseViewHolder holder, final MyGiftCardBean item) {
        holder.setText(R.id.tv_card_content, item.getName());
        //card_type_info  可使用,已失效,已使用,赠送中,已赠送
        switch (item.getStatus()) {
            case "Y":
                holder.setText(R.id.tv_card_type, "可使用");
                holder.setTextColor(R.id.tv_card_type, Color.parseColor("#00C0AD"));
                break;
            case "N":
                holder.setText(R.id.tv_card_type, "已失效");
                holder.setTextColor(R.id.tv_card_type, Color.parseColor("#99000000"));
                break;
            case "S":
                holder.setText(R.id.tv_card_type, "已使用");
                holder.setTextColor(R.id.tv_card_type, Color.parseColor("#99000000"));
                break;
            case "G":
                holder.setText(R.id.tv_card_type, "赠送中");
                holder.setTextColor(R.id.tv_card_type, Color.parseColor("#99000000"));
                break;
            case "A":
                holder.setText(R.id.tv_card_type, "已赠送");
                holder.setTextColor(R.id.tv_card_type, Color.parseColor("#99000000"));
                break;
            default:
                holder.setText(R.id.tv_card_type, "已使用");
                holder.setTextColor(R.id.tv_card_type, Color.parseColor("#99000000"));
                break;

        }
        //判断是否过期
        if (System.currentTimeMillis()>Long.parseLong(item.getUse_end_time())*1000){
            holder.setText(R.id.tv_card_type, "已失效");
            holder.setTextColor(R.id.tv_card_type, Color.parseColor("#99000000"));
        }
        // Math.random() * 9 truncates to 0 through 8. The same index is passed to both placeholder() and
        // error().
        int i = (int) (Math.random() * 9);//随机取图
        if (i >= YLApp.defaultImages.length) {
            i = 8;
        }
        // The load uses the application context, so it is not tied to the lifecycle of the row's
        // screen. It cross-fades from the placeholder to the loaded image.
        Glide.with(YLApp.getContext()).load(item.getImage()).
                placeholder(YLApp.defaultImages[i]).
                error(YLApp.defaultImages[i]).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).
                into(((ImageView) holder.getView(R.id.iv_gift_card)));
    }
}
