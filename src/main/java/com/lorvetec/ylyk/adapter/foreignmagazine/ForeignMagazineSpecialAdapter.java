/*
 * Binds special-topic rows with a name, a description and a rounded cover loaded with a
 * cross-fade. The cover comes from the item's extra cover list, chosen by how many items the whole
 * adapter holds. This lets the aspect ratio match a single-card or a multi-card layout.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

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

public class ForeignMagazineSpecialAdapter extends BaseQuickAdapter<ForeignMagazineHomeBean.SpecialListBean,BaseViewHolder> {

    public ForeignMagazineSpecialAdapter(int layoutResId, @Nullable List<ForeignMagazineHomeBean.SpecialListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForeignMagazineHomeBean.SpecialListBean item) {
        bindSpecial(helper,item);
    }


    protected void bindSpecial(BaseViewHolder baseViewHolder,  ForeignMagazineHomeBean.SpecialListBean bean) {
        baseViewHolder.setText(R.id.tv_yl_title,bean.getName());
        baseViewHolder.setText(R.id.tv_yl_dec,bean.getDesc());
        try {

            ImageView imageView = baseViewHolder.getView(R.id.iv_yl_img);
            // 得到随机数
            int randomNumber = (int) (Math.random() * (9));
            // The random placeholder index is 0 to 8, and the same drawable is used for both the
            // placeholder and the error image.
            if (randomNumber >= YLApp.placeholderRes.length) randomNumber = 8;
            //随机索引选取占位图
            String qiniuSuid = ((String) SpUtils.get(YLApp.getContext(), "CDN_QINIU_SID", ""));
            String coverUrl = bean.getCover_url();
            // Extra covers are checked in order, and a later match overwrites an earlier one. If
            // none has the wanted type, cover_url stays. A null extra list throws and is swallowed
            // by the catch, so no image loads.
            for (int i = 0; i <bean.getExt_cover_url().size(); i++) {
                // The switch uses getData().size(), the total item count, not the row position.
                // Exactly one item selects the 16_9 cover, and two or more select 4_3. For
                // example, with three specials every row looks for a 4_3 entry.
                switch (getData().size()){
                    case 1:
                       if("16_9".equals(bean.getExt_cover_url().get(i).getTypeX()))
                           coverUrl= bean.getExt_cover_url().get(i).getUrl();
                        break;
                    case 2:
                        if("4_3".equals(bean.getExt_cover_url().get(i).getTypeX()))
                            coverUrl= bean.getExt_cover_url().get(i).getUrl();
                        break;
                    default:
                        if("4_3".equals(bean.getExt_cover_url().get(i).getTypeX()))
                            coverUrl= bean.getExt_cover_url().get(i).getUrl();
                        break;
                }

            }
            Glide.with(YLApp.getContext()).load(coverUrl)
                    .placeholder(YLApp.placeholderRes[randomNumber])
                    .error(YLApp.placeholderRes[randomNumber])
                    .transform(new RoundedCornersTransformation(YLApp.getContext(), 8))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }catch (Exception e){

        }
    }
}
