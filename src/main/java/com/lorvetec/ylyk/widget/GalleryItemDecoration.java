/*
 * Spaces the items of a horizontal gallery by writing margins into each item's layout params
 * rather than into outRect, with wider margins on the first and last item. Any exception is
 * printed and reported to the crash reporter instead of breaking layout.
 */
package com.lorvetec.ylyk.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.utils.DensityUtils;

public class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both values are in dp and converted with DensityUtils.dp; edgeSpacing applies at the two
     * ends.
     */
    int itemSpacing=5;
    int edgeSpacing=30;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        try {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            int viewCount = parent.getAdapter().getItemCount();
            // With 5 items, position 0 gets 30dp left and 5dp right, and position 4 gets 5dp left
            // and 30dp right; a single item gets 30dp on both sides.
            int paddingLeft = position == 0 ? DensityUtils.dp(edgeSpacing) : DensityUtils.dp(itemSpacing);
            int paddingRight = position == (viewCount - 1) ? DensityUtils.dp(edgeSpacing) : DensityUtils.dp(itemSpacing);

            // Unlike the side margins, these are raw pixels and are not converted from dp.
            int paddingTop=30;
            int paddingBottom=60;
            // outRect stays as the base class left it; the spacing comes only from these margins,
            // which require RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // 设置外边距
            layoutParams.setMargins(paddingLeft,paddingTop,paddingRight,paddingBottom);
            view.setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
