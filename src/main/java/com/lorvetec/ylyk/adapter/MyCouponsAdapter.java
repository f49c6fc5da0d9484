/*
 * Binds coupon rows. Each bind draws shadowed shapes for the card, its info area and two side
 * circles, then fills the amount, name, expiry date and description. The row is then styled by
 * coupon state: state 0 shows the price in the accent color with the overlay texts hidden, while
 * states 1 and 2 show a label and grey the price. The selection marker appears only on the row
 * whose id equals selectedId, and a section title view follows each item's flag. dpToPx converts
 * the shadow sizes using the system display density.
 */
package com.lorvetec.ylyk.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.MyCouponsListBean;
import com.lorvetec.ylyk.view.ShapeHelper;

import java.util.List;

/**
 * 我的优惠券adapter
 */
public class MyCouponsAdapter extends BaseQuickAdapter<MyCouponsListBean, BaseViewHolder> {
    /**
     * An empty value means no selection. Any other value must parse as an int, because binding
     * calls Integer.parseInt on it.
     */
    private String selectedId = "";

    public MyCouponsAdapter(int layoutResId, @Nullable List<MyCouponsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponsListBean item) {
        bindCoupon(helper,item);
    }

    protected void bindCoupon(final BaseViewHolder holder, final MyCouponsListBean item){
        RelativeLayout rlContent = (RelativeLayout) holder.getView(R.id.rl_content);
        RelativeLayout rlCouponsInfo = (RelativeLayout) holder.getView(R.id.rl_coupons_info);
        View viewLeft = holder.getView(R.id.view_coupons_round_left);
        View viewRight = holder.getView(R.id.view_coupons_round_right);
        // Shapes and shadows are applied on every bind, so recycled rows always get the same
        // styling.
        ShapeHelper.setShapeShadow(viewLeft, ShapeHelper.SHAPE_CIRCLE, Color.parseColor("#F2F2F2"), 0,
                Color.parseColor("#16000000"), dpToPx(3), 0, 0);
        ShapeHelper.setShapeShadow(viewRight, ShapeHelper.SHAPE_CIRCLE, Color.parseColor("#F2F2F2"), 0,
                Color.parseColor("#16000000"), dpToPx(3), 0, 0);
        ShapeHelper.setShadow(rlContent, Color.parseColor("#ffffff"), dpToPx(2),
                Color.parseColor("#16000000"), dpToPx(3), 0, 0);
        ShapeHelper.setShadow(rlCouponsInfo, Color.parseColor("#EFF1F3"), dpToPx(2),
                Color.parseColor("#16000000"), dpToPx(3), 0, 0);

        holder.setText(R.id.tv_coupons_price, "¥" + item.getVoucher_amount());
        holder.setText(R.id.tv_coupons_content, item.getVoucher_name());
        // Expire time is in seconds. getExpire_time() returns a long, so multiplying avoids int overflow: a
        // value near 2,000,000,000 times 1000 exceeds the int range.
        String date = com.lorvetec.ylyk.utils.DateUtil.format(item.getExpire_time() * 1000, "yyyy-MM-dd");
        holder.setText(R.id.tv_coupons_date, "有效期至" + date);
        holder.setText(R.id.tv_coupons_info, item.getDescription());

        TextView tvNotUse = (TextView) holder.getView(R.id.tv_coupons_state);
        TextView tvNotUse2 = (TextView) holder.getView(R.id.tv_no_coupons);
        TextView tvNotUse3 = (TextView) holder.getView(R.id.tv_no_coupons_info);

        // A state outside 0 to 2 changes none of these views.
        switch (item.getCoupons_state()) {
            case 0:
                //可用优惠券
                tvNotUse.setVisibility(View.GONE);
                tvNotUse2.setVisibility(View.GONE);
                tvNotUse3.setVisibility(View.GONE);
                holder.setTextColor(R.id.tv_coupons_price, Color.parseColor("#00C0AD"));
                break;
            case 1:
                //过期优惠券
                tvNotUse.setVisibility(View.VISIBLE);
                tvNotUse.setText("已失效");
                tvNotUse2.setVisibility(View.VISIBLE);
                tvNotUse3.setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.tv_coupons_price, Color.parseColor("#80000000"));
                break;
            case 2:
                //不能使用优惠券
                tvNotUse.setVisibility(View.VISIBLE);
                tvNotUse.setText("不适用");
                tvNotUse2.setVisibility(View.VISIBLE);
                tvNotUse3.setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.tv_coupons_price, Color.parseColor("#80000000"));
                break;
        }

        /**
         * 当前选中优惠券
         */
        if (!"".equals(selectedId)) {
            RelativeLayout rlIsSelect = (RelativeLayout) holder.getView(R.id.rl_is_select);
            // Parsed again for each row. A value that is not numeric, such as "a1", throws
            // NumberFormatException during binding.
            if (item.getId() == Integer.parseInt(selectedId)) {
                rlIsSelect.setVisibility(View.VISIBLE);
            }else {
                rlIsSelect.setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.rl_is_select).setVisibility(View.GONE);
        }

        /**
         * 优惠券类型
         */
        LinearLayout llTitle = (LinearLayout) holder.getView(R.id.line_title);
        // Only the item flag decides whether this row starts a new coupon-type section.
        if (item.isIs_show_title()) {
            llTitle.setVisibility(View.VISIBLE);
        }else {
            llTitle.setVisibility(View.GONE);
        }

    }

    /**
     * Read only during binding, so the list must be refreshed for a change to show. Setting it to
     * empty hides the markers on the next refresh.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, which truncates
     * to 8.
     */
    private int dpToPx(int dp) {
        // Uses the system resources' density, not the density of an activity's configuration.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
