/*
 * Fills each row of an editor list with the name, role text and a circular avatar from an
 * EditorInfoBean. The context passed in is kept for Glide, while the role colour is read through
 * the adapter's own getContext().
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.EditorInfoBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableImageView;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableTextView;

import java.util.List;

public class EditorInfoAdapter extends BaseQuickAdapter<EditorInfoBean, BaseViewHolder> {

    private Context context;

    public EditorInfoAdapter(Context mContext, int layoutResId, @Nullable List<EditorInfoBean> data) {
        super(layoutResId, data);
        context = mContext;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EditorInfoBean data) {
        // Any exception while binding is sent to Bugly as a caught exception instead of crashing
        // the list.
        try {
            SkinnableImageView mIvHeader = baseViewHolder.getView(2131363092);
            SkinnableTextView name = baseViewHolder.getView(2131364709);
            SkinnableTextView des = baseViewHolder.getView(2131364710);
            // The role text colour is set on every bind, so a recycled row does not keep another
            // colour.
            des.setTextColor(getContext().getResources().getColor(2131099924));
            name.setText(data.getTeacherName());
            des.setText(data.getRoleName());

            if (!TextUtils.isEmpty(data.getTeacherAvtarUrl())) {
                // The avatar is cropped to a circle and decoded at 48 dp divided by 1.2, with the
                // default avatar as both placeholder and error image.
                Glide.with(context)
                        .load(data.getTeacherAvtarUrl())
                        .circleCrop()
                        .placeholder(2131624314)
                        .error(2131624314)
                        .override((int) (DensityUtils.dp2px(48) / 1.2f), (int) (DensityUtils.dp2px(48) / 1.2f))
                        .into(mIvHeader);
            } else {
                // With no URL, any pending Glide load on this recycled view is cleared first, so a
                // late image from a previous row cannot replace the default avatar.
                Glide.with(context).clear(mIvHeader);
                mIvHeader.setImageResource(2131624314);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

    }
}
