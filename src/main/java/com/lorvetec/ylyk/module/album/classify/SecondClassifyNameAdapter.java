/*
 * Renders the second-level categories under a first-level category, drawing the selected entry
 * bold in teal and the rest in grey. Tapping a row's root clears the selected flag on every item
 * in the shared list, flags the tapped item, redraws all rows and passes the item's id to the
 * listener. This adapter keeps no selected item of its own, so the flags on the data are the only
 * record of the choice.
 */
package com.lorvetec.ylyk.module.album.classify;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.AlbumClassifyTitleBean;

import java.util.List;

public class SecondClassifyNameAdapter extends BaseQuickAdapter<AlbumClassifyTitleBean.DataDTO.SecondCategoryListDTO, BaseViewHolder> {

    /**
     * Same reference that is given to the superclass; clicks walk it to clear the other
     * selections.
     */
    private List<AlbumClassifyTitleBean.DataDTO.SecondCategoryListDTO> dataList;

    public interface OnSecondCategorySelectedListener {
        /**
         * Receives the id of the tapped second-level category.
         */
        void onSelected(int id);
    }

    private OnSecondCategorySelectedListener listener;

    public SecondClassifyNameAdapter(int layoutResId, @Nullable List<AlbumClassifyTitleBean.DataDTO.SecondCategoryListDTO> data) {
        super(layoutResId, data);
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumClassifyTitleBean.DataDTO.SecondCategoryListDTO item) {
        try {
            // The whole row root takes the click, not just the text.
            RelativeLayout title_item_root = helper.getView(R.id.title_item_root);
            TextView nameView = helper.getView(R.id.tv_category_name);
            helper.setText(R.id.tv_category_name, item.getSecondCategoryName());

            if (item.isSelected()) {
                nameView.getPaint().setFakeBoldText(true); // 设置粗体
                nameView.setTextColor(Color.parseColor("#006666"));     // 设置颜色
            } else {
                nameView.getPaint().setFakeBoldText(false); // 取消粗体
                nameView.setTextColor(Color.parseColor("#333333"));     // 设置颜色
            }

            // Re-attached on every bind, so it captures this item when the holder is reused for
            // another row.
            title_item_root.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // With a null or empty list the tap is only tracked: no flag changes and no
                    // listener call.
                    if (dataList != null && dataList.size() > 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setSelected(false);
                        }
                        item.setSelected(true);
                        // A full redraw is needed so the previous selection loses its bold teal
                        // style.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelected(item.getId());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            // Exceptions while binding are logged and reported through CrashReport instead of
            // being thrown out of convert.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void setOnSecondCategorySelectedListener(OnSecondCategorySelectedListener listener) {
        this.listener = listener;
    }
}
