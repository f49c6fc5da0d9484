package com.lorvetec.ylyk.cache;

import com.google.gson.Gson;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.DeepLearnLocalBean;
import com.lorvetec.ylyk.utils.SpUtils;

/**
 * What the older version played last, as stored in the app's preferences: the kind of page
 * ("Course", "FreeCourse", "DeepCourse", "RadioStation"...), the album of a course and the
 * deep-learning chapter, the last two as JSON. Nothing stored gives "" and null.
 */
public class CoursePlayCache {

    private static final String KEY_COURSE_PAGE = "course_play_page";
    private static final String KEY_ALBUM_COURSE = "course_play_album";
    private static final String KEY_DEEP_LEARN = "course_play_deep_learn";

    private static <B> B read(String key, Class<B> type) {
        String json = (String) SpUtils.get(YLApp.getAppContext(), key, "");
        return json == null || json.isEmpty() ? null : new Gson().fromJson(json, type);
    }

    public static String getCoursePage() {
        return (String) SpUtils.get(YLApp.getAppContext(), KEY_COURSE_PAGE, "");
    }

    /** Keeps the album of the course that starts playing, for getAlbumCourse. */
    public static void setCurrentCourse(AlbumCourseListBean bean) {
        SpUtils.put(YLApp.getAppContext(), KEY_ALBUM_COURSE, new Gson().toJson(bean));
    }

    public static AlbumCourseListBean getAlbumCourse() {
        return read(KEY_ALBUM_COURSE, AlbumCourseListBean.class);
    }

    public static DeepLearnLocalBean getDeepLearnBean() {
        return read(KEY_DEEP_LEARN, DeepLearnLocalBean.class);
    }
}
