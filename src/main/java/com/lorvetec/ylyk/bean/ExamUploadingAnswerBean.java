package com.lorvetec.ylyk.bean;

import java.io.Serializable;

/**
 * One answer the learner gave to a deep-learning chapter's quiz, kept with the chapter and handed on
 * in a Bundle.
 */
public class ExamUploadingAnswerBean implements Serializable {
}
