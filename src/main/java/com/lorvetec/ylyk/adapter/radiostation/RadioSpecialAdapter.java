/*
 * Binds special-topic rows: a title, an image whose height is set from the screen width, and a
 * cover chosen from the item's extra cover list. Only a cover whose type tag equals "67_30" is
 * loaded. When none matches, a null load shows the default image. Image loads go through the
 * application context and use the first entry of YLApp.defaultImageRes as placeholder and error
 * image.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.RadioSpecialBean;

import java.util.List;

public class RadioSpecialAdapter extends BaseQuickAdapter<RadioSpecialBean.ListBean, BaseViewHolder>{
    public RadioSpecialAdapter(int layoutResId, @Nullable List<RadioSpecialBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioSpecialBean.ListBean item) {
        bindSpecial(helper, item);
    }

    protected void bindSpecial(BaseViewHolder helper, RadioSpecialBean.ListBean listBean) {
        helper.setText(R.id.tv_title,listBean.getName());
        ImageView ivSpecial = (ImageView)helper.getView(R.id.iv_radio_special);
        try{
            int  w = getContext().getResources().getDisplayMetrics().widthPixels;

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ivSpecial.getLayoutParams();
            // The height keeps a 150:335 ratio to the screen width less 80 pixels, in integer
            // math, e.g. w = 1080 gives 1000 * 150 / 335 = 447. The cast needs a LinearLayout
            // parent; any other parent throws, which is caught and logged, and the height stays
            // unchanged.
            lp.height = ((w - 80  ) * 150 /335);
            ivSpecial.setLayoutParams(lp);

        }catch (Exception e){
            e.printStackTrace();
        }

        boolean hasCover = false;
        // Every matching entry starts a new load into the same view, and Glide cancels an earlier
        // request on that target, so the last match is the one shown. getExt_cover_url must not be
        // null.
        for (int index = 0; index < listBean.getExt_cover_url().size(); index++) {
            if ("67_30".equals(listBean.getExt_cover_url().get(index).getType())) {
                hasCover = true;

                Glide.with(YLApp.getAppContext())
                        .load(listBean.getExt_cover_url().get(index).getUrl())
                        .placeholder(YLApp.defaultImageRes[0])
                        .error(YLApp.defaultImageRes[0])
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(ivSpecial);

            }
        }
        if (!hasCover) {
            // No matching cover: replace any earlier load with the default image.
            Glide.with(YLApp.getAppContext())
                    .load((String) null)
                    .placeholder(YLApp.defaultImageRes[0])
                    .error(YLApp.defaultImageRes[0])
                    .into(ivSpecial);
        }

    }
}
