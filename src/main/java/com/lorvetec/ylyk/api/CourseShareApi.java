package com.lorvetec.ylyk.api;

import com.lorvetec.ylyk.bean.CourseShareBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The older reading page's share cards (on network.ApiClient): a course to give a friend, and the
 * clock-in card, each for the month ("yyyy-MM").
 */
public interface CourseShareApi {

    @GET("v1/course/friendShare")
    Observable<CourseShareBean> getFriendShare(@Query("courseId") String courseId, @Query("month") String month);

    @GET("v1/course/clockInShare")
    Observable<CourseShareBean> getClockInShare(@Query("courseId") String courseId, @Query("month") String month);
}
