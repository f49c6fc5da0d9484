/*
 * Lists followed users with a name, a fixed followed label and an avatar, and forwards taps on the
 * follow controls as item-child clicks. The avatar URL is passed to an uploader, and only its
 * success callback loads the resulting URL into the view. If the upload call throws, the original
 * URL is loaded directly instead. A token stored on the view for each binding keeps late callbacks
 * from drawing into a recycled row.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.LikeUpCenterBean;
import com.lorvetec.ylyk.fragment.image.AvatarUploader;

import java.util.List;

public class CareUpCenterAdapter extends BaseQuickAdapter {


    public CareUpCenterAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (LikeUpCenterBean) item);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, LikeUpCenterBean listBean) {
        String imgUrl = listBean.getAvatar_url();
        int is_like = listBean.getIs_like();
        String name = listBean.getNickname();
        // Both controls report the data-list index, which is the adapter position minus header
        // rows.
        baseViewHolder.getView(R.id.ll_no_care).setOnClickListener(v -> setOnItemChildClick(v, baseViewHolder.getAdapterPosition() - getHeaderLayoutCount()));
        baseViewHolder.getView(R.id.tv_care).setOnClickListener(v -> setOnItemChildClick(v, baseViewHolder.getAdapterPosition() - getHeaderLayoutCount()));
        String upId = listBean.getUnique_id();
        String description = listBean.getDescription();


        ImageView avatarView = baseViewHolder.getView(R.id.imv_head);

        baseViewHolder.setText(R.id.tv_name, name);

        // The label is the same for every row and does not depend on is_like.
        baseViewHolder.setText(R.id.tv_care, "已关注");

        // The avatar is loaded only through the uploader callback. onFailure does nothing, so the
        // view stays cleared; results for an earlier binding of this view are ignored.
        Glide.with(YLApp.getAppContext()).clear(avatarView);
        // Clearing any pending Glide request and the drawable first stops a recycled row from
        // showing the previous user's avatar.
        avatarView.setImageDrawable(null);
        // A new object is made on each bind. The identity check in onSuccess tells whether the
        // view has been rebound since.
        final Object bindToken = new Object();
        avatarView.setTag(R.id.imv_head, bindToken);
        AvatarUploader uploader = new AvatarUploader(new AvatarUploader.ImageLoadCallback() {
            @Override
            public void onSuccess(String bitmapUrl, String tag) {
                if (avatarView.getTag(R.id.imv_head) != bindToken) {
                    return;
                }
                // Loads with the application context rather than getContext().
                Glide.with(YLApp.getAppContext()).load(bitmapUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView);

            }

            @Override
            public void onFailure(String filePath, String tag) {

            }
        });
        try {
            // Only an exception thrown directly from this call triggers the direct load below.
            uploader.upload(imgUrl, "userIcon");
        } catch (Exception e) {
            try {
                // The fallback skips both the uploader and the token check. A second failure is
                // swallowed, leaving the view blank.
                Glide.with(YLApp.getAppContext()).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView);
            } catch (Exception e1) {

            }
        }
    }
}
