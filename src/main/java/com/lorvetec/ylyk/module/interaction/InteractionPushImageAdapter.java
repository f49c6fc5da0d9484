/*
 * Shows the images chosen for a post in cells that are a third of the usable screen width. Each
 * image is loaded from its local path with a center crop and rounded corners. The image's state
 * selects which overlay, icons and lock are shown on the cell.
 */
package com.lorvetec.ylyk.module.interaction;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.PushImageBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;

import java.util.List;

public class InteractionPushImageAdapter extends BaseQuickAdapter<PushImageBean, BaseViewHolder> {
    /**
     * Fixed at construction; it only decides the cover color for state 0.
     */
    private boolean nightMode;
    public InteractionPushImageAdapter(int layoutResId, List<PushImageBean> data, boolean nightMode) {
        super(layoutResId, data);
        this.nightMode=nightMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushImageBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
        // Three square cells share the screen width minus 72dp. For example, on a 1080px screen at
        // density 3, (1080 - 216) / 3 = 288px per side.
        layoutParams.width=layoutParams.height=(DensityUtils.getScreenWidth(iv_img.getContext())-DensityUtils.dp2px(72))/3;
        iv_img.setLayoutParams(layoutParams);
        CardView card_img_cover = helper.getView(R.id.card_img_cover);
        ImageView iv_may_violate_icon = helper.getView(R.id.iv_may_violate_icon);
        TextView tv_upload_state22 = helper.getView(R.id.tv_upload_state21);
        ImageView iv_empty = helper.getView(R.id.iv_empty);
        ImageView iv_lock = helper.getView(R.id.iv_lock);
        // The cover color is set on each bind because holders are reused; state 0 then replaces it
        // with a background color.
        card_img_cover.setCardBackgroundColor(Color.parseColor("#99000000"));

        // Hidden by default so that only state 0 shows the empty icon.
        iv_empty.setVisibility(View.GONE);
        // Decodes at 150dp / 1.2 per side; at density 3 that is 450 / 1.2 = 375px. The image is
        // then cropped to the center and its corners rounded by 4dp.
        Glide.with(getContext()).load(item.getLocal_image_path()).override((int)(DensityUtils.dp2px(150)/1.2f),(int)(DensityUtils.dp2px(150)/1.2f)).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(4))))).into(iv_img);
        // 0 covers the cell with a background color and shows the empty icon. 1 shows the cover
        // with the violation icon. 2 hides the cover and shows the lock. 3 shows the cover, the
        // upload text and the lock. Views a case does not set keep the visibility of the reused
        // holder, and other values change nothing beyond the defaults set above.
        switch (item.getImage_state()){
            case 0:
                card_img_cover.setVisibility(View.VISIBLE);
                card_img_cover.setCardBackgroundColor(getContext().getResources()
                        .getColor(nightMode?ThemeResources.getBackgroundColorRes(): 2131099654));
                iv_may_violate_icon.setVisibility(View.GONE);
                tv_upload_state22.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
                iv_lock.setVisibility(View.GONE);
                break;
            case 1:
                card_img_cover.setVisibility(View.VISIBLE);
                iv_may_violate_icon.setVisibility(View.VISIBLE);
                tv_upload_state22.setVisibility(View.GONE);
                iv_lock.setVisibility(View.GONE);
                break;
            case 2:
                card_img_cover.setVisibility(View.GONE);
                iv_lock.setVisibility(View.VISIBLE);
                break;
            case 3:
                card_img_cover.setVisibility(View.VISIBLE);
                iv_may_violate_icon.setVisibility(View.GONE);
                tv_upload_state22.setVisibility(View.VISIBLE);
                iv_lock.setVisibility(View.VISIBLE);
                break;
        }
    }
}
