/*
 * Receives like changes from an InteractionInfoPop and mirrors them onto the interaction card that
 * opened it. It reaches that card through the InfoPopClickListener, which holds the card's counter
 * view, adapter and holder. After restyling the counter, it forwards the state through the
 * adapter's updateLike and shows the item's count.
 */
package com.lorvetec.ylyk.module.mainDiscover.adapter;

import androidx.core.content.ContextCompat;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.widget.dialog.InteractionInfoPop;

class InfoPopCallback implements InteractionInfoPop.LikeListener {
    final InfoPopClickListener clickListener;

    InfoPopCallback(InfoPopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLike(DiscoverMainBean.DiscoverModuleItem.InteractListDTO dto) {
        // Icon and colour follow the received dto's isLike. The count is not changed here, so the
        // counter shows whatever likeCount the dto already carries.
        if (dto.isLike()) {
            clickListener.likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_detail_praise_yes, 0, 0, 0);
            clickListener.likeCountView.setTextColor(ContextCompat.getColor(clickListener.adapter.getContext(), R.color.colorPrimary));
            dto.setLikeCount(dto.getLikeCount());
        } else {
            clickListener.likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_detail_praise_default, 0, 0, 0);
            clickListener.likeCountView.setTextColor(ContextCompat.getColor(clickListener.adapter.getContext(), R.color.color_6262));
            dto.setLikeCount(dto.getLikeCount());
        }
        // updateLike maps isLike to "toLike" or "toCancel" the same way it does for a direct tap
        // on the counter.
        clickListener.adapter.updateLike(clickListener.holder,dto);
        clickListener.likeCountView.setText(String.valueOf(dto.getLikeCount()));
    }
}
