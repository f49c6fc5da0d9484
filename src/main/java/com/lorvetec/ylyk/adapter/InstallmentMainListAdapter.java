/*
 * Binds one row per installment order. It shows the goods name, then the due date, amount and
 * status of the installment that needs paying next, taken from getNeed_repay_fq_order. Status 0
 * reads as pending before midnight of the due day and as overdue from then on. Status 1 reads as
 * paid in a gray tone. If parsing fails inside the try, the catch still fills in the time and
 * amount and leaves the status blank.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.OrderFenQiBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 分期列表
 */
public class InstallmentMainListAdapter extends BaseQuickAdapter {

    public InstallmentMainListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        OrderFenQiBean orderFenQiListBean = (OrderFenQiBean) o;

        bindItem(baseViewHolder, orderFenQiListBean);
    }

    protected void bindItem(BaseViewHolder helper, OrderFenQiBean orderFenQiBean) {
        TextView tvTime = helper.getView(R.id.goods_time);
        TextView tvNeed = helper.getView(R.id.goods_money);
        TextView tvStatus = helper.getView(R.id.order_type);
        helper.setText(R.id.goods_name, "分期商品: " + orderFenQiBean.getGoods_info().getGoods_name());

        // Seconds, to match the parsed due date divided by 1000 below.
        long current = System.currentTimeMillis() / 1000;
        String repayment_time = orderFenQiBean.getNeed_repay_fq_order().getRepayment_time();
        String price = orderFenQiBean.getNeed_repay_fq_order().getFenqi_amount();
        int repaymentStatus = orderFenQiBean.getNeed_repay_fq_order().getIs_repayment();
        // Parsed in the device time zone, so the cutoff is midnight at the start of the due day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (current < simpleDateFormat.parse(repayment_time).getTime() / 1000 && repaymentStatus == 0) {
                tvTime.setText("截止时间: " + repayment_time);
                tvNeed.setText("本期待还: ¥" + price);
                tvStatus.setText("待还款");
                tvStatus.setTextColor(android.graphics.Color.parseColor("#00C0AD"));
            } else {
                // This branch is reached either after the cutoff or when the status is not 0.
                // Status 0 here means overdue, while status 1 shows as paid whatever the date.
                if (repaymentStatus == 0) {
                    tvTime.setText("截止时间: " + repayment_time);
                    tvNeed.setText("本期待还: ¥" + price);
                    tvStatus.setText("已逾期");
                    tvStatus.setTextColor(android.graphics.Color.parseColor("#00C0AD"));
                } else if (repaymentStatus == 1) {
                    tvTime.setText("截止时间: " + repayment_time);
                    tvNeed.setText("本期待还: ¥" + price);
                    tvStatus.setText("已还款");
                    tvStatus.setTextColor(android.graphics.Color.parseColor("#99000000"));
                }
            }
        } catch (Exception e) {
            // Catches failures thrown inside the try, such as an unparseable or null due date, so
            // the row still shows its time and amount.
            e.printStackTrace();
            tvTime.setText("截止时间: " + repayment_time);
            tvNeed.setText("本期待还: ¥" + price);
            tvStatus.setText("");
        }
    }
}
