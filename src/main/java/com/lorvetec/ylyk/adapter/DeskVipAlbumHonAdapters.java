/*
 * Feeds a RecyclerView with one row per DeskDataBean, each showing a cover image, title, a
 * course-count line and an update badge. The desk list comes from the constructor or setDeskItems,
 * and each setter that changes a list calls notifyDataSetChanged to redraw. On construction it
 * also reads the cached purchase list from CacheDaoUtil under the key MY_BUY_ALBUM_LIST, and
 * setPurchasedAlbums replaces it later. Row taps go to the OnAlbumClickListener given to
 * setClickListener, which must be set before any row is tapped.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.DeskDataBean;
import com.lorvetec.ylyk.bean.HomeBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DeskVipAlbumHonAdapters extends RecyclerView.Adapter {


    private OnAlbumClickListener clickListener;
    private int index = 0;
    private List<HomeBean.CourseBean.DayCourseDataBean> dayCourses = new ArrayList<>();
    /**
     * Replaced, not copied, by the constructor and setDeskItems, and it may be null, in which case
     * getItemCount reports zero rows.
     */
    private List<DeskDataBean> deskItems = new ArrayList<>();
    private List<AlbumMYPurchaseBean> purchasedAlbums;

    public DeskVipAlbumHonAdapters(@Nullable List<DeskDataBean> deskItems) {
        this.deskItems = deskItems;

        // purchased albums cached as JSON
        CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
        // With no cached record, purchasedAlbums stays null until setPurchasedAlbums is called.
        if (null != cacheDaoBean) {
            String cahceAlbums = cacheDaoBean.getData();
            Gson mGson = new Gson();
            Type type = new TypeToken<List<AlbumMYPurchaseBean>>() {
            }.getType();
            // mGson is declared as Gson, so the instanceof test holds and the JSON is parsed
            // through NBSGsonInstrumentation.fromJson into a list of AlbumMYPurchaseBean.
            purchasedAlbums = (List<AlbumMYPurchaseBean>) (!(mGson instanceof Gson) ? mGson.fromJson(cahceAlbums, type)
                    : NBSGsonInstrumentation.fromJson(mGson, cahceAlbums, type));
        }

    }

    public void setPurchasedAlbums(List<AlbumMYPurchaseBean> purchasedAlbums) {
        this.purchasedAlbums = purchasedAlbums;
        notifyDataSetChanged();
    }

    public void setDeskItems(List<DeskDataBean> deskItems) {
        this.deskItems = deskItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // Every view type gets the same row layout and a BaseViewHolder, which onBindViewHolder
        // relies on when it casts the holder.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disk_vip_albumhon, parent, false);
        viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        BaseViewHolder deskViewHolder = (BaseViewHolder) holder;
        DeskDataBean deskDataBean = deskItems.get(position);
        ImageView albumImage = deskViewHolder.albumIcon;

        // Desk type "2" picks a 3:4 cover from ext_cover_url, while any other type loads cover_url
        // directly.
        if("2".equals(deskDataBean.getDesk_info().getType())) {
            //说明是尺寸图
            List<DeskDataBean.ExtCoverUrlBean> ext_cover_urls=deskDataBean.getExt_cover_url();
            // With a null or empty ext_cover_url list, the row loads cover_url.
            String sizeUrl=deskDataBean.getCover_url();
            if(ext_cover_urls!=null&&ext_cover_urls.size()>0)
            {
                // Every entry whose type is "3_4" overwrites sizeUrl, so with two such entries the
                // later one's url is shown. With none, cover_url stays.
                for(DeskDataBean.ExtCoverUrlBean bean:ext_cover_urls)
                {
                    String type=bean.getTypeX();
                    if(type.equals("3_4"))
                        sizeUrl=bean.getUrl();
                }
            }
                // The same image shows as placeholder while loading and on a failed load;
                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
                Glide.with(YLApp.getContext())
                        .load(sizeUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.desk_more_show)
                        .placeholder(R.mipmap.desk_more_show)
                        .into(albumImage);

        } else {
            Glide.with(YLApp.getContext())
                    .load(deskDataBean.getCover_url())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.desk_more_show)
                    .placeholder(R.mipmap.desk_more_show)
                    .into(albumImage);
        }
        deskViewHolder.albumTitle.setText(deskDataBean.getName());


        // Builds the second line: course_count "12", is_finished "1" and listen_course_set "5"
        // give "共12课 | 上次学习5课", and an unfinished album reads "更新至12课 " instead. A null count
        // skips the first part.
        String allCount = deskDataBean.getCourse_count();
        String isOver = deskDataBean.getIs_finished();
        String lastTime = deskDataBean.getListen_course_set();
        StringBuffer buffer = new StringBuffer();
        if(allCount != null) {
            if("1".equals(isOver)){
                buffer.append("共" + allCount + "课 ");
            } else {
                buffer.append("更新至" + allCount + "课 ");
            }
            ;
        }
        // The last-studied part is dropped when the value is null, empty, or the strings "null",
        // "false" or "0".
        if (!"".equals(lastTime) && !"null".equals(lastTime) && !"false".equals(lastTime)&& !"0".equals(lastTime) && lastTime!=null) {
            buffer.append("| 上次学习" + lastTime + "课");
        }

        deskViewHolder.allAndLastTime.setText(buffer);

        deskViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The id argument is always 0, and position is the one captured when this row was
                // bound.
                clickListener.onItemClick(position, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        try {
            // A badge such as "3更新" shows only for a positive count. A null, empty, zero or
            // negative value hides it, and a non-numeric value makes parseInt throw, which the
            // catch also turns into a hidden badge.
            if (deskDataBean.getUpdate_course_count() != null && !deskDataBean.getUpdate_course_count().equals("") && Integer.parseInt(deskDataBean.getUpdate_course_count()) > 0) {
                deskViewHolder.tvRadioFreeType.setVisibility(View.VISIBLE);
                deskViewHolder.tvRadioFreeType.setText(deskDataBean.getUpdate_course_count() + "更新");
            } else {
                deskViewHolder.tvRadioFreeType.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            deskViewHolder.tvRadioFreeType.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return deskItems == null ? 0 : deskItems.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach it. The argument must not be null, since addAll is called on it.
     */
    public void setDayCourses(List<HomeBean.CourseBean.DayCourseDataBean> dayCourses) {
        this.dayCourses.clear();
        this.dayCourses.addAll(dayCourses);
        notifyDataSetChanged();
    }

    public void setClickListener(OnAlbumClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the binding class that
     * assigns each field by id.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_radio_free_type)
        TextView tvRadioFreeType;
        @BindView(R.id.album_icon)
        ImageView albumIcon;
        @BindView(R.id.album_title)
        TextView albumTitle;
        @BindView(R.id.all_and_last_time)
        TextView allAndLastTime;
        @BindView(R.id.vip_time)
        TextView vipTime;

        public BaseViewHolder(View view) {
            super(view);
            ButterKnife.bind(BaseViewHolder.this, view);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.more_text)
        TextView moreText;
        @BindView(R.id.more_text_size)
        TextView moreTextSize;

        protected MoreViewHolder() {
            super(null);
        }
    }

    public interface OnAlbumClickListener {
        void onItemClick(int position, int id);
    }
}
