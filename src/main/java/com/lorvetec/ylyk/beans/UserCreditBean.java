/*
 * Holds a user's credit account figures next to a list of goods, each with a cover, name and sale
 * price. There is no code or message envelope here; the two parts are independent fields with
 * plain accessors and no validation.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class UserCreditBean {

    private List<GoodsListDTO> goodsList;
    private UserCreditAccountDTO userCreditAccount;

    public List<GoodsListDTO> getGoodsList() {
        return goodsList;
    }

    public UserCreditAccountDTO getUserCreditAccount() {
        return userCreditAccount;
    }

    public void setGoodsList(List<GoodsListDTO> goodsList) {
        this.goodsList = goodsList;
    }

    public void setUserCreditAccount(UserCreditAccountDTO userCreditAccount) {
        this.userCreditAccount = userCreditAccount;
    }

    /**
     * Keeps salePrice as a String, so it can be shown as given but must be parsed before any
     * arithmetic or price comparison.
     */
    public static class GoodsListDTO {

        private String coverUrl;
        private String goodsName;
        private String salePrice;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }
    }

    /**
     * Amounts are stored as set and never recomputed: with total 100 and used 30, available is
     * whatever was assigned, not 70 derived here, so any relation among total, used, available,
     * accTotal and unAcquire holds only if the source keeps it.
     */
    public static class UserCreditAccountDTO {

        private int accTotal;
        /**
         * An int with no constants or range checks here, so any value is accepted.
         */
        private int accountStatus;
        private int available;
        /**
         * Times are Strings while amounts are ints, so no date parsing or time arithmetic happens
         * in this class.
         */
        private String createTime;
        private int total;
        private int unAcquire;
        private String updateTime;
        private int used;
        /**
         * An int here, while UserInfoBean.UserModelBean carries userID as a String, so matching
         * the two needs a conversion.
         */
        private int userId;

        public int getAccTotal() {
            return accTotal;
        }

        public int getAccountStatus() {
            return accountStatus;
        }

        public int getAvailable() {
            return available;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getTotal() {
            return total;
        }

        public int getUnAcquire() {
            return unAcquire;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUsed() {
            return used;
        }

        public int getUserId() {
            return userId;
        }

        public void setAccTotal(int accTotal) {
            this.accTotal = accTotal;
        }

        public void setAccountStatus(int accountStatus) {
            this.accountStatus = accountStatus;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnAcquire(int unAcquire) {
            this.unAcquire = unAcquire;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
