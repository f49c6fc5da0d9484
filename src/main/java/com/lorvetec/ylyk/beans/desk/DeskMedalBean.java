/*
 * Describes one medal: a lit flag, a light count and time, a description, a level, a name, an int
 * type and an image URL. Every field has a plain getter and setter, and no method derives one
 * value from another.
 */
package com.lorvetec.ylyk.beans.desk;

public class DeskMedalBean {

    /**
     * Starts false; lightCounts and lightTime are separate strings and are not updated when this
     * changes.
     */
    private boolean light;
    private String lightCounts;
    private String lightTime;
    private String medalDesc;
    private String medalLevel;
    private String medalName;
    /**
     * The only int field, so it reads 0 when unset, while the level and counts are Strings that
     * read null.
     */
    private int medalType;
    private String medalUrl;

    public String getLightCounts() {
        return lightCounts;
    }

    public String getLightTime() {
        return lightTime;
    }

    public String getMedalDesc() {
        return medalDesc;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public String getMedalName() {
        return medalName;
    }

    public int getMedalType() {
        return medalType;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public void setLightCounts(String lightCounts) {
        this.lightCounts = lightCounts;
    }

    public void setLightTime(String lightTime) {
        this.lightTime = lightTime;
    }

    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }

    public void setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }
}
