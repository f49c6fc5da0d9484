/*
 * Carries a free FM album through a Parcel. Its three text fields go as strings, and its cover
 * list goes as one Gson JSON string; all four are read back in the order they were written.
 */
package com.lorvetec.ylyk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An album of the free FM station: id, name, description and cover images.
 */
public class FMAlbumBean implements Parcelable {

    private String id;
    private String name;
    private String desc;
    private List<ExtCoverUrlBean> ext_cover_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public List<ExtCoverUrlBean> getExt_cover_url() {
        return ext_cover_url;
    }

    public static class ExtCoverUrlBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    protected FMAlbumBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        desc = in.readString();
        // The TypeToken keeps the element type, so Gson builds ExtCoverUrlBean objects rather than
        // maps. A null list is written as "null" and comes back as null.
        ext_cover_url = new Gson().fromJson(in.readString(), new TypeToken<List<ExtCoverUrlBean>>() {
        }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(desc);
        // ExtCoverUrlBean is not Parcelable, so the list crosses as JSON text. It must stay the
        // fourth value to match the read order in the constructor.
        dest.writeString(new Gson().toJson(ext_cover_url));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FMAlbumBean> CREATOR = new Creator<FMAlbumBean>() {
        @Override
        public FMAlbumBean createFromParcel(Parcel in) {
            return new FMAlbumBean(in);
        }

        @Override
        public FMAlbumBean[] newArray(int size) {
            return new FMAlbumBean[size];
        }
    };
}
