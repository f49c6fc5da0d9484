/*
 * Binds the liked-course beans to inflated item_course_like rows and sends taps and the empty case
 * to one ItemActionListener. The list and the listener are plain fields read at bind and tap time.
 * setData is the only place onListEmpty fires, so setItemActionListener must be called before
 * setData for the empty report to be heard.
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
import com.lorvetec.ylyk.bean.MyLikedCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the older liked-course list: cover, course, album and teacher, and its likes. A tap
 * reports the row; a list set empty is reported too.
 */
public class CourseLikeAdapter extends RecyclerView.Adapter<CourseLikeAdapter.Holder> {

    public interface ItemActionListener {
        void onItemClick(int position);

        void onListEmpty();
    }

    private final Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setData runs; setData later stores
     * the caller's list itself, not a copy, and may set it to null.
     */
    private List<MyLikedCourseBean.LikeListBean> data = new ArrayList<>();
    private ItemActionListener listener;

    public CourseLikeAdapter(Context context) {
        this.context = context;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setData(List<MyLikedCourseBean.LikeListBean> data) {
        this.data = data;
        // Null counts as empty here, the same as in getItemCount; a list with one or more rows
        // sends no call.
        if ((data == null || data.isEmpty()) && listener != null) {
            listener.onListEmpty();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_course_like, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MyLikedCourseBean.LikeListBean item = data.get(position);
        holder.name.setText(item.getName());
        holder.album.setText(item.getAlbum_name() + " · " + item.getTeacher_name());
        holder.likes.setText(item.getLike_cnt());
        Glide.with(context).load(item.getCover_url()).into(holder.cover);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the holder's position at tap time rather than the bound position, so a row
                // that has moved since binding reports where it is now.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView album;
        final TextView likes;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_course_img);
            name = itemView.findViewById(R.id.tv_course_name);
            album = itemView.findViewById(R.id.tv_album_name);
            likes = itemView.findViewById(R.id.like_num);
        }
    }
}
