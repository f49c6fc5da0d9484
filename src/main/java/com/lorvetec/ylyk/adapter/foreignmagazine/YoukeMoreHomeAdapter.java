/*
 * Renders a home list whose rows each hold a title and a nested RecyclerView. The row's type picks
 * the content of that nested list: goods (1), albums (2) or live albums (3). line_num picks
 * whether they sit in one, two or three columns. Each bind rebuilds the nested list from scratch:
 * it sets a new layout manager, strips every existing item decoration, adds a spacing decoration
 * and installs a new child adapter over the bean's list. Taps on child items become a Bundle that
 * opens a purchase, album course list or live album list screen, and album taps first record an
 * analytics event and a preference flag. The two grid decorations are instance fields shared by
 * every row of this adapter.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.activity.AlbumLiveListActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumPackPurchaseActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.YoukeMoreHomeBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All three item types inflate the same row layout, so the type only decides how bindItem fills
 * the nested list inside it.
 */
public class YoukeMoreHomeAdapter extends BaseDelegateMultiAdapter<YoukeMoreHomeBean, BaseViewHolder> {

    public YoukeMoreHomeAdapter() {
        // Passes no initial data, so the adapter shows no rows until a list is set on it.
        super(null);
        setMultiTypeDelegate(new BaseMultiTypeDelegate<YoukeMoreHomeBean>() {
            @Override
            public int getItemType(java.util.List<? extends YoukeMoreHomeBean> data, int position) { YoukeMoreHomeBean entity = data.get(position);
                // A row's view type is exactly its bean's getType(), read fresh for each position.
                return entity.getType();
            }
        });
        // Every registered type maps to youke_more_type, which must contain rv_index_child and
        // tv_title for bindItem to find them.
        getMultiTypeDelegate()
                .addItemType(1, R.layout.youke_more_type)
                .addItemType(2, R.layout.youke_more_type)
                .addItemType(3, R.layout.youke_more_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, YoukeMoreHomeBean bean) {
        // Every row, whatever its type, goes through bindItem.
        bindItem(helper, bean);
    }

    /**
     * Runs on each bind of a row. A recycled row view may still carry another bean's layout
     * manager, decorations and adapter, so every branch replaces all three instead of adding to
     * them. The final bean is captured by the click listeners, so each listener indexes into the
     * list of the bean bound at that time.
     */
    protected void bindItem(BaseViewHolder helper, final YoukeMoreHomeBean bean){
        RecyclerView recyclerView = helper.getView(R.id.rv_index_child);
        TextView tv_title = helper.getView(R.id.tv_title);
        // Synthetic bold is applied to the title's own Paint on every bind, since the holder may
        // be a reused view.
        tv_title.getPaint().setFakeBoldText(true);
        tv_title.setText(bean.getTitle());

        // The view type came from bean.getType(). A type outside 1 to 3 matches no case, and only
        // the title is updated.
        switch (helper.getItemViewType()) {
            // Goods rows: a single vertical column in which each tap opens the purchase screen for
            // that goods id.
            case 1:
                //商品的
                //设置布局管理
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                //清除装饰
                for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--){
                    // Removing from the last index down keeps the remaining indices valid during
                    // removal. Without this loop, each rebind of a recycled row would add one more
                    // decoration, and RecyclerView sums their offsets, so the spacing would grow.
                    recyclerView.removeItemDecorationAt(i);
                }
                // A new decoration is created for this bind. It gives every goods item 20dp below
                // it and no side offsets.
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.bottom = DensityUtils.dp2px(20);
                    }
                });
                //设置适配器
                final YoukeMoreItem1Adapter adapter = new YoukeMoreItem1Adapter(R.layout.youke_more_item1, bean.getGoods());
                // The child adapter is built over bean.getGoods(), so click positions refer to
                // that list.
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                        Bundle bundle = new Bundle();
                        // position is the index in the child list, so it selects the goods element
                        // of this row's bean. Only goodsId is passed to the purchase screen.
                        bundle.putInt("goodsId", bean.getGoods().get(position).getGoods_id());

                        AlbumPackPurchaseActivity.start(getContext(), bundle);
                    }
                });

                break;
            // Album rows: line_num 1 gives a vertical list, 2 and 3 give grids, and each variant
            // has its own child adapter and item layout. Any other line_num matches no inner case,
            // so the nested list keeps whatever layout manager, decorations and adapter it already
            // had.
            case 2:
                //专辑的
                switch (bean.getLine_num()){
                    case 1:
                        //设置布局管理
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        //清除装饰
                        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--){
                            recyclerView.removeItemDecorationAt(i);
                        }
                        // Same 20dp bottom spacing as the goods list, created anew for this bind.
                        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                outRect.bottom = DensityUtils.dp2px(20);
                            }
                        });
                        //设置适配器
                        final YoukeMoreItem2Adapter albumAdapter = new YoukeMoreItem2Adapter(R.layout.youke_more_item2, bean.getAlbums());
                        // The single-column album list uses YoukeMoreItem2Adapter with the
                        // youke_more_item2 layout.
                        recyclerView.setAdapter(albumAdapter);

                        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Looks up the tapped album in the captured bean by its child
                                // position.
                                YoukeMoreHomeBean.AlbumsBean albumsBean = bean.getAlbums().get(position);

                                //统计专辑点击
                                try {
                                    // The payload sends the id as a string ("" + id) together with
                                    // the album name. A JSONException only prints its stack trace,
                                    // and the flag write and navigation still run.
                                    JSONObject object = new JSONObject();
                                    object.put("albumID", "" + albumsBean.getId());
                                    object.put("albumTitle", albumsBean.getName());
                                    AnalyticsUtils.track("clickAlbumRecommend", object);
                                } catch (JSONException e ){
                                    e.printStackTrace();
                                }

                                // Stores false under a key built from the prefix, the album id and
                                // its update time. For example, id 12 with update time 34 gives
                                // HOME_RADIO_STATION_ALBUMS_ISLOOK1234, so a new update time
                                // produces a separate key.
                                SpUtils.put(getContext(), "HOME_RADIO_STATION_ALBUMS_ISLOOK"+albumsBean.getId()+ albumsBean.getUpdate_time(),false);
                                // Redraws every album item of this nested list once the flag has
                                // been stored.
                                albumAdapter.notifyDataSetChanged();

                                Bundle bundle = new Bundle();
                                bundle.putInt("albumId", albumsBean.getId());
                                bundle.putString("albumTitle",albumsBean.getName());
                                try {
                                    // is_finished of 1 maps to true and any other value to false.
                                    if(albumsBean.getIs_finished() == 1){
                                        bundle.putBoolean("albumIsFinish", true);
                                    }else {
                                        bundle.putBoolean("albumIsFinish", false);
                                    }
                                }catch (Exception e){
                                    // Any exception thrown while reading is_finished also falls
                                    // back to false, so the Bundle always carries albumIsFinish.
                                    bundle.putBoolean("albumIsFinish", false);
                                }
                                // paytype_id is passed through as read for the course list screen.
                                bundle.putInt("paytype_id", albumsBean.getPaytype_id());

                                //进入专辑课程列表
                                AlbumCourseListActivity.start(getContext(), bundle);
                            }
                        });


                        break;

                    // Two-column album grid built with YoukeMoreItem4Adapter, the youke_more_item4
                    // layout and the shared twoColumnDecoration.
                    case 2:
                        //设置布局管理
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

                        //清除装饰
                        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--){
                            // Also strips any decoration left by an earlier bind of this row view
                            // with another line_num or type.
                            recyclerView.removeItemDecorationAt(i);
                        }
                        //设置装饰
                        recyclerView.addItemDecoration(twoColumnDecoration);

                        //设置适配器
                        final YoukeMoreItem4Adapter albumAdapter2 = new YoukeMoreItem4Adapter(R.layout.youke_more_item4, bean.getAlbums());
                        recyclerView.setAdapter(albumAdapter2);

                        // Same tap flow as the single-column album list: analytics event, flag
                        // write, refresh of this grid, then AlbumCourseListActivity.
                        albumAdapter2.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                YoukeMoreHomeBean.AlbumsBean albumsBean = bean.getAlbums().get(position);

                                //统计专辑点击
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("albumID", "" + albumsBean.getId());
                                    object.put("albumTitle", albumsBean.getName());
                                    AnalyticsUtils.track("clickAlbumRecommend", object);
                                } catch (JSONException e ){
                                    e.printStackTrace();
                                }

                                SpUtils.put(getContext(), "HOME_RADIO_STATION_ALBUMS_ISLOOK"+albumsBean.getId()+ albumsBean.getUpdate_time(),false);
                                // Refreshes albumAdapter2, the adapter whose item was tapped.
                                albumAdapter2.notifyDataSetChanged();

                                Bundle bundle = new Bundle();
                                bundle.putInt("albumId", albumsBean.getId());
                                bundle.putString("albumTitle",albumsBean.getName());
                                try {
                                    if(albumsBean.getIs_finished() == 1){
                                        bundle.putBoolean("albumIsFinish", true);
                                    }else {
                                        bundle.putBoolean("albumIsFinish", false);
                                    }
                                }catch (Exception e){
                                    bundle.putBoolean("albumIsFinish", false);
                                }
                                bundle.putInt("paytype_id", albumsBean.getPaytype_id());

                                //进入专辑课程列表
                                AlbumCourseListActivity.start(getContext(), bundle);
                            }
                        });
                        break;

                    // Three-column album grid built with YoukeMoreItem3Adapter, the
                    // youke_more_item3 layout and the shared threeColumnDecoration.
                    case 3:
                        //设置布局管理
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

                        //清除装饰
                        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--){
                            recyclerView.removeItemDecorationAt(i);
                        }
                        //设置装饰
                        recyclerView.addItemDecoration(threeColumnDecoration);

                        //设置适配器
                        final YoukeMoreItem3Adapter albumAdapter3 = new YoukeMoreItem3Adapter(R.layout.youke_more_item3, bean.getAlbums());
                        recyclerView.setAdapter(albumAdapter3);

                        // Same album tap flow again, applied to albumAdapter3.
                        albumAdapter3.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                YoukeMoreHomeBean.AlbumsBean albumsBean = bean.getAlbums().get(position);

                                //统计专辑点击
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("albumID", "" + albumsBean.getId());
                                    object.put("albumTitle", albumsBean.getName());
                                    AnalyticsUtils.track("clickAlbumRecommend", object);
                                } catch (JSONException e ){
                                    e.printStackTrace();
                                }

                                SpUtils.put(getContext(), "HOME_RADIO_STATION_ALBUMS_ISLOOK"+albumsBean.getId()+ albumsBean.getUpdate_time(),false);
                                // Redraws the three-column grid after the flag write.
                                albumAdapter3.notifyDataSetChanged();

                                Bundle bundle = new Bundle();
                                bundle.putInt("albumId", albumsBean.getId());
                                bundle.putString("albumTitle",albumsBean.getName());
                                try {
                                    if(albumsBean.getIs_finished() == 1){
                                        bundle.putBoolean("albumIsFinish", true);
                                    }else {
                                        bundle.putBoolean("albumIsFinish", false);
                                    }
                                }catch (Exception e){
                                    bundle.putBoolean("albumIsFinish", false);
                                }
                                bundle.putInt("paytype_id", albumsBean.getPaytype_id());

                                //进入专辑课程列表
                                AlbumCourseListActivity.start(getContext(), bundle);
                            }
                        });
                        break;
                }

                break;
            // Live rows use the same three line_num layouts over bean.getLiveBeans(). Each column
            // count reuses the item layout of the album variant with that count. Taps branch on
            // permission instead of logging analytics.
            case 3:
                //直播的
                switch (bean.getLine_num()){
                    case 1:
                        //设置布局管理
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        //清除装饰
                        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--){
                            recyclerView.removeItemDecorationAt(i);
                        }
                        // A fresh decoration gives each live item 20dp below it, as in the
                        // single-column goods and album lists.
                        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                outRect.bottom = DensityUtils.dp2px(20);
                            }
                        });
                        //设置适配器
                        final YoukeMoreLive1Adapter albumLiveAdapter = new YoukeMoreLive1Adapter(R.layout.youke_more_item2, bean.getLiveBeans());
                        // The YoukeMoreLive1Adapter is shown with the youke_more_item2 layout.
                        recyclerView.setAdapter(albumLiveAdapter);

                        albumLiveAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // has_permission of 1 opens the live album list. Any other value,
                                // including 0, opens the purchase screen for the entry's goods id.
                                if(1 == bean.getLiveBeans().get(position).getHas_permission()){
                                    String albumUrl = bean.getLiveBeans().get(position).getCover_url();
                                    // CDN_QINIU_SID defaults to an empty string. Only when it is
                                    // non-empty is the cover path prefixed with the host that
                                    // YLApp.getCdnHost returns for it and the cover's bucket sid;
                                    // otherwise cover_url is passed as read.
                                    String old_cdn_qiniu_sid = (String) SpUtils.get(getContext(), "CDN_QINIU_SID", "");
                                    if (!"".equals(old_cdn_qiniu_sid)) {
                                        albumUrl = YLApp.getCdnHost(old_cdn_qiniu_sid, bean.getLiveBeans().get(position).getCover_bucket_sid()) + albumUrl;
                                    }
                                    Bundle bundle = new Bundle();
                                    // The live list screen receives the id, title, cover URL and
                                    // description of the entry at the tapped position.
                                    bundle.putInt("albumId", bean.getLiveBeans().get(position).getId());
                                    bundle.putString("albumTitle", bean.getLiveBeans().get(position).getAlbum_name());
                                    bundle.putString("albumUrl", albumUrl);
                                    bundle.putString("desc", bean.getLiveBeans().get(position).getDescription());

                                    //进入直播专辑列表
                                    AlbumLiveListActivity.start(getContext(), bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    // The purchase branch passes the name under albumName, while
                                    // the permitted branch uses albumTitle.
                                    bundle.putInt("goodsId", bean.getLiveBeans().get(position).getGoods_id());
                                    bundle.putInt("albumId", bean.getLiveBeans().get(position).getId());
                                    bundle.putString("albumName", bean.getLiveBeans().get(position).getAlbum_name());

                                    AlbumPackPurchaseActivity.start(getContext(), bundle);
                                }
                            }
                        });
                        break;

                    // Two-column live grid with YoukeMoreLive2Adapter and the shared
                    // twoColumnDecoration. Taps follow the same permission split as the
                    // single-column live list.
                    case 2:
                        //设置布局管理
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

                        //清除装饰
                        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--){
                            recyclerView.removeItemDecorationAt(i);
                        }
                        //设置装饰
                        recyclerView.addItemDecoration(twoColumnDecoration);

                        //设置适配器
                        final YoukeMoreLive2Adapter albumLiveAdapter2 = new YoukeMoreLive2Adapter(R.layout.youke_more_item4, bean.getLiveBeans());
                        recyclerView.setAdapter(albumLiveAdapter2);

                        albumLiveAdapter2.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same split as the single-column live list, on the entry at this
                                // grid position.
                                if(1 == bean.getLiveBeans().get(position).getHas_permission()){
                                    String albumUrl = bean.getLiveBeans().get(position).getCover_url();
                                    String old_cdn_qiniu_sid = (String) SpUtils.get(getContext(), "CDN_QINIU_SID", "");
                                    if (!"".equals(old_cdn_qiniu_sid)) {
                                        // Same CDN prefixing as in the single-column live list.
                                        albumUrl = YLApp.getCdnHost(old_cdn_qiniu_sid, bean.getLiveBeans().get(position).getCover_bucket_sid()) + albumUrl;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("albumId", bean.getLiveBeans().get(position).getId());
                                    bundle.putString("albumTitle", bean.getLiveBeans().get(position).getAlbum_name());
                                    bundle.putString("albumUrl", albumUrl);
                                    bundle.putString("desc", bean.getLiveBeans().get(position).getDescription());

                                    //进入直播专辑列表
                                    AlbumLiveListActivity.start(getContext(), bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("goodsId", bean.getLiveBeans().get(position).getGoods_id());
                                    bundle.putInt("albumId", bean.getLiveBeans().get(position).getId());
                                    bundle.putString("albumName", bean.getLiveBeans().get(position).getAlbum_name());

                                    AlbumPackPurchaseActivity.start(getContext(), bundle);
                                }
                            }
                        });
                        break;

                    // Three-column live grid with YoukeMoreLive3Adapter, the youke_more_item3
                    // layout and the shared threeColumnDecoration.
                    case 3:

                        //设置布局管理
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

                        //清除装饰
                        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--){
                            recyclerView.removeItemDecorationAt(i);
                        }
                        //设置装饰
                        recyclerView.addItemDecoration(threeColumnDecoration);

                        //设置适配器
                        final YoukeMoreLive3Adapter albumLiveAdapter3 = new YoukeMoreLive3Adapter(R.layout.youke_more_item3, bean.getLiveBeans());
                        recyclerView.setAdapter(albumLiveAdapter3);

                        albumLiveAdapter3.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same permission split again for the three-column live grid.
                                if(1 == bean.getLiveBeans().get(position).getHas_permission()){
                                    String albumUrl = bean.getLiveBeans().get(position).getCover_url();
                                    String old_cdn_qiniu_sid = (String) SpUtils.get(getContext(), "CDN_QINIU_SID", "");
                                    if (!"".equals(old_cdn_qiniu_sid)) {
                                        albumUrl = YLApp.getCdnHost(old_cdn_qiniu_sid, bean.getLiveBeans().get(position).getCover_bucket_sid()) + albumUrl;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("albumId", bean.getLiveBeans().get(position).getId());
                                    bundle.putString("albumTitle", bean.getLiveBeans().get(position).getAlbum_name());
                                    bundle.putString("albumUrl", albumUrl);
                                    bundle.putString("desc", bean.getLiveBeans().get(position).getDescription());

                                    //进入直播专辑列表
                                    AlbumLiveListActivity.start(getContext(), bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("goodsId", bean.getLiveBeans().get(position).getGoods_id());
                                    bundle.putInt("albumId", bean.getLiveBeans().get(position).getId());
                                    bundle.putString("albumName", bean.getLiveBeans().get(position).getAlbum_name());

                                    AlbumPackPurchaseActivity.start(getContext(), bundle);
                                }
                            }
                        });
                        break;
                }

                break;

        }
    }

    /**
     * One instance serves every two-column nested grid of this adapter. With the default span size
     * of one, even positions fall in the left column and odd ones in the right, so adjacent cards
     * end up 10dp apart with no outer margin. For example, position 3 gives 3 % 2 = 1, which adds
     * a left offset.
     */
    RecyclerView.ItemDecoration twoColumnDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildLayoutPosition can return NO_POSITION (-1) for a view being removed. In
            // Java, -1 % 2 is -1, so such a view takes the else branch.
            int position = parent.getChildLayoutPosition(view);
            if(1 == position%2){
                outRect.left = DensityUtils.dp2px(5);
            }else {
                outRect.right = DensityUtils.dp2px(5);
            }
            // Every cell also gets 20dp below it, spacing the grid rows.
            outRect.bottom = DensityUtils.dp2px(20);
        }
    };

    /**
     * Three-column spacing, also one shared instance. Column 0 gets 5dp on the right, column 1
     * gets 5dp on both sides and column 2 gets 5dp on the left, so each gap between columns totals
     * 10dp. For example, position 7 gives 7 % 3 = 1, a middle cell with both offsets.
     */
    RecyclerView.ItemDecoration threeColumnDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            if(0 == position%3){
                outRect.right = DensityUtils.dp2px(5);
            }else if(1 == position%3){
                outRect.right = DensityUtils.dp2px(5);
                outRect.left = DensityUtils.dp2px(5);
            }else {
                outRect.left = DensityUtils.dp2px(5);
            }
            // Rows are 20dp apart, as in the two-column grid.
            outRect.bottom = DensityUtils.dp2px(20);
        }
    };
}
