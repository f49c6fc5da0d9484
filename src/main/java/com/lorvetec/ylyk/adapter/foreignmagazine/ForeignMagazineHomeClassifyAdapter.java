/*
 * Binds category tiles on the magazine home screen: a bold category name and a rounded cover image
 * loaded with a randomly chosen placeholder. The cover URL gets a CDN base prefix when a CDN id is
 * saved.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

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

public class ForeignMagazineHomeClassifyAdapter extends BaseQuickAdapter<ForeignMagazineHomeBean.CategoryListBean, BaseViewHolder> {
    public ForeignMagazineHomeClassifyAdapter(int layoutResId, @Nullable List<ForeignMagazineHomeBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    protected void bindCategory(BaseViewHolder helper, final ForeignMagazineHomeBean.CategoryListBean categoryBean) {
        TextView categoryName = helper.getView(R.id.tv_category_name);
        // Fake bold thickens the glyphs at draw time without needing a bold typeface.
        categoryName.getPaint().setFakeBoldText(true);

        helper.setText(R.id.tv_category_name, categoryBean.getCategory_name());

        // Any exception in the image setup is swallowed, leaving the name bound and the image view
        // unchanged.
        try {
            ImageView imvCategoryImg = helper.getView(R.id.iv_category_bg);
            ImageView imvCategoryImgs = helper.getView(R.id.iv_category_img);


            // Math.random() is below 1, so this yields 0 to 8; a value at or past the placeholders
            // length is set to 8.
            int index = (int) (Math.random() * 9);
            if (index >= YLApp.placeholders.length) {
                index = 8;
            }
            int rc = YLApp.placeholders[index];
            String is_cdn = (String) SpUtils.get(YLApp.getContext(), "CDN_QINIU_SID", "");
            String path = categoryBean.getCover_url();
            // With a saved CDN id, the base from getCdnUrl for the cover's bucket id is put in
            // front of cover_url; otherwise cover_url is used unchanged.
            if (!"".equals(is_cdn)) {
                //是cdn
                path = YLApp.getCdnUrl(is_cdn, categoryBean.getCover_url_bucket_sid()) + categoryBean.getCover_url();
            }

            // The same random placeholder serves for loading and for failure, and corners are
            // rounded with radius 8 before the cross-fade.
            Glide.with(YLApp.getContext())
                    .load(path)
                    .placeholder(rc)
                    .error(rc)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new Transformation[]{new RoundedCornersTransformation(YLApp.getContext(), 8)})
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imvCategoryImgs);
        } catch (Exception e) {
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ForeignMagazineHomeBean.CategoryListBean item) {
        bindCategory(helper, item);

    }
}
