/*
 * Binds installment rows showing the number, due date and amount, then a status label and a pay
 * button. A row with is_repayment 1 is shown as paid with no button. Any other value counts as
 * unpaid: the row is labelled pending or overdue by comparing now with the due date. Its pay
 * button shows only if it is the first unpaid item in the data. Binding an overdue row sets a flag
 * that callers read through isOverdue, and a tap on the button goes to the item-child click
 * handler with the row's data index.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.OrderFenQiListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 分期列表
 */
public class InstallmentListAdapter extends BaseQuickAdapter {

    public InstallmentListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        OrderFenQiListBean orderFenQiListBean = (OrderFenQiListBean) o;

        bindInstallment(baseViewHolder, orderFenQiListBean);
    }

    /**
     * Counts unpaid rows in bind order and persists across binds. Call resetUnpaidCount to start
     * the count again.
     */
    private int unpaidCount = 0;

    protected void bindInstallment(BaseViewHolder helper, OrderFenQiListBean orderFenQiListBean) {
        helper.setText(R.id.order_time, String.format("第%s期", orderFenQiListBean.getFenqi_num()));
        helper.setText(R.id.day_time, String.format("还款日期 :  %s", orderFenQiListBean.getRepayment_time()));
        helper.setText(R.id.order_type_money, String.format("应还金额 :  ¥%s", orderFenQiListBean.getFenqi_amount()));

        int is_repayment = orderFenQiListBean.getIs_repayment();
        TextView typetext = helper.getView(R.id.order_type);
        // Seconds since the epoch, compared below with the due date, which is also turned into
        // seconds.
        long current = System.currentTimeMillis() / 1000;
        if (is_repayment == 1) {
            typetext.setText("已还款");
            typetext.setTextColor(android.graphics.Color.parseColor("#99000000"));
            helper.setVisible(R.id.pay_wechat, false);
        } else {
            unpaidCount++;
            String repayment_time = orderFenQiListBean.getRepayment_time();
            // The due date parses to midnight at the start of that day in the device time zone. A
            // row is therefore pending only before that midnight, and on the due day itself it
            // already shows as overdue.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                if (current < simpleDateFormat.parse(repayment_time).getTime() / 1000 && is_repayment == 0) {
                    typetext.setText("待还款");
                } else {
                    if (is_repayment == 0) {
                        // This is the only place that sets the flag, and the class never sets it
                        // back to false.
                        overdue = true;
                        typetext.setText("已逾期");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only the first unpaid row in the list shows the pay button.
            if (isFirstUnpaid(orderFenQiListBean)) {
                helper.setVisible(R.id.pay_wechat, true);
            } else {
                helper.setVisible(R.id.pay_wechat, false);
            }
            typetext.setTextColor(android.graphics.Color.parseColor("#00C0AD"));
        }
        // The position is worked out at tap time, minus the header rows, to give the data index:
        // adapter position 3 with one header gives index 2.
        helper.getView(R.id.pay_wechat).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
    }

    private boolean overdue = false;

    public boolean isOverdue() {
        return overdue;
    }

    public void resetUnpaidCount() {
        unpaidCount = 0;
    }

    /**
     * Scans the data from the start to the first row not marked paid, and compares by reference,
     * so only that exact object matches, not an equal copy. With no unpaid row it returns false.
     */
    private boolean isFirstUnpaid(OrderFenQiListBean item) {
        for (Object o : getData()) {
            if (((OrderFenQiListBean) o).getIs_repayment() != 1) {
                return o == item;
            }
        }
        return false;
    }
}
