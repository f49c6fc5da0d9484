/*
 * Holds a coupon-list response: a code and message around a DataBean whose couponList carries
 * CouponListBean entries. Each coupon stores its value, validity window, usage limits and rules,
 * share texts, source and state as plain fields with no checks. The types are mixed: content is a
 * double, maxAmount an int and open a boolean, while limitAmount and both time bounds are Strings.
 * Any arithmetic or time comparison across them therefore needs parsing by the caller. Unlike the
 * teacher beans, this envelope has no hashcode field.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class TicketBean {


    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * Null until set, and never swapped for an empty list here, so code iterating it must
         * check for null first.
         */
        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        public static class CouponListBean {

            /**
             * A double, so amounts add with binary rounding: 0.1 + 0.2 gives 0.30000000000000004,
             * and exact money totals need rounding or BigDecimal.
             */
            private double content;
            /**
             * Both time bounds are Strings; comparing them with compareTo orders them correctly
             * only when all values share one fixed-width layout with the largest unit first.
             */
            private String effectiveEndTime;
            private String effectiveStartTime;
            private String gotoUrl;
            /**
             * A String while maxAmount is an int, so comparing them needs parsing first;
             * Integer.parseInt("1.5") throws NumberFormatException, so decimal text needs a
             * decimal parser.
             */
            private String limitAmount;
            private int maxAmount;
            private String name;
            private String needGive;
            /**
             * False until set; read through isOpen following the boolean getter convention.
             */
            private boolean open;
            private String shareImg;
            private String shareMainTitle;
            private String shareSecondTitle;
            private String sourceId;
            private String sourceType;
            private String status;
            /**
             * status, type, sourceType and useScope are free Strings with no enum or validation
             * here, so any value set is kept as given.
             */
            private String type;
            private String useRule;
            private String useScope;

            public double getContent() {
                return content;
            }

            public String getEffectiveEndTime() {
                return effectiveEndTime;
            }

            public String getEffectiveStartTime() {
                return effectiveStartTime;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public String getLimitAmount() {
                return limitAmount;
            }

            public int getMaxAmount() {
                return maxAmount;
            }

            public String getName() {
                return name;
            }

            public String getNeedGive() {
                return needGive;
            }

            public boolean isOpen() {
                return open;
            }

            public String getShareImg() {
                return shareImg;
            }

            public String getShareMainTitle() {
                return shareMainTitle;
            }

            public String getShareSecondTitle() {
                return shareSecondTitle;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getSourceType() {
                return sourceType;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getUseRule() {
                return useRule;
            }

            public String getUseScope() {
                return useScope;
            }

            public void setContent(double content) {
                this.content = content;
            }

            public void setEffectiveEndTime(String effectiveEndTime) {
                this.effectiveEndTime = effectiveEndTime;
            }

            public void setEffectiveStartTime(String effectiveStartTime) {
                this.effectiveStartTime = effectiveStartTime;
            }

            public void setGotoUrl(String gotoUrl) {
                this.gotoUrl = gotoUrl;
            }

            public void setLimitAmount(String limitAmount) {
                this.limitAmount = limitAmount;
            }

            public void setMaxAmount(int maxAmount) {
                this.maxAmount = maxAmount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNeedGive(String needGive) {
                this.needGive = needGive;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public void setShareImg(String shareImg) {
                this.shareImg = shareImg;
            }

            public void setShareMainTitle(String shareMainTitle) {
                this.shareMainTitle = shareMainTitle;
            }

            public void setShareSecondTitle(String shareSecondTitle) {
                this.shareSecondTitle = shareSecondTitle;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUseRule(String useRule) {
                this.useRule = useRule;
            }

            public void setUseScope(String useScope) {
                this.useScope = useScope;
            }
        }
    }
}
