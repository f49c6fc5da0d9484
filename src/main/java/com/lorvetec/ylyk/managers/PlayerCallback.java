/*
 * Declares what a player reports to the screen that shows it: loading state, whether next and
 * previous can be used, course changes and new-course loads, playback and buffering progress,
 * duration, play state, paragraph position and end, completion and learn state.
 */
package com.lorvetec.ylyk.managers;

import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;

public interface PlayerCallback {
    void onLoading(boolean isLoading);

    void setNextButtonEnable(boolean isImageViewEnabled);

    void setLastButtonEnable(boolean isImageViewEnabled);

    void onCourseChange(LessonDetailBean lessonDetail);

    void onLoadingNewCourse(String albumGoodsId, CourseListBean.DataBean mCourseBean);

    void onPlayProgress(int progress);

    void onBufferedProgress(int bufferedProgress);

    void onDuration(int duration);

    void onPlayStatusChange(boolean isPlay);

    void onParagraphChange(int currentReadPosition, int readLen);

    void onParagraphEnd();

    void onComplete(int duration);

    void onLearnStateChange(int mLearnState, int mStateReason);
}
