/*
 * Shows MyCareFransBean rows in the same item_yker_care layout through CareListAdapter.Holder,
 * with each user's desc where the Yker rows show content. setList and getList share the list by
 * reference, so changes made through getList appear once the caller notifies the adapter. A tap on
 * a row goes to the listener set with setOnItemClickListener.
 */
package com.lorvetec.ylyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.MyCareFransBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the older follow (type 2) or fan list: avatar, name and the user's own line, as the
 * Yker rows; a tap reports the row.
 */
public class CareListAdapter2 extends RecyclerView.Adapter<CareListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<MyCareFransBean.ListBean> list = new ArrayList<>();
    private int type;
    private OnItemClickListener listener;

    public CareListAdapter2(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<MyCareFransBean.ListBean> list) {
        this.list = list;
    }

    public List<MyCareFransBean.ListBean> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CareListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CareListAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_yker_care, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CareListAdapter.Holder holder, int position) {
        MyCareFransBean.ListBean item = list.get(position);
        holder.name.setText(item.getNickname());
        holder.content.setText(item.getDesc());
        // These rows never show a medal; hiding it on every bind also clears a medal left on a
        // recycled holder.
        holder.medal.setVisibility(View.GONE);
        Glide.with(context).load(item.getAvatar_url()).placeholder(R.mipmap.icon_hepburn)
                .error(R.mipmap.icon_hepburn).into(holder.head);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, not captured at bind, so a row that moved
                // since binding reports where it is now; it is RecyclerView.NO_POSITION while the
                // row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
