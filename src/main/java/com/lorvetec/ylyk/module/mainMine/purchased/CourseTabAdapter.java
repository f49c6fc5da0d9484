/*
 * Shows purchased courses as RecyclerView rows and sends row and button taps to an optional
 * listener. onCreateViewHolder inflates the course row, and ViewHolder binds its fields by id.
 * onBindViewHolder resets the price and status views to hidden, then turns on the parts that match
 * the course's source and status. The course list and context are kept by reference from the
 * constructor. Every tap is recorded for analytics whether or not setListener has been called.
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
import com.lorvetec.ylyk.beans.PurchasedCourseBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.KeyboardPaddingUtils;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.List;

class CourseTabAdapter extends RecyclerView.Adapter<CourseTabAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so the row count and each bind follow the caller's list as it is at that
     * moment.
     */
    private List<PurchasedCourseBean.DataBean.CourseListBean> courses;

    CourseTabAdapter(Context context, List<PurchasedCourseBean.DataBean.CourseListBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    /**
     * Null until setListener; both click handlers check for null before calling it.
     */
    private CourseClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PurchasedCourseBean.DataBean.CourseListBean course = this.courses.get(position);

        // Uses the course placeholder drawable for both loading and error states, with 2dp rounded
        // corners.
        Glide
                .with(context)
                .load(course.getIconUrl())
                .placeholder(2131624260)
                .error(2131624260)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .into(holder.ivIcon);
        holder.tvName.setText(course.getTitle());
        // The video marker shows for every goods type except "10001"; a null type also shows it.
        holder.ivIsVideo.setVisibility(!"10001".equals(course.getCourseGoodsType()) ? View.VISIBLE : View.GONE);

        //判断source
        holder.tvPay.setVisibility(View.INVISIBLE);
        holder.tvPrice.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(course.getSource())) {
            switch (course.getSource()) {
                case "order":
                    // A paid order shows the formatted amount and tvPay, with 42dp passed to
                    // KeyboardPaddingUtils; with no amount, both stay INVISIBLE.
                    if (!TextUtils.isEmpty(course.getRealPayAmount())) {
                        holder.tvPrice.setText(context.getString(2131821828, course.getRealPayAmount()));
                        holder.tvPrice.setVisibility(View.VISIBLE);
                        holder.tvPay.setVisibility(View.VISIBLE);
                        KeyboardPaddingUtils.setPadding(holder.tvPrice, DensityUtils.dp2px(42));
                    } else {
                        holder.tvPay.setVisibility(View.INVISIBLE);
                        holder.tvPrice.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Gifts hide tvPay and show a fixed gift label in tvPrice, with a 16dp padding.
                case "friend":
                    holder.tvPay.setVisibility(View.INVISIBLE);
                    holder.tvPrice.setText("好友赠送");
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    KeyboardPaddingUtils.setPadding(holder.tvPrice, DensityUtils.dp2px(16));
                    break;
                case "ylyk_admin":
                    holder.tvPay.setVisibility(View.INVISIBLE);
                    holder.tvPrice.setText("友邻赠送");
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    KeyboardPaddingUtils.setPadding(holder.tvPrice, DensityUtils.dp2px(16));
                    break;
                default:
                    holder.tvPay.setVisibility(View.INVISIBLE);
                    holder.tvPrice.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        // The author line is a single teacher string, not a joined list.
        holder.tvAuthor.setText(course.getTeacher());

        // There is no default branch, so an empty or unknown status keeps the status views hidden.
        holder.llTimeout.setVisibility(View.GONE);
        holder.tvTimeout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(course.getStatus())) {
            switch (course.getStatus()) {
                case "forever":
                    holder.llTimeout.setVisibility(View.GONE);
                    holder.tvTimeout.setVisibility(View.VISIBLE);
                    holder.tvTimeout.setText("永久有效");
                    holder.tvTimeout.setTextColor(Color.parseColor("#999999"));
                    break;
                // Expired shows the llTimeout block and status text, but sets the action button
                // INVISIBLE, so it keeps its space without being shown.
                case "expired":
                    holder.llTimeout.setVisibility(View.VISIBLE);
                    holder.tvTimeout.setVisibility(View.GONE);
                    holder.tvButton.setText("续费");
                    holder.tvButton.setVisibility(View.INVISIBLE);
                    holder.tvStatus.setText("已过期");
                    break;
                // Shows the formatted effective end date in teal; forever instead shows a fixed
                // grey label.
                case "notExpired":
                    holder.llTimeout.setVisibility(View.GONE);
                    holder.tvTimeout.setVisibility(View.VISIBLE);
                    holder.tvTimeout.setText(context.getString(2131821907, TimeUtils.formatDate(course.getEffectiveEndTime())));
                    holder.tvTimeout.setTextColor(Color.parseColor("#006666"));
                    break;
            }
        }
        // Only the last row shows the bottom view; for example, with 3 courses only position 2
        // shows it.
        holder.viewBottom.setVisibility(position == courses.size() - 1 ? View.VISIBLE : View.GONE);

        // Rebinding the listeners on every bind keeps each lambda tied to the course now shown in
        // this holder.
        holder.rlRoot.setOnClickListener(v -> onItemClick(course, v));
        holder.tvButton.setOnClickListener(v -> onRenewClick(course, v));
    }

    @Override
    public int getItemCount() {
        return this.courses.size();
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(2131558912, parent, false);
        return new ViewHolder(view);
    }

    @SensorsDataInstrumented
    private void onItemClick(PurchasedCourseBean.DataBean.CourseListBean listBean, View view) {
        if (listener != null) listener.onCourseClicked(listBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRenewClick(PurchasedCourseBean.DataBean.CourseListBean listBean, View view) {
        if (listener != null) listener.onCourseRenew(listBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching ViewBinding
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131363109)
        ImageView ivIcon;
        @BindView(2131363117)
        ImageView ivIsVideo;
        @BindView(2131364569)
        TextView tvAuthor;
        @BindView(2131365246)
        View viewBottom;
        @BindView(2131364888)
        TextView tvPay;
        @BindView(2131364905)
        TextView tvPrice;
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
     * Renew is sent from the action button, and clicked is sent from the row root.
     */
    public interface CourseClickListener {
        void onCourseRenew(PurchasedCourseBean.DataBean.CourseListBean courseListBean);

        void onCourseClicked(PurchasedCourseBean.DataBean.CourseListBean courseListBean);
    }

    /**
     * Replaces any earlier listener; with null, taps are still tracked but reported nowhere.
     */
    public void setListener(CourseClickListener listener) {
        this.listener = listener;
    }
}
