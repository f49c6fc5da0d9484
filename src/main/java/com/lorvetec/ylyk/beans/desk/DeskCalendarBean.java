/*
 * Models one day of a learning calendar: a date string, a day label, a week label, a selection
 * flag, two light flags and the list of course entries for that day. LearnCalendarBean in
 * DeskMainInfoBean holds a month of these.
 */
package com.lorvetec.ylyk.beans.desk;

import java.util.List;

public class DeskCalendarBean {

    private String date;
    private String dateDay;
    private boolean isSelect;
    /**
     * Returned as the held list with no null check, so a day without entries can give null rather
     * than an empty list.
     */
    private List<DeskCalendarCourseBean> learnTimeLineDay;
    /**
     * Both light flags start false and are independent; nothing here links one to the other.
     */
    private boolean light;
    private boolean starLight;
    private String week;

    public String getDate() {
        return date;
    }

    public String getDateDay() {
        return dateDay;
    }

    public List<DeskCalendarCourseBean> getLearnTimeLineDay() {
        return learnTimeLineDay;
    }

    public String getWeek() {
        return week;
    }

    public boolean isLight() {
        return light;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isStarLight() {
        return starLight;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }

    public void setLearnTimeLineDay(List<DeskCalendarCourseBean> learnTimeLineDay) {
        this.learnTimeLineDay = learnTimeLineDay;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStarLight(boolean starLight) {
        this.starLight = starLight;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
