package com.lorvetec.ylyk.module.mainMine;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.InviteSharePictureBean;

import java.util.List;

/**
 * Cards for the invite posters. Each card shows its poster picture with the invite QR code; the
 * selected card is fully opaque and the others are at 70%.
 */
public class InvitePictureAdapter extends BaseQuickAdapter<InviteSharePictureBean, BaseViewHolder> {
    private Context context;
    private Bitmap  qrBitmap;

    public InvitePictureAdapter(Context context, int layoutResId, List<InviteSharePictureBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteSharePictureBean item) {
        try {
            helper.itemView.setAlpha(item.isSelected() ? 1.0f : 0.7f);
            AppCompatImageView pictureIv = helper.itemView.findViewById(R.id.iv_poster);
            AppCompatImageView qrCodeIv = helper.itemView.findViewById(R.id.iv_qr_code);
            com.bumptech.glide.Glide.with(context).load(item.getPictureUrl()).apply(new RequestOptions()
                    .transform(new RoundedCorners(8)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(pictureIv);
            // Without QR content the QR view keeps its current image.
            if (qrBitmap != null) {
                qrCodeIv.setImageBitmap(qrBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The QR image is made once here and put on every card bound afterwards.
     */
    public void setQrContent(String qrContent) {
        qrBitmap = TextUtils.isEmpty(qrContent) ? null
                : com.uuzuche.lib_zxing.activity.CodeUtils.createImage(qrContent, 600, 600, null);
    }
}
