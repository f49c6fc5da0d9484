/*
 * Adds a footer row to the liked list by view type: positions inside the data are items, and the
 * one position past them is the end row. Item rows reuse CareListAdapter's holder, layout and
 * medal lookup. noMore only grows the count by one, and once set it is never cleared.
 */
package com.lorvetec.ylyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.MyLikedTipsAnswerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the older liked notes-and-answers list (author, medal, text, as the Yker rows), and a
 * last "no more" row once showNoMore is called.
 */
public class TipsLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_NO_MORE = 1;

    private final Context context;
    private List<MyLikedTipsAnswerBean.LikeListBean> data = new ArrayList<>();
    private boolean noMore;

    public TipsLikeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MyLikedTipsAnswerBean.LikeListBean> data) {
        this.data = data;
    }

    public void showNoMore() {
        noMore = true;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 liked items, positions 0 to 4 are items and position 5, counted only after
        // showNoMore, is the end row.
        return position < data.size() ? TYPE_ITEM : TYPE_NO_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_MORE) {
            TextView end = new TextView(context);
            end.setText("没有更多了");
            end.setPadding(0, 24, 0, 24);
            end.setGravity(android.view.Gravity.CENTER);
            end.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(end) {
            };
        }
        // The end row is built in code; any other type inflates the care list's item_yker_care
        // layout into CareListAdapter.Holder.
        return new CareListAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_yker_care, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The end row has no data behind it, so it is skipped; only CareListAdapter.Holder rows
        // index into data.
        if (!(viewHolder instanceof CareListAdapter.Holder)) {
            return;
        }
        CareListAdapter.Holder holder = (CareListAdapter.Holder) viewHolder;
        MyLikedTipsAnswerBean.LikeListBean item = data.get(position);
        holder.name.setText(item.getNickname());
        holder.content.setText(item.getContent());
        Glide.with(context).load(item.getAvatar_url()).placeholder(R.mipmap.icon_hepburn)
                .error(R.mipmap.icon_hepburn).into(holder.head);
        // medalIcon returns 0 when there is no medal image. Visibility is set on every bind
        // because a recycled row may still show the previous item's medal.
        int medal = CareListAdapter.medalIcon(item.getMedal());
        holder.medal.setVisibility(medal == 0 ? View.GONE : View.VISIBLE);
        if (medal != 0) {
            holder.medal.setImageResource(medal);
        }
    }

    @Override
    public int getItemCount() {
        return (data == null ? 0 : data.size()) + (noMore ? 1 : 0);
    }
}
