/*
 * Groups three independent nested objects, a WholeSectionBean, a SubSectionBean and a
 * QuestionGroupBean, each null until its setter runs and stored and returned as the same
 * reference.
 */
package com.lorvetec.ylyk.beans.Leson;

public class PracticeBean {

    /**
     * No field depends on another, so any combination of the three may be present or null.
     */
    private WholeSectionBean wholeSection;
    private SubSectionBean subSection;
    private QuestionGroupBean questionGroup;

    public WholeSectionBean getWholeSection() {
        return wholeSection;
    }

    public SubSectionBean getSubSection() {
        return subSection;
    }

    public QuestionGroupBean getQuestionGroup() {
        return questionGroup;
    }

    public void setWholeSection(WholeSectionBean wholeSection) {
        this.wholeSection = wholeSection;
    }

    public void setSubSection(SubSectionBean subSection) {
        this.subSection = subSection;
    }

    public void setQuestionGroup(QuestionGroupBean questionGroup) {
        this.questionGroup = questionGroup;
    }
}
