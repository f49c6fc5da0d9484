package com.lorvetec.ylyk.bean;

/**
 * The user's deep-plan level test state: is_finish "0" while the test is not taken yet.
 */
public class ExamQuestionResultBean {

    private String is_finish;

    public String getIs_finish() {
        return is_finish;
    }
}
