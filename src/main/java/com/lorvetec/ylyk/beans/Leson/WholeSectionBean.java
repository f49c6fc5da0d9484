/*
 * Holds an int point with a String sectionId and readState; point reads 0 until set, and the
 * Strings read null.
 */
package com.lorvetec.ylyk.beans.Leson;

public class WholeSectionBean {

    /**
     * It has the same sectionId and readState shape as SubSectionBean but has point instead of
     * progress, and the two types are not interchangeable.
     */
    private int point;
    private String sectionId;
    private String readState;

    public int getPoint() {
        return point;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getReadState() {
        return readState;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }
}
