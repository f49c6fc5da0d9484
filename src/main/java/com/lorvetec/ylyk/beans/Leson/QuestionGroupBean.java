/*
 * Holds an int point and three String values, groupId, questionState and questionLink, through
 * plain accessors with no checks.
 */
package com.lorvetec.ylyk.beans.Leson;

public class QuestionGroupBean {

    /**
     * point is a primitive int, so an unset value reads 0, while the String fields read null.
     */
    private int point;
    private String groupId;
    private String questionState;
    private String questionLink;



    public int getPoint() {
        return point;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getQuestionState() {
        return questionState;
    }

    public String getQuestionLink() {
        return questionLink;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setQuestionState(String questionState) {
        this.questionState = questionState;
    }

    public void setQuestionLink(String questionLink) {
        this.questionLink = questionLink;
    }
}
