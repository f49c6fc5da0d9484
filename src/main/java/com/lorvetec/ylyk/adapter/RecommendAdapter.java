/*
 * Inflates item_course_recommend for each reading, loads its cover through Glide and reports taps
 * by position to one OnItemClickListener. The list is held by reference: setData stores the
 * caller's list and getData hands that same list back. A click handler can therefore look up the
 * tapped reading with getData().get(position).
 */
package com.lorvetec.ylyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.CourseDetailsBean;

import java.util.List;

/**
 * A course's further readings, each with its cover and title; a tap tells the OnItemClickListener
 * the reading's position.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.Holder> {

    private final Context context;
    /**
     * May stay null until setData; getItemCount treats null as no rows, so onBindViewHolder is not
     * reached before data arrives.
     */
    private List<CourseDetailsBean.RecommendBean> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CourseDetailsBean.RecommendBean> data) {
        this.data = data;
    }

    public List<CourseDetailsBean.RecommendBean> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_course_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CourseDetailsBean.RecommendBean bean = data.get(position);
        holder.title.setText(bean.getTitle());
        // Glide loads into the recycled ImageView, replacing whatever cover the holder showed for
        // an earlier row.
        Glide.with(context).load(bean.getCover_url()).into(holder.cover);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Uses the holder's position at tap time, which stays right if rows have shifted
                // since binding.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView cover;

        Holder(View itemView) {
            super(itemView);
            // Both ids must exist in item_course_recommend; the lookup runs once per holder, not
            // on each bind.
            title = itemView.findViewById(R.id.tv_recommend_title);
            cover = itemView.findViewById(R.id.iv_recommend_cover);
        }
    }
}
