/*
 * Shows user categories as a list in which one row is marked by a visible image, and tracks the
 * marked item in selectedItem. The first item is the initial choice. Tapping a row clears the flag
 * on every item, flags the tapped one and redraws the whole list. convert also updates
 * selectedItem whenever it binds a flagged item, so after a refresh selectedItem follows the flags
 * on the data.
 */
package com.lorvetec.ylyk.module.album.classify;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.ClassifyBean;
import com.lorvetec.ylyk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ClassifyDeskListAdapter extends BaseQuickAdapter<ClassifyBean.ClassifyItem, BaseViewHolder> {
    private ArrayList<ClassifyBean.ClassifyItem> items;
    private Context context;

    /**
     * The list must be non-empty, because items.get(0) becomes the initial selectedItem before any
     * row is bound.
     */
    public ClassifyDeskListAdapter(Context context, int layoutResId, ArrayList<ClassifyBean.ClassifyItem> list) {
        super(layoutResId, list);
        this.context = context;
        items = list;
        selectedItem = items.get(0);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                int index = holder.getAdapterPosition();
                // -1 means the holder currently has no adapter position; in that case the
                // selection stays unchanged and only the tap is tracked.
                if (index != -1) {
                    Iterator<ClassifyBean.ClassifyItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ClassifyBean.ClassifyItem classifyItem = iterator.next();
                        classifyItem.setSelected(false);
                    }
                    // The selection is recorded before the redraw, so getSelectedItem returns the
                    // tapped item right away.
                    selectedItem = items.get(index);
                    items.get(index).setSelected(true);
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyBean.ClassifyItem classifyItem) {
        AppCompatTextView title = baseViewHolder.getView(R.id.tv_category_name);
        AppCompatImageView leftImage = baseViewHolder.getView(R.id.iv_image_dark);

        title.setText(classifyItem.getUserCategoryName());
        if (classifyItem.isSelected()) {
            leftImage.setVisibility(View.VISIBLE);
            // A flagged item overrides the initial or tapped choice whenever it is bound.
            selectedItem = classifyItem;
        } else {
            leftImage.setVisibility(View.GONE);
        }
        LogUtils.error(">>>>>>>>>>>mClassifyItem:" + selectedItem.toString());
    }

    private ClassifyBean.ClassifyItem selectedItem;

    public ClassifyBean.ClassifyItem getSelectedItem() {
        return selectedItem;
    }
}
