/*
 * Handles a click on an interaction card's body. It opens an InteractionInfoPop for the card's
 * item and attaches an InfoPopCallback, so likes made in the popup update the card's counter. The
 * four package-visible final fields are fixed when the adapter binds the card and are read
 * directly by InfoPopCallback.
 */
package com.lorvetec.ylyk.module.mainDiscover.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.widget.dialog.InteractionInfoPop;

class InfoPopClickListener implements View.OnClickListener {
    final DiscoverInteractionAdapter adapter;
    final DiscoverMainBean.DiscoverModuleItem.InteractListDTO dto;
    final TextView likeCountView;
    /**
     * This is the holder the card was bound with. updateLike asks it for its adapter position when
     * the like is sent.
     */
    final BaseViewHolder holder;

    InfoPopClickListener(DiscoverInteractionAdapter adapter, DiscoverMainBean.DiscoverModuleItem.InteractListDTO dto, TextView likeCountView, BaseViewHolder holder) {
        this.adapter = adapter;
        this.dto = dto;
        this.likeCountView = likeCountView;
        this.holder = holder;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Each click builds a new popup, binds it to this item, shows it, and then gives it the
        // like callback.
        InteractionInfoPop qrCodePopup = new InteractionInfoPop(adapter.getContext());
        qrCodePopup.bind(dto);
        qrCodePopup.showPopupWindow();
        qrCodePopup.setLikeListener(new InfoPopCallback(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
