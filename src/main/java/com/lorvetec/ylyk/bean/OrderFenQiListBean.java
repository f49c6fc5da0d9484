/*
 * Carries one fenqi record of an order: nine strings plus an int is_repayment, made Parcelable.
 * writeToParcel and the Parcel constructor handle all ten fields in the same fixed order. CREATOR
 * wraps that constructor and newArray so the platform can rebuild instances and arrays from a
 * Parcel. The only declared constructor takes a Parcel.
 */
package com.lorvetec.ylyk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderFenQiListBean implements Parcelable {
    private String id;
    private String order_sn;
    private String fenqi_sn;
    private String fenqi_seq;
    private String fenqi_num;
    private String fenqi_amount;
    private String repayment_time;
    /**
     * This is the only non-string field. The parcel code writes and reads it with writeInt/readInt
     * as the eighth of ten values.
     */
    private int is_repayment;
    private String r_time;
    private String in_time;


    /**
     * Reads the values by position, because a Parcel stores no field names, so each read must
     * match the write at the same position. For example, swapping fenqi_seq and fenqi_num in only
     * one of the two methods would silently put each value into the other field.
     */
    protected OrderFenQiListBean(Parcel in) {
        id = in.readString();
        order_sn = in.readString();
        fenqi_sn = in.readString();
        fenqi_seq = in.readString();
        fenqi_num = in.readString();
        fenqi_amount = in.readString();
        repayment_time = in.readString();
        is_repayment = in.readInt();
        r_time = in.readString();
        in_time = in.readString();
    }

    public static final Creator<OrderFenQiListBean> CREATOR = new Creator<OrderFenQiListBean>() {
        @Override
        public OrderFenQiListBean createFromParcel(Parcel in) {
            return new OrderFenQiListBean(in);
        }

        @Override
        public OrderFenQiListBean[] newArray(int size) {
            return new OrderFenQiListBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getFenqi_sn() {
        return fenqi_sn;
    }

    public void setFenqi_sn(String fenqi_sn) {
        this.fenqi_sn = fenqi_sn;
    }

    public String getFenqi_seq() {
        return fenqi_seq;
    }

    public void setFenqi_seq(String fenqi_seq) {
        this.fenqi_seq = fenqi_seq;
    }

    public String getFenqi_num() {
        return fenqi_num;
    }

    public void setFenqi_num(String fenqi_num) {
        this.fenqi_num = fenqi_num;
    }

    public String getFenqi_amount() {
        return fenqi_amount;
    }

    public void setFenqi_amount(String fenqi_amount) {
        this.fenqi_amount = fenqi_amount;
    }

    public String getRepayment_time() {
        return repayment_time;
    }

    public void setRepayment_time(String repayment_time) {
        this.repayment_time = repayment_time;
    }

    public int getIs_repayment() {
        return is_repayment;
    }

    public void setIs_repayment(int is_repayment) {
        this.is_repayment = is_repayment;
    }

    public String getR_time() {
        return r_time;
    }

    public void setR_time(String r_time) {
        this.r_time = r_time;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(order_sn);
        parcel.writeString(fenqi_sn);
        parcel.writeString(fenqi_seq);
        parcel.writeString(fenqi_num);
        parcel.writeString(fenqi_amount);
        parcel.writeString(repayment_time);
        parcel.writeInt(is_repayment);
        parcel.writeString(r_time);
        parcel.writeString(in_time);
    }
}
