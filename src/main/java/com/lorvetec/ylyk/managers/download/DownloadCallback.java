package com.lorvetec.ylyk.managers.download;

import com.lorvetec.ylyk.beans.db.DownloadCourseBean;

/**
 * What CourseDownloader reports about its queue, one course at a time; BaseRequestPresenter's
 * single-file download reports the length of the body it is about to write.
 */
public interface DownloadCallback {

    void onCourseStart(DownloadCourseBean course);

    /** Overall percent of the course, 0..100. */
    void onCourseProgress(DownloadCourseBean course, int progress);

    void onCourseComplete(DownloadCourseBean course);

    /** status is "error(code)", see CourseDownloader.markError. */
    void onCourseError(DownloadCourseBean course, String status);

    void onQueueEmpty();

    default void onContentLength(long length) {
    }
}
