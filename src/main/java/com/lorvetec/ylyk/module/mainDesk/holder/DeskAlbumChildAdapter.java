/*
 * Binds album thumbnails in a desk list. Each row loads a rounded cover image, shows the live
 * badges and the album name, and can show the learning stage. In select mode it also shows a check
 * icon that reflects the item's selection. selectMode changes through setSelectMode, which rebinds
 * all rows, while hideLearnStage is fixed at construction.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.desk.DeskAlbumBean;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

public class DeskAlbumChildAdapter extends BaseQuickAdapter<DeskAlbumBean, BaseViewHolder> {

    private boolean hideLearnStage = false;
    /**
     * When false, the selection icon is hidden, but its checked or unchecked image is still set
     * from the item.
     */
    private boolean selectMode = false;//未处于批量管理模式

    public DeskAlbumChildAdapter(int layoutId, List<DeskAlbumBean> albumBeans) {
        super(layoutId, albumBeans);
    }

    public DeskAlbumChildAdapter(int layoutId, List<DeskAlbumBean> albumBeans, boolean hideLearnStage) {
        super(layoutId, albumBeans);
        this.hideLearnStage = hideLearnStage;
    }

    @Override
    protected void convert(BaseViewHolder helper,final  DeskAlbumBean item) {
        ImageView iv_album_thumb = helper.getView(2131363008);
        ImageView cb_album_select = helper.getView(2131363013);
        cb_album_select.setVisibility(selectMode?View.VISIBLE:View.GONE);
        // The decode size is the 90 by 120 dp box shrunk by 1.2; at a density of 3 that is 270/1.2
        // = 225 by 360/1.2 = 300 pixels. Both the source and the transformed image are cached on
        // disk.
        Glide.with(getContext())
                .load(item.getAlbumCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .override((int)(DensityUtils.dp2px(90)/1.2f), (int)(DensityUtils.dp2px(120)/1.2f))
                .error(2131231368)
                .placeholder(2131624262)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_album_thumb);
        ImageView iv_album_live_count = helper.getView(2131363117);
        // Both live icons appear only when the flag equals "live"; a null flag hides them.
        iv_album_live_count.setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
        ImageView iv_album_live = helper.getView(2131363118);
        iv_album_live.setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
        TextView tv_album_stage = helper.getView(2131364522);
        TextView tv_album_name = helper.getView(2131364524);
        tv_album_name.setText(item.getAlbumName());
        RelativeLayout rl_album_btn = helper.getView(2131363998);
        // Alignment cycles left, centre, right with the position: position 4 gives 1 (centred) and
        // position 5 gives 2 (right). A position of -1 gives -1 % 3 = -1, so no case matches and
        // the previous gravity stays.
        switch (helper.getAdapterPosition() % 3) {
            case 0:
                rl_album_btn.setGravity(Gravity.LEFT);
                break;
            case 1:
                rl_album_btn.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 2:
                rl_album_btn.setGravity(Gravity.RIGHT);
                break;
        }
        if (item.isSelect()) {
            cb_album_select.setImageResource(2131624042);
        } else {
            cb_album_select.setImageResource(2131624041);
        }

        if (hideLearnStage){
            tv_album_stage.setVisibility(View.GONE);
        } else {
            tv_album_stage.setText(item.getLearnStage());
            tv_album_stage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinds every row so the selection icons appear or disappear together.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }
}
