package com.lorvetec.ylyk.bean;

/**
 * What a download keeps about its course (stored as JSON in the download's extra).
 */
public class DownloadExtraBean {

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
