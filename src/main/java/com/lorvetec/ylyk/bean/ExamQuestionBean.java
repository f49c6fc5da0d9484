package com.lorvetec.ylyk.bean;

import java.io.Serializable;

/**
 * One exercise question of a deep-learning chapter, kept with the chapter's lesson and handed on
 * in a Bundle.
 */
public class ExamQuestionBean implements Serializable {
}
