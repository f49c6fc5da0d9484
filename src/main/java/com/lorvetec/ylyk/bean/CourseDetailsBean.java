package com.lorvetec.ylyk.bean;

import java.io.Serializable;

/**
 * One course of the older version with its explained text in paragraphs (AudioContBean keeps a
 * paragraph with its audio).
 */
public class CourseDetailsBean implements Serializable {

    public static class ExplainInfoBean implements Serializable {

        public static class ParagraphBean implements Serializable {
        }
    }
}
