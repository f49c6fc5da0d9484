/*
 * Pairs a collect flag with a course goods id; the constructor sets both, and the setters can
 * change either later.
 */
package com.lorvetec.ylyk.beans;

public class EventCollect {
    /**
     * Read through isCollect rather than a get method.
     */
    private boolean collect ;
    private String courseGoodId ;

    public EventCollect(boolean collect, String courseGoodId) {
        this.collect = collect;
        this.courseGoodId = courseGoodId;
    }

    public String getCourseGoodId() {
        return courseGoodId;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCourseGoodId(String courseGoodId) {
        this.courseGoodId = courseGoodId;
    }
}
