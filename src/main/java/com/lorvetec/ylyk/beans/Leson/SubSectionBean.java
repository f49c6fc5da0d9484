/*
 * Holds three String values, progress, sectionId and readState, each null until its setter runs.
 */
package com.lorvetec.ylyk.beans.Leson;

public class SubSectionBean {

    /**
     * progress is text rather than a number, so any arithmetic on it needs a parse first.
     */
    private String progress;
    private String sectionId;
    private String readState;

    public String getProgress() {
        return progress;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getReadState() {
        return readState;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }
}
