/*
 * Shows purchased albums as RecyclerView rows and reports row and button taps to an optional
 * listener. onCreateViewHolder inflates a row and ViewHolder binds its views by id.
 * onBindViewHolder then fills each row from the album at that position: icon, live markers, name,
 * teacher names, a price or gift label chosen by source, and an expiry area chosen by status. The
 * album list and context come from the constructor and are shared by reference. setListener can be
 * called at any time; taps are tracked for analytics whether or not a listener is set.
 */
package com.lorvetec.ylyk.module.mainMine.purchased;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.PurchasedAlbumBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.KeyboardPaddingUtils;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.List;

class AlbumTabAdapter extends RecyclerView.Adapter<AlbumTabAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and binding always read the caller's current
     * list.
     */
    private List<PurchasedAlbumBean.DataBean.AlbumListBean> albums;

    AlbumTabAdapter(Context context, List<PurchasedAlbumBean.DataBean.AlbumListBean> albums) {
        this.context = context;
        this.albums = albums;
    }

    /**
     * Stays null until setListener is called; both click handlers check for null before calling
     * it.
     */
    private AlbumClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every view is set on each bind, because a recycled holder still shows whatever the
        // previous album left in it.
        PurchasedAlbumBean.DataBean.AlbumListBean album = albums.get(position);
        // The same drawable serves as placeholder and error image; the corner radius is 2dp
        // converted to pixels.
        Glide
                .with(context)
                .load(album.getIconUrl())
                .placeholder(2131624262)
                .error(2131624262)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .into(holder.ivIcon);
        // Both live markers show only when the album flag is exactly "live"; calling equals on the
        // literal also covers a null flag.
        holder.ivIsVideo.setVisibility("live".equals(album.getAlbumFlag()) ? View.VISIBLE : View.GONE);
        holder.ivIsVideoTag.setVisibility("live".equals(album.getAlbumFlag()) ? View.VISIBLE : View.GONE);
        holder.tvName.setText(album.getName());
        StringBuilder stringBuilder = new StringBuilder();
        // Joins teacher names with "、" and adds no separator after the last one. For example,
        // ["A","B","C"] gives "A、B、C", and an empty list gives empty text.
        for (int i = 0; i < album.getTeachers().size(); i++) {
            stringBuilder.append(album.getTeachers().get(i));
            if (i != album.getTeachers().size() - 1) stringBuilder.append("、");
        }
        holder.tvAuthor.setText(stringBuilder.toString());
        //判断source
        if (!TextUtils.isEmpty(album.getSource())) {
            switch (album.getSource()) {
                case "order":
                    // An order with a paid amount shows tvPay and the formatted price, with 143dp
                    // passed to KeyboardPaddingUtils. Without an amount, both views are set
                    // INVISIBLE, so they keep their space in the row.
                    if (!TextUtils.isEmpty(album.getRealPayAmount())) {
                        holder.tvPay.setVisibility(View.VISIBLE);
                        holder.tvPrice.setText(context.getString(2131821828, album.getRealPayAmount()));
                        holder.tvPrice.setVisibility(View.VISIBLE);
                        KeyboardPaddingUtils.setPadding(holder.tvPrice, DensityUtils.dp2px(143));
                    } else {
                        holder.tvPay.setVisibility(View.INVISIBLE);
                        holder.tvPrice.setVisibility(View.INVISIBLE);
                    }
                    break;
                // The gift sources hide tvPay, put a fixed gift label in tvPrice, and pass a
                // smaller 111dp padding.
                case "friend":
                    holder.tvPay.setVisibility(View.INVISIBLE);
                    holder.tvPrice.setText("好友赠送");
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    KeyboardPaddingUtils.setPadding(holder.tvPrice, DensityUtils.dp2px(111));
                    break;
                case "ylyk_admin":
                    holder.tvPay.setVisibility(View.INVISIBLE);
                    holder.tvPrice.setText("友邻赠送");
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    KeyboardPaddingUtils.setPadding(holder.tvPrice, DensityUtils.dp2px(111));
                    break;
                default:
                    holder.tvPay.setVisibility(View.INVISIBLE);
                    holder.tvPrice.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            holder.tvPay.setVisibility(View.INVISIBLE);
            holder.tvPrice.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(album.getStatus())) {
            // A status outside these four hides both the action block and the timeout text
            // through the default branch.
            switch (album.getStatus()) {
                // Overdue and expired albums show the llTimeout block with its own button label
                // and status text, and hide the plain timeout line.
                case "overdue":
                    holder.llTimeout.setVisibility(View.VISIBLE);
                    holder.tvTimeout.setVisibility(View.GONE);
                    holder.tvButton.setText("还款");
                    holder.tvStatus.setText("已逾期");
                    break;
                case "expired":
                    holder.llTimeout.setVisibility(View.VISIBLE);
                    holder.tvTimeout.setVisibility(View.GONE);
                    holder.tvButton.setText("续费");
                    holder.tvStatus.setText("已过期");
                    break;
                // Shows the formatted effective end date through a format string, in teal.
                case "notExpired":
                    holder.llTimeout.setVisibility(View.GONE);
                    holder.tvTimeout.setVisibility(View.VISIBLE);
                    holder.tvTimeout.setText(context.getString(2131821907, TimeUtils.formatDate(album.getEffectiveEndTime())));
                    holder.tvTimeout.setTextColor(Color.parseColor("#006666"));
                    break;
                // A permanent album shows a fixed label in grey instead of a date.
                case "forever":
                    holder.llTimeout.setVisibility(View.GONE);
                    holder.tvTimeout.setVisibility(View.VISIBLE);
                    holder.tvTimeout.setText("永久有效");
                    holder.tvTimeout.setTextColor(Color.parseColor("#999999"));
                    break;
                default:
                    holder.llTimeout.setVisibility(View.GONE);
                    holder.tvTimeout.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.llTimeout.setVisibility(View.GONE);
            holder.tvTimeout.setVisibility(View.GONE);
        }
        // The bottom view shows only on the last row; with 5 albums, only position 4 shows it.
        holder.viewBottom.setVisibility(position == albums.size() - 1 ? View.VISIBLE : View.GONE);
        // Listeners are reassigned on each bind so the lambdas capture this row's album, not the
        // album a recycled holder showed before.
        holder.rlRoot.setOnClickListener(v -> onItemClick(album, v));
        holder.tvButton.setOnClickListener(v -> onRenewClick(album, v));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attach is false because RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(context).inflate(2131558911, parent, false);
        return new ViewHolder(view);
    }

    @SensorsDataInstrumented
    private void onItemClick(PurchasedAlbumBean.DataBean.AlbumListBean albumListBean, View view) {
        if (listener != null) listener.onAlbumClicked(albumListBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRenewClick(PurchasedAlbumBean.DataBean.AlbumListBean albumListBean, View view) {
        if (listener != null) listener.onAlbumRenew(albumListBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, which uses the
     * matching ViewBinding class to look up each id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131363109)
        ImageView ivIcon;
        @BindView(2131363117)
        ImageView ivIsVideo;
        @BindView(2131363118)
        ImageView ivIsVideoTag;
        @BindView(2131364569)
        TextView tvAuthor;
        @BindView(2131365246)
        View viewBottom;
        @BindView(2131364905)
        TextView tvPrice;
        @BindView(2131364888)
        TextView tvPay;
        @BindView(2131364589)
        TextView tvButton;
        @BindView(2131365073)
        TextView tvStatus;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(2131363532)
        LinearLayout llTimeout;
        @BindView(2131365113)
        TextView tvTimeout;
        @BindView(2131363998)
        RelativeLayout rlRoot;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One callback for a tap on the whole row and one for the action button, each given the bound
     * album.
     */
    public interface AlbumClickListener {
        void onAlbumClicked(PurchasedAlbumBean.DataBean.AlbumListBean albumListBean);

        void onAlbumRenew(PurchasedAlbumBean.DataBean.AlbumListBean albumListBean);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks but not the tracking.
     */
    public void setListener(AlbumClickListener listener) {
        this.listener = listener;
    }
}
