/*
 * Binds the rows of a radio category list. Each row shows one, two or three category buttons above
 * a horizontal strip of albums. The view type registered in the constructor fixes how many buttons
 * a row's layout holds. bindClassifyItem styles each button by its child's selection flag, shows
 * or hides the album strip, and builds a fresh nested RadioClassifyItemChildenAdapter for it. A
 * tap on a button goes to this adapter's item-child click listener with the row's data position,
 * while a tap on an album sends two analytics events and opens the album course list.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.bean.RadioClassifyAlbumBean;
import com.lorvetec.ylyk.bean.RadioClassifyBean;
import com.lorvetec.ylyk.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioClassifyItemAdapter extends BaseMultiItemQuickAdapter {

    /**
     * View types 1, 2 and 3 map to layouts with one, two and three category buttons, and that
     * count sets how many children bindClassifyItem reads for the row.
     */
    public RadioClassifyItemAdapter(@Nullable List data) {
        super(data);
        addItemType(1, R.layout.item_radio_classify_childen1);
        addItemType(2, R.layout.item_radio_classify_childen2);
        addItemType(3, R.layout.item_radio_classify_childen3);
    }

    /**
     * Overwritten with the current row's album list on every bind and then handed to that row's
     * nested adapter, so it only ever holds the list of the row bound most recently.
     */
    List<RadioClassifyAlbumBean> albums = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Every item must be a RadioClassifyBean; any other type fails here with a
        // ClassCastException.
        bindClassifyItem(holder,(RadioClassifyBean) o);
    }

    protected void bindClassifyItem(BaseViewHolder holder, RadioClassifyBean bean) {
        albums = bean.getRadioClassifyAlbumBeanList();
        // The strip and all three icon views are looked up for every view type, before the switch
        // decides how many of the icons get filled.
        RecyclerView rvClassifyItem = holder.getView(R.id.rv_classify_item_childen);
        ImageView ivClassify1 = holder.getView(R.id.iv_classify1);
        ImageView ivClassify2 = holder.getView(R.id.iv_classify2);
        ImageView ivClassify3 = holder.getView(R.id.iv_classify3);
        // A row of type N reads children 0 to N-1, so its bean needs at least N children or get
        // throws IndexOutOfBoundsException. Any type other than 1, 2 or 3 skips the button styling
        // but still gets the album strip.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_name1, bean.getChildren().get(0).getClass_name());
                // A selected button gets the blue drawable, white text and the selected icon URL;
                // an unselected one gets a white background, black text and the normal icon. Both
                // branches set all three because a recycled holder would otherwise keep a previous
                // row's look.
                if (bean.getChildren().get(0).isIs_select()) {
                    holder.setBackgroundResource(R.id.llay_classify1, R.drawable.radio_classify_blue_bg_btn);
                    holder.setTextColor(R.id.tv_name1, Color.parseColor("#ffffff"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(0).getIcon_url_select())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify1);
                } else {
                    holder.setBackgroundColor(R.id.llay_classify1, Color.parseColor("#ffffff"));
                    holder.setTextColor(R.id.tv_name1, Color.parseColor("#000000"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(0).getIcon_url())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify1);
                }
                break;
            case 2:
                holder.setText(R.id.tv_name1, bean.getChildren().get(0).getClass_name());
                holder.setText(R.id.tv_name2, bean.getChildren().get(1).getClass_name());

                if (bean.getChildren().get(0).isIs_select()) {
                    holder.setBackgroundResource(R.id.llay_classify1, R.drawable.radio_classify_blue_bg_btn);
                    holder.setTextColor(R.id.tv_name1, Color.parseColor("#ffffff"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(0).getIcon_url_select())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify1);
                } else {
                    holder.setBackgroundColor(R.id.llay_classify1, Color.parseColor("#ffffff"));
                    holder.setTextColor(R.id.tv_name1, Color.parseColor("#000000"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(0).getIcon_url())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify1);
                }

                // The second button is checked on its own flag, independent of the first, so more
                // than one button in a row can appear selected at once.
                if (bean.getChildren().get(1).isIs_select()) {
                    holder.setBackgroundResource(R.id.llay_classify2, R.drawable.radio_classify_blue_bg_btn);
                    holder.setTextColor(R.id.tv_name2, Color.parseColor("#ffffff"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(1).getIcon_url_select())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify2);
                } else {
                    holder.setBackgroundColor(R.id.llay_classify2, Color.parseColor("#ffffff"));
                    holder.setTextColor(R.id.tv_name2, Color.parseColor("#000000"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(1).getIcon_url())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify2);
                }
                break;
            case 3:
                holder.setText(R.id.tv_name1, bean.getChildren().get(0).getClass_name());
                holder.setText(R.id.tv_name2, bean.getChildren().get(1).getClass_name());
                holder.setText(R.id.tv_name3, bean.getChildren().get(2).getClass_name());

                if (bean.getChildren().get(0).isIs_select()) {
                    holder.setBackgroundResource(R.id.llay_classify1, R.drawable.radio_classify_blue_bg_btn);
                    holder.setTextColor(R.id.tv_name1, Color.parseColor("#ffffff"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(0).getIcon_url_select())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify1);
                } else {
                    holder.setBackgroundColor(R.id.llay_classify1, Color.parseColor("#ffffff"));
                    holder.setTextColor(R.id.tv_name1, Color.parseColor("#000000"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(0).getIcon_url())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify1);
                }

                if (bean.getChildren().get(1).isIs_select()) {
                    holder.setBackgroundResource(R.id.llay_classify2, R.drawable.radio_classify_blue_bg_btn);
                    holder.setTextColor(R.id.tv_name2, Color.parseColor("#ffffff"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(1).getIcon_url_select())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify2);
                } else {
                    holder.setBackgroundColor(R.id.llay_classify2, Color.parseColor("#ffffff"));
                    holder.setTextColor(R.id.tv_name2, Color.parseColor("#000000"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(1).getIcon_url())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify2);
                }

                // The third button follows the same rule, using its own selected or normal icon
                // URL.
                if (bean.getChildren().get(2).isIs_select()) {
                    holder.setBackgroundResource(R.id.llay_classify3, R.drawable.radio_classify_blue_bg_btn);
                    holder.setTextColor(R.id.tv_name3, Color.parseColor("#ffffff"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(2).getIcon_url_select())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify3);
                } else {
                    holder.setBackgroundColor(R.id.llay_classify3, Color.parseColor("#ffffff"));
                    holder.setTextColor(R.id.tv_name3, Color.parseColor("#000000"));
                    Glide.with(getContext())
                            .load(bean.getChildren().get(2).getIcon_url())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivClassify3);
                }

                break;
        }

        // Only visibility follows the bean's show flag; the nested list below is rebuilt either
        // way, even while it is hidden.
        if (bean.isShow()) {
            rvClassifyItem.setVisibility(View.VISIBLE);
        } else {
            rvClassifyItem.setVisibility(View.GONE);
        }

        // A new horizontal layout manager and adapter are created on each bind, replacing whatever
        // a recycled holder carried. Because the nested adapter's constructor reads the
        // purchased-album cache, every bind also re-reads that cache.
        LinearLayoutManager ms = new LinearLayoutManager(getContext());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassifyItem.setLayoutManager(ms);
        rvClassifyItem.setItemAnimator(new DefaultItemAnimator());
        RadioClassifyItemChildenAdapter adapter = new RadioClassifyItemChildenAdapter(R.layout.item_radio_classify_childen, albums);
        rvClassifyItem.setAdapter(adapter);

        // The listener belongs to this row's nested adapter only, so position counts within the
        // album strip of the row being bound.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 取被点击行自己的数据，而不是最后一次绑定的列表
                RadioClassifyAlbumBean album = (RadioClassifyAlbumBean) adapter.getItem(position);
                // 埋点信息
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The id is sent as a string by appending it to an empty string, so id 42
                    // becomes "42".
                    jsonObject.put("albumID",album.getId()+"");
                    jsonObject.put("albumTitle",album.getName());
                    AnalyticsUtils.trackEvent("clickAlbum",jsonObject);
                    // The element id is put on the same object after trackEvent has already been
                    // called, so the second event carries albumID, albumTitle and $element_id. A
                    // failure in this inner block is caught here and does not stop the outer flow.
                    try {
                        jsonObject.put("$element_id","allalbums_album");
                        SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Navigation runs after both try blocks, so a JSON failure in the analytics never
                // stops the album screen from opening.
                Bundle bundle = new Bundle();
                bundle.putInt("albumId", album.getId());
                bundle.putString("albumTitle", album.getName());
                bundle.putInt("paytype_id", album.getPaytype_id());
                AlbumCourseListActivity.start(getContext(),bundle);
            }
        });

        // Each button reports the holder's adapter position minus the header count, which turns it
        // into an index into the data list. With one header, for example, the row at adapter
        // position 3 reports index 2. The position is read at click time, so it stays correct
        // after items move.
        holder.getView(R.id.llay_classify1).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.llay_classify2).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.llay_classify3).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
    }
}
