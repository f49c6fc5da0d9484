/*
 * Lists reading sections with their text and a status line. The status shows the stored record's
 * score, coloured by whether it reaches the item's pass mark, or an unfinished label when there is
 * no record or the score is negative. The list is held by reference, so its owner changes it and
 * calls notify. A row tap goes to the single OnItemClickListener, if one is set, and is passed to
 * the analytics click tracker.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section.result;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiayun.blive.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.db.ReadRecordBean;
import com.lorvetec.ylyk.utils.ThemeResources;

import java.util.List;

class ReadResultAdapter extends RecyclerView.Adapter<ReadResultAdapter.ViewHolder> {

    private Context context;
    /**
     * The owner's list, not a copy; changes made there show after a notify call.
     */
    private List<ReadContentBean.DataBean.ReadItemsBean> items;
    private OnItemClickListener listener;

    ReadResultAdapter(Context context, List<ReadContentBean.DataBean.ReadItemsBean> items) {
        this.context = context;
        this.items = items;

    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_read_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReadContentBean.DataBean.ReadItemsBean bean = items.get(position);
        holder.tvContent.setText(bean.getReadContent());
        ReadRecordBean readRecordBean = bean.getReadRecordBean();
        if (readRecordBean != null) {
            // A record with a negative total score shows the unfinished label.
            if (readRecordBean.getTotalScore() >= 0) {
                // A score equal to the pass fraction counts as passing, e.g. 60 against a pass of
                // 60. The final colour is the themed one from ThemeResources.
                holder.tvStatus.setText(context.getString(R.string.sentence_score, readRecordBean.getTotalScore()));
                holder.tvStatus.setTextColor(Color.parseColor(readRecordBean.getTotalScore() >= bean.getPassFraction() ? "#006666" : "#E65C53"));
                holder.tvStatus.setTextColor(context.getResources().getColor(ThemeResources.getStatusTextRes(readRecordBean.getTotalScore() >= bean.getPassFraction())));
            } else {
                holder.tvStatus.setText(context.getString(R.string.unfinished_reading));
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        } else {
            holder.tvStatus.setText(context.getString(R.string.unfinished_reading));
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // The listener is read at click time, so one set after binding still gets clicks; the
        // position passed is the one captured when the row was bound.
        holder.rlRoot.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v,position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they can be used as soon as the
     * holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl_root)
        ConstraintLayout rlRoot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
