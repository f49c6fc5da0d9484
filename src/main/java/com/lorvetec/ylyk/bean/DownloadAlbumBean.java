package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * An album on the downloads page: its name, how many of its courses are downloaded and their details.
 */
public class DownloadAlbumBean {

    private int albumId;
    private String name;
    private int size;
    private List<DownloadExtraBean> downloadExtraBeen;

    public int getAlbumId() {
        return albumId;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public List<DownloadExtraBean> getDownloadExtraBeen() {
        return downloadExtraBeen;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDownloadExtraBeen(List<DownloadExtraBean> downloadExtraBeen) {
        this.downloadExtraBeen = downloadExtraBeen;
    }
}
