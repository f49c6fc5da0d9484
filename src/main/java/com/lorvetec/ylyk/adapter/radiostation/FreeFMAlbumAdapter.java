/*
 * Binds one album cell: the album name goes into a text view, and the cover is loaded with Glide,
 * centre-cropped and given rounded corners. On each bind one placeholder drawable is picked at
 * random from YLApp.placeholderImages. It is shown while loading, on error, or in place of a
 * missing cover. Taps on the cover are passed on as child clicks.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.FMAlbumBean;
import com.lorvetec.ylyk.glide.RoundCornerTransform;

import java.util.List;

public class FreeFMAlbumAdapter extends BaseQuickAdapter<FMAlbumBean, BaseViewHolder> {

    public FreeFMAlbumAdapter(@LayoutRes int layoutResId, @Nullable List<FMAlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FMAlbumBean item) {
        bindAlbumView(helper, item);
    }


    protected void bindAlbumView(BaseViewHolder helper, FMAlbumBean item) {
        // The listener is set again on every bind, replacing the old one. Subtracting the header
        // count turns the adapter position into an index in the data list, e.g. adapter position 3
        // with one header gives item 2.
        helper.getView(R.id.iv_album_fm).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        helper.setText(R.id.tv_album_name_fm, item.getName());
        ImageView coverView = helper.getView(R.id.iv_album_fm);
        // Truncating a value in [0, 9) gives 0 to 8; for example 0.95 × 9 = 8.55 becomes 8.
        int random = (int) (Math.random() * 9.0d);
        if (random >= YLApp.placeholderImages.length) {
            random = 8;
        }
        // When the cover list is empty, the placeholder is loaded instead, so a recycled cell does
        // not keep the previous cover.
        if (0 < item.getExt_cover_url().size()) {
            // Only the first cover URL is used, and the same random drawable serves as both
            // placeholder and error image.
            Glide.with(YLApp.getContext()).load(item.getExt_cover_url().get(0).getUrl()).transform(new BitmapTransformation[]{new CenterCrop(), new RoundCornerTransform(YLApp.getContext(), 2)}).placeholder(YLApp.placeholderImages[random]).error(YLApp.placeholderImages[random]).diskCacheStrategy(DiskCacheStrategy.ALL).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).dontAnimate().into(coverView);
        } else {
            Glide.with(YLApp.getContext()).load(YLApp.placeholderImages[random]).transform(new BitmapTransformation[]{new CenterCrop(), new RoundCornerTransform(YLApp.getContext(), 2)}).dontAnimate().into(coverView);
        }
    }

}
