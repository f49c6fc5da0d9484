/*
 * Shows each tip's content in the platform's simple_list_item_1 row and, on a tap, passes that
 * tip's four identifying strings to the listener. The adapter owns its list: setData copies the
 * given tips into it, so later changes to the caller's list do not reach the rows.
 */
package com.lorvetec.ylyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.bean.PersonalTipsForTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The older tips list: one row per note or answer showing its text; a tap hands the tip's id, page,
 * module and kind to the TipsItemClickListener.
 */
public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipsHolder> {

    public interface TipsItemClickListener {
        void onItemClick(String id, String page, String model_id, String kind);
    }

    private final Context context;
    /**
     * Final and never replaced; setData only clears and refills it, so getItemCount never sees
     * null.
     */
    private final List<PersonalTipsForTimeBean.InfoListBean> data = new ArrayList<>();
    private TipsItemClickListener listener;

    public TipsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PersonalTipsForTimeBean.InfoListBean> data) {
        this.data.clear();
        // Null leaves the list cleared, giving zero rows.
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setOnItemClickListener(TipsItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TipsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TipsHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TipsHolder holder, int position) {
        PersonalTipsForTimeBean.InfoListBean tip = data.get(position);
        holder.content.setText(tip.getContent());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Uses the tip object captured at bind time, so the ids sent belong to the text
                // the row was showing.
                listener.onItemClick(tip.getId(), tip.getPage(), tip.getModel_id(), tip.getKind());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class TipsHolder extends RecyclerView.ViewHolder {
        final TextView content;

        TipsHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView in simple_list_item_1.
            content = itemView.findViewById(android.R.id.text1);
        }
    }
}
