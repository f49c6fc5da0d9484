package com.lorvetec.ylyk.beans;

/**
 * One share card picture in the picker, and whether it is the selected one.
 */
public class CourseShareDataBean {

    private String courseSharePicture;
    private boolean selected;

    public String getCourseSharePicture() {
        return courseSharePicture;
    }

    public void setCourseSharePicture(String courseSharePicture) {
        this.courseSharePicture = courseSharePicture;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
