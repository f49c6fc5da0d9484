package com.lorvetec.ylyk.bean;

/**
 * A free text lesson: its paragraphs are text or pictures.
 */
public class FreeTextContentBean {

    private ParagraphBean paragraph;

    public ParagraphBean getParagraph() {
        return paragraph;
    }

    public static class ParagraphBean {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
