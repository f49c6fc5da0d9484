package com.lorvetec.ylyk.module.mainMine.fans;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.FansBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

class FansAdapter extends RecyclerView.Adapter<FansTabAdapter.ViewHolder> {
    private       Context                         context;
    private       List<FansBean.DataBean.ListBean> items;
    private       FollowChangeListener            followListener;

    public FansAdapter(Context context, List<FansBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public FansTabAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(2131558849, null);
        FansTabAdapter.ViewHolder holder = new FansTabAdapter.ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FansTabAdapter.ViewHolder holder, int position) {
        FansBean.DataBean.ListBean item = items.get(position);
        Glide.with(context)
                .load(item.getAvatarUrl())
                .circleCrop()
                .placeholder(2131624267)
                .error(2131624267)
                .override((int) (DensityUtils.dpToPx(57) / 1.2f), (int) (DensityUtils.dpToPx(57) / 1.2f)).into(holder.ivIcon);
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", String.valueOf(item.getUserId()));
                DeskOtherUserActivity.open(context, bundle);
                SensorsTracker.trackDeskOthers("关注粉丝");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tvName.setText(item.getNickname());
        holder.tvSign.setText(item.getDesc());
        if (item.isFollowHim()) {
            if (item.isFollowMe()) {
                holder.tvStatus.setText("互相关注");
                holder.tvStatus.setTextColor(Color.parseColor("#006666"));
                holder.tvStatus.setBackgroundResource(2131231606);
            } else {
                holder.tvStatus.setText("已关注");
                holder.tvStatus.setTextColor(Color.parseColor("#006666"));
                holder.tvStatus.setBackgroundResource(2131231606);
            }
        } else {
            holder.tvStatus.setText("关注");
            holder.tvStatus.setTextColor(Color.parseColor("#ffffff"));
            holder.tvStatus.setBackgroundResource(2131231566);
        }
        holder.viewBottom.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
        holder.tvStatus.setOnClickListener(v -> onFollowClick(item, holder, v));
    }

    @SensorsDataInstrumented
    private void onFollowClick(FansBean.DataBean.ListBean item, FansTabAdapter.ViewHolder holder, View v) {
        if(item.isFollowMe()){
            if (item.isFollowHim()) {
                item.setFollowHim(false);
                holder.tvStatus.setText("关注");
                holder.tvStatus.setTextColor(Color.parseColor("#ffffff"));
                holder.tvStatus.setBackgroundResource(2131231566);
                if (followListener != null) {
                    followListener.onFollowChanged(item, false);
                }
            } else {
                item.setFollowHim(true);
                holder.tvStatus.setText("互相关注");
                holder.tvStatus.setTextColor(Color.parseColor("#006666"));
                holder.tvStatus.setBackgroundResource(2131231606);
                if (followListener != null) {
                    followListener.onFollowChanged(item, true);
                }
            }
        } else {
            if (item.isFollowHim()) {
                item.setFollowHim(false);
                holder.tvStatus.setText("关注");
                holder.tvStatus.setTextColor(Color.parseColor("#ffffff"));
                holder.tvStatus.setBackgroundResource(2131231566);
                if (followListener != null) {
                    followListener.onFollowChanged(item, false);
                }
            } else {
                item.setFollowHim(true);
                holder.tvStatus.setText("已关注");
                holder.tvStatus.setTextColor(Color.parseColor("#006666"));
                holder.tvStatus.setBackgroundResource(2131231606);
                if (followListener != null) {
                    followListener.onFollowChanged(item, true);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setFollowListener(FollowChangeListener listener) {
        followListener = listener;
    }
}
