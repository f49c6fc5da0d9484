/*
 * Read-only holder of an instalment order: the order number, the goods it is for and the
 * instalment still to repay, each reached through a plain getter.
 */
package com.lorvetec.ylyk.bean;

/**
 * An instalment order with its goods and the instalment due next.
 */
public class OrderFenQiBean {

    private String order_sn;
    private GoodsInfoBean goods_info;
    private NeedRepayFqOrderBean need_repay_fq_order;

    public String getOrder_sn() {
        return order_sn;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public NeedRepayFqOrderBean getNeed_repay_fq_order() {
        return need_repay_fq_order;
    }

    public static class GoodsInfoBean {
        private String goods_name;

        public String getGoods_name() {
            return goods_name;
        }
    }

    public static class NeedRepayFqOrderBean {
        /**
         * The repayment time is kept as the text received; nothing here parses it into a date.
         */
        private String repayment_time;
        /**
         * The amount is a string, so any sum or comparison needs parsing first.
         */
        private String fenqi_amount;
        /**
         * An int flag, 0 unless a value is set.
         */
        private int is_repayment;

        public String getRepayment_time() {
            return repayment_time;
        }

        public String getFenqi_amount() {
            return fenqi_amount;
        }

        public int getIs_repayment() {
            return is_repayment;
        }
    }
}
