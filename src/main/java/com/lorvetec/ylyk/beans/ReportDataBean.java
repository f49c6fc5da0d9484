/*
 * Holds the fields of a problem report: contact, device type, OS info, a description, a type code,
 * a user id string and a list of picture strings. They are reached through plain getters and
 * setters, with no checks.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class ReportDataBean {


    /**
     * osInfo : 8.0.0
     * qDesc : 问题描述
     * qType : 01
     * uuid : 用户id号
     */

    private String contact;
    private String deviceType;
    private String osInfo;
    /**
     * The accessors use an upper-case Q, as in getQDesc and setQDesc, and the same holds for qType
     * and qPics.
     */
    private String qDesc;
    private String qType;
    private String uuid;
    /**
     * Stores the caller's own list reference and stays null until set.
     */
    private List<String> qPics;

    public String getContact() {
        return contact;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public String getQDesc() {
        return qDesc;
    }

    public List<String> getQPics() {
        return qPics;
    }

    public String getQType() {
        return qType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setQDesc(String qDesc) {
        this.qDesc = qDesc;
    }

    public void setQPics(List<String> qPics) {
        this.qPics = qPics;
    }

    public void setQType(String qType) {
        this.qType = qType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
