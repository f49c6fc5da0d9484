package com.lorvetec.ylyk.presenter;

import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.contract.LeaveMessageContract;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of an older discussion answer's like: the result goes to the AnswerLikeListener.
 */
public class AnswerPresenter extends BasePresenter {

    private final LeaveMessageContract.AnswerLikeListener listener;

    public AnswerPresenter(LeaveMessageContract.AnswerLikeListener listener) {
        this.listener = listener;
    }

    /** flag 1 likes the answer, 0 takes the like back; isQuestion tells a question from an answer. */
    public void like(boolean isQuestion, int flag, long userId, long courseId, String type, long id) {
        Map<String, String> params = new HashMap<>();
        params.put("isQuestion", String.valueOf(isQuestion));
        params.put("flag", String.valueOf(flag));
        params.put("userId", String.valueOf(userId));
        params.put("courseId", String.valueOf(courseId));
        params.put("type", type);
        params.put("id", String.valueOf(id));
        send(ApiUrls.OLD_ANSWER_LIKE, params, false, (ok, data) -> listener.onAnswerLikeResult(ok));
    }
}
