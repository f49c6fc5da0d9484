/*
 * Groups a uuid with a network path and a local path. The constructor sets all three together, and
 * the setters can later replace them one at a time. The fields are package-private, so classes in
 * the same package can read or write them without going through the accessors.
 */
package com.lorvetec.ylyk.beans;

public class QiNiuUploadImageBean {
    String uuid;
    String netPath;
    String localPath;
    public QiNiuUploadImageBean(String uuid, String netPath, String localPath) {
        this.uuid = uuid;
        this.netPath = netPath;
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getNetPath() {
        return netPath;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
