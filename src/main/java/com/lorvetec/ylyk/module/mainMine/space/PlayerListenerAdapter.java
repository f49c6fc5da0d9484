/*
 * Implements PlayerCallback with methods that all do nothing, so a listener can extend it and
 * override only the player events it needs instead of writing out every callback.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.managers.PlayerCallback;

/**
 * The class is concrete rather than abstract, so an instance can also be passed wherever a
 * PlayerCallback is required, and it ignores each of these events.
 */
public class PlayerListenerAdapter implements PlayerCallback {
    @Override
    public void onCourseChange(LessonDetailBean lessonDetailBean) {

    }

    @Override
    public void onParagraphChange(int lessonId, int paragraphStartTime) {

    }

    @Override
    public void onLearnStateChange(int duration, int studyComplete) {

    }

    @Override
    public void setNextButtonEnable(boolean enable) {

    }

    @Override
    public void setLastButtonEnable(boolean enable) {

    }

    @Override
    public void onBufferedProgress(int percent) {

    }

    @Override
    public void onDuration(int duration) {

    }

    @Override
    public void onPlayProgress(int duration) {

    }

    @Override
    public void onPlayStatusChange(boolean isPlaying) {

    }

    @Override
    public void onLoadingNewCourse(String courseId, CourseListBean.DataBean course) {

    }

    @Override
    public void onLoading(boolean isLoading) {

    }

    @Override
    public void onParagraphEnd() {

    }

    @Override
    public void onComplete(int duration) {

    }
}
