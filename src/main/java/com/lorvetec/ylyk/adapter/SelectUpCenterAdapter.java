/*
 * Binds a user row with a nickname, a follow button whose text and selected state come from
 * is_like, and an avatar. The follow button's clicks are forwarded as item-child clicks. The
 * avatar image is set only when AvatarUploader reports success with a URL.
 */
package com.lorvetec.ylyk.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.ManageRecommendBean;
import com.lorvetec.ylyk.fragment.upload.AvatarUploader;

import java.util.List;

public class SelectUpCenterAdapter extends BaseQuickAdapter<ManageRecommendBean, BaseViewHolder> {
    public SelectUpCenterAdapter(int layoutResId, @Nullable List<ManageRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageRecommendBean item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder helper, ManageRecommendBean item) {
        final ImageView avatarView = (ImageView) helper.getView(R.id.icon);
        TextView textViewName = (TextView) helper.getView(R.id.user_name);
        TextView attentionBtn = (TextView) helper.getView(R.id.like);
        textViewName.setText(item.getNickname());
        // Reports the click through the adapter's child-click path, with the position after
        // headers, so the owner's item-child listener handles following.
        helper.getView(R.id.like).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        // Any nonzero is_like counts as followed, and drives both the selected state and the
        // label.
        attentionBtn.setSelected(item.getIs_like() != 0);
        if (item.getIs_like() != 0) {
            attentionBtn.setText("已关注");
        } else {
            attentionBtn.setText("+ 关注");
        }
        // A new callback is made on each bind, and it captures this row's avatarView; onStart does
        // nothing.
        AvatarUploader avatarUploader = new AvatarUploader(new AvatarUploader.ImageLoadCallback() {
            @Override
            public void onStart(String filePath, String targetKey) {

            }

            @Override
            public void onSuccess(String url, String targetKey) {
                Glide.with(YLApp.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView);
            }
        });
        try {
            // Failures thrown here are only printed, which leaves the avatar view as it was.
            avatarUploader.upload(item.getAvatar_url(), "userIcon");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
