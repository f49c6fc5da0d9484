/*
 * Tracks one course download made of several named files. putDownload fills a name-to-URL map,
 * downloadDone counts finished files, and setCurrentDownloadProgress turns the current file's
 * bytes into an overall percentage. That percentage depends on the map size, completeCount and
 * currentDownloadSize, so those must be set before progress updates arrive.
 */
package com.lorvetec.ylyk.beans;

import android.text.TextUtils;
import android.util.ArrayMap;

public class DownloadBean {
    private String albumGoodsId;
    private String albumId;
    private int allDownloadProgress;
    private int completeCount;
    private String courseGoodsId;
    private String courseId;
    private long currentDownloadProgress;
    private long currentDownloadSize;
    private ArrayMap<String, String> downloadUrlMap;
    private int tryTime;

    /**
     * Each call adds exactly one to completeCount; this class does not cap it at the number of
     * files in the map, so it must be called once per finished file.
     */
    public void downloadDone() {
        completeCount ++ ;
    }

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public int getAllDownloadProgress() {
        return allDownloadProgress;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public String getCourseGoodsId() {
        return courseGoodsId;
    }

    public String getCourseId() {
        return courseId;
    }

    public long getCurrentDownloadProgress() {
        return currentDownloadProgress;
    }

    public long getCurrentDownloadSize() {
        return currentDownloadSize;
    }

    public ArrayMap<String, String> getDownloadUrlMap() {
        return downloadUrlMap;
    }

    public int getTryTime() {
        return tryTime;
    }

    /**
     * Ignores null or empty names and creates the map on first use; a repeated name replaces the
     * earlier URL, so the map size counts distinct names only.
     */
    public void putDownload(String name, String url) {
        if (TextUtils.isEmpty(name)) return;

        if (downloadUrlMap == null) {
            downloadUrlMap = new ArrayMap<String, String>();
        }
        downloadUrlMap.put(name, url);
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAllDownloadProgress(int allDownloadProgress) {
        this.allDownloadProgress = allDownloadProgress;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * A value above the current file size is reset to 0. The overall percentage is (progress /
     * size + completeCount) * 100 / map size, truncated to int: size 1000, progress 250, one file
     * done and four files in the map give (0.25 + 1) * 100 / 4 = 31.25, stored as 31. The map must
     * already be set and non-empty.
     */
    public void setCurrentDownloadProgress(long currentDownloadProgress) {
        if (currentDownloadProgress > currentDownloadSize) {
            currentDownloadProgress = 0 ;
        }
        this.currentDownloadProgress = currentDownloadProgress;
        float allProgress = ((currentDownloadProgress * 1.0f) / currentDownloadSize + completeCount) * 100 / downloadUrlMap.size() ;
        this.allDownloadProgress = (int) allProgress;
    }

    public void setCurrentDownloadSize(long currentDownloadSize) {
        this.currentDownloadSize = currentDownloadSize;
    }

    public void setDownloadUrlMap(ArrayMap<String, String> downloadUrlMap) {
        this.downloadUrlMap = downloadUrlMap;
    }

    public void setTryTime(int tryTime) {
        this.tryTime = tryTime;
    }
}
