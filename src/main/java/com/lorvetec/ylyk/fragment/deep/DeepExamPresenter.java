package com.lorvetec.ylyk.fragment.deep;

import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.ExamQuestionResultBean;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;

/**
 * Presenter of the older deep-plan test page: answer 0 is the user's test result, 1 a failure
 * (the error itself, an HttpException for an answer such as 401).
 */
public class DeepExamPresenter extends BasePresenter {

    public void loadExamResult(ApiResult request) {
        get(ApiUrls.OLD_EXAM_RESULT, new HashMap<>(), request, 0, 1, ExamQuestionResultBean.class);
    }
}
