/*
 * Binds the home page sections for non-members, each a title above a nested list built from the
 * section's goods or albums. Section type 1 wraps each goods entry as a type 1
 * HomepageNoVipTypeBean in a vertical list, and a tap opens the pack purchase screen. Section type
 * 2 wraps albums as type 2 in a vertical list when line_num is 1, or as type 3 in a three-column
 * grid otherwise. A tap there logs an analytics event, clears a stored per-album flag and opens
 * the album course list. Both paths use RadioHomeChildItemAdapter for the nested rows.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumPackPurchaseActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.HomepageNoVipTypeBean;
import com.lorvetec.ylyk.bean.RadioStationHomePageBean;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioHomeChildAdapter extends BaseQuickAdapter {
    public RadioHomeChildAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Every item must be a NonmemberBean; any other type fails here with a ClassCastException.
        bindHomeSection(holder,(RadioStationHomePageBean.NonmemberBean) o);
    }

    protected void bindHomeSection(BaseViewHolder holder, final RadioStationHomePageBean.NonmemberBean nonmemberBean) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        RecyclerView rvIndexChild = holder.getView(R.id.rv_index_child);
        // Built fresh on each bind and captured by the album click listener, which reads it by the
        // clicked position, so it must keep the same order as the items shown in the nested list.
        final List<HomepageNoVipTypeBean> list = new ArrayList<>();
        // Section types other than 1 and 2 leave the title and the nested list untouched.
        switch (nonmemberBean.getType()) {
            case 1:
                tvTitle.setText(nonmemberBean.getTitle());
                for (int j = 0; j < nonmemberBean.getGoods().size(); j++) {
                    HomepageNoVipTypeBean bean = new HomepageNoVipTypeBean();
                    bean.setType(1);
                    bean.setGoodsBean(nonmemberBean.getGoods().get(j));
                    list.add(bean);
                }
                RadioHomeChildItemAdapter homeChildItemAdapter = new RadioHomeChildItemAdapter(list);
                rvIndexChild.setLayoutManager(new LinearLayoutManager(getContext()));
                // A recycled holder's RecyclerView keeps the decorations added by earlier binds,
                // and RecyclerView adds up the offsets of all of them. Removing them first stops
                // each rebind from adding another 20dp gap above every row after the first.
                while (rvIndexChild.getItemDecorationCount() > 0) {
                    rvIndexChild.removeItemDecorationAt(0);
                }
                rvIndexChild.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // The first row gets no top gap and each later row gets 20dp converted to
                        // pixels, so gaps appear only between rows.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = 0;
                        } else {
                            outRect.top = DensityUtils.dp2px(20.0f);
                        }
                    }
                });
                rvIndexChild.setAdapter(homeChildItemAdapter);

                homeChildItemAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // The position indexes the section's goods list directly, which lines up
                        // with the nested rows because they were built from that list in the same
                        // order.
                        bundle.putInt("goodsId",nonmemberBean.getGoods().get(position).getGoods_id());
                        // This screen is started with the application context, while the album
                        // screen below uses getContext().
                        AlbumPackPurchaseActivity.start(YLApp.getContext(), bundle);
                    }
                });
                break;
            case 2:
                tvTitle.setText(nonmemberBean.getTitle());
                final RadioHomeChildItemAdapter itemAdapter;
                // Decorations are cleared before either layout is chosen, so a holder that earlier
                // showed a vertical list loses its spacing when it becomes a grid, which gets no
                // decoration.
                while (rvIndexChild.getItemDecorationCount() > 0) {
                    rvIndexChild.removeItemDecorationAt(0);
                }
                // A line_num of 1 gives a single-column list; any other value, including 0, gives
                // a three-column grid.
                if (1 == nonmemberBean.getLine_num()) {
                    for (int j = 0; j < nonmemberBean.getAlbums().size(); j++) {
                        HomepageNoVipTypeBean bean = new HomepageNoVipTypeBean();
                        bean.setType(2);
                        bean.setAlbumsBean(nonmemberBean.getAlbums().get(j));
                        list.add(bean);
                    }
                    itemAdapter = new RadioHomeChildItemAdapter(list);
                    rvIndexChild.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvIndexChild.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            if (parent.getChildAdapterPosition(view) == 0) {
                                outRect.top = 0;
                            } else {
                                outRect.top = DensityUtils.dp2px(20.0f);
                            }
                        }
                    });
                    rvIndexChild.setAdapter(itemAdapter);
                } else {
                    for (int j = 0; j < nonmemberBean.getAlbums().size(); j++) {
                        HomepageNoVipTypeBean bean = new HomepageNoVipTypeBean();
                        bean.setType(3);
                        bean.setAlbumsBean(nonmemberBean.getAlbums().get(j));
                        list.add(bean);
                    }
                    itemAdapter = new RadioHomeChildItemAdapter(list);
                    rvIndexChild.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    rvIndexChild.setAdapter(itemAdapter);
                }
                itemAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The album is read from the captured wrapper list by the clicked
                        // position.
                        RadioStationHomePageBean.NonmemberBean.AlbumsBean albums =  list.get(position).getAlbumsBean();
                        // 埋点信息
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("albumID",albums.getId()+"");
                            jsonObject.put("albumTitle",albums.getName());
                            AnalyticsUtils.trackEvent("clickAlbumRecommend",jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // 点击item的同时将该专辑保存的标记改为false
                        SpUtils.put(getContext(),"HOME_RADIO_STATION_ALBUMS_ISLOOK" + albums.getId() + albums.getUpdate_time(),false);
                        // The flag is stored as false under a key made by appending the album id
                        // and then the update time to the prefix. For example, id 7 with update
                        // time "abc" gives "HOME_RADIO_STATION_ALBUMS_ISLOOK7abc", so a new update
                        // time gives a new key. Every nested row is then rebound after the write.
                        itemAdapter.notifyDataSetChanged();
                        // These are the same bundle keys the category album strip uses to open
                        // this screen: albumId, albumTitle and paytype_id.
                        Bundle bundle = new Bundle();
                        bundle.putInt("albumId", albums.getId());
                        bundle.putString("albumTitle", albums.getName());
                        bundle.putInt("paytype_id", albums.getPaytype_id());
                        AlbumCourseListActivity.start(getContext(),bundle);
                    }
                });
                break;
        }
    }
}
