package com.lorvetec.ylyk.bean;

import com.google.gson.Gson;

/**
 * Where a player stopped in a source: the position in millis, with the course it belongs to. It is
 * stored as its JSON text (toString) and read back with Gson.
 */
public class LocalTimeBean {

    private long time;
    private String name;
    private int courseId;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
