/*
 * Holds one download's course (id, name, picture, duration) and optionally its album, and carries
 * them through an Android Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. A presence byte placed before the album tells the reader whether
 * three album fields follow.
 */
package com.lorvetec.ylyk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a download keeps about its course (stored as JSON in the download's extra).
 */
public class DownloadExtraBean implements Parcelable {

    private int id;
    private String name;
    private String imgUrl;
    private String duration;
    private AlbumBean album;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDuration() {
        return duration;
    }

    public AlbumBean getAlbum() {
        return album;
    }

    /**
     * An empty instance for code that fills the fields afterwards, such as JSON parsing of the
     * stored extra.
     */
    public DownloadExtraBean() {
    }

    protected DownloadExtraBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        imgUrl = in.readString();
        duration = in.readString();
        // A byte of 1 means writeToParcel found an album. With 0, album stays null and nothing
        // more is read, so these two methods must change together.
        if (in.readByte() != 0) {
            album = new AlbumBean();
            album.id = in.readInt();
            album.name = in.readString();
            album.albumImgUrl = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imgUrl);
        dest.writeString(duration);
        // AlbumBean is not Parcelable, so its three fields are written inline here; the outer
        // class may read and set its private fields directly.
        dest.writeByte((byte) (album != null ? 1 : 0));
        if (album != null) {
            dest.writeInt(album.id);
            dest.writeString(album.name);
            dest.writeString(album.albumImgUrl);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild single instances and arrays when the parcel is unpacked.
     */
    public static final Creator<DownloadExtraBean> CREATOR = new Creator<DownloadExtraBean>() {
        @Override
        public DownloadExtraBean createFromParcel(Parcel in) {
            return new DownloadExtraBean(in);
        }

        @Override
        public DownloadExtraBean[] newArray(int size) {
            return new DownloadExtraBean[size];
        }
    };

    public static class AlbumBean {
        private int id;
        private String name;
        private String albumImgUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAlbumImgUrl() {
            return albumImgUrl;
        }
    }
}
