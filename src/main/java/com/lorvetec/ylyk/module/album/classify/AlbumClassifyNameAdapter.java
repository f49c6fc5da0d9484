/*
 * Renders the first-level category list: each row shows a name, styled bold teal on a selected
 * background when its bean is flagged selected, and plain grey otherwise. Tapping a row clears the
 * flag on every bean in the shared list, flags the tapped one, records it as selectedItem, redraws
 * all rows and then notifies the listener. Because the listener runs after the flags and
 * selectedItem have changed, it can call getSelectedItem() and see the new choice. The selection
 * lives in the beans themselves; selectedItem only mirrors the last flagged bean that was bound or
 * tapped.
 */
package com.lorvetec.ylyk.module.album.classify;

import android.graphics.Color;
import android.view.View;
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

public class AlbumClassifyNameAdapter extends BaseQuickAdapter<AlbumClassifyTitleBean.DataDTO, BaseViewHolder> {
    /**
     * Same list reference that is passed to the superclass; the click handler walks it to clear
     * every other selection.
     */
    private List<AlbumClassifyTitleBean.DataDTO> dataList;

    public AlbumClassifyNameAdapter(int layoutResId, @Nullable List<AlbumClassifyTitleBean.DataDTO> data) {
        super(layoutResId, data);
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumClassifyTitleBean.DataDTO item) {
        try {
            TextView nameView = helper.getView(R.id.tv_category_name);
            helper.setText(R.id.tv_category_name, item.getFirstCategoryName());
            // Binding a selected bean also updates selectedItem, so a selection already set on the
            // data before display is picked up without a tap.
            if (item.isSelected()) {
                selectedItem = item;
                nameView.getPaint().setFakeBoldText(true); // 设置粗体
                nameView.setTextColor(Color.parseColor("#006666"));     // 设置颜色
                nameView.setBackgroundResource(R.drawable.bg_album_class_left_llay_select);
            } else {
                nameView.getPaint().setFakeBoldText(false); // 取消粗体
                nameView.setTextColor(Color.parseColor("#333333"));     // 设置颜色
                nameView.setBackgroundResource(R.drawable.bg_album_class_left_llay_bg);
            }

            // A new listener is attached on each bind, because holders are reused for different
            // items and the handler must capture the current item.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (dataList != null && item != null) {
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setSelected(false);
                        }
                        selectedItem = item;
                        item.setSelected(true);
                        // A full redraw is needed because the previously selected row, wherever it
                        // sits, must lose its styling.
                        notifyDataSetChanged();
                        // Called only after the flags and selectedItem have been updated, so the
                        // listener reads the new state.
                        if (listener != null) {
                            listener.onSelected();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            // Binding errors are reported through CrashReport and logged rather than thrown, which
            // can leave the row partly bound.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    public interface OnCategorySelectedListener {
        void onSelected();
    }

    private OnCategorySelectedListener listener;

    /**
     * Null until a selected bean is bound or a row is tapped.
     */
    private AlbumClassifyTitleBean.DataDTO selectedItem;

    public AlbumClassifyTitleBean.DataDTO getSelectedItem() {
        return selectedItem;
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }
}
