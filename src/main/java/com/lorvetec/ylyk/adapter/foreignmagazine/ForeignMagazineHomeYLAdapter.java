/*
 * Binds operation-position rows. convert hands each item to bindOperation, which sets the subject
 * and content text and loads a rounded cover with a cross-fade. The cover URL is built as in the
 * other magazine home adapters, with an optional CDN prefix read from shared preferences.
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

public class ForeignMagazineHomeYLAdapter extends BaseQuickAdapter<ForeignMagazineHomeBean.OperationPositionListBean,BaseViewHolder> {

    public ForeignMagazineHomeYLAdapter(int layoutResId, @Nullable List<ForeignMagazineHomeBean.OperationPositionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForeignMagazineHomeBean.OperationPositionListBean item) {
         bindOperation(helper,item);
    }


    protected void bindOperation(BaseViewHolder baseViewHolder, ForeignMagazineHomeBean.OperationPositionListBean bean) {
        baseViewHolder.setText(R.id.tv_yl_title,bean.getSubject());
        baseViewHolder.setText(R.id.tv_yl_dec,bean.getContent());
        // All image work sits in one try block. Any exception there is swallowed, so the row keeps
        // its text and the image view is left as it was.
        try {

            ImageView imageView = baseViewHolder.getView(R.id.iv_yl_img);
            // 得到随机数
            int randomNumber = (int) (Math.random() * (9));
            // The random index is 0 to 8, and the chosen drawable is used for both the loading and
            // the error state.
            if (randomNumber >= YLApp.placeholderRes.length) randomNumber = 8;
            //随机索引选取占位图
            String qiniuSuid = ((String) SpUtils.get(YLApp.getContext(), "CDN_QINIU_SID", ""));
            String coverUrl = bean.getCover_url();
            // The CDN prefix is added only when the value stored under CDN_QINIU_SID is non-empty.
            // The default passed to SpUtils.get is the empty string, so a missing key loads
            // cover_url unchanged.
            if (!"".equals(qiniuSuid)) {
                coverUrl =YLApp.getCdnUrl(qiniuSuid, bean.getCover_bucket_sid()) + coverUrl;
            }
            Glide.with(YLApp.getContext()).load(coverUrl)
                    .placeholder(YLApp.placeholderRes[randomNumber])
                    .error(YLApp.placeholderRes[randomNumber])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new Transformation[]{new RoundedCornersTransformation(YLApp.getContext(), 8)})
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }catch (Exception e){

        }
    }
}
