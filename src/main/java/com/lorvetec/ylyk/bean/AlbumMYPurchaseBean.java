/*
 * Holds one purchased album and carries it between Android components by flattening it into a
 * Parcel and rebuilding it through CREATOR. writeToParcel writes six strings, one int and then the
 * two nested objects, and the Parcel constructor reads them back in exactly that order, so any new
 * field must go at the same position in both. The nested teacher and period objects cross as
 * Java-serialized values rather than as Parcelables, so they and anything they come to hold must
 * stay Serializable.
 */
package com.lorvetec.ylyk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An album the user bought, as the older desk and purchase lists keep it: its id, name and cover,
 * the kind of payment ("live" for a live album), the period of access ("yyyy-MM-dd HH:mm:ss"),
 * whether it is a training camp (1) and the camp's head teacher. It travels in a Bundle as a
 * Parcelable.
 */
public class AlbumMYPurchaseBean implements Parcelable {

    /**
     * Kept as text even when set from a number, so getAlbum_id returns a String either way.
     */
    private String album_id;
    private String name;
    private String cover_url;
    private String paytype_id;
    private String start_time;
    private String end_time;
    /**
     * A primitive, so it reads 0 (not a camp) when never set and never needs a null check.
     */
    private int is_training;
    private XdyInfoBean xdy_info;
    private GoodsPeriodInfoBean goods_period_info;

    public String getAlbum_id() {
        return album_id;
    }

    /**
     * Numeric overload: String.valueOf turns 1203 into "1203", so both setters leave the same kind
     * of value.
     */
    public void setAlbum_id(int album_id) {
        this.album_id = String.valueOf(album_id);
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getPaytype_id() {
        return paytype_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getIs_training() {
        return is_training;
    }

    public void setIs_training(int is_training) {
        this.is_training = is_training;
    }

    public XdyInfoBean getXdy_info() {
        return xdy_info;
    }

    public void setXdy_info(XdyInfoBean xdy_info) {
        this.xdy_info = xdy_info;
    }

    public GoodsPeriodInfoBean getGoods_period_info() {
        return goods_period_info;
    }

    /** The current period of a periodical album: when its latest issue went online (seconds). */
    public static class GoodsPeriodInfoBean implements Serializable {
        private String online_time;

        public String getOnline_time() {
            return online_time;
        }
    }

    /** The camp's head teacher and how to reach them. */
    public static class XdyInfoBean implements Serializable {
        private String id;
        private String name;
        private String avatar_url;
        private String qrcode_url;
        private String wechat;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }

    public AlbumMYPurchaseBean() {
    }

    /**
     * Must mirror writeToParcel field for field; reading one item out of order shifts every later
     * value into the wrong field or makes a cast below fail.
     */
    protected AlbumMYPurchaseBean(Parcel in) {
        album_id = in.readString();
        name = in.readString();
        cover_url = in.readString();
        paytype_id = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        is_training = in.readInt();
        // readSerializable gives back a newly deserialized object, or null if null was written, so
        // an album without a head teacher or period info round-trips as null.
        xdy_info = (XdyInfoBean) in.readSerializable();
        goods_period_info = (GoodsPeriodInfoBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(album_id);
        dest.writeString(name);
        dest.writeString(cover_url);
        dest.writeString(paytype_id);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeInt(is_training);
        dest.writeSerializable(xdy_info);
        dest.writeSerializable(goods_period_info);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * The framework finds this field by its exact name to rebuild instances; removing or renaming
     * it breaks unparcelling.
     */
    public static final Creator<AlbumMYPurchaseBean> CREATOR = new Creator<AlbumMYPurchaseBean>() {
        @Override
        public AlbumMYPurchaseBean createFromParcel(Parcel in) {
            return new AlbumMYPurchaseBean(in);
        }

        @Override
        public AlbumMYPurchaseBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill when a whole array of these
            // beans is unparcelled.
            return new AlbumMYPurchaseBean[size];
        }
    };
}
