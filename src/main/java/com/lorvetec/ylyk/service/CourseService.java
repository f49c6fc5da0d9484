package com.lorvetec.ylyk.service;

import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The older screens' course endpoint (on network.ApiClient): the course lists of an album.
 */
public interface CourseService {

    @GET(ApiUrls.ALBUM_COURSE_LIST)
    Observable<List<AlbumCourseListBean>> getAlbumCourses(@Query("albumId") long albumId);
}
