/*
 * Adapter for one section of a vlayout DelegateAdapter page. It inflates layoutId for every row
 * and wraps the view in an instance of holderClass made by reflection. setLayout and setHolder
 * apply to holders created after the call, and setData or setItem replace the rows and refresh.
 * Every created holder is recorded in holders, so the lifecycle methods reach it whether or not it
 * is bound. onBindViewHolder hands each holder the shared tags, listeners, row count and its item.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorvetec.ylyk.module.courseAudioPlay.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One block of a vlayout page: rows of one layout, bound by one VLayoutBaseHolder subclass
 * (created through its (View) constructor). Setters return this for chaining. Tags set here are
 * put on every row's itemView before it is bound, and onResume, onPause, setUserVisibleHint and
 * notifyChanged are passed on to every holder created so far.
 */
public class VBaseAdapter<T> extends DelegateAdapter.Adapter<VLayoutBaseHolder<T>> {
    private final Context context;
    /**
     * Returned for every position, so all rows of this section share one view type.
     */
    private final int viewType;
    /**
     * Resource inflated for every row; 0 until setLayout is called.
     */
    private int layoutId;
    /**
     * Null until setLayoutHelper; returned as-is from onCreateLayoutHelper.
     */
    private LayoutHelper layoutHelper;
    private List<T> data = new ArrayList<>();
    /**
     * Defaults to VLayoutBaseHolder itself; a replacement needs a public constructor that takes a
     * View.
     */
    private Class<? extends VLayoutBaseHolder> holderClass = VLayoutBaseHolder.class;
    private OnItemClickListener<T> itemChildClickListener;
    private com.lorvetec.ylyk.module.teacher.OnItemClickListener itemClickListener;
    /**
     * Key/value pairs written onto every bound itemView; setTag with an existing key replaces its
     * value.
     */
    private final SparseArray<Object> tags = new SparseArray<>();
    /**
     * Grows with each created holder and is not trimmed here.
     */
    private final List<VLayoutBaseHolder<T>> holders = new ArrayList<>();

    public VBaseAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public VBaseAdapter<T> setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public VBaseAdapter<T> setLayoutHelper(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        return this;
    }

    public VBaseAdapter<T> setHolder(Class<? extends VLayoutBaseHolder> holderClass) {
        this.holderClass = holderClass;
        return this;
    }

    /**
     * A single row showing item; null gives no row.
     */
    public VBaseAdapter<T> setItem(T item) {
        // The single item goes into a new ArrayList, so this list belongs to the adapter.
        return setData(item == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(item)));
    }

    @SuppressWarnings("unchecked")
    public VBaseAdapter<T> setData(List<? extends T> data) {
        // The caller's list is kept through an unchecked cast rather than copied, so later changes
        // to it show on the next bind; null becomes an empty list.
        this.data = data == null ? new ArrayList<>() : (List<T>) data;
        notifyDataSetChanged();
        return this;
    }

    public VBaseAdapter<T> setTag(int key, Object value) {
        tags.put(key, value);
        return this;
    }

    public VBaseAdapter<T> setOnItemChildClickListener(OnItemClickListener<T> listener) {
        this.itemChildClickListener = listener;
        return this;
    }

    public VBaseAdapter<T> setOnItemClickListener(com.lorvetec.ylyk.module.teacher.OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Forwards the tag to every created holder; what each holder does with it is decided by its
     * subclass.
     */
    public void notifyChanged(String tag) {
        for (VLayoutBaseHolder<T> holder : holders) {
            holder.notifyChanged(tag);
        }
    }

    public void onResume() {
        for (VLayoutBaseHolder<T> holder : holders) {
            holder.onResume();
        }
    }

    public void onPause() {
        for (VLayoutBaseHolder<T> holder : holders) {
            holder.onPause();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        for (VLayoutBaseHolder<T> holder : holders) {
            holder.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VLayoutBaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        VLayoutBaseHolder<T> holder;
        try {
            // getConstructor finds only a public (View) constructor; a missing or failing one
            // becomes an IllegalStateException that names the holder class.
            holder = holderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
        holder.setContext(context);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VLayoutBaseHolder<T> holder, int position) {
        // Tags go on the item view before setData, so the holder can read them while it binds.
        for (int i = 0; i < tags.size(); i++) {
            holder.itemView.setTag(tags.keyAt(i), tags.valueAt(i));
        }
        holder.setContext(context);
        holder.setCount(data.size());
        // True only for the final row: with three items, position 2.
        holder.setLast(position == data.size() - 1);
        holder.setOnItemChildClickListener(itemChildClickListener);
        holder.setOnItemClickListener(itemClickListener);
        // Comes last, after the count, the last-row flag and the listeners are set.
        holder.setData(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
