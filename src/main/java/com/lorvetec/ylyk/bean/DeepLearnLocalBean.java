package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The deep-learning chapter last played: its id, its lesson and its exercise questions.
 */
public class DeepLearnLocalBean {

    private int deepChapterId;
    private DeepLearnContentBean deepLearnContentBean;
    private List<ExamQuestionBean> listExamExerciseBean;

    public int getDeepChapterId() {
        return deepChapterId;
    }

    public DeepLearnContentBean getDeepLearnContentBean() {
        return deepLearnContentBean;
    }

    public List<ExamQuestionBean> getListExamExerciseBean() {
        return listExamExerciseBean;
    }
}
