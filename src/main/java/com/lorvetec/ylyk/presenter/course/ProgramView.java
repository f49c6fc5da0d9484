package com.lorvetec.ylyk.presenter.course;

import com.lorvetec.ylyk.bean.AlbumCourseListBean;

/**
 * A screen that shows an album's programme (its course list) as ProgramPresenter loads it.
 */
public interface ProgramView {

    /** A page with courses; audioUrl is the address of the album's audio, if the page names one. */
    void showCourseList(AlbumCourseListBean courseList, String audioUrl);

    /** A page without courses. */
    void onCourseListEmpty(AlbumCourseListBean courseList);

    void onCourseUpdated(AlbumCourseListBean courseList);

    void onStatusMessage(String msg);

    void onErrorMessage(String msg);
}
