/*
 * Binds YkerBean rows into item_yker_care views. setData replaces the backing list by reference,
 * and the caller notifies the adapter afterwards. Each bind fills the text, loads the avatar with
 * Glide and maps the medal string to an icon through medalIcon. Holder is package-visible, so
 * CareListAdapter2 reuses the same row views.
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
import com.lorvetec.ylyk.bean.YkerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the older Yker care and square lists: the author's avatar, name and medal (3, 4 or 5),
 * and what they posted.
 */
public class CareListAdapter extends RecyclerView.Adapter<CareListAdapter.Holder> {

    private final Context context;
    private List<YkerBean> data = new ArrayList<>();

    public CareListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<YkerBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_yker_care, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        YkerBean item = data.get(position);
        holder.name.setText(item.getNickname());
        holder.content.setText(item.getContent());
        // The fallback avatar shows while the image loads, and also when the address is null or
        // the load fails.
        Glide.with(context).load(item.getAvatar_url()).placeholder(R.mipmap.icon_hepburn)
                .error(R.mipmap.icon_hepburn).into(holder.head);
        int medal = medalIcon(item.getMedal());
        // Visibility is set on every bind because holders are recycled; without it, a row with no
        // medal could keep the icon of an earlier author.
        holder.medal.setVisibility(medal == 0 ? View.GONE : View.VISIBLE);
        if (medal != 0) {
            holder.medal.setImageResource(medal);
        }
    }

    /**
     * Returns 0 for any other value, null included; for example, "2" or "6" gives 0, and the bind
     * then hides the medal.
     */
    static int medalIcon(String medal) {
        if ("3".equals(medal)) return R.mipmap.medal_3;
        if ("4".equals(medal)) return R.mipmap.medal_4;
        if ("5".equals(medal)) return R.mipmap.medal_5;
        return 0;
    }

    @Override
    public int getItemCount() {
        // setData accepts null, which counts here as an empty list.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final ImageView medal;
        final TextView name;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.imv_head);
            medal = itemView.findViewById(R.id.iv_user_medal);
            name = itemView.findViewById(R.id.tv_name);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
