/*
 * Adapts the tip list to the Banner. Each page is inflated from item_tip_view and filled with the
 * tip's image, title and detail. The jump button is shown only on the last page. Tapping it
 * records in CacheStore that the login tip should not show again, then closes the hosting
 * activity.
 */
package com.lorvetec.ylyk.module.login.tips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.adapter.BannerAdapter;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.TipBean;
import com.lorvetec.ylyk.utils.CacheStore;

import java.util.List;

public class TipsAdapter extends BannerAdapter<TipBean, TipsAdapter.BannerViewHolder> {

    /**
     * The activity is held both as the inflation context and so the jump button can finish it.
     */
    private TipsActivity activity;

    public TipsAdapter(TipsActivity activity, List<TipBean> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the returned view
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tip_view, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, TipBean data, int position, int size) {
        // data is the tip at position, and position runs 0..mDatas.size()-1, so with four tips
        // only position 3 shows the jump button.
        holder.ivImage.setImageResource(data.getImageResource());
        holder.tvTitle.setText(data.getTitle());
        holder.tvDetail.setText(data.getDetail());
        //只在最后一页显示跳转按钮
        holder.tvJump.setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
        // A fresh listener is set on every bind because holders are recycled between pages. It
        // stores loginTipShow as false before finishing the activity.
        holder.tvJump.setOnClickListener(v -> {
            CacheStore.put("loginTipShow", false);
            //finish activity
            activity.finish();
        });
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(com.baijiayun.livecore.R.id.tv_title)
        TextView tvTitle;
        @BindView(com.baijiayun.liveshow.ui.R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_jump)
        TextView tvJump;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            // Fills the four annotated fields through the generated binding class. This happens
            // once per holder, not per bind.
            ButterKnife.bind(this, view);
        }
    }
}
