/*
 * Draws rows of FansBean list items: avatar, name, signature and a status button whose label and
 * colours show whether the user follows that person. Rows read a list owned by the caller, so the
 * caller changes that list and then notifies. A tap on the button flips the row's follow flag in
 * place, restyles the button at once and reports the new state to the FollowChangeListener. A tap
 * on the avatar is reported to the same listener.
 */
package com.lorvetec.ylyk.module.mainMine.fans;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.FansBean;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

class FansTabAdapter extends RecyclerView.Adapter<FansTabAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself, not a copy, so the caller's changes appear after a notify call.
     */
    private List<FansBean.DataBean.ListBean> items;
    /**
     * May stay null, and every use is guarded. Without it, a tap on the button only restyles the
     * row.
     */
    private FollowChangeListener listener;

    public FansTabAdapter(Context context, List<FansBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FansBean.DataBean.ListBean bean = items.get(position);
        // The placeholder and the error image are the same, so a failed avatar looks like one
        // still loading. The size is 50dp in pixels divided by 1.2: if 50dp comes to 150 pixels,
        // the image is 125 by 125.
        Glide.with(context)
                .load(bean.getAvatarUrl())
                .circleCrop()
                .placeholder(2131624267)
                .error(2131624267)
                .override((int)(DensityUtils.dp2px(50)/1.2f),(int)(DensityUtils.dp2px(50)/1.2f))
                .into(holder.ivIcon);

        // Listeners are set again on every bind because holders are reused, and each lambda
        // captures this position's bean.
        holder.ivIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.tvName.setText(bean.getNickname());
        holder.tvSign.setText(bean.getDesc());

        // This styling must match the two branches of onFollowClick, which redraw the button
        // without a rebind.
        if (bean.isFollowHim()) {
            holder.tvStatus.setText("互相关注");
            holder.tvStatus.setTextColor(Color.parseColor("#006666"));
            holder.tvStatus.setBackgroundResource(2131231606);
        } else {
            holder.tvStatus.setText("关注");
            holder.tvStatus.setTextColor(Color.parseColor("#ffffff"));
            holder.tvStatus.setBackgroundResource(2131231566);
        }


        // Only the last row shows the bottom view. With five items, that is position 4.
        holder.viewBottom.setVisibility((position == items.size() - 1) ? View.VISIBLE : View.GONE);

        holder.tvStatus.setOnClickListener(view -> onFollowClick(bean, holder, view));
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558849, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(FollowChangeListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.view_bottom)
        View viewBottom;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Flips the bean's follow flag and redraws only this holder's button, then reports the new
     * value to the listener. The click is recorded for tracking last.
     */
    @SensorsDataInstrumented
    private void onFollowClick(FansBean.DataBean.ListBean bean, ViewHolder holder, View view) {
        if (bean.isFollowHim()) {
            bean.setFollowHim(false);
            holder.tvStatus.setText("关注");
            holder.tvStatus.setTextColor(Color.parseColor("#ffffff"));
            holder.tvStatus.setBackgroundResource(2131231566);
            if (listener != null) {
                listener.onFollowChanged(bean, false);
            }
        } else {
            bean.setFollowHim(true);
            holder.tvStatus.setText("互相关注");
            holder.tvStatus.setTextColor(Color.parseColor("#006666"));
            holder.tvStatus.setBackgroundResource(2131231606);
            if (listener != null) {
                listener.onFollowChanged(bean, true);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
