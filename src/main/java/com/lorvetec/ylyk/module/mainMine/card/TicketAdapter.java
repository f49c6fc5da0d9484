/*
 * Shows a list of coupons as expandable cards in a RecyclerView. onBindViewHolder fills each
 * reused row from one coupon bean: validity dates, source label, amount or discount display,
 * status overlay, and a footer on the last row only. Whether a coupon's rule text is expanded is
 * kept in the bean's open flag, so the state survives rebinding. Tapping the rule toggle flips
 * that flag and animates the left panel's height, and the give button forwards the coupon to a
 * listener set through setOnCouponClickListener.
 */
package com.lorvetec.ylyk.module.mainMine.card;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiayun.liveshow.ui.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.TicketBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.DrawableTextView;

import java.util.List;

class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference, so the owner can refill this list in place and then call
     * notifyDataSetChanged.
     */
    private List<TicketBean.DataBean.CouponListBean> coupons;
    /**
     * Optional; while it is null, give clicks are only tracked.
     */
    private OnCouponClickListener couponClickListener;

    /**
     * Callback for the give button; it receives the bean of the row whose button was tapped.
     */
    public interface OnCouponClickListener {
        void onCouponClick(TicketBean.DataBean.CouponListBean coupon);
    }

    TicketAdapter(Context context,List<TicketBean.DataBean.CouponListBean> lists){
        this.context = context;
        this.coupons = lists;
    }

    @Override
    public void onBindViewHolder(@NonNull final TicketAdapter.ViewHolder holder, int position) {
        final TicketBean.DataBean.CouponListBean ticket = coupons.get(position);
        holder.tvTicketName.setText(ticket.getName());
        // The two format arguments are the start and end times, each passed through
        // TimeUtils.formatDate.
        holder.tvUseTime.setText(context.getString(2131822167, TimeUtils.formatDate(ticket.getEffectiveStartTime()),
                TimeUtils.formatDate(ticket.getEffectiveEndTime())));
        holder.tvUseRule.setText(ticket.getLimitAmount());
        // Cleared first because holders are reused; an empty or unmatched source type would
        // otherwise keep the label left by an earlier row.
        holder.tvFrom.setText("");
        if(!TextUtils.isEmpty(ticket.getSourceType())){
            switch (ticket.getSourceType()){
                case "gift":
                    holder.tvFrom.setText("友邻赠送");
                    break;
                case "order":
                    holder.tvFrom.setText("订单购买");
                    break;
                case "friend_gift":
                    // For friend_gift, the source id is placed between the two fixed text parts.
                    holder.tvFrom.setText("用户"+ticket.getSourceId()+"赠送");
                    break;
            }
        }
        holder.tvRuleDetail.setText(ticket.getUseRule());

        // The top spacer appears only above the first row.
        holder.viewTop.setVisibility(position==0?View.VISIBLE:View.GONE);
        holder.btnGive.setVisibility("1".equals(ticket.getNeedGive())?View.VISIBLE:View.GONE);
        // The right column gets 25dp of top padding when the give button shows and 43dp when it is
        // hidden.
        holder.llRight.setPadding(0,DensityUtils.dpToPx("1".equals(ticket.getNeedGive())?25:43),0,0);
        holder.dtvRuleShow.setImageResource(ticket.isOpen()? 2131624207 : 2131624192);
        final ViewGroup.LayoutParams lParams = holder.llLeft.getLayoutParams();
        // Height is set on every bind, not only when a coupon is open, so a reused holder that
        // showed an expanded coupon shrinks back to the 100dp base.
        if (!ticket.isOpen()) {
            lParams.height = DensityUtils.dpToPx(100);
        } else {
            // extra height for the expanded rule text: 13.2dp per line plus 2dp
            StaticLayout staticLayout = new StaticLayout(ticket.getUseRule(), holder.tvRuleDetail.getPaint(), DensityUtils.dpToPx(163),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
            // The rule text is laid out at 163dp wide to count its lines. For example, 3 lines
            // give 3 × 13.2 + 2 = 41.6dp, which is converted to pixels and added to the 100dp
            // base.
            int lineCount = DensityUtils.dpToPx(staticLayout.getLineCount() * 13.2f + 2);
            lParams.height = DensityUtils.dpToPx(100) + lineCount;
        }
        holder.llLeft.setLayoutParams(lParams);

        // For subtraction, content is shown as an amount and the cap line is hidden; for discount,
        // content goes to the sale view.
        switch (ticket.getType()) {
            case "subtraction" :
                holder.llMoney.setVisibility(View.VISIBLE);
                holder.llSale.setVisibility(View.GONE);
                holder.tvMoney.setText(String.valueOf(ticket.getContent()));
                holder.tvMost.setVisibility(View.GONE);
                break;
            case "discount" :
                holder.llMoney.setVisibility(View.GONE);
                holder.llSale.setVisibility(View.VISIBLE);
                holder.tvSale.setText(String.valueOf(ticket.getContent()));
                // The cap line shows only when maxAmount is positive and the coupon has not
                // expired; for example, maxAmount 0 hides it.
                if(ticket.getMaxAmount()>0 && !"expired".equals(ticket.getStatus())){
                    holder.tvMost.setVisibility(View.VISIBLE);
                    holder.tvMost.setText(context.getString(2131821764,ticket.getMaxAmount()));
                }else{
                    holder.tvMost.setVisibility(View.GONE);
                }
                break;
        }

        // The status overlay shows only for expired and giveFriend; every other status, and an
        // empty one, hide it so a reused row does not keep it.
        if(!TextUtils.isEmpty(ticket.getStatus())){
            switch (ticket.getStatus()){
                case "expired":
                    holder.rlTimeout.setVisibility(View.VISIBLE);
                    holder.tvTimeout.setText("已过期");
                    break;
                case "giveFriend":
                    holder.rlTimeout.setVisibility(View.VISIBLE);
                    holder.tvTimeout.setText("已赠送");
                    break;
                default:
                    holder.rlTimeout.setVisibility(View.GONE);
            }
        }else{
            holder.rlTimeout.setVisibility(View.GONE);
        }
        // The footer shows only on the last row: it carries the expired-data notice when that
        // coupon is expired and two spaces otherwise.
        if(position==coupons.size()-1){
            holder.tvBottom.setVisibility(View.VISIBLE);
            if("expired".equals(ticket.getStatus())){
                holder.tvBottom.setText("过期优惠券只展示半年内数据");
            }else{
                holder.tvBottom.setText("  ");
            }
        }else{
            holder.tvBottom.setVisibility(View.GONE);
        }
        holder.btnGive.setOnClickListener(v -> onGiveClick(ticket,v));
        holder.dtvRuleShow.setOnClickListener(v -> {
            // Without rule text there is nothing to expand, so the tap is only tracked.
            if(TextUtils.isEmpty(ticket.getUseRule())){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The flag is flipped before the animation starts, so the update listener reads the
            // new state and a later rebind of this position shows the same state.
            ticket.setOpen(!ticket.isOpen());
            StaticLayout staticLayout = new StaticLayout(ticket.getUseRule(), holder.tvRuleDetail.getPaint(), DensityUtils.dpToPx(163),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
            // Uses the same line-count formula as the bind path, so the animation ends at the
            // height onBindViewHolder would set.
            int lineCount1 = DensityUtils.dpToPx(staticLayout.getLineCount() * 13.2f + 2);
            // With a single value, the animator runs from 0 to 1 over 200ms. Opening adds that
            // fraction of the extra height to the base; closing subtracts it from base plus extra.
            // At 0.5, both give the base plus half the extra.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1);
            valueAnimator.setDuration(200).addUpdateListener(animation -> {
                if(ticket.isOpen()){
                    lParams.height = (int) (DensityUtils.dpToPx(100) + lineCount1 * (float)animation.getAnimatedValue());
                }else{
                    lParams.height = (int) (DensityUtils.dpToPx(100) + lineCount1 - lineCount1*(float)animation.getAnimatedValue());
                }
                holder.llLeft.setLayoutParams(lParams);
            });
            valueAnimator.start();
            // The icon is swapped at once, not when the animation ends.
            holder.dtvRuleShow.setImageResource(ticket.isOpen()? 2131624207 : 2131624192);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @SensorsDataInstrumented
    private void onGiveClick(TicketBean.DataBean.CouponListBean data, View view) {
        // Forwards to the listener only when one is set; the click is tracked either way.
        if(couponClickListener!=null){
            couponClickListener.onCouponClick(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so it changes as soon as the owner refills
        // that list.
        return coupons.size();
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(2131558948, null);
        return new TicketAdapter.ViewHolder(view);
    }



    /**
     * Its fields stay null until ButterKnife.bind in the constructor fills them through
     * TicketAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_give)
        Button btnGive;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.view_top)
        View viewTop;
        @BindView(R.id.rl_bg)
        RelativeLayout rlBg;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.ll_money)
        LinearLayout llMoney;
        @BindView(R.id.ll_sale)
        LinearLayout llSale;
        @BindView(R.id.tv_use_rule)
        TextView tvUseRule;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.tv_most)
        TextView tvMost;
        @BindView(R.id.tv_use_time)
        TextView tvUseTime;
        @BindView(R.id.tv_from)
        TextView tvFrom;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;
        @BindView(R.id.tv_rule_detail)
        TextView tvRuleDetail;
        @BindView(R.id.dtv_rule_show)
        DrawableTextView dtvRuleShow;
        @BindView(R.id.rl_timeout)
        RelativeLayout rlTimeout;
        @BindView(R.id.tv_timeout)
        TextView tvTimeout;
        @BindView(R.id.tv_ticket_name)
        TextView tvTicketName;
        public ViewHolder (@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Can be called at any time after construction; passing null stops forwarding.
     */
    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener){
        this.couponClickListener = onCouponClickListener;
    }
}
