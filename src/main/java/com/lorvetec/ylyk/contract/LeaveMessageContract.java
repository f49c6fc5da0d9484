package com.lorvetec.ylyk.contract;

import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.bean.PersonalTipsForTimeBean;

/**
 * The older notes-and-discussions screens' callbacks. A tips list hears its page under either name
 * (showTips or onTipsLoaded, showError or onRequestFailed): it overrides one, and the other hands on
 * to it.
 */
public interface LeaveMessageContract {

    interface TipsView {

        /** Before a page is asked for. */
        default void onLoadPrepared() {
        }

        default void showTips(PersonalTipsForTimeBean bean, boolean isFollowed) {
            onTipsLoaded(bean, isFollowed);
        }

        default void onTipsLoaded(PersonalTipsForTimeBean bean, boolean isFollowed) {
            showTips(bean, isFollowed);
        }

        default void showError(String message) {
            onRequestFailed(message);
        }

        default void onRequestFailed(String message) {
            showError(message);
        }
    }

    interface LikeListener {
        void onNoteLikeResult(boolean success);
    }

    interface AnswerLikeListener {
        void onAnswerLikeResult(boolean success);
    }

    interface DeleteListener {
        void onDeleteSuccess(boolean success);

        void onDeleteFailed(String errorMsg);
    }

    interface RequestListener {
        void onRequestFinished(boolean success);
    }

    interface CommentListener {
        void onCommentResult(boolean success);
    }

    /**
     * An older course page: it hears the course's details and, as the like's listener, the result
     * of its like, which onLikeUpdated shows.
     */
    interface View extends AnswerLikeListener {
        void onRefreshEvent(String tag);

        void onCourseDetailsLoaded(CourseDetailsBean detailsBean, boolean isCanceled);

        void onCourseDetailsUpdated(CourseDetailsBean detailsBean, boolean isCanceled);

        void onLikeUpdated(Object tag);

        @Override
        default void onAnswerLikeResult(boolean success) {
            onLikeUpdated(success);
        }
    }
}
