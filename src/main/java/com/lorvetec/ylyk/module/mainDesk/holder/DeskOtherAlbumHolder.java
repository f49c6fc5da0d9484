/*
 * Shows another user's desk as two album grids, recent and completed. Tapping an album opens its
 * course page and sends a tracking event. Recent albums are capped at the first six, and the
 * completed grid and its title are hidden when that list is empty. Both grids use the same column
 * count and spacing rule. Each bind removes old item decorations before adding a new one, so
 * offsets do not pile up across rebinds.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.desk.DeskAlbumBean;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

public class DeskOtherAlbumHolder extends VLayoutBaseHolder<DeskMainInfoBean.DataBean.DeskBean> {

    /**
     * At most the first six recent albums. When it is cut, it is a subList view backed by the
     * source list.
     */
    private List<DeskAlbumBean> recentAlbums;
    /**
     * The completed albums exactly as data returns them, with no cap.
     */
    private List<DeskAlbumBean> completeAlbums;

    public DeskOtherAlbumHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(int position, DeskMainInfoBean.DataBean.DeskBean data) {
        // getComplete and getRecent must not return null, because their sizes are read without a
        // check.
        this.completeAlbums = data.getComplete();

        if (data.getRecent().size() > 6) {
            recentAlbums = data.getRecent().subList(0, 6);
        } else {
            recentAlbums = data.getRecent();
        }

        RecyclerView recyclerViewRecent = (RecyclerView) get(2131364049);
        RecyclerView recyclerViewComplete = (RecyclerView) get(2131364048);
        TextView completeAlbumText = (TextView) get(2131365117);
        TextView recentAlbumText = (TextView) get(2131365118);

        recyclerViewRecent.setVisibility(View.VISIBLE);
        recentAlbumText.setVisibility(View.VISIBLE);

        // Five columns when AppConfig.isPad is set, three otherwise.
        int columnNum = AppConfig.isPad ? 5 : 3;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, columnNum);
        recyclerViewRecent.setLayoutManager(layoutManager);
        // Each bind adds a decoration, so every earlier one is removed first.
        while (recyclerViewRecent.getItemDecorationCount() > 0) {
            recyclerViewRecent.removeItemDecorationAt(0);
        }
        recyclerViewRecent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childPosition = parent.getChildAdapterPosition(view);
                int spanCount = layoutManager.getSpanCount();
                // The spare width is the screen width minus 102 dp per column and minus 24 dp.
                // Each item's left offset is its column index times spare / ((spanCount - 1) *
                // spanCount). Example: on a 1080 px screen with 3 columns at 3 px per dp, 1080 -
                // 918 - 72 = 90 and 90 / 6 = 15, so the columns get offsets of 0, 15 and 30 px.
                double spaceWidth = (double) DensityUtils.getScreenWidth(view.getContext()) - DensityUtils.dp2px(102) * spanCount - DensityUtils.dp2px(24);
                double spacePer = spaceWidth / ((spanCount - 1) * spanCount);
                outRect.left = (int) (spacePer * (childPosition % spanCount));
            }
        });

        BaseQuickAdapter<DeskAlbumBean, BaseViewHolder> adapterRecent = new DeskAlbumChildAdapter(2131558829, recentAlbums, true);
        recyclerViewRecent.setAdapter(adapterRecent);
        // Shown when the recent list has no albums.
        adapterRecent.setEmptyView(2131558728);
        adapterRecent.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes recentAlbums, the same list the adapter shows, so the id
                // belongs to the tapped album.
                bundle.putString("albumGoodsId", recentAlbums.get(position).getAlbumGoodsId());
                AlbumCourseActivity.open(mContext, bundle);
                SensorsTracker.trackAlbumDetail(recentAlbums.get(position).getAlbumGoodsId(), recentAlbums.get(position).getAlbumName(), "他人书桌");
            }
        });


        // With at least one completed album, the grid is set up like the recent one, with its own
        // layout manager, decoration and tap handler reading completeAlbums.
        if (completeAlbums.size() > 0) {
            recyclerViewComplete.setVisibility(View.VISIBLE);
            completeAlbumText.setVisibility(View.VISIBLE);

            // a layout manager can only be attached to one RecyclerView
            GridLayoutManager completeLayoutManager = new GridLayoutManager(mContext, columnNum);
            recyclerViewComplete.setLayoutManager(completeLayoutManager);
            while (recyclerViewComplete.getItemDecorationCount() > 0) {
                recyclerViewComplete.removeItemDecorationAt(0);
            }
            recyclerViewComplete.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int childPosition = parent.getChildAdapterPosition(view);
                    int spanCount = completeLayoutManager.getSpanCount();
                    double spaceWidth = (double) DensityUtils.getScreenWidth(view.getContext()) - DensityUtils.dp2px(102) * spanCount - DensityUtils.dp2px(24);
                    double spacePer = spaceWidth / ((spanCount - 1) * spanCount);
                    outRect.left = (int) (spacePer * (childPosition % spanCount));
                }
            });

            BaseQuickAdapter<DeskAlbumBean, BaseViewHolder> adapterComplete = new DeskAlbumChildAdapter(2131558829, completeAlbums, true);
            recyclerViewComplete.setAdapter(adapterComplete);
            adapterComplete.setEmptyView(2131558728);
            adapterComplete.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("albumGoodsId", completeAlbums.get(position).getAlbumGoodsId());
                    AlbumCourseActivity.open(mContext, bundle);
                    SensorsTracker.trackAlbumDetail(completeAlbums.get(position).getAlbumGoodsId(), completeAlbums.get(position).getAlbumName(), "他人书桌");
                }
            });
        } else {
            // GONE so the empty completed section takes no space.
            recyclerViewComplete.setVisibility(View.GONE);
            completeAlbumText.setVisibility(View.GONE);
        }
    }
}
