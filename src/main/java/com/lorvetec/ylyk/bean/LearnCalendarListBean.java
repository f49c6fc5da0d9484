package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The user's listening on one day: per course how long it was listened to and how long it lasts.
 */
public class LearnCalendarListBean {

    private int listenedtime_sum;
    private List<CourseListBean> course_list;

    /** Seconds listened that day, all courses together. */
    public int getListenedtime_sum() {
        return listenedtime_sum;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public static class CourseListBean {
        private String course_id;
        private int course_listen_times;
        private String duration;

        public String getCourse_id() {
            return course_id;
        }

        public int getCourse_listen_times() {
            return course_listen_times;
        }

        public String getDuration() {
            return duration;
        }
    }
}
