/*
 * Shows a list of topic cards from a shared list and opens the topic screen when a card is tapped.
 * When the list has an odd size, the item at position 0 becomes view type 1. It is inflated with
 * the wide top layout and, under a GridLayoutManager, spans every column, while every other item
 * takes one column; with 5 topics, item 0 fills a row and 4 cells remain. getItemViewType and the
 * span lookup test the same condition, so they must change together. onBindViewHolder picks a
 * cover by its size type and falls back to a random placeholder.
 */
package com.lorvetec.ylyk.adapter;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.SubjectActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.HomeBean;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

/**
 * 主页-专题
 */
public class IndexSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves three purposes: inflating rows, giving Glide its context, and starting
     * SubjectActivity.
     */
    private Activity activity;
    /**
     * The adapter keeps the caller's list and reads it on every bind and count, so a caller that
     * changes it must notify the adapter.
     */
    private final List<HomeBean.SpecialBean> specialList;

    public IndexSubjectAdapter(Activity activity, List<HomeBean.SpecialBean> specialList) {
        this.activity = activity;
        this.specialList = specialList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 comes only from getItemViewType, for the first item of an odd-sized list; any
        // other type, including the default, gets a grid-cell holder.
        if (viewType == 1) {
            holder = new TopViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_zhuanti, parent, false));
        } else {
            holder = new SubjectViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_subject_one_img, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeBean.SpecialBean sepcialBean = specialList.get(position);
        String name = sepcialBean.getName();
        String desc = sepcialBean.getDesc();
        // Final so that the click listener below can capture this row's id.
        final String id = sepcialBean.getId();
        String four_three_coverUrl = null;
        String sixtyseven_thirty_coverUrl = null;
        // Math.random() is below 1, so multiplying by 9 and truncating gives a starting index from
        // 0 to 8, and each bind can show a different placeholder from YLApp.placeholderResIds.
        int sr = (int) (Math.random() * 9);
        if (sr >= YLApp.placeholderResIds.length) {
            sr = 8;
        }
        if (sepcialBean.getExt_cover_url() == null) {
        }
        // The same placeholder serves both layouts, and both the load with a cover and the load
        // without one.
        int s_resid = YLApp.placeholderResIds[sr];
        if (holder instanceof TopViewHolder) {
            List<HomeBean.SpecialBean.ExtCoverUrlBean> extCoverUrlBeans = sepcialBean.getExt_cover_url();
            if (extCoverUrlBeans != null) {
                for (HomeBean.SpecialBean.ExtCoverUrlBean coverUrlBean : extCoverUrlBeans) {
                    // Wide cards use the first "67_30" cover and grid cells the first "4_3" cover.
                    // Each entry's type must be non-null, or equals throws. With no match or no
                    // cover list, only the placeholder is loaded.
                    if (coverUrlBean.getType().equals("67_30")) {
                        sixtyseven_thirty_coverUrl = coverUrlBean.getUrl();
                        Glide.with(activity)
                                .load(sixtyseven_thirty_coverUrl)
                                .placeholder(s_resid)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(((TopViewHolder) holder).imvSubjectCover);
                        break;
                    }
                }
            }
            // Still null means that no 67_30 entry matched. Loading into the view anyway issues a
            // request that replaces any earlier request left on a recycled holder.
            if (sixtyseven_thirty_coverUrl == null) {
                Glide.with(activity)
                        .load(sixtyseven_thirty_coverUrl)
                        .placeholder(s_resid)
                        .into(((TopViewHolder) holder).imvSubjectCover);
            }
            ((TopViewHolder) holder).tvDesc.setText(desc);
            ((TopViewHolder) holder).tvSubjectName.setText(name);
        } else if (holder instanceof SubjectViewHolder) {
            ((SubjectViewHolder) holder).tvSubjectName.setText(name);
            // Same search as for the wide card, but matching type 4_3 for the grid-cell image.
            List<HomeBean.SpecialBean.ExtCoverUrlBean> extCoverUrlBeans = sepcialBean.getExt_cover_url();
            if (extCoverUrlBeans != null) {
                for (HomeBean.SpecialBean.ExtCoverUrlBean coverUrlBean : extCoverUrlBeans) {
                    if (coverUrlBean.getType().equals("4_3")) {
                        four_three_coverUrl = coverUrlBean.getUrl();
                        Glide.with(activity)
                                .load(four_three_coverUrl)
                                .placeholder(s_resid)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(((SubjectViewHolder) holder).imvCover);
                        break;
                    }
                }
            }
            if (four_three_coverUrl == null) {
                Glide.with(activity)
                        .load(four_three_coverUrl)
                        .placeholder(s_resid)
                        .into(((SubjectViewHolder) holder).imvCover);
            }
        }
        // A new listener is set on every bind and replaces the one from the holder's previous row,
        // so a tap always uses this row's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and exit instrumentation calls wrap the handler body, so new click
                // logic belongs between them.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Bundle bundle = new Bundle();
                // SubjectActivity receives the topic id under the key specialId.
                bundle.putString("specialId", id);
                SubjectActivity.start(activity, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return specialList == null ? 0 : specialList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an odd size makes the first item special; with 4 topics every item keeps the
        // default type.
        if (position == 0 && specialList != null && specialList.size() % 2 != 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid manager gets the span lookup. Under any other layout manager, item 0 still
        // uses the wide layout, but no span rule applies.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0 && specialList != null && specialList.size() % 2 != 0) {
                        // The wide item takes the whole row, whatever the column count is.
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Holder for the wide first card; ButterKnife.bind fills its fields through the matching
     * ViewBinding class.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_subject_cover)
        ImageView imvSubjectCover;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_subject_name)
        TextView tvSubjectName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.rl_subject)
        RelativeLayout rlSubject;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a grid cell; onBindViewHolder sets its name and cover image.
     */
    class SubjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_cover)
        ImageView imvCover;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_subject_name)
        TextView tvSubjectName;
        @BindView(R.id.ll_one)
        AutoFrameLayout llOne;

        public SubjectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
